/*
 * Holds one keep-alive check record and carries it between Android components as a Parcelable,
 * with a nested Detail and a list of RequestPoint entries. getBiz turns the record into a
 * KeepLiveBiz, flattening Detail into a fastjson string. Each of the three classes writes its
 * fields to a Parcel in a fixed order, and its Parcel constructor reads them back in that same
 * order, so both sides must change together.
 */
package com.jm.checklive.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.jm.performance.dao.inner.KeepLiveBiz;

import java.util.ArrayList;
import java.util.List;

public class CheckLiveEntity implements Parcelable {

    /**
     * Not written to the Parcel and not part of toString or the KeepLiveBiz; an unparceled copy
     * gets the empty list from this initializer, because field initializers run before the Parcel
     * constructor body.
     */
    public List<Float> totalLevels = new ArrayList<>();
    public String recordDate;
    public String deviceType;
    public String pingInterval;
    public String totalBackgroundLevel;
    /**
     * Must be non-null before getBiz is called, since getDetailJSONStr calls its getters directly.
     */
    public Detail detail;

    public CheckLiveEntity() {
    }

    /**
     * Builds the KeepLiveBiz around recordDate, copies the three string fields as they are and
     * turns detail into one JSON string, so pointlist and totalLevels are not carried over.
     */
    public KeepLiveBiz getBiz() {
         KeepLiveBiz keepLiveBiz = new KeepLiveBiz(recordDate);
         keepLiveBiz.setDeviceType(deviceType);
         keepLiveBiz.setPingInterval(pingInterval);
         keepLiveBiz.setTotalBackgroundLevel(totalBackgroundLevel);
         keepLiveBiz.setDetail(getDetailJSONStr(detail));
         return keepLiveBiz;
    }

    public Detail getDetail() {
        return detail;
    }

