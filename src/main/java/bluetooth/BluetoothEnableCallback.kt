package bluetooth

/**
 * Steps of turning the adapter on or off, as the adapter's state broadcasts tell them.
 */
interface BluetoothEnableCallback {
    fun onStart()
    fun onEnabled()
    fun onStopped()
    fun onCancelled()
    fun onDisabled()
}
