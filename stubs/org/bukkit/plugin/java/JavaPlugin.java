// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	final String name = (String) Bukkit.getServer().description.get("name");
	final File file = new File(Bukkit.getServer().plugins, name + "/config.yml");
	FileConfiguration config;

	{reloadConfig();}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {return false;}
	public Logger getLogger() {return Logger.getLogger(name);}
	public FileConfiguration getConfig() {return config;}

	public void reloadConfig() {
		config = new FileConfiguration();
		// Jar defaults are merged in as top-level values, so a nested section in the file replaces
		// the whole default section. Bukkit keeps defaults separate.
		config.load(getClass().getResourceAsStream("/config.yml"));
		try (InputStream in = Files.newInputStream(file.toPath())) {
			config.load(in);
		} catch (IOException absent) {}
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
