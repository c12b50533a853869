/*
 * Turns an OkHttp outcome into an HttpResponse2 and delivers it in one of two ways, chosen by the
 * constructor. Built with an emitter, results go straight to it as onNext plus onComplete, or as
 * onError with HttpFailException. Built with a listener, each result rides a one-item Observable
 * onto the Android main thread and reaches onFinish or onFailure. A 2xx reply counts as success,
 * and a non-empty body goes to the packet's parseResponse; any other status, a null response or a
 * failed body read becomes REQUEST_FAILED.
 */
package com.meltatix.protocol.http;

import android.text.TextUtils;

import codes.ResponseCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.meltatix.R;
import com.meltatix.utils.ResourceUtils;

import okhttp3.Call;
import okhttp3.Response;

public class HttpCallbackHandler implements HttpCallback {

  private ObservableEmitter<HttpResponse2> emitter;
  private HttpRespListener listener;

  public HttpCallbackHandler(ObservableEmitter<HttpResponse2> emitter) {
    this.emitter = emitter;
  }

  private void notifyFailure(final HttpResponse2 resp) {
    if (listener != null) {
      // The Observable only carries resp to the main thread via observeOn; the listener is then
      // called there from deliverResult.
      Observable.create(
          new ObservableOnSubscribe<HttpResponse2>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResponse2> emitter) throws Exception {
              emitResult(resp, emitter);
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<HttpResponse2>() {
            @Override
            public void accept(HttpResponse2 p1) throws Exception {
              deliverResult(p1);
            }
          });
    } else {
      // A disposed emitter gets nothing, so a cancelled subscriber is not signalled.
      if (emitter != null && !emitter.isDisposed()) {
        emitter.onError(new HttpFailException(resp.message, resp.code, resp.cmd));
      }
    }
  }

  private void notifySuccess(final HttpResponse2 resp) {
    if (listener != null) {
      Observable.create(
          new ObservableOnSubscribe<HttpResponse2>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResponse2> emitter) throws Exception {
              emitResponse(resp, emitter);
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<HttpResponse2>() {
            @Override
            public void accept(HttpResponse2 p1) throws Exception {
              deliverResponse(p1);
            }
          });
    } else {
      if (emitter != null && !emitter.isDisposed()) {
        emitter.onNext(resp);
        emitter.onComplete();
      }
    }

  }


  private static void emitResult(HttpResponse2 resp, ObservableEmitter emitter) throws Exception {
    emitter.onNext(resp);
  }

  private void deliverResult(HttpResponse2 resp) throws Exception {
    if (listener != null) {
      listener.onFailure(resp);
    }
  }

  private static void emitResponse(HttpResponse2 resp, ObservableEmitter emitter) throws Exception {
    emitter.onNext(resp);
  }


  private void deliverResponse(HttpResponse2 resp) throws Exception {
    if (listener != null) {
      listener.onFinish(resp);
    }
  }


  @Override
  public void onResponse(HttpPacket packet, Call call, Response response) {
    HttpResponse2 resp = new HttpResponse2();
    resp.packet = packet;
    resp.cmd = packet.cmd;
    resp.rawResponse = response;


    if (response != null) {
      if (response.isSuccessful()) {
        try {
          resp.code = resp.rawResponse.code();
          // string() reads the whole body into memory; an IOException here is reported as a
          // failure, not a success.
          resp.body2 = resp.rawResponse.body().string();
          // An empty body skips parsing but is still reported as a success with the HTTP code.
          if (!TextUtils.isEmpty(resp.body2)) {
            if (resp.packet != null) {
              packet.parseResponse(resp.body2, resp);
            }

          }

          notifySuccess(resp);

        } catch (IOException e) {
          e.printStackTrace();
          resp.code = ResponseCode.REQUEST_FAILED;
          resp.message = ResourceUtils.getString(R.string.commonui_server_error);
          notifyFailure(resp);
        }
      } else {
        resp.code = ResponseCode.REQUEST_FAILED;
        resp.message = ResourceUtils.getString(R.string.commonui_server_error);
        notifyFailure(resp);
      }
    } else {
      resp.code = ResponseCode.REQUEST_FAILED;
      resp.message = ResourceUtils.getString(R.string.commonui_server_error);
      notifyFailure(resp);
    }


    // Closing releases the connection on the failure branches, where the body was never read.
    if (response != null) {
      try {
        response.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(HttpPacket packet, Call call, IOException e) {
    String error = ResourceUtils.getString(R.string.commonui_server_error);

    HttpResponse2 resp = new HttpResponse2();
    resp.packet = packet;
    resp.cmd = packet.cmd;

    // With e null, code and message keep HttpResponse2's defaults. Example: a
    // SocketTimeoutException gives TIMEOUT with the time-out text, and an UnknownHostException
    // gives UNKNOWN_HOST.
    if (e != null) {
      if (e instanceof SocketTimeoutException) {
        resp.code = ResponseCode.TIMEOUT;
        resp.message = ResourceUtils.getString(R.string.commonui_network_time_out);
      } else if (e instanceof UnknownHostException) {
        resp.code = ResponseCode.UNKNOWN_HOST;
        resp.message = error;
      } else {
        resp.code = ResponseCode.REQUEST_FAILED;
        resp.message = error;
      }
    }

    notifyFailure(resp);

  }

  /**
   * Listener mode: the emitter stays null, so results go only through the main-thread path.
   */
  public HttpCallbackHandler(HttpRespListener listener) {
    this.listener = listener;
  }
}
