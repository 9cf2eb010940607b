// Stand-in for Bukkit's Bukkit: the console server's state, set by StandInServer; see README.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	public static File pluginsFolder = new File("plugins");
	public static List<World> worlds;
	public static Map<String, Player> players;
	public static PluginManager pluginManager;
	public static Timer scheduler;

	public static List<World> getWorlds() {
		return worlds;
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
