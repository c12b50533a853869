package com.weltetia.wireless.libs.jdperformancesdk.init;

import performance.jd.jdreportperformance.minterface.InitInformation;

/**
 * 保存最近一次初始化传入的基础信息
 */
public class InitInformationHolder {

    private static final InitInformationHolder INSTANCE = new InitInformationHolder();

    private volatile InitInformation initInformation;

    public static InitInformationHolder getInstance() {
        return INSTANCE;
    }

    public void setInitInformation(InitInformation initInformation) {
        if (initInformation != null) {
            this.initInformation = initInformation;
        }
    }

    public InitInformation getInitInformation() {
        return initInformation;
    }
}
