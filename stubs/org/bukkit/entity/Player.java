// Stand-in for Bukkit's Player: prints and keeps what it hears; see README.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public World world;
	public boolean op;

	public Player(String name) {
		super(name);
	}

	public World getWorld() {
		return world;
	}

	// Permissions no plug-in declares are for operators.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void playSound(String sound, float volume, float pitch) {
		print(name + " hears " + sound + " " + pitch);
	}
}
