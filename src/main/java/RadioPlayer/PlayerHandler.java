/*
 * Plays one shared NoteSound to the players in enabled worlds and queues the next MIDI file from
 * Main when a track stops. Listeners keep the set of listeners in step on join, quit, kick and
 * world change. toggledPlayers holds players who switched the radio off, so a world change does
 * not add them back. The constructor adds players already online and starts the first track 20
 * ticks (one second) later. After that, each STOP event pulls the next file and each START event
 * shows the song name through Utils.
 */
package RadioPlayer;

import NoteSoundAPI.NoteSound;
import NoteSoundAPI.NoteSoundUpdateEvent;
import NoteSoundAPI.NoteState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerHandler implements Listener{

	private NoteSound noteSound;
	
	/**
	 * Players who have turned their radio off; kept separately from the NoteSound's own player
	 * set.
	 */
	private List<Player> toggledPlayers;
	
	public PlayerHandler() {
		
		noteSound = new NoteSound();
		toggledPlayers = new ArrayList<Player>();
		
		noteSound.setTempo(1);
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			World world = player.getWorld();
			if(Main.getInstance().getActiveWorlds().contains(world.getName()))
				noteSound.addPlayer(player);
		}
		
		new BukkitRunnable() {
			public void run() {
				updateSound(noteSound);
			}
		}.runTaskLater(Main.getInstance(), 20L);
	}
	
	@EventHandler
	public void connectRadio(PlayerJoinEvent e) {
		Player player = e.getPlayer();
			
		World world = player.getWorld();
		
		if(Main.getInstance().getActiveWorlds().contains(world.getName())) 
			noteSound.addPlayer(player);
	}
	
	@EventHandler
	public void disconnectRadio(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		
		noteSound.removePlayer(player);
	}
	
	@EventHandler
	public void disconnectRadio(PlayerKickEvent e) {
		Player player = e.getPlayer();
		
		noteSound.removePlayer(player);
	}
	
	@EventHandler
	public void changeWorld(PlayerChangedWorldEvent e) {
		Player player = e.getPlayer();
		
		World world = player.getWorld();
		
		// The player is removed every time, then added back only if the new world is enabled and
		// they have not toggled the radio off.
		noteSound.removePlayer(player);
		
		if(Main.getInstance().getActiveWorlds().contains(world.getName()) && !toggledPlayers.contains(player))
			noteSound.addPlayer(player);
		
	}
	
	@EventHandler
	public void radioStateChange(NoteSoundUpdateEvent e) {
		
		if(e.getNoteState() == NoteState.STOP) {
			// A finished track immediately triggers the next one, which keeps the playlist
			// cycling.
			updateSound(e.getNoteSound());
		}
		
		if(e.getNoteState() == NoteState.START) {
			
			for(Player player : e.getNoteSound().getPlayers()) {
				
				Utils.sendActionBar(player, e.getNoteSound());
				
				Utils.sendTitle(player, e.getNoteSound());
			}
			
		}
		
	}
	
	/**
	 * When the folder is empty, this reschedules itself every 20 ticks until a file appears and
	 * playback can start.
	 */
	private void updateSound(NoteSound noteSound) {
		File queuedFile = Main.getInstance().getQueuedFile();
		if(queuedFile != null) {
			noteSound.setMidiFile(queuedFile);
			noteSound.play();
		} else
			new BukkitRunnable() {
				public void run() {
					updateSound(noteSound);
				}
			}.runTaskLater(Main.getInstance(), 20L);
	}
	
	/**
	 * Returns the new state, where true means the radio is now on. A player who toggles on in a
	 * disabled world gets true but is not added until they move to an enabled world.
	 */
	public boolean toggleSound(Player player) {
		
		if(toggledPlayers.contains(player)) {
			toggledPlayers.remove(player);
			if(Main.getInstance().getActiveWorlds().contains(player.getWorld().getName()))
				noteSound.addPlayer(player);
			return true;
		} else {
			toggledPlayers.add(player);
			noteSound.removePlayer(player);
			return false;
		}
		
	}
	
}
