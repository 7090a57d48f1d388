// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends HashMap<String, Object> {
	public void load(InputStream in) {putAll(new Yaml().load(in));}

	public String getString(String path) {return Objects.toString(get(path), null);}

	public FileConfiguration options() {return this;}

	/**
	 * Does nothing here, while Bukkit stores this option.
	 */
	public void copyDefaults(boolean copy) {}
}
