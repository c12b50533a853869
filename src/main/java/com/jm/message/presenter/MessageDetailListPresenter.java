/*
 * Presenter for a message detail list that loads data through a MessageDetailListRepository model
 * and pushes results or TCP failure messages to the view. loadPage and loadDetailList share one
 * observer factory and differ only in the request they make and the isPage flag the view receives.
 * Each request is composed with view.bindDestroy(), runs on the io scheduler and delivers on the
 * Android main thread. Tips posted under ON_RECEIVE_NOTICE are shown directly, and refreshList
 * hands off to the shared MessageCategoryModel.
 */
package com.jm.message.presenter;

import com.jm.message.contract.JmMessageDetailListContract;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.model.MessageDetailListRepository;
import com.obdanor.MonitorReporter;
import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;

import observer.ResponseObserver;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageDetailListPresenter extends BasePresenter<JmMessageDetailListContract.JmMessageDetailListModel, JmMessageDetailListContract.JmMessageDetailListView> implements JmMessageDetailListContract.Presenter {
    public MessageDetailListPresenter(JmMessageDetailListContract.JmMessageDetailListView view) {
        super(view);
        RxBus2.getInstance().register(this, "ON_RECEIVE_NOTICE", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                view.showTip(s);
            }
        }, true);
    }


    @Override
    public void refreshList() {
        MessageCategoryModel categoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if(categoryModel == null){
            return;
        }
        categoryModel.refreshCategories();
    }

    @Override
    public void loadPage(String code, long time, int from) {
        if (model == null) {
            return;
        }
        // Only the command number 23202 is reported, keyed by this class's simple name, before the
        // page request starts.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", String.valueOf(23202));
        MonitorReporter.reportPageEvent(MessageDetailListPresenter.class.getSimpleName(), params);
        model.requestDetailPage(code, time, from)
                .compose(view.bindDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createListObserver(true));
    }

    @Override
    public void loadDetailList(String code, long time) {
        // Unlike loadPage this has no null check on model and would throw if no model exists.
        model.requestDetailList(code, time)
                .compose(view.bindDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createListObserver(false));
    }

    /**
     * isPage is true for loadPage and false for loadDetailList, so the view can tell which request
     * a response answers.
     */
    private SingleObserver<MessageDetailListResp> createListObserver(boolean isPage) {
        return new ResponseObserver<MessageDetailListResp>() {
            @Override
            public void onSuccess(MessageDetailListResp resp) {
                view.updateList(resp, isPage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only TcpFailException errors reach the view, as their fail message; other errors
                // get only the base observer's handling.
                if(e instanceof TcpFailException){
                    view.onGetListFail(((TcpFailException)e).getFailMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each subscription is also registered with the model, so the model must exist by
                // the time any request subscribes.
                model.addSubscribe(disposable);
            }

        };
    }


    @Override
    protected JmMessageDetailListContract.JmMessageDetailListModel createModel() {
        return new MessageDetailListRepository();
    }
}
