/*
 * Holds a shared list of Listener objects and calls onChanged on each, in registration order,
 * whenever notifyListeners runs; getInstance returns one static bus.
 */
package com.cytaria.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide listener list. Listeners stay referenced until unregistered or clear() is called.
 */
public final class EventBus {
	private static EventBus instance = new EventBus();
	private final List listeners;
	
	public static EventBus getInstance() {
		return instance;
	}
	
	public EventBus() {
		listeners = new ArrayList();		
	}
	
	public final void register(Listener listener) {
		// register uses contains, so equals decides whether a listener is already present.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}
	
	public final void unregister(Listener listener) {
		listeners.remove(listener);
	}
	
	public final void clear() {
		listeners.clear();
	}
	
	public final void notifyListeners() {
		for (Object o : listeners) {
			Listener listener = (Listener) o;
			listener.onChanged();
		}		
	}
}
