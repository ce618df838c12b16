/*
 * A category that can travel in intents: its name is written first, then its GIFs as a typed list,
 * and both are read back in that order.
 */
package com.ralrano.stickers.live.heart.gif.network.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A category: its name and its GIFs.
 */
class ItemBean(var cate_name: String?, var items: MutableList<GIF>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cate_name)
        // A null list is written as length -1 and createTypedArrayList reads it back as null, so a
        // null items value survives the round trip.
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemBean> {
            override fun createFromParcel(parcel: Parcel) =
                ItemBean(parcel.readString(), parcel.createTypedArrayList(GIF.CREATOR))
            override fun newArray(size: Int) = arrayOfNulls<ItemBean>(size)
        }
    }
}
