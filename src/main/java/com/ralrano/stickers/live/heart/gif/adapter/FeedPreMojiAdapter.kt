/*
 * A GIF grid of 120 dp tiles that, on a tap, hands the listener the tapped position together with
 * the adapter's current list.
 */
package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * A category's GIFs in a grid.
 */
class FeedPreMojiAdapter(context: Context) : GifAdapter(context, 120) {
    private var clickItem: OnClickItem? = null

    interface OnClickItem {
        fun item(position: Int, items: MutableList<GIF>)
    }

    fun setClickItem(clickItem: OnClickItem) {
        this.clickItem = clickItem
    }

    override fun onItemClick(position: Int) {
        // data is the very list last passed to upRes, not a copy, so a change the listener makes
        // to it alters the adapter without a refresh.
        clickItem?.item(position, data)
    }
}
