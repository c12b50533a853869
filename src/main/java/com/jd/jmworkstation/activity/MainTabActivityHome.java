/*
 * Hosts the bottom-tab home screen. initBottomBar builds the tab adapter and bar, initFragment
 * creates one fragment per tab from its route path, and the bar's select listener shows and hides
 * those fragments. TabManager callbacks add, update or hide tabs, and keep a navigate route per
 * added tab in routerHolders, which match tests against a Uri. TabNavigateRoute.handle starts this
 * activity with a src extra that onNewIntent turns into a tab selection. onCreate registers the
 * activity with RouteInterceptorManager, and onDestroy removes it and releases TabManager.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.jd.jm.app.JMApplicationProxyImpl;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.TabManager;
import com.jd.jmworkstation.adapter.BottomBarAdapter;
import com.jd.jmworkstation.customview.bottombar.BottomBar;
import com.jd.jmworkstation.entity.TabEntity;
import com.jd.jmworkstation.helper.DialogHelper;
import com.weltetia.common.unification.statusbar.StatusBarHelper;
import com.jm.message.model.MessageCategoryModel;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.helper.LoginCallback;
import com.obdanor.router.service.ChatService;
import com.obdanor.router.service.share.ShareService;
import com.obdanor.util.StatusBarUtils;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.login.LoginModelManager;
import com.meltatix.route.RouteHandler;
import com.meltatix.route.UriMatchRouter;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.MathUtils;
import com.meltatix.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.yokeyword.fragmentation.ISupportFragment;

import app.event.UnreadService;

import interceptor.RouteInterceptor;
import interceptor.RouteInterceptorHelper;
import interceptor.RouteInterceptorManager;

import mainmenu.MainMenuActionListener;

/**
 * Home screen hosting the bottom tabs; it also acts as a route interceptor so tab paths select a
 * tab instead of opening a new screen. Its route, /JmApp/JMMainTabActivityHome, is the built JmActivity's
 * (the route table takes one class a path): this older copy is opened by its class.
 */
