// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener l, JavaPlugin p){
		listeners.add(l);
	}
	public void callEvent(Event e) throws Exception{
		for(Listener l : listeners){
			// Handlers run in registration order, while Bukkit orders them by priority.
			for(Method m : l.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)){
					m.invoke(l, e);
				}
			}
		}
	}
}
