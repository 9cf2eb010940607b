// Stand-in for Bukkit's Plugin: installed is enabled; see README.
package org.bukkit.plugin;

public class Plugin {

	public boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}
}
