package accessibility3

import accessibility2.BinderAccessibilityHelper
import accessibility2.MiServiceAccessibilityHelper
import accessibility2.RomAccessibilityHelper
import accessibility2.ThemeAccessibilityHelper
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

    /**
     * Returns the cached handler or picks the first match in the order Theme, Binder, Rom,
     * MiService. When nothing matches it stays null, and detection runs again on the next call.
     */
    fun getBrand(): AccessibilityEventHandler? {
        return if (brand != null) {
            brand
        } else {
            if (AppUtils.isTheme()) {
                brand = ThemeAccessibilityHelper()
            }else if(AppUtils.isBinder()){
                brand = BinderAccessibilityHelper()
            } else if (AppUtils.isRom()) {
                brand = RomAccessibilityHelper()
            } else if (AppUtils.isMiService()) {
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
