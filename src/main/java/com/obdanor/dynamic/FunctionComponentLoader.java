package com.obdanor.dynamic;

import android.annotation.SuppressLint;

import com.obdanor.login.helper.PinStatusHelper;
import com.obdanor.protocol.buf.FunctionDynamicBuf;
import com.meltatix.account.AccountHelper;
import com.meltatix.utils.CollectionUtils2;

import gh.o_2;
import gh.r_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class FunctionComponentLoader {

    /**
     * 查找指定的组件
     */
    public static Observable<FunctionDynamicBuf.FunctionComponent> findLocalComponent(int componentId) {
        // Searches only the bundled default asset, never memory, disk or the network.
        return new FunctionDynamicRepository2().loadDefaultAsset()
                .j2(new o_2<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<FunctionDynamicBuf.FunctionComponentRoleList>>() {
                    @Override
                    public ObservableSource<FunctionDynamicBuf.FunctionComponentRoleList> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        // Role lists are filtered by the signed-in account's belong type; only the
                        // first match is used.
                        return Observable.N2(functionDynamicRoleResp.getFunctionListList());
                    }
                })
                .f2(new r_2<FunctionDynamicBuf.FunctionComponentRoleList>() {
                    @Override
                    public boolean test(FunctionDynamicBuf.FunctionComponentRoleList functionComponentRoleList) throws
                            Exception {
                        return AccountHelper.getLoginHelper().getBelongType().equals(functionComponentRoleList.getAccountType());
                    }
                })
                .W6()
                .v1()
                .j2(new o_2<List<FunctionDynamicBuf.FunctionComponentRoleList>, Observable<FunctionDynamicBuf.FunctionComponent>>() {
                    @Override
                    public Observable<FunctionDynamicBuf.FunctionComponent> apply(List<FunctionDynamicBuf.FunctionComponentRoleList> functionComponentRoleLists) throws Exception {
                        // No matching role list yields an empty stream instead of an error.
                        if (!functionComponentRoleLists.isEmpty()) {
                            return Observable.N2(functionComponentRoleLists.get(0).getComponentListList());
                        }
                        return Observable.c2();
                    }
                })
                .f2(new r_2<FunctionDynamicBuf.FunctionComponent>() {
                    @Override
                    public boolean test(FunctionDynamicBuf.FunctionComponent functionComponent) throws Exception {
                        return componentId == functionComponent.getComponentId();
                    }
                })
                .y3(new o_2<FunctionDynamicBuf.FunctionComponent, FunctionDynamicBuf.FunctionComponent>() {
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
        return fetchConfig()
                .j2(new o_2<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<List<FunctionDynamicBuf.FunctionComponent>>>() {
                    @Override
                    public ObservableSource<List<FunctionDynamicBuf.FunctionComponent>> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        FunctionDynamicBuf.FunctionComponentRoleList roleList = findAccountRoleList(functionDynamicRoleResp);
                        if (roleList != null) {
                            // Emits the whole component list as one item rather than item by item.
                            return Observable.k3(roleList.getComponentListList());
                        }
                        return Observable.c2();
                    }
                });

    }

    /***
     * 加载配置
     */
    @SuppressLint("CheckResult")
    public static Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> loadConfig() {
        FunctionDynamicRepository2 loader = new FunctionDynamicRepository2();

        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> localConfig = loader.loadCacheThenRequest();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> remoteConfig = loader.loadRemoteThenRequest();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> defaultConfig = loader.requestVersion(1);
        // Each later source is subscribed only if the earlier one completes empty: memory plus
        // request, then disk plus request, then a request with version 1.
        return localConfig.J5(remoteConfig.J5(defaultConfig));
    }

    /**
     * 获取功能列表
     */
    @SuppressLint("CheckResult")
    public static Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> fetchConfig() {
        FunctionDynamicRepository2 loader = new FunctionDynamicRepository2();

        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> memCachedConfig = loader.fromCache();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> remoteConfig = loader.fetchRemote();
        Observable<FunctionDynamicBuf.FunctionDynamicRoleResp> defaultAssetConfig = loader.loadDefaultAsset();
        // Memory first, then disk, then the bundled asset; the first source that emits wins.
        return memCachedConfig.J5(remoteConfig.J5(defaultAssetConfig));

    }

    /**
     * 查找指定ID的组件
     */
    public static Observable<FunctionDynamicBuf.FunctionComponent> findComponent(final int componentId) {
        return fetchConfig()
                .j2(new o_2<FunctionDynamicBuf.FunctionDynamicRoleResp, ObservableSource<FunctionDynamicBuf.FunctionComponent>>() {
                    @Override
                    public ObservableSource<FunctionDynamicBuf.FunctionComponent> apply(FunctionDynamicBuf.FunctionDynamicRoleResp functionDynamicRoleResp) throws Exception {
                        FunctionDynamicBuf.FunctionComponentRoleList roleList = findAccountRoleList(functionDynamicRoleResp);
                        if (roleList != null) {
                            return Observable.N2(roleList.getComponentListList());
                        }
                        return Observable.c2();
                    }
                })
                .f2(component -> matchesId(componentId, component))
                .W6()
                .d0(list -> firstOrEmpty(list));
    }

    private static boolean matchesId(final int componentId, FunctionDynamicBuf.FunctionComponent functionComponent) throws Exception {
        return componentId == functionComponent.getComponentId();
    }

    private static ObservableSource firstOrEmpty(List list) throws Exception {

        // An empty match list gives an empty stream, not an error.
        if (CollectionUtils2.isListEmpty(list)) {
            return Observable.c2();
        } else {
            return Observable.k3((FunctionDynamicBuf.FunctionComponent) list.get(0));
        }

    }

    /***
     * 获取指定的列表
     */
    public static FunctionDynamicBuf.FunctionComponentRoleList findAccountRoleList(FunctionDynamicBuf.FunctionDynamicRoleResp config) {
        // Exact belong-type matches take priority; the first match in list order is taken.
        String accountInfo = AccountHelper.getLoginHelper().getBelongType();
        List<FunctionDynamicBuf.FunctionComponentRoleList> roleLists = config.getFunctionListList();

        FunctionDynamicBuf.FunctionComponentRoleList match = null;

        // 获取对应的结构
        for (FunctionDynamicBuf.FunctionComponentRoleList list : roleLists) {
            if (accountInfo.equals(list.getAccountType())) {
                match = list;
                break;
            }
        }

        if (match != null) {
            return match;
        }

        // 没有匹配的账号类型时再查找备选列表
        for (FunctionDynamicBuf.FunctionComponentRoleList list : roleLists) {
            // Fallback list: the first entry whose account type PinStatusHelper reports as zero or
            // invalid.
            if (PinStatusHelper.isZeroOrInvalid(list.getAccountType())) {
                match = list;
                break;
            }
        }

        // Null when neither pass matches; callers turn that into an empty stream.
        return match;
    }
}
