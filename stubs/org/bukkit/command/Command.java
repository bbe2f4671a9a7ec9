// Tient lieu de l'API Paper ici.
package org.bukkit.command;

public class Command {}
