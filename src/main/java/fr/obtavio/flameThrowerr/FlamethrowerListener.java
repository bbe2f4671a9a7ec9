/*
 * Listens for player clicks and, only when the main hand holds a flamethrower item, passes them to
 * the shared manager: a right click toggles it, and a left click refuels it from a canister held
 * in the off hand.
 */
package fr.obtavio.flameThrowerr;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clic droit : active / désactive le jet.
 * Clic gauche avec un bidon en main secondaire : recharge.
 */
public class FlamethrowerListener implements Listener {

    private final FlamethrowerManager manager;

    public FlamethrowerListener(FlamethrowerManager manager) {
        this.manager = manager;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();
        if (!FlamethrowerItem.isFlamethrower(item)) return;

        switch (event.getAction()) {
            case RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK -> manager.toggle(player, item);
            // Left clicks without a canister in the off hand, and PHYSICAL actions, match no
            // branch and are ignored.
            case LEFT_CLICK_AIR, LEFT_CLICK_BLOCK -> {
                ItemStack offHand = player.getInventory().getItemInOffHand();
                if (FuelCanisterItem.isCanister(offHand)) manager.refuel(player, item, offHand);
            }
        }
    }
}
