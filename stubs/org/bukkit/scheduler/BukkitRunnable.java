// Tient lieu de l'API Paper ici.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long period, next;
    private boolean cancelled;

    /**
     * Returns nothing; Bukkit returns a BukkitTask and rejects a second scheduling.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        this.next   = plugin.getServer().ticks + delay;
        plugin.getServer().tasks.add(this);
    }

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }

    /** Appelée par le serveur à chaque tick. */
    public void tick(long now) {
        if (cancelled || now < next) return;
        next = now + period;
        run();
    }
}
