// Stand-in for Bukkit's Listener; see README.
package org.bukkit.event;

public interface Listener {
}
