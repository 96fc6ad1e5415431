/*
 * Handles the admintokens command for players with the token.admin permission. The give form adds
 * an amount to one online player's balance and messages both sides, while giveall adds an amount
 * to every online player without any message. Balances change through TokensEconomy.addTokens, and
 * the prefix and message texts come from the plugin config with & colour codes translated.
 */
package org.telsaVio.ultimateTokens.Commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.telsaVio.ultimateTokens.Main;
import org.telsaVio.ultimateTokens.TokensEconomy.TokensEconomy;

public class AdminCommands implements CommandExecutor {

	
	/**
	 * Returning true marks the command as handled, while false makes Bukkit print the command's
	 * usage text. False is returned for a non-numeric amount, for an argument count other than 0,
	 * 2 or 3, and for other command names.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String args[]) {
		String prefix = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("General-Prefix"));
		if (cs instanceof Player) {
			Player p = (Player) cs;
			if(cmd.getName().equalsIgnoreCase("admintokens")) {
				if (!p.hasPermission("token.admin")) {
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("no-perm")));
					return true;
				}
				// A bare /admintokens does nothing and shows no usage text.
				if (args.length == 0) {
					return true;
				}
				else if (args.length == 3) {
					if (!args[0].equalsIgnoreCase("give")) {
						p.sendMessage(prefix + ChatColor.RED + "The right command is: /adminTokens give <Player> <Amount>");
						return true;
					}
					// Only online players are found, so an offline name is rejected instead of
					// credited.
					Player t = Bukkit.getPlayer(args[1]);
					if (t == null) {
						p.sendMessage(prefix + ChatColor.RED + "Player not online!");
						return true;
					}
					
					// A non-numeric amount gets the usage text. A negative amount is passed on and
					// lowers the target's balance.
					int bal;
					try {
						bal = Integer.parseInt(args[2]);
					} catch (NumberFormatException e) {
						return false;
					}
					TokensEconomy.addTokens(t, bal);
					// For example, /admintokens give Steve 50 sends the sender the
					// transition-to-target text with %target% as Steve and %amount% as 50, and
					// Steve gets transition-to-recived with %player% as the sender.
					p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.transition-to-target").replace("%target%", t.getName()).replace("%amount%", String.valueOf(bal))));
					t.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("Messages-for-Tokens.transition-to-recived").replace("%player%", p.getName()).replace("%amount%", String.valueOf(bal))));
					return true;
				}
				else if (args.length == 2) {
					// With two arguments, anything other than giveall falls through to the final
					// return false. For example, /admintokens giveall 10 with three players online
					// adds 10 to each of them.
					if (args[0].equalsIgnoreCase("giveall")) {
						for (Player all : Bukkit.getOnlinePlayers()) {
							// The amount is parsed inside the loop, so with nobody online a bad
							// amount goes unnoticed.
							int bal;
							try {
								bal = Integer.parseInt(args[1]);
							} catch (NumberFormatException e) {
								return false;
							}
							TokensEconomy.addTokens(all, bal);
						}
						return true;
					}
				}
				
			}
			else {
				return false;
			}
			
		}
		else {
			cs.sendMessage(prefix + ChatColor.RED + "Only Players can do this!");
			return true;
		}
		return false;
	}
}
