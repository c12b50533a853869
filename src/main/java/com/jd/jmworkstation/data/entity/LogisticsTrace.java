/*
 * One step of a shipment's tracking history, carrying a batid, a lastitemflag, process and trace
 * times, a text description, a ship id and a thirdId. It can cross Android component boundaries as
 * a Parcelable: writeToParcel writes it, and the Parcel constructor rebuilds it through CREATOR.
 * It can also be stored through Java serialization.
 */
package com.jd.jmworkstation.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LogisticsTrace implements android.os.Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private String batid;
    private int lastitemflag;
    private long processDate;
    private String processInfo;
    private String shipId;
    private int thirdId;
    private long traceDate;


    /**
     * Required by the Parcelable contract: the system calls createFromParcel to rebuild an
     * instance and newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<LogisticsTrace> CREATOR = new Parcelable.Creator<LogisticsTrace>() {
        public LogisticsTrace createFromParcel(Parcel in) {
            return new LogisticsTrace(in);
        }

        public LogisticsTrace[] newArray(int size) {
            return new LogisticsTrace[size];
        }
    };

    /**
     * The JSON parsers use this constructor and fill fields through setters; any field not set
     * stays null or 0.
     */
    public LogisticsTrace() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one place without the other shifts every later value.
     */
    public LogisticsTrace(Parcel in) {
        batid = in.readString();
        lastitemflag = in.readInt();
        processDate = in.readLong();
        processInfo = in.readString();
        shipId = in.readString();
        thirdId = in.readInt();
        traceDate = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeString(batid);
        out.writeInt(lastitemflag);
        out.writeLong(processDate);
        out.writeString(processInfo);
        out.writeString(shipId);
        out.writeInt(thirdId);
        out.writeLong(traceDate);
    }

    public String getBatid() {
        return batid;
    }

    public void setBatid(String batid) {
        this.batid = batid;
    }

    public int getLastitemflag() {
        return lastitemflag;
    }

    public void setLastitemflag(int lastitemflag) {
        this.lastitemflag = lastitemflag;
    }

    public long getProcessDate() {
        return processDate;
    }

    public void setProcessDate(long processDate) {
        this.processDate = processDate;
    }

    public String getProcessInfo() {
        return processInfo;
    }

    public void setProcessInfo(String processInfo) {
        this.processInfo = processInfo;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public long getTraceDate() {
        return traceDate;
    }

    public void setTraceDate(long traceDate) {
        this.traceDate = traceDate;
    }
}
