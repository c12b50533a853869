/*
 * Holds one compile-time path constant in a companion object, needing no instance.
 */
package ai.setting

class MpSettings {

    companion object {
        const val SETTING_PATH = "/mp#setting"
    }
}
