package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * The share screens' pages: one GIF a page.
 */
class FullScreenAdapter(context: Context) : ImageAdapter<GIF>(context, 0) {
    private var cateName: String? = null

    fun upRes(items: MutableList<GIF>, cateName: String) {
        this.cateName = cateName
        replaceData(items)
    }

    override fun show(view: ImageView, item: GIF) {
        Glide.with(context).load(item.thumbnail).into(view)
    }

    override fun onItemClick(position: Int) {
    }
}
