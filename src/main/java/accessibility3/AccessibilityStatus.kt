package accessibility3

import accessibility2.BinderAccessibilityHelper
import accessibility2.MiServiceAccessibilityHelper
import accessibility2.RomAccessibilityHelper
import com.meltatix.utils.AppUtils

object AccessibilityStatus {
    private var brand: AccessibilityEventHandler? = null
    private const val TAG = "BrandFactory"

    /**
     * Clears the cached handler so that the next getBrand call repeats detection.
     */
    fun reset() {
        brand = null
    }

    /** The handler of this device, as the accessibility service and the guide ask for it. */
    @JvmStatic
    fun getInstance(): AccessibilityEventHandler? = getBrand()

    /**
     * Returns the cached handler or picks the first match in the order Binder (vivo), Rom (OPPO),
     * MiService (Xiaomi). When nothing matches it stays null, and detection runs again on the next call.
     */
    fun getBrand(): AccessibilityEventHandler? {
        return if (brand != null) {
            brand
        } else {
            if(AppUtils.isVivo()){
                brand = BinderAccessibilityHelper()
            } else if (AppUtils.isOppo()) {
                brand = RomAccessibilityHelper()
            } else if (AppUtils.isXiaomi()) {
                brand = MiServiceAccessibilityHelper()
            }
            brand
        }
    }

    /**
     * This is true only when a handler exists and its controller is non-null.
     */
    fun hasBrand(): Boolean {
        return getBrand()?.controller != null
    }


}
