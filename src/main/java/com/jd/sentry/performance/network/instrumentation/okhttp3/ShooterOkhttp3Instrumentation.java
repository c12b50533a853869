/*
 * Attaches monitoring to OkHttp clients in one of two ways, chosen once when the class loads. If
 * OkHttpClient declares eventListenerFactory, the client's event listener factory is replaced by
 * one that wraps each listener in an EventListenerProxy. Otherwise an InterceptorProxy is added as
 * an interceptor and attached to the client built with it. builderInit and newInstance apply this
 * choice to a builder or to an existing client, newEventListenerFacotry wraps a given factory, and
 * newCall adds an access-token header before creating the call.
 */
package com.jd.sentry.performance.network.instrumentation.okhttp3;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.okhttp.EventListenerProxy;
import com.weltetia.wireless.libs.jdperformancesdk2.okhttp.InterceptorProxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ShooterOkhttp3Instrumentation {
    private static final String TAG = ShooterOkhttp3Instrumentation.class.getSimpleName();
    /**
     * Set only by the static block below; builderInit and newInstance branch on it.
     */
    private static boolean isSupportEventListener = false;

    static{
        try {
            // only OkHttp versions with event listener support declare eventListenerFactory()
            Class<?> okHttpClientClass = Class.forName("okhttp3.OkHttpClient");
            // A missing class or method throws, and catching Throwable keeps any such failure from
            // breaking class loading, leaving the flag false.
            okHttpClientClass.getDeclaredMethod("eventListenerFactory");
            isSupportEventListener = true;
        }catch (Throwable e){
            if(Log.LOGSWITCH && Log.LOGSWICTH_NETWORK){
                e.printStackTrace();
            }
        }
    }

    public static OkHttpClient.Builder builderInit(final OkHttpClient.Builder builder){
        if(!isSupportEventListener){
            InterceptorProxy interceptorProxy = new InterceptorProxy();
            // The interceptor must be attached to the built client, so the builder is built first;
            // the returned builder comes from that client, so it already holds the interceptor.
            OkHttpClient okHttpClient = builder.addInterceptor(interceptorProxy).build();
            interceptorProxy.attach(okHttpClient);
            return okHttpClient.newBuilder();
        }
        // Building here only reads the factory the builder currently holds; the wrapped factory is
        // then set back on the original builder.
        OkHttpClient okHttpClient = builder.build();
        EventListener.Factory factory = okHttpClient.eventListenerFactory();
        EventListener.Factory factoryProxy = wrap(factory);
        return builder.eventListenerFactory(factoryProxy);
    }

    public static boolean isEventListenerSupport(){
        return isSupportEventListener;
    }

    public static Call newCall(OkHttpClient client, Request request){

        // The token is read from the network context on every call, and the request is copied with
        // the extra header, so the caller's Request is not changed.
        String accessToken = Sentry.getSentryConfig().getNetWorkContext().getAccessToken();
        Request commRequest = request.newBuilder().addHeader("X-MLAAS-AT",accessToken).build();
        Call call = client.newCall(commRequest);
        return call;
    }

    public static OkHttpClient.Builder newEventListenerFacotry(OkHttpClient.Builder builder, EventListener.Factory factory){
        EventListener.Factory factoryProxy = wrap(factory);
        return builder.eventListenerFactory(factoryProxy);

    }

    public static OkHttpClient newInstance(final OkHttpClient client){
        if(!isSupportEventListener){
            InterceptorProxy interceptorProxy = new InterceptorProxy();
            OkHttpClient okHttpClient = client.newBuilder().addInterceptor(interceptorProxy).build();
            interceptorProxy.attach(okHttpClient);
            return okHttpClient;
        }
        EventListener.Factory factory = client.eventListenerFactory();
        // OkHttp clients are immutable, so this returns a new client built from a copy, and the
        // passed client keeps its original factory.
        return client.newBuilder().eventListenerFactory(wrap(factory)).build();
    }

    public static EventListener.Factory wrap(final EventListener.Factory factory){
        return new EventListener.Factory(){
            @Override
            public EventListener create(Call call) {
                EventListener listener = null;
                // A null factory is accepted; the proxy then receives a null delegate listener.
                if(factory != null){
                    listener = factory.create(call);
                }
                return new EventListenerProxy(listener);

            }
        };
    }
}
