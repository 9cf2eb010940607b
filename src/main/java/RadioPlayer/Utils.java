/*
 * Shows the current song name to a player through the optional ActionBarAPI and TitleAPI plugins.
 * Each one is used only when that plugin is installed and enabled and its flag is on in the
 * config. Both methods strip a .midi or .mid extension and put the name into %sound% of the
 * coloured message templates.
 */
package RadioPlayer;

import ActionBarAPI.ActionBar;

import NoteSoundAPI.NoteSound;

import TitleAPI.Title;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Utils {
	
	public static void sendActionBar(Player player, NoteSound noteSound) {
		
		if(Bukkit.getPluginManager().getPlugin("ActionBarAPI") != null && Main.getInstance().isActionBarEnabled()) {
			
			// A plugin that is installed but disabled is skipped without sending anything.
			if(!Bukkit.getPluginManager().getPlugin("ActionBarAPI").isEnabled())
				return;
		
			ActionBar actionBar = new ActionBar();
			
			String sound = noteSound.getMidiFile().getName();
			// Both checks run in order: "song.midi" loses 5 characters to become "song", and
			// "a.mid.midi" becomes "a.mid", then "a".
			if(sound.endsWith(".midi"))
				sound = sound.substring(0, sound.length() - 5);
			if(sound.endsWith(".mid"))
				sound = sound.substring(0, sound.length() - 4);
			
			actionBar.setMessage(Main.getInstance().getMessage("ActionBarMessage")
					.replace("%sound%", sound));
			actionBar.send(player);
			
		}
	}
	
	public static void sendTitle(Player player, NoteSound noteSound) {
		
		if(Bukkit.getPluginManager().getPlugin("TitleAPI") != null && Main.getInstance().isTitleEnabled()) {
			
			if(!Bukkit.getPluginManager().getPlugin("TitleAPI").isEnabled())
				return;
		
			Title title = new Title();
					
			
			String sound = noteSound.getMidiFile().getName();
			if(sound.endsWith(".midi"))
				sound = sound.substring(0, sound.length() - 5);
			if(sound.endsWith(".mid"))
				sound = sound.substring(0, sound.length() - 4);
			
			// The stripped name fills %sound% in both the title and the subtitle template, so
			// either line can show it.
			title.setTitle(Main.getInstance().getMessage("TitleMessage")
			.replace("%sound%", sound));
			title.setSubTitle(Main.getInstance().getMessage("SubTitleMessage")
					.replace("%sound%", sound));
			title.sendTitle(player);
			title.sendSubTitle(player);
		}
		
	}
	
}
