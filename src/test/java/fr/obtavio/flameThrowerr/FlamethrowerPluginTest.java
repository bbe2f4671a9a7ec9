/*
 * Drives the plugin through Console action lines and checks the text the server prints. Each test
 * gets its own temporary folder, and start() builds a Console there, which loads the plugin and
 * writes its config.yml. start() then joins Steve as op and Alex without. run() returns only the
 * lines printed by its own actions, so assertions never see earlier output. edit() rewrites
 * config.yml by plain text replacement and then reloads through the console, so every later action
 * sees the edited values.
 */
package fr.obtavio.flameThrowerr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Le plugin chargé par le serveur de remplacement, joué comme dans la console.
 */
class FlamethrowerPluginTest {

    /**
     * JUnit gives each test a new empty folder, so config edits never carry over to the next test.
     */
    @TempDir File folder;
    private Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(folder);
        // Steve joins as op and so passes every permission check; Alex is a plain player and fails
        // them.
        run("join Steve op", "join Alex");
    }

    /** Joue les actions et rend ce qu'elles affichent. */
    private List<String> run(String... lines) throws InterruptedException {
        // Remembers where server.out ends before the actions; the sublist from there is exactly
        // what they printed, and copyOf detaches it from later prints.
        int from = console.server.out.size();
        for (String line : lines) console.run(line);
        return List.copyOf(console.server.out.subList(from, console.server.out.size()));
    }

    /** Modifie config.yml (paires avant, après) puis /flamethrower reload. */
    private void edit(String... fromTo) throws Exception {
        Path config = folder.toPath().resolve("plugins/FlamethrowerPlugin/config.yml");
        String text = Files.readString(config);
        // Pairs are applied in order with String.replace, which swaps every match; a 'before' text
        // that is absent changes nothing without error, and an odd count of arguments throws for
        // lack of a partner.
        for (int i = 0; i < fromTo.length; i += 2) text = text.replace(fromTo[i], fromTo[i + 1]);
        Files.writeString(config, text);
        run("cmd console flamethrower reload");
    }

    private static boolean shows(List<String> out, String text) {
        return out.stream().anyMatch(line -> line.contains(text));
    }

    @Test
    void loadsThenStopsEveryJet() throws Exception {
        assertTrue(new File(folder, "plugins/FlamethrowerPlugin/config.yml").exists());
        assertTrue(console.server.out.contains("[FlamethrowerPlugin] FlamethrowerPlugin activé !"));
        run("cmd Steve flamethrower give", "right Steve");
        // Steve's jet is on when the server stops; four later ticks printing nothing show that the
        // stop cancelled it.
        console.server.stop();
        assertEquals(List.of(), run("tick 4"));
    }

    @Test
    void givesInStacksAndTellsBothSides() throws Exception {
        List<String> out = run("cmd console flamethrower give bidon Alex 70", "inv Alex");
        assertTrue(out.contains("[Alex] Tu as reçu 70x bidon de carburant !"));
        assertTrue(out.contains("[console] Donné 70x bidon de carburant à Alex."));
        // 70 splits as 64 + 6: a full stack in held slot 0 and the rest in slot 1; 'bidon' is
        // accepted as the canister type.
        assertTrue(shows(out, "0 (main) : GLASS_BOTTLE x64 « Bidon de Carburant »"));
        assertTrue(shows(out, "1 : GLASS_BOTTLE x6 "));
    }

    @Test
    void giveChecksItsArguments() throws Exception {
        assertEquals(List.of("[Alex] Permission manquante."), run("cmd Alex flamethrower give"));
        assertEquals(List.of("[Steve] Joueur introuvable : Bob"), run("cmd Steve flamethrower give canister Bob"));
        // The console is not a player, so give without a name asks for one.
        assertTrue(shows(run("cmd console flamethrower give"), "[console] Précise un joueur"));
        assertEquals(List.of("[Steve] Type inconnu. Utilise 'flamethrower' ou 'canister'."), run("cmd Steve flamethrower give torch"));
        // A non-numeric amount falls back to 1 with a warning; 'lanceflammes' is taken as the
        // flamethrower although the unknown-type message names only two words.
        List<String> out = run("cmd Steve flamethrower give lanceflammes Steve beaucoup");
        assertEquals(List.of("[Steve] Quantité invalide, 1 utilisé par défaut.", "[Steve] Tu as reçu 1x lance-flammes !"), out);
    }

    @Test
    void showsRecipeGrid() throws Exception {
        // Each shape row prints as three cells, a space showing as [ ]; the rows follow the
        // canister shape ' I ', 'ICI', ' G '.
        assertEquals(List.of("[Alex] === Recette : Bidon de carburant ===", "[Alex] [ ] [IRON_INGOT] [ ]",
                "[Alex] [IRON_INGOT] [COAL] [IRON_INGOT]", "[Alex] [ ] [GLASS_BOTTLE] [ ]"),
                run("cmd Alex flamethrower craft bidon"));
        assertTrue(shows(run("cmd Alex flamethrower craft épée"), "Type inconnu"));
        // Every 'enabled: true' directly followed by a 'require' key becomes false; craft with no
        // type then reports its default recipe disabled.
        edit("enabled: true\n  require", "enabled: false\n  require");
        assertEquals(List.of("[Alex] Cette recette est désactivée."), run("cmd Alex flamethrower craft"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        edit("C: COAL", "C: BLAZE_ROD");
        // Swapping C to BLAZE_ROD changes both the registered recipe and the grid the craft
        // command prints, so reload rebuilds recipes from the new config.
        assertTrue(shows(run("recipes"), "C=BLAZE_ROD"));
        assertTrue(shows(run("cmd Steve flamethrower craft canister"), "[IRON_INGOT] [BLAZE_ROD] [IRON_INGOT]"));
        // Reload needs a permission Alex lacks.
        assertEquals(List.of("[Alex] Permission manquante."), run("cmd Alex flamethrower reload"));
    }

    @Test
    void helpForNothingHelpOrUnknownWord() throws Exception {
        // No argument, 'help' and an unknown word all give the same five-line help, headed by the
        // plugin name.
        for (String line : List.of("flamethrower", "flamethrower help", "flamethrower brûler")) {
            List<String> out = run("cmd Alex " + line);
            assertEquals(5, out.size());
            assertEquals("[Alex] === FlamethrowerPlugin ===", out.get(0));
        }
    }

    @Test
    void completesSubCommandsTypesAndPlayers() throws Exception {
        // The trailing space leaves an empty last argument, which Console keeps since it splits
        // with limit -1.
        assertEquals(List.of("Complétions : [give, craft, reload, help]"), run("tab Alex flamethrower "));
        assertEquals(List.of("Complétions : [flamethrower, canister]"), run("tab Alex flamethrower craft "));
        assertEquals(List.of("Complétions : [Steve, Alex]"), run("tab Alex flamethrower give canister "));
        assertEquals(List.of("Complétions : []"), run("tab Alex flamethrower craft canister "));
    }

    @Test
    void jetBurnsWhatIsInFrontUntilToggledOff() throws Exception {
        // The block at z 6 stands between the zombie at z 4.5 and the pig at z 7.5; the cow is 3
        // blocks to the side at the zombie's depth.
        run("cmd Steve flamethrower give", "block 0 65 6",
                "spawn Zombie 0.5 64 4.5", "spawn Pig 0.5 64 7.5", "spawn Cow 3.5 64 4.5");
        assertTrue(shows(run("right Steve"), "ITEM_FIRECHARGE_USE=1"));
        assertTrue(shows(run("right Steve", "tick 6"), "FLAME=")); // Anti-rebond : second clic ignoré
        // Six ticks at cost-per-tick 1 left the tank at 97 of 100.
        assertTrue(shows(run("inv Steve"), "Carburant : 97 / 100"));
        // Only the zombie was hit: 20 down to 15.5 health and 60 fire ticks; the pig and the cow
        // are untouched.
        assertEquals(List.of("Steve : vie 20.0, feu 0", "Alex : vie 20.0, feu 0", "Zombie : vie 15.5, feu 60",
                "Pig : vie 20.0, feu 0", "Cow : vie 20.0, feu 0"), run("entities"));
        // The second click was ignored, so this third one turns the jet off and later ticks print
        // nothing.
        run("right Steve");
        assertEquals(List.of(), run("tick 4"));
    }

    @Test
    void jetStopsDryOrWhenTheItemOrPlayerLeaves() throws Exception {
        run("cmd Steve flamethrower give flamethrower Alex", "right Alex", "tick 1", "hold Alex 1", "tick 2", "hold Alex 0");
        // Moving to slot 1 stopped Alex's jet, and going back to slot 0 did not restart it.
        assertEquals(List.of(), run("tick 4"));
        run("right Alex", "tick 1", "quit Alex");
        assertEquals(List.of(), run("tick 4"));

        // At cost-per-tick 60 the full tank of 100 runs dry within 6 ticks, and after that a right
        // click refuses to start.
        edit("cost-per-tick: 1", "cost-per-tick: 60");
        run("cmd Steve flamethrower give", "right Steve");
        assertTrue(run("tick 6").contains("[Steve] Le lance-flammes est à sec."));
        assertEquals(List.of("[Steve] Plus de carburant !"), run("right Steve"));
    }

    @Test
    void leftClickRefuelsFromTheOffHandCanister() throws Exception {
        // Flamethrower in slot 0, 3 canisters in slot 1; holding slot 1 and swapping moves the
        // canisters to the off hand, then slot 0 is held again.
        run("cmd Steve flamethrower give", "cmd Steve flamethrower give canister Steve 3",
                "hold Steve 1", "swap Steve", "hold Steve 0");
        // A full tank refuses the refill and uses no canister, since one refill later leaves 2.
        assertEquals(List.of("[Steve] Le réservoir est déjà plein."), run("left Steve"));
        // Six ticks of burning bring the tank below full before the jet is turned off.
        run("right Steve", "tick 6", "right Steve");
        assertTrue(run("left Steve").contains("[Steve] Réservoir rechargé : 100/100"));
        assertTrue(shows(run("inv Steve"), "main secondaire : GLASS_BOTTLE x2 "));
        run("tick 4", "right Steve", "tick 2");
        assertEquals(List.of(), run("left Steve")); // Moins de 500 ms après le précédent
        // Six ticks after the last refill the click did nothing; four ticks more and it refills
        // again.
        run("tick 4");
        assertTrue(run("left Steve").contains("[Steve] Réservoir rechargé : 100/100"));
    }

    @Test
    void recipesComeFromConfigWithTheRealItem() throws Exception {
        List<String> out = run("recipes");
        assertTrue(shows(out, "flamethrowerplugin:flamethrower_recipe |IFI| B | I | {I=IRON_INGOT, F=FLINT_AND_STEEL, B=BLAZE_ROD}"
                + " -> BLAZE_ROD x1 « Lance-Flammes » [Clic droit : activer / désactiver, Carburant : 100 / 100]"));
        assertTrue(shows(out, "flamethrower_canister_recipe | I |ICI| G |"));
        // The first recipe in the server's map must be recognised by the plugin as its own
        // flamethrower item, not just any blaze rod.
        assertTrue(FlamethrowerItem.isFlamethrower(console.server.recipes.values().iterator().next().getResult()));
    }

    @Test
    void badRecipeSectionsAreLoggedAndSkipped() throws Exception {
        edit("B: BLAZE_ROD", "B: BATON");
        assertTrue(shows(console.server.out, "WARNING Matériau invalide 'BATON' pour le symbole 'B' dans 'flamethrower_recipe'."));
        assertTrue(shows(run("recipes"), "{I=IRON_INGOT, F=FLINT_AND_STEEL} -> BLAZE_ROD"));
        // Each recipe is then skipped for a different missing key, and none is registered.
        edit("  shape:\n    - \"IFI\"", "  shap:\n    - \"IFI\"", "ingredients:\n        I", "ingr:\n        I");
        console = new Console(folder);
        assertTrue(shows(console.server.out, "Craft 'flamethrower_recipe' ignoré : 'shape' absente/vide dans la config."));
        assertTrue(shows(console.server.out, "Craft 'flamethrower_canister_recipe' ignoré : 'ingredients' absents dans la config."));
        assertTrue(console.server.recipes.isEmpty());
    }

    @Test
    void craftNeedsPermissionWhenConfigured() throws Exception {
        assertEquals(List.of("Résultat : GLASS_BOTTLE x1 « Bidon de Carburant » [Recharge un lance-flammes, "
                + "Clic gauche, lance-flammes en main, bidon en main secondaire]"), run("craft Alex flamethrower_canister_recipe"));
        edit("require-permission: false", "require-permission: true");
        // With require-permission true, Alex gets AIR as result for both recipes, while op Steve
        // still gets the flamethrower.
        assertEquals(List.of("Résultat : AIR x1"), run("craft Alex flamethrower_canister_recipe"));
        assertEquals(List.of("Résultat : AIR x1"), run("craft Alex flamethrower_recipe"));
        assertTrue(shows(run("craft Steve flamethrower_recipe"), "BLAZE_ROD x1 « Lance-Flammes »"));
    }
}
