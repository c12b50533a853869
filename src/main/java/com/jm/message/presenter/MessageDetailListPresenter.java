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
                mView.showTip(s);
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
        // Without a model the page load is skipped, including the monitor report.
        if (mModel == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", String.valueOf(23202));
        MonitorReporter.reportPageEvent(MessageDetailListPresenter.class.getSimpleName(), params);
        mModel.requestDetailPage(code, time, from)
                .l(mView.bindDestroy())
                .c1(Schedulers.d())
                .H0(AndroidSchedulers.mainThread())
                .d(createListObserver(true));
    }

    @Override
    public void loadDetailList(String code, long time) {
        // Unlike loadPage this has no null check on mModel and would throw if no model exists.
        mModel.requestDetailList(code, time)
                .l(mView.bindDestroy())
                .c1(Schedulers.d())
                .H0(AndroidSchedulers.mainThread())
                .d(createListObserver(false));
    }

    /**
     * isPage is handed to updateList so the view can tell a paged load from a full list load.
     */
    private SingleObserver<MessageDetailListResp> createListObserver(boolean isPage) {
        return new ResponseObserver<MessageDetailListResp>() {
            @Override
            public void onSuccess(MessageDetailListResp resp) {
                mView.updateList(resp, isPage);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only TcpFailException failures reach the view; other errors are handled by the
                // base observer alone.
                if(e instanceof TcpFailException){
                    mView.onGetListFail(((TcpFailException)e).getFailMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registering the disposable with the model lets it cancel the request when it
                // clears its subscriptions.
                mModel.addSubscribe(disposable);
            }

        };
    }


    @Override
    protected JmMessageDetailListContract.JmMessageDetailListModel createModel() {
        return new MessageDetailListRepository();
    }
}
