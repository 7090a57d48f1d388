// Stand-in for CraftBukkit's CraftPlayer.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class CraftPlayer implements Player {
	final String name;
	final List<String> permissions;
	final PlayerInventory inventory = new PlayerInventory();
	final EntityPlayer handle = new EntityPlayer(this);
	public final List<String> messages = new ArrayList<>();
	public Inventory open;

	public CraftPlayer(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {return name;}
	/**
	 * Only listed names count here: unlike Bukkit, no plugin.yml defaults or operator status
	 * apply.
	 */
	public boolean hasPermission(String permission) {return permissions.contains(permission);}
	public PlayerInventory getInventory() {return inventory;}
	public EntityPlayer getHandle() {return handle;}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory window) {
		open = window;
		System.out.println("[" + name + "] opens " + window);
	}
}
