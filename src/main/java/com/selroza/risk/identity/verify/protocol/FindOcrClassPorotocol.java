/*
 * Starts an ID card OCR flow in a separately packaged library entirely through reflection, so this
 * code compiles without that library on the class path. reflectionCall builds the library's
 * parameter object from the given bundle with its result and guide pages turned off. It then
 * registers a dynamic proxy as the library's callback interface, and that proxy forwards each
 * idcardCallback bundle to the OcrCallBack stored on the singleton. The singleton keeps a single
 * callback field, so a later reflectionCall replaces the listener used by proxies from earlier
 * registrations. Any failure to find or call the library is printed and swallowed, and no callback
 * follows.
 */
package com.selroza.risk.identity.verify.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FindOcrClassPorotocol {
    public interface OcrCallBack {
        void ocrCallBack(Bundle bundle);
    }

    /**
     * Read by the proxy when the library calls back, not captured at registration time.
     */
    private OcrCallBack mCallBack;

    private volatile static FindOcrClassPorotocol instance;

    private FindOcrClassPorotocol() {
    }

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static FindOcrClassPorotocol getInstance() {
        if (instance == null) {
            synchronized (FindOcrClassPorotocol.class) {
                if (instance == null) {
                    instance = new FindOcrClassPorotocol();
                }
            }
        }
        return instance;
    }

    public void reflectionCall(final Context context, Bundle bundle, OcrCallBack ocrCallBack) {
        this.mCallBack = ocrCallBack;

        try {
            Class clazz = Class.forName("com.jd.idcard.entity.IDCardParams");
            Class<?> clazz1 = Class.forName("com.jd.idcard.entity.IDCardParams$Builder");
            Object builder = clazz1.getConstructor(Bundle.class).newInstance(bundle);
            Method setShowResultPage = clazz1.getDeclaredMethod("setShowResultPage", new Class[]{boolean.class});
            Method setShowGuidePage = clazz1.getDeclaredMethod("setShowGuidePage", new Class[]{boolean.class});
            Method build = clazz1.getDeclaredMethod("build");

            // The same boxed false is passed to both setters, so neither the result page nor the
            // guide page is shown.
            Boolean isShow = false;
            setShowResultPage.invoke(builder, new Object[]{isShow});
            setShowGuidePage.invoke(builder, new Object[]{isShow});
            Object idCardParams = build.invoke(builder);

            InvocationHandler invocationHandler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Only idcardCallback is relayed, and any other call on the proxy does nothing
                    // and returns null.
                    if (method != null
                            && TextUtils.equals(method.getName(), "idcardCallback")) {
                        if (args != null && args.length > 0) {
                            // Only the first argument is forwarded, as a Bundle.
                            Bundle bundle1 = (Bundle) args[0];
                            mCallBack.ocrCallBack(bundle1);
                        }
                    }
                    return null;
                }
            };

            Class<?> clazz2 = Class.forName("com.jd.idcard.IDUtil");
            Class class_cb = Class.forName("com.jd.idcard.media.JDIDCardCallback");
            Method method_reg = clazz2.getMethod("ocrRegisterSDK", Context.class, clazz, class_cb);
            // The proxy lives in the context's class loader and implements only the library's
            // callback interface.
            Object dynamicProxy = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{class_cb}, invocationHandler);
            method_reg.invoke(null, context, idCardParams, dynamicProxy);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
