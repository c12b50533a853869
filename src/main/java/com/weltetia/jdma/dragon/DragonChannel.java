package com.weltetia.jdma.dragon;

import com.weltetia.jdma.iml.JDMAImpl;
import com.weltetia.jdma.minterface.DragonBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends flow-map events and the report channel's own exceptions through the JDMA report path
 * (type "dragon"); nothing is sent before JDMA is started.
 */
public class DragonChannel {

    private static final DragonChannel INSTANCE = new DragonChannel();

    public static DragonChannel getInstance() {
        return INSTANCE;
    }

    public boolean sendData(DragonBean bean) {
        return JDMAImpl.send(null, "dragon", bean);
    }

    public boolean sendException(String exceptionType, String errorMsg, String noWriteNum) {
        DragonBean bean = new DragonBean();
        bean.event_id = "flowMap_channel_exception";
        bean.cur_time = String.valueOf(System.currentTimeMillis());
        bean.map = new ConcurrentHashMap<>();
        bean.map.put("exception_type", exceptionType == null ? "" : exceptionType);
        bean.map.put("error_msg", errorMsg == null ? "" : errorMsg);
        bean.map.put("no_write_num", noWriteNum == null ? "" : noWriteNum);
        return sendData(bean);
    }
}
