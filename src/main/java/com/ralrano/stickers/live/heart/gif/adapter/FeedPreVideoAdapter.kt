package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * The funny videos' previews in a grid.
 */
class FeedPreVideoAdapter(context: Context) : ImageAdapter<GIF>(context, 200) {
    private var clickItem: OnClickItem? = null

    interface OnClickItem {
        fun item(position: Int, items: List<GIF>)
    }

    fun setClickItem(clickItem: OnClickItem) {
        this.clickItem = clickItem
    }

    fun upRes(items: MutableList<GIF>) {
        replaceData(items)
    }

    override fun show(view: ImageView, item: GIF) {
        Glide.with(context).load(item.thumbnail).into(view)
    }

    override fun onItemClick(position: Int) {
        clickItem?.item(position, data)
    }
}
