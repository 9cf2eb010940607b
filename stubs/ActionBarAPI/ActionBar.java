// Replaces the ActionBarAPI plug-in's ActionBar: the message is shown as an "[action bar]" line; see README.
package ActionBarAPI;

import org.bukkit.entity.Player;

public class ActionBar {

	private String message;

	public void setMessage(String message) {
		this.message = message;
	}

	public void send(Player player) {
		player.sendMessage("[action bar] " + message);
	}
}
