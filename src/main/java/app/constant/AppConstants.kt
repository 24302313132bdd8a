/*
 * Shared text constants; ResponseFetcher puts the two error messages into a response's msg.
 */
package app.constant

/**
 * 通用常量类
 */
class AppConstants {

    companion object {
        const val networkErrorMsg = "网络异常"

        const val parseErrorMsg = "解析错误"

        const val okText:String = """ok"""
    }

}
