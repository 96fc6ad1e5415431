// Stands in for the Minecraft server: loads the plug-in that plugin.yml names and plays the server's part, a console line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	static final String HINT = "Lines: join <name> | op <name> | perm <name> <node> | [<name>] /<command> [args] | <name> give <slot> <MATERIAL> | <name> hold <slot> | <name> click <slot> | <name> inv | <name> break <x> <y> <z> | stop";
	public World world = new World();
	/** Who has joined before, kept in the folder across starts as the server keeps player data. */
	Set<String> joined = new HashSet<>();
	File played;
	JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		console.stop();
	}

	public Console(File folder) throws ReflectiveOperationException, IOException {
		Bukkit.folder = folder;
		played = new File(folder, "played.txt");
		if (played.exists()) {
			joined.addAll(Files.readAllLines(played.toPath()));
		}
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.pluginManager = new PluginManager();
		String main = YamlConfiguration.loadConfiguration(new InputStreamReader(Console.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)).getString("main");
		// Only onEnable is called here, on a plain newInstance; a Bukkit server loads the plug-in
		// through its own class loader and calls onLoad before onEnable.
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.onEnable();
	}

	public void stop() throws IOException {
		plugin.onDisable();
		Files.write(played.toPath(), joined);
	}

	public static void list(Inventory inventory) {
		ItemStack[] items = inventory.getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && !(items[slot].getType() == Material.STAINED_GLASS_PANE && items[slot].getDurability() == 7)) {
				System.out.println("  " + slot + ": " + items[slot]);
			}
		}
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		for (Player player : Bukkit.players.values()) {
			player.shown = null;
		}
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1]);
				player.playedBefore = !joined.add(words[1]);
				Bukkit.players.put(words[1], player);
				System.out.println(words[1] + " joined the game");
				Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
				return;
			}
			if (words[0].startsWith("/")) {
				dispatch(Bukkit.console, words);
				return;
			}
			Player player = Objects.requireNonNull(Bukkit.players.get(words[words[0].equals("op") || words[0].equals("perm") ? 1 : 0]));
			if (words[0].equals("op")) {
				player.op = true;
			}
			else if (words[0].equals("perm")) {
				player.permissions.add(words[2]);
			}
			else if (words[1].startsWith("/")) {
				dispatch(player, Arrays.copyOfRange(words, 1, words.length));
			}
			else if (words[1].equals("give")) {
				player.getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
			}
			else if (words[1].equals("hold")) {
				PlayerItemHeldEvent event = new PlayerItemHeldEvent(player, player.getInventory().getHeldItemSlot(), Integer.parseInt(words[2]));
				Bukkit.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					player.getInventory().setHeldItemSlot(event.getNewSlot());
				}
			}
			else if (words[1].equals("click")) {
				Inventory menu = Objects.requireNonNull(player.open);
				int slot = Integer.parseInt(words[2]);
				InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
				Bukkit.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					// An uncancelled click only empties the slot here; on a server the item would
					// move onto the player's cursor.
					menu.setItem(slot, null);
				}
			}
			else if (words[1].equals("inv")) {
				list(player.getInventory());
			}
			else if (words[1].equals("break")) {
				Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
				BlockBreakEvent event = new BlockBreakEvent(block, player);
				Bukkit.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					block.breakNaturally();
				}
			}
			else {
				throw new IllegalArgumentException(line);
			}
		} catch (RuntimeException e) {
			System.out.println(HINT);
		}
	}

	void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = Bukkit.commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				// The usage goes out as written here; Bukkit first replaces <command> in it with
				// the typed label and sends nothing for an empty usage.
				sender.sendMessage(command.getUsage());
			}
		} catch (RuntimeException e) {
			System.out.println("Command /" + label + " failed: " + e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}
}
