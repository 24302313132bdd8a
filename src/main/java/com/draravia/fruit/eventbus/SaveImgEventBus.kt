/*
 * Image-save event payload; its URL is kept nullable and mutable.
 */
package com.draravia.fruit.eventbus

import com.draravia.commlib.tool.JsonInterface

class SaveImgEventBus(
    url: String
) : JsonInterface {

    var url: String? = url
}
