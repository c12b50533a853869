/*
 * Presenter that looks up a MessageCategoryModel through JmAppProxy on every call and returns
 * silently when that service is missing. Strings posted on the bus under
 * SEND_SYS_UPDATE_NOTICE_FAIL become the view title. fetchData reports a monitor event and then
 * calls markAllRead, and refresh reloads the categories. The private observer turns a settings
 * response into either a category refresh or an applied operation.
 */
package com.jm.message.presenter;

import com.jm.message.contract.JmMessageContract;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SysMsgSettingOperation;
import com.jm.message.model.MessageCategoryModel;
import com.obdanor.MonitorReporter;
import com.obdanor.app.JmAppProxy;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;

import observer.BaseObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class JmMessagePresenter extends BasePresenterLite<JmMessageContract.JmMessageView> implements JmMessageContract.Presenter {
    public JmMessagePresenter(JmMessageContract.JmMessageView view) {
        super(view);
        RxBus2.getInstance().register(this, "SEND_SYS_UPDATE_NOTICE_FAIL", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                mView.showTitle(s);
            }
        }, true);
    }


    @Override
    public void fetchData() {
        MessageCategoryModel categoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if(categoryModel == null){
            return;
        }
        // The monitor event carries command 2011 and a Chinese description of the mark-all-read
        // request, and is reported under the page name JMMessageBoxFragment before the model call.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("cmd", String.valueOf(2011));
        paramMap.put("tcp接口描述", "消息盒子：设置全部已读");
        MonitorReporter.reportPageEvent("JMMessageBoxFragment", paramMap);
        categoryModel.markAllRead();
    }


    @Override
    public void refresh() {
        MessageCategoryModel categoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if(categoryModel == null){
            return;
        }
        categoryModel.refreshCategories();
    }

    /**
     * Returns the server's fail message only for a TcpFailException; any other error yields null,
     * which the callers pass to the view unchanged.
     */
    private String parseFailMessage(Throwable e) {
        if (!(e instanceof TcpFailException)) {
            return null;
        }
        return ((TcpFailException) e).getFailMessage();
    }

    private <T> Observer<T> createOperationObserver(SysMsgSettingOperation operation) {
        return new BaseObserver<T>() {
            @Override
            public void onNext(T o) {
                handleSetUpResponse((SysMsgNewBuf.MsgSetUpResp) o, operation);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Operation type 3 sends the error to showMessage and type 1 sends it to
                // showErrorMessage; any other type gets only the base observer's handling.
                if (operation.getOperationType() == 3) {
                    mView.showMessage(parseFailMessage(e));
                } else if (operation.getOperationType() == 1) {
                    mView.showErrorMessage(parseFailMessage(e));
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        };
    }

    private void handleSetUpResponse(SysMsgNewBuf.MsgSetUpResp result, SysMsgSettingOperation operation) {
        MessageCategoryModel categoryModel = JmAppProxy.Companion.getService(MessageCategoryModel.class);
        if(categoryModel == null){
            return;
        }
        // When the response's category version is a gap for the model, the categories are reloaded
        // instead of patched. Otherwise a type 3 operation first takes the response time as its
        // top value, and then the operation is applied.
        if (categoryModel.isVersionGap(result.getCategoryVersion())) {
            categoryModel.refreshCategories();
        } else {
            if (operation.getOperationType() == 3) {
                operation.setTop(result.getTime());
            }
            categoryModel.applySettingOperation(operation);
        }
    }


}
