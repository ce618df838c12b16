/*
 * Pages horizontally, one item per page, through an ItemBean's items, starting at a given
 * position, with left and right arrows and three share buttons. Each page selection updates the
 * arrows, clears localPath and preloads that page's thumbnail as a file through Glide.
 * mRequestListener renames the downloaded file and sets localPath only while its URL still belongs
 * to the shown page. The share buttons share that file only once it exists; otherwise they show a
 * toast.
 */
package com.ralrano.stickers.live.heart.gif.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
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
import com.ralrano.stickers.live.heart.gif.constants.AdIdsManager
import com.ralrano.stickers.live.heart.gif.constants.MyTrack
import com.ralrano.stickers.live.heart.gif.network.entity.ItemBean
import com.ralrano.stickers.live.heart.gif.utils.OnViewPagerListener
import com.ralrano.stickers.live.heart.gif.utils.PagerSnapLayoutManager
import com.ralrano.stickers.live.heart.gif.utils.ShareManager
import java.io.File

class ShareMojiActivity : BaseActivity(), OnViewPagerListener,View.OnClickListener {

    companion object {
        private const val ITEM_KEY = "item_key"
        private const val ITEM_POSITION = "item_position"
        private const val ITEM_TYPE = "item_type"
        fun newStart(context: Context,bean: ItemBean?, position: Int, type:String){
            val intent = Intent(context,ShareMojiActivity::class.java)
            intent.putExtra(ITEM_KEY,bean)
            intent.putExtra(ITEM_POSITION,position)
            intent.putExtra(ITEM_TYPE,type)
            context.startActivity(intent)
        }
    }
    private val mLayoutId: Int = R.layout.activity_share_double
    private var bean:ItemBean?=null
    private var clickViews: List<View>?=null
    private var left: View?=null
    private var right: View?=null
    private var recyclerView: RecyclerView? = null
    private val adapter = FullScreenAdapter(this)
    /**
     * Reports page changes to onPageSelected through setOnViewPagerListener in init.
     */
    private val mLayoutManager = PagerSnapLayoutManager(this, RecyclerView.HORIZONTAL)
    private var mRequestManager: RequestManager? = null
    /**
     * Empty means there is nothing ready to share for the current page, and isFileDownloaded then
     * returns false.
     */
    private var localPath:String = ""
    /**
     * The shown page's thumbnail URL, which mRequestListener compares against so that a late
     * download for an earlier page cannot replace localPath.
     */
    private var url:String? = ""
    private var positionItem:Int? = 0
    private var type:String? = ""
    override fun getLayoutId(): Int = mLayoutId
    /**
     * Starts at -1 before any page is selected, which the left and right bounds checks in onClick
     * both reject.
     */
    private var position: Int? = -1
    /**
     * Set to items.size - 1 in init and stays -1 when the bean has no items.
     */
    private var positionEnd: Int = -1
    private val mRequestListener: RequestListener<File> = object : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<File>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide handle the failure as usual, and localPath stays empty,
            // so sharing shows the toast.
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any,
            target: Target<File>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Glide's downloaded file is renamed to keep its directory but take the last segment
            // of the URL it was fetched for (model). For example, ".../cache/abc123" with model
            // ".../x/y.gif" becomes ".../cache/y.gif". localPath, which sharing reads, takes it
            // only while that URL is still the shown page's.
            val path = buildNewName(resource.absolutePath, model as String)
            resource.renameTo(File(path))
            if (model == url) localPath = path
            mRequestManager?.load(path)
            // Returning false leaves Glide to deliver the file to its target as usual.
            return false
        }
    }

    override fun init() {
        initBarBack(R.string.share)
        // Without a bean, init stops before any view, listener or Glide request manager is set up.
        bean = intent.getParcelableExtra<ItemBean>(ITEM_KEY)?:return
        positionItem = intent.getIntExtra(ITEM_POSITION,0)
        type = intent.getStringExtra(ITEM_TYPE)
        left = findViewById(R.id.left)
        right = findViewById(R.id.right)
        initActionBarHeight()
        val fragmentView = findViewById<View>(R.id.fragment)
        setNavigationBarPadding(fragmentView)
        recyclerView = findViewById(R.id.recycler)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.adapter = adapter
        val share = findViewById<View>(R.id.share)
        val shareFb = findViewById<View>(R.id.share_facebook)
        val shareWa = findViewById<View>(R.id.share_whats_app)
        // All five views share onClick, which tells them apart by id.
        clickViews = listOf(share,shareFb,shareWa,left!!,right!!)
        for (view in clickViews!!){
            view.setOnClickListener(this)
        }

        val items = bean?.items
        if (items != null) {
            positionEnd = items.size-1
            val cateName = bean?.cate_name
            // The adapter gets the items only if the bean also has a category name.
            if (cateName != null) {
                adapter.upRes(items,cateName)
            }
        }
        // Opens on the position passed to newStart, which defaults to 0 when the extra is absent.
        recyclerView?.scrollToPosition(positionItem!!)
        mLayoutManager.setOnViewPagerListener(this)
        mRequestManager = Glide.with(this)
        initNativeAds(AdIdsManager.emojiPreviewNative,container, adsLayout,null)
    }

    override fun onPageRelease(itemPager: View, position: Int, isNext: Boolean) {
    }

    override fun onPageSelected(itemPager: View, position: Int, isNext: Boolean) {
        Log.e("onPage", "onPageRelease${position}")
        track(MyTrack.emoji_all_show)
        this.position = position
        // For example, with 5 items (positionEnd 4), page 0 hides left and shows right, page 4
        // hides right and shows left, and pages 1 to 3 show both. With one item, page 0 hides both
        // arrows because positionEnd is 0.
        if (this.position==0){
            left?.visibility = View.GONE
            right?.visibility = if (positionEnd > 0) View.VISIBLE else View.GONE
        }else if (this.position == positionEnd){
            right?.visibility = View.GONE
            left?.visibility = View.VISIBLE
        }else if (position >= 0 && positionEnd >= 0){
            left?.visibility = View.VISIBLE
            right?.visibility = View.VISIBLE
        }else{
            left?.visibility = View.GONE
            right?.visibility = View.GONE
        }

        // Sets url from the selected item, the value mRequestListener later checks for a match.
        setUrl(position)
        // Until this page's file is fetched, there is nothing to share.
        localPath = ""
        // A null or empty thumbnail stops here, so localPath stays empty and sharing shows the
        // toast.
        if (TextUtils.isEmpty(url) ){
            return
        }
        // preload fetches the thumbnail into a file, and mRequestListener then renames it and
        // updates localPath.
        mRequestManager!!.downloadOnly().load(url).listener(mRequestListener).preload()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Each button passes a fixed channel number to shareUtil: 2 here, 1 for Facebook and 0
            // for WhatsApp.
            R.id.share->{
                track(MyTrack.messenger_click)
                shareUtil(2)
            }
            R.id.share_facebook->{
                track(MyTrack.facebook_click)
                shareUtil(1)
            }
            R.id.share_whats_app->{
                track(MyTrack.whatsapp_click)
                shareUtil(0)
            }
            R.id.left->{
                // From page 3 this scrolls to 2. On page 0, or at -1 before any selection, the tap
                // is ignored.
                if (position!! <= 0 || position!! > positionEnd)return
                recyclerView?.smoothScrollToPosition(position!! -1)
            }
            R.id.right->{
                // Ignored on the last page (positionEnd) and before any selection, so the scroll
                // target is always an existing index.
                if (position!! < 0 || position!! >= positionEnd)return
                recyclerView?.smoothScrollToPosition(position!! +1)
            }
        }
    }

    /**
     * Shares the file from the last completed download for the shown page, never the remote URL.
     */
    private fun shareUtil(channel: Int){
        if (!isFileDownloaded(localPath)){
            Toast.makeText(this, getString(R.string.share_content_is_empty),Toast.LENGTH_LONG).show()
        }else{
            ShareManager.startShareImage(this,File(localPath),channel)
        }
    }

    /**
     * The URL's last segment keeps its leading slash and the directory part drops its trailing
     * slash, so exactly one separator joins them.
     */
    private fun buildNewName(localPath: String, url: String): String {
        val end = url.lastIndexOf("/")
        val substring = url.substring(end)
        val end1 = localPath.lastIndexOf("/")
        return localPath.substring(0, end1) +substring
    }

    private fun setUrl(position: Int){
        // Null when the bean or its items are null, which onPageSelected treats as nothing to
        // download.
        url = bean?.items?.get(position)?.thumbnail
    }

    private fun isFileDownloaded(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        val file = File(filePath)
        // Checking isFile as well as exists() makes a directory at that path count as not
        // downloaded.
        return file.exists() && file.isFile
    }
}
