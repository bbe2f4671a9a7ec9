package fr.obtavio.flameThrowerr;

import java.util.Collection;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class FlamethrowerTask extends BukkitRunnable {

    private final Player player;
    private final FlamethrowerManager manager;

    private final double range;

    private final double coneAngleDeg;

    private final double damage;

    private final int fireTicks;

    private final int fuelCostPerTick;

    public FlamethrowerTask(FlamethrowerPlugin plugin, Player player, FlamethrowerManager manager) {
        this.player         = player;
        this.manager        = manager;
        this.range          = plugin.getConfig().getDouble("range", 8.0);
        this.coneAngleDeg   = plugin.getConfig().getDouble("cone-angle", 25.0);
        this.damage         = plugin.getConfig().getDouble("damage-per-tick", 1.5);
        this.fireTicks      = plugin.getConfig().getInt("fire-ticks", 60);
        this.fuelCostPerTick = plugin.getConfig().getInt("fuel.cost-per-tick", 1);
    }

    @Override
    public void run() {
        if (manager.getActiveTask(player) != this) { cancel(); return; }
        if (!player.isOnline()) { manager.stop(player); return; }

        ItemStack item = player.getInventory().getItemInMainHand();
        if (!FlamethrowerItem.isFlamethrower(item)) { manager.stop(player); return; }

        int fuel = FlamethrowerItem.getFuel(item);
        if (fuel <= 0) {
            player.sendMessage("§cLe lance-flammes est à sec.");
            manager.stop(player);
            return;
        }

        FlamethrowerItem.setFuel(item, fuel - fuelCostPerTick);
        player.getInventory().setItemInMainHand(item);

        Location eye       = player.getEyeLocation();
        Vector   direction = eye.getDirection().normalize();

        // Raycast blocs : si un mur est trouvé, les particules s'arrêtent juste devant
        double effectiveRange = getBlockedRange(eye, direction);

        // Particules diffuses sur toute la longueur effective du jet (à partir de 0.5 bloc des yeux)
        spawnFlameParticles(eye, direction, effectiveRange);

        // Dégâts sur les entités vivantes dans le cône de visée (limité à effectiveRange)
        damageEntitiesInCone(eye, direction, effectiveRange);

        player.getWorld().playSound(eye, Sound.BLOCK_FIRE_AMBIENT, 0.6f, 1.2f);
    }

    // ─── Raycast ──────────────────────────────────────────────────────────────

    /**
     * Retourne la distance effective du jet de flammes.
     * Si un bloc est touché avant {@code range}, la distance s'arrête sur ce bloc.
     * Sinon retourne {@code range} complet.
     *
     * @param origin    position des yeux du joueur
     * @param direction direction normalisée du jet
     * @return distance effective en blocs ({@code <= range})
     */
    private double getBlockedRange(Location origin, Vector direction) {
        RayTraceResult result = player.getWorld().rayTraceBlocks(
                origin, direction, range, FluidCollisionMode.NEVER, true
        );
        if (result == null || result.getHitPosition() == null) {
            return range;
        }
        // rayTraceBlocks retourne une Vector (position absolue) — on calcule la distance depuis les yeux
        return Math.min(range, result.getHitPosition().distance(origin.toVector()));
    }

    // ─── Particules ───────────────────────────────────────────────────────────

    /**
     * Spawn des particules de flamme de façon diffuse sur la longueur effective du jet.
     *
     * L'étalement augmente avec la distance pour simuler l'éventail progressif d'un vrai
     * lance-flammes, tout en restant lisible.
     *
     * @param origin         position des yeux du joueur
     * @param direction      direction normalisée du jet
     * @param effectiveRange distance effective après raycast (peut être < range si mur)
     */
    private void spawnFlameParticles(Location origin, Vector direction, double effectiveRange) {
        double step = 0.4; // Densité des particules le long du jet

        // Commence à 0.5 bloc des yeux
        for (double d = 0.5; d <= effectiveRange; d += step) {
            Vector offset   = direction.clone().multiply(d);
            Location point  = origin.clone().add(offset);

            // Étalement progressif : commence concentré, devient diffus au bout du jet
            double spread = 0.08 + (d / range) * 0.35;

            // Flammes principales
            player.getWorld().spawnParticle(Particle.FLAME, point, 3, spread, spread, spread, 0.01);

            // Fumée aléatoire (40 % des points)
            if (Math.random() < 0.4) {
                player.getWorld().spawnParticle(Particle.SMOKE, point, 1, spread, spread, spread, 0.01);
            }
        }
    }

    // ─── Dégâts ───────────────────────────────────────────────────────────────

    /**
     * Inflige des dégâts et enflamme les entités vivantes dans le cône de visée.
     *
     * Le filtre de distance utilise {@code effectiveRange} (distance de mur si applicable)
     * pour que les entités derrière un mur ne soient pas touchées.
     *
     * Le joueur porteur est ignoré.
     *
     * @param origin         position des yeux du joueur
     * @param direction      direction normalisée du jet
     * @param effectiveRange distance effective après raycast (≤ range)
     */
    private void damageEntitiesInCone(Location origin, Vector direction, double effectiveRange) {
        Collection<Entity> nearby = player.getWorld()
                .getNearbyEntities(origin, range, range, range); // Grossière : cube de rayon range

        double coneCos = Math.cos(Math.toRadians(coneAngleDeg / 2.0));

        for (Entity entity : nearby) {
            if (!(entity instanceof LivingEntity target)) continue; // Ignore items, blocs, projectiles, etc.
            if (entity.equals(player))                      continue; // Ignore le porteur

            // Vecteur vers le centre de la hitbox (+1.0 en Y = taille moyenne)
            Vector toTarget = target.getLocation().add(0, 1.0, 0)
                    .toVector()
                    .subtract(origin.toVector());

            double dist = toTarget.length();

            // Filtre distance : limité à effectiveRange
            if (dist > effectiveRange || dist == 0) continue;

            // Filtre angulaire : l'entité doit être dans le cône de visée
            Vector toTargetNorm = toTarget.clone().normalize();
            double dot = direction.dot(toTargetNorm); // Produit scalaire [cos(angle)]

            if (dot >= coneCos) {
                target.setFireTicks(Math.max(target.getFireTicks(), fireTicks));
                target.damage(damage, player); // Attribue les dégâts au joueur (kill tracking)
            }
        }
    }
}
