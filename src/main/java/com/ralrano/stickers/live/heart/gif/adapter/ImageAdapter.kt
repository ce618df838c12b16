/*
 * Base RecyclerView adapter whose rows are bare ImageViews built in code. Subclasses fill each row
 * through show and react to taps through onItemClick, while replaceData swaps the whole list and
 * redraws every row.
 */
package com.ralrano.stickers.live.heart.gif.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of images, each heightDp high (match_parent when not above 0), that reports taps.
 */
abstract class ImageAdapter<T>(protected val context: Context, private val heightDp: Int) :
    RecyclerView.Adapter<ImageAdapter.ImageHolder>() {
    protected var data: MutableList<T> = ArrayList()

    protected abstract fun show(view: ImageView, item: T)

    protected open fun onItemClick(position: Int) {
    }

    protected fun replaceData(items: MutableList<T>) {
        data = items
        // Rebinds every row, with no item animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // heightDp becomes pixels through the screen density, truncated: 120 dp at density 2.625
        // gives 315 px. A value of 0 or less makes each tile as high as the RecyclerView, as the
        // full-screen pages use it.
        val height = if (heightDp > 0) (heightDp * context.resources.displayMetrics.density).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        val view = ImageView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // These are raw pixels, not dp, so the gap looks thinner on denser screens.
        view.setPadding(4, 4, 4, 4)
        return ImageHolder(view)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        show(holder.image, data[position])
        // adapterPosition is read when the tap happens, so a row that has moved since binding
        // reports its present place; during a pending data change it is RecyclerView.NO_POSITION.
        holder.image.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
