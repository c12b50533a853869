/*
 * Forwards page-view and click statistics from the page to ProcessLauncher, passing param
 * unchanged with a flag that is true only for clicks, and passes other methods to the base
 * handler. Both handled cases return true without calling the callback.
 */
package com.obdanor.protocol.handler;

import com.obdanor.process.ProcessLauncher;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;

public class StatisticsHandler extends BaseBridgeHandler {

    public StatisticsHandler(BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @Override
    protected boolean onInvoke(String method, String param, BridgeCallback callback) throws Exception {
        switch (method) {
            case "sendPvData": {
                ProcessLauncher.sendStatistics(false,param).launch();
            }
            break;
            case "sendClickData": {
                ProcessLauncher.sendStatistics(true, param).launch();
            }
            break;
            default:
                return super.onInvoke(method, param, callback);
        }
        return true;
    }
}
