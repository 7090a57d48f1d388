// Stand-in for Bukkit's Event.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
	final Player player;
	final String message;
	boolean cancelled;

	protected Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {return player;}
	public String getMessage() {return message;}
	/**
	 * Every event here can be cancelled, unlike in Bukkit.
	 */
	public boolean isCancelled() {return cancelled;}
	public void setCancelled(boolean cancelled) {this.cancelled = cancelled;}
}
