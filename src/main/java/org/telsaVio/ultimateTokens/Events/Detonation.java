package org.telsaVio.ultimateTokens.Events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Sets off an explosion at the broken block while the item in hand has the gray "Detonation I"
 * lore line.
 */
public class Detonation implements Listener {
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player player = e.getPlayer();
		ItemStack pick = player.getInventory().getItemInMainHand();
		// Lore must hold this exact line, colour code included.
		String detonation = ChatColor.GRAY + "Detonation I";
		
		if (pick != null && pick.hasItemMeta() && 
				pick.getItemMeta().hasLore() &&
				pick.getItemMeta().getLore().contains(detonation)) {
			Block block = e.getBlock();
			// The handler does not cancel the event, so the broken block still breaks too.
			block.getWorld().createExplosion(block.getLocation(), 2F);
		}
	}

}
