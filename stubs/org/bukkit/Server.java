// Stand-in for the Bukkit server; main is its console.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File plugins;
	public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;

	public Server(File plugins) {
		this.plugins = plugins;
		Bukkit.server = this;
	}

	public void start(boolean placeholderApi) throws Exception {
		if (placeholderApi) {pluginManager.enabled.add("PlaceholderAPI");}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public Collection<CraftPlayer> getOnlinePlayers() {return players.values();}

	public CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(name, Arrays.asList(permissions));
		players.put(name.toLowerCase(), player);
		return player;
	}

	public void chat(CraftPlayer player, String line) throws Exception {
		boolean command = line.startsWith("/");
		// Both events run on the calling thread, while Bukkit fires the chat event asynchronously.
		Event event = command ? new PlayerCommandPreprocessEvent(player, line) : new AsyncPlayerChatEvent(player, line);
		pluginManager.callEvent(event);
		String[] words = line.substring(1).split(" ");
		if (event.isCancelled()) {return;}
		if (!command) {
			for (CraftPlayer other : players.values()) {
				other.sendMessage("<" + player.getName() + "> " + line);
			}
		} else if (((Map<?, ?>) description.get("commands")).containsKey(words[0])) {
			plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public boolean click(CraftPlayer player) throws Exception {
		// A click carries no slot or action and targets the whole open window, or the player's own
		// inventory if none is open.
		Event event = new InventoryClickEvent(player, player.open != null ? player.open : player.getInventory());
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.start(true);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			if (words.length < 2) {continue;}
			CraftPlayer player = (CraftPlayer) Bukkit.getPlayer(words[1]);
			if (words[0].equals("join")) {
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("give")) {
				player.getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3]), 1, (short) 0));
			} else if (words[0].equals("click")) {
				System.out.println("[" + words[1] + "] click cancelled: " + server.click(player));
			} else {
				server.chat((CraftPlayer) Bukkit.getPlayer(words[0]), line.substring(words[0].length() + 1));
			}
		}
		server.plugin.onDisable();
	}
}
