/*
 * Tutor screen on FlutterBoost: it opens the Flutter route with a token, the tutor H5 URL from the
 * dictionary and the ekey, and leaves every channel callback empty, so Dart calls get no handling.
 */
package com.draravia.fruit.flutter

import com.draravia.ydd.utils.YddUtils

import app.util2.EmptyUtils

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InstructorActivity : BaseBoostActivity() {

    override fun getRouteName(): String {
        return "router_instructor"
    }

    override fun getMethodChannelName(): String? {
        return "com.pages.instructor/native_get"
    }

    override fun getEventChannelName(): String? {
        return null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }

    override fun onCancel(arguments: Any?) {

    }

    override fun buildParams(): Map<String, Any>? {
        val hashMap = HashMap<String, Any>()
        // Falls back to getMainToken only when getToken is empty.
        var mainToken = if (EmptyUtils.isEmptyString(YddUtils.getToken())) YddUtils.getMainToken() else YddUtils.getToken()
        hashMap["token"] = mainToken
        // Defaults to an empty string when the dictionary or its fruit config lacks a tutor URL.
        var url = YddUtils.getDictResBean()?.fruitConfig?.tutorH5 ?: ""
        hashMap["url"] = url
        hashMap["ekey"] = YddUtils.getEkey()
        return hashMap
    }

}
