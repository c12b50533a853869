/*
 * Runs a named call with a string payload and returns the answer as an RxJava Single of a string,
 * either inside the current process or in another one. The constructor decides once whether the
 * subclass's service is declared in the current process. If it is, calls go straight to the
 * subclass's dispatcher; otherwise the client binds to that service and calls it through the
 * binder interface. The binding state is kept in state, and stateSubject broadcasts connect and
 * disconnect events so that remote calls made before binding finishes can wait for the connection.
 * Typed helpers parse the string answer as JSON.
 */
package com.obdanor.process.client;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.IpcCallback;
import com.obdanor.process.IpcInterface;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHelper;
import com.obdanor.process.dispatcher.IpcDispatcher;
import com.meltatix.protocol.tcp.LinshiFailException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import logging.Logger2;

public abstract class AbsIpcClient {
    /**
     * Events pushed through stateSubject; they are separate from the ConnectState values that
     * state holds.
     */
    interface ConnectEvent{
        int CONNECTED = 0;
        int DISCONNECTED = 1;
    }

    interface ConnectState{
        int STATE_IDLE = 0;
        int STATE_BINDING = 1;
        int STATE_BOUND = 2;
        int STATE_UNBINDING = 3;
    }

    /**
     * Kept so that the same connection object can be passed to unbindService.
     */
    ServiceConnection connectWhenReady;
    /**
     * Assigned in onServiceConnected before the CONNECTED event is emitted, so callers waiting on
     * that event find it set.
     */
    IpcInterface remoteService;
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the events sent after it
     * subscribes.
     */
    PublishSubject<Integer> stateSubject = PublishSubject.create();

    int state;
    /**
     * Computed once in the constructor and not changed afterwards.
     */
    Boolean isLocal = false;

    abstract IpcDispatcher getDispatcher();

    abstract protected Class getServiceClass();

