// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	final Inventory inventory;

	public InventoryClickEvent(Player who, Inventory inventory) {
		// No slot, click type or view is recorded.
		super(who, null);
		this.inventory = inventory;
	}

	public Inventory getInventory() {return inventory;}
}
