/*
 * Handles the /flamethrower command and its tab completion. onCommand sends the first argument to
 * the give, reload or craft handler, or to the help text. Give builds an item from
 * FlamethrowerItem or FuelCanisterItem and hands it out in stack-sized pieces. Reload rereads the
 * config and then has the plugin's RecipeManager register the recipes again. Craft reads a
 * recipe's shape and ingredients from the config and prints them as a grid in chat.
 */
package fr.obtavio.flameThrowerr;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Commande /flamethrower : give, craft, reload, help.
 */
public class FlamethrowerCommand implements CommandExecutor, TabCompleter {

    /**
     * The plugin provides the live config, the reload, and the RecipeManager used by the handlers.
     */
    private final FlamethrowerPlugin plugin;

    public FlamethrowerCommand(FlamethrowerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments the help is shown; every path returns true, so Bukkit never prints the
        // usage line from plugin.yml.
        if (args.length == 0) { sendHelp(sender); return true; }

        // The literal "help" has no case of its own and reaches sendHelp through default, like any
        // unknown subcommand.
        switch (args[0].toLowerCase()) {
            case "give"   -> handleGive(sender, args);
            case "reload" -> handleReload(sender);
            case "craft"  -> handleCraft(sender, args);
            default       -> sendHelp(sender);
        }
        return true;
    }

    /**
     * /flamethrower give [type] [joueur] [quantité]
     */
    private void handleGive(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flamethrower.give")) {
            sender.sendMessage("§cPermission manquante."); return;
        }

        // The type is lowercased so it matches in any case, and it falls back to the flamethrower
        // when omitted.
        String type = args.length >= 2 ? args[1].toLowerCase() : "flamethrower";

        Player target;
        // A named player takes precedence over the sender; the console has no inventory, so it
        // must name a target.
        if (args.length >= 3) {
            target = Bukkit.getPlayerExact(args[2]);
            if (target == null) { sender.sendMessage("§cJoueur introuvable : " + args[2]); return; }
        } else if (sender instanceof Player p) {
            target = p;
        } else {
            sender.sendMessage("§cPrécise un joueur : /flamethrower give <flamethrower|canister> <joueur> [quantité]");
            return;
        }

        // Quantité optionnelle (défaut : 1)
        int amount = 1;
        if (args.length >= 4) {
            // Zero or negative values are raised to 1, so "-5" gives one item; non-numeric input
            // keeps the default of 1 after a warning.
            try { amount = Math.max(1, Integer.parseInt(args[3])); }
            catch (NumberFormatException e) { sender.sendMessage("§eQuantité invalide, 1 utilisé par défaut."); }
        }

        ItemStack template;
        String displayName;
        // French aliases are accepted alongside the English names, matching the craft handler.
        switch (type) {
            case "flamethrower", "lanceflammes" -> {
                template    = FlamethrowerItem.create();
                displayName = "lance-flammes";
            }
            case "canister", "bidon" -> {
                template    = FuelCanisterItem.create();
                displayName = "bidon de carburant";
            }
            default -> { sender.sendMessage("§cType inconnu. Utilise 'flamethrower' ou 'canister'."); return; }
        }

        // Distribution respectant la taille de pile maximale
        int remaining = amount;
        // Each pass adds at most one full stack of clones; for example, 70 items with a max stack
        // of 64 go out as 64, then 6.
        while (remaining > 0) {
            int stackSize = Math.min(remaining, template.getMaxStackSize());
            ItemStack stack = template.clone();
            stack.setAmount(stackSize);
            target.getInventory().addItem(stack);
            remaining -= stackSize;
        }

        target.sendMessage("§6Tu as reçu " + amount + "x " + displayName + " !");
        // Self-gives skip the second message, so the player isn't told twice.
        if (!sender.equals(target))
            sender.sendMessage("§aDonné " + amount + "x " + displayName + " à " + target.getName() + ".");
    }

    /**
     * Recharge la config et les recettes à chaud.
     */
    private void handleReload(CommandSender sender) {
        if (!sender.hasPermission("flamethrower.reload")) {
            sender.sendMessage("§cPermission manquante."); return;
        }
        // The config must be reloaded first so that registerAll reads the new recipe values.
        plugin.reloadConfig();
        plugin.getRecipeManager().registerAll(); // Re-enregistre les recettes selon la nouvelle config
        sender.sendMessage("§aConfiguration et recettes rechargées.");
    }

    /**
     * /flamethrower craft <flamethrower|canister>
     * Affiche la recette dans le chat avec la forme formatée.
     */
    private void handleCraft(CommandSender sender, String[] args) {
        String type = args.length >= 2 ? args[1].toLowerCase() : "flamethrower";

        // The flamethrower recipe sits at the top-level "craft" section, while the canister's sits
        // under fuel.canister.
        String configPath = switch (type) {
            case "flamethrower", "lanceflammes" -> "craft";
            case "canister",    "bidon"          -> "fuel.canister.craft";
            default -> null;
        };

        if (configPath == null) {
            sender.sendMessage("§cType inconnu. Utilise 'flamethrower' ou 'canister'."); return;
        }

        ConfigurationSection section = plugin.getConfig().getConfigurationSection(configPath);
        // A missing section is reported as disabled, and a section without an "enabled" key counts
        // as enabled.
        if (section == null || !section.getBoolean("enabled", true)) {
            sender.sendMessage("§cCette recette est désactivée."); return;
        }

        List<String> shape = section.getStringList("shape");
        ConfigurationSection ingredients = section.getConfigurationSection("ingredients");
        // Recomputed from the aliases only to choose the title of the header line.
        boolean isCanister = type.equals("canister") || type.equals("bidon");

        sender.sendMessage("§6=== Recette : " + (isCanister ? "Bidon de carburant" : "Lance-flammes") + " ===");

        // Affiche chaque ligne de la forme avec les matériaux associés
        for (String row : shape) {
            StringBuilder sb = new StringBuilder("§7");
            // Each character is looked up as an ingredient key and a space is an empty slot, so
            // the row "A A" prints "[m] [ ] [m]", where m is the material for A, or "?" when the
            // key is missing.
            for (char c : row.toCharArray()) {
                if (c == ' ') { sb.append("[ ] "); }
                else {
                    String mat = ingredients != null ? ingredients.getString(String.valueOf(c), "?") : "?";
                    sb.append("[").append(mat).append("] ");
                }
            }
            // Trim drops the space left after the last cell.
            sender.sendMessage(sb.toString().trim());
        }
    }

    /** Affiche l'aide de la commande. */
    private void sendHelp(CommandSender sender) {
        sender.sendMessage("§6=== FlamethrowerPlugin ===");
        sender.sendMessage("§e/flamethrower give <flamethrower|canister> [joueur] [quantité] §7- Donne un item");
        sender.sendMessage("§e/flamethrower craft <flamethrower|canister> §7- Affiche la recette dans le chat");
        sender.sendMessage("§e/flamethrower reload §7- Recharge la config et les recettes");
        sender.sendMessage("§e/flamethrower help §7- Affiche cette aide");
    }

    /** Autocomplétion des arguments de la commande. */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        // args.length includes the word being typed, so 1 completes the subcommand, 2 the item
        // type, and 3 the target player for give.
        if (args.length == 1) {
            options.addAll(List.of("give", "craft", "reload", "help"));
        } else if (args.length == 2 && (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("craft"))) {
            options.addAll(List.of("flamethrower", "canister"));
        } else if (args.length == 3 && args[0].equalsIgnoreCase("give")) {
            for (Player p : Bukkit.getOnlinePlayers()) options.add(p.getName());
        }
        return options;
    }
}
