package com.obdanor.app

/**
 * The hooks that run before and after the user accepts the privacy policy; the same type as
 * AppInitStep, which JmAppProxy takes as its second parameter.
 */
typealias PrivacyInitListener = AppInitStep
