/*
 * Looks up the function components that apply to the logged-in account from a role-keyed dynamic
 * config. Config comes from FunctionDynamicRepository2 through one of two fallback chains:
 * fetchConfig tries memory, then the disk copy, then the bundled asset, while loadConfig tries
 * chains that end in a TCP request. Each lookup picks a role list by comparing its account type
 * with AccountHelper's belong type, then flattens that list's components and filters them by id.
 * The lookups complete empty rather than failing when no role list or component matches, so
 * subscribers must treat completion without items as not found.
 */
package com.obdanor.dynamic;

import android.annotation.SuppressLint;

import com.obdanor.login.helper.PinStatusHelper;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.account.AccountHelper;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class FunctionComponentLoader {

    /**
     * 查找指定的组件
     */
    public static Observable<FunctionDynamicBuf.FunctionComponent> findLocalComponent(int componentId) {
        // Reads only the bundled asset, never memory, disk or network, and loading the asset also
        // overwrites the shared cache with it. Role lists are kept only on an exact account-type
        // match, with no fallback list, and only the first kept list is searched. Every component
        // with the given id is emitted, not just the first.
        return new FunctionDynamicRepository2().loadDefaultAsset()
                .flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<FunctionDynamicBuf.FunctionComponentRoleList>>() {
                    @Override
                    public ObservableSource<FunctionDynamicBuf.FunctionComponentRoleList> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        return Observable.fromIterable(functionDynamicRoleResp.getFunctionListList());
                    }
                })
                .filter(new Predicate<FunctionDynamicBuf.FunctionComponentRoleList>() {
                    @Override
                    public boolean test(FunctionDynamicBuf.FunctionComponentRoleList functionComponentRoleList) throws
                            Exception {
                        return AccountHelper.getLoginHelper().getBelongType().equals(functionComponentRoleList.getAccountType());
                    }
                })
                .toList()
                .toObservable()
                .flatMap(new Function<List<FunctionDynamicBuf.FunctionComponentRoleList>, Observable<FunctionDynamicBuf.FunctionComponent>>() {
                    @Override
                    public Observable<FunctionDynamicBuf.FunctionComponent> apply(List<FunctionDynamicBuf.FunctionComponentRoleList> functionComponentRoleLists) throws Exception {
                        if (!functionComponentRoleLists.isEmpty()) {
                            return Observable.fromIterable(functionComponentRoleLists.get(0).getComponentListList());
                        }
                        return Observable.empty();
                    }
                })
                .filter(new Predicate<FunctionDynamicBuf.FunctionComponent>() {
                    @Override
                    public boolean test(FunctionDynamicBuf.FunctionComponent functionComponent) throws Exception {
                        return componentId == functionComponent.getComponentId();
                    }
                })
                .map(new Function<FunctionDynamicBuf.FunctionComponent, FunctionDynamicBuf.FunctionComponent>() {
                    @Override
                    public FunctionDynamicBuf.FunctionComponent apply(FunctionDynamicBuf.FunctionComponent functionComponent) throws
                            Exception {
                        return functionComponent;
                    }
                });
    }

    /**
     * 获取指定角色的功能列表
     */
    public static Observable<List<FunctionDynamicBuf.FunctionComponent>> getComponentList() {
        // Emits the matched role's whole component list as a single item, or completes empty when
        // findAccountRoleList finds neither an exact nor a fallback role list. Config comes from
        // fetchConfig, so no network request is made here.
        return fetchConfig()
                .flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<List<FunctionDynamicBuf.FunctionComponent>>>() {
                    @Override
                    public ObservableSource<List<FunctionDynamicBuf.FunctionComponent>> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        FunctionDynamicBuf.FunctionComponentRoleList roleList = findAccountRoleList(functionDynamicRoleResp);
                        if (roleList != null) {
                            return Observable.just(roleList.getComponentListList());
                        }
                        return Observable.empty();
                    }
                });

    }

    /***
     * 加载配置
     */
    @SuppressLint("CheckResult")
    public static Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadConfig() {
        // Three chains are tried in order, each subscribed only after the one before completes
        // with no item: a request using the version of the memory-cached config, a request using
        // the version of the disk copy, and finally a request with version 1. An error in any
        // chain, such as a failed TCP request, ends the stream instead of moving on to the next.
        // Successful responses also refresh memory and disk through request4.
        FunctionDynamicRepository2 loader = new FunctionDynamicRepository2();

        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> localConfig = loader.loadCacheThenRequest();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> remoteConfig = loader.loadRemoteThenRequest();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> defaultConfig = loader.requestVersion(1);
        return localConfig.switchIfEmpty(remoteConfig.switchIfEmpty(defaultConfig));
    }

    /**
     * 获取功能列表
     */
    @SuppressLint("CheckResult")
    public static Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> fetchConfig() {
        // Never contacts the server: memory cache first, then the disk copy, which fetchRemote
        // also promotes into memory, then the bundled asset, which updateCache writes to both
        // tiers. After one successful call, later calls in the same process are normally served
        // from memory.
        FunctionDynamicRepository2 loader = new FunctionDynamicRepository2();

        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> memCachedConfig = loader.fromCache();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> remoteConfig = loader.fetchRemote();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> defaultAssetConfig = loader.loadDefaultAsset();
        return memCachedConfig.switchIfEmpty(remoteConfig.switchIfEmpty(defaultAssetConfig));

    }

    /**
     * 查找指定ID的组件
     */
    public static Observable<FunctionDynamicBuf.FunctionComponent> findComponent(final int componentId) {
        // Differs from findLocalComponent in using fetchConfig, in accepting the fallback role
        // list from findAccountRoleList, and in emitting at most one component.
        return fetchConfig()
                .flatMap(new Function<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<FunctionDynamicBuf.FunctionComponent>>() {
                    @Override
                    public ObservableSource<FunctionDynamicBuf.FunctionComponent> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        FunctionDynamicBuf.FunctionComponentRoleList roleList = findAccountRoleList(functionDynamicRoleResp);
                        if (roleList != null) {
                            return Observable.fromIterable(roleList.getComponentListList());
                        }
                        return Observable.empty();
                    }
                })
                .filter(component -> matchesId(componentId, component))
                .toList()
                .flatMapObservable(list -> firstOrEmpty(list));
    }

    private static boolean matchesId(final int componentId, FunctionDynamicBuf.FunctionComponent functionComponent) throws Exception {
        return componentId == functionComponent.getComponentId();
    }

    /**
     * Raw types let it serve flatMapObservable; the cast to FunctionComponent holds because its
     * one caller only passes the filtered component list.
     */
    private static ObservableSource firstOrEmpty(List list) throws Exception {

        if (CollectionUtils2.isListEmpty(list)) {
            return Observable.empty();
        } else {
            return Observable.just((FunctionDynamicBuf.FunctionComponent) list.get(0));
        }

    }

    /***
     * 获取指定的列表
     */
    public static FunctionDynamicBuf.FunctionComponentRoleList findAccountRoleList(FunctionDynamicBuf.FunctionDynamicRoleResp config) {
        // Two passes over the same lists in config order: the first exact account-type match wins,
        // and only if none exists does the second pass take the first list that
        // PinStatusHelper.isZeroOrInvalid accepts. Returns null when both passes fail, which both
        // callers here turn into an empty stream.
        String accountInfo = AccountHelper.getLoginHelper().getBelongType();
        List<FunctionDynamicBuf.FunctionComponentRoleList> roleLists = config.getFunctionListList();

        FunctionDynamicBuf.FunctionComponentRoleList match = null;

        // 获取对应的结构
        for (FunctionDynamicBuf.FunctionComponentRoleList list : roleLists) {
            if (accountInfo.equals(list.getAccountType())) {
                match = list;
                // The break keeps the earliest match, so when two lists share the account type the
                // one listed first is used.
                break;
            }
        }

        if (match != null) {
            return match;
        }

        // 没有匹配的账号类型时再查找备选列表
        for (FunctionDynamicBuf.FunctionComponentRoleList list : roleLists) {
            if (PinStatusHelper.isZeroOrInvalid(list.getAccountType())) {
                match = list;
                break;
            }
        }

        return match;
    }
}
