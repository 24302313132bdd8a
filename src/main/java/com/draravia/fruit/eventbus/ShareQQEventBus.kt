package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

/**
 * The share's fields as the page passed them, fixed once the event is built.
 */
class ShareQQEventBus(
    val title: String?,
    val msg: String?,
    val img: String?,
    val url: String?,
    val shareType: Int
) : JsonInterface
