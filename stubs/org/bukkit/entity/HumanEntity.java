// Tient lieu de l'API Paper ici.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class HumanEntity extends LivingEntity {
    private final boolean op;

    public HumanEntity(String name, boolean op, World world, Location location) { super(name, world, location); this.op = op; }

    public boolean hasPermission(String permission) { return op; } // Un op a toutes les permissions
}
