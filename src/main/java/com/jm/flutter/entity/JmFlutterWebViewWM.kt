/*
 * A ViewModel whose MutableLiveData carries FlutterWebViewMessage values between Flutter and
 * WebView observers.
 */
package com.jm.flutter.entity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge.FlutterWebViewMessage

/**
 * 存储flutter与Webview交互的信息
 */
class JmFlutterWebViewWM : ViewModel(){
    val liveData: MutableLiveData<FlutterWebViewMessage> = MutableLiveData()
}
