package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * The share screens' pages: one GIF a page.
 */
class FullScreenAdapter(context: Context) : GifAdapter(context, 0) {

    fun upRes(items: MutableList<GIF>, cateName: String) {
        upRes(items)
    }
}
