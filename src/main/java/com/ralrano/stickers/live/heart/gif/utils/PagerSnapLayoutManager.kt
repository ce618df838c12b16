/*
 * A LinearLayoutManager with a PagerSnapHelper, so scrolling settles on one page at a time. After
 * the first layout and each time scrolling stops, it finds the snapped page. If that page differs
 * from current, it releases the old page and selects the new one through the listener.
 */
package com.ralrano.stickers.live.heart.gif.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A pager: scrolls one page at a time and tells its listener the page it settles on.
 */
class PagerSnapLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    /**
     * current is the last page reported: NO_POSITION (-1) until the first one.
     */
    private var current = RecyclerView.NO_POSITION

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The snap helper needs the RecyclerView, which the layout manager only gets here.
        snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The first page shown, after scrollToPosition.
        if (current == RecyclerView.NO_POSITION) selectSnapPage()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) selectSnapPage()
    }

    private fun selectSnapPage() {
        // With no listener, current stays unchanged, so the first page is reported at the next
        // scroll stop after a listener is set.
        val listener = listener ?: return
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        // No events fire for a scroll that settles back on the same page.
        if (position == current) return
        val previous = current
        current = position
        // On the first report previous is -1, no view matches it, and only onPageSelected runs.
        // Release also runs only if the old page is still laid out. isNext is true when moving up,
        // as from 2 to 3.
        findViewByPosition(previous)?.let { listener.onPageRelease(it, previous, position > previous) }
        listener.onPageSelected(view, position, position > previous)
    }
}
