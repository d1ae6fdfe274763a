// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event{
	private final Player p;

	public PlayerRespawnEvent(Player p){
		this.p = p;
	}
	public Player getPlayer(){
		return p;
	}
}
