/*
 * Holds one Bluetooth device's name, UUID, signal, MAC address and connection flag, and is
 * Serializable so it can be passed whole.
 */
package com.obdanor.bluetooth.bean

import java.io.Serializable

class DeviceInfo:Serializable {
    /**
     * 设备名称
     */
    var deviceName: String? = ""

    /**
     * 设备UUID
     */
    var deviceUUID: String = ""

    /**
     * 设备信号
     */
    var deviceSignal = -1

    /**
     * 设备的mac地址
     */
    var deviceMacAddress: String? = ""

    var isConnect = false

    /**
     * Equality uses only name and MAC address, so the same device with a new signal or connection
     * state still matches.
     */
    override fun equals(obj: Any?): Boolean {

        if (obj == null) {
            return false
        }
        return if (obj is DeviceInfo) {
            deviceName == obj.deviceName && deviceMacAddress == obj.deviceMacAddress
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return 31 * (deviceName?.hashCode() ?: 0) + (deviceMacAddress?.hashCode() ?: 0)
    }
}