    protected AbsIpcClient() {
        state = ConnectState.STATE_IDLE;
        // getServiceClass is called here, inside the superclass constructor, so overrides must not
        // depend on subclass fields.
        isLocal = (getProcessName().equals(ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication())));
    }

    @SuppressLint("CheckResult")
    private void bindWhenReady() {
        // The single empty-string item passes through at once unless the client is unbinding, in
        // which case it is replaced by the next DISCONNECTED event.
        Observable observable = Observable.just("");

        if (state == ConnectState.STATE_UNBINDING) {
            // 等待断开事件后再重新绑定
            observable = observable.flatMap(new Function<String, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(String s) throws Exception {
                    return stateSubject.filter(new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer integer) throws Exception {
                            return integer.equals(ConnectEvent.DISCONNECTED);
                        }
                    });
                }
            });
        }
        // The state is checked again when the item arrives, so binding starts only from STATE_IDLE
        // and leaves BINDING or BOUND clients alone.
        observable.filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                return state == ConnectState.STATE_IDLE;
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startBinding(AbsIpcClient.this);
            }
        });
    }

    /**
     * Single.create is lazy, so the dispatcher runs on each subscription and not when this method
     * returns.
     */
    private Single<String> callLocal(final Context context, final String name, final String data) {
        Single<String> single = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                getDispatcher().dispatch(context, name, data, new ProcessCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if(success) {
                            // A successful null answer becomes an empty string, because a Single
                            // cannot emit null.
                            if(message == null) message = "";
                            emitter.onSuccess(message);
                        } else {
                            emitter.onError(new LinshiFailException(message));
                        }
                    }
                });
            }
        });
        // If the dispatcher has not answered within 60 seconds, the Single fails with
        // IpcTimeoutException.
        return single.timeout(60, TimeUnit.SECONDS, Single.error(new IpcTimeoutException(name, data)));
    }

    private void bindRemoteService() {
        connectWhenReady = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                new StringBuilder().append("onServiceConnected::").append(name);
                // remoteService is set before the state change and the CONNECTED event, so calls
                // released by that event find a usable interface.
                remoteService = IpcInterface.IpcStub.asInterface(service);
                state = ConnectState.STATE_BOUND;
                stateSubject.onNext(ConnectEvent.CONNECTED);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                new StringBuilder().append("onServiceDisconnected::").append(name);
                state = ConnectState.STATE_IDLE;
                stateSubject.onNext(ConnectEvent.DISCONNECTED);
            }
        };

        final Intent intent = new Intent(JmAppProxy.mInstance.getApplication(), getServiceClass());
        // The intent names the service class explicitly and also carries the class name as its
        // action.
        intent.setAction(getServiceClass().getName());
        JmAppProxy.mInstance.getApplication().bindService(intent, connectWhenReady, Context.BIND_AUTO_CREATE);
        // The state is set after bindService returns; BIND_AUTO_CREATE makes the system create the
        // service if it is not running.
        state = ConnectState.STATE_BINDING;
    }

    /**
     * The returned Single calls remoteService.invokeMethod when it is subscribed, so the binder
     * interface must be assigned by then.
     */
    private Single<String> callRemote(final String name, final String data) {
        Single<String> single = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                remoteService.invokeMethod(name, data, new IpcCallback.ResultCallback(){
                    @Override
                    public void onResult(boolean success, String message)
                            throws RemoteException {
                        if(success){
                            if (message == null) {
                                message = "";
                            }
                            emitter.onSuccess(message);
                        }else{
                            // Remote failures arrive as a plain Exception, not as the
                            // LinshiFailException used on the local path.
                            emitter.onError(new Exception(message));
                        }
                    }
                });
            }
        });
        // This 30 second limit covers only the binder call and its callback.
        single = single.timeout(30,TimeUnit.SECONDS,Single.error(new IpcTimeoutException(name,data)));
        // The state is read when callRemote is called, not when the Single is subscribed.
        if(state == ConnectState.STATE_BOUND) {
            return single;
        } else {
            // 未连接时等到服务连接后再订阅
            return single.delaySubscription(stateSubject.filter(new Predicate<Integer>() {
                @Override
                public boolean test(Integer integer) throws Exception {
                    return integer.equals(ConnectEvent.CONNECTED);
                }
            })).timeout(30, TimeUnit.SECONDS, Single.<String>error(new IpcTimeoutException(name, data)));
        }
    }

    /*
     * 如果是web进程调用，那么可能是在web进程，也可能是在主进程，需要判断是不是在同一进程
     */
    public Single<String> call(Context context, final String name, final String data) {
        // Local calls never bind and never touch state.
        if (isLocal) {
            Logger2.logDebug("AbsIpcClient call from local name = " + name);
            return callLocal(context, name, data);
        } else {
            Logger2.logDebug("AbsIpcClient call from remote name = " + name);
            // Binding starts only from IDLE or UNBINDING; in BINDING or BOUND the call waits for
            // or uses the existing connection.
            if(state == ConnectState.STATE_IDLE || state == ConnectState.STATE_UNBINDING) {
                bindWhenReady();
            }
            return callRemote(name, data);
        }
    }

    /**
     * Behaves like call, but local calls are dispatched with the application context.
     */
    public Single<String> callWithDefaultContext(final String name, final String data) {
        if (isLocal) {
            Logger2.logDebug("AbsIpcClient call from local name = " + name);
            return callLocal(JmAppProxy.mInstance.getApplication(), name, data);
        } else {
            Logger2.logDebug("AbsIpcClient call from remote name = " + name);
            if(state == ConnectState.STATE_IDLE || state == ConnectState.STATE_UNBINDING) {
                bindWhenReady();
            }
            return callRemote(name, data);
        }
    }


    /**
     * Parses the string answer into resultClass with fastjson; a parse exception thrown inside map
     * fails the returned Single.
     */
    public <T> Single<T> callForObject(final String name, final String data, final Class<T> resultClass) {
        return callWithDefaultContext(name, data).map(new Function<String, T>() {
            @Override
            public T apply(String r) throws Exception {
                return JSON.parseObject(r, resultClass);
            }
        });
    }

    /**
     * Same as callForObject, but takes a reflective Type, so generic targets such as parameterized
     * lists can be parsed.
     */
    public <T> Single<T> callForType(final String name, final String data, final Type resultType) {
        return callWithDefaultContext(name, data).map(new Function<String, T>() {
            @Override
            public T apply(String r) throws Exception {
                return JSON.parseObject(r, resultType);
            }
        });
    }

    /**
     * Reads the service's declared process name from PackageManager; on any exception it prints
     * the stack trace and returns an empty string.
     */
    @NonNull
    protected String getProcessName(){
        try{
            PackageManager manager = JmAppProxy.mInstance.getApplication().getPackageManager();
            final ComponentName componentName = new ComponentName(JmAppProxy.mInstance.getApplication(), getServiceClass());
            final ServiceInfo serviceInfo = manager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
            return serviceInfo.processName;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * Does nothing unless the client is BOUND or BINDING; it sets IDLE directly and emits no event
     * on stateSubject.
     */
    public void unbind(){
        if(state == ConnectState.STATE_BOUND || state == ConnectState.STATE_BINDING) {
            JmAppProxy.mInstance.getApplication().unbindService(connectWhenReady);
            state = ConnectState.STATE_IDLE;
        }
    }

    /**
     * Static entry point used by bindWhenReady's subscriber to start binding on the given client.
     */
    static void startBinding(AbsIpcClient client) {
        client.bindRemoteService();
    }

}
