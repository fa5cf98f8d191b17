/*
 * Startup wiring: keeps the running plugin for static lookup and hands command handling and
 * inventory-click handling to CMD_EasyWorld objects.
 */
package de.dalmedor.easyworld;

import de.dalmedor.easyworld.commands.CMD_EasyWorld;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyWorld extends JavaPlugin {

    private static EasyWorld instance;
    public static boolean worldName = false;

    @Override
    public void onEnable() {

        // Set before anything else so that getInstance returns this plugin once enabling has
        // finished.
        instance = this;

        // Both command labels share one handler class, so "/ew" and "/easyworld" behave the same.
        getCommand("ew").setExecutor(new CMD_EasyWorld());
        getCommand("easyworld").setExecutor(new CMD_EasyWorld());

        Bukkit.getPluginManager().registerEvents(new CMD_EasyWorld(), this);
    }

    public static EasyWorld getInstance() {
        return instance;
    }
}
