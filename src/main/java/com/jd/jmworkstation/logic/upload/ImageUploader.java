package com.jd.jmworkstation.logic.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.activity.basic.AsyncDataReceiver;
import com.jd.jmworkstation.logic.upload.task.ImageUploadResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.config.PacketHelper;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import java.io.File;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

/**
 * The older app's gateway calls of its web pages (absent from the tree; the pages and screens name
 * it under manager.upload, helper.upload, net.api and logic.upload, written with what they call):
 * the pages and web views that wait for answers register; a page's gateway call (callGateway:
 * its "api" and "params") goes to the app's gateway and its answer (event TYPE_GATEWAY, the packet
 * with the page's cert, the call's result and success) reaches them on the main thread, until one
 * takes it; so does a picture's upload (upload: event TYPE_UPLOAD, an ImageUploadResponse with the
 * caller's tag and the picture's address).
 */
public final class ImageUploader {
    /** The event of a page's gateway call. */
    public static final int TYPE_GATEWAY = 129;
    /** The event of a picture's upload. */
    public static final int TYPE_UPLOAD = 128;

    private static final ImageUploader INSTANCE = new ImageUploader();

    private final List<AsyncDataReceiver> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    public void register(AsyncDataReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(AsyncDataReceiver receiver) {
        receivers.remove(receiver);
    }

    /** The gateway address the uploads go to (the app's server setting). */
    public String getUploadUrl() {
        return PacketHelper.createHttpConfig().buildUrl(0);
    }

    /** The page-load monitor's script: the APM SDK that ships it is not served, so there is none. */
    public String getMonitorScript() {
        return "";
    }

    /** A page's gateway call; cert names the page and its callback (NativeJSBridge.makeCallbackCert). */
    public void callGateway(String cert, String paramStr) {
        final GatewayCall call = new GatewayCall(cert, paramStr);
        HttpRequests.requestObservable(call)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> answer(new NetEvent(TYPE_GATEWAY, call)),
                        error -> answer(new NetEvent(TYPE_GATEWAY, call)));
    }

    /** Uploads the picture at path as the signed-in account; tag goes back with the answer. */
    public void upload(String path, Object tag) {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUserInfo();
        final ImageUploadResponse packet = new ImageUploadResponse(user == null ? null : user.getAccessToken(),
                user == null ? null : user.getBelongBizId(), path, tag);
        HttpRequests.uploadObservable(packet, new File(path))
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> { }, error -> answer(new NetEvent(TYPE_UPLOAD, packet)),
                        () -> answer(new NetEvent(TYPE_UPLOAD, packet)));
    }

    /** Hands an answer to the registered pages and screens on the main thread, until one takes it. */
    void answer(final NetEvent event) {
        mainHandler.post(() -> {
            for (AsyncDataReceiver receiver : receivers) {
                if (receiver.handleAsycData(event)) {
                    return;
                }
            }
        });
    }

    /** A page's gateway call: the method it names (api) with its params; result holds the answer. */
    public static final class GatewayCall extends HttpPacket {
        public final String cert;
        public String result;
        private final String api;
        private final String params;

        GatewayCall(String cert, String paramStr) {
            this.cert = cert;
            JSONObject param = JSON.parseObject(paramStr);
            this.api = param == null ? "" : param.getString("api");
            this.params = param == null || param.getString("params") == null ? "{}" : param.getString("params");
            name = "GatewayCall";
        }

        @Override
        public String getMethod() {
            return api;
        }

        @Override
        public String createRequestParams() {
            return params;
        }

        @Override
        public void parseResult(String json) {
            result = json;
        }
    }
}
