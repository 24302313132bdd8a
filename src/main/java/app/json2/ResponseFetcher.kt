/*
 * Turns a raw JSON string into an ApiResponse subclass without throwing for missing or unparseable
 * input: null JSON yields a fresh instance with the network error message, and a failed parse
 * yields one with the parse error message. clazz needs a public no-argument constructor for those
 * cases.
 */
package app.json2

import app.constant.AppConstants.Companion.networkErrorMsg
import app.constant.AppConstants.Companion.parseErrorMsg
import app.json.JsonUtils
import app.model.event.StateEvent
import com.draravia.corelib.bean.ApiResponse
import kotlinx.coroutines.coroutineScope
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object ResponseFetcher {
public suspend fun <T : ApiResponse> fetchResponse(clazz: Class<T>, json: String?): T =
    coroutineScope {
        Timber.i("getData %s", json)
        if (null == json) {
            return@coroutineScope clazz.newInstance().apply { msg = networkErrorMsg }
        }

        val bean = JsonUtils.fromJsonStringClass(json, clazz)

        val result = if (null == bean) {
            clazz.newInstance().apply { msg = parseErrorMsg }
        } else {
            val apiResponseInstance = bean as T
            // 2007 signals that the login has expired
            if (apiResponseInstance.code == 2007) {
                // The response is still returned unchanged after the event is posted.
                EventBus.getDefault().post(StateEvent(-100))
            }


            apiResponseInstance
        }

        result
    }
}
