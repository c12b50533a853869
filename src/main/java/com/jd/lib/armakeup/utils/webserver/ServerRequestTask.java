/*
 * Runs one network request off the main thread by passing its stored arguments to the
 * ServerManager singleton. The constructor captures every input, and doInBackground chooses doGet,
 * doPost or doSoap according to the request type. The callback is handed straight through, so when
 * and on which thread it fires depends on ServerManager.
 */
package com.jd.lib.armakeup.utils.webserver;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * 异步网络请求
 *
 */
public class ServerRequestTask extends AsyncTask<Void, Integer, Void> {
    private ServerCallback2 listener = null;
    private String url = null, methodName = null;
    private HashMap<String, String> params = null;
    private ServerManager.Type requestType = ServerManager.Type.GET;

    public ServerRequestTask(ServerManager.Type type, String url, String methodName,
                             HashMap<String, String> params, ServerCallback2 listener) {
        super();
        this.requestType = type;
        this.url = url;
        this.methodName = methodName;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        switch (requestType) {
            case GET:
                // Uses this.params, the stored map, because the varargs parameter with the same
                // name is never read.
                ServerManager.getInstance().doGet(url, this.params, listener);
                break;
            case POST:
                ServerManager.getInstance().doPost(url, this.params, listener);
                break;
            case SOAP:
                // Only the SOAP branch uses methodName.
                ServerManager.getInstance().doSoap(url, methodName, this.params, listener);
                break;
            default:

                break;
        }

        // There is no task result and onPostExecute is not overridden, so every outcome reaches
        // the caller through the listener.
        return null;
    }
}
