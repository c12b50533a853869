/*
 * Holds client configuration: texts for the record dialog and marquee, a network switch, two
 * safe-keyboard settings, and a bit field that decides which record prompts show. The two need
 * methods each test one bit of recordSwitch. The object is its own local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class ConfigInfoResult extends ResultData<ConfigInfoResult> implements Serializable {
    /**
     * Each mask is one bit of recordSwitch. For recordSwitch 3 both tests are true, for 2 only the
     * marquee test is true, for 1 only the dialog test is true, and for 0 neither is.
     */
    private static final int RECORD_DIALOG_MASK = 0x01;
    private static final int RECORD_MARQUEE_MASK = 0x02;
    private String recordTooltipDesc;
    private String recordScrollDesc;
    /**
     * These switches are kept as strings, so callers compare text rather than booleans.
     */
    private String networkSwitch;
    private String useShortSafeKb;
    private String useLongSafeKb;
    /**
     * Bits above the two masks are ignored by both tests. A value of 4 therefore shows neither
     * prompt.
     */
    private int recordSwitch;

    /**
     * 获取行为数据配置客户端拉接口开关
     */
    public String getNetworkSwitch() {
        return networkSwitch;
    }

    /**
     * 获取交易记录提交弹窗info
     */
    public String getRecordTooltipDesc() {
        return recordTooltipDesc;
    }

    /**
     * 获取交易记录提交浮动info
     */
    public String getRecordScrollDesc() {
        return recordScrollDesc;
    }

    /**
     * 获取是否需要展示交易记录提交弹窗
     */
    public boolean needShowRecordDialog() {
        return (recordSwitch & RECORD_DIALOG_MASK) == RECORD_DIALOG_MASK;
    }

    /**
     * 获取是否需要展示交易记录提交浮动文字
     */
    public boolean needShowRecordMarquee() {
        return (recordSwitch & RECORD_MARQUEE_MASK) == RECORD_MARQUEE_MASK;
    }

    public String getUseShortSafeKb() {
        return useShortSafeKb;
    }

    public String getUseLongSafeKb() {
        return useLongSafeKb;
    }

    @NonNull
    @Override
    @WorkerThread
    protected ConfigInfoResult initLocalData() {
        return this;
    }
}
