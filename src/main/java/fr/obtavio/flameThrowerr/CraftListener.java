/*
 * Blocks the crafted result of the flamethrower and fuel canister recipes when their config
 * section requires a permission and any player viewing the crafting grid lacks flamethrower.craft;
 * all other recipes pass untouched.
 */
package fr.obtavio.flameThrowerr;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

/**
 * Gère l'accès aux recettes selon les permissions configurées.
 */
public class CraftListener implements Listener {

    private final FlamethrowerPlugin plugin;

    public CraftListener(FlamethrowerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        Recipe recipe = event.getRecipe();
        if (!(recipe instanceof Keyed keyed)) return;

        NamespacedKey key = keyed.getKey();
        // Only the key's name is compared, not its namespace, so a recipe with this name from any
        // namespace matches.
        boolean isFlamethrower = key.getKey().equals("flamethrower_recipe");
        boolean isCanister     = key.getKey().equals("flamethrower_canister_recipe");
        if (!isFlamethrower && !isCanister) return;

        String configPath = isFlamethrower ? "craft" : "fuel.canister.craft";

        if (!plugin.getConfig().getBoolean(configPath + ".require-permission", false)) return;

        // One viewer without the permission is enough to clear the result, and both recipes check
        // the same permission node.
        for (HumanEntity viewer : event.getViewers()) {
            if (!viewer.hasPermission("flamethrower.craft")) {
                event.getInventory().setResult(new ItemStack(Material.AIR));
                return;
            }
        }
    }
}
