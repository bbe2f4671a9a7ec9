// Tient lieu de l'API Paper ici.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent {
    private final Recipe recipe;
    private final List<HumanEntity> viewers;
    private final CraftingInventory inventory;

    /**
     * Bukkit instead derives recipe and viewers from the inventory and view.
     */
    public PrepareItemCraftEvent(Recipe recipe, List<HumanEntity> viewers, CraftingInventory inventory) {
        this.recipe = recipe; this.viewers = viewers; this.inventory = inventory;
    }

    public Recipe getRecipe() { return recipe; }
    public List<HumanEntity> getViewers() { return viewers; }
    public CraftingInventory getInventory() { return inventory; }
}
