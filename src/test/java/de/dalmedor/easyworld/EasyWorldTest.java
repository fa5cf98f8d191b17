/*
 * Runs the plugin against the stub server. Before each test, user.dir points at a fresh temporary
 * folder and standard output, where stub messages land, is captured. The static world map is then
 * cleared and the stub restarts with the admin permission. run sends one command and returns only
 * that command's output, and tests check that text and the stub's world state.
 */
package de.dalmedor.easyworld;

import static org.junit.jupiter.api.Assertions.*;

import de.dalmedor.easyworld.utils.WorldContainer;

import java.io.*;
import java.nio.file.Path;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class EasyWorldTest {

    @TempDir Path dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Player player;

    @BeforeEach
    void start() throws Exception {
        System.setProperty("user.dir", dir.toString());
        System.setOut(new PrintStream(out, true, "UTF-8"));
        WorldContainer.getWorldContainerMap().clear();
        player = Bukkit.start("easyworld.admin");
    }

    private String run(String commandLine) throws Exception {
        out.reset();
        Bukkit.dispatchCommand(player, commandLine);
        return out.toString("UTF-8");
    }

    private boolean isIn(String world) {
        return Bukkit.getWorld(world).getPlayers().contains(player);
    }

    @Test
    void helpForPlayersWithPermissionOnly() throws Exception {
        assertTrue(run("ew").contains("/ew {tp} {name}"));
        assertTrue(run("easyworld").contains("/ew {tp} {name}"));
        // A lambda sender is not a Player, so this reaches the player-only reply; out is not reset
        // here, so it also still holds the help text from the line before.
        Bukkit.dispatchCommand(System.out::println, "ew");
        assertTrue(out.toString("UTF-8").contains("Nur für Spieler"));
        // Restarting with no permissions gives a player for whom the command prints nothing.
        player = Bukkit.start();
        assertEquals("", run("ew"));
    }

    @Test
    void tpMovesToSpawn() throws Exception {
        Bukkit.createWorld(new WorldCreator("hub"));
        assertTrue(run("ew tp hub").contains("§e§lhub §7teleportiert"));
        assertTrue(isIn("hub"));
        assertTrue(run("ew tp none").contains("existiert nicht"));
    }

    @Test
    void listAndClickTeleportOnlyInTopInventory() throws Exception {
        Bukkit.createWorld(new WorldCreator("hub"));
        run("ew list");
        Inventory inventory = player.getOpenInventory();
        assertEquals("§a§lworld", inventory.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§a§lhub", inventory.getItem(1).getItemMeta().getDisplayName());

        // The hub item, clicked in the player's own inventory, then in the top one.
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, inventory, 1, 46, inventory.getItem(1)));
        // Raw slot 46 lies past the top inventory, so the click is ignored and the player stays in
        // the default world.
        assertTrue(isIn("world"));
        Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, inventory, 1, 1, inventory.getItem(1)));
        assertTrue(isIn("hub"));
    }

    @Test
    void createMakesWorldOfThatTypeOnce() throws Exception {
        assertTrue(run("ew create hub nether").contains("erfolgreich erstellt"));
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("hub").getEnvironment());
        // A second create for a taken name, and an unknown type name, both print nothing.
        assertEquals("", run("ew create hub normal"));
        assertEquals("", run("ew create other mars"));
        // The stub's WorldCreator ignores the type, so only the success text is checked for flat.
        assertTrue(run("ew create plain flat").contains("erfolgreich erstellt"));
    }

    @Test
    void loadImportsFolderOnce() throws Exception {
        assertTrue(run("ew load made").contains("existiert nicht"));
        // Making the folder under the temporary user.dir lets the second load succeed and the
        // third find the world already loaded.
        dir.resolve("made").toFile().mkdir();
        assertTrue(run("ew load made").contains("Erfolgreich importiert"));
        assertTrue(run("ew load made").contains("ist schon geladen"));
    }

    @Test
    void deleteUnloadsAndRemovesWorld() throws Exception {
        run("ew create hub normal");
        run("ew delete hub now");
        assertNull(Bukkit.getWorld("hub"));
        assertFalse(dir.resolve("hub").toFile().exists());
        // Success here shows that delete freed the name.
        assertTrue(run("ew create hub normal").contains("erfolgreich erstellt"));
    }
}
