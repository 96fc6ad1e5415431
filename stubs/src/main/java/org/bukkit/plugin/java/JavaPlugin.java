// Stands in for Bukkit's JavaPlugin: plugin.yml and config.yml from the jar, data in plugins/<name>/ under the server's folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	FileConfiguration description = resource("plugin.yml");
	File dataFolder = new File(Bukkit.folder, "plugins/" + description.getString("name"));
	FileConfiguration config;

	FileConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.setDefaults(resource("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.out.println("Could not save config.yml: " + e);
		}
	}

	public PluginCommand getCommand(String name) {
		if (description.get("commands." + name) == null) {
			return null;
		}
		// Each call makes and registers a new command in place of any earlier one, whereas Bukkit
		// returns the command it registered when loading the plugin.
		PluginCommand command = new PluginCommand(name, description.getString("commands." + name + ".usage"));
		Bukkit.commands.put(name, command);
		return command;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
