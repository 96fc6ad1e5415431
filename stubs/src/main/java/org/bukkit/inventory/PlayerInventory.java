// Stands in for Bukkit's PlayerInventory: 36 slots, one of them held.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	int held;

	public PlayerInventory() {
		super("Inventory", 36);
	}

	public int getHeldItemSlot() {
		return held;
	}

	/**
	 * No 0 to 8 check, unlike Bukkit.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInMainHand() {
		return items[held];
	}
}
