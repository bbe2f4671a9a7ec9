// Tient lieu de l'API Paper ici.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Entity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    public final Set<List<Integer>> blocks = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<String, Integer> shown = new TreeMap<>(); // Particules et sons comptés

    /**
     * Ignores the fluid mode and ignorePassable and treats every block as a full cube; the result
     * holds only the hit point, while Bukkit's also names the block and face.
     */
    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance,
                                         FluidCollisionMode mode, boolean ignorePassable) {
        Vector o = start.toVector(), d = direction.clone().normalize();
        double[] origin = {o.x, o.y, o.z}, dir = {d.x, d.y, d.z};
        double best = Double.POSITIVE_INFINITY;
        for (List<Integer> block : blocks) { // Entrée du rayon dans le cube (méthode des plans)
            double near = 0, far = maxDistance;
            for (int i = 0; i < 3; i++) {
                double t1 = (block.get(i) - origin[i]) / dir[i], t2 = (block.get(i) + 1 - origin[i]) / dir[i];
                near = Math.max(near, Math.min(t1, t2));
                far  = Math.min(far, Math.max(t1, t2));
            }
            if (near <= far) best = Math.min(best, near);
        }
        return best == Double.POSITIVE_INFINITY ? null : new RayTraceResult(start.clone().add(d.multiply(best)).toVector());
    }

    public Collection<Entity> getNearbyEntities(Location at, double dx, double dy, double dz) {
        return entities.stream().filter(e -> { Location l = e.getLocation();
            return Math.abs(l.x - at.x) <= dx && Math.abs(l.y - at.y) <= dy && Math.abs(l.z - at.z) <= dz; }).toList();
    }

    public void spawnParticle(Particle particle, Location at, int count, double dx, double dy, double dz, double extra) {
        shown.merge(particle.name(), count, Integer::sum);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) { shown.merge(sound.name(), 1, Integer::sum); }
}
