// Stand-in for Bukkit's CommandSender, and the console: prints and keeps what it is sent; see README.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {

	protected String name;
	public List<String> log = new CopyOnWriteArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		print(name + " < " + message);
	}

	protected void print(String line) {
		System.out.println(line);
		log.add(line);
	}
}
