/*
 * Keeps per-pin login cookies in a CookieStore and mirrors them into a second CookieManager2
 * obtained from the router, which holds the web view's cookies. syncCookies reuses stored cookies
 * when they exist and have not expired. Otherwise it fetches auth info for the pin and requests
 * that URL, collecting the cookies the response sets. refreshCookie always fetches. Fetched
 * cookies are merged into the store and pushed to the web view, and when the request completes the
 * pin and expiry are recorded. Validity and the cookie string are read back through the web view
 * manager.
 */
package com.obdanor.process.cookie;

import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.PinProvider;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.bean.AuthInfo;
import com.obdanor.router.service.WebViewService;
import com.meltatix.language.LanguageManager;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.functions.Action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CookieManagerImpl implements CookieManager2 {
    public static final String TAG = "CookieManagerImpl";

    /**
     * Set once in getInstance before instance is published; every static helper depends on it, so
     * getInstance must run first.
     */
    private static CookieManager2 webviewCookieManager;

    /**
     * Being volatile makes the double-checked locking publish a fully built object, together with
     * the earlier write of webviewCookieManager.
     */
    private static volatile CookieManager2 instance;
    private CookieStore store = new CookieStore();

    private CookieManagerImpl() {
    }

    /**
     * 根据指定url请求获取Cookies
     */
    private static Observable<List<Cookie>> requestCookies(String url) {
        // Headers and the user agent are added once here; because the create lambda runs per
        // subscriber, each subscription builds and sends a new request from this shared builder.
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> headerEntry : LanguageManager.getInstance().getRequestHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        builder.addHeader("user-agent", LanguageManager.getInstance().getUserAgent());
        builder.url(url);
        return Observable
                .create(emitter -> enqueueCookieRequest(builder, emitter));
    }

    public static CookieManager2 getInstance() {
        if (instance == null) {
            synchronized (CookieManagerImpl.class) {
                if (instance == null) {
                    // The router lookup runs once, inside the lock, before instance is assigned.
                    webviewCookieManager = Router.getServiceByUri(WebViewService.class, "/JmWebview/WebviewService").getCookieManager();
                    instance = new CookieManagerImpl();
                }
            }
        }
        return instance;
    }

    private static void enqueueCookieRequest(Request.Builder builder, final ObservableEmitter emitter) throws Exception {
        // The jar exists only to capture cookies: it sends none and forwards each list OkHttp
        // hands it as an onNext item.
        ShooterOkhttp3Instrumentation.newCall(OkHttpProvider.getClient(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // 无论哪种情况都不需要 cookie，
                return new ArrayList<>();
            }

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // OkHttp gives cookies to the jar before onResponse runs, so items are emitted
                // before the completion below.
                if (null != emitter && !emitter.isDisposed()) {
                    emitter.onNext(list);
                }
            }
        }), builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != emitter && !emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (null == emitter || emitter.isDisposed()) return;
                    if (response.isSuccessful()) {
                        emitter.onComplete(); // 获取的 cookies 为空时完成但是不触发观察者，无法继续执行
                    } else {
                        // A failing status becomes HttpFailException carrying the body text, or
                        // the status code when there is no body.
                        ResponseBody body = response.body();
                        if (body != null) {
                            emitter.onError(new HttpFailException(body.string()));
                        } else {
                            emitter.onError(new HttpFailException("when auth http resp code = " + response.code()));
                        }
                    }
                    // close runs in finally, also when the emitter is already disposed.
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != emitter && !emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public Completable syncCookiesLegacy() {
        // Uses the pin that PinProvider reports as current.
        return syncCookies(PinProvider.getCurrentPin());
    }

    @Override
    public Completable syncCookies(final String pin) {
        Logger2.logDebug(TAG, "initCookie  pin = " + pin);
        // The cached stream emits one list only when the stored expiry is in the future and the
        // pin has cookies; otherwise it completes empty and switchIfEmpty fetches fresh cookies.
        // Both doOnNext steps sit before switchIfEmpty, so they act only on cached cookies, while
        // fetched ones are handled in loadAuthCookies. flatMapCompletable ignores the items, so
        // the result signals only completion or the first error.
        return store.getCookiesForPin(pin).subscribeOn(Schedulers.io())
                .doOnNext(CookieManagerImpl::syncWebCookies)//同步当前的cookie到webview
                .doOnNext(pinC -> updatePin(pin, pinC))
                .switchIfEmpty(ProcessLauncher.getAuthInfo(pin).flatMapObservable(authInfo -> loadAuthCookies(pin, authInfo)))
                .flatMapCompletable(CookieManagerImpl::completeEmpty);
    }

    @Override
    public Completable refreshCookie(String pin) {
        Logger2.logDebug(TAG, "refreshCookie  pin = " + pin);
        // Always requests fresh cookies, even when the stored ones are still valid.
        return ProcessLauncher.getAuthInfo(pin).flatMapObservable(authInfo -> loadRefreshedCookies(pin, authInfo))
                .flatMapCompletable(CookieManagerImpl::completeEmptyRefresh);
    }

    private static void syncRefreshedWebCookies(List<Cookie> pinC) throws Exception {
        webviewCookieManager.syncWebCookies(JmAppProxy.mInstance.getApplication(), pinC);
    }

    /**
     * Merges new cookies over stored ones by name and pushes them to the web view. Pin and expiry
     * are recorded only after the request completes, so an error skips that step.
     */
    private ObservableSource<List<Cookie>> loadRefreshedCookies(final String pin, final AuthInfo authInfo) throws Exception {
        Logger2.logDebug(TAG, "getAuthInfo authInfo success");
        return requestCookies(authInfo.getUrl())
                .doOnNext(pinC -> addRefreshedCookies(pin, pinC))
                .doOnNext(CookieManagerImpl::syncRefreshedWebCookies)//同步最新的cookie到webview
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        store.setPin(pin);
                        // The expiry comes from the auth info and is later compared with server
                        // time in CookieStore.isExpired.
                        store.setExpiresAt(pin, authInfo.getExpires());
                    }
                });
    }

    private static CompletableSource completeEmptyRefresh(List<Cookie> pinC) throws Exception {
        return Completable.complete();
    }

    private void addRefreshedCookies(String pin, List<Cookie> pinC) throws Exception {
        store.addCookies(pin, pinC);
    }

    /**
     * Same steps as loadRefreshedCookies, used by syncCookies when no valid stored cookies exist.
     */
    private ObservableSource<List<Cookie>> loadAuthCookies(final String pin, final AuthInfo authInfo) throws Exception {
        Logger2.logDebug(TAG, "getCookieAuthInfo authInfo = " + authInfo);
        return requestCookies(authInfo.getUrl())
                .doOnNext(pinC -> addCookies(pin, pinC))
                .doOnNext(CookieManagerImpl::syncWebCookiesStatic)//同步最新的cookie到webview
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        store.setPin(pin);
                        store.setExpiresAt(pin, authInfo.getExpires());
                    }
                });
    }

    private static void syncWebCookiesStatic(List<Cookie> pinC) throws Exception {
        webviewCookieManager.syncWebCookies(JmAppProxy.mInstance.getApplication(), pinC);
    }

    private void addCookies(String pin, List<Cookie> pinC) throws Exception {
        store.addCookies(pin, pinC);
    }

    private static CompletableSource completeEmpty(List<Cookie> pinC) throws Exception {
        return Completable.complete();
    }

    private void updatePin(String pin, List<Cookie> pinC) throws Exception {
        store.setPin(pin);
    }

    // ================================= Cookie脚手架 =========================================

    @Override
    public boolean isCookieValid(String pin) {
        String cookiePin = store.getPin();
        Logger2.logDebug(TAG, "isCookieValid pin = " + pin + " cookiePin = " + cookiePin);
        // The pin comparison ignores case, so a stored pin "Abc" matches "abc".
        if (!TextUtils.isEmpty(cookiePin) && cookiePin.equalsIgnoreCase(pin)) {
            // Cookies count only if the web view's string for DOMAIN contains THOR_MARK; otherwise
            // the pin's in-memory cookies are dropped and false is returned.
            if (isThorEnabled()) {
                Logger2.logDebug(TAG, "isCookieValid containsThor ");
                // 在有效期内
                return !store.isExpired(pin);
            } else {
                store.removeCookies(pin);
            }
        }
        return false;
    }

    @Override
    public void clearCookies() {
        // Clears the in-memory cookies and the stored pin, then the web view's cookies.
        store.clearAll();
        webviewCookieManager.clearCookies();
    }

    @Override
    public String getCookieString(String pin) {
        String cookiePin = store.getPin();
        // Returns the web view's cookie string for DOMAIN, not the stored Cookie objects, and only
        // when pin matches the stored pin ignoring case.
        if (!TextUtils.isEmpty(cookiePin) && cookiePin.equalsIgnoreCase(pin)) {
            return webviewCookieManager.getCookieValue(DOMAIN);
        } else {
            return null;
        }
    }

    private boolean isThorEnabled() {
        // 对cookie的查询均是通过webview查询
        String cookieString = webviewCookieManager.getCookieValue(DOMAIN);
        if (!TextUtils.isEmpty(cookieString)) {
            // The cookie string is lowered before the check, so "THOR=x" becomes "thor=x" and
            // matches the lower-case marker.
            return cookieString.toLowerCase().contains(THOR_MARK);
        }
        return false;
    }

    /**
     * 同步cookie至web cookie中心
     */
    private static void syncWebCookies(List<Cookie> pinC) throws Exception {
        webviewCookieManager.syncWebCookies(JmAppProxy.mInstance.getApplication(), pinC);
    }
}
