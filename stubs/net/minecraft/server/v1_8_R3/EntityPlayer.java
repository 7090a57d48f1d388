// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	/**
	 * Unlike Minecraft, this stub builds its connection from a Bukkit player.
	 */
	public EntityPlayer(Player player) {playerConnection = new PlayerConnection(player);}
}
