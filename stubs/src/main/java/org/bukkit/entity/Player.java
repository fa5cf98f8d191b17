// Stand-in for the Bukkit API: the console's player; messages to it are printed.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

    private final List<String> permissions;
    private Location location;
    private Inventory openInventory;

    public Player(Location location, String... permissions) {
        this.location = location;
        this.permissions = Arrays.asList(permissions);
    }

    /**
     * Only the listed names count here; Bukkit also applies defaults and operator status.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    @Override
    public void sendMessage(String message) { System.out.println(message); }

    public Location getLocation() { return location; }

    public void teleport(Location location) { this.location = location; }

    public void teleport(Player player) { location = player.location; }

    public void openInventory(Inventory inventory) { openInventory = inventory; }

    public Inventory getOpenInventory() { return openInventory; }
}
