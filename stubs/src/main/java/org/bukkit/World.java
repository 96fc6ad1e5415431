// Stands in for Bukkit's World: every block is stone until it is broken, then air.
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.block.Block;

public class World {
	public Set<String> air = new HashSet<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/**
	 * Only marks a sphere of air; a Bukkit explosion also hurts entities and drops items.
	 */
	public boolean createExplosion(Location loc, float power) {
		System.out.println("Explosion at " + loc + ", power " + power);
		int r = (int) power;
		for (int x = -r; x <= r; x++)
			for (int y = -r; y <= r; y++)
				for (int z = -r; z <= r; z++)
					if (x * x + y * y + z * z <= power * power)
						air.add(new Location(this, loc.x + x, loc.y + y, loc.z + z).toString());
		return true;
	}
}
