package com.draravia.fruit.config

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.draravia.commlib.service.FlavorConfigService
import com.draravia.ydd.utils.YddUtils

@Route(path = "/utils/FlavorConfig")
class FlavorConfig : FlavorConfigService {

    private var inviteKey: String = ""

    private var clipTemp: String = ""

    private var lastClip: String = ""

    companion object {
        var instance: FlavorConfig = FlavorConfig()
            get() {
                return field
            }

        fun getDefaultInstance(): FlavorConfig {
            return instance
        }
    }

    override fun getChannel(): String {
        return inviteKey
    }

    override fun setChannel(inviteKey: String) {
        this.inviteKey = inviteKey
    }

    override fun getFlavor(): String {
        return clipTemp
    }

    override fun setFlavor(clipTemp: String) {
        this.clipTemp = clipTemp
    }

    override fun getBuildType(): String {
        return lastClip
    }


    override fun getConfigValue(type: Int): String {
        return YddUtils.getClipContent(type)
    }

    /**
     * ARouter builds the provider and calls init once: that object becomes the shared instance,
     * so YddUtils reads the channel the base activities set. Every field starts as an empty string.
     */
    override fun init(context: Context?) {
        instance = this
    }

}
