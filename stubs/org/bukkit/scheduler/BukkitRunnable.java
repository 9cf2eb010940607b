// Stand-in for Bukkit's BukkitRunnable: runs on a timer thread; see README.
package org.bukkit.scheduler;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/**
	 * Unlike Bukkit, no task is returned and a second schedule is allowed.
	 */
	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.scheduler.schedule(new TimerTask() {
			public void run() {
				BukkitRunnable.this.run();
			}
		}, delay * 50); // 50 ms a tick
	}
}
