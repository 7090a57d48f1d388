// Stand-in for Bukkit's static facade.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server;

	public static Server getServer() {return server;}
	public static PluginManager getPluginManager() {return server.pluginManager;}
	/**
	 * Matches an exact name only, ignoring case. Bukkit also matches name prefixes.
	 */
	public static Player getPlayer(String name) {return server.players.get(name.toLowerCase());}
	public static Inventory createInventory(Object owner, int size, String title) {return new Inventory(size, title);}
}
