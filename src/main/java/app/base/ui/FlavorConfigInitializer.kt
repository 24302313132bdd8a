package app.base.ui

import app.util2.EmptyUtils
import com.draravia.corelib.BaseVMActivity

class FlavorConfigInitializer(private val activity: BaseVMActivity) : Runnable {
    override fun run() {
        // Loads config 0 and saves it, then applies the saved value only when it is non-empty.
        activity.mFlavorConfigService.saveConfig(activity.mFlavorConfigService.run {
            loadConfig(0)
        })
        if (!EmptyUtils.isEmptyString(activity.mFlavorConfigService.savedConfig())) {
            activity.mFlavorConfigService.applyConfig(activity.mFlavorConfigService.savedConfig())
        }
    }
}
