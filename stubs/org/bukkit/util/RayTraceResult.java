// Tient lieu de l'API Paper ici.
package org.bukkit.util;

public class RayTraceResult {
    private final Vector hitPosition;

    public RayTraceResult(Vector hitPosition) { this.hitPosition = hitPosition; }

    public Vector getHitPosition() { return hitPosition; }
}
