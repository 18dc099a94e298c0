/*
 * Callback that EventBus.notifyListeners invokes on every registered listener.
 */
package com.cytaria.event;

public interface Listener {

	void onChanged();

}
