// Tient lieu de l'API Paper ici.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends HumanEntity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    public boolean online = true;

    public Player(String name, boolean op, World world) { super(name, op, world, new Location(0.5, 64, 0.5, 0, 0)); }

    /**
     * Hashes only the name, while offline-mode servers hash "OfflinePlayer:" plus the name.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
    public boolean isOnline() { return online; }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    public PlayerInventory getInventory() { return inventory; }
    public void sendMessage(String message) { Bukkit.server.print("[" + getName() + "] " + message); }
}
