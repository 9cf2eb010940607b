/*
 * Handles the radioplayer command for players who hold the radioplayer.* permission. With no
 * arguments it sends the usage message, and with "toggle" it flips the player's radio through the
 * PlayerHandler and reports the new state.
 */
package RadioPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get false, and so do players without the
		// permission.
		if(!(sender instanceof Player))
			return false;
		
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("radioplayer")) {
			
			if(!player.hasPermission("radioplayer.*"))
				return false;
			
			if(args.length == 0) {
				player.sendMessage(Main.getInstance().getMessage("ToggleRadio"));
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("toggle")) {
				boolean toggled = Main.getInstance().getPlayerHandler().toggleSound(player); 
				if(toggled)
					player.sendMessage(Main.getInstance().getMessage("ToggleOn"));
				else	
					player.sendMessage(Main.getInstance().getMessage("ToggleOff"));
			}
			
		}
		
		// Any other argument count or word is ignored silently and still counts as handled.
		return true;
	}
}
