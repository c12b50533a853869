/*
 * Stores one scan history record: content text, type constant, barcode format, source, title and a
 * timestamp with its date text. Time defaults to the moment of creation and is turned into
 * yyyy-MM-dd text once, in the constructor. equals and hashCode key records on contentMsg, so
 * hash-based collections treat two records with the same non-empty content as one.
 */
package com.jd.scan.bean;

import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;

import java.text.SimpleDateFormat;

/**
 * @description : 扫码历史数据类
 */
public class ScanHistoryDataBean {

    // 文本
    public static final int SCAN_TYPE_TXT = 1;
    //URL
    public static final int SCAN_TYPE_URL = 2;
    //支付码
    public static final int SCAN_TYPE_PAY_CODE=3;
    //万能码
    public static final int SCAN_TYPE_UPC_CODE=4;

    /**
     * 来源
     */
    private String source;

    /**
     * 类型
     */
    private int type;
    /**
     * 内容
     */
    private String contentMsg;

    /**
     * 二维码、条形码格式
     */
    private BarcodeFormat barcodeFormat;

    /**
     * 扫描时间
     */
    private long time = System.currentTimeMillis();

    private String timeMsg;

    private String title;

    /**
     * timeMsg is derived only here, so a later setTime leaves it unchanged unless setTimeMsg is
     * also called. The format uses the device's default time zone, so a record made near midnight
     * can show a different date in another zone.
     */
    public ScanHistoryDataBean() {
        //格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        timeMsg = sdf.format(time);
    }



    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContentMsg() {
        return contentMsg;
    }

    public void setContentMsg(String contentMsg) {
        this.contentMsg = contentMsg;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

    public void setTimeMsg(String timeMsg) {
        this.timeMsg = timeMsg;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScanHistoryDataBean) {
            // Only the argument's content is checked for emptiness. Records with the same
            // non-empty content match, as two "abc" scans do; empty or differing content falls
            // back to identity.
            if (!TextUtils.isEmpty(((ScanHistoryDataBean)obj).contentMsg) && ((ScanHistoryDataBean)obj).contentMsg.equals(this.contentMsg)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: records that match share non-empty content and therefore the same
        // hash, while empty or null content hashes to 0.
        return TextUtils.isEmpty(contentMsg) ? 0 : contentMsg.hashCode();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
