package com.jd.stat.common.dualsim;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.SecurityContext;

import java.lang.reflect.Method;

/**
 * A SIM or device value that the security SDK's collectors query by code (query(code).getValue()).
 * A provider reads the value from the system (fetchValue); when that gives nothing, or when the
 * value is restricted and the phone-state permission is not granted, it answers its fallback.
 * An unsupported provider (the SDK switched off) answers "".
 */
public abstract class SimInfoProvider {

    public static final int MCC = 8193;
    public static final int MNC = 8194;
    public static final int NETWORK_COUNTRY_ISO = 8195;
    public static final int SERIAL_NUMBER = 8196;
    public static final int PHONE_NUMBER = 8197;
    public static final int SIM_COUNTRY_ISO = 8198;
    public static final int SIM_OPERATOR_NAME = 8199;
    public static final int DEVICE_ID = 8200;
    public static final int SUBSCRIBER_ID = 8201;

    protected abstract String fetchValue();

    protected abstract String fetchFallback();

    protected abstract boolean isSupported();

    /** Whether reading the value needs the phone-state permission. */
    public boolean isRestricted() {
        return true;
    }

    public String getValue() {
        try {
            if (!isSupported()) {
                return "";
            }
            if (isRestricted() && !PermissionUtils.hasPermission(SecurityContext.context)) {
                String fallback = fetchFallback();
                return fallback == null ? "" : fallback;
            }
            String value = fetchValue();
            if (value == null || value.isEmpty()) {
                value = fetchFallback();
            }
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /** Calls the named no-argument getter of the TelephonyManager; "" when it fails or gives null. */
    protected String callTelephonyMethod(String methodName) {
        if (!SecurityContext.isReady()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            Method method = TelephonyManager.class.getMethod(methodName);
            Object result = method.invoke(tm);
            return result == null ? "" : String.valueOf(result);
        } catch (Throwable e) {
            return "";
        }
    }

    public static SimInfoProvider query(int code) {
        switch (code) {
            case MCC:
                return new SubscriptionMccInfo();
            case MNC:
                return new SubscriptionMncInfo();
            case NETWORK_COUNTRY_ISO:
                return new NetworkCountryIsoInfo();
            case SERIAL_NUMBER:
                return new SerialNumberInfo();
            case SIM_COUNTRY_ISO:
                return new SimCountryIsoInfo();
            case SIM_OPERATOR_NAME:
                return new SimOperatorNameInfo();
            case DEVICE_ID:
                return new DeviceIdInfo();
            case SUBSCRIBER_ID:
                return new SubscriberIdInfo();
            default:
                return new Unknown();
        }
    }

    /** A code that no provider reads (the phone number among them): its value is "". */
    private static final class Unknown extends SimInfoProvider {
        @Override
        protected String fetchValue() {
            return "";
        }

        @Override
        protected String fetchFallback() {
            return "";
        }

        @Override
        protected boolean isSupported() {
            return false;
        }
    }
}
