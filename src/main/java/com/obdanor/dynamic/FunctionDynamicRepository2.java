/*
 * Stores and retrieves the role-keyed function config across three local tiers plus the network: a
 * process-wide LruCache, a DiskCache entry, a bundled asset, and a TCP request on the config
 * command. Memory and disk share one key built from the current environment value and the command
 * number, so each environment value gets its own entry. Disk reads promote the result into memory,
 * while the asset load and any response with code 1 are written to both tiers, with the disk write
 * on the io scheduler. The cache-reading Observables complete without an item on a miss, so
 * callers can chain fallbacks with switchIfEmpty.
 */
package com.obdanor.dynamic;

import android.annotation.SuppressLint;
import android.util.LruCache;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.performance.PerformanceManager;
import com.jm.performance.env.EnvHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.cache.DiskCache;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import logging.Logger2;
import java.io.InputStream;

public class FunctionDynamicRepository2 {

    /**
     * Static, so every repository instance, and the loader creates a new one per call, sees the
     * same entries. LruCache counts entries here, not bytes, so it holds up to 50 values; this
     * class stores one per environment key.
     */
    private static LruCache<String, Object> memoryCache = new LruCache<>(50);

    private byte[] toBytes(FunctionDynamicBuf.FunctionDynamicRoleResp response) {
        return response.toByteArray();
    }

    private FunctionDynamicBuf.FunctionDynamicRoleResp parseResp(byte[] data) throws Exception {
        return FunctionDynamicBuf.FunctionDynamicRoleResp.parseFrom(data);
    }

