package com.weltetia.wireless.libs.jdperformancesdk.fixedpool;

import com.weltetia.wireless.libs.jdperformancesdk.init.InitInformationHolder;
import com.weltetia.wireless.libs.jdperformancesdk.task.DataSubmitRunnable;

import java.util.ArrayList;
import java.util.HashMap;

import performance.jd.jdreportperformance.minterface.InitInformation;

/**
 * 上报入口: 每条数据作为一个 {@link DataSubmitRunnable} 交给 {@link FixedThreadPool}
 */
public class MediaFileUtils {

    private static final MediaFileUtils INSTANCE = new MediaFileUtils();

    public static MediaFileUtils getInstance() {
        return INSTANCE;
    }

    public void init(InitInformation information) {
        InitInformationHolder.getInstance().setInitInformation(information);
    }

    public static boolean reportMap(HashMap<String, String> data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        return FixedThreadPool.getInstance().execute(new DataSubmitRunnable(data));
    }

    public static boolean reportList(ArrayList<HashMap<String, String>> datas) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        boolean all = true;
        for (HashMap<String, String> data : datas) {
            all &= reportMap(data);
        }
        return all;
    }
}
