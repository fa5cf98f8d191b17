// Stand-in for the Bukkit API: a world with no terrain, its spawn at 0, 64, 0.
package org.bukkit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class World {

    private final String name;
    private final Environment environment;
    private final Location spawnLocation = new Location(this, 0, 64, 0);

    World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() { return name; }

    public Environment getEnvironment() { return environment; }

    public Location getSpawnLocation() { return spawnLocation; }

    /**
     * Fixed here; Bukkit gives the world's own setting.
     */
    public Difficulty getDifficulty() { return Difficulty.NORMAL; }

    public List<Player> getPlayers() {
        return Bukkit.players.values().stream().filter(p -> p.getLocation().getWorld() == this).collect(Collectors.toList());
    }

    public enum Environment { NORMAL, NETHER, THE_END }
}
