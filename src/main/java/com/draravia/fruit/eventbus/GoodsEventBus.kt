/*
 * Event payload carrying a goods id and platform type, JSON-marked.
 */
package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

class GoodsEventBus(
    var goodId: String,
    var platformType: Int
) : JsonInterface
