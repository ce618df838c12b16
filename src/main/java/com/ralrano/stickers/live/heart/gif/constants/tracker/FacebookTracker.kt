/*
 * Gives one shared instance through getInstance. Its init starts the Facebook SDK with the given
 * context, then registers app activation on the application object for event logging.
 */
package com.ralrano.stickers.live.heart.gif.constants.tracker

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the Facebook SDK and its app-event logging.
 */
class FacebookTracker private constructor() {

    fun init(context: Context) {
        FacebookSdk.sdkInitialize(context)
        // The cast throws ClassCastException if the application context is not an Application.
        AppEventsLogger.activateApp(context.applicationContext as Application)
    }

    companion object {
        private val instance = FacebookTracker()

        fun getInstance(): FacebookTracker {
            return instance
        }
    }
}
