// Stand-in for the Bukkit API: an item's name; what only a game client shows is not kept.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private String displayName;

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void setLore(List<String> lore) { }

    public void addItemFlags(ItemFlag... itemFlags) { }

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { }
}
