/*
 * Event payload naming the URL of an item to remove.
 */
package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

class RemoveFruitEventBus(
        val url: String
) : JsonInterface
