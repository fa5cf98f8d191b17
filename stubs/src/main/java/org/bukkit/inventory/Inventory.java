// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {

    private final List<ItemStack> items = new ArrayList<>();
    private final int size;
    private final String name;

    public Inventory(int size, String name) {
        this.size = size;
        this.name = name;
    }

    public String getName() { return name; }

    public int getSize() { return size; }

    public ItemStack getItem(int index) { return index < items.size() ? items.get(index) : null; }

    // Fills the next free slots; what does not fit is dropped.
    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks).subList(0, Math.min(stacks.length, size - items.size())));
    }
}
