// Tient lieu de l'API Paper ici.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/** Le serveur : charge le plugin par son plugin.yml, fait passer les ticks, garde joueurs et recettes. */
public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final List<String> out = new ArrayList<>(); // Tout ce qui est affiché
    public final World world = new World();
    public final JavaPlugin plugin;
    public long ticks;
    private final PluginManager pluginManager = new PluginManager();

    /**
     * A plugin.yml without a commands section fails at the keySet call, while Bukkit accepts it.
     */
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Replaces any recipe under the same key and always returns true, while Bukkit throws
     * IllegalStateException on a duplicate key.
     */
    public boolean addRecipe(Recipe recipe) { recipes.put(((Keyed) recipe).getKey(), recipe); return true; }
    public boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }

    /** Un tick : 50 ms, comme sur un vrai serveur. */
    public void tick() throws InterruptedException {
        Thread.sleep(50);
        ticks++;
        for (BukkitRunnable task : List.copyOf(tasks)) task.tick(ticks);
        tasks.removeIf(BukkitRunnable::isCancelled);
    }

    public void print(String line) {
        line = line.replaceAll("§.", "");
        out.add(line);
        System.out.println(line);
    }

    public void stop() { plugin.onDisable(); }
}
