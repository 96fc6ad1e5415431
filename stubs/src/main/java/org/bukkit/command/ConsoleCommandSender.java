// Stands in for Bukkit's ConsoleCommandSender: what it is told is printed on the console.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
