/*
 * Acts as one process-wide hub holding four registries: ordinary and priority AppStateListener
 * observers, MessageRouteHandler route matchers and NetworkStateListener observers. Components
 * register through the add methods, which ignore duplicates; callers then push events, with
 * dispatchEvent turning an int code into one lifecycle callback, the notify methods forwarding
 * their arguments, and interceptApi and interceptUri asking route matchers in turn until one
 * claims the request. Each loop walks its list from the end, so the most recently added listener
 * is called first.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.jd.jmworkstation.jmview.utils.ThreadUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * 统一接口管理类
 */
public class NetworkStateMonitor  {
    public static final String TAG = "e";
    /**
     * Written once under the class lock in getInstance; volatile makes the fully built object
     * visible to threads that read it without the lock.
     */
    private static volatile NetworkStateMonitor instance;


    /**
     * Copy-on-write lists: each write swaps in a new backing array, so the snapshot taken in
     * dispatchEvent stays fixed while listeners are added or removed.
     */
    private CopyOnWriteArrayList<AppStateListener> observers = new CopyOnWriteArrayList<>();
    /**
     * Receive dispatchEvent codes before any ordinary observer; the notify methods do not reach
     * them.
     */
    private CopyOnWriteArrayList<AppStateListener> priorityObservers = new CopyOnWriteArrayList<>();// 优先级更高的监听器
    private CopyOnWriteArrayList<MessageRouteHandler> routeMatchers = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<NetworkStateListener> networkObservers = new CopyOnWriteArrayList<>();// 网络监听器


