/*
 * Keeps one WebSocket link per process to a debug host and turns each binary frame it receives
 * into a launched debug package. start stores the launch parameters and posts a connect message to
 * a main-looper handler; connect reads host and port from the extras JSON and opens the socket.
 * The socket's listener posts status text back through that handler, and it writes binary frames
 * to a zip path, unzips the zip, renames the package file and launches it. The socket field is set
 * on open and cleared on close, failure or disconnect; sendPing and disconnect read it.
 */
package com.weltetia.manto.wifidebug;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.compat.PkgSplitter;
import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.network.OkHttpClientProvider;
import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.sdk.thread.MantoHandler;
import com.weltetia.manto.utils.MantoLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public final class WifiDebugSocketMgr {

    /**
     * Set by start; connect reads host and port from its extras, and launchDebugPackage copies its
     * launch path and extras.
     */
    private LaunchParam launchParam;
    /**
     * Null until onOpen fires, and reset to null on close, failure or disconnect, so it is
     * non-null only while the link is open.
     */
    private WebSocket socket;
    boolean connecting = false;
    private StatusListener listener;

    /**
     * Runs on the main looper and dispatches by what: 2 connects, 3 pings, 6 reports msg.obj, and
     * 5 or 7 disconnect first and then report msg.obj like 6.
     */
    MantoHandler handler = new MantoHandler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch(msg.what) {
                case 2:
                    connect();
                    break;
                case 3:
                    sendPing();
                    break;
                case 5:
                case 7:
                    disconnect();
                    // falls through: both also report the status
                case 6:
                    // The sender must put a String or null in obj; null is handed to the listener
                    // unchanged.
                    String status= (String) msg.obj;
                    dispatchStatus(status);
                    break;
            }
        }
    };

    private static volatile WifiDebugSocketMgr instance;

    private WifiDebugSocketMgr() {
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first callers still share one
     * instance.
     */
    public static WifiDebugSocketMgr getInstance() {
        if (instance == null) {
            synchronized (WifiDebugSocketMgr.class) {
                if (instance == null) {
                    instance = new WifiDebugSocketMgr();
                }
            }
        }
        return instance;
    }

    private PkgDetailEntity pkgDetail;
    /**
     * The zip path comes from fixed appId, type and build values, so each received package
     * overwrites the previous one; on IOException the trace is printed and nothing is launched.
     */
    private void savePackageZip(byte[] bytes) {
        try {
            pkgDetail = new PkgDetailEntity();
            pkgDetail.appId = "123456";
            pkgDetail.type = "14";
            pkgDetail.build = "1";
            File file = new File(PkgManager.getPkgZipPath(pkgDetail));
            try (OutputStream os = new FileOutputStream(file, false)) {
                os.write(bytes, 0, bytes.length);
            }
            extractPackage();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh LaunchParam for the extracted file and copies the stored launch path and
     * extras only when they are non-empty.
     */
    private void launchDebugPackage(File packageFile) {
        LaunchParam param = new LaunchParam();
        param.debugType = "14";
        param.sourcePath = packageFile.getAbsolutePath();
        param.appId = "12345";
        param.scene = "native_wifi_debug";
        if (launchParam != null && !TextUtils.isEmpty(launchParam.launchPath)) {
            param.launchPath = launchParam.launchPath;
        }
        if (launchParam != null && !TextUtils.isEmpty(launchParam.extrasJson)) {
            param.extrasJson = launchParam.extrasJson;
        }
        Manto.launch(param);
    }

    /**
     * Unzips next to the zip and renames the first entry ending in .jdapkg to the zip's base name,
     * e.g. pkg.zip gives pkg.jdapkg. A null or empty unzip result is neither logged nor launched.
     */
    private void extractPackage() {
        File file = new File(PkgManager.getPkgZipPath(pkgDetail));
        List<File> files = PkgSplitter.unzip(file, file.getParent(), true);
        File jdapkgFile = null;
        if (files != null && files.size() > 0) {
            for (int i=0; i<files.size(); i++) {
                File f = files.get(i);
                if (f.getName().endsWith(".jdapkg")) {
                    jdapkgFile = new File(file.getParent(), file.getName().substring(0, file.getName().lastIndexOf(".")) + ".jdapkg");
                    f.renameTo(jdapkgFile);
                    break;
                }
            }

            // Validity is checked on the renamed path, so the package is launched only if the
            // rename produced a valid file.
            if (jdapkgFile != null && PkgManager.isPkgFileValid(jdapkgFile.getAbsolutePath())) {
                launchDebugPackage(jdapkgFile);
            } else {
                MantoLog.d("MantoWifiDebugWebSocketMgr", "parse pkg failed");
            }
        }
    }

    private void dispatchStatus(String status) {
        if (listener != null) {
            listener.onStatus(status);
        }
    }

    /**
     * Produces {"user":user,"data":data}; a failing put is swallowed and whatever was added so far
     * is returned.
     */
    private String buildMessage(String user, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("user", user);
            message.put("data", data);
        } catch (Exception e) {

        }
        return message.toString();
    }

    private void connect() {
        String address = "";
        if (launchParam != null) {
            try {
                JSONObject jsonObject = new JSONObject(launchParam.extrasJson);
                String host = jsonObject.optString("wifiDebugHost");
                String port = jsonObject.optString("wifiDebugPort");
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
                    address = host + ":" + port;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(address)) {
            return;
        }

        String url = "ws://" + address + "/socket_mpcode_channel";
        WebSocketListener socketListener = new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                //通道关闭
                Message message = new Message();
                message.what = 6;
                message.obj = Manto.getContext().getString(R.string.manto_wifi_debug_disconnected_msg);
                handler.sendMsg(message);
                // The status is posted before the field is cleared, so a later ping or disconnect
                // finds no socket.
                socket = null;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                //通道关闭
                Message message = new Message();
                message.what = 6;
                message.obj = Manto.getContext().getString(R.string.manto_wifi_debug_connect_failed_msg);
                handler.sendMsg(message);
                socket = null;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    String code = jsonObject.optString("code");
                    // Only codes -21 and -25 are reported, using the server's errorMessage or the
                    // default text; other text frames and parse errors are ignored.
                    if (TextUtils.equals("-21", code)
                            ||  TextUtils.equals("-25", code)) {
                        Message message = new Message();
                        message.what = 6;
                        message.obj = jsonObject.optString("errorMessage", Manto.getContext().getString(R.string.manto_wifi_debug_disconnected_msg));
                        handler.sendMsg(message);
                    }
                } catch (Throwable e) {

                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Each binary frame is treated as one complete package zip.
                savePackageZip(bytes.toByteArray());
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connecting = false;
                // The socket is stored only here, so pings sent before the link opens do nothing.
                socket = webSocket;
            }
        };

        int timeout = 60 * 1000;
        Request request = new Request.Builder()
                .url(url)
                .tag("wifiDebug")
                .build();
        // The returned socket is not kept; the field is filled only through onOpen.
        OkHttpClientProvider.getInstance().getClient(timeout).newWebSocket(request, socketListener);
    }

    /**
     * Sends {"user":"socket_mpcode_channel","data":{}}. The local copy keeps a clear from a
     * callback between the null check and the send from affecting this call.
     */
    private void sendPing() {
        WebSocket socket = this.socket;
        if (socket == null) {
            return;
        }
        String userStr = "socket_mpcode_channel";
        JSONObject data = new JSONObject();
        String dataStr = buildMessage(userStr, data);
        socket.send(dataStr);
    }

    /**
     * With no open socket the close call throws and the exception is swallowed, so repeated calls
     * are harmless; 1000 is the WebSocket normal-closure code.
     */
    public void disconnect() {
        WebSocket socket = this.socket;
        try {
            socket.close(1000, "close in background");
        } catch (Exception e) {

        }

        this.socket = null;
    }

    /**
     * Stores the parameters before posting message 2, so connect, which runs on the main looper,
     * reads the new values.
     */
    public void start(LaunchParam launchParam) {
        this.launchParam = launchParam;
        int CONNECT = 2;
        handler.sendEmptyMsg(CONNECT);
    }

    /**
     * Only one listener is held; a new call replaces the old one, and null stops status delivery.
     */
    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public interface StatusListener {
        void onStatus(String status);
    }

}
