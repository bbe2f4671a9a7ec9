// Tient lieu de l'API Paper ici.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private ConfigurationSection config;

    /** Appelée par le serveur au chargement, avant onEnable. */
    public void init(Server server, String name, File dataFolder, Collection<String> commandNames) {
        this.server     = server;
        this.name       = name;
        this.dataFolder = dataFolder;
        commandNames.forEach(command -> commands.put(command, new PluginCommand()));
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord log) {
                server.print("[" + name + "] " + (log.getLevel() == Level.INFO ? "" : log.getLevel() + " ") + log.getMessage());
            }
            public void flush() {}
            public void close() {}
        });
    }

    public void onEnable() {}
    public void onDisable() {}

    public String getName() { return name; }
    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String command) { return commands.get(command); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public ConfigurationSection getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * No defaults from the bundled config.yml are attached, so a missing key falls back to the
     * caller's default, while Bukkit would read the value from the jar's copy.
     */
    public void reloadConfig() {
        try (Reader in = new FileReader(new File(dataFolder, "config.yml"), StandardCharsets.UTF_8)) { config = new ConfigurationSection(new Yaml().load(in)); }
        catch (IOException e) { config = new ConfigurationSection(null); }
    }
}