    private NetworkStateMonitor() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check stops two racing threads from each creating one.
     */
    public static NetworkStateMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    instance = new NetworkStateMonitor();

                }
            }
        }
        return instance;
    }

    private void removeObserver(AppStateListener observer) {
        observers.remove(observer);
    }

    /**
     * Maps an event code to one callback: 1 login success, 2 app ready, 3 TCP reconnect, 5 logout,
     * 6 foreground, 7 background, 8 role switch; any other code, such as 4, calls nothing. An
     * exception from the listener is printed and logged here, so the caller's loop moves on to the
     * next listener.
     */
    private void dispatchLifecycleEvent(AppStateListener o, int lifecycleEvent) {
        try {
            switch (lifecycleEvent) {
                case 3:
                    o.onTcpReconnect();
                    break;
                case 2:
                    o.onAppReady();
                    break;
                case 6:
                    o.onEnterForeground();
                    break;
                case 7:
                    o.onEnterBackground();
                    break;
                case 1:
                    o.onLoginSuccess();
                    break;
                case 5:
                    o.onLogout();
                    break;
                case 8:
                    o.onSwitchRoleSuccess();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError("observerLife", "event:" + lifecycleEvent + "--observer:" + o.toString(), e);
        }
    }

    /**
     * Delivers to priority observers first, then to ordinary ones, each newest first; for example,
     * ordinary observers added as A then B hear an event as B then A.
     */
    public void dispatchEvent(int event) {
        if (priorityObservers != null) {
            for (int i = priorityObservers.size() - 1; i >= 0; i--) {
                AppStateListener l = priorityObservers.get(i);
                if (l != null) {
                    dispatchLifecycleEvent(l, event);
                }
            }
        }
        if (observers != null) {
            AppStateListener[] snapshot = observers.toArray(new AppStateListener[0]);
            for (int i = snapshot.length - 1; i >= 0; i--) {
                AppStateListener l = snapshot[i];
                if (l != null) {
                    dispatchLifecycleEvent(l, event);
                }
            }
        }
    }

    /**
     * Asks route matchers newest first; the first handleApi that returns true ends the search with
     * true and later matchers are not asked, while an empty list or all-false answers give false.
     */
    public synchronized boolean interceptApi(Context context, String api, String action) {
        for (int i = routeMatchers.size() - 1; i >= 0; i--) {
            MessageRouteHandler item = routeMatchers.get(i);
            if (item == null) {
                continue;
            }
            if (item.handleApi(context, api, action)) {
                return true;// 如果message已经被拦截消费，那么处理完后默认也做消费处理
            }
        }
        return false;
    }

    /**
     * An exception from one network listener is logged with its stack trace and the loop goes on
     * to the rest.
     */
    public synchronized void notifyNetworkStateChanged(boolean isOnline, int crtState) {
        for (int i = networkObservers.size() - 1; i >= 0; i--) {
            NetworkStateListener l = networkObservers.get(i);
            if (l != null) {
                try{
                    l.onNetworkStateChanged(isOnline, crtState);
                }catch (Exception e){
                    Logger2.logInfo(Log.getStackTraceString(e));
                }
            }
        }
    }


    /**
     * No try-catch here, unlike dispatchEvent: a listener that throws stops the loop, older
     * listeners miss the notice, and the exception reaches the caller. The same holds for the
     * other AppStateListener notify methods below.
     */
    public synchronized void notifyReceiveNotice(int cmd, long seq, byte[] data) {
        if (observers != null) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                AppStateListener l = observers.get(i);
                if (l != null) {
                    l.onReceiveNotice(cmd, seq, data);
                }
            }
        }
    }

    public synchronized void notifyEnterAppMain(Activity act) {
        if (observers != null) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                AppStateListener l = observers.get(i);
                if (l != null) {
                    l.onEnterAppMain(act);
                }
            }
        }
    }

    public synchronized void notifyEssentialChanged(int changeFlag) {
        if (observers != null) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                AppStateListener l = observers.get(i);
                if (l != null) {
                    l.onEssentialChanged(changeFlag);
                }
            }
        }
    }

    public synchronized void notifyTabChanged(String tabId) {
        if (observers != null) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                AppStateListener l = observers.get(i);
                if (l != null) {
                    l.onTabChanged(tabId);
                }
            }
        }
    }

    /**
     * 用户开始登录时触发
     */
    public void notifyWillLogin(String pin, boolean autoLogin) {
        if (observers != null) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                AppStateListener l = observers.get(i);
                if (l != null) {
                    l.onWillLogin(pin, autoLogin);
                }
            }
        }
    }

    /**
     * Same search as interceptApi, but calls match with the URI.
     */
    public synchronized boolean interceptUri(Context context, Uri uri) {
        for (int i = routeMatchers.size() - 1; i >= 0; i--) {
            MessageRouteHandler item = routeMatchers.get(i);
            if (item == null) {
                continue;
            }
            if (item.match(context, uri)) {
                return true;// 如果message已经被拦截消费，那么处理完后默认也做消费处理
            }
        }
        return false;
    }

    /**
     * Duplicates are checked with equals, so adding the same observer twice keeps one entry and
     * one callback per event.
     */
    public void addObserver(AppStateListener observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addNetworkObserver(NetworkStateListener observer) {
        if (!networkObservers.contains(observer)) {
            networkObservers.add(observer);
        }
    }

    public void addPriorityObserver(AppStateListener observer) {
        if (!priorityObservers.contains(observer)) {
            priorityObservers.add(observer);
        }
    }

    public void addRouteMatcher(MessageRouteHandler routeMatcher) {
        if (!routeMatchers.contains(routeMatcher)) {
            routeMatchers.add(routeMatcher);
        }
    }


    /**
     * The removal is passed as a lambda to ThreadUtils.runAsync instead of being done here, so it
     * may not have happened when this method returns; the other remove methods act at once.
     */
    public void removeObserverAsync(final AppStateListener observer) {
        ThreadUtils.runAsync(()->
                removeObserver(observer)
        );
    }

    public void removeNetworkObserver(NetworkStateListener observer) {
        if (observer != null) {
            networkObservers.remove(observer);
        }
    }

    public void removePriorityObserver(AppStateListener observer) {
        priorityObservers.remove(observer);
    }

    public void removeRouteMatcher(MessageRouteHandler routeMatcher) {
        routeMatchers.remove(routeMatcher);
    }


}
