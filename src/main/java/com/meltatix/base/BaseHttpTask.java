package com.meltatix.base;

import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpRespListener;
import com.meltatix.protocol.http.HttpResponse2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One gateway call: httpPost sends the packet off the main thread and hands its answer to
 * onSuccess, or to onFailure (with the failure's code and message), on the main thread.
 */
public class BaseHttpTask implements HttpRespListener {

    public void httpPost(final HttpPacket packet) {
        HttpRequests.requestObservable(packet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, e -> {
                    HttpResponse2 resp = new HttpResponse2();
                    resp.packet = packet;
                    resp.cmd = packet.cmd;
                    resp.message = e.getMessage();
                    if (e instanceof HttpFailException) {
                        resp.code = Integer.parseInt(((HttpFailException) e).getCode());
                    }
                    onFailure(resp);
                });
    }
}
