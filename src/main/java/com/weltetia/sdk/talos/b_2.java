package com.weltetia.sdk.talos;

import android.content.Context;

/**
 * 日志sdk的配置: 上下文, 调试开关, 系统版本, 用户pin, 设备id, 渠道. 由 {@link b_3} 构建
 */
public class b_2 {

    public final Context context;
    public final boolean debug;
    public final String osVersion;
    public final String pin;
    public final String deviceId;
    public final String channel;

    b_2(b_3 builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.osVersion = builder.osVersion;
        this.pin = builder.pin;
        this.deviceId = builder.deviceId;
        this.channel = builder.channel;
    }

    public static class b_3 {
        final Context context;
        boolean debug;
        String osVersion = "";
        String pin = "";
        String deviceId = "";
        String channel = "";

        public b_3(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        /** 调试开关 */
        public b_3 f(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** 系统版本 */
        public b_3 c(String osVersion) {
            this.osVersion = osVersion == null ? "" : osVersion;
            return this;
        }

        /** 用户pin */
        public b_3 h(String pin) {
            this.pin = pin == null ? "" : pin;
            return this;
        }

        /** 设备id */
        public b_3 d(String deviceId) {
            this.deviceId = deviceId == null ? "" : deviceId;
            return this;
        }

        /** 渠道 */
        public b_3 g(String channel) {
            this.channel = channel == null ? "" : channel;
            return this;
        }

        public b_2 b() {
            return new b_2(this);
        }
    }
}
