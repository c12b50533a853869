/*
 * Process-wide singleton client whose remote calls go to IpcMainService and whose in-process calls
 * go to IpcMainDispatcher.
 */
package com.obdanor.process.client;

import com.obdanor.process.dispatcher.IpcDispatcher;
import com.obdanor.process.dispatcher.IpcMainDispatcher;
import com.obdanor.process.service.IpcMainService;

public class IpcMainClient extends AbsIpcClient {

    /**
     * Created eagerly when the class loads, so the base constructor's process check runs at that
     * moment.
     */
    private static final IpcMainClient INSTANCE = new IpcMainClient();

    private IpcMainClient() {

    }

    public static IpcMainClient getInstance(){
        return INSTANCE;
    }

    @Override
    IpcDispatcher getDispatcher() {
        return IpcMainDispatcher.getInstance();
    }

    @Override
    protected Class getServiceClass() {
        return IpcMainService.class;
    }
}
