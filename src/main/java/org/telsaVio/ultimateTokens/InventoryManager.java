/*
 * Builds two shared 27-slot chest menus and handles clicks in them: a token menu with balance,
 * shop and close buttons, and a shop that sells three lore-based pickaxe perks for tokens.
 * TokensManager fills the token menu and opens it, and clicking its enchanted-book button calls
 * openInventory, which fills and opens the shop. onClick matches the open inventory by title
 * against either menu, then compares the clicked stack with the shared static item stacks to
 * choose an action. A purchase needs a diamond pickaxe in the player's first inventory slot and
 * enough TokensEconomy tokens; it then appends a lore line, takes the price and makes the pickaxe
 * glow.
 */
package org.telsaVio.ultimateTokens;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.telsaVio.ultimateTokens.TokensEconomy.TokensEconomy;

public class InventoryManager implements Listener {
	
	/**
	 * Static, so one inventory object is shared by every player who opens the shop; onClick
	 * recognises it only by its title.
	 */
	public static Inventory inv = Bukkit.createInventory(null, 27, ChatColor.DARK_GRAY + "Token Shop");
	/**
	 * Filler pane with data value 7; onClick cancels clicks on panes of this type and data value,
	 * so the filler can't be taken out of either menu.
	 */
	public static ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 7);
	/**
	 * book, book1 and book2 become the Escapist, Detonation and Mining shop entries. onClick finds
	 * a purchase by equals against these exact stacks, so type, amount and meta must stay as
	 * openInventory sets them.
	 */
	public static ItemStack book = new ItemStack(Material.ENCHANTED_BOOK,1);
	public static ItemStack book1 = new ItemStack(Material.ENCHANTED_BOOK,1);
	public static ItemStack book2 = new ItemStack(Material.ENCHANTED_BOOK,1);
	public static ItemStack balance = new ItemStack(Material.PAPER);
	public static ItemStack enchant = new ItemStack(Material.ENCHANTED_BOOK);
	public static ItemStack barrier = new ItemStack(Material.BARRIER);
	/**
	 * These exact strings are written to the pickaxe lore and checked with contains to refuse a
	 * second purchase. If the text changes, pickaxes already carrying the old line no longer count
	 * as having the perk.
	 */
	public String Mining = ChatColor.GRAY + "Mining I";
	public String Detonation = ChatColor.GRAY + "Detonation I";
	public String Escapist = ChatColor.GRAY + "Escapist I";
	public static Inventory inv1 = Bukkit.createInventory(null, 27, ChatColor.DARK_GRAY + "Tokens");
	/**
	 * Meta is rebuilt on every call, so a changed panel name in the config shows up the next time
	 * the shop opens.
	 */
	public static void openInventory(Player p) {
		ItemMeta bookmeta = book.getItemMeta();
		ItemMeta bookmeta1 = book1.getItemMeta();
		ItemMeta bookmeta2 = book2.getItemMeta();
		ItemMeta glassmeta = glass.getItemMeta();
		ArrayList<String> lore = new ArrayList<String>();
		ArrayList<String> lorebook = new ArrayList<String>();
		ArrayList<String> lorebook1 = new ArrayList<String>();
		
		
		lore.add(ChatColor.GRAY + "Gives Haste III and Speed III");
		lore.add(ChatColor.GRAY + "while holding the Pickaxe");
		lore.add(" ");
		lore.add(ChatColor.DARK_GRAY + "»" + " " + ChatColor.WHITE + "Click to purchase");
		bookmeta.setLore(lore);
		// The price in the name is only shown to the player; the amount actually charged is the
		// bal value in onClick.
		bookmeta.setDisplayName(ChatColor.GREEN + "Escapist" + " " + ChatColor.DARK_GRAY + "▪" + " " + ChatColor.WHITE + "5.000 Tokens");
		bookmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		book.setItemMeta(bookmeta);
		bookmeta1.setDisplayName(ChatColor.GREEN + "Detonation" + " " + ChatColor.DARK_GRAY + "▪" + " " + ChatColor.WHITE + "10.000 Tokens");
		lorebook.add(ChatColor.GRAY + "Makes an explosion ");
		lorebook.add(ChatColor.GRAY + "while breaking blocks");
		lorebook.add(" ");
		lorebook.add(ChatColor.DARK_GRAY + "»" + " " + ChatColor.WHITE + "Click to purchase");
		bookmeta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		bookmeta1.setLore(lorebook);
		book1.setItemMeta(bookmeta1);
		bookmeta2.setDisplayName(ChatColor.GREEN + "Mining" + " " + ChatColor.DARK_GRAY + "▪" + " " + ChatColor.WHITE + "15.000 Tokens");
		lorebook1.add(ChatColor.GRAY + "Makes a 5x5 hole");
		lorebook1.add(ChatColor.GRAY + "while breaking blocks");
		lorebook1.add(" ");
		lorebook1.add(ChatColor.DARK_GRAY + "»" + " " + ChatColor.WHITE + "Click to purchase");
		bookmeta2.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        bookmeta2.setLore(lorebook1);
        book2.setItemMeta(bookmeta2);
		// Because glass is shared, this name also overwrites the one set by TokensManager. Both
		// methods read the same config key, so the two menus agree.
		glassmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.Name-for-Panels")));
		glass.setItemMeta(glassmeta);
		
		// Every slot gets a pane, then slots 11, 13 and 15 (the 3rd, 5th and 7th places of the
		// middle row) are overwritten with the three books.
		for (int i = 0; i < 27; i++) {
			inv.setItem(i, glass);
			inv.setItem(11, book);
			inv.setItem(13, book1);
			inv.setItem(15, book2);
			p.openInventory(inv);
			
		}
	}
	/**
	 * Builds and opens the token menu. Its buttons are the paper for the balance, the enchanted
	 * book that opens the shop and the barrier that closes the menu, all named from the config.
	 */
	public static void TokensManager(Player p) {
		ItemMeta glassmeta = glass.getItemMeta();
		ItemMeta papermeta = balance.getItemMeta();
		ItemMeta enchmeta = enchant.getItemMeta();
		ItemMeta bmeta = barrier.getItemMeta();
		glassmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.Name-for-Panels")));
		papermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.Name-for-getbalance")));
		papermeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		enchmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.Name-for-enchants")));
		enchmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		bmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.Name-for-closed")));
		bmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		barrier.setItemMeta(bmeta);
		enchant.setItemMeta(enchmeta);
		balance.setItemMeta(papermeta);
		glass.setItemMeta(glassmeta);
		// Same layout as the shop: panes everywhere, with balance at 11, barrier at 13 and enchant
		// at 15.
		for (int i = 0; i < 27; i++) {
			inv1.setItem(i, glass);
			inv1.setItem(11, balance);
			inv1.setItem(15, enchant);
			inv1.setItem(13, barrier);
			p.openInventory(inv1);
			
		}
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		Inventory inventory = e.getInventory();
		String prefix = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("General-Prefix"));
		// Both menus are matched by title alone, so any inventory with the same title gets the
		// same handling.
		if (clicked != null && p != null && inventory != null && (inventory.getName().equals(inv.getName()) || inventory.getName().equals(inv1.getName()))) {
			if (clicked.getType() == Material.STAINED_GLASS_PANE && clicked.getDurability() == 7) {
				e.setCancelled(true);
				p.updateInventory();
				}
				// Each purchase branch cancels the click first so the book stays in the shop, and
				// then returns after any outcome.
				if (clicked.equals(book)) {
					// bal is the price of this perk, not the player's balance.
					int bal = 5000;
					e.setCancelled(true);
					// The pickaxe must be in the first slot of the player's inventory
					if (p.getInventory().getContents().length != 0) {
						ItemStack i = p.getInventory().getContents()[0];
							if (i != null && i.getType() == Material.DIAMOND_PICKAXE) {
								// A balance equal to the price is enough, so exactly 5000 tokens
								// buys Escapist and leaves 0.
								if (TokensEconomy.getTokens(p) >= bal) {
									ItemMeta im = i.getItemMeta();
									ArrayList<String> lore = new ArrayList<String>();
									// Three cases: existing lore without the perk gets the line
									// appended; no lore starts a new list; lore that already has
									// it sends a message and returns before any tokens are taken.
									if (im.hasLore() && !im.getLore().contains(Escapist)) {
										lore = (ArrayList<String>) im.getLore();
										lore.add(Escapist);
										TokensEconomy.removeToken(p, bal);
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Escapist")));
									}else if (im.getLore() == null) {
										lore.add(Escapist);
										TokensEconomy.removeToken(p, bal);
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Escapist")));
									}else if (im.getLore().contains(Escapist)) {
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.already-enchanted")));
										return;
									}
									// Hidden enchantment to give the pickaxe the enchanted glow
									if (i.getEnchantments().isEmpty()){
										  im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);	
										  im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										  
								    }
									// getItemMeta hands back a copy, so the lore and enchantment
									// only reach the pickaxe once setItemMeta writes the meta
									// back.
									im.setLore(lore);
									i.setItemMeta(im);
									return;
								}else {
									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-enough-tokens")));
									return;
								}
							}else {
								p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-pickaxe")));
								return;
							}
					}
				}
					
				// Same flow as Escapist with a price of 10000 and the Detonation lore line.
				if (clicked.equals(book1)) {
					int bal = 10000;
					e.setCancelled(true);
					if (p.getInventory().getContents().length != 0) {
						ItemStack i = p.getInventory().getContents()[0];
							if (i != null && i.getType() == Material.DIAMOND_PICKAXE) {
								if (TokensEconomy.getTokens(p) >= bal) {
									ItemMeta im = i.getItemMeta();
									ArrayList<String> lore = new ArrayList<String>();
									if (im.hasLore() && !im.getLore().contains(Detonation)) {
										lore = (ArrayList<String>) im.getLore();
										lore.add(Detonation);
										TokensEconomy.removeToken(p, bal);
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Detonation")));
									}else if (im.getLore() == null) {
										lore.add(Detonation);
										TokensEconomy.removeToken(p, bal);
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Detonation")));
									}else if (im.getLore().contains(Detonation)) {
										p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.already-enchanted")));
										return;
									}
									if (i.getEnchantments().isEmpty()){
										  im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);	
										  im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										  
								    }
									im.setLore(lore);
									i.setItemMeta(im);
									return;
								}else {
									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-enough-tokens")));
									return;
								}
							}else {
								p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-pickaxe")));
								return;
							}
					}
				}
				
			// Same flow with a price of 15000 and the Mining lore line.
			if (clicked.equals(book2)) {
				int bal = 15000;
				e.setCancelled(true);
				if (p.getInventory().getContents().length != 0) {
					ItemStack i = p.getInventory().getContents()[0];
						if (i != null && i.getType() == Material.DIAMOND_PICKAXE) {
							if (TokensEconomy.getTokens(p) >= bal) {
								ItemMeta im = i.getItemMeta();
								ArrayList<String> lore = new ArrayList<String>();
								if (im.hasLore() && !im.getLore().contains(Mining)) {
									lore = (ArrayList<String>) im.getLore();
									lore.add(Mining);
									TokensEconomy.removeToken(p, bal);
									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Mining")));
								}else if (im.getLore() == null) {
									lore.add(Mining);
									TokensEconomy.removeToken(p, bal);
									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.adding-enchant-Mining")));
								}else if (im.getLore().contains(Mining)) {
									p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.already-enchanted")));
									return;
								}
								if (i.getEnchantments().isEmpty()){
									  im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);	
									  im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
									  
							    }
								im.setLore(lore);
								i.setItemMeta(im);
								return;
							}else {
								p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-enough-tokens")));
								return;
							}
						}else {
							p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.not-pickaxe")));
							return;
						}
				}
			}
			if (clicked.equals(balance)) {
				e.setCancelled(true);
				p.closeInventory();
				// The current token count replaces %balance% in the configured message before
				// colour codes are translated.
				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.get-player-tokens").replace("%balance%",  String.valueOf(TokensEconomy.getTokens(p)))));
			}
			if (clicked.equals(enchant)) {
				e.setCancelled(true);
				// Replaces the token menu with the shop, so the two menus chain together.
				openInventory(p);
				
			}
			if (clicked.equals(barrier)) {
				e.setCancelled(true);
				p.closeInventory();
			}
		}
	}
}
