package org.telsaVio.ultimateTokens.Events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Breaks the 5x5 square around the broken block, at its height, while the item in hand has the
 * gray "Mining I" lore line.
 */
public class Mining implements Listener {
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player player = e.getPlayer();
		ItemStack pick = player.getInventory().getItemInMainHand();
		String mining = ChatColor.GRAY + "Mining I";
		
		if (pick != null && pick.hasItemMeta() && 
				pick.getItemMeta().hasLore() &&
				pick.getItemMeta().getLore().contains(mining)) {
			// Offsets -2 to 2 on x and z give 25 blocks, the broken one among them, all at dy 0.
			for (int x = -2; x <= 2; x++) {
				for (int z = -2; z <= 2; z++) {
					// breakNaturally fires no BlockBreakEvent, so this handler does not call
					// itself again.
					e.getBlock().getRelative(x, 0, z).breakNaturally();
				}
			}
		}
	}

}
