/*
 * Presenter for the message subscription screen that shows either the subscribed or the
 * unsubscribed category list from the shared MessageCategoryModel. It also reacts to two bus
 * events. SEND_SYS_UPDATE_NOTICE info is passed straight to the view, and
 * SEND_CANCLEMSGTYPE_NOTICE switches the view to its loading state.
 */
package com.jm.message.presenter;

import com.jm.message.contract.MessageSubscribeContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.model.MessageCategoryModel;
import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.rxbus.RxBus2;

import observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageSubscribePresenter extends BasePresenterLite<MessageSubscribeContract.MessageSubscribeView> implements MessageSubscribeContract.Presenter {
    public MessageSubscribePresenter(MessageSubscribeContract.MessageSubscribeView view) {
        super(view);
        RxBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE", new RxBus2.RxBusConsumer<SystemMessageRespInfo>() {
            @Override
            public void onEvent(SystemMessageRespInfo info) {
                mView.showMessageInfo(info);
            }
        }, true);

        // The Boolean payload is ignored, so any event under this key shows the loading state.
        RxBus2.getInstance().register(this, "SEND_CANCLEMSGTYPE_NOTICE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean s) {
                mView.showLoading();
            }
        }, true);
    }


    @Override
    public void toggleSubscribe(boolean sub) {
        MessageCategoryModel categoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if(categoryModel == null){
            return;
        }
        // A true sub selects getSubscribedCategories and a false one selects
        // getUnsubscribedCategories; both results go through the same observer.
        Observable<List<SMessageCategory>> observable = sub ? categoryModel.getSubscribedCategories() : categoryModel.getUnsubscribedCategories();
        observable.H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(createCategoryObserver());
    }

    /**
     * Each emitted list is handed whole to showCategories. Errors go only to the base observer, so
     * the view is not told of a failure.
     */
    private Observer<List<SMessageCategory>> createCategoryObserver() {
        return new BaseObserver<List<SMessageCategory>>() {
            @Override
            public void onNext(List<SMessageCategory> list) {
                mView.showCategories(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };
    }


}
