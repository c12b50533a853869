/*
 * Answers the "get-my-operator-list" command by requesting this loader's pin's operator data over
 * HTTP and sending the reply back as a Response tied to that command. execute stores the command
 * and starts the request with this object as callback. onSuccess parses the JSON into an
 * OperatorBean, and onFail builds a bean with an error code. Both outcomes end in send.
 */
package com.jd.sdk.imlogic.interf.loader.myoperator;

import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.http.HttpBaseBean;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.WaiterDoc;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.repository.bean.OperatorBean;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.utils.GsonUtils;

public class MyOperatorLoader extends DataLoader implements WaiterDoc, HttpStringCallback {
    /**
     * Set by execute and read when the HTTP callback fires; a second matching command before the
     * reply arrives replaces it, so the reply is tied to the latest one.
     */
    private Command mCommand;
    public MyOperatorLoader(String pin) {
        super(pin);
    }

    private void onGetMyOperatorFailed(int code, String msg) {
        // Builds a fresh bean carrying only code and message; it is still wrapped by
        // ResponseUtils.succeed, so receivers tell failure apart by the bean's code.
        HttpBaseBean operatorBean = new OperatorBean();
        operatorBean.setCode(code);
        operatorBean.setMsg(msg);
        send(Response.create(mCommand, ResponseUtils.succeed(operatorBean)));
    }

    private void onGetMyOperatorSucceed(String result){
        HttpBaseBean operatorBean = (OperatorBean) GsonUtils.getInstance().fromString(result, OperatorBean.class);
        // A reply that parses but reports no success goes to the failure path with the server's
        // own code and message.
        if (!operatorBean.isSucceed()){
            onGetMyOperatorFailed(operatorBean.getCode(), operatorBean.getMsg());
            return;
        }
        send(Response.create(mCommand, ResponseUtils.succeed(operatorBean)));
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean addStorage(Object o) {
        return false;
    }

    @Override
    public void removeStorage(Object o) {

    }

    @Override
    public boolean execute(Command command) {
        if (Command.equals(command, "get-my-operator-list")) {
            mCommand = command;
            IMLogic.getInstance().getWaiterInfoApi().getVenderOperator(mPin, this);
            return true;
        }
        // Any other command returns false and leaves mCommand unchanged.
        return false;
    }

    @Override
    public void onFail(Exception e) {
        // Transport errors are reported as code -1 with a null message.
        onGetMyOperatorFailed(-1, null);
    }

    @Override
    public void onSuccess(String result) {
        onGetMyOperatorSucceed(result);
    }
}
