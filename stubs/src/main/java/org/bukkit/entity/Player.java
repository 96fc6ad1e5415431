// Stands in for Bukkit's Player: an offline-mode player whose messages, menus and effects are printed on the console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Console;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	String name;
	public boolean op;
	public boolean playedBefore;
	public Set<String> permissions = new HashSet<>();
	Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	/** The menu this player has open, and the one already printed for the line being run. */
	public Inventory open, shown;
	PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String node) {
		// Op passes every node here; Bukkit also grants nodes whose declared default is true to
		// non-op players.
		return op || permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory menu) {
		if (menu != shown) {
			System.out.println("[" + name + "] opens menu " + menu.getName());
			Console.list(menu);
		}
		open = shown = menu;
	}

	public void closeInventory() {
		if (open != null) {
			System.out.println("[" + name + "] closes menu " + open.getName());
		}
		open = null;
	}

	/**
	 * Does nothing here; Bukkit resends the player's inventory to the client.
	 */
	public void updateInventory() {
	}

	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.put(effect.getType(), effect) == null) {
			System.out.println("[" + name + "] gains " + effect.getType() + " " + effect.getAmplifier());
		}
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			System.out.println("[" + name + "] loses " + type);
		}
	}
}
