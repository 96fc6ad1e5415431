// Stands in for Bukkit's Material: the item and block types the plug-in, its tests and the console use.
package org.bukkit;

public enum Material {
	/**
	 * Seven constants only; Bukkit's Material lists every block and item.
	 */
	AIR, STONE, STAINED_GLASS_PANE, ENCHANTED_BOOK, PAPER, BARRIER, DIAMOND_PICKAXE
}
