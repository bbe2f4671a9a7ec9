// Tient lieu de l'API Paper ici.
package org.bukkit.event;

public interface Listener {}
