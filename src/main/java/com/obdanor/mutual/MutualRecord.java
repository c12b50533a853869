/*
 * Tracking context that travels with a routed request: click and page ids with their track params,
 * a service code, a client identification and extra info. The builder holds the click-param
 * generator and page interface as strong references, and build wraps each one in a WeakReference.
 * toBuilder unwraps whichever are still alive, so a collected one is copied as null.
 * MutualDispatcher uses toBuilder to derive a record with a new service code taken from a URI
 * query.
 */
package com.obdanor.mutual;

import com.jm.performance.PerformanceAware;
import com.jm.performance.analytics.TrackParam;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class MutualRecord {
    /**
     * The builder defaults this to true, and since the constructor is private a record with false
     * comes only from setting it explicitly.
     */
    boolean zwxEnabled;

    // clickId: 点击坑位ID
    String clickId;
    // clickParams: 点击坑位ID对应的参数
    TrackParam[] clickParams;
    // pageId: 页面id
    String pageId;
    // pageParams: 页面id对应的参数
    TrackParam[] pageParams;
    // refClickParamGenerator: 动态生成的点击坑位ID对应的参数
    WeakReference<PageParamBuilder> refClickParamGenerator;
    // refPageInterface: 页面级动态参数、动态pageId回调
    WeakReference<PerformanceAware> refPageInterface;
    // 服务代码
    String serviceCode;
    // identification: 客户端标识
    String identification;
    /**
     * Copied by both builder paths but not printed by toString.
     */
    String extraInfo;

    private MutualRecord() {
    }

    /**
     * The record must be non-null, because fromRecord reads its fields directly. The track-param
     * arrays are shared with the new builder, not copied.
     */
    public static MutualRecordBuilder toBuilder(MutualRecord record) {
        return MutualRecordBuilder.copyFrom(record);
    }

    public static MutualRecordBuilder newBuilder() {
        return new MutualRecordBuilder();
    }

    @Override
    public String toString() {
        return "MutualRecord{" +
                "zwxEnable=" + zwxEnabled +
                ", clickId='" + clickId + '\'' +
                ", clickParams=" + Arrays.toString(clickParams) +
                ", pageId='" + pageId + '\'' +
                ", pageParams=" + Arrays.toString(pageParams) +
                ", refClickParamGenerator=" + refClickParamGenerator +
                ", refPageInterface=" + refPageInterface +
                ", serviceCode='" + serviceCode + '\'' +
                ", identification='" + identification + '\'' +
                '}';
    }

    public static class MutualRecordBuilder {
        private boolean zwxEnabled = true;
        private String clickId;
        private TrackParam[] clickParams;
        private String pageId;
        private TrackParam[] pageParams;
        private String serviceCode;
        private String identification;
        private String extraInfo;
        private PageParamBuilder refClickParamGenerator;
        private PerformanceAware refPageInterface;

        static MutualRecordBuilder copyFrom(MutualRecord record) {
            return fromRecord(record);
        }

        private static MutualRecordBuilder fromRecord(MutualRecord record) {
            MutualRecordBuilder b = new MutualRecordBuilder();
            b.clickId = record.clickId;
            b.zwxEnabled = record.zwxEnabled;
            b.clickParams = record.clickParams;
            b.pageId = record.pageId;
            b.pageParams = record.pageParams;
            b.serviceCode = record.serviceCode;
            b.identification = record.identification;
            // Only live referents are copied. A cleared reference leaves the builder field null,
            // so build creates no WeakReference for it.
            if (record.refClickParamGenerator != null
                    && record.refClickParamGenerator.get() != null) {
                b.refClickParamGenerator = record.refClickParamGenerator.get();
            }
            if (record.refPageInterface != null
                    && record.refPageInterface.get() != null) {
                b.refPageInterface = record.refPageInterface.get();
            }
            b.extraInfo = record.extraInfo;
            return b;
        }

        /**
         * Each call makes a new record with fresh WeakReference wrappers, so one builder can
         * produce several records.
         */
        public MutualRecord build() {
            MutualRecord r = new MutualRecord();
            r.zwxEnabled = zwxEnabled;
            r.clickId = clickId;
            r.clickParams = clickParams;
            r.pageId = pageId;
            r.pageParams = pageParams;
            r.serviceCode = serviceCode;
            r.identification = identification;
            if (refClickParamGenerator != null) {
                r.refClickParamGenerator = new WeakReference<>(refClickParamGenerator);
            }
            if (refPageInterface != null) {
                r.refPageInterface = new WeakReference<>(refPageInterface);
            }
            r.extraInfo = extraInfo;
            return r;
        }

        public MutualRecordBuilder setClickId(String clickId) {
            this.clickId = clickId;
            return this;
        }

        public MutualRecordBuilder setClickParamGenerator(PageParamBuilder generator) {
            this.refClickParamGenerator = generator;
            return this;
        }

        /**
         * Calling with no arguments stores an empty array rather than null, and an array passed in
         * is kept as it is.
         */
        public MutualRecordBuilder setClickParams(TrackParam... clickParams) {
            this.clickParams = clickParams;
            return this;
        }

        public MutualRecordBuilder setIdentification(String identification) {
            this.identification = identification;
            return this;
        }

        public MutualRecordBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public MutualRecordBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public MutualRecordBuilder setPageInterface(PerformanceAware refPageInterface) {
            this.refPageInterface = refPageInterface;
            return this;
        }

        public MutualRecordBuilder setPageParams(TrackParam... pageParams) {
            this.pageParams = pageParams;
            return this;
        }

        public MutualRecordBuilder setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
            return this;
        }

        public MutualRecordBuilder setZwxEnabled(boolean zwxEnabled) {
            this.zwxEnabled = zwxEnabled;
            return this;
        }
    }
}
