/*
 * Builds fuel canister items and later recognises them by a boolean flag stored in the item's
 * persistent data, not by material or display name. create reads the material and custom model
 * data from the fuel.canister config section. isCanister only checks that the flag key is present,
 * so the stored value itself is never read.
 */
package fr.obtavio.flameThrowerr;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class FuelCanisterItem {

    /**
     * A new key is built on each call, but keys with the same namespace and name are equal, so the
     * key written by create is the one isCanister looks up.
     */
    public static NamespacedKey isCanisterKey() {
        return new NamespacedKey(FlamethrowerPlugin.getInstance(), "is_fuel_canister");
    }

    /**
     * Crée un bidon de carburant.
     * Le matériau est configurable (GLASS_BOTTLE par défaut).
     */
    public static ItemStack create() {
        FlamethrowerPlugin plugin = FlamethrowerPlugin.getInstance();

        // Matériau depuis la config, GLASS_BOTTLE par défaut si invalide
        Material material = Material.matchMaterial(
                plugin.getConfig().getString("fuel.canister.material", "GLASS_BOTTLE")
        );
        // matchMaterial returns null for an unknown name, such as a typo in the config, so the
        // glass bottle is used instead.
        if (material == null) material = Material.GLASS_BOTTLE;

        // CustomModelData configurable (défaut: 100002, distinct du flamethrower 100001)
        int customModelData = plugin.getConfig().getInt("fuel.canister.custom-model-data", 100002);

        ItemStack item = new ItemStack(material);
        ItemMeta meta  = item.getItemMeta();

        meta.displayName(Component.text("Bidon de Carburant", NamedTextColor.YELLOW)
                .decoration(TextDecoration.ITALIC, false));
        meta.lore(List.of(
                Component.text("Recharge un lance-flammes", NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false),
                Component.text("Clic gauche, lance-flammes en main, bidon en main secondaire", NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false)
        ));
        meta.setCustomModelData(customModelData);

        // Marqueur persistant pour identification fiable
        meta.getPersistentDataContainer().set(isCanisterKey(), PersistentDataType.BOOLEAN, true);

        // getItemMeta hands back a copy, so none of the changes above reach the item until the
        // meta is set back.
        item.setItemMeta(meta);
        return item;
    }

    /** Vérifie si l'item est bien un bidon de carburant. */
    public static boolean isCanister(ItemStack item) {
        // An item without meta cannot carry the flag, and testing hasItemMeta first avoids
        // building empty meta just to read it.
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer()
                .has(isCanisterKey(), PersistentDataType.BOOLEAN);
    }
}
