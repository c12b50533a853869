package com.jd.push;

import com.meltatix.base.JMSimpleActivity;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.functions.Consumer;
import toast.ToastUtil2;

/**
 * A request's failure: closes the screen's progress dialog and shows the failure's message.
 */
public class NetErrorConsumer implements Consumer<Throwable> {
    private final JMSimpleActivity activity;

    public NetErrorConsumer(JMSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable e) {
        activity.dismissProgressDialog();
        if (e instanceof HttpFailException) {
            ToastUtil2.show(activity, ((HttpFailException) e).getFailMessage());
        }
    }
}
