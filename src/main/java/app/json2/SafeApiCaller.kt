package app.json2

import kotlin.coroutines.cancellation.CancellationException

open class SafeApiCaller {
    /**
     * Any Exception from block other than cancellation becomes null, so callers cannot tell failures apart.
     */
    suspend fun safeApiCall(block: suspend () -> String): String? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
