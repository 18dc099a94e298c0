/*
 * Static helpers that read small text resources over URLConnection: a key=value; map, a list of
 * names, and a version check that produces a Mirror. Network and parse failures are printed rather
 * than thrown, giving an empty or partial map, a partial or empty list, or null.
 */
package com.cytaria.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemoteConfig {
	/**
	 * Each line must contain '=' and then ';'. The key is the text before the first '=' and the
	 * value runs up to the first ';' after it. Later duplicate keys overwrite earlier ones, and an
	 * IOException returns what was parsed so far.
	 */
	private static Map parseConfig(final InputStream stream) {
		Map map = new HashMap();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				int pos = line.indexOf("=");
				if (pos < 0)
					continue;
				int pos2=line.indexOf(";", pos);
				if (pos2 < 0)
					continue;
				String key = line.substring(0, pos).trim();
				// A leading quote removes the first and last characters, so "name" becomes name.
				if (key.startsWith("\""))
					key = key.substring(1, key.length() - 1);
				String value = line.substring(pos + 1, pos2).trim();
				if (value.startsWith("\""))
					value = value.substring(1, value.length() - 1);
				map.put(key, value);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	public static Map loadConfig(String url) {
		// Returned only when the URL or connection fails; read errors are handled inside
		// parseConfig.
		Map map = new HashMap();
		try {
			URL url1 = new URL(url);
			InputStream stream = url1.openConnection().getInputStream();
			try {
				return parseConfig(stream);
			} finally {
				stream.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static List readList(String source) {
		List list = new ArrayList();
		// A source containing #### is the list itself, not a URL: a####b gives a and b.
		if (source.contains("####")) {
			String[] newlist = source.split("####");
			for (String line : newlist) {
				list.add(line);
			}
			return list;
		}
		try {
			URL url1 = new URL(source);
			URLConnection connection = url1.openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line is split at commas. Tokens are trimmed, lose one leading ( and one
				// trailing ), and empty ones are dropped; for example, ("abc", def) gives abc and
				// def.
				String[] newlist = line.split(",");
				for (String name : newlist) {
					name = name.trim();
					if (name.startsWith("("))
						name = name.substring(1);
					if (name.endsWith(")"))
						name = name.substring(0, name.length() - 1);
					if (name.length() == 0)
						continue;
					// If the token holds a quoted span, that span is added instead of the token.
					int pos1 = name.indexOf("\"");
					if (pos1 < 0) {
						list.add(name);
						continue;
					}
					int pos2 = name.indexOf("\"", pos1 + 1);
					// A token with only an opening quote is dropped.
					if (pos2 < 0)
						continue;
					// only the quoted part of the token is kept
					name = name.substring(pos1 + 1, pos2);
					list.add(name);
				}
			}
			reader.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static Mirror checkVersion(String link) {
		Mirror mirror = null;
		try {
			URL url = new URL(link);
			URLConnection connection = url.openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			// Only the first line is read. ISOK means latest; OLDVERSION marks an older version
			// and takes any text after those ten characters, untrimmed, as the detail.
			String line = reader.readLine();
			reader.close();
			if (line != null && (line.startsWith("ISOK") || line.startsWith("OLDVERSION"))) {
				mirror = new Mirror();
				if (line.startsWith("OLDVERSION")) {
					mirror.isLatest = false;
					String str = line.substring(10);
					if (str.length() != 0) {
						mirror.detail = str;
					}
				} else {
					mirror.isLatest = true;
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null when the line has neither prefix, is missing, or the request fails.
		return mirror;
	}

}
