// Tient lieu de l'API Paper ici.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
    public static Server server;

    public static Player getPlayerExact(String name) { return server.players.get(name.toLowerCase()); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
