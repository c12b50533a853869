/*
 * Builds the request id from three parts: a hex manufacturer code, a hex time stamp and, when
 * configured, five zeros, followed by a 17-character device id. buildDeviceCode takes that id from
 * a serial number or IMEI, a generated random id, or the value held by DeviceIdStore. Each of
 * those paths records where the id came from in IconSizeProvider.idSource. splitRequestId calls
 * buildDeviceCode first and then reads idSource, so that call must be the one that sets it. It
 * then fills secretId and idDate, decrypts a stored id through the JNI bridge, and can replace the
 * id tail with customId.
 */
package com.veltefen.idocr.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.veltefen.jni.EIDReadCardJNI;

import java.util.UUID;

public class DeviceIdHelper {

    /**
     * Matches the upper-cased Build.MANUFACTURER against the PosManufacturer entries and falls
     * back to Other when none matches. It returns the chosen entry's binary code as lower-case hex
     * without leading zeros, so a code of "1010" gives "a".
     */
    public static String getManufacturerCode() {
        String str = PosManufacturer.Other.getCodeBinary();
        String upperCase = Build.MANUFACTURER.toUpperCase();
        if (upperCase.equals(PosManufacturer.HZRPOS.getManufacturerName())) {
            str = PosManufacturer.HZRPOS.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.WANGPOS.getManufacturerName())) {
            str = PosManufacturer.WANGPOS.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.SHENGTENGPOS.getManufacturerName())) {
            str = PosManufacturer.SHENGTENGPOS.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.LIANDIPOS.getManufacturerName())) {
            str = PosManufacturer.LIANDIPOS.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.SUNMI.getManufacturerName())) {
            str = PosManufacturer.SUNMI.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.SAMSUNG.getManufacturerName())) {
            str = PosManufacturer.SAMSUNG.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.VIVO.getManufacturerName())) {
            str = PosManufacturer.VIVO.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.HUAWEI.getManufacturerName())) {
            str = PosManufacturer.HUAWEI.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.ZTE.getManufacturerName())) {
            str = PosManufacturer.ZTE.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.OPPO.getManufacturerName())) {
            str = PosManufacturer.OPPO.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.LG.getManufacturerName())) {
            str = PosManufacturer.LG.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.HTC.getManufacturerName())) {
            str = PosManufacturer.HTC.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.Coolpad.getManufacturerName())) {
            str = PosManufacturer.Coolpad.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.CMCC.getManufacturerName())) {
            str = PosManufacturer.CMCC.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.HUIYINGPOS.getManufacturerName())) {
            str = PosManufacturer.HUIYINGPOS.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.XIAOMI.getManufacturerName())) {
            str = PosManufacturer.XIAOMI.getCodeBinary();
        } else if (upperCase.equals(PosManufacturer.MEIZU.getManufacturerName())) {
            str = PosManufacturer.MEIZU.getCodeBinary();
        }
        // The length of this hex string is part of the prefix that splitRequestId later cuts off
        // with its offset.
        return Integer.toHexString(Integer.parseInt(str, 2));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceNumber(Context context) {
        StringBuilder sb = new StringBuilder();
        String imeiOrSerialNumber = IconSizeProvider.deviceSource == 1 ? DeviceInfoProvider.getImei() : DeviceInfoProvider.getSerialNumber();
        // An empty value, or one containing "unknown" in any letter case, gives null;
        // buildDeviceCode then uses a generated id instead.
        if (TextUtils.isEmpty(imeiOrSerialNumber) || imeiOrSerialNumber.contains("unknown") || imeiOrSerialNumber.toUpperCase().contains("UNKNOWN")) {
            return null;
        }
        if (imeiOrSerialNumber.length() == 17) {
            return imeiOrSerialNumber;
        }
        // A longer value keeps its last 17 characters, so a 20-character serial loses its first 3.
        // A shorter one gets buildPadding for the shortfall, for example buildPadding(2) after a
        // 15-digit IMEI.
        if (imeiOrSerialNumber.length() > 17) {
            sb.append(imeiOrSerialNumber.substring(imeiOrSerialNumber.length() - 17));
            return sb.toString();
        } else {
            sb.append(imeiOrSerialNumber).append(TcpConnectionManager.buildPadding(17 - imeiOrSerialNumber.length()));
            return sb.toString();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getOrCreateDeviceId() {
        IconSizeProvider.idSource = 1;
        String deviceId = DeviceIdStore.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return "FABFABFABFABFABFA";
        }
        return deviceId;
    }

    /**
     * Concatenates the manufacturer hex, the request time, the optional zeros and then the device
     * id.
     */
    public static String buildDeviceCode(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(getManufacturerCode());
        sb.append(RequestTimeUtils.getRequestTime());
        // The five zeros are added only when extraPadding is on and serialMode is off.
        // splitRequestId adds 5 to its offset under the same condition, so the two must stay in
        // step.
        if (!IconSizeProvider.serialMode && IconSizeProvider.extraPadding) {
            sb.append("00000");
        }
        String deviceId;
        // In serial mode the id always counts as a plain device id (idSource 0). It is the
        // hardware number when serialAvailable is true, and a freshly generated random id
        // otherwise or when that number is unusable, so this branch does not end in null.
        if (IconSizeProvider.serialMode) {
            IconSizeProvider.idSource = 0;
            deviceId = IconSizeProvider.serialAvailable ? getDeviceNumber(context) : null;
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = generatePaddedId();
            }
        } else {
            // The stored id is used directly only when useStoredId is set and deviceSource is -1;
            // every other combination goes through resolveDeviceId. A null from there, caused by
            // an unusable IMEI, makes the whole code null.
            deviceId = (!IconSizeProvider.useStoredId || IconSizeProvider.deviceSource != -1) ? resolveDeviceId() : getOrCreateDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
        }
        sb.append(deviceId);
        return sb.toString();
    }

    public static String generateRandomId() {
        // Hashes the current time in milliseconds followed by a dashless UUID with
        // CryptoUtils.digestHex. It keeps characters 8 to 24 in lower case, which gives a
        // 17-character id and needs a digest hex of at least 25 characters.
        String currentTimeMillis = System.currentTimeMillis() + "";
        StringBuilder sb = new StringBuilder();
        sb.append(currentTimeMillis);
        sb.append(UUID.randomUUID().toString().replace("-", ""));
        return CryptoUtils.digestHex(sb.toString().trim().getBytes()).substring(8, 25).toLowerCase();
    }

    public static String generatePaddedId() {
        StringBuilder sb = new StringBuilder();
        // A 17-character random id gets buildPadding(0); a dashless UUID replaces the random id
        // only when that id is empty.
        String generateRandomId = generateRandomId();
        if (TextUtils.isEmpty(generateRandomId)) {
            generateRandomId = UUID.randomUUID().toString().replace("-", "");
        }
        sb.append(generateRandomId);
        sb.append(TcpConnectionManager.buildPadding(17 - generateRandomId.length()));
        return sb.toString();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String resolveDeviceId() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(IconSizeProvider.customId)) {
            // with a custom id set, prefer the serial number and fall back to the IMEI
            String deviceNumber = DeviceInfoProvider.getSerialNumber();
            if (TextUtils.isEmpty(deviceNumber)) {
                deviceNumber = DeviceInfoProvider.getImei();
            }
            if (!TextUtils.isEmpty(deviceNumber)) {
                IconSizeProvider.idSource = 3;
                // Pads the value to 17, for example buildPadding(5) after a 12-character serial.
                // Because idSource is 3, splitRequestId later replaces this tail with customId.
                return deviceNumber + TcpConnectionManager.buildPadding(17 - deviceNumber.length());
            }
            IconSizeProvider.idSource = 2;
            String storedId = DeviceIdStore.getDeviceId();
            return TextUtils.isEmpty(storedId) ? "FABFABFABFABFABFA" : storedId;
        }
        if (IconSizeProvider.deviceSource == 1) {
            IconSizeProvider.idSource = 0;
            String imei2 = DeviceInfoProvider.getImei();
            // Rejects an empty value, a value containing lower-case "unknown", and a value equal
            // to "UNKNOWN" in any letter case.
            if (TextUtils.isEmpty(imei2) || imei2.contains("unknown") || imei2.toUpperCase().equals("UNKNOWN")) {
                return null;
            }
            // A value of exactly 17 characters is kept, a value of up to 17 is padded, and a
            // longer one keeps its last 17.
            if (imei2.length() == 17) {
                return imei2;
            }
            if (imei2.length() <= 17) {
                return sb.append(imei2).append(TcpConnectionManager.buildPadding(17 - imei2.length())).toString();
            }
            sb.append(imei2.substring(imei2.length() - 17));
            return sb.toString();
        }
        // Without customId, and with any deviceSource other than 1, a non-empty serial number is
        // padded to 17 and used.
        String serialNumber = DeviceInfoProvider.getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            IconSizeProvider.idSource = 0;
            return sb.append(serialNumber).append(TcpConnectionManager.buildPadding(17 - serialNumber.length())).toString();
        }
        IconSizeProvider.idSource = 1;
        String deviceId = DeviceIdStore.getDeviceId();
        return TextUtils.isEmpty(deviceId) ? "FABFABFABFABFABFA" : deviceId;
    }

    /**
     * Builds the request id with buildDeviceCode, then uses the idSource that call left behind to
     * set secretId and idDate and to choose the id tail. offset marks where the tail starts.
     * substring(0, offset) keeps the manufacturer-and-time prefix only when getOffset matches that
     * prefix's length. Returns null when no code could be built, and "" when any step in the first
     * block throws.
     */
    public static String splitRequestId() {
        String buildDeviceCode;
        int offset = IconSizeProvider.getOffset();
        try {
            if (!IconSizeProvider.serialMode && IconSizeProvider.extraPadding) {
                offset += 5;
            }
            LogUtils2.log("splitReqID "+"  mimei  "+ IconSizeProvider.secretId, LogUtils2.logLevel);
            buildDeviceCode = buildDeviceCode(IconSizeProvider.appContext);
            LogUtils2.log("splitReqID "+"  reqid  "+ buildDeviceCode, LogUtils2.logLevel);
            LogUtils2.log("splitReqID "+"  mimei  "+ IconSizeProvider.secretId, LogUtils2.logLevel);

            if (TextUtils.isEmpty(buildDeviceCode)) {
                return null;
            }
            // Hardware ids (sources 0 and 3) carry no date, so idDate gets a fixed value. For
            // source 3 the tail becomes customId, cut to its last 17 characters or padded up to
            // 17, and the block after the catch then takes secretId from that tail.
            if (IconSizeProvider.idSource == 0 || IconSizeProvider.idSource == 3) {
                IconSizeProvider.idDate = "19700101";
                if (IconSizeProvider.idSource == 3) {
                    StringBuilder sb = new StringBuilder();
                    if (IconSizeProvider.customId.length() > 17) {
                        sb.append(IconSizeProvider.customId.substring(IconSizeProvider.customId.length() - 17));
                    } else {
                        sb.append(IconSizeProvider.customId).append(TcpConnectionManager.buildPadding(17 - IconSizeProvider.customId.length()));
                    }
                    buildDeviceCode = buildDeviceCode.substring(0, offset) + sb.toString();
                }
            } else {
                //  需要解析数据
                if (buildDeviceCode.contains("FABFABFABFABFABFA")) {
                    IconSizeProvider.idDate = "19700101";
                    IconSizeProvider.secretId = "FABFABFABFABFABFA";
                    if (TextUtils.isEmpty(IconSizeProvider.customId)) {
                        return buildDeviceCode;
                    }
                    StringBuilder sb2 = new StringBuilder();
                    if (IconSizeProvider.customId.length() > 17) {
                        sb2.append(IconSizeProvider.customId.substring(IconSizeProvider.customId.length() - 17));
                    } else {
                        sb2.append(IconSizeProvider.customId).append(TcpConnectionManager.buildPadding(17 - IconSizeProvider.customId.length()));
                    }
                    return buildDeviceCode.substring(0, offset) + sb2.toString();
                }
                LogUtils2.log("  splitReqID 解密前    " + buildDeviceCode.substring(offset), LogUtils2.logLevel);
                // Sources 1 and 2 hold an id from DeviceIdStore, which is decrypted here by
                // SM4DecryptJNI with argument 1 and decoded to text. The first 17 characters
                // become secretId, and the rest without its last character becomes idDate. For
                // example, 26 characters give secretId from 0 to 16 and idDate from 17 to 24.
                String decodeBytes = TcpConnectionManager.decodeBytes(EIDReadCardJNI.getInstance().SM4DecryptJNI(buildDeviceCode.substring(offset), 1));
                LogUtils2.log("  splitReqID 解密文件数据 1 " + decodeBytes, LogUtils2.logLevel);
                LogUtils2.log("  splitReqID 解密文件数据 2 " + decodeBytes.substring(0, decodeBytes.length() - 1), LogUtils2.logLevel);
                IconSizeProvider.secretId = decodeBytes.substring(0, 17);
                IconSizeProvider.idDate = decodeBytes.substring(17, decodeBytes.length() - 1);
                // Without customId the decrypted id replaces the encrypted tail. With customId,
                // customId is returned instead, while secretId keeps the decrypted id.
                if (TextUtils.isEmpty(IconSizeProvider.customId)) {
                    return buildDeviceCode.substring(0, offset) + IconSizeProvider.secretId;
                }
                StringBuilder sb3 = new StringBuilder();
                if (IconSizeProvider.customId.length() > 17) {
                    sb3.append(IconSizeProvider.customId.substring(IconSizeProvider.customId.length() - 17));
                } else {
                    sb3.append(IconSizeProvider.customId).append(TcpConnectionManager.buildPadding(17 - IconSizeProvider.customId.length())).toString();
                }
                return buildDeviceCode.substring(0, offset) + sb3.toString();
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
            return "";
        }
        try {
            // Reached only for sources 0 and 3. secretId becomes everything after the prefix,
            // which is either the hardware id or the customId tail set above. If substring throws,
            // the code is still returned unchanged.
            IconSizeProvider.secretId = buildDeviceCode.substring(offset);
            LogUtils2.log("ParamsManager mimei" + IconSizeProvider.secretId, LogUtils2.logLevel);
            return buildDeviceCode;
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return buildDeviceCode;
    }

}
