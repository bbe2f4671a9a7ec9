// Tient lieu de l'API Paper ici.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A class here; Bukkit's Entity is an interface.
 */
public class Entity {
    private final String name;
    private final World world;
    private final Location location;

    public Entity(String name, World world, Location location) {
        this.name = name; this.world = world; this.location = location;
    }

    public String getName() { return name; }
    public World getWorld() { return world; }
    public Location getLocation() { return location.clone(); }
}
