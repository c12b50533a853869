/*
 * Keeps repositories by string key in a plain HashMap and calls onCleared on each one it lets go,
 * whether put replaced it or clear dropped it.
 */
package com.jd.sdk.imlogic.interf.repositories;

import com.jd.sdk.imlogic.repository.DDBaseRepository;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RepositoryStore {

    private static final String TAG = "Repository";
    private final HashMap<String, DDBaseRepository> mMap = new HashMap<>();

    /**
     * Package-private, so only this package writes here; an object the key already held is cleared
     * after the new one takes its place.
     */
    final void put(String key, DDBaseRepository viewModel) {
        DDBaseRepository oldViewModel = mMap.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    final DDBaseRepository get(String key) {
        return mMap.get(key);
    }

    /**
     * Returns a copy, so later puts or clears leave a set already handed out unchanged.
     */
    Set<String> keys() {
        return new HashSet<>(mMap.keySet());
    }

    public final void clear() {
        if (!mMap.isEmpty()) {
            for (DDBaseRepository vm : mMap.values()) {
                if (vm == null) {
                    continue;
                }
                vm.onCleared();
                LogUtils2.debug(TAG, ">>> Repository cleared , repository is " + vm.TAG);
            }
        }
        mMap.clear();
    }
}
