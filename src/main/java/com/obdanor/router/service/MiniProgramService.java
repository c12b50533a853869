/*
 * Declares the calls a mini-program service must provide; the two startMiniProgram overloads
 * differ only by the added start page and path.
 */
package com.obdanor.router.service;

import java.util.Map;

public interface MiniProgramService {
    void startMiniProgram(String appId);

    void startMiniProgram(String appId, String startPage, String startPath);

    void setX5InitFlag(boolean t);

    boolean getBoolean(String key);

    void saveCellData(Map<String, Object> map);

    void killAllMini();
}
