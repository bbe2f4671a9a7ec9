// Tient lieu de l'API Paper ici.
package org.bukkit.inventory;

import org.bukkit.Material;

public interface RecipeChoice {
    record MaterialChoice(Material material) implements RecipeChoice {
        @Override public String toString() { return material.name(); }
    }
}
