// Stand-in for Bukkit's PluginCommand; see README.
package org.bukkit.command;

public class Command {

	private String name;
	public CommandExecutor executor;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * A null executor stays null here, while Bukkit's PluginCommand falls back to the owning
	 * plug-in.
	 */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
