/*
 * For every action, resets the app language through LanguageManager, using the application held by
 * JmAppProxy; the data and callback play no part.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;

import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.meltatix.language.LanguageManager;

public class LanguageResetHandler implements ProcessHandler {


    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        LanguageManager.getInstance().resetLanguage(JmAppProxy.mInstance.getApplication());
    }
}
