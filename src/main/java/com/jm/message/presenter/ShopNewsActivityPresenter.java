/*
 * Presenter for shop news built on a ShopNewsRepository model. loadNewsBefore fetches a list for a
 * given last id and gives the view either the messages, a first-load flag and a has-more value, or
 * a fail message. loadShopNews reports monitor command 23203, then sends a read mark for one
 * message and only logs the outcome.
 */
package com.jm.message.presenter;

import android.util.Pair;

import com.jm.message.contract.ShopNewsActivityContract;
import com.jm.message.entity.MessageContent;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.model.ShopNewsRepository;
import com.obdanor.MonitorReporter;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.ResourceUtils;

import functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import logging2.LogFacade;

public class ShopNewsActivityPresenter extends BasePresenter<ShopNewsActivityContract.ShopNewsModel, ShopNewsActivityContract.ShopNewsView> implements ShopNewsActivityContract.Presenter {

    private static final String TAG = "ShopNewsActivityPresent";

    public ShopNewsActivityPresenter(ShopNewsActivityContract.ShopNewsView view) {
        super(view);
    }


    @Override
    public void loadShopNews(String code, int messageType, long lastId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("cmd", String.valueOf(23203));
        MonitorReporter.reportPageEvent(ShopNewsActivityPresenter.class.getSimpleName(), paramMap);
        mModel.markNewsRead(code, messageType, lastId)
                .q0(mView.bindDestroy())
                .Z3(AndroidSchedulers.mainThread())
                .D5(new Consumer<SysMsgNewBuf.SingleMessageHaveReadResp>() {
                    @Override
                    public void accept(SysMsgNewBuf.SingleMessageHaveReadResp resp) throws Exception {
                        // Only a response code of 1 is logged as success; any other code produces
                        // no log line, and failures log the throwable's message.
                        if(resp.getCode() == 1){
                            LogFacade.debug(TAG, "单条已读Suc");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogFacade.debug(TAG, "单条已读Fail: " + throwable.getMessage());
                    }
                });

    }

    @Override
    public void loadNewsBefore(long lastId) {

        // Without a model, the view, if present, gets a fixed string resource as its fail message,
        // and no request is made.
        if (mModel == null ) {
            if(mView != null){
                mView.onGetListFail(ResourceUtils.getString(2131824902));
            }
            return;
        }
        mModel.fetchShopNews(lastId)
                .q0(mView.bindDestroy())
                .Z3(AndroidSchedulers.mainThread())
                .D5(new Consumer<Pair<List<MessageContent.SysMessageBean>, Boolean>>() {
                    @Override
                    public void accept(Pair<List<MessageContent.SysMessageBean>, Boolean> pair) throws Exception {
                        // The pair's first value is the message list and its second goes to
                        // hasMore. The flag is true only when lastId is -1, so loadNewsBefore(-1)
                        // passes true and loadNewsBefore(500) passes false.
                        mView.updateUi(pair.first, lastId == -1);
                        mView.hasMore(pair.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The raw throwable message, which may be null, is shown as the fail text.
                        mView.onGetListFail(throwable.getMessage());
                    }
                });
    }


    @Override
    protected ShopNewsActivityContract.ShopNewsModel createModel() {
        return new ShopNewsRepository();
    }

}
