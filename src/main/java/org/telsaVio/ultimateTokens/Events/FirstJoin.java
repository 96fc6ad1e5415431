package org.telsaVio.ultimateTokens.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.telsaVio.ultimateTokens.TokensEconomy.TokensEconomy;

/**
 * Opens a token account, at 0, for a player who joins for the first time.
 */
public class FirstJoin implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		// Only a first join resets, so a returning player keeps the balance.
		if (!player.hasPlayedBefore()) {
			TokensEconomy.resetAccount(player);
		}
	}

}
