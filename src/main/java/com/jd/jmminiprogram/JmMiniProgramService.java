/*
 * Implements MiniProgramService and is registered for routing under the path in its annotation.
 * Launch requests go to MiniProgramLauncher.launchFromScan. saveCellData copies a map into a
 * JmpCellData stored through MiniCellStore, and getBoolean reads one debug flag from that store.
 */
package com.jd.jmminiprogram;

import android.text.TextUtils;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.weltetia.Manto;
import com.obdanor.router.service.MiniProgramService;

import java.util.Map;

import logging.Logger2;

@DorsaLiaService(interfaces = MiniProgramService.class, path = "/JmMiniProgram/JmMiniProgramService")
public class JmMiniProgramService implements MiniProgramService {

    @Override
    public void startMiniProgram(String appId, String path, String query) {
        MiniProgramLauncher.launchFromScan(appId, path, query);
    }

    @Override
    public void startMiniProgram(String appId) {
        // Same launch with no path and no query.
        MiniProgramLauncher.launchFromScan(appId, null, null);
    }

    @Override
    public void killAllMini() {
        try {
            // Manto.C is called only while the mini-program process is reported running.
            if (MiniProgramLauncher.isMiniProcessRunning()) {
                Manto.C();
            }
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

    @Override
    public void saveCellData(Map<String, Object> cellData) {
        try {
            String serviceCode = (String) cellData.get("SERVICE_CODE");
            String appId = (String) cellData.get("APP_ID");
            // A missing IS_DD_SERVICE value fails when it is unboxed, and a value of the wrong
            // type fails its cast. Either exception is logged below, and nothing is stored.
            boolean isJdServiceCode = (boolean) cellData.get("IS_DD_SERVICE");
            String pin = (String) cellData.get("waiterPin");
            String customerPin = (String) cellData.get("customerPin");
            JmpCellData jmpCellData = new JmpCellData();
            // Mapping: APP_ID to extra, SERVICE_CODE to name, IS_DD_SERVICE to enabled,
            // customerPin to token, waiterPin to pin.
            jmpCellData.setExtra(appId);
            jmpCellData.setName(serviceCode);
            jmpCellData.setEnabled(isJdServiceCode);
            jmpCellData.setToken(customerPin);
            jmpCellData.setPin(pin);
            MiniCellStore.getInstance3().setCellData(jmpCellData);
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

    @Override
    public void setX5InitFlag(boolean x5InitFlag) {
    }

    @Override
    public boolean getBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Only "MMKV_MINI_DEBUG" is read from the store; any other key, like an empty or null one,
        // returns false.
        if ("MMKV_MINI_DEBUG".equals(key)) {
            return MiniCellStore.getInstance3().getFlag(key);
        }
        return false;
    }
}
