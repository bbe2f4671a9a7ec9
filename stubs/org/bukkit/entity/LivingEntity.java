// Tient lieu de l'API Paper ici.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity extends Entity {
    private double health = 20;
    private int fireTicks;

    public LivingEntity(String name, World world, Location location) { super(name, world, location); }

    /**
     * Unlike Bukkit, only lowers health, floored at 0; source is ignored.
     */
    public void damage(double amount, Entity source) { health = Math.max(0, health - amount); }
    public double getHealth() { return health; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
}
