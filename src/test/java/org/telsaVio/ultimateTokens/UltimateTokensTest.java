/*
 * Drives the plug-in end to end through Console, which enables it from plugin.yml on the first run
 * call and then turns each text line into a join, permission, command, held-slot, menu-click or
 * block-break event. JUnit makes a new test instance per method, so every test starts with console
 * null and an empty temporary folder where config.yml, PlayerTokensData.yml and played.txt are
 * written. Setting console back to null after a stop makes the next run enable the plug-in again
 * over the same files, which is how the tests check what survives a restart. Assertions read the
 * captured console text with colour codes stripped, the players' items, TokensEconomy balances and
 * the data file reloaded from disk.
 */
package org.telsaVio.ultimateTokens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.telsaVio.ultimateTokens.TokensEconomy.TokensEconomy;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in as the stand-in server loads it, typing console lines and reading what the
 * console, the players, their items and the data files show.
 */
class UltimateTokensTest {
	/**
	 * Console points Bukkit.folder here, and file() looks for the plug-in's own files under
	 * plugins/UltimateTokens inside it.
	 */
	@TempDir
	File folder;
	/**
	 * Each new Console clears Bukkit's players and commands and builds a fresh PluginManager, so
	 * nulling this field gives a restart with no one online but the same folder on disk.
	 */
	Console console;

