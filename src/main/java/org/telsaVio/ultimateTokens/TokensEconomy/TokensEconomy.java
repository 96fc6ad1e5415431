/*
 * Reads and changes token balances stored under Players.<uuid>.Tokens in the shared
 * PlayerTokensData hook. Every write is saved to disk at once and then read back.
 */
package org.telsaVio.ultimateTokens.TokensEconomy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.telsaVio.ultimateTokens.Settings.PlayerTokensData;

public class TokensEconomy {
	public static PlayerTokensData pData = new PlayerTokensData();
	public static Plugin plugin;
	
	public static void addTokens(Player player, int bal) {
		// This is a read-modify-write: with 10 stored, addTokens(player, 5) writes 15. A player
		// with no entry reads as 0.
		PlayerTokensData.getHook().getData().set("Players." + player.getUniqueId() + ".Tokens", getTokens(player) + bal);
		PlayerTokensData.getHook().saveData();
		PlayerTokensData.getHook().reloadData();
	}
	public static void setTokens(Player player, int bal) {
		PlayerTokensData.getHook().getData().set("Players." + player.getUniqueId() + ".Tokens", bal);
		PlayerTokensData.getHook().saveData();
		PlayerTokensData.getHook().reloadData();
	}
	
	public static int getTokens(Player p) {
		return PlayerTokensData.getHook().getData().getInt("Players." + p.getUniqueId() + ".Tokens");
	}
	/**
	 * setTokens already saves and reloads, so the file is written twice.
	 */
	public static void resetAccount(Player player) {
		setTokens(player, 0);
		PlayerTokensData.getHook().saveData();
		PlayerTokensData.getHook().reloadData();
	}
	public static void removeToken(Player player, int bal) {
		// With 10 stored, removeToken(player, 15) writes -5.
		PlayerTokensData.getHook().getData().set("Players." + player.getUniqueId() + ".Tokens", getTokens(player) - bal);
		PlayerTokensData.getHook().saveData();
		PlayerTokensData.getHook().reloadData();
		
	}
	
	

}
