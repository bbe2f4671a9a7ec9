// Tient lieu de l'API Paper ici.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * A class here; in Bukkit ItemMeta is an interface.
 */
public class ItemMeta {
    private Component displayName;
    private List<Component> lore;
    private Integer customModelData;
    private boolean unbreakable;
    private PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() { return displayName; }
    public void displayName(Component displayName) { this.displayName = displayName; }
    public List<Component> lore() { return lore; }
    public void lore(List<Component> lore) { this.lore = lore; }
    public void setCustomModelData(Integer data) { customModelData = data; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName     = displayName;
        copy.lore            = lore;
        copy.customModelData = customModelData;
        copy.unbreakable     = unbreakable;
        copy.container       = new PersistentDataContainer(container);
        return copy;
    }
}
