/*
 * Holds cookies in memory per pin, keyed by cookie name within each pin, and persists the current
 * pin and each pin's expiry time in the key-value store provided by MmkvStore. The pin is loaded
 * from storage on an io thread during construction, so getPin can return null until that load
 * finishes. setPin updates memory at once and writes to storage on an io thread. Cookies count as
 * usable only while the stored expiry is positive and later than server time.
 */
package com.obdanor.process.cookie;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessHelper;
import com.meltatix.db.MmkvStore;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

import okhttp3.Cookie;

public class CookieStore extends MmkvStore {

    private static final String PIN_KEY =  "COOKIE_PIN";
    private String pin;
    private String expiresKeySuffix = "_CookieExpires_" ;

    /**
     * Per-pin maps keyed by cookie name; none of this is persisted, so it starts empty in each
     * process.
     */
    private Map<String, ConcurrentHashMap<String, Cookie>> cookies
            = new HashMap<String, ConcurrentHashMap<String, Cookie>>();

    @SuppressLint("CheckResult")
    public CookieStore() {
        // Runs loadPin off the caller's thread, so the constructor returns before the pin has been
        // read.
        Completable.complete().observeOn(Schedulers.io())
                .subscribe(() -> {
                    loadPin();
                });
    }

    private void emitCookiesForPin(String pin, ObservableEmitter emitter) throws Exception {
        Logger2.logDebug("CookieManagerImpl", "getCookieAtPin create");
        // An expired or unset expiry completes without an item, which lets callers fall back
        // through switchIfEmpty.
        if (isExpired(pin)) {
            Logger2.logDebug("CookieManagerImpl", "isExpireAtPin = " + pin);
            emitter.onComplete();
            return;
        }
        List<Cookie> cookies1 = new ArrayList<Cookie>();
        if (cookies.containsKey(pin))
            for (Map.Entry<String, Cookie> e : cookies.get(pin).entrySet())
                cookies1.add(e.getValue());

        // An empty list is never emitted; the stream simply completes.
        if (CollectionUtils2.isListEmpty(cookies1)) {
            emitter.onComplete();
            Logger2.logDebug("CookieManagerImpl", "getCookieAtPin empty");
        } else {
            emitter.onNext(cookies1);
            emitter.onComplete();
        }
    }

    private void loadPin() throws Exception {
        pin = getOwnMmkv().decodeString(PIN_KEY, null);
    }

    private void savePin(String pin) throws Exception {
        // A null or empty pin deletes the stored key instead of saving an empty value.
        if (TextUtils.isEmpty(pin)) {
            getOwnMmkv().remove(PIN_KEY).apply();
        } else {
            getOwnMmkv().encode(PIN_KEY, pin);
        }
    }

    public synchronized void addCookies(String pin, List<Cookie> pinC) {
        Logger2.logDebug("CookieManagerImpl", "addCookie pinC size:" + pinC.size());
        ConcurrentHashMap<String, Cookie> cookieAtPin = cookies.get(pin);
        if (cookieAtPin == null) {
            cookieAtPin = new ConcurrentHashMap<String, Cookie>();
            cookies.put(pin, cookieAtPin);
        }
        // Each cookie replaces any earlier one with the same name for this pin, whatever its
        // domain or path.
        for (Cookie c : pinC) {cookieAtPin.put(c.name(), c);}
    }

    public void clearAll() {
        cookies.clear();
        // Passing null also removes the persisted pin.
        setPin(null);
    }

    public void removeCookies(String pin) {
        cookies.remove(pin);
    }

    Observable<List<Cookie>> getCookiesForPin(String pin) {
        Logger2.logDebug("CookieManagerImpl", "getCookieAtPin  pin = " + pin);
        // Lazy: expiry and contents are checked when the Observable is subscribed, not when this
        // method is called.
        return Observable.create(emitter -> emitCookiesForPin(pin, emitter));
    }

    public String getPin() {
        return pin;
    }

    long getExpiresAt(String pin) {
        String expiresKey = pin + expiresKeySuffix;
        // web进程使用单独的过期时间key
        if (ProcessHelper.handleProcessType(JmAppProxy.mInstance.getApplication(), null) == 1) {
            expiresKey = expiresKey + "web";
        }
        return getOwnMmkv().decodeLong(expiresKey);
    }

    boolean isExpired(String pin) {
        long expiresAt = getExpiresAt(pin);
        // A non-positive value counts as expired and also drops the pin's cookies from memory.
        if (expiresAt <= 0) {
            removeCookies(pin);
            return true;
        }
        // Server time in milliseconds from getTime is compared with the stored value, so expiries
        // must be stored in the same unit.
        return CommonUtils.getServerDate().getTime() > expiresAt;
    }

    void setExpiresAt(String pin, long expiresAt) {
        String expiresKey = pin + expiresKeySuffix;
        // The key must be built exactly as in getExpiresAt, or saved expiries would never be read
        // back.
        if (ProcessHelper.handleProcessType(JmAppProxy.mInstance.getApplication(), null) == 1) {
            expiresKey = expiresKey + "web";
        }
        getOwnMmkv().encode(expiresKey, expiresAt);
    }

    @Override
    public boolean isDefaultStore() {
        return true;
    }

    @SuppressLint("CheckResult")
    public void setPin(final String pin) {
        // The field changes at once; the value is persisted later on an io thread.
        this.pin = pin;
        Completable.complete().observeOn(Schedulers.io())
                .subscribe(() -> {
                    savePin(pin);
                });
    }
}