    /***
     * 磁盘取数
     */
    private FunctionDynamicBuf.FunctionDynamicRoleResp loadFromDisk(String key) {
        // Missing entries and bytes that fail to parse both come back as null, so a corrupt disk
        // copy is treated like a miss once it has been reported to PerformanceManager.
        byte[] bytes = DiskCache.readBytes(JmAppProxy.mInstance.getApplication(), key);
        if (bytes == null) {
            return null;
        }
        try {
            return parseResp(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceManager.reportException(e);
            return null;
        }
    }

    private String cacheKey() {
        // The key is the environment's first info value followed by the command number; if that
        // value were "env", the key would be "env3000034".
        return EnvHelper.getEnvInfo(ApplicationHolder.currentApplication()).getFirst() + DynamicConstants.dynamicConfigCmd;
    }

    private Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> requestConfig(GeneratedMessageLite message) {
        // One TCP call named getFunDynamicConfig on the config command, with the given protobuf
        // message as payload; nothing is cached at this level.
        return new RxTcpRequest<FunctionDynamicBuf.FunctionDynamicRoleResp>() {

        }.name("getFunDynamicConfig").cmd(DynamicConstants.dynamicConfigCmd).transData(message).request();
    }

    private void emitRemote(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
        // Skips the disk read entirely when the subscriber has already disposed.
        if (emitter.isDisposed()) {
            return;
        }

        final FunctionDynamicBuf.FunctionDynamicRoleResp remoteConfig = loadFromDisk(cacheKey());
        if (remoteConfig == null) {
            // Completing without an item is what lets switchIfEmpty move on to the next source.
            emitter.onComplete();
        } else {
            // Promotes the disk copy so the next fromCache call is served from memory.
            memoryCache.put(this.cacheKey(), remoteConfig);
            emitter.onNext(remoteConfig);
            emitter.onComplete();
        }
    }

    private void emitCached(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
        if (emitter.isDisposed()) {
            return;
        }

        // 从内存中取
        FunctionDynamicBuf.FunctionDynamicRoleResp config = (FunctionDynamicBuf.FunctionDynamicRoleResp) memoryCache.get(cacheKey());
        if (config == null) {
            emitter.onComplete();
        } else {
            emitter.onNext(config);
            emitter.onComplete();
        }
    }

    private void writeToDisk(String key,
                            FunctionDynamicBuf.FunctionDynamicRoleResp response) throws Exception {
        // Stores the protobuf wire bytes, which loadFromDisk turns back into a response with
        // parseFrom.
        DiskCache.writeBytes(JmAppProxy.mInstance.getApplication(), key, this.toBytes(response));
    }

    private void updateCache(FunctionDynamicBuf.FunctionDynamicRoleResp response) {
        // Memory is updated synchronously, so a fromCache subscribed right after sees the new
        // value even before the disk write finishes.
        memoryCache.put(this.cacheKey(), response);
        saveInBackground(this.cacheKey(), response);
    }

    @SuppressLint("CheckResult")
    private void saveInBackground(String key,
                                     FunctionDynamicBuf.FunctionDynamicRoleResp response) {
        // Subscribing Completable.complete on the io scheduler only moves the write off the
        // calling thread; the returned Disposable is not kept.
        Completable.complete()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    this.writeToDisk(key, response);
                });
    }

    /**
     * 首先加载缓存的案例
     * 得到缓存版本号 new Request(cacheVersion) 再加载远程
     */
    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadCacheThenRequest() {
        // Emits the network response, not the cached value: a memory hit only supplies its version
        // to requestVersion, and a miss completes empty without any request.
        return fromCache()
                .flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, Observable<FunctionDynamicBuf.FunctionDynamicRoleResp>>() {
                    @Override
                    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> apply(FunctionDynamicBuf.FunctionDynamicRoleResp funDynamicRoleResp) throws Exception {
                        if (funDynamicRoleResp != null) {
                            int version = funDynamicRoleResp.getVersion();
                            return requestVersion(version);
                        }

                        return Observable.empty();
                    }
                });
    }

    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadDefaultAsset() {
        // Observable.just(1) only triggers the map, so the asset is read again on each
        // subscription, on the subscribing thread, since no scheduler is set.
        return Observable.just(1)
                .map(new Function<Integer, FunctionDynamicBuf.FunctionDynamicRoleResp>() {
                    @Override
                    public FunctionDynamicBuf.FunctionDynamicRoleResp apply(Integer integer) throws Exception {
                        try (InputStream inputStream = JmAppProxy.mInstance.getApplication().getResources().getAssets().open(DynamicConstants.defaultConfigAsset)) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // The stream is copied in 16 KiB chunks until read returns -1, so the
                            // asset is read whole whatever its size.
                            byte[] tmp = new byte[16 * 1024];
                            int size;
                            while ((size = inputStream.read(tmp, 0, tmp.length)) != -1) {
                                outputStream.write(tmp, 0, size);
                            }
                            FunctionDynamicBuf.FunctionDynamicRoleResp responseData = FunctionDynamicBuf.FunctionDynamicRoleResp.parseFrom(outputStream.toByteArray());
                            // Caching the asset copy means later fetchConfig calls stop at memory
                            // or disk instead of reading the asset again.
                            updateCache(responseData);
                            return responseData;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Rethrown so a missing or unparsable asset reaches the subscriber as
                            // onError; try-with-resources has already closed the stream by then.
                            throw e;
                        }
                    }
                });
    }

    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadRemoteThenRequest() {
        // Same as loadCacheThenRequest except the version comes from the disk copy, which
        // fetchRemote also puts into memory.
        return fetchRemote()
                .flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, Observable<FunctionDynamicBuf.FunctionDynamicRoleResp>>() {
                    @Override
                    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> apply(FunctionDynamicBuf.FunctionDynamicRoleResp funDynamicRoleResp) throws Exception {
                        if (funDynamicRoleResp != null) {
                            int version = funDynamicRoleResp.getVersion();
                            return requestVersion(version);
                        }

                        return Observable.empty();
                    }
                });
    }

    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> fetchRemote() {
        // Reads the DiskCache entry rather than the network, on the io scheduler, and completes
        // empty on a miss.
        return Observable.create(new ObservableOnSubscribe<FunctionDynamicBuf.FunctionDynamicRoleResp>() {
                    @Override
                    public void subscribe(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
                        emitRemote(emitter);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> fromCache() {
        // No subscribeOn, so the memory lookup runs on whichever thread subscribes.
        return Observable.create(new ObservableOnSubscribe<FunctionDynamicBuf.FunctionDynamicRoleResp>() {
            @Override
            public void subscribe(ObservableEmitter<FunctionDynamicBuf.FunctionDynamicRoleResp> emitter) throws Exception {
                emitCached(emitter);
            }
        });
    }

    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> requestVersion(int version) {
        // Only the version is set; the loaders pass the version of a stored config, or 1 when none
        // is found.
        FunctionDynamicBuf.FunctionDynamicReq request = FunctionDynamicBuf.FunctionDynamicReq.newBuilder().setVersion(version).build();
        return request4(request);
    }

    /**
     * 请求数据 后同步缓存
     */
    public Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> request4(GeneratedMessageLite request) {
        return requestConfig(request)
                .doOnNext(new Consumer<FunctionDynamicBuf.FunctionDynamicRoleResp>() {
                    @Override
                    public void accept(FunctionDynamicBuf.FunctionDynamicRoleResp response) throws Exception {
                        // Only responses with code 1 are stored; other responses still reach the
                        // subscriber but leave memory and disk as they were.
                        if (response != null && response.getCode() == 1) {
                            // 保存到本地
                            saveInBackground(cacheKey(), response);

                            updateCache(response);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof TcpFailException) {
                            Logger2.logError("FunDynamicConfig", ((TcpFailException) throwable).getFailMessage());
                        }
                    }
                });
    }
}
