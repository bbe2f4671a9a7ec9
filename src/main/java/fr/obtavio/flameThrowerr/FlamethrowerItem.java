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

/**
 * Factory de l'item Lance-Flammes.
 * Le carburant est stocké dans le PersistentDataContainer.
 * Le lore affiche : hint + compteur de carburant.
 */
public class FlamethrowerItem {

    public static NamespacedKey isFlamethrowerKey() {
        return new NamespacedKey(FlamethrowerPlugin.getInstance(), "is_flamethrower");
    }

    public static NamespacedKey fuelKey() {
        return new NamespacedKey(FlamethrowerPlugin.getInstance(), "fuel");
    }

    /** Crée un nouvel item lance-flammes au carburant maximum. */
    public static ItemStack create() {
        FlamethrowerPlugin plugin = FlamethrowerPlugin.getInstance();
        int customModelData = plugin.getConfig().getInt("item.custom-model-data", 100001);
        int maxFuel         = plugin.getConfig().getInt("fuel.max", 100);

        ItemStack item = new ItemStack(Material.BLAZE_ROD);
        ItemMeta meta  = item.getItemMeta();

        meta.displayName(Component.text("Lance-Flammes", NamedTextColor.GOLD)
                .decoration(TextDecoration.ITALIC, false));
        meta.setCustomModelData(customModelData);
        meta.setUnbreakable(true);

        // Marqueur persistant + carburant max au départ
        meta.getPersistentDataContainer().set(isFlamethrowerKey(), PersistentDataType.BOOLEAN, true);
        meta.getPersistentDataContainer().set(fuelKey(), PersistentDataType.INTEGER, maxFuel);

        item.setItemMeta(meta);
        updateLore(item, maxFuel, maxFuel);
        return item;
    }

    /** Vérifie si l'item est bien un lance-flammes. */
    public static boolean isFlamethrower(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer()
                .has(isFlamethrowerKey(), PersistentDataType.BOOLEAN);
    }

    /** Lit le carburant restant dans le PDC. */
    public static int getFuel(ItemStack item) {
        if (!isFlamethrower(item)) return 0;
        Integer fuel = item.getItemMeta().getPersistentDataContainer()
                .get(fuelKey(), PersistentDataType.INTEGER);
        return fuel == null ? 0 : fuel;
    }

    /** Écrit le carburant dans le PDC et met à jour le lore (minimum 0). */
    public static void setFuel(ItemStack item, int fuel) {
        if (!isFlamethrower(item)) return;
        fuel = Math.max(0, fuel);

        int max = FlamethrowerPlugin.getInstance().getConfig().getInt("fuel.max", 100);
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(fuelKey(), PersistentDataType.INTEGER, fuel);
        item.setItemMeta(meta);

        updateLore(item, fuel, max);
    }

    /**
     * Met à jour le lore avec le compteur de carburant précis.
     */
    private static void updateLore(ItemStack item, int fuel, int max) {
        ItemMeta meta = item.getItemMeta();

        meta.lore(List.of(
                Component.text("Clic droit : activer / désactiver", NamedTextColor.GRAY)
                        .decoration(TextDecoration.ITALIC, false),
                Component.text("Carburant : " + fuel + " / " + max, NamedTextColor.YELLOW)
                        .decoration(TextDecoration.ITALIC, false)
        ));

        item.setItemMeta(meta);
    }

}
