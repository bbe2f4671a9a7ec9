// Tient lieu de l'API Paper ici.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
