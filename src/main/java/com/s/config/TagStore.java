/*
 * Holds one process-wide map from string keys to byte arrays behind a lazily created instance.
 * getValues hands out the map itself, so ContactlessTagBuilder's puts and TransactionClient's
 * reads and default insertions all act on the same entries.
 */
package com.s.config;

import java.util.HashMap;

public final class TagStore {
	private static int index = 1;
	private HashMap<String, byte[]> values;
	private static int state;

	private static TagStore instance = null;

	static {
		int i = 1 + 73;
		state = i % 128;
		if (i % 2 != 0) throw null;
	}

	private TagStore() {
		values = new HashMap<>();
	}

	public static TagStore getInstance() {
		state = ((index + 101) % 128);
		if (instance == null) {
			instance = new TagStore();
		}
		index = (state + 59) % 128;
		return instance;
	}

	public HashMap<String, byte[]> getValues() {
		HashMap<String, byte[]> map = values;
		state = ((index + 15) % 128);
		if (state % 2 != 0) throw null;
		return map;
	}
}
