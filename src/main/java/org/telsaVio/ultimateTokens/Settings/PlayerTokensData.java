/*
 * Keeps PlayerTokensData.yml in the plugin data folder, which holds player token balances, and
 * shares it through the static hook instance. setup must run first to create and load the file,
 * since both fields are null before it. After that, getData hands out the loaded configuration,
 * saveData writes it back and reloadData re-reads it from disk.
 */
package org.telsaVio.ultimateTokens.Settings;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class PlayerTokensData {
	public static PlayerTokensData hook = new PlayerTokensData();
	
	public static PlayerTokensData getHook() {
		return hook;
	}
	
	FileConfiguration PlayerDataFile;
	File PlayerData;
	
	public void setup(Plugin p) {
		Bukkit.getConsoleSender().sendMessage("Loading Players Token Config...");
		PlayerData = new File(p.getDataFolder(), "PlayerTokensData.yml");
		
		if (!PlayerData.exists()) {
			try {
				PlayerData.createNewFile();
				PlayerDataFile = YamlConfiguration.loadConfiguration(PlayerData);
				saveData();
			} catch (IOException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage("[Tokens] Can't create Players Data!");
			}
		}
		// The file is loaded again here, so it is read both when it already existed and when it
		// was just created.
		PlayerDataFile = YamlConfiguration.loadConfiguration(PlayerData);
		PlayerDataFile.options().copyDefaults(true);
		saveData();
	}
	
	public FileConfiguration getData() {
		return PlayerDataFile;
	}
	
	public void saveData() {
		try {
			PlayerDataFile.save(PlayerData);
		} catch (IOException e) {
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[Tokens] Can't save Players Data!");
		}
	}
	
	/**
	 * Any in-memory change not yet saved is lost, since the configuration is replaced by the
	 * file's contents.
	 */
	public void reloadData() {
		PlayerDataFile = YamlConfiguration.loadConfiguration(PlayerData);
	}
}
