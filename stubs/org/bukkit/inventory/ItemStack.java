// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	final Material type;
	final int amount;
	final short data;
	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	/**
	 * Returns the live meta, so edits apply without setItemMeta. Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {return meta;}
	public void setItemMeta(ItemMeta meta) {this.meta = meta;}

	public String toString() {
		return type + ":" + data + " x" + amount + (meta.getDisplayName() == null ? "" : " '" + meta.getDisplayName() + "'");
	}
}
