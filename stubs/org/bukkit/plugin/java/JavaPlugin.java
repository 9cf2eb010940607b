// Stand-in for Bukkit's JavaPlugin: reads plugin.yml, keeps config.yml; see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin extends Plugin {

	private File dataFolder;
	private Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(Bukkit.pluginsFolder, (String) description.get("name"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put((String) name, new Command((String) name));
	}

	public void onEnable() {}

	public void onDisable() {}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if(config == null)
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	/**
	 * This only drops the cache, so the next getConfig rereads the file. Bukkit reloads at once
	 * and attaches the jar's config.yml defaults.
	 */
	public void reloadConfig() {
		config = null;
	}
}
