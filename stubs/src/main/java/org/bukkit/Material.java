// Stand-in for Bukkit's item types.
package org.bukkit;

/**
 * Only these types exist here; Bukkit's enum has many more.
 */
public enum Material{
	AIR, STONE, APPLE, BOW, DIAMOND_SWORD, DIAMOND_HELMET
}
