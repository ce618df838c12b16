package com.ralrano.stickers.live.heart.gif.constants.tracker

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the screens' events to Firebase Analytics. Events tracked before init are dropped.
 */
class FirebaseTracker private constructor() {
    private var analytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun track(event: String?) {
        event?.let { analytics?.logEvent(it, null) }
    }

    companion object {
        private val instance = FirebaseTracker()

        fun getInstance(): FirebaseTracker {
            return instance
        }
    }
}
