/*
 * A pair of callbacks: onConnected, or onError with a message string.
 */
package bluetooth

// 连接监听器接口
interface BluetoothConnectionListener {
    fun onConnected()
    fun onError(message: String)
}
