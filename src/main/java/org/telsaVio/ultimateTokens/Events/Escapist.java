package org.telsaVio.ultimateTokens.Events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Escapist implements Listener {
	@EventHandler
	public void onItemHeld(PlayerItemHeldEvent e) {
		Player player = e.getPlayer();
		// The effects are only re-checked on a slot switch, so changes to the held item without
		// switching leave them as they are.
		ItemStack pick = player.getInventory().getItem(e.getNewSlot());
		String escapist = ChatColor.GRAY + "Escapist I";
		
		if (pick == null) {
			player.removePotionEffect(PotionEffectType.SPEED);
			player.removePotionEffect(PotionEffectType.FAST_DIGGING);
			return;
		}
		else if (pick.getType() == null) {
			return;
		}
		else if (pick.hasItemMeta() && 
				pick.getItemMeta().hasLore() &&
				pick.getItemMeta().getLore().contains(escapist)) {
			// Amplifier 2 is level III, and a duration of Integer.MAX_VALUE ticks keeps the effect
			// until it is removed here.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2));
			player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 2));
		}
		else {
			player.removePotionEffect(PotionEffectType.SPEED);
			player.removePotionEffect(PotionEffectType.FAST_DIGGING);
			
		}
		return;
	}

}
