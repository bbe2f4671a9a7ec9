// Tient lieu de l'API Paper ici.
package org.bukkit;

public enum Material {
    AIR(64), BLAZE_ROD(64), GLASS_BOTTLE(64), IRON_INGOT(64), COAL(64), FLINT_AND_STEEL(1);

    private final int maxStackSize;

    Material(int maxStackSize) { this.maxStackSize = maxStackSize; }

    public int getMaxStackSize() { return maxStackSize; }

    /**
     * Unlike Bukkit, spaces are not turned into underscores.
     */
    public static Material matchMaterial(String name) {
        try { return valueOf(name.toUpperCase().replace("MINECRAFT:", "")); }
        catch (IllegalArgumentException e) { return null; }
    }
}
