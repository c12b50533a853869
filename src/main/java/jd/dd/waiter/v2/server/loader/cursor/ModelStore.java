/*
 * Holds Model instances by string key in one map; put calls onCleared on any model it displaces,
 * and clear calls clear on every stored model before emptying the map.
 */
package jd.dd.waiter.v2.server.loader.cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link Model} 的管理类
 */
public class ModelStore {
	private final HashMap<String, Model> mMap = new HashMap<>();

	/**
	 * Clear internal storage and notify ModelS.
	 */
	public final void clear() {
		for (Model model : mMap.values()) {
			model.clear();
		}
		mMap.clear();
	}

	final Model get(String key) {
		return mMap.get(key);
	}

	Set<String> keys() {
		// Returns a copy, so callers can iterate it while the map changes.
		return new HashSet<>(mMap.keySet());
	}

	final void put(String key, Model model) {
		// Putting the same instance again under its key also triggers onCleared on it.
		Model oldModel = mMap.put(key, model);
		if (oldModel != null) {
			oldModel.onCleared();
		}
	}
}
