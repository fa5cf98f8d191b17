/*
 * Runs the world-management command and the inventory menu it opens. onCommand branches first on
 * the number of arguments and then on the subcommand name, which is matched ignoring case: tp,
 * load, list, create and delete. The list subcommand opens a chest whose items are named after
 * worlds, and onClick recognises that chest by its title and teleports the clicker to the world
 * named on the clicked item. WorldContainer.getWorldContainerMap is a static registry keyed by
 * world name. The load and create subcommands consult it to refuse names already present, and
 * load, create and delete add entries to it.
 */
package de.dalmedor.easyworld.commands;

import de.dalmedor.easyworld.utils.WorldContainer;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMD_EasyWorld implements CommandExecutor, Listener {

    private String prefix = "§8» §6§lEasyWorld §8| §7";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Console senders are turned away, and returning true stops Bukkit from printing the
        // command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + "§7Nur für Spieler");
            return true;
        }
        final Player p = (Player) sender;

        // Players without easyworld.admin get no message at all and simply fall through to return
        // true.
        if (p.hasPermission("easyworld.admin")) {

            // Argument combinations that match no branch, such as "/ew tp" with only one argument,
            // end silently.
            if (args.length == 0) {

                p.sendMessage(prefix + "§7Benutze:");
                p.sendMessage(prefix + "/ew {create} {name} {normal/nether/end}");
                p.sendMessage(prefix + "/ew {tp} {name}");
                p.sendMessage(prefix + "/ew {list}");
                p.sendMessage(prefix + "/ew {load} {name} §4Testphase");

            } else if (args.length == 2) {

                final String worldName = args[1];

                if (args[0].equalsIgnoreCase("tp")) {
                    // Bukkit.getWorld only finds loaded worlds, so an unloaded world folder counts
                    // as nonexistent here.
                    if (Bukkit.getWorld(worldName) == null) {
                        sender.sendMessage(prefix + "§7Die Welt §e§l" + worldName + "§7 existiert nicht");
                        return true;
                    }
                    p.teleport(Bukkit.getWorld(worldName).getSpawnLocation());
                    p.sendMessage("§8» §6§lEasyWorld §8| §7Du hast dich zur Welt §e§l" + worldName + " §7teleportiert");

                } else if (args[0].equalsIgnoreCase("load")) {

                    // Only the container registry is checked, not the worlds Bukkit already has
                    // loaded.
                    if (WorldContainer.getWorldContainerMap().containsKey(worldName)) {
                        sender.sendMessage(prefix + "§7Die Welt §e§l" + worldName + "§7 ist schon geladen");
                        return true;
                    }

                    // The folder is resolved against the working directory, so "/ew load lobby"
                    // looks for <user.dir>/lobby.
                    File world = new File(System.getProperty("user.dir") + "/" + worldName);

                    if (!world.exists()) {
                        sender.sendMessage(prefix + "§7Die Karte §e§l" + worldName + "§7 existiert nicht");
                        return true;
                    }

                    sender.sendMessage(prefix + "§7Start des Kartenimports. Karte§8: §e§l" + worldName);

                    // Loads the world from its folder, and the call returns only after loading, so
                    // the success message follows completion.
                    Bukkit.createWorld(new WorldCreator(worldName));

                    sender.sendMessage(prefix + "§7Erfolgreich importiert §e§l" + worldName);

                    // The registry entry is added only after a successful load, and the spawn is
                    // read from the world that was just loaded.
                    WorldContainer worldContainer = new WorldContainer(worldName);
                    WorldContainer.getWorldContainerMap().put(worldName, worldContainer);
                    worldContainer.setSpawnLocation(Bukkit.getWorld(worldName).getSpawnLocation());

                }
            } else if (args.length == 1) {

                if (args[0].equalsIgnoreCase("list")) {

                    // 45 slots give five rows, so at most 45 worlds are shown. The title must stay
                    // identical to the one onClick compares against, or clicks will no longer be
                    // intercepted.
                    Inventory inv = Bukkit.createInventory(null, 45, "§6§lWelten§8:");

                    for (World world : Bukkit.getWorlds()) {

                        // The coloured display name carries the world name, and onClick strips the
                        // colour codes to look the world up again.
                        ItemStack itemStack = new ItemStack(Material.GRASS);
                        ItemMeta itemMeta = itemStack.getItemMeta();

                        itemMeta.setDisplayName("§a§l" + world.getName());

                        ArrayList<String> lore = new ArrayList<>();

                        lore.add("");
                        lore.add("§7Info über die Welt§8:");
                        lore.add("§7Spawnlocation§8: §e" + world.getSpawnLocation().getX() + "§8, §e" + world.getSpawnLocation().getY() + "§8, §e" + world.getSpawnLocation().getZ());
                        lore.add("");
                        lore.add("§7Schwierigkeitsgrad§8: §e" + world.getDifficulty());
                        lore.add(" ");
                        lore.add("§7Spieler§8: §e" + world.getPlayers().size());
                        lore.add("");
                        itemMeta.setLore(lore);
                        // Hiding the enchantment keeps the glint on the item without showing an
                        // enchantment line.
                        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                        itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
                        itemStack.setItemMeta(itemMeta);

                        inv.addItem(itemStack);

                    }

                    p.openInventory(inv);
                }

            } else if (args.length == 3) {

                final String name = args[1];
                final String type = args[2];

                if (args[0].equalsIgnoreCase("create")) {

                    // An existing name or an unrecognised type makes create do nothing and send no
                    // reply.
                    if (!WorldContainer.getWorldContainerMap().containsKey(name)) {
                        if (type.equalsIgnoreCase("normal") || type.equalsIgnoreCase("nether") || type.equalsIgnoreCase("end") || type.equalsIgnoreCase("flat")) {
                            // The container is registered before generation starts.
                            WorldContainer worldContainer = new WorldContainer(name);
                            WorldContainer.getWorldContainerMap().put(name, worldContainer);
                            switch (type.toUpperCase()) {

                                case "NORMAL":
                                    sender.sendMessage(prefix + "Bitte warte...");
                                    worldContainer.createWorld(World.Environment.NORMAL);
                                    sender.sendMessage(prefix + "Welt §aerfolgreich erstellt");
                                    break;

                                case "NETHER":
                                    sender.sendMessage(prefix + "Bitte warte...");
                                    worldContainer.createWorld(World.Environment.NETHER);
                                    sender.sendMessage(prefix + "Welt §aerfolgreich erstellt");
                                    break;

                                case "END":
                                    sender.sendMessage(prefix + "Bitte warte...");
                                    worldContainer.createWorld(World.Environment.THE_END);
                                    sender.sendMessage(prefix + "Welt §aerfolgreich erstellt");
                                    break;

                                case "FLAT":
                                    sender.sendMessage(prefix + "Bitte warte...");
                                    // Flat worlds go through a WorldCreator carrying the FLAT type
                                    // instead of an environment value.
                                    worldContainer.createWorld(new WorldCreator(name).type(WorldType.FLAT));
                                    sender.sendMessage(prefix + "Welt §aerfolgreich erstellt");
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                } else if (args[0].equalsIgnoreCase("delete")) {

                    // Delete builds a new container under the given name and stores it in the
                    // registry, then calls deleteWorld without checking that such a world exists.
                    WorldContainer worldContainer = new WorldContainer(name);
                    WorldContainer.getWorldContainerMap().put(name, worldContainer);
                    worldContainer.deleteWorld();

                }
            }
        }
        return true;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The cast assumes that every click comes from a player.
        Player p = (Player) e.getWhoClicked();

        // Menus are recognised only by their title strings. Items in the "Benutzer" menu are
        // resolved as player names further down.
        if (e.getInventory().getName().equalsIgnoreCase("§6§lWelten§8:") || e.getInventory().getName().equalsIgnoreCase("§6§lBenutzer§8:")) {
            e.setCancelled(true);
            // Slot equals raw slot only in the top inventory, so clicks in the player's own
            // inventory are cancelled but otherwise ignored.
            if (e.getSlot() == e.getRawSlot()) {
                if (e.getCurrentItem() != null) {
                    if (e.getCurrentItem().hasItemMeta()) {
                        // One stripped name is tried first as a world and then as an exact online
                        // player name, so a world wins when both match.
                        String worldName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
                        World world = Bukkit.getWorld(worldName);
                        String playerName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
                        Player player = Bukkit.getPlayerExact(playerName);

                        if (world != null) {
                            p.teleport(world.getSpawnLocation());
                            p.sendMessage("§8» §6§lEasyWorld §8| §7Du hast dich zur Welt §e§l" + worldName + " §7teleportiert");
                        } else if (player != null) {
                            p.teleport(player);
                            p.sendMessage("§8» §6§lEasyWorld §8| §7Du hast dich zum Spieler §e§l" + playerName + " §7teleportiert");
                        }
                    }
                }
            }
        }
    }
}
