/*
 * Plugin entry point: on enable it writes the config defaults and reads back the prefix, feature
 * flags, enabled worlds and message templates, then registers the command executor and the
 * PlayerHandler listener. Other classes reach it through the static instance, so that field must
 * be set before anything calls getInstance. Tracks are the files in the MidiFiles data folder,
 * handed out round-robin by getQueuedFile. Each time, the index of the file just handed out is
 * saved to LastSoundId, so after a restart playback resumes from that file.
 */
package RadioPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
	
	private String prefix;
	
	private List<String> activeWorlds;
	
	private List<File> midiList;
	private File midiFolder;
	
	/**
	 * Index of the next file getQueuedFile will return; it may run past the end of the list and
	 * wraps to 0 there.
	 */
	private int midiId;
	/**
	 * Index of the file most recently returned, mirrored in the config key LastSoundId.
	 */
	private int lastSoundId;
	
	private Map<String, String> messages;
	
	private boolean actionBarEnabled;
	private boolean titleEnabled;
	
	private PlayerHandler playerHandler;
	
	public void onEnable() {
		// Must come first: the PlayerHandler constructor calls getInstance and reads activeWorlds,
		// which loadConfig fills just before it.
		instance = this;
		loadConfig();
		getCommand("radioplayer").setExecutor(new Commands());
		// The handler is stored as it is registered, so Commands can reach the same instance
		// through getPlayerHandler.
		Bukkit.getPluginManager().registerEvents(playerHandler = new PlayerHandler(),this);
	}
	
	public void onDisable() {}
	
	public static Main getInstance() {
		return instance;
	}
	
	private void loadConfig(){	
		getConfig().options().copyDefaults(true);
		
		// The EnabledWorlds default holds every world loaded at enable time; it only takes effect
		// when the config has no such key.
		List<String> worlds = new ArrayList<String>(); 
		
		for(World world : Bukkit.getWorlds()) {
			worlds.add(world.getName());
		}
		
		getConfig().addDefault("Prefix", "&7[&9RadioPlayer&7]");
		
		getConfig().addDefault("LoadedAPI.ActionBarAPI.Enabled", false);
		getConfig().addDefault("LoadedAPI.ActionBarAPI.Message", "&eNow playing &f%sound%");
		
		getConfig().addDefault("LoadedAPI.TitleAPI.Enabled", false);
		getConfig().addDefault("LoadedAPI.TitleAPI.TitleMessage", "&eNow playing");
		getConfig().addDefault("LoadedAPI.TitleAPI.SubTitleMessage", "&f%sound%");
		
		getConfig().addDefault("LastSoundId", 0);
		
		getConfig().addDefault("EnabledWorlds", worlds);
			
		getConfig().addDefault("Messages.ToggleRadio", "%prefix% /radioplayer toggle &8| &9Toggle your Radio On/Off");
		getConfig().addDefault("Messages.ToggleOn", "%prefix% Your Radio Player has been toggled on");
		getConfig().addDefault("Messages.ToggleOff", "%prefix% Your Radio Player has been toggled off");
		
		// Saving writes any missing defaults to disk, and reloading rereads the file so the
		// getters below see it.
		saveConfig();
		reloadConfig();
		
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
		
		actionBarEnabled = getConfig().getBoolean("LoadedAPI.ActionBarAPI.Enabled");
		titleEnabled = getConfig().getBoolean("LoadedAPI.TitleAPI.Enabled");
		
		lastSoundId = getConfig().getInt("LastSoundId");
		
		activeWorlds = getConfig().getStringList("EnabledWorlds");
		
		midiFolder = new File(getDataFolder(),"MidiFiles");
		if(!midiFolder.exists())
			midiFolder.mkdir();
		
		messages = new HashMap<String, String>();
		
		messages.put("ActionBarMessage", getConfig().getString("LoadedAPI.ActionBarAPI.Message"));
		
		messages.put("TitleMessage", getConfig().getString("LoadedAPI.TitleAPI.TitleMessage"));
		messages.put("SubTitleMessage", getConfig().getString("LoadedAPI.TitleAPI.SubTitleMessage"));
		
		messages.put("ToggleRadio", getConfig().getString("Messages.ToggleRadio"));
		messages.put("ToggleOn", getConfig().getString("Messages.ToggleOn"));
		messages.put("ToggleOff", getConfig().getString("Messages.ToggleOff"));
		
		filterFiles();
		
		// Starting at the saved index means the first getQueuedFile call replays it: with
		// LastSoundId 2, the calls return files 2, then 3.
		midiId = lastSoundId;
	}
	
	private void filterFiles() {
		// Every entry in the folder is listed, with no extension check, in whatever order
		// File.listFiles gives.
		midiList = Arrays.asList(midiFolder.listFiles());
		// If files were removed and the saved index is now out of range, both indices restart at
		// the first file.
		if(lastSoundId >= midiList.size()) {
			lastSoundId = 0;
			midiId = 0;
		}
	}
	
	public File getQueuedFile() {
		
		// The folder is listed again on each call, so files added or removed while the server runs
		// are picked up.
		filterFiles();
		
		if(midiList.isEmpty())
			return null;
		
		// Wraps around: with 3 files, a midiId of 3 becomes 0.
		if(midiList.size() <= midiId)
			midiId = 0;
		
		File midiFile = midiList.get(midiId);
		
		lastSoundId = midiId;
		midiId++;
		
		// The saved index is written to disk on every track change.
		getConfig().set("LastSoundId", lastSoundId);
		saveConfig();
		reloadConfig();
		
		return midiFile;
	}
	
	public List<String> getActiveWorlds(){
		return activeWorlds;
	}
	
	public String getMessage(String path) {
		// Colour codes are translated first, then %prefix% is replaced with the prefix, which has
		// already been translated.
		return ChatColor.translateAlternateColorCodes('&', messages.get(path)).replace("%prefix%", prefix);
	}
	
	public boolean isActionBarEnabled() {
		return actionBarEnabled;
	}
	
	public boolean isTitleEnabled() {
		return titleEnabled;
	}
	
	public PlayerHandler getPlayerHandler() {
		return playerHandler;
	}
}
