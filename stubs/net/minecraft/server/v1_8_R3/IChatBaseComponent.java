// Stand-in for Minecraft's IChatBaseComponent.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
	final String json;

	IChatBaseComponent(String json) {this.json = json;}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// The JSON is parsed only to reject malformed text. The raw string is kept instead of
			// being built into a component as in Minecraft.
			JsonParser.parseString(json);
			return new IChatBaseComponent(json);
		}
	}
}
