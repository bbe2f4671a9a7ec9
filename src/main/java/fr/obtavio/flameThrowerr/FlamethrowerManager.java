package fr.obtavio.flameThrowerr;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Gère l'état (actif/inactif), le rechargement et les anti-bounces du lance-flammes.
 */
public class FlamethrowerManager {

    private final FlamethrowerPlugin plugin;
    private final Map<UUID, FlamethrowerTask> activeTasks = new HashMap<>();
    private final Map<UUID, Long> lastRefuelMillis = new HashMap<>(); // Anti-bounce rechargement
    private final Map<UUID, Long> lastToggleMillis = new HashMap<>(); // Anti-bounce activation

    private static final long REFUEL_COOLDOWN_MILLIS = 500;
    private static final long TOGGLE_DEBOUNCE_MILLIS = 200;

    public FlamethrowerManager(FlamethrowerPlugin plugin) {
        this.plugin = plugin;
    }

    /** Vérifie si le joueur a une tâche active. */
    public boolean isActive(Player player) { return activeTasks.containsKey(player.getUniqueId()); }

    /** Retourne la tâche active du joueur (ou null). */
    public FlamethrowerTask getActiveTask(Player player) { return activeTasks.get(player.getUniqueId()); }

    /** Active ou désactive le lance-flammes (avec anti-bounce). */
    public void toggle(Player player, ItemStack item) {
        long now = System.currentTimeMillis();
        Long last = lastToggleMillis.get(player.getUniqueId());
        if (last != null && now - last < TOGGLE_DEBOUNCE_MILLIS) return;
        lastToggleMillis.put(player.getUniqueId(), now);

        if (isActive(player)) stop(player);
        else start(player, item);
    }

    /** Lance la tâche de jet de flammes. */
    public void start(Player player, ItemStack item) {
        if (FlamethrowerItem.getFuel(item) <= 0) { player.sendMessage("§cPlus de carburant !"); return; }

        FlamethrowerTask existing = activeTasks.remove(player.getUniqueId());
        if (existing != null) existing.cancel();

        int period = plugin.getConfig().getInt("tick-period", 2);
        FlamethrowerTask task = new FlamethrowerTask(plugin, player, this);
        activeTasks.put(player.getUniqueId(), task);
        task.runTaskTimer(plugin, 0L, period);

        player.getWorld().playSound(player.getLocation(), Sound.ITEM_FIRECHARGE_USE, 1f, 0.6f);
    }

    /** Arrête la tâche de jet de flammes. */
    public void stop(Player player) {
        FlamethrowerTask task = activeTasks.remove(player.getUniqueId());
        if (task != null) task.cancel();
    }

    /** Arrête toutes les tâches (appelé dans onDisable). */
    public void stopAll() {
        activeTasks.values().forEach(BukkitRunnable::cancel);
        activeTasks.clear();
    }

    /**
     * Recharge le lance-flammes.
     * Applique :
     * - un cooldown anti-bounce de 500ms entre deux rechargements, et
     * - un message informatif si le réservoir est déjà plein.
     */
    public void refuel(Player player, ItemStack flamethrower, ItemStack canister) {
        long now = System.currentTimeMillis();

        // Anti-bounce : un seul rechargement toutes les 500ms max
        Long lastRefuel = lastRefuelMillis.get(player.getUniqueId());
        if (lastRefuel != null && now - lastRefuel < REFUEL_COOLDOWN_MILLIS) return;

        int maxFuel      = plugin.getConfig().getInt("fuel.max", 100);
        int currentFuel  = FlamethrowerItem.getFuel(flamethrower);

        // Réservoir déjà plein : on informe le joueur sans enregistrer le cooldown
        if (currentFuel >= maxFuel) {
            player.sendMessage("§eLe réservoir est déjà plein.");
            return;
        }

        lastRefuelMillis.put(player.getUniqueId(), now);

        int refuelAmount = plugin.getConfig().getInt("fuel.refuel-amount", 50);
        int newFuel = Math.min(maxFuel, currentFuel + refuelAmount);
        FlamethrowerItem.setFuel(flamethrower, newFuel);

        // Synchronisation de l'item en main principale avec ses données mises à jour
        player.getInventory().setItemInMainHand(flamethrower);

        // Consommation du bidon : l'item de la main secondaire est décrémenté
        canister.setAmount(canister.getAmount() - 1);
        player.getInventory().setItemInOffHand(canister);

        player.getWorld().playSound(player.getLocation(), Sound.ITEM_BOTTLE_FILL, 1f, 1f);
        player.sendMessage("§aRéservoir rechargé : " + newFuel + "/" + maxFuel);
    }
}
