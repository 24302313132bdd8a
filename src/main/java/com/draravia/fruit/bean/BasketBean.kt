/*
 * Holds one basket entry parsed through JsonInterface: fruit name and count, collected against
 * collect_full, an optional url, an x/y position, a video flag and an index.
 */
package com.draravia.fruit.bean

import com.draravia.commlib.tool.JsonInterface

data class BasketBean(
        val type:Int,
        val fruit_name:String,
        val fruit_num:Int,
        val collected:Int,
        val collect_full:Int,
        val url:String?,
        val x:Int,
        val y:Int,
        val is_video:Boolean,
        val index:Int
):JsonInterface
