// Stand-in for the PlaceholderAPI plug-in.
package me.clip.placeholderapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		// Only %player_name% is expanded here, while PlaceholderAPI expands every registered
		// placeholder.
		return ChatColor.translateAlternateColorCodes('&', text.replace("%player_name%", player.getName()));
	}
}
