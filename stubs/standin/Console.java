// Console du serveur qui tient lieu de Paper ici : charge le plugin, puis lit une action par ligne.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
    public final Server server;
    private final World world;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { server.print("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
        public String getName() { return "console"; }
    };

    public Console(File folder) throws ReflectiveOperationException {
        server = new Server(folder);
        world  = server.world;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try { console.run(line); }
            catch (RuntimeException e) { console.server.print("Erreur : " + e.getMessage()); }
        }
        console.server.stop();
    }

    /** Une action : join, cmd, tab, right, left, hold, swap, tick, spawn, block, entities, inv, recipes, craft, quit. */
    public void run(String line) throws InterruptedException {
        String[] w = line.trim().split(" +");
        switch (w[0]) {
            // Fires no PlayerJoinEvent, unlike Paper; the player only enters the player map and
            // the world.
            case "join" -> {
                Player player = new Player(w[1], w.length > 2 && w[2].equals("op"), world);
                server.players.put(w[1].toLowerCase(), player);
                world.entities.add(player);
            }
            case "cmd", "tab" -> command(w[0].equals("tab"), w[1], line.split(" ", 3)[2]);
            case "right" -> click(w[1], Action.RIGHT_CLICK_AIR);
            case "left" -> click(w[1], Action.LEFT_CLICK_AIR);
            // Holding a slot or swapping hands fires no event here, whereas Paper fires
            // PlayerItemHeldEvent and PlayerSwapHandItemsEvent.
            case "hold" -> player(w[1]).getInventory().held = Integer.parseInt(w[2]);
            case "swap" -> {
                PlayerInventory inventory = player(w[1]).getInventory();
                ItemStack main = inventory.getItemInMainHand();
                inventory.setItemInMainHand(inventory.getItemInOffHand());
                inventory.setItemInOffHand(main);
            }
            case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick(); }
            case "spawn" -> world.entities.add(new LivingEntity(w[1], world, new Location(
                    Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0)));
            case "block" -> world.blocks.add(List.of(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            case "entities" -> {
                for (Entity entity : world.entities)
                    if (entity instanceof LivingEntity living)
                        server.print(living.getName() + " : vie " + living.getHealth() + ", feu " + living.getFireTicks());
            }
            case "inv" -> {
                PlayerInventory inventory = player(w[1]).getInventory();
                for (int i = 0; i < inventory.slots.length; i++)
                    if (inventory.slots[i] != null)
                        server.print(i + (i == inventory.held ? " (main)" : "") + " : " + describe(inventory.slots[i]));
                ItemStack offHand = inventory.getItemInOffHand();
                if (offHand.getType() != Material.AIR) server.print("main secondaire : " + describe(offHand));
            }
            case "recipes" -> {
                for (Recipe recipe : server.recipes.values()) {
                    ShapedRecipe shaped = (ShapedRecipe) recipe;
                    server.print(shaped.getKey() + " |" + String.join("|", shaped.getShape()) + "| "
                            + shaped.getChoiceMap() + " -> " + describe(shaped.getResult()));
                }
            }
            case "craft" -> {
                Recipe recipe = server.recipes.get(new NamespacedKey(server.plugin, w[2]));
                if (recipe == null) { server.print("Recette inconnue : " + w[2]); return; }
                CraftingInventory grid = new CraftingInventory();
                grid.setResult(recipe.getResult());
                // Fires the event at once for the named recipe, with no grid contents; Paper fires
                // it as items are placed in a crafting grid.
                server.getPluginManager().callEvent(new PrepareItemCraftEvent(recipe, List.of(player(w[1])), grid));
                server.print("Résultat : " + describe(grid.getResult()));
            }
            // Fires no PlayerQuitEvent, unlike Paper.
            case "quit" -> {
                Player player = player(w[1]);
                player.online = false;
                server.players.remove(w[1].toLowerCase());
                world.entities.remove(player);
            }
            default -> server.print("Action inconnue : " + w[0]);
        }
        if (!world.shown.isEmpty()) { // Particules et sons de l'action
            server.print("Effets : " + world.shown);
            world.shown.clear();
        }
    }

    private void command(boolean tab, String who, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = server.plugin.getCommand(words[0]);
        if (command == null) { server.print("Commande inconnue : /" + words[0]); return; }
        CommandSender sender = who.equals("console") ? console : player(who);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // Calls the completer or executor directly, skipping Paper's command map and any command
        // permission; a null from the completer prints as null, where Paper would offer online
        // player names.
        if (tab) server.print("Complétions : " + command.getTabCompleter().onTabComplete(sender, command, words[0], args));
        else command.getExecutor().onCommand(sender, command, words[0], args);
    }

    private void click(String name, Action action) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player(name), action));
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException("joueur absent : " + name);
        return player;
    }

    private static String describe(ItemStack item) {
        String text = item.getType() + " x" + item.getAmount();
        if (!item.hasItemMeta()) return text;
        ItemMeta meta = item.getItemMeta();
        if (meta.displayName() != null) text += " « " + plain(meta.displayName()) + " »";
        if (meta.lore() != null) text += " " + meta.lore().stream().map(Console::plain).toList();
        return text;
    }

    private static String plain(Component component) { return ((TextComponent) component).content(); }
}
