package com.meltatix.login.helper

import com.fenlevo.onekey.sdk.OneKeyLoginHelper

/**
 * Holds the one-key (carrier number) sign-in SDK's helper for the app, as ShangHaiLoginSDManager
 * holds the account sign-in SDK's.
 */
class OneKeyLoginManager private constructor() {
    val helper: OneKeyLoginHelper = OneKeyLoginHelper()

    companion object {
        val instance: OneKeyLoginManager by lazy { OneKeyLoginManager() }
    }
}
