// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

/**
 * This stub is a class, while Bukkit's PlayerInventory is an interface.
 */
public class PlayerInventory extends Inventory {
	public PlayerInventory() {super(40, "container.inventory");}
	public ItemStack getBoots() {return getItem(36);}
	public ItemStack getLeggings() {return getItem(37);}
	public ItemStack getChestplate() {return getItem(38);}
	public ItemStack getHelmet() {return getItem(39);}
}
