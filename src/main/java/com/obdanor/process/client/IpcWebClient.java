/*
 * Singleton client that binds to IpcWebService for remote calls but sends in-process calls through
 * IpcMainDispatcher, the same dispatcher IpcMainClient uses.
 */
package com.obdanor.process.client;

import com.obdanor.process.dispatcher.IpcDispatcher;
import com.obdanor.process.dispatcher.IpcMainDispatcher;
import com.obdanor.process.service.IpcWebService;

public class IpcWebClient extends AbsIpcClient {

    /**
     * Built when the class loads, which runs the base constructor's process check.
     */
    private static final IpcWebClient INSTANCE = new IpcWebClient();

    private IpcWebClient(){

    }

    public static IpcWebClient getInstance(){
        return INSTANCE;
    }

    @Override
    IpcDispatcher getDispatcher() {
        return IpcMainDispatcher.getInstance();
    }

    @Override
    protected Class getServiceClass() {
        return IpcWebService.class;
    }
}
