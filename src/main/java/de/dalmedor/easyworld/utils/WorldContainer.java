/*
 * Tracks worlds in a static map keyed by exact name, which callers fill and deleteWorld empties
 * again. Both createWorld overloads end in the WorldCreator one, which builds the world through
 * Bukkit and keeps its spawn point. Deletion unloads the world, then removes its folder, then
 * drops its map entry.
 */
package de.dalmedor.easyworld.utils;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;

/** A world managed by EasyWorld, mapped under its exact, case-sensitive name. */
public class WorldContainer {

    private static final HashMap<String, WorldContainer> worldContainerMap = new HashMap<>();

    private final String name;
    private Location spawnLocation;

    public WorldContainer(String name) {
        this.name = name;
    }

    public static HashMap<String, WorldContainer> getWorldContainerMap() {
        return worldContainerMap;
    }

    public void setSpawnLocation(Location spawnLocation) {
        this.spawnLocation = spawnLocation;
    }

    public void createWorld(World.Environment environment) {
        createWorld(new WorldCreator(name).environment(environment));
    }

    public void createWorld(WorldCreator creator) {
        World world = Bukkit.createWorld(creator);
        setSpawnLocation(world.getSpawnLocation());
    }

    /** Unloads the world without saving, deletes its folder and frees the name. */
    public void deleteWorld() {
        World world = Bukkit.getWorld(name);
        if (world != null) {
            Bukkit.unloadWorld(world, false);
        }
        // The folder is resolved against the user.dir property at call time, so changing that
        // property moves where deletion happens.
        deleteFolder(new File(System.getProperty("user.dir") + "/" + name));
        worldContainerMap.remove(name);
    }

    /**
     * Deletes depth-first, children before the folder itself, because File.delete fails on a
     * non-empty directory; listFiles gives null for a plain file, which ends the recursion there.
     */
    private static void deleteFolder(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }
}
