/*
 * Lets players show off their inventory from chat. A chat message whose first or last word holds
 * the configured trigger is replaced by a clickable JSON chat line sent to each online player;
 * clicking it runs the configured command with the sender's name. That command is caught in
 * cmdSent, which opens a 45-slot copy of the named player's inventory and armour. /invsee builds
 * the same view through onCommand. noClick cancels clicks in inventories whose title contains the
 * header's first word. Config values are read on each event, so /bragreload changes take effect
 * for later events.
 */
package me.Valvivex.LavishBrag;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public void onEnable() {		
		// Registers this same object as the listener, so onChat, noClick and cmdSent receive
		// events.
		Bukkit.getPluginManager().registerEvents(this, this);
				
		getLogger().info("Brag Inventory Viewer has been started!" + "\n" + "By Maplewood");
		// Keys read elsewhere (message, chatMessage, command, invHeader and the denial texts) come
		// from this config.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Every brag and view calls PlaceholderAPI, so without it enabling stops with an
		// exception.
		if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			throw new RuntimeException("Could not find PlaceholderAPI! Plugin can not work without it!");
		}	
	}
	
	/**
	 * Prepended to the configured command name: with command "show", parts[0] must equal "/show"
	 * exactly, and this check is case-sensitive.
	 */
	String prefix = "/";
	
	public void onDisable() {
		getLogger().info("Brag Inventory Viewer has been disabled!" + "\n" + "By Maplewood");
	}
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		
		// Only "invsee" is handled; other commands and non-player senders still return true.
		if(cmd.getName().equalsIgnoreCase("invsee")) {
			if(sender instanceof Player) {
				
				Player p = (Player) sender;
					
				if(p.hasPermission("lavish.brag.invsee")) {
					if(args.length == 1) {
						if(Bukkit.getPlayer(args[0]) == null) {
							p.sendMessage("§c§l(!) §cPlayer " + args[0] + " is offline!");
							return true;
						}
												
						Player view = Bukkit.getPlayer(args[0]);
						
						PlayerInventory inventory = view.getInventory();
						
						// 45 slots are five rows of nine. The title is invHeader with placeholders
						// resolved for the viewed player, then & colour codes translated.
						Inventory viewing = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(view, getConfig().getString("invHeader"))));
						
						// Player slots 0-8 (hotbar) and 9-35 (storage) are copied to the same
						// indices and fill the first four rows.
						for(int i = 0; i <= 35; i++) {
							ItemStack item = inventory.getItem(i);
							viewing.setItem(i, item);
						}
						
						// A black pane (data value 15) with a blank name fills the unused
						// fifth-row slots.
						ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
						ItemMeta placeholderMeta = placeholder.getItemMeta();
						placeholderMeta.setDisplayName(" ");
						placeholder.setItemMeta(placeholderMeta);
						
						ItemStack helmet = view.getInventory().getHelmet();
						ItemStack chestplate = view.getInventory().getChestplate();
						ItemStack leggings = view.getInventory().getLeggings();
						ItemStack boots = view.getInventory().getBoots();
						
						// Fifth row: 36 pane, 37 pane, 38 helmet, 39 chestplate, 40 pane, 41
						// leggings, 42 boots, 43 pane, 44 pane.
						viewing.setItem(38, helmet);
						viewing.setItem(39, chestplate);
						viewing.setItem(41, leggings);
						viewing.setItem(42, boots);
												
						viewing.setItem(44, placeholder);
						viewing.setItem(43, placeholder);
						viewing.setItem(40, placeholder);
						viewing.setItem(37, placeholder);
						viewing.setItem(36, placeholder);
						
						// The view is read-only only because its title contains the header's first
						// word, which noClick checks.
						p.openInventory(viewing);
						
						return true;
					}
					else {
						p.sendMessage("§c§l(!) §cUsage: /invsee <name>");
						return true;
					}
				}
				else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("invseeAccessDenied")));
					return true;
				}
			}
		}
		return true;
		
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String msg = e.getMessage();
		// Splits on single spaces; only the first and last words are checked for the trigger.
		String[] words = msg.split(" ");
		
		// A substring match anywhere in the message. With trigger "[i]", "look [i] here" passes
		// here but fails both word checks, so the chat goes through unchanged.
		if(msg.contains(getConfig().getString("message"))) {
			if(p.hasPermission("lavish.brag")) {
				
				// Trigger leads the message: the first word is dropped and the rest becomes the
				// text, e.g. "[i] my sword" gives "my sword ".
				if (words[0].contains(getConfig().getString("message"))) {
					// Cancelling stops the plain message, so only the JSON line built below
					// appears.
					e.setCancelled(true);
					StringBuilder builder = new StringBuilder();
					for (int k = 1; k < words.length; k++) {
						builder.append(words[k] + " ");
					}
					// Escaped so the chat text stays inside the JSON string
					String text = builder.toString().replace("\\", "\\\\").replace("\"", "\\\"");
				
					// The packet goes through v1_8_R3 server internals, so this code runs only on
					// that server build.
					for(Player player : Bukkit.getServer().getOnlinePlayers()) {
						net.minecraft.server.v1_8_R3.PlayerConnection connection = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer) player).getHandle().playerConnection;
						// Builds an array whose second element is chatMessage (placeholders for
						// the sender), then the text in white ending in grey. A click runs
						// "/<command> <sender>", and hovering shows a green "Click to view
						// <sender>'s inventory".
						net.minecraft.server.v1_8_R3.PacketPlayOutChat packet = new net.minecraft.server.v1_8_R3.PacketPlayOutChat(net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer.a("[\"\",{\"text\":\"" + PlaceholderAPI.setPlaceholders(p, getConfig().getString("chatMessage")) + " " + "§f" + text + 
																																"§7\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/" + getConfig().getString("command") + " " + p.getName() + 
																																"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"" + PlaceholderAPI.setPlaceholders(p,
																																"Click to view " + p.getName() + "'s inventory") + "\",\"color\":\"green\"}]}}}]"));
						connection.sendPacket(packet);
					}
				}
				else if(words[words.length - 1].contains(getConfig().getString("message"))) {
					e.setCancelled(true);
	
					StringBuilder builder = new StringBuilder();
					// Stops before the last word so the trigger word is left out.
					for (int k = 0; k < words.length-1; k++) {
						builder.append(words[k] + " ");
					}
					// Escaped so the chat text stays inside the JSON string
					String text = builder.toString().replace("\\", "\\\\").replace("\"", "\\\"");
				
					for(Player player : Bukkit.getServer().getOnlinePlayers()) {
						net.minecraft.server.v1_8_R3.PlayerConnection connection = ((org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer) player).getHandle().playerConnection;
						net.minecraft.server.v1_8_R3.PacketPlayOutChat packet = new net.minecraft.server.v1_8_R3.PacketPlayOutChat(net.minecraft.server.v1_8_R3.IChatBaseComponent.ChatSerializer.a("[\"\",{\"text\":\"" + PlaceholderAPI.setPlaceholders(p, getConfig().getString("chatMessage")) + " " + "§f" + text + 
																																"§7\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/" + getConfig().getString("command") + " " + p.getName() + 
																																"\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"" + PlaceholderAPI.setPlaceholders(p,
																																"Click to view " + p.getName() + "'s inventory") + "\",\"color\":\"green\"}]}}}]"));
						connection.sendPacket(packet);
					}
				}
			}
			else {
				// The chat is not cancelled here, so the original message still appears after the
				// denial.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("bragDeniedMessage")));
			}
		}
	}
		
	@EventHandler
	public void noClick(InventoryClickEvent e) {
		Inventory inv = e.getInventory();
		
		// Only the header's first space-separated word is matched. "&aBrag: %player_name%" gives
		// "§aBrag:", which matches the title "§aBrag: Steve".
		String[] invHead = getConfig().getString("invHeader").split(" ");
		
		// Any inventory whose title contains that word is locked, whoever opened it.
		if(inv.getName().contains(ChatColor.translateAlternateColorCodes('&', invHead[0]))) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void cmdSent(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// The message includes the leading slash and any arguments.
		String msg = e.getMessage();
		String[] parts = msg.split(" ");
		
		// Exact case-insensitive matches, so "/brag x" skips this and the /brag check below.
		if(msg.equalsIgnoreCase("/maplewood")) {
			e.setCancelled(true);
			p.sendMessage("§8§m+-------------------------------------------------+");
			p.sendMessage("");
			p.sendMessage("§7This server is using §cUltimate Brag §ov7.0 §7by §c§oMaplewood");
			p.sendMessage("");
			p.sendMessage("§7Download §8» §c§ohttps://download.example/brag");
			p.sendMessage("§7Support Discord §8» §6https://support.example/brag");
			p.sendMessage("");
			p.sendMessage("§8§m+-------------------------------------------------+");
			return;
		}
		if(msg.equalsIgnoreCase("/brag")) {
			e.setCancelled(true);
			p.sendMessage("§8§m+-------------------------------------------------+");
			p.sendMessage("");
			p.sendMessage("§7This server is using §cUltimate Brag §ov7.0 §7by §c§oMaplewood");
			p.sendMessage("");
			p.sendMessage("§7Download §8» §c§ohttps://download.example/brag");
			p.sendMessage("§7Support Discord §8» §6https://support.example/brag");
			p.sendMessage("");
			p.sendMessage("§8§m+-------------------------------------------------+");
			return;
		}
		if(msg.equalsIgnoreCase("/bragreload")) {
			e.setCancelled(true);
			if(p.hasPermission("lavish.brag.reload")) {
				// Reloaded values apply to every later event, including the trigger, command name
				// and header.
				reloadConfig();
				p.sendMessage("§a§l(!) §aConfig has been sucessfully reloaded!");
				return;
			}
			else {
				p.sendMessage("§c§l(!) §cYou do not have permission for this command!");
				return;
			}
		}
		// The configured command is caught here, not through onCommand. Cancelling the event stops
		// the server from dispatching it.
		if(parts[0].equals(prefix + getConfig().getString("command"))) {
			e.setCancelled(true);
			
			// A missing name or an unknown player ends silently, unlike /invsee, which sends a
			// message.
			if(parts.length < 2) {return;}
						
			Player view = Bukkit.getPlayer(parts[1]);
			
			if(view == null) {return;}

			PlayerInventory inventory = view.getInventory();
			
			// Same layout as /invsee: four rows copied from the player's inventory, armour in the
			// fifth row with panes around it.
			Inventory viewing = Bukkit.createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(view, getConfig().getString("invHeader"))));
			
			for(int i = 0; i <= 35; i++) {
				ItemStack item = inventory.getItem(i);
				viewing.setItem(i, item);
			}
			
			ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
			ItemMeta placeholderMeta = placeholder.getItemMeta();
			placeholderMeta.setDisplayName(" ");
			placeholder.setItemMeta(placeholderMeta);
			
			ItemStack helmet = view.getInventory().getHelmet();
			ItemStack chestplate = view.getInventory().getChestplate();
			ItemStack leggings = view.getInventory().getLeggings();
			ItemStack boots = view.getInventory().getBoots();
			
			viewing.setItem(38, helmet);
			viewing.setItem(39, chestplate);
			viewing.setItem(41, leggings);
			viewing.setItem(42, boots);
									
			viewing.setItem(44, placeholder);
			viewing.setItem(43, placeholder);
			viewing.setItem(40, placeholder);
			viewing.setItem(37, placeholder);
			viewing.setItem(36, placeholder);
			
			// The view opens for the player who ran the command, not for the player whose
			// inventory is shown.
			p.openInventory(viewing);
		}
	}
}
