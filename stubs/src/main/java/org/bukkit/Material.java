// Stand-in for Bukkit's item types, not the real API: a handful of them.
package org.bukkit;

public enum Material{
	AIR, STONE, APPLE, BOW, DIAMOND_SWORD, DIAMOND_HELMET
}
