package fr.obtavio.flameThrowerr;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Point d'entrée du plugin FlamethrowerPlugin.
 * Instancie les managers, enregistre les recettes et les listeners,
 * et expose l'instance via un getter statique.
 */
public class FlamethrowerPlugin extends JavaPlugin {

    private static FlamethrowerPlugin instance;
    private FlamethrowerManager manager;
    private RecipeManager recipeManager;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig(); // Crée config.yml depuis les ressources si absent

        manager       = new FlamethrowerManager(this);
        recipeManager = new RecipeManager(this);

        // Listeners d'interaction
        getServer().getPluginManager().registerEvents(new FlamethrowerListener(manager), this);
        // Listener de contrôle des recettes (permissions)
        getServer().getPluginManager().registerEvents(new CraftListener(this), this);

        FlamethrowerCommand commandExecutor = new FlamethrowerCommand(this);
        getCommand("flamethrower").setExecutor(commandExecutor);
        getCommand("flamethrower").setTabCompleter(commandExecutor); // Autocomplétion

        recipeManager.registerAll(); // Enregistre les recettes

        getLogger().info("FlamethrowerPlugin activé !");
    }

    @Override
    public void onDisable() {
        if (manager != null) manager.stopAll(); // Nettoie toutes les tâches actives
    }

    public static FlamethrowerPlugin getInstance() { return instance; }
    public FlamethrowerManager getManager() { return manager; }
    public RecipeManager getRecipeManager() { return recipeManager; }
}
