// Stands in for Bukkit's Enchantment: the one enchantment the plug-in sets.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE
}
