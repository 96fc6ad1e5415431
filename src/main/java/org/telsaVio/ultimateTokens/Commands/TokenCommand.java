/*
 * Handles the te command: a player with token.normal or operator status gets the menu opened by
 * InventoryManager.TokensManager, and other players get the no-perm message.
 */
package org.telsaVio.ultimateTokens.Commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.telsaVio.ultimateTokens.InventoryManager;
import org.telsaVio.ultimateTokens.Main;

public class TokenCommand implements CommandExecutor {
	
	/**
	 * These lore texts start with a gray colour code, and Escapist builds its lore text the same
	 * way, so only the exact coloured line matches.
	 */
	public String escapist = ChatColor.GRAY + "Escapist I";
	public String detonation = ChatColor.GRAY + "Detonation I";
	public String mining = ChatColor.GRAY + "Mining I";
	public boolean onCommand(CommandSender cs, Command cmd, String label, String args[]) {
		String prefix = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("General-Prefix"));
		if (cs instanceof Player) {
			Player p = (Player) cs;
			
			// Any arguments, or another command name routed here, get the wrong-command message
			// instead of the menu.
			if(cmd.getName().equalsIgnoreCase("te") && args.length == 0) {
				if (p.hasPermission("token.normal") || p.isOp()) {
					InventoryManager.TokensManager(p);
					return true;
				}
				else {
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("no-perm")));
					return true;
				}
			}
			else {
				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.wrong-command")));
				return true;
			}
			
		}
		// Console and other non-player senders get false as well, so Bukkit also shows the usage
		// text.
		cs.sendMessage(prefix + ChatColor.RED + "Only Players can do this!");
		return false;
	}

}
