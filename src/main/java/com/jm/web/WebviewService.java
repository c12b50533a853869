/*
 * Singleton service, registered through its annotation, that creates web views and cookie
 * managers, reports engine info and opens local documents. The x5Enable flag chooses between the
 * x5 engine and the system engine. The constructor computes the flag, and every x5IsEnable call
 * recomputes it from the SDK level, a remote config switch and a stored preference. setX5Enable
 * writes the flag and the preference together. onAppCreate initialises the engine environment once
 * per instance.
 */
package com.jm.web;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.JmConfig;
import com.jm.web.core.SystemWebView;
import com.jm.web.helper.WebViewUtils;
import com.jm.web.webview.JmWebView;
import com.obdanor.app.JmAppProxy;
import com.obdanor.open.FileMimeUtilsKt;
import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.router.service.WebViewService;
import com.obdanor.web.helper.JmWebView2;

import java.io.File;

import kotlin.Pair;

@DorsaLiaService(path = "/JmWebview/WebviewService", interfaces = WebViewService.class, singleton = true)
public class WebviewService implements WebViewService {

    /**
     * Makes a repeated onAppCreate a no-op.
     */
    private boolean hasInit;

    /**
     * Cached result of the last x5IsEnable or setX5Enable call. createView, getCookieManager,
     * getWebViewInfo and onAppCreate read it without recomputing.
     */
    private boolean x5Enable;

    public WebviewService() {
        x5IsEnable(JmAppProxy.mInstance.getApplication());
    }

    @Override
    public void clearCache(boolean includeDisk) {
        // A throwaway view on the application context is built just to call clearCache.
        JmWebView webview = new JmWebView(JmAppProxy.mInstance.getApplication(), false);
        webview.clearCache(includeDisk);
    }

    @Override
    public JmWebView2 createSystemWebView(Context context) {
        return new SystemWebView(context);
    }

    @Override
    public JmWebView2 createView(Context context) {
        return WebViewUtils.createWebView(context, x5Enable);
    }

    @Override
    public CookieManager2 getCookieManager() {
        return WebViewUtils.createCookieManager(x5Enable);
    }

    @Override
    public String getWebViewInfo(Context context) {
        return WebViewUtils.getCrashInfo(context, x5Enable);
    }

    @Override
    public void onAppCreate(Application application) {
        if (hasInit) {
            return;
        }
        hasInit = true;

        WebViewUtils.initX5Environment(application, x5Enable);
    }

    @Override
    public void openDocument(Context mContext, String filePath) {
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            // A null or empty path shows a toast and opens nothing.
            ToastUtils2.showToast(mContext, 2131823051);
            return;
        }
        // The file is shared through a FileProvider whose authority is the package name plus
        // .fileprovider. getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths.
        Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        final Pair<String, String> extensionAndMime = FileMimeUtilsKt.getExtensionAndMime(filePath);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, TextUtils.isEmpty(extensionAndMime.getSecond())?"*/*":extensionAndMime.getSecond()); // 设置数据和类型
        // Required when mContext is not an Activity, because startActivity from another context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 启用新的任务栈
        // Checking resolveActivity first avoids ActivityNotFoundException when no app handles the
        // type.
        if (intent.resolveActivity(mContext.getApplicationContext().getPackageManager()) != null) {
            mContext.startActivity(intent);
        } else {
            ToastUtils2.showToast(mContext, 2131234099, "木有可用软件");
        }
    }

    @Override
    public void setX5Enable(boolean enable) {
        // The value is also passed on to WebViewUtils.setSysWebViewForced. On API 33 and below,
        // the next x5IsEnable call resets the cached flag to false regardless.
        x5Enable = enable;
        setX5Enable(JmAppProxy.mInstance.getApplication(), enable);
        WebViewUtils.setSysWebViewForced(enable);
    }

    @Override
    public boolean x5IsEnable() {
        return x5IsEnable(JmAppProxy.mInstance.getApplication());
    }

    @Override
    public boolean x5IsEnable(Context context) {
        // On API 33 and below the flag is false and the preference is not read. Above that, the
        // remote switch and the stored preference must both be true, and each defaults to true.
        // Every call overwrites the cached flag.
        if (Build.VERSION.SDK_INT <= 33) {
            x5Enable = false;
        } else {
            boolean fireWall = JmConfig.INSTANCE.getBoolean("webViewNew", "x5WebviewEnable", true);
            Context ctx = context;
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("SP_NAME_X5", Context.MODE_PRIVATE);
            x5Enable = sharedPreferences.getBoolean("SP_KEY_X5_ENABLE", true) && fireWall;
        }
        return x5Enable;
    }

    @Override
    public void setX5Enable(Context context,boolean enable) {
        Context ctx = context;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("SP_NAME_X5", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a
        // following x5IsEnable sees it.
        sharedPreferences.edit().putBoolean("SP_KEY_X5_ENABLE", enable).apply();
    }


    @Override
    public boolean isMimeSupport(String s) {
        // Reports every MIME type as supported.
        return true;
    }
}
