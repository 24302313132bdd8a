package app.json2

open class SafeApiCaller {
    /**
     * Any Exception from block becomes null, so callers cannot tell failures apart.
     */
    suspend fun safeApiCall(block: suspend () -> String): String? {
        return try {
            block()
        } catch (e: Exception) {
            null
        }
    }
}
