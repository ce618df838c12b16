package com.ralrano.stickers.live.heart.gif.utils;

import android.view.View;

/**
 * Told by PagerSnapLayoutManager which page a pager shows and which one it has left.
 */
public interface OnViewPagerListener {
    void onPageRelease(View itemPager, int position, boolean isNext);

    void onPageSelected(View itemPager, int position, boolean isNext);
}
