// Tient lieu de l'API Paper ici.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    public double x, y, z;
    public final float yaw, pitch;

    /**
     * Takes no World, unlike Bukkit's Location constructors.
     */
    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public Location clone() { return new Location(x, y, z, yaw, pitch); }
    public Location add(Vector v) { return add(v.x, v.y, v.z); }
    public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
    public Vector toVector() { return new Vector(x, y, z); }
}
