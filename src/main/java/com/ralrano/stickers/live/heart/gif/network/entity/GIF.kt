package com.ralrano.stickers.live.heart.gif.network.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One GIF of a category; thumbnail is the URL that is shown and shared.
 */
class GIF(var thumbnail: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GIF> {
            override fun createFromParcel(parcel: Parcel) = GIF(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<GIF>(size)
        }
    }
}
