/*
 * Shows drawable resource IDs as 160 dp image tiles and forwards a tapped tile's adapter position
 * to the registered OnClickItem.
 */
package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import android.widget.ImageView

/**
 * The category feed's covers, drawable resources.
 */
class CategoryFeedAdapter(context: Context) : ImageAdapter<Int>(context, 160) {
    private var clickItem: OnClickItem? = null

    interface OnClickItem {
        fun item(position: Int)
    }

    fun setClickItem(clickItem: OnClickItem) {
        this.clickItem = clickItem
    }

    fun upRes(res: List<Int>) {
        // toMutableList makes a new list, so later changes to the caller's list only reach the
        // adapter through another upRes.
        replaceData(res.toMutableList())
    }

    override fun show(view: ImageView, item: Int) {
        view.setImageResource(item)
    }

    override fun onItemClick(position: Int) {
        // Taps before setClickItem do nothing.
        clickItem?.item(position)
    }
}
