/*
 * Performance screen on FlutterBoost that passes only a token to its Flutter route; its method and
 * stream callbacks are empty, so it handles no calls from Dart and registers no event channel
 * name.
 */
package com.draravia.fruit.flutter

import com.draravia.ydd.utils.YddUtils

import app.util2.EmptyUtils

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MyPerformanceActivity: BaseBoostActivity()  {

    override fun getRouteName(): String {
        return "router_my_perfomance"
    }

    override fun getMethodChannelName(): String? {
        return "com.pages.myperformance/native_get"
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
        // Uses getToken unless it is empty, in which case getMainToken supplies the token.
        var mainToken = if (EmptyUtils.isEmptyString(YddUtils.getToken())) YddUtils.getMainToken() else YddUtils.getToken()
        hashMap["token"] = mainToken
        return hashMap
    }

}