public class MainTabActivityHome extends JMSimpleActivity implements
        RouteInterceptor, UnreadService, LoginCallback {

    private static final String KEY_TAB_POSITION = "key_tab_position";
    BottomBar bottomBar;
    BottomBarAdapter adapter;
    /**
     * Maps a tab id to its fragment instance. initFragment fills it, and tab switching reads it,
     * so its keys must equal the adapter's item ids.
     */
    private final ConcurrentHashMap<String, JMBaseFragment> fragmentHashMap = new ConcurrentHashMap<>();
    /**
     * Keyed by the id returned from UriMatchRouter.registerRoute; each router carries one tab route.
     */
    private SparseArray<UriMatchRouter> routerHolders = new SparseArray<>();


    @Override
    public boolean handleRouteIntercept(Context context, String path, String url) {
        return RouteInterceptorHelper.handleRouteIntercept(this, context, path, url);
    }

    @Override
    public void onBackPressedSupport() {
        // Back goes to JMApplicationProxyImpl.exitApp instead of the default back handling.
        JMApplicationProxyImpl.exitApp();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_maintab_home;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    public boolean isNeedDarkFont() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 初始化分享引擎
        Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        boolean needShowStatusBar = StatusBarUtils.isImmersive(this);
        if (needShowStatusBar) {
            StatusBarUtils.addStatusBarPlaceholder(findViewById(android.R.id.content));
        }
        // initFragment reads the adapter's tab list, so the bar must be built first. With an empty
        // list, initFragment does nothing.
        initBottomBar(savedInstanceState);
        initFragment();
        // 注册路由拦截器
        RouteInterceptorManager.getInstance().addInterceptor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginModelManager.getInstance().checkLogin(this);

    }

    private void setDataChangeListener() {
        TabManager.getInstance().setOnTabChangeListener(new TabManager.OnTabChangeListener() {
            @Override
            public void onCountChanged(String tabEntityId, int count) {
                // Blank ids and ids unknown to the adapter are ignored. A known tab gets the new
                // count, and the whole bar is redrawn.
                if (TextUtils.isEmpty(tabEntityId)) {
                    return;
                }
                TabEntity tabEntity = adapter.getItemById(
                        tabEntityId);
                if (tabEntity != null) {
                    tabEntity.setCount(count);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStateChanged(String tabEntityId, boolean flag) {
                if (TextUtils.isEmpty(tabEntityId)) {
                    return;
                }
                TabEntity tabEntity = adapter.getItemById(
                        tabEntityId);
                if (tabEntity != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabChanged(boolean isAdd, TabEntity tabEntity) {
                // Tab changes are dropped while bottomBar is null.
                if (bottomBar == null) {
                    return;
                }

                if (isAdd) {
                    // An added tab gets both an adapter item and a navigate route. The work and me
                    // tabs added in initBottomBar get no route.
                    adapter.addItem(tabEntity);
                    addNavigateRouter(tabEntity);
                } else {
                    if (tabEntity == null) {
                        return;
                    }
                    TabEntity cachedEntity = adapter.getItemById(
                            tabEntity.getId());
                    if (cachedEntity != null) {
                        cachedEntity.update(tabEntity);
                        // If the tab being hidden is the selected one, selection moves to index 0
                        // first. Its route is then removed so match no longer answers its path.
                        if (!tabEntity.isVisible()) {
                            String selectedFragmentName = adapter.getItemIdAt(
                                    bottomBar.getSelectIndex());
                            if (selectedFragmentName != null && selectedFragmentName.equalsIgnoreCase(
                                    tabEntity.getId())) {
                                bottomBar.setSelectedIndex(0);
                            }

                            removeNavigateRouter(cachedEntity);
                        }

                        adapter.notifyDataSetChanged();
                    }

                }

            }
        });
    }

    private void initBottomBar(Bundle savedInstanceState) {
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        // TabManager is initialised before its builders are used. The listeners and adapter are in
        // place before the starting index is selected.
        adapter = new BottomBarAdapter();
        TabManager.getInstance().init();
        // Fixes the starting order: work at position 0 and me at position 1. Each routePath is
        // what initFragment resolves to a fragment.
        TabEntity item2 = TabManager.getInstance().getTabBuilder("work").build();
        item2.setRoutePath("/JmWorkbenchModule/JmWorkFragmentHome");
        TabEntity item3 = TabManager.getInstance().getTabBuilder("me").build();
        item3.setRoutePath("/MelreDor/MeMainFragmentHome");

        setDataChangeListener();
        adapter.addItem(item2);
        adapter.addItem(item3);
        setOnItemSelectChangedListener();
        bottomBar.setAdapter(adapter);
        int selected = getSelectedFromState(savedInstanceState);
        bottomBar.setSelectedIndex(selected);
    }

    private void initFragment() {
        List<TabEntity> tabEntities = adapter.getData();
        if (CollectionUtils2.isListEmpty(tabEntities)) {
            return;
        }
        List<JMBaseFragment> fragments = new ArrayList<>();
        for (TabEntity tab : tabEntities) {
            String key = tab.getId();
            String routePath = tab.getRoutePath();
            // Each fragment comes from the router by route path. The list keeps the adapter's
            // order, which loadMultipleRootFragment treats as indexes, with index 0 shown.
            JMBaseFragment fragment = Router.getServiceByUri(JMBaseFragment.class, routePath);
            fragmentHashMap.put(key, fragment);
            fragments.add(fragment);
        }
        JMBaseFragment[] fragmentArray = new JMBaseFragment[tabEntities.size()];
        fragments.toArray(fragmentArray);

        // If the first fragment's class is already in the fragment manager, the new instances are
        // not loaded. Instead, each map entry is pointed at the existing fragment found by class,
        // so later show and hide calls act on fragments already attached.
        if (findFragment(fragmentArray[0].getClass()) == null) {
            loadMultipleRootFragment(R.id.container, 0, fragmentArray);
        } else {
            ISupportFragment fragment = null;
            for (Map.Entry<String, JMBaseFragment> entry : fragmentHashMap.entrySet()) {
                fragment = findFragment(entry.getValue().getClass());
                if (fragment != null) {
                    fragmentHashMap.put(entry.getKey(), (JMBaseFragment) fragment);
                }
            }
        }
    }

    private void addNavigateRouter(TabEntity tabEntity) {
        UriMatchRouter holder = new UriMatchRouter();
        // The path is the tab id with a leading slash, so a tab with id mq answers /mq. The id
        // returned by registerRoute becomes the key in routerHolders.
        int id = holder.registerRoute("/" + tabEntity.getId(), new TabNavigateRoute(tabEntity));
        routerHolders.put(id, holder);
    }

    private void removeNavigateRouter(TabEntity tabEntity) {
        if (tabEntity == null) {
            return;
        }
        int router = -1;
        // router is reset to -1 after every holder that does not match and survives only through
        // the break. After the loop it is either the matched key or -1. The cast expects every
        // handler to be a TabNavigateRoute, as addNavigateRouter registers.
        for (int i = 0; i < routerHolders.size(); i++) {
            router = routerHolders.keyAt(i);
            UriMatchRouter holder = routerHolders.get(router);
            RouteHandler route = holder.getRouteHandler(router);
            if (route != null) {
                MainTabActivityHome.TabNavigateRoute navigateRoute = (MainTabActivityHome.TabNavigateRoute) route;
                if (tabEntity.getId().equalsIgnoreCase(
                        navigateRoute.entity.getId())) {
                    break;
                }
            }
            router = -1;
        }

        // Deleting after the loop leaves the SparseArray unchanged while it is being indexed.
        if (router != -1) {
            routerHolders.delete(router);
        }
    }

    private void setOnItemSelectChangedListener() {
        // The tab at the callback's second argument is the one replaceFragment shows. Its fragment
        // also gets onMainMenuClick when it implements MainMenuActionListener.
        bottomBar.setOnItemSelectChangedListener((newPosition, oldPosition) -> {
            replaceFragment(newPosition, oldPosition);
            final JMBaseFragment fragment = fragmentHashMap.get(adapter.getItemIdAt(oldPosition));
            if (fragment instanceof MainMenuActionListener) {
                ((MainMenuActionListener) fragment).onMainMenuClick(fragment);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tabName = intent.getStringExtra("src");
        // The src extra names the tab to select; it is set by TabNavigateRoute.handle.
        bottomBar.setSelectedIndex(adapter.getPositionById(tabName));
    }

    private void replaceFragment(int newPosition, int oldPosition) {
        // The tab at oldPosition is shown and the tab at newPosition is hidden. A negative
        // oldPosition does nothing.
        if (oldPosition < 0) {
            return;
        }
        String newFragment = adapter.getData().get(oldPosition).getId();

        // With a negative newPosition there is nothing to hide. For example, arguments (-1, 1)
        // show the me fragment alone, but only if TabManager's map still has its id.
        if (newPosition < 0) {
            if (TabManager.getInstance().getTabMap().containsKey(newFragment)) {
                showHideFragment(fragmentHashMap.get(newFragment), null, newFragment);
            }
            return;
        }

        String lastSelectFragment = adapter.getData().get(newPosition).getId();
        showHideFragment(fragmentHashMap.get(newFragment), fragmentHashMap.get(lastSelectFragment),
                newFragment);
    }

    private void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment, String newTabId) {
        showHideFragment(showFragment, hideFragment);
        // Records the shown tab's id with RouteInterceptorManager. onDestroy resets it to null.
        RouteInterceptorManager.getInstance().setCurrentTabId(newTabId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super writes into a new Bundle instead of outState, so outState receives nothing from
        // this activity or its fragments.
        super.onSaveInstanceState(new Bundle());
    }

    int getSelectedFromState(Bundle savedInstanceState) {
        // Returns 0 when there is no saved state or the key is absent. No code here puts
        // KEY_TAB_POSITION into a bundle.
        if (savedInstanceState == null) {
            return 0;
        }
        int index = savedInstanceState.getInt(KEY_TAB_POSITION, 0);
        return index;
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup: the RxBus registration, the route interceptor and current tab id,
        // TabManager, and the status bar callback.
        RxBus2.getInstance().unregister(this);
        super.onDestroy();
        RouteInterceptorManager.getInstance().removeInterceptor(this);
        RouteInterceptorManager.getInstance().setCurrentTabId(null);
        TabManager.getInstance().release();
        StatusBarHelper.setCallback(null);
    }

    @Override
    public boolean match(Context context, Uri uri) {
        // The first holder whose router matches the Uri decides the result. A match returns true
        // even for a disabled tab, where only the mq post is skipped. A null handler returns
        // false.
        for (int i = 0; i < routerHolders.size(); i++) {
            int router = routerHolders.keyAt(i);
            UriMatchRouter holder = routerHolders.get(router);
            boolean match = holder.match(context, uri);
            if (match) {
                RouteHandler route = holder.getRouteHandler(router);
                if (route == null) {
                    return false;
                }
                MainTabActivityHome.TabNavigateRoute navigateRoute = (MainTabActivityHome.TabNavigateRoute) route;
                if (TabNavigateRoute.isTabEnabled(navigateRoute) && TabNavigateRoute.getEntity(
                        navigateRoute) != null) {
                    if (!StringUtils2.isEmpty(
                            TabNavigateRoute.getEntity(navigateRoute).getId())) {
                        //mq tab：发出通知，选中 id 对应的子tab
                        if ("mq".equals(TabNavigateRoute.getEntity(navigateRoute).getId())) {
                            // 0 is the fallback passed to getIntParam when reading the Uri's id
                            // parameter.
                            int id = MathUtils.getIntParam(uri, "id", 0);
                            RxBus2.getInstance().post(id,
                                    "RXBUS_TAG_SCROLL_SUB_TAB");
                        }

                    }
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void clearUnreadAll(ChatService callback, String clickTag) {
        // Runs only when the user confirms, and cancel has no listener. The chat callback and the
        // message service are each skipped when null.
        DialogHelper.showConfirmDialog(this, false, "全部标记已读", "将当前账号下的会话及系统消息标为已读，请确认后操作", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.cleanUnread(MainTabActivityHome.this, clickTag);
                }
                MessageCategoryModel iService = JmAppProxy.getService(MessageCategoryModel.class);
                if (iService != null) {
                    iService.markAllRead();
                }

            }
        }, null);
    }

    /**
     * Route handler for one tab. tabEnabled is read from the entity once, at construction, and
     * stays false for a null entity.
     */
    private static class TabNavigateRoute implements RouteHandler {

        private TabEntity entity;
        private boolean tabEnabled;

        private TabNavigateRoute(TabEntity tabItem) {
            entity = tabItem;
            if (tabItem != null) {
                tabEnabled = tabItem.isEnabled();
            }
        }

        @Override
        public void handle(Context context, Uri uri, String action) {
            Intent intent = new Intent(context, MainTabActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("src", entity.getId()); //标记如果tab已经启动、选择tab
            // routeParamsInt is added only when the Uri's id parameter is non-zero.
            int routeParamsInt = MathUtils.getIntParam(uri, "id", 0);
            if (routeParamsInt != 0) {
                intent.putExtra("routeParamsInt", routeParamsInt);
            }
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        }

        public static boolean isTabEnabled(MainTabActivityHome.TabNavigateRoute route) {
            return route.tabEnabled;
        }

        public static TabEntity getEntity(MainTabActivityHome.TabNavigateRoute route) {
            return route.entity;
        }
    }
}
