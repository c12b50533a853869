/*
 * Acts as the process's declared Application but hands work over to a second, client Application
 * whose class name is read from manifest meta-data. attachBaseContext loads the patch-sign flag,
 * config and logger, runs the TinkerApplication startup, then builds the client and attaches the
 * same base context to it. onCreate puts the client in this object's place inside ActivityThread
 * and its LoadedApk entries, sets reflectDone, replays queued registrations, and then runs
 * super.onCreate, the client's onCreate and an optional extra hook. Until reflectDone is set, most
 * overrides answer from this object; after that they forward to the client. clientApplication,
 * reflectDone and delayTask are the state these steps share, so attachBaseContext must run before
 * onCreate.
 */
package com.jd.chappie.loader;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;

import util.StreamUtil;

import com.tencent.tinker.lib.util.TinkerLogImp;
import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConfig;
import com.tencent.tinker.loader.shareutil.ShareReflectUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Application proxy that forwards calls to the client application once it is in place
 */
public class ChappieApplication extends TinkerApplication {
    /**
     * Log tag used when a replayed delayed task throws in onCreate.
     */
    public static final String TAG = "ChappieApplicationTag";

    /**
     * Meta-data key whose value is the fully qualified class name of the client Application to
     * build.
     */
    private static final String META_NAME_CLIENT_APP_NAME = "CHAPPIE_APPLICATION";
    /**
     * Meta-data key for a Boolean that is copied into the inherited checkPatchSign flag.
     */
    private static final String META_NAME_CHECK_PATCH_SIGN = "CHAPPIE_CHECK_PATCH_SIGN";
    /**
     * Looked up by string both in the super constructor and in
     * replaceApplicationForApplicationLike, so it must match the real class name exactly.
     */
    private static final String appLikeClassName = "com.jd.chappie.loader.ChappieApplicationLike";
    /**
     * Written by the constructor, so getInstance returns this object as soon as the framework has
     * constructed it, even before attachBaseContext.
     */
    private static ChappieApplication instance = null;
    @Deprecated
    public static Throwable caughtException;

    /**
     * Cache for the meta-data lookup; null means either not yet resolved or not declared, so a
     * missing key is queried again on every call.
     */
    private String clientApplicationName = null;
    /**
     * Built in attachBaseContext; stays null when no class name is declared or construction fails,
     * and then every override falls back to super.
     */
    private Application clientApplication;

    /**
     * Set only in onCreate once the swap has been attempted; it gates every forwarding override
     * except createPackageContext.
     */
    private boolean reflectDone;
    /**
     * Registrations made before onCreate wait here; onCreate runs them in insertion order and then
     * clears the list.
     */
    private List<Runnable> delayTask = new ArrayList<>();

    public ChappieApplication() {
        super(15, appLikeClassName,
                TinkerLoader.class.getName(), false);
        // Static assignment happens during construction, so the last constructed proxy is the one
        // getInstance returns.
        instance = this;
    }

    /**
     * 获取完整的application name
     *
     * @param context 上下文
     * @return 完整的application name
     */
    private String getClientApplicationName(Context context) {

        if (clientApplicationName != null) {
            return clientApplicationName;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled in; when the manifest declares no
            // meta-data at all the bundle is null, the next line throws, and the catch returns
            // null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData.get(META_NAME_CLIENT_APP_NAME);
            if (object != null) {
                // String.valueOf turns the stored value into its string form; the result is cached
                // for later calls.
                clientApplicationName = String.valueOf(object);
            } else {
                clientApplicationName = null;
            }

        } catch (Exception e) {
            // Failures are not cached, so a later call queries the package manager again.
            return null;
        }
        return clientApplicationName;
    }

    public static ChappieApplication getInstance() {
        return instance;
    }

