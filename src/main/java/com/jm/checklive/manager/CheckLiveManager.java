package com.jm.checklive.manager;

import android.os.Build;

import com.jm.checklive.entity.CheckLiveEntity;
import com.jm.performance.buried.StaticsAgent;
import com.jm.performance.buried.VmpReporter;
import com.jm.performance.dao.inner.ApmClientInfo;
import com.obdanor.app.JmAppProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Takes the check-live alarm from CheckLiveReceiver: each alarm is kept as a keep-alive record of
 * the performance reports (StaticsAgent), which sends them in batches.
 */
public class CheckLiveManager {
    private static CheckLiveManager instance;

    public static synchronized CheckLiveManager getInstance() {
        if (instance == null) {
            instance = new CheckLiveManager();
        }
        return instance;
    }

    public void onCheckLiveAction(String action) {
        ApmClientInfo info = VmpReporter.getClientInfo();
        if (info == null) {
            return;
        }
        CheckLiveEntity entity = new CheckLiveEntity();
        entity.setRecordDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        entity.setDeviceType(Build.BRAND + "_" + Build.MODEL);
        CheckLiveEntity.Detail detail = new CheckLiveEntity.Detail();
        detail.setRecordId(UUID.randomUUID().toString());
        detail.setRunningLog(action);
        entity.setDetail(detail);
        StaticsAgent.trackBiz(JmAppProxy.mInstance.getApplication(), info, entity.getBiz());
    }
}
