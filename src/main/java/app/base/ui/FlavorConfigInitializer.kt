/*
 * When run, stores the service's config value at index 0 as the flavor, then copies it into the
 * channel if EmptyUtils does not report it empty.
 */
package app.base.ui

import app.util2.EmptyUtils
import com.draravia.commlib.service.FlavorConfigService

class FlavorConfigInitializer(private val service: FlavorConfigService) : Runnable {
    override fun run() {
        service.setFlavor(service.run {
            getConfigValue(0)
        })
        // The check reads the flavor back through getFlavor rather than using the fetched value
        // directly.
        if (!EmptyUtils.isEmptyString(service.getFlavor())) {
            service.setChannel(service.getFlavor())
        }
    }
}
