/*
 * Single-method callback through which a failed download's exception reaches the caller.
 */
package com.cytaria.update;

/**
 * Called on the handler's thread when a download fails.
 */
public interface ErrorListener {
	void onUpdateError(Exception ex);
}
