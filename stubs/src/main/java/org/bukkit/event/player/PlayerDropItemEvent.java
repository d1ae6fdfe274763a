// Stand-in for Bukkit's PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event{
	private final Player p;
	private final Item drop;

	public PlayerDropItemEvent(Player p, Item drop){
		this.p = p;
		this.drop = drop;
	}
	public Player getPlayer(){
		return p;
	}
	public Item getItemDrop(){
		return drop;
	}
}
