/*
 * Base for floor presenters that load one protobuf page through a ProtoCache, with R as the
 * response message type. The cache parses bytes with parsePage, uses getPageType as its command
 * and the view's name as its name, and sends requests over RxTcpRequest. On its first call refresh
 * reads through the cache, and later calls go to the remote side. Both paths subscribe on the io
 * scheduler and deliver on the main thread. Subclasses supply buildRequest and receive each result
 * or error with a flag telling whether it came from that first, cache-backed subscription.
 */
package com.jm.market.presenter;

import android.annotation.SuppressLint;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.cache.ProtoCache;
import com.meltatix.protocol.tcp.RxTcpRequest;

import app.floor.PageContracts;

import animation.listener.SimpleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 封装与楼层相关的基本Presenter
 */
public abstract class FwFloorBaseCachePresenter<V extends PageContracts.RefreshablePage,R extends GeneratedMessageLite>
        extends FwFloorBasePresenter<V> implements PageContracts.PagedDataSource<R> {

    /**
     * True until the first refresh; it picks loadCache over loadRemote and is copied into each
     * observer as fromCache.
     */
    private boolean firstLoad = true;

    protected ProtoCache<R> cache = new ProtoCache<R>(){

        @Override
        protected R parseBytes(byte[] result) throws Exception {
            return parsePage(result);
        }

        @Override
        public int getCmd() {
            return getPageType();
        }

        @Override
        public String getName() {
            // Uses the view's name, so view must be set before the cache asks for it.
            return FwFloorBaseCachePresenter.this.view.name();
        }

        @Override
        public Observable<R> request(GeneratedMessageLite req) {
            // Reads R from the concrete subclass's generic superclass: for class P extends
            // FwFloorBaseCachePresenter<MyView, MyResp>, the arguments are {MyView, MyResp} and
            // rType becomes MyResp. A subclass that is not directly parameterized leaves rType
            // null.
            Type type = FwFloorBaseCachePresenter.this.getClass().getGenericSuperclass();
            Type rType = null;

            try {
                if (type instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    if(types.length > 1)
                        rType = types[1];
                }
            }catch (Exception e){
                // 取不到响应类型时保持为null
            }

            return new RxTcpRequest<R>() {

            }.type(rType)
                    .name(getName())
                    .cmd(getCmd())
                    .transData(req)
                    .request();


        }
    };

    /**
     * The view is handed to the base presenter, and the cache reads it later through view.
     */
    public FwFloorBaseCachePresenter(V view) {
        super(view);
    }

    abstract protected GeneratedMessageLite buildRequest();

    abstract protected void onDataLoaded(R result, boolean fromCache);

    private SimpleObserver<R> createObserver(){
        final boolean fromCache = firstLoad;
        return new SimpleObserver<R>() {
            @Override
            public void onNext(R result) {
                // firstLoad is captured when the observer is created, before refresh sets it
                // to false.
                onDataLoaded(result,fromCache);
            }

            @Override
            public void onError(Throwable throwable) {
                // SimpleObserver's own onError runs first, then onLoadError gets the same
                // fromCache flag that onNext would have used.
                super.onError(throwable);
                onLoadError(throwable,fromCache);
            }
        };
    }

    /**
     * 请求失败
     */
    protected void onLoadError(Throwable throwable,boolean fromCache){
        //默认显示错误信息
        view.showTitle(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh() {
        if(firstLoad) {
            SimpleObserver<R> observer = createObserver();
            firstLoad = false;
            cache.loadCache(buildRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }else{
            // Every later refresh starts a new remote load with a new observer whose fromCache is
            // false.
            cache.loadRemote(buildRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createObserver());
        }
    }
}
