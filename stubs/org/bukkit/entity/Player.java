// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public interface Player extends CommandSender {
	String getName();
	PlayerInventory getInventory();
	/**
	 * Returns nothing in this stub, while Bukkit returns an InventoryView.
	 */
	void openInventory(Inventory inventory);
}
