/*
 * Keeps lists in memory per waiter pin and falls back to a network source that subclasses supply.
 * queryData subscribes to the memory lookup first. The network observable runs only if that lookup
 * completes without emitting. The plugin subclass shown writes each parsed network result into
 * dataMap, so later queries for the same pin are served from memory.
 */
package com.jm.dd.model;

import com.jm.dd.entity.DDNetParam;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按waiterPin缓存在内存中的数据，内存中没有时从网络获取
 */
public abstract class DDCacheMgr<T> {
    /**
     * Keyed by waiter pin; clear() empties every entry at once.
     */
    protected Map<String, List<T>> dataMap = new HashMap<>();

    private Observable<List<T>> fromMemory(final String waiterPin) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> emitter) throws Exception {
                List<T> data = dataMap.get(waiterPin);
                // A missing or empty list emits nothing, so switchIfEmpty treats it as a miss and
                // the network is queried again.
                if (!CollectionUtils2.isCollectionEmpty(data)) {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            }
        });
    }

    abstract Observable<List<T>> fromNet(DDNetParam netParam);

    /**
     * Returns null when the user cache has no entry for the pin; the repository callers skip their
     * request on an empty result.
     */
    public static String getBelongID(String waiterPin) {
        PinUserInfo info = PinUserCache.getInstance5().getUserInfoByPin(waiterPin);
        if (info != null) {
            return info.getBelongBizId();
        }
        return null;
    }

    public void clear() {
        dataMap.clear();
    }

    Observable<List<T>> queryData(DDNetParam netParam) {
        return fromMemory(netParam.waiterPin).switchIfEmpty(fromNet(netParam));
    }
}
