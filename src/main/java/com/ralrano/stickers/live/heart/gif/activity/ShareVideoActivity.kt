/*
 * Shows one category's items in a vertical full-screen pager and shares the current item's
 * thumbnail file through WhatsApp, Facebook or the generic share. init reads an ItemBean and a
 * start position from the launching intent, fills FullScreenAdapter, scrolls to that position and
 * registers for page events. Each page selection stores the item's thumbnail URL in url, clears
 * localPath and starts a Glide download. mRequestListener renames the finished file and sets
 * localPath only if its URL is still url. The share buttons then log an event and either share
 * localPath or show a toast.
 */
package com.ralrano.stickers.live.heart.gif.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralrano.stickers.live.heart.gif.R
import com.ralrano.stickers.live.heart.gif.adapter.FullScreenAdapter
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.ralrano.stickers.live.heart.gif.utils.OnViewPagerListener
import com.ralrano.stickers.live.heart.gif.utils.PagerSnapLayoutManager
import com.ralrano.stickers.live.heart.gif.utils.ShareManager
import java.io.File

class ShareVideoActivity : BaseActivity(), View.OnClickListener, OnViewPagerListener {

    /**
     * Holds the items the pager shows; setUrl uses the page position as an index into its items
     * list.
     */
    private var bean: ItemBean? = null

    private val mLayoutId: Int = R.layout.activity_video_pre
    override fun getLayoutId(): Int {
        return mLayoutId
    }

    private var recyclerView: RecyclerView? = null
    private val adapter: FullScreenAdapter = FullScreenAdapter(this@ShareVideoActivity)
    /**
     * A vertical paging layout manager; once init registers this activity with it, it reports page
     * changes to onPageSelected.
     */
    private val mLayoutManager: PagerSnapLayoutManager = PagerSnapLayoutManager(this@ShareVideoActivity, RecyclerView.VERTICAL)
    private var clickViews: List<View>? = null
    /**
     * Path of the current page's downloaded thumbnail. It is empty while a download is pending,
     * after one fails, or when the page has no URL.
     */
    private var localPath : String = ""
    /**
     * Set at the end of init; onPageSelected dereferences it with !!, so it relies on init having
     * run before the first page selection.
     */
    private var mRequestManager : RequestManager? = null
    /**
     * Start page from the intent, 0 when the extra is absent.
     */
    private var positionItem : Int? = 0

    /**
     * Thumbnail URL of the selected page; the listener compares each finished download's model
     * against it.
     */
    private var url: String? = ""

    /**
     * Glide calls this when a downloadOnly preload finishes. The cached file is renamed so that it
     * ends with the last path segment of the URL it was fetched for (model), and localPath then
     * points at it if that URL is still the shown page's. Sharing reads localPath. Returning false
     * lets Glide carry on with its normal handling.
     */
    private val mRequestListener = object : RequestListener<File> {
        override fun onResourceReady(
            resource: File, model: Any, target: Target<File>,
            dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            // Example: a cached file /cache/x/abc.0 and a model ending in /pic.gif give
            // /cache/x/pic.gif.
            val path = buildNewName(resource.absolutePath, model as String)
            resource.renameTo(File(path))
            // A download that finishes after the user has swiped to another page is renamed but
            // leaves localPath alone.
            if (model == url) localPath = path
            mRequestManager?.load(path)
            return false
        }

        // A failed download leaves localPath empty, so sharing shows the empty-content toast.
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<File>, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForColorStateLists")
    override fun init() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        intent?.let { intent ->
            val parcelableExtra = intent.getParcelableExtra<ItemBean>(ITEM_KEY)
            // Without an ItemBean extra, the pager, share buttons and Glide manager are never set
            // up; only the back button works.
            if (parcelableExtra != null) {
                bean = parcelableExtra
                positionItem = intent.getIntExtra(ITEM_POSITION, 0)

                recyclerView = findViewById<RecyclerView?>(R.id.recycler)?.apply {
                        layoutManager = mLayoutManager
                    }
                recyclerView?.adapter = adapter
                setNavigationBarPadding(findViewById(R.id.fragment))
                clickViews = listOf(
                    findViewById(R.id.share),
                    findViewById(R.id.share_facebook),
                    findViewById(R.id.share_whats_app)
                )
                clickViews?.forEach {
                    it.setOnClickListener(this)
                }

                bean?.let {
                    // The adapter is filled only when both items and cate_name are non-null.
                    it.items?.let { items ->
                        it.cate_name?.let { cateName -> adapter.upRes(items, cateName) }
                    }
                }
                // positionItem cannot be null here, because it was just set from the intent.
                recyclerView?.scrollToPosition(positionItem!!)
                mLayoutManager.setOnViewPagerListener(this)
                mRequestManager = Glide.with(this)
            }
        }
    }

    companion object {
        private const val ITEM_KEY = "item_key"
        private const val ITEM_POSITION = "item_position"
        /**
         * Puts the bean and position under the same keys that init reads. A null bean leads to the
         * bare screen described in init.
         */
        fun newStart(context: Context, bean: ItemBean?, position :Int) {
            Intent(context, ShareVideoActivity::class.java).apply {
                putExtra(ITEM_KEY, bean)
                putExtra(ITEM_POSITION, position)
                context.startActivity(this)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_whats_app -> {
                track(MyTrack.whatsapp_click)
                shareUtil(0)
            }
            R.id.share_facebook -> {
                track(MyTrack.facebook_click)
                shareUtil(1)
            }
            R.id.share -> {
                track(MyTrack.share_click)
                shareUtil(2)
            }
        }
    }

    /**
     * channel picks the app: 0 WhatsApp, 1 Facebook, 2 generic share. Sharing happens only once
     * localPath names an existing regular file.
     */
    private fun shareUtil(channel : Int){
        if (isFileDownloaded(localPath)) {
            // Hands the file and channel number to ShareManager.
            ShareManager.startShareImage(this, File(localPath), channel)
        }else{
            Toast.makeText(this, getString(R.string.share_content_is_empty), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Nothing is released when a page leaves the screen.
     */
    override fun onPageRelease(itemPager: View?, position: Int, isNext: Boolean) {
    }

    /**
     * Each page selection empties localPath and starts a download of that item's thumbnail.
     * localPath is set again when that download finishes.
     */
    override fun onPageSelected(itemPager: View?, position: Int, isNext: Boolean) {
        // An impression event is logged on every page selection.
        track(MyTrack.emoji_all_show)
        setUrl(position)
        localPath = ""
        // No URL means no download, and nothing to share.
        if (TextUtils.isEmpty(url)) return
        // downloadOnly plus preload fetches the URL into Glide's cache as a File without any view
        // target; the result arrives in mRequestListener.
        mRequestManager!!
            .downloadOnly()
            .load(url)
            .listener(mRequestListener)
            .preload()
    }
    /**
     * Keeps the directory of localPath and replaces its file name with the URL's last segment,
     * slash included.
     */
    private fun buildNewName(localPath: String, url: String): String {
        return localPath.substring(0, localPath.lastIndexOf("/")) + url.run {
            substring(lastIndexOf("/"))
        }
    }

    private fun setUrl(position: Int) {
        // When items is null, url becomes null, and onPageSelected treats that as empty.
        url = bean?.items?.get(position)?.thumbnail
    }

    /**
     * Null or empty paths, missing files and directories all return false.
     */
    private fun isFileDownloaded(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        val file = File(filePath)
        return file.exists() && file.isFile
    }
}
