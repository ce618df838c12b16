package com.ralrano.stickers.live.heart.gif.utils

import android.content.Context
import com.ralrano.stickers.live.heart.gif.network.entity.GIF
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import org.json.JSONArray

/**
 * The categories that ship with the app, in assets/preset_data.json, in the order the screens
 * index them: 0 emoji gif, 1 gif library, 2 funny video, 3 heart gif, 4 flower gif.
 */
object PresetDataUtils {
    private var presetData: List<ItemBean> = ArrayList()

    fun initPresetData(context: Context) {
        val json = JSONArray(context.assets.open("preset_data.json").bufferedReader().use { it.readText() })
        presetData = (0 until json.length()).map { i ->
            val category = json.getJSONObject(i)
            val items = category.getJSONArray("items")
            ItemBean(
                category.getString("cate_name"),
                (0 until items.length()).mapTo(ArrayList()) { GIF(items.getJSONObject(it).getString("thumbnail")) }
            )
        }
    }

    /**
     * Empty until initPresetData has run.
     */
    fun getPresetData(): List<ItemBean> {
        return presetData
    }
}
