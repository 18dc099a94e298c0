/*
 * Plain holder for one mirror's answer: whether it is latest, its detail text and its base URL.
 */
package com.cytaria.update;

/**
 * A data mirror that answered the version check. baseUrl is set by HistoryDatabase.checkUpdate.
 */
public final class Mirror {
	public boolean isLatest;
	public String detail;
	public String baseUrl;
}
