// Tient lieu de l'API Paper ici.
package org.bukkit;

public enum Particle { FLAME, SMOKE }
