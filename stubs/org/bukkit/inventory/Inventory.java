// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public class Inventory {
	final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {return title;}

	public String toString() {
		String text = title;
		for (int slot = 0; slot < items.length; slot++) {
			text += items[slot] == null ? "" : "\n  " + slot + ": " + items[slot];
		}
		return text;
	}

	/**
	 * Returns the very object stored, while CraftBukkit returns a new wrapper.
	 */
	public ItemStack getItem(int slot) {return items[slot];}
	public void setItem(int slot, ItemStack item) {items[slot] = item;}
}