	/** Runs the lines ("stop" disables), starting the server first if needed; returns the console output without colours. */
	String run(String... lines) throws Exception {
		// Console, Player and ConsoleCommandSender all print with System.out, so swapping it, with
		// autoflush on, captures everything a line causes.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			// Starting here means run() with no lines only enables the plug-in, so its output is
			// just the enable banner.
			if (console == null) {
				console = new Console(folder);
			}
			for (String line : lines) {
				// Console.run does not know "stop": it would look up a player named "stop", fail
				// the null check and print the line hint instead of disabling.
				if (line.equals("stop")) {
					console.stop();
				}
				else {
					console.run(line);
				}
			}
		} finally {
			// Restored in finally so a failing constructor or line does not leave later output
			// captured.
			System.setOut(out);
		}
		// Strips the § colour codes, so a balance message compares as plain "[Steve] [Tokens] You
		// have 42 tokens.".
		return ChatColor.stripColor(bytes.toString("UTF-8"));
	}

	/** Steve, an operator, buys the enchant at that shop slot for the diamond pickaxe in his slot 0. */
	String buy(int shopSlot) throws Exception {
		// Slot 15 of the Tokens menu opens the Token Shop, where slot 11 is Escapist, 13
		// Detonation and 15 Mining; 15000 tokens are enough for any one of them.
		return run("join Steve", "op Steve", "Steve give 0 DIAMOND_PICKAXE", "Steve /admintokens give Steve 15000", "Steve /te", "Steve click 15", "Steve click " + shopSlot);
	}

	File file(String name) {
		return new File(folder, "plugins/UltimateTokens/" + name);
	}

	/**
	 * Reloads from disk on each call, so it shows only what the plug-in has saved, not its
	 * in-memory state.
	 */
	FileConfiguration data() {
		return YamlConfiguration.loadConfiguration(file("PlayerTokensData.yml"));
	}

	/**
	 * Parsing into plain maps and lists lets the config comparison ignore layout and YAML
	 * comments; the try closes the stream.
	 */
	Object yaml(InputStream in) throws Exception {
		try (InputStream stream = in) {
			return new Yaml().load(stream);
		}
	}

	@Test
	void enableWritesConfigAndDataAndASecondStartKeepsBalances() throws Exception {
		String enable = run();
		assertTrue(enable.startsWith("[UltimateTokens] Plugin Loading using: " + Bukkit.getBukkitVersion() + "..."));
		assertFalse(enable.contains("Can't create"), enable);
		// The written config.yml must parse to the same data as the config.yml bundled as a
		// resource.
		assertEquals(yaml(getClass().getResourceAsStream("/config.yml")), yaml(new FileInputStream(file("config.yml"))));
		assertTrue(file("PlayerTokensData.yml").exists());
		run("join Steve", "op Steve", "Steve /admintokens give Steve 700");
		assertTrue(run("stop").endsWith("Tokens disabiling...\n[UltimateTokens] Saving Envrimoment...\n[UltimateTokens] Plugin Disabled!\n"));
		// The next run builds a new Console, so the 700 shown after the restart must come from
		// PlayerTokensData.yml.
		console = null;
		assertTrue(run("join Steve", "op Steve", "Steve /te", "Steve click 11").contains("[Steve] [Tokens] You have 700 tokens."));
	}

	@Test
	void teOpensTheTokensMenuForPermittedPlayersOnly() throws Exception {
		// Steve has token.normal, Op is operator, Alex has neither; "Steve /te now" has one
		// argument too many, and the bare "/te" comes from the console sender.
		String out = run("join Steve", "perm Steve token.normal", "join Op", "op Op", "join Alex", "Steve /te", "Op /te", "Alex /te", "Steve /te now", "/te");
		String menu = " opens menu Tokens\n  11: PAPER Your balance\n  13: BARRIER Close\n  15: ENCHANTED_BOOK Enchant shop\n";
		// Console.list leaves out gray panes (durability 7), so only the three buttons appear in
		// the printed menu.
		assertTrue(out.contains("[Steve]" + menu + "[Op]" + menu + "[Alex] [Tokens] You do not have permission to do this!\n"), out);
		// Every slot of the 27 other than the three buttons must be that gray filler pane.
		for (int slot = 0; slot < 27; slot++) {
			ItemStack item = InventoryManager.inv1.getItem(slot);
			assertTrue(slot == 11 || slot == 13 || slot == 15 || item.getType() == Material.STAINED_GLASS_PANE && item.getDurability() == 7);
		}
		// The final "/te" is the plugin.yml usage that Console.dispatch sends after the executor
		// refuses the console and returns false.
		assertTrue(out.endsWith("[Steve] [Tokens] The right command is: /te\n[Tokens] Only Players can do this!\n/te\n"), out);
	}

	@Test
	void tokensMenuShowsTheBalanceClosesAndOpensTheShop() throws Exception {
		// Click 0 hits a filler pane and leaves the menu open; otherwise click 11 would fail the
		// open-menu check and print the hint, not close the menu and report 42.
		String out = run("join Steve", "op Steve", "Steve /admintokens give Steve 42", "Steve /te", "Steve click 0", "Steve click 11");
		assertTrue(out.endsWith("[Steve] closes menu Tokens\n[Steve] [Tokens] You have 42 tokens.\n"), out);
		assertTrue(run("Steve /te", "Steve click 13").endsWith("[Steve] closes menu Tokens\n"));
		out = run("Steve /te", "Steve click 15", "Steve click 0");
		assertTrue(out.contains("[Steve] opens menu Token Shop\n  11: ENCHANTED_BOOK Escapist"), out);
		// Console empties any slot whose click is not cancelled, so these items still being there
		// shows the menu clicks were cancelled.
		for (int slot : new int[] {0, 11, 13, 15}) {
			assertTrue(InventoryManager.inv1.getItem(slot) != null && InventoryManager.inv.getItem(slot) != null);
		}
	}

	@Test
	void shopSellsEachEnchantOnceForItsPrice() throws Exception {
		// Mining, then Escapist, Detonation and Escapist again. 15000 + 20000 = 35000 given and
		// 5000 left, so the three enchants cost 30000 together and the refused repeat costs
		// nothing.
		String out = buy(15) + run("Steve /admintokens give Steve 20000", "Steve click 11", "Steve click 13", "Steve click 11");
		assertTrue(out.contains("Mining I was added") && out.contains("Escapist I was added") && out.contains("Detonation I was added"), out);
		assertTrue(out.endsWith("[Steve] [Tokens] Your pickaxe already has this enchant!\n"));
		Player steve = Bukkit.getPlayer("Steve");
		ItemStack pick = steve.getInventory().getItem(0);
		assertEquals(Arrays.asList(ChatColor.GRAY + "Mining I", ChatColor.GRAY + "Escapist I", ChatColor.GRAY + "Detonation I"), pick.getItemMeta().getLore());
		// Buying also puts ARROW_INFINITE at level 1 on the pickaxe.
		assertEquals(1, pick.getEnchantments().get(Enchantment.ARROW_INFINITE));
		assertEquals(5000, TokensEconomy.getTokens(steve));
	}

	@Test
	void shopRefusesAMissingPickaxeAndTooFewTokens() throws Exception {
		// With STONE in slot 0 the Detonation click is refused for the item; once a diamond
		// pickaxe is there, 9999 tokens are refused as too few.
		String out = run("join Steve", "op Steve", "Steve give 0 STONE", "Steve /admintokens give Steve 9999", "Steve /te", "Steve click 15", "Steve click 13", "Steve give 0 DIAMOND_PICKAXE", "Steve click 13");
		assertTrue(out.endsWith("[Steve] [Tokens] Put a diamond pickaxe in the first slot of your inventory!\n[Steve] [Tokens] You do not have enough tokens!\n"), out);
		// Null lore shows neither refusal touched the pickaxe, and the balance check shows nothing
		// was taken.
		assertNull(Bukkit.getPlayer("Steve").getInventory().getItem(0).getItemMeta().getLore());
		assertEquals(9999, TokensEconomy.getTokens(Bukkit.getPlayer("Steve")));
	}

	@Test
	void adminGiveAddsToTheTargetAndTellsBoth() throws Exception {
		String out = run("join Steve", "op Steve", "join Alex", "perm Alex token.admin", "Steve /admintokens give Alex 250", "Alex /admintokens give Alex 50");
		assertTrue(out.contains("[Steve] [Tokens] You gave 250 tokens to Alex.\n[Alex] [Tokens] Steve gave you 250 tokens.\n[Alex] [Tokens] You gave 50"), out);
		assertEquals(300, TokensEconomy.getTokens(Bukkit.getPlayer("Alex")));
	}

	@Test
	void adminCommandRefusesWithoutPermissionAndOnBadInput() throws Exception {
		// "take" is not a subcommand, so it gets the usage text; Nobody never joined, so is not
		// online.
		String out = run("join Steve", "perm Steve token.normal", "join Op", "op Op", "Steve /admintokens give Steve 5", "Op /admintokens take Steve 5", "Op /admintokens give Nobody 5", "/admintokens give Op 5");
		assertTrue(out.endsWith("[Steve] [Tokens] You do not have permission to do this!\n[Op] [Tokens] The right command is: /adminTokens give <Player> <Amount>\n[Op] [Tokens] Player not online!\n[Tokens] Only Players can do this!\n"), out);
		// A sum of 0 shows that none of the four attempts added tokens to anyone.
		assertEquals(0, TokensEconomy.getTokens(Bukkit.getPlayer("Steve")) + TokensEconomy.getTokens(Bukkit.getPlayer("Op")));
	}

	@Test
	void adminGiveallGivesEveryOnlinePlayer() throws Exception {
		run("join Steve", "op Steve", "join Alex", "Steve /admintokens giveall 10");
		assertEquals(10, TokensEconomy.getTokens(Bukkit.getPlayer("Steve")));
		assertEquals(10, TokensEconomy.getTokens(Bukkit.getPlayer("Alex")));
	}

	@Test
	void escapistGivesSpeedAndHasteWhileItsPickaxeIsHeld() throws Exception {
		buy(11);
		// The first hold 1 prints nothing since Steve has no effects to lose. Hold 0 returns to
		// the Escapist pickaxe and grants both effects, hold 1 takes them away, then hold 0 grants
		// them again and hold 5, an empty slot, takes them away.
		String out = run("Steve give 1 DIAMOND_PICKAXE", "Steve hold 1", "Steve hold 0", "Steve hold 1", "Steve hold 0", "Steve hold 5");
		String gains = "[Steve] gains SPEED 2\n[Steve] gains FAST_DIGGING 2\n";
		String loses = "[Steve] loses SPEED\n[Steve] loses FAST_DIGGING\n";
		// Compared whole, because buy() ran in its own call, so its output is not part of this
		// one.
		assertEquals(gains + loses + gains + loses, out);
	}

	@Test
	void balancesAreKeptByUuidAndReadZeroWithoutAnEntry() throws Exception {
		// A negative amount is accepted, so 5 + (-2) = 3 is stored under Players.<uuid>.Tokens.
		run("join Steve", "op Steve", "Steve /admintokens give Steve 5", "Steve /admintokens give Steve -2");
		assertEquals(3, data().getInt("Players." + Bukkit.getPlayer("Steve").getUniqueId() + ".Tokens"));
		// A player who never joined has no entry in the file and reads 0.
		assertEquals(0, TokensEconomy.getTokens(new Player("Nobody")));
	}

	@Test
	void firstJoinOpensAnAccountAtZeroOnce() throws Exception {
		run("join Steve");
		String path = "Players." + Bukkit.getPlayer("Steve").getUniqueId() + ".Tokens";
		assertEquals(0, data().get(path));
		// Steve is already in the joined set of this Console, so the second join counts as played
		// before and keeps the 5; stop writes played.txt.
		run("op Steve", "Steve /admintokens give Steve 5", "join Steve", "stop");
		assertEquals(5, data().get(path));
		// Without played.txt the next Console treats Steve as new, so his join resets the balance
		// from 5 to 0.
		assertTrue(new File(folder, "played.txt").delete());
		console = null;
		run("join Steve");
		assertEquals(0, data().get(path));
	}

	@Test
	void detonationExplodesWhereItsPickaxeBreaksABlock() throws Exception {
		buy(13);
		// Only the explosion line appears: the radius-2 sphere already turned 5 5 5 to air, so
		// Console's own breakNaturally finds it broken and prints nothing.
		assertEquals("Explosion at 5 5 5, power 2.0\n", run("Steve break 5 5 5"));
		// Slot 1 holds a plain pickaxe, so only the ordinary break happens.
		assertEquals("Block 20 5 5 broken\n", run("Steve give 1 DIAMOND_PICKAXE", "Steve hold 1", "Steve break 20 5 5"));
	}

	@Test
	void miningBreaksTheFiveByFiveSquare() throws Exception {
		buy(15);
		// The listener breaks all 25 blocks of the square, the centre included, and Console's own
		// breakNaturally then finds the centre already air.
		run("Steve break 0 0 0");
		// Checks a 7x7 area so the ring at distance 3 must still be stone.
		for (int x = -3; x <= 3; x++) {
			for (int z = -3; z <= 3; z++) {
				assertEquals(Math.abs(x) <= 2 && Math.abs(z) <= 2 ? Material.AIR : Material.STONE, console.world.getBlockAt(x, 0, z).getType());
			}
		}
		// The square stays at the broken block's height, so the block above it is untouched.
		assertEquals(Material.STONE, console.world.getBlockAt(0, 1, 0).getType());
	}
}
