// Stands in for Bukkit's static access to the server: one plain server, set up by the Console.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static File folder = new File(".");
	public static Map<String, Player> players = new LinkedHashMap<>();
	public static Map<String, PluginCommand> commands = new LinkedHashMap<>();
	static PluginManager pluginManager = new PluginManager();
	static ConsoleCommandSender console = new ConsoleCommandSender();

	public static String getBukkitVersion() {
		// Fixed here; on a Bukkit server this gives the running server's version.
		return "1.12.2-R0.1-SNAPSHOT";
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The owner is ignored here; Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static Player getPlayer(String name) {
		return players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
