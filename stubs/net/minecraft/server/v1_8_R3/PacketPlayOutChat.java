// Stand-in for Minecraft's PacketPlayOutChat.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {
	final IChatBaseComponent component;

	/**
	 * Unlike Minecraft's packet, this stub stores no chat type byte.
	 */
	public PacketPlayOutChat(IChatBaseComponent component) {this.component = component;}
}
