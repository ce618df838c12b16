/*
 * A GIF grid of 200 dp tiles that, on a tap, passes the listener the tapped position and the
 * current list as a read-only List.
 */
package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * The funny videos' previews in a grid.
 */
class FeedPreVideoAdapter(context: Context) : GifAdapter(context, 200) {
    private var clickItem: OnClickItem? = null

    interface OnClickItem {
        fun item(position: Int, items: List<GIF>)
    }

    fun setClickItem(clickItem: OnClickItem) {
        this.clickItem = clickItem
    }

    override fun onItemClick(position: Int) {
        // With no listener set, a tap does nothing.
        clickItem?.item(position, data)
    }
}
