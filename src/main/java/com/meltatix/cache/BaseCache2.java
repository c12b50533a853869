package com.meltatix.cache;

import androidx.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.application.ApplicationHolder;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * A response kept on disk under a key made from the cache's tag (and, in subclasses, the
 * request), next to the TCP request that fetches it anew: load gives the kept value first, if
 * there is one and it is still valid, then the server's answer, which it keeps for next time.
 *
 * @param <T> the cached value
 */
public abstract class BaseCache2<T> {

    private Validatable validatable;

    public BaseCache2(@NonNull Validatable validatable) {
        this.validatable = validatable;
    }

    public BaseCache2() {
    }

    /** The value as it is written to disk. */
    protected abstract byte[] serialize(T item);

    /** The value read back from disk; null when the bytes cannot be read. */
    protected T deserialize(byte[] bytes) {
        try {
            return parseBytes(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads a value that serialize wrote; a subclass that keeps protobuf messages parses them here. */
    protected T parseBytes(byte[] bytes) throws Exception {
        return null;
    }

    /** The server's answer for the request. */
    public abstract Observable<T> request(GeneratedMessageLite request);

    /** The server's answer for the request and the given parameters. */
    public abstract Observable<T> requestWithParams(GeneratedMessageLite request, Map<String, Object> params);

    /** The TCP command that fetches the value. */
    public int getCommandId() {
        return 0;
    }

    /** The name under which the value is kept. */
    protected String getCacheTag() {
        return getClass().getSimpleName();
    }

    public int getCmd() {
        return getCommandId();
    }

    public String getName() {
        return getCacheTag();
    }

    public String getCmdVersion() {
        return null;
    }

    /** The disk key of the value for the request. */
    protected String buildKey(GeneratedMessageLite request) {
        return "cache_" + getCacheTag();
    }

    /** The key an older version kept the value under; read when the current key has nothing. */
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    /** The kept value (none when nothing is kept, it cannot be read or it is no longer valid). */
    public Observable<T> loadCache(GeneratedMessageLite request) {
        return Observable.defer(() -> {
            T value = readCache(request);
            return value == null ? Observable.<T>empty() : Observable.just(value);
        }).subscribeOn(Schedulers.io());
    }

    /** The server's answer, kept on disk before it is handed on. */
    public Observable<T> loadRemote(GeneratedMessageLite request) {
        return request(request).doOnNext(value -> saveCache(value, request));
    }

    /** The kept value first, then the server's answer. */
    public Observable<T> load(GeneratedMessageLite request) {
        return Observable.concat(loadCache(request), loadRemote(request));
    }

    public void saveCache(T value, GeneratedMessageLite request) {
        if (value != null) {
            DiskCache.writeBytes(ApplicationHolder.currentApplication(), buildKey(request), serialize(value));
        }
    }

    public void clear(GeneratedMessageLite request) {
        DiskCache.delete(ApplicationHolder.currentApplication(), buildKey(request));
    }

    private T readCache(GeneratedMessageLite request) {
        if (validatable != null && !validatable.isValid()) {
            return null;
        }
        byte[] bytes = DiskCache.readBytes(ApplicationHolder.currentApplication(), buildKey(request));
        if (bytes == null || bytes.length == 0) {
            bytes = DiskCache.readBytes(ApplicationHolder.currentApplication(), buildLegacyKey(request));
        }
        return bytes == null || bytes.length == 0 ? null : deserialize(bytes);
    }
}
