// Tient lieu de l'API Paper ici.
package org.bukkit.util;

public class Vector {
    /**
     * Public fields here; Bukkit hides them behind getters and setters.
     */
    public double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector clone() { return new Vector(x, y, z); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public Vector normalize() { return multiply(1 / length()); }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public double length() { return Math.sqrt(dot(this)); }
    public double distance(Vector v) { return clone().subtract(v).length(); }
    public double dot(Vector v) { return x * v.x + y * v.y + z * v.z; }
}
