// Stands in for Bukkit's PluginCommand: a command of plugin.yml and the executor that runs it.
package org.bukkit.command;

public class PluginCommand extends Command {
	CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until set here; Bukkit's defaults to the owning plugin.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
