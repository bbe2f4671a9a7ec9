// Tient lieu de l'API Paper ici.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    public final ItemStack[] slots = new ItemStack[36];
    public int held; // Case de la barre en main

    private ItemStack offHand;

    /**
     * Takes the first empty slot, never stacks, drops when full; Bukkit stacks, returning
     * leftovers.
     */
    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) if (slots[i] == null) { slots[i] = item; return; }
    }

    public ItemStack getItemInMainHand() { return orAir(slots[held]); }
    public void setItemInMainHand(ItemStack item) { slots[held] = orNull(item); }
    public ItemStack getItemInOffHand() { return orAir(offHand); }
    public void setItemInOffHand(ItemStack item) { offHand = orNull(item); }

    private static ItemStack orAir(ItemStack item) { return item == null ? new ItemStack(Material.AIR) : item; }
    private static ItemStack orNull(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }
}
