// Stand-in for the Bukkit API and server: state in memory, plugin.yml loading, a one-player console.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final Map<String, World> worlds = new LinkedHashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();
    static final Map<String, Player> players = new HashMap<>();
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() { return pluginManager; }

    public static Command getPluginCommand(String name) { return commands.get(name); }

    /**
     * Case-sensitive here; CraftBukkit looks names up in lower case.
     */
    public static World getWorld(String name) { return worlds.get(name); }

    public static List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

    public static Player getPlayerExact(String name) { return players.get(name); }

    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }

    // Loads the world, or creates it with its folder in the server's directory.
    public static World createWorld(WorldCreator creator) {
        new File(System.getProperty("user.dir"), creator.name).mkdirs();
        return worlds.computeIfAbsent(creator.name, name -> new World(name, creator.environment));
    }

    /**
     * Ignores save and removes even the main world or one with players, which Bukkit refuses to
     * unload.
     */
    public static boolean unloadWorld(World world, boolean save) { return worlds.remove(world.getName()) != null; }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        try {
            // An unknown command fails here as a caught null lookup reported as an error, where
            // Bukkit sends an unknown-command message.
            return commands.get(words[0].toLowerCase()).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("Error in /" + words[0] + ": " + e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static Player start(String... permissions) throws Exception {
        worlds.clear();
        commands.clear();
        pluginManager = new PluginManager();
        Player player = new Player(createWorld(new WorldCreator("world")).getSpawnLocation(), permissions);
        players.put("player", player);
        Map<String, Object> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, Object>) plugin.get("commands")).keySet()) {
            commands.put(name.toLowerCase(), new Command());
        }
        ((JavaPlugin) Class.forName((String) plugin.get("main")).newInstance()).onEnable();
        return player;
    }

    public static void main(String[] args) throws Exception {
        Player player = start(args);
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            Inventory top = player.getOpenInventory();
            if (line.startsWith("/")) {
                dispatchCommand(player, line.substring(1));
            } else if (line.startsWith("click ") && top != null) {
                // Slot and raw slot agree only in the top inventory; the player's own one is empty.
                int raw = Integer.parseInt(line.substring(6).trim());
                boolean inTop = raw < top.getSize();
                pluginManager.callEvent(new InventoryClickEvent(player, top, inTop ? raw : raw - top.getSize(), raw, inTop ? top.getItem(raw) : null));
            }
        }
    }
}