    /**
     * Puts seven Detail fields into a flat JSON object whose keys, including backgrondTime, match
     * the getter names exactly, so anything reading this string must use the same keys. A null
     * detail throws NullPointerException at the first getter call.
     */
    String getDetailJSONStr(Detail detail) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("recordId",detail.getRecordId());
        jsonObject.put("enterBackgroundTime",detail.getEnterBackgroundTime());
        jsonObject.put("enterForegroundTime",detail.getEnterForegroundTime());
        jsonObject.put("runningLog",detail.getRunningLog());
        jsonObject.put("runningTime",detail.getRunningTime());
        jsonObject.put("backgrondTime",detail.getBackgrondTime());
        jsonObject.put("backgroundLevel",detail.getBackgroundLevel());
        return jsonObject.toJSONString();
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPingInterval() {
        return pingInterval;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getTotalBackgroundLevel() {
        return totalBackgroundLevel;
    }

    public List<Float> getTotalLevels() {
        return totalLevels;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPingInterval(String pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setTotalBackgroundLevel(String totalBackgroundLevel) {
        this.totalBackgroundLevel = totalBackgroundLevel;
    }

    public void setTotalLevels(List<Float> totalLevels) {
        this.totalLevels = totalLevels;
    }

    @Override
    public String toString() {
        return "CheckLiveEntity{" +
                "recordDate='" + recordDate + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", pingInterval='" + pingInterval + '\'' +
                ", totalBackgroundLevel='" + totalBackgroundLevel + '\'' +
                ", detail=" + detail +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the format the Parcel constructor reads back; writeParcelable also
     * records the Detail class name so readParcelable can find Detail.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recordDate);
        dest.writeString(this.deviceType);
        dest.writeString(this.pingInterval);
        dest.writeString(this.totalBackgroundLevel);
        dest.writeParcelable(this.detail, flags);
    }

    protected CheckLiveEntity(Parcel in) {
        this.recordDate = in.readString();
        this.deviceType = in.readString();
        this.pingInterval = in.readString();
        this.totalBackgroundLevel = in.readString();
        // Detail's class loader resolves the class name stored by writeParcelable; a detail
        // written as null comes back as null.
        this.detail = in.readParcelable(Detail.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, as the
     * Parcelable contract requires.
     */
    public static final Creator<CheckLiveEntity> CREATOR = new Creator<CheckLiveEntity>() {
        @Override
        public CheckLiveEntity createFromParcel(Parcel source) {
            return new CheckLiveEntity(source);
        }

        @Override
        public CheckLiveEntity[] newArray(int size) {
            return new CheckLiveEntity[size];
        }
    };

    /**
     * Per-record details: the seven strings go into both the Parcel and the JSON string, while
     * pointlist travels only through the Parcel.
     */
    public static class Detail implements Parcelable {

        public List<RequestPoint> pointlist = new ArrayList<>();
        public String recordId;
        public String enterBackgroundTime;
        public String enterForegroundTime;
        public String runningLog;
        public String runningTime;
        public String backgrondTime;
        public String backgroundLevel;

        public Detail() {
        }

        public String getBackgrondTime() {
            return backgrondTime;
        }

        public String getBackgroundLevel() {
            return backgroundLevel;
        }

        public String getEnterBackgroundTime() {
            return enterBackgroundTime;
        }

        public String getEnterForegroundTime() {
            return enterForegroundTime;
        }

        public List<RequestPoint> getPointlist() {
            return pointlist;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRunningLog() {
            return runningLog;
        }

        public String getRunningTime() {
            return runningTime;
        }

        public void setBackgrondTime(String backgrondTime) {
            this.backgrondTime = backgrondTime;
        }

        public void setBackgroundLevel(String backgroundLevel) {
            this.backgroundLevel = backgroundLevel;
        }

        public void setEnterBackgroundTime(String enterBackgroundTime) {
            this.enterBackgroundTime = enterBackgroundTime;
        }

        public void setEnterForegroundTime(String enterForegroundTime) {
            this.enterForegroundTime = enterForegroundTime;
        }

        public void setPointlist(List<RequestPoint> pointlist) {
            this.pointlist = pointlist;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRunningLog(String runningLog) {
            this.runningLog = runningLog;
        }

        public void setRunningTime(String runningTime) {
            this.runningTime = runningTime;
        }

        /**
         * Lists only the seven string fields; pointlist is left out.
         */
        @Override
        public String toString() {
            return "Detail{" +
                    "recordId='" + recordId + '\'' +
                    ", enterBackgroundTime='" + enterBackgroundTime + '\'' +
                    ", enterForegroundTime='" + enterForegroundTime + '\'' +
                    ", runningLog='" + runningLog + '\'' +
                    ", runningTime='" + runningTime + '\'' +
                    ", backgrondTime='" + backgrondTime + '\'' +
                    ", backgroundLevel='" + backgroundLevel + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.recordId);
            dest.writeString(this.enterBackgroundTime);
            dest.writeString(this.enterForegroundTime);
            dest.writeString(this.runningLog);
            dest.writeString(this.runningTime);
            dest.writeString(this.backgrondTime);
            dest.writeString(this.backgroundLevel);
            // Written after the seven strings, so the constructor must read it last, with
            // RequestPoint.CREATOR rebuilding each element.
            dest.writeTypedList(this.pointlist);
        }

        protected Detail(Parcel in) {
            this.recordId = in.readString();
            this.enterBackgroundTime = in.readString();
            this.enterForegroundTime = in.readString();
            this.runningLog = in.readString();
            this.runningTime = in.readString();
            this.backgrondTime = in.readString();
            this.backgroundLevel = in.readString();
            // A list written as null by writeTypedList is read back as null, replacing the
            // empty-list default from the field initializer.
            this.pointlist = in.createTypedArrayList(RequestPoint.CREATOR);
        }

        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel source) {
                return new Detail(source);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
    }

    /**
     * One entry of Detail.pointlist: seven strings in package-private fields, reached from outside
     * the package only through the accessors.
     */
    public static class RequestPoint implements Parcelable {

        String rqT;
        String rpT;
        String ip;
        String net;
        String bt;
        String isBt;
        String ram;

        public RequestPoint() {
        }

        public String getBt() {
            return bt;
        }

        public String getIp() {
            return ip;
        }

        public String getIsBt() {
            return isBt;
        }

        public String getNet() {
            return net;
        }

        public String getRam() {
            return ram;
        }

        public String getRpT() {
            return rpT;
        }

        public String getRqT() {
            return rqT;
        }

        public void setBt(String bt) {
            this.bt = bt;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIsBt(String isBt) {
            this.isBt = isBt;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public void setRam(String ram) {
            this.ram = ram;
        }

        public void setRpT(String rpT) {
            this.rpT = rpT;
        }

        public void setRqT(String rqT) {
            this.rqT = rqT;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in the order the Parcel constructor reads them; a new field
         * must be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rqT);
            dest.writeString(this.rpT);
            dest.writeString(this.ip);
            dest.writeString(this.net);
            dest.writeString(this.bt);
            dest.writeString(this.isBt);
            dest.writeString(this.ram);
        }

        /**
         * Public, unlike the other Parcel constructors, so code outside the class can also build a
         * RequestPoint straight from a Parcel.
         */
        public RequestPoint(Parcel in) {
            this.rqT = in.readString();
            this.rpT = in.readString();
            this.ip = in.readString();
            this.net = in.readString();
            this.bt = in.readString();
            this.isBt = in.readString();
            this.ram = in.readString();
        }

        /**
         * Passed to createTypedArrayList in Detail's Parcel constructor to rebuild each list
         * element.
         */
        public static final Creator<RequestPoint> CREATOR = new Creator<RequestPoint>() {
            @Override
            public RequestPoint createFromParcel(Parcel source) {
                return new RequestPoint(source);
            }

            @Override
            public RequestPoint[] newArray(int size) {
                return new RequestPoint[size];
            }
        };
    }
}
