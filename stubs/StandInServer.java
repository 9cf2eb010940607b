// Stand-in for the Minecraft server and its console: loads the plug-in, then reads player lines; see README.
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static JavaPlugin plugin;
	public static CommandSender console;

	public static void main(String[] args) throws Exception {
		start(args);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())
			line(in.nextLine());
		stop();
		System.exit(0);
	}

	public static void start(String... worlds) throws ReflectiveOperationException {
		if(plugin != null)
			stop();
		Bukkit.worlds = new ArrayList<World>();
		for(String world : worlds)
			Bukkit.worlds.add(new World(world));
		Bukkit.players = new LinkedHashMap<String, Player>();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.pluginManager.plugins.put("ActionBarAPI", new Plugin());
		Bukkit.pluginManager.plugins.put("TitleAPI", new Plugin());
		Bukkit.scheduler = new Timer(true);
		console = new CommandSender("console");
		String main = new Yaml().<Map<String, String>>load(StandInServer.class.getResourceAsStream("/plugin.yml")).get("main");
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void stop() {
		plugin.onDisable();
		Bukkit.pluginManager.listeners.clear();
		Bukkit.scheduler.cancel();
	}

	public static CommandSender sender(String name) {
		return name.equals("console") ? console : Bukkit.players.get(name);
	}

	public static void line(String line) {
		String[] words = line.trim().split(" +");
		if(words.length < 2)
			return;
		Player player = Bukkit.players.get(words[0]);
		CommandSender sender = sender(words[0]);
		if(words[1].equals("join") && words.length == 3) {
			boolean joins = player == null;
			if(joins)
				Bukkit.players.put(words[0], player = new Player(words[0]));
			player.world = new World(words[2]);
			Bukkit.pluginManager.callEvent(joins ? new PlayerJoinEvent(player) : new PlayerChangedWorldEvent(player));
		} else if(player != null && words[1].matches("quit|kick")) {
			Bukkit.pluginManager.callEvent(words[1].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
			Bukkit.players.remove(words[0]);
		} else if(player != null && words[1].equals("op")) {
			player.op = true;
		} else if(sender != null && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			Command command = plugin.getCommand(label);
			// A false return echoes only /label and ignores any usage in plugin.yml, which Bukkit
			// would send instead.
			if(command == null)
				sender.sendMessage("Unknown command");
			else if(!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length)))
				sender.sendMessage("/" + label);
		}
	}
}
