package com.meltatix.login.entity

/**
 * The voice code prompt of the view register page: the one-key sign-up's voice code state ([bean]: its
 * token, the name and password being registered, the countdown) and the phone that is called.
 */
class VoiceCodeInfo(val bean: VoiceCodeBean, val mobile: String) {
    val needShowDialog: Boolean get() = bean.isShow
    val sessionId: String get() = bean.token
    val isCodeInvalid: Boolean get() = bean.isFailure
    val countDownSeconds: Int get() = bean.countdownTime
}
