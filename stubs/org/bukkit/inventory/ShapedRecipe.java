// Tient lieu de l'API Paper ici.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, RecipeChoice> ingredients = new LinkedHashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result; }

    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result.clone(); }
    public String[] getShape() { return rows; }
    public Map<Character, RecipeChoice> getChoiceMap() { return ingredients; }
    /**
     * Stored unchecked; Bukkit rejects more than three rows or rows of unequal width.
     */
    public void shape(String... rows) { this.rows = rows; }
    public void setIngredient(char symbol, RecipeChoice choice) { ingredients.put(symbol, choice); }
}
