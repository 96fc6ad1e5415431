// Stands in for Bukkit's Command: a command's name and its usage from plugin.yml.
package org.bukkit.command;

public class Command {
	String name;
	String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