    private void loadCheckSignFlag(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData.get(META_NAME_CHECK_PATCH_SIGN);
            if (object != null) {
                // A value of any type other than Boolean throws ClassCastException here, which the
                // catch absorbs; the flag then keeps whatever value it already had.
                checkPatchSign = (Boolean) object;
            }

        } catch (Exception e) {
            new StringBuilder("checkPatchSign error, ").append(e.getMessage());
        }
    }

    /**
     * Puts proxyApplication in place of proxyAppLike in ActivityThread's initial application, its
     * list of all applications, and the mApplication field of every LoadedApk found in its package
     * maps. Reflection failures propagate to the caller. A null proxyApplication makes every write
     * a no-op.
     */
    private void reflectApplication(Application proxyAppLike, Application
            proxyApplication) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");

        // The single ActivityThread object whose fields are read and written below.
        Object activityThread = ShareReflectUtil.getActivityThread(proxyAppLike, activityThreadClass);

        Field field = activityThreadClass.getDeclaredField("mInitialApplication");
        field.setAccessible(true);
        Application originApplication = (Application) field.get(activityThread);
        // Only replaces the initial application if it is currently this proxy, so an unrelated
        // application is left untouched.
        if (proxyApplication != null && originApplication == proxyAppLike) {
            field.set(activityThread, proxyApplication);
        }

        if (proxyApplication != null) {
            field = activityThreadClass.getDeclaredField("mAllApplications");
            field.setAccessible(true);
            List<Application> allApplications = (List<Application>) field.get(activityThread);
            // Entries are compared by identity; for example [proxy, other] becomes [client,
            // other], and a list without the proxy is unchanged.
            for (int i = 0; i < allApplications.size(); i++) {
                if (allApplications.get(i) == proxyAppLike) {
                    allApplications.set(i, proxyApplication);
                }
            }
        }

        Class<?> loadedApkClass;
        try {
            // When LoadedApk cannot be found, the inner class name below is tried instead; if that
            // also fails the ClassNotFoundException reaches the caller.
            loadedApkClass = Class.forName("android.app.LoadedApk");
        } catch (ClassNotFoundException e) {
            loadedApkClass = Class.forName("android.app.ActivityThread$PackageInfo");
        }
        Field mAppField = loadedApkClass.getDeclaredField("mApplication");
        mAppField.setAccessible(true);

        Field mLoadedApkField = null;
        try {
            // Application.mLoadedApk may not exist; when it is missing the back-pointer write
            // further down is skipped.
            mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
        } catch (NoSuchFieldException e) {
            // ignored; the field may not exist, so mLoadedApkField stays null
        }

        // Both maps hold weak references to LoadedApk objects keyed by package name, and both are
        // scanned so that every entry pointing at the proxy gets rewritten.
        String[] mapNames = {"mPackages", "mResourcePackages"};
        for (int j = 0; j < mapNames.length; ++j) {
            Field mPackagesField = activityThreadClass.getDeclaredField(mapNames[j]);
            mPackagesField.setAccessible(true);

            Object packages = mPackagesField.get(activityThread);
            Map<String, WeakReference<?>> map = (Map<String, WeakReference<?>>) packages;
            for (Map.Entry<String, WeakReference<?>> item : map.entrySet()) {
                Object loadedApk = item.getValue().get();
                // A cleared weak reference means that LoadedApk has been collected, so there is
                // nothing to rewrite.
                if (loadedApk == null) {
                    continue;
                }

                Object originApplication2 = mAppField.get(loadedApk);
                // Only a LoadedApk that currently points at the proxy is changed; it then points
                // at the client, and the client's mLoadedApk is set to that same LoadedApk.
                if (originApplication2 == proxyAppLike) {
                    if (proxyApplication != null) {
                        mAppField.set(loadedApk, proxyApplication);
                    }

                    if (proxyApplication != null && mLoadedApkField != null) {
                        mLoadedApkField.set(proxyApplication, loadedApk);
                    }
                }
            }
        }


    }

    /**
     * Needs a public no-arg constructor on the named class; any failure, including a class that is
     * not an Application, leaves clientApplication null.
     */
    private void reflectClientApplication() {


        try {
            String clientApplicationName = getClientApplicationName(this);
            if (clientApplicationName != null) {
                // Here getClassLoader still returns the proxy's own loader, because reflectDone is
                // false during attachBaseContext; initialize=false defers static initializers
                // until the constructor call.
                Class clientApplicationClass = Class.forName(clientApplicationName, false, getClassLoader());
                Constructor constructor = clientApplicationClass.getConstructor();
                clientApplication = (Application) constructor.newInstance();
            }
        } catch (Throwable e) {
            //ignore
        }
    }


    /**
     * Calls the static getApplicationLike method and sets the returned object's "application"
     * field to the client; the receiver passed to invoke is ignored for a static method. Any
     * failure leaves the field unchanged.
     */
    private void replaceApplicationForApplicationLike() {
        try {
            Class<?> appLikeClazz = Class.forName(appLikeClassName, false, getClassLoader());
            Field appField = ShareReflectUtil.findField(appLikeClazz, "application");
            Object appLike = appLikeClazz.getDeclaredMethod("getApplicationLike", new Class[0]).invoke(appLikeClazz, new Object[0]);
            appField.set(appLike, clientApplication);
        } catch (Throwable throwable) {
            //ignore
        }
    }

    /**
     * Overwrites files/hotfix/application_caught_exception.txt with two header lines, for example
     * "pid=1234" and "t=" followed by epoch milliseconds, then the stack trace; the header bytes
     * use the platform default charset.
     */
    private void writeCaughtExceptionToFile(Context base, Throwable throwable) {
        FileOutputStream fos = null;
        try {
            File file = new File(base.getFilesDir().getAbsolutePath() + "/hotfix/application_caught_exception.txt");
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("pid=");
            stringBuilder.append(Process.myPid());
            stringBuilder.append("\n");
            stringBuilder.append("t=");
            stringBuilder.append(System.currentTimeMillis());
            stringBuilder.append("\n");
            fos.write(stringBuilder.toString().getBytes());
            throwable.printStackTrace(new PrintStream(fos));
            fos.flush();
        } catch (Throwable thr) {
            try {

                // Write failures are only logged; the finally closes the stream on this path.
                ShareTinkerLog.e("Chappie", thr.toString());
            } finally {
                StreamUtil.closeQuietly(fos);
            }
        }
        StreamUtil.closeQuietly(fos);
    }

    @Override
    public void attachBaseContext(Context base) {
        TinkerLogImp logImp = null;
        try {
            // The sign flag and the config are loaded before super.attachBaseContext so both are
            // already set when the loader runs.
            loadCheckSignFlag(base);

            ShareConfig.loadFromFile(base);
            // The logger is installed before the super call so logging during loading goes through
            // it.
            logImp = new TinkerLogImp(base);
            ShareTinkerLog.setTinkerLogImp(logImp);
            super.attachBaseContext(base);
        } catch (Throwable e) {
            // Any failure in the startup above is recorded to a file and then ignored, so the
            // client is still built and attached.
            writeCaughtExceptionToFile(base, e);
        }
        reflectClientApplication();
        if (clientApplication != null) {
            replaceApplicationForApplicationLike();
            try {
                // attachBaseContext is protected on ContextWrapper, so reflection is used to give
                // the client the same base context as this proxy.
                Method attachBaseContext = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attachBaseContext.setAccessible(true);
                attachBaseContext.invoke(clientApplication, base);
            } catch (Throwable throwable) {
                //ignore
            }

        }
        // Flushes and disables only the logger created here; it stays null when construction of it
        // failed.
        if (logImp != null) {
            logImp.flush();
            logImp.setEnabled(false);
        }

    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        // Same gate as the other forwarding overrides: a client and a completed swap are both
        // required, otherwise this object's own implementation answers.
        if (reflectDone && clientApplication != null) {
            return clientApplication.bindService(intent, serviceConnection, i);
        }
        return super.bindService(intent, serviceConnection, i);
    }

    @Override
    public Context createPackageContext(String s, int i) throws PackageManager.NameNotFoundException {
        // Unlike the other overrides this checks only for a client, so it forwards during
        // attachBaseContext too; a null result is replaced by the client itself.
        if (clientApplication != null) {
            Context context = clientApplication.createPackageContext(s, i);
            if (context == null) {
                return clientApplication;
            }
            return context;
        }
        return super.createPackageContext(s, i);
    }

    @Override
    public AssetManager getAssets() {
        if (reflectDone && clientApplication != null) {
            return clientApplication.getAssets();
        }
        return super.getAssets();
    }

    @Override
    public ClassLoader getClassLoader() {
        // After the swap this returns the client's loader, which onCreate then uses to look up the
        // extra hook class.
        if (reflectDone && clientApplication != null) {
            return clientApplication.getClassLoader();
        }
        return super.getClassLoader();
    }

    /**
     * Null when no client was declared or its construction failed.
     */
    public Application getClientApplication() {
        return clientApplication;
    }

    @Override
    public ContentResolver getContentResolver() {
        if (reflectDone && clientApplication != null) {
            return clientApplication.getContentResolver();
        }
        return super.getContentResolver();
    }

    @Override
    public Resources getResources() {
        if (reflectDone && clientApplication != null) {
            return clientApplication.getResources();
        }
        return super.getResources();
    }

    @Override
    public Object getSystemService(String s) {
        if (reflectDone && clientApplication != null) {
            return clientApplication.getSystemService(s);
        }
        return super.getSystemService(s);
    }

    @Override
    public String getSystemServiceName(Class<?> serviceClass) {
        if (reflectDone && clientApplication != null) {
            return clientApplication.getSystemServiceName(serviceClass);
        }
        return super.getSystemServiceName(serviceClass);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forwarded calls return early, so the proxy's own handler is not run as well.
        if (reflectDone && clientApplication != null) {
            clientApplication.onConfigurationChanged(newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onCreate() {

        if (clientApplication != null) {

            try {
                // A reflection failure is ignored and reflectDone is still set, so forwarding
                // starts whether or not every swap succeeded.
                reflectApplication(this, clientApplication);
            } catch (Throwable throwable) {
                //ignore
            }
            reflectDone = true;
        }
        // Each task checks reflectDone again when it runs, so with no client the queued call goes
        // to super instead; one failing task is logged and the rest still run.
        for (Runnable request : delayTask) {
            try {
                request.run();
            } catch (Throwable e) {
                ShareTinkerLog.printErrStackTrace(TAG, e, "execute delay task error");
            }
        }
        delayTask.clear();
        try {
            // Runs after the replay, so registrations already sit on their final target; its
            // failures are swallowed so the client's onCreate still runs.
            super.onCreate();
        } catch (Throwable e) {
            //ignore
        }
        if (clientApplication != null) {
            clientApplication.onCreate();
        }

        try {
            // Optional hook: a static no-arg onCreate on this class is invoked if it exists; a
            // missing class or method is silently ignored.
            Class<?> extraIniterClass = getClassLoader().loadClass("com.jd.chappie.loader.ExtraIniter");
            Method method = extraIniterClass.getDeclaredMethod("onCreate");
            method.setAccessible(true);
            method.invoke(null);
        } catch (Throwable throwable) {
            //ignore
        }
    }

    @Override
    public void onLowMemory() {
        if (reflectDone && clientApplication != null) {
            clientApplication.onLowMemory();
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        if (reflectDone && clientApplication != null) {
            clientApplication.onTerminate();
            return;
        }
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        if (reflectDone && clientApplication != null) {
            clientApplication.onTrimMemory(level);
            return;
        }
        super.onTrimMemory(level);
    }

    @Override
    public void registerActivityLifecycleCallbacks(final ActivityLifecycleCallbacks callbacks) {
        if (reflectDone && clientApplication != null) {
            clientApplication.registerActivityLifecycleCallbacks(callbacks);
            return;
        }
        // Activity lifecycle, component callback and assist-data registrations made before onCreate
        // are queued, not applied. This lets them reach the client once it is installed. Receivers
        // are not queued; they go to this object directly.
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                // Evaluated at replay time, not at queue time, so it sees the state left by the
                // swap in onCreate.
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().registerActivityLifecycleCallbacks(callbacks);
                } else {
                    ChappieApplication.super.registerActivityLifecycleCallbacks(callbacks);
                }
            }
        });
    }

    @Override
    public void registerComponentCallbacks(final ComponentCallbacks callbacks) {
        if (reflectDone && clientApplication != null) {
            clientApplication.registerComponentCallbacks(callbacks);
            return;
        }
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().registerComponentCallbacks(callbacks);
                } else {
                    ChappieApplication.super.registerComponentCallbacks(callbacks);
                }
            }
        });
    }

    @Override
    public void registerOnProvideAssistDataListener(final Application.OnProvideAssistDataListener callback) {
        if (reflectDone && clientApplication != null) {
            clientApplication.registerOnProvideAssistDataListener(callback);
            return;
        }
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().registerOnProvideAssistDataListener(callback);
                } else {
                    ChappieApplication.super.registerOnProvideAssistDataListener(callback);
                }
            }
        });

    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Receivers forward only after the swap; before it they register on this object and are
        // never moved to the client.
        if (reflectDone && clientApplication != null) {
            return clientApplication.registerReceiver(receiver, filter);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (reflectDone && clientApplication != null) {
            return clientApplication.registerReceiver(receiver, filter, flags);
        }
        return super.registerReceiver(receiver, filter, flags);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        if (reflectDone && clientApplication != null) {
            return clientApplication.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        if (reflectDone && clientApplication != null) {
            return clientApplication.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        if (reflectDone && clientApplication != null) {
            clientApplication.unbindService(serviceConnection);
            return;
        }
        super.unbindService(serviceConnection);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(final ActivityLifecycleCallbacks callback) {
        if (reflectDone && clientApplication != null) {
            clientApplication.unregisterActivityLifecycleCallbacks(callback);
            return;
        }
        // Unregistrations share the queue with registrations, so order is kept: registering then
        // unregistering A before onCreate replays as register then unregister, leaving A removed.
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().unregisterActivityLifecycleCallbacks(callback);
                } else {
                    ChappieApplication.super.unregisterActivityLifecycleCallbacks(callback);
                }
            }
        });
    }

    @Override
    public void unregisterComponentCallbacks(final ComponentCallbacks callback) {
        if (reflectDone && clientApplication != null) {
            clientApplication.unregisterComponentCallbacks(callback);
            return;
        }
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().unregisterComponentCallbacks(callback);
                } else {
                    ChappieApplication.super.unregisterComponentCallbacks(callback);
                }
            }
        });
    }

    @Override
    public void unregisterOnProvideAssistDataListener(final Application.OnProvideAssistDataListener callback) {
        if (reflectDone && clientApplication != null) {
            clientApplication.unregisterOnProvideAssistDataListener(callback);
            return;
        }
        delayTask.add(new Runnable() {
            @Override
            public void run() {
                if (reflectDone && getClientApplication() != null) {
                    getClientApplication().unregisterOnProvideAssistDataListener(callback);
                } else {
                    ChappieApplication.super.unregisterOnProvideAssistDataListener(callback);
                }
            }
        });
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Like registerReceiver this is not queued, so it goes to whichever target is current when
        // it is called.
        if (reflectDone && clientApplication != null) {
            clientApplication.unregisterReceiver(receiver);
            return;
        }
        super.unregisterReceiver(receiver);
    }


}
