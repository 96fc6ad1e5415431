// Stands in for Bukkit's PlayerItemHeldEvent: a player switches the held hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerItemHeldEvent extends Event {
	Player player;
	int previous;
	int current;

	public PlayerItemHeldEvent(Player player, int previous, int current) {
		this.player = player;
		this.previous = previous;
		this.current = current;
	}

	public Player getPlayer() {
		return player;
	}

	public int getPreviousSlot() {
		return previous;
	}

	public int getNewSlot() {
		return current;
	}
}
