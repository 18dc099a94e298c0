/*
 * Result of HistoryDatabase.checkUpdate: the mirror that answered and, when newer data exists, the
 * data file's url and date.
 */
package com.cytaria.trains.data;

import com.cytaria.update.Mirror;

public final class RemoteVersion {

	public String url;
	public String date;
	public Mirror mirror;

}
