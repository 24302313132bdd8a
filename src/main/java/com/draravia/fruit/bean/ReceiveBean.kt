/*
 * Holds a reward response parsed through JsonInterface: gold total and text, alert type, button
 * text, url, level, coin id, an optional desc and an x/y position.
 */
package com.draravia.fruit.bean

import com.draravia.commlib.tool.JsonInterface

data class ReceiveBean(
        val gold_total:Int,
        val alert_type:Int,
        val button_text:String,
        val num: String,
        val url:String,
        val level:Int,
        val coin_id:Int,
        val gold_text:String,
        val desc: String?,
        val x:Int,
        val y:Int
):JsonInterface
