// Stand-in for Minecraft's PlayerConnection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
	final Player player;

	PlayerConnection(Player player) {this.player = player;}
	/**
	 * Sends the component's raw JSON through sendMessage, so tests read the JSON text rather than
	 * a network packet.
	 */
	public void sendPacket(PacketPlayOutChat packet) {player.sendMessage(packet.component.json);}
}
