// Stand-in for the Bukkit API.
package org.bukkit;

public class WorldCreator {

    final String name;
    World.Environment environment = World.Environment.NORMAL;

    public WorldCreator(String name) { this.name = name; }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * Type ignored here, unlike Bukkit's WorldCreator.
     */
    public WorldCreator type(WorldType type) { return this; }
}
