/*
 * Gives the whole process one HeartBeatModel through a lazily built singleton; the helper's two
 * instance methods pass straight through to that model.
 */
package com.obdanor.login.helper;

import com.obdanor.login.model.HeartBeatModel;

public class HeartBeatHelper {
    static class SingletonHolder {
        /**
         * The JVM creates this instance once, when SingletonHolder is first loaded by getInstance,
         * and that also builds the model and registers its listeners.
         */
        public static HeartBeatHelper INSTANCE = new HeartBeatHelper();
    }

    private HeartBeatModel heartBeatModel = new HeartBeatModel();

    private HeartBeatHelper() {

    }

    public static HeartBeatHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isTcpConnected() {
        return heartBeatModel.isConnected();
    }

    public void reconnect(){
        heartBeatModel.reconnect();
    }
}
