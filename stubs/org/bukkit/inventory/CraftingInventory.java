// Tient lieu de l'API Paper ici.
package org.bukkit.inventory;

public class CraftingInventory {
    private ItemStack result;

    public ItemStack getResult() { return result; }
    public void setResult(ItemStack result) { this.result = result; }
}
