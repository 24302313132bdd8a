/*
 * A WebView that applies the same JavaScript, storage, zoom and cache settings from every
 * constructor, then creates a WebViewScheme and registers it as a JavaScript bridge. Because
 * initSettings runs during construction, scheme is assigned before any outside caller can read it.
 */
package com.draravia.fruit.widget.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.draravia.ydd.webview.WebViewScheme

class CommonWebView : WebView {

    lateinit var scheme: WebViewScheme

    constructor(context: Context) : super(context) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initSettings()
    }

    @SuppressLint("JavascriptInterface")
    private fun addJsInterfaces() {
        // The same scheme object is exposed to page scripts under two global names, so a page may
        // call it as either androidJs or yddJs.
        addJavascriptInterface(scheme, "androidJs")
        addJavascriptInterface(scheme, "yddJs")
    }

    private fun initSettings() {
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.setBuiltInZoomControls(true)
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // mixedContentMode exists only from API 21, so the guard keeps older releases from calling
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // The view must be built with an Activity context; any other Context makes this cast throw
        // ClassCastException.
        scheme = WebViewScheme(context as Activity, this)
        // This must come after scheme is assigned, since reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        addJsInterfaces()
    }

}
