/*
 * Builds shaped crafting recipes for the flamethrower and its fuel canister from the plugin config
 * and registers them on the server. registerAll feeds each config path, recipe key name and result
 * item to registerRecipe. registerRecipe reads the section's shape and its symbol-to-material map,
 * then adds the recipe. A section that is missing or disabled is skipped silently; one lacking
 * shape or ingredients is skipped with a warning.
 */
package fr.obtavio.flameThrowerr;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeManager {

    private final FlamethrowerPlugin plugin;

    public RecipeManager(FlamethrowerPlugin plugin) {
        this.plugin = plugin;
    }

    public void registerAll() {
        registerRecipe("craft", "flamethrower_recipe", FlamethrowerItem.create());
        registerRecipe("fuel.canister.craft", "flamethrower_canister_recipe", FuelCanisterItem.create());
    }

    private void registerRecipe(String configPath, String keyName, ItemStack result) {
        ConfigurationSection craftSec = plugin.getConfig().getConfigurationSection(configPath);
        // The enabled flag defaults to true, so a section without it still registers.
        if (craftSec == null || !craftSec.getBoolean("enabled", true)) return;

        List<String> shape = craftSec.getStringList("shape");
        if (shape.isEmpty()) {
            plugin.getLogger().warning("Craft '" + keyName + "' ignoré : 'shape' absente/vide dans la config.");
            return;
        }

        ConfigurationSection ingredients = craftSec.getConfigurationSection("ingredients");
        if (ingredients == null) {
            plugin.getLogger().warning("Craft '" + keyName + "' ignoré : 'ingredients' absents dans la config.");
            return;
        }

        NamespacedKey key = new NamespacedKey(plugin, keyName);
        // Removing any recipe under this key first means that registering again replaces the
        // earlier recipe instead of colliding with it.
        plugin.getServer().removeRecipe(key);

        ShapedRecipe recipe = new ShapedRecipe(key, result);
        recipe.shape(shape.toArray(new String[0]));

        for (String symbolKey : ingredients.getKeys(false)) {
            // Only the first character of each ingredient key is used, so "A" maps to 'A'.
            char symbol = symbolKey.charAt(0);
            String materialName = ingredients.getString(symbolKey);
            try {
                // Names are uppercased before lookup, so "blaze_rod" resolves to BLAZE_ROD.
                Material material = Material.valueOf(materialName.toUpperCase());
                recipe.setIngredient(symbol, new RecipeChoice.MaterialChoice(material));
            } catch (IllegalArgumentException ex) {
                plugin.getLogger().log(Level.WARNING,
                    "Matériau invalide '" + materialName + "' pour le symbole '" + symbol + "' dans '" + keyName + "'.");
            }
        }

        // An ingredient that failed to resolve is only logged and left unset; the recipe is still
        // added.
        plugin.getServer().addRecipe(recipe);
    }
}
