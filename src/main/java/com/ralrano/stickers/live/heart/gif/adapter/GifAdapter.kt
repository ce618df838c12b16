/*
 * Binds GIF items by loading each thumbnail URL into its tile with Glide; subclasses choose the
 * tile height and what a tap does.
 */
package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralrano.stickers.live.heart.gif.network.entity.GIF

/**
 * A list of GIFs, each showing its thumbnail with Glide.
 */
abstract class GifAdapter(context: Context, heightDp: Int) : ImageAdapter<GIF>(context, heightDp) {

    fun upRes(items: MutableList<GIF>) {
        // The list is kept as given, not copied, so a later change the caller makes to it reaches
        // the adapter with no refresh.
        replaceData(items)
    }

    override fun show(view: ImageView, item: GIF) {
        Glide.with(context).load(item.thumbnail).into(view)
    }
}
