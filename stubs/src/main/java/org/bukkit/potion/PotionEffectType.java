// Stands in for Bukkit's PotionEffectType: the effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
	/**
	 * Only two of Bukkit's effects.
	 */
	SPEED, FAST_DIGGING
}
