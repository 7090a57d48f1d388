/*
 * Enables the plug-in named in plugin.yml on a fresh stub server before each test, drives it with
 * chat lines and clicks, and then checks the text each player was sent and the window each one
 * opened. Sent text collects in order in each player's messages list, so the assertions index into
 * that list.
 */
package me.Valvivex.LavishBrag;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.io.File;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File dir;
	Server server;
	CraftPlayer bob, eve;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		server.start(true);
		// Eve holds no permissions, so every permission check fails for her.
		bob = server.join("Bob", "lavish.brag", "lavish.brag.invsee", "lavish.brag.reload");
		eve = server.join("Eve");
	}

	/**
	 * Fills Eve's 40 slots with separate swords and expects Bob's command to open a window titled
	 * with her name in gold. Slots 0 to 35 must hold the very same objects as her main slots. Her
	 * boots-to-helmet slots 36 to 39 must land in window slots 42, 41, 39 and 38. Slots 36, 37,
	 * 40, 43 and 44 must hold panes of data 15 named with a space.
	 */
	void assertBobSeesEve(String command) throws Exception {
		for (int i = 0; i < 40; i++) {
			eve.getInventory().setItem(i, new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0));
		}
		server.chat(bob, command);
		assertEquals("Brag: §6Eve", bob.open.getName());
		int[] armour = {42, 41, 39, 38};
		for (int i = 0; i < 40; i++) {
			assertSame(eve.getInventory().getItem(i), bob.open.getItem(i < 36 ? i : armour[i - 36]));
		}
		for (int i : new int[] {36, 37, 40, 43, 44}) {
			assertEquals("STAINED_GLASS_PANE:15 x1 ' '", bob.open.getItem(i).toString());
		}
	}

	@Test
	void enableWritesConfigAndNeedsPlaceholderApi() {
		assertTrue(new File(dir, "LavishBrag/config.yml").exists());
		// Enabling the plug-in without PlaceholderAPI must fail.
		assertThrows(RuntimeException.class, () -> new Server(dir).start(false));
	}

	@Test
	void invsee() throws Exception {
		assertBobSeesEve("/invsee EVE");
		server.chat(bob, "/invsee");
		server.chat(bob, "/invsee Zed");
		server.chat(eve, "/invsee Bob");
		// The successful /invsee EVE sent Bob nothing, and the name matched even though its case
		// differs.
		assertEquals("[§c§l(!) §cUsage: /invsee <name>, §c§l(!) §cPlayer Zed is offline!]", bob.messages.toString());
		assertEquals("§cNo permission!", eve.messages.get(0));
	}

	@Test
	void brag() throws Exception {
		// With [brag] at either end, everyone gets the same JSON message with its quotes and
		// backslashes intact. With [brag] in the middle, the line stays plain chat.
		server.chat(bob, "[brag] my \"best\" \\gear");
		server.chat(bob, "my \"best\" \\gear [brag]");
		server.chat(bob, "my [brag] gear");
		assertEquals("<Bob> my [brag] gear", eve.messages.get(2));
		assertEquals(eve.messages.get(0), eve.messages.get(1));
		assertEquals(eve.messages, bob.messages);
		JsonObject json = JsonParser.parseString(eve.messages.get(0)).getAsJsonArray().get(1).getAsJsonObject();
		assertEquals("§6Bob §7brags: §fmy \"best\" \\gear §7", json.get("text").getAsString());
		assertEquals("/viewbrag Bob", json.getAsJsonObject("clickEvent").get("value").getAsString());
		assertTrue(json.get("hoverEvent").toString().contains("Click to view Bob's inventory"));
	}

	@Test
	void viewCommandOpensReadOnlyWindow() throws Exception {
		server.chat(bob, "/viewbragger eve");
		server.chat(bob, "/viewbrag");
		// Neither of these lines may open a window.
		assertNull(bob.open);
		assertBobSeesEve("/viewbrag eve");
		// Clicks in the brag window are cancelled, but clicks in Eve's own inventory are not.
		assertTrue(server.click(bob));
		assertFalse(server.click(eve));
	}

	@Test
	void aboutBox() throws Exception {
		server.chat(eve, "/brag");
		server.chat(eve, "/maplewood");
		assertEquals(eve.messages.subList(0, 8), eve.messages.subList(8, 16));
	}

	@Test
	void reloadAndBragDenied() throws Exception {
		Files.write(new File(dir, "LavishBrag/config.yml").toPath(), "bragDeniedMessage: nope\nmessage: show".getBytes());
		server.chat(eve, "/bragreload");
		server.chat(bob, "/bragreload");
		server.chat(eve, "show");
		server.chat(bob, "show a");
		server.chat(bob, "a show");
		// Bob's two lines, with show first or last, must reach Eve alike. Eve's reload is refused,
		// and her own show line gets the configured denial.
		assertEquals(eve.messages.get(3), eve.messages.get(4));
		assertEquals("[§c§l(!) §cYou do not have permission for this command!, nope]", eve.messages.subList(0, 2).toString());
		assertEquals("§a§l(!) §aConfig has been sucessfully reloaded!", bob.messages.get(0));
	}
}
