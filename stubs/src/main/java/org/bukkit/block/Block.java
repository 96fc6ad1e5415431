// Stands in for Bukkit's Block: one block of the stand-in's World.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	World world;
	int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(int dx, int dy, int dz) {
		return new Block(world, x + dx, y + dy, z + dz);
	}

	public Material getType() {
		return world.air.contains(getLocation().toString()) ? Material.AIR : Material.STONE;
	}

	/**
	 * No items drop here, unlike Bukkit, which drops the block's items.
	 */
	public boolean breakNaturally() {
		if (!world.air.add(getLocation().toString())) {
			return false;
		}
		System.out.println("Block " + getLocation() + " broken");
		return true;
	}
}
