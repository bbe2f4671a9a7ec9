// Tient lieu de l'API Paper ici.
package org.bukkit;

public enum Sound { BLOCK_FIRE_AMBIENT, ITEM_FIRECHARGE_USE, ITEM_BOTTLE_FILL }
