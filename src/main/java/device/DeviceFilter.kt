package device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

/**
 * Keeps the printers among Bluetooth devices: those of the imaging class.
 */
object DeviceFilter {
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun accept(device: BluetoothDevice): Boolean =
        device.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING
}
