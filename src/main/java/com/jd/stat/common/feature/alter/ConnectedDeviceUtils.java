package com.jd.stat.common.feature.alter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.common.utils.JLogUtils;

import java.util.HashMap;
import java.util.Set;

public class ConnectedDeviceUtils {

    @SuppressLint("MissingPermission")
    public static String listBluetoothDevices(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

            if (btAdapter == null) {
                return "";
            }

            if (!PermissionUtils.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return "";
            }

            Set<BluetoothDevice> connectedDevices = btAdapter.getBondedDevices();
            if (connectedDevices == null || connectedDevices.isEmpty()) {
                return "";
            }

            int maxCount = 5;
            for (BluetoothDevice device : connectedDevices) {
                if (maxCount <= 0) {
                    break;
                }
                String alias = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    alias = device.getAlias();
                }
                sb.append(device.getName()).append("|")
                        .append(alias).append("|")
                        .append(device.getAddress()).append("|")
                        .append(device.getType()).append("|") //蓝牙设备类型
                        .append(device.getBondState()).append("|") //设备配对状态信息
                        .append(device.getBluetoothClass().toString()).append(";");
                maxCount--;
            }
        } catch (Throwable throwable) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.InputDeviceUtil", "getUsbConnectedDevices error : " + throwable);
        }
        return sb.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String listUsbDevices(Context context) {
        StringBuilder sb = new StringBuilder();
        try {

            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
            if (devices == null || devices.isEmpty()) {
                return "";
            }


            int maxCount = 5;
            for (UsbDevice device : devices.values()) {
                if (maxCount <= 0) {
                    break;
                }
                sb.append(device.getDeviceId()).append("|")
                        .append(device.getDeviceName()).append("|")
                        .append(device.getManufacturerName()).append("|")
                        .append(device.getProductId()).append("|")
                        .append(device.getProductName()).append("|")
                        .append(device.getDeviceClass()).append(";");
                maxCount--;
            }


        } catch (Throwable throwable) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.InputDeviceUtil", "getUsbConnectedDevices error : " + throwable);
        }
        return sb.toString();
    }
}
