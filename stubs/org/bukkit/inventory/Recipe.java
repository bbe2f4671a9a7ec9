// Tient lieu de l'API Paper ici.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
