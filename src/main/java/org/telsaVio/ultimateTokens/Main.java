/*
 * Plugin entry point. onEnable stores the instance in the static plugin field that
 * InventoryManager uses to read the config, creates the data folder, sets up PlayerTokensData,
 * registers listeners and commands, and writes the default config.
 */
package org.telsaVio.ultimateTokens;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.telsaVio.ultimateTokens.Commands.AdminCommands;
import org.telsaVio.ultimateTokens.Commands.TokenCommand;
import org.telsaVio.ultimateTokens.Events.Detonation;
import org.telsaVio.ultimateTokens.Events.Escapist;
import org.telsaVio.ultimateTokens.Events.FirstJoin;
import org.telsaVio.ultimateTokens.Events.Mining;
import org.telsaVio.ultimateTokens.Settings.PlayerTokensData;

public class Main extends JavaPlugin{
	
	
	/**
	 * Read once when the plugin object is constructed and reused in every startup log line.
	 */
	public String GETVERSION = Bukkit.getBukkitVersion();
	public static Main plugin;
	
	ConsoleCommandSender msg = Bukkit.getConsoleSender();
	
	@Override
	public void onEnable() {
		// Must run before anything reads Main.plugin, including the PlayerTokensData setup that
		// receives it.
		plugin = this;
		msg.sendMessage("[UltimateTokens] Plugin Loading using: " + GETVERSION + "...");
		msg.sendMessage("[UltimateTokens] GUI'S loading.... using: " + GETVERSION + "...");
		msg.sendMessage("[UltimateTokens] Loading EnchantMents using: " + GETVERSION + "...");
		msg.sendMessage("[UltimateTokens] Plugin Enabled using: " + GETVERSION + "!");
		getDataFolder().mkdirs();
		PlayerTokensData.getHook().setup(plugin);
		registerEvents();
		registerCommands();
		registerConfig();
	}
	
	@Override
	public void onDisable() {
		// After disable, Main.plugin is null, so static code that reads it would fail.
		plugin = null;
		msg.sendMessage("[UltimateTokens] Tokens disabiling...");
		msg.sendMessage("[UltimateTokens] Saving Envrimoment...");
		msg.sendMessage("[UltimateTokens] Plugin Disabled!");
	}
	
public void registerConfig() {
		
		// Fills keys missing from config.yml with the bundled defaults, and saveConfig then writes
		// the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void registerEvents() {
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new InventoryManager(), this);
		pm.registerEvents(new Escapist(), this);
		pm.registerEvents(new Detonation(), this);
		pm.registerEvents(new Mining(), this);
		pm.registerEvents(new FirstJoin(), this);
		
	}
	
	public void registerCommands() {
		
		// These names must be declared in plugin.yml, because getCommand returns null for names
		// that aren't.
		getCommand("te").setExecutor(new TokenCommand());
		getCommand("admintokens").setExecutor(new AdminCommands());
	
	}
}
