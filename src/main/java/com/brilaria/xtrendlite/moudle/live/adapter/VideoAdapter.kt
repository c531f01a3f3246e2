/*
 * Binds a list of EduVideoObj records to item_edu_video rows, loading cover images with rounded
 * corners through Glide and filling the title, time, watch count and like count. setItemsAndMode
 * replaces the list and the mode flag together and redraws every row. In edit mode the watch and
 * like rows are hidden, and a watched marker and the title color follow watchStatus. Each view
 * holder gives the like row a click listener that needs a stored user, updates the bound video
 * object and its views in place, plays a Lottie animation and posts the like. The adapter keeps
 * the caller's list, so the listener's changes land on the caller's objects.
 */
package com.brilaria.xtrendlite.moudle.live.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import video.EduVideoObj
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class VideoAdapter: BaseRecyclerAdapter() {

    /**
     * Null until a list is set. getContentItemCount reports 0 for null, but onBindViewHolder and
     * the like listener force-unwrap it, so they depend on rows existing only once a list is set.
     */
    private var items: List<EduVideoObj>? = null
    /**
     * Changed only through setItemsAndMode, and setItems always resets it to false.
     */
    private var editMode: Boolean = false

    fun setItemsAndMode(videos: List<EduVideoObj>?, isEditMode: Boolean) {
        this.items = videos
        this.editMode = isEditMode
        // A full refresh is used because changing the list or the mode affects every visible row.
        notifyDataSetChanged()
    }

    fun setItems(items: List<EduVideoObj>?) {
        setItemsAndMode(items, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoViewHolder: VideoViewHolder = holder as VideoViewHolder
        val resources = holder.itemView.context
        // The corner radius is the margin_2dp dimension converted to pixels for the current screen
        // density.
        val cornerRadius = resources.resources.getDimensionPixelOffset(R.dimen.margin_2dp)
        val video: EduVideoObj = items!![position]
        Glide.with(resources)
            .load(video.imageUrl)
            .transform(RoundedCorners(cornerRadius))
            .into(videoViewHolder.cover)
        videoViewHolder.tvChannel.text = video.title
        videoViewHolder.tvTime.text = video.videoTime
        videoViewHolder.tvWatch.text = video.watchCount
        // tvPraise and praiseIcon are nullable, so a layout without them simply skips these
        // updates.
        videoViewHolder.tvPraise?.text = video.likeCount.toString()
        videoViewHolder.praiseIcon?.isSelected = video.likeStatus == 1
        // Both branches set visibility because holders are recycled; setting it in only one branch
        // would leave a previous video's play icon state.
        if (video.isplay == 1) {
            videoViewHolder.playIcon.visibility = View.VISIBLE
        } else {
            videoViewHolder.playIcon.visibility = View.INVISIBLE
        }
        // Every branch sets llWatch, llPraise, watchStatus and the title color, so a recycled row
        // never keeps the look of the other mode.
        if (editMode) {
            videoViewHolder.llWatch.visibility = View.INVISIBLE
            videoViewHolder.llPraise.visibility = View.INVISIBLE
            if (video.watchStatus == 1) {
                videoViewHolder.watchStatus.visibility = View.VISIBLE
                videoViewHolder.tvChannel.setTextColor(videoViewHolder.tvChannel.resources.getColor(
                    R.color.color_b3bddd_or_84888E))
            } else {
                videoViewHolder.watchStatus.visibility = View.INVISIBLE
                videoViewHolder.tvChannel.setTextColor(videoViewHolder.tvChannel.resources.getColor(
                    R.color.color_252C58_or_F2F4F7))
            }
        } else {
            videoViewHolder.watchStatus.visibility = View.INVISIBLE
            videoViewHolder.tvChannel.setTextColor(videoViewHolder.tvChannel.resources.getColor(
                R.color.app_text_color))
            videoViewHolder.llWatch.visibility = View.VISIBLE
            videoViewHolder.llPraise.visibility = View.VISIBLE
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent!!.context).inflate(R.layout.item_edu_video, parent, false)
        return VideoViewHolder(inflate)
    }

    override fun getContentItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): EduVideoObj? {
        return items?.get(position)
    }

    inner class VideoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var cover: ImageView
        var tvChannel: TextView
        var tvTime: TextView
        var tvWatch: TextView
        var tvPraise: TextView?
        var praiseIcon:ImageView? = null
        var praiseAnim: LottieAnimationView? = null
        var playIcon: ImageView
        var watchStatus: TextView
        var llWatch: LinearLayout
        var llPraise:  LinearLayout

        /**
         * Created once per holder. The row position is read when the click happens, not captured
         * at bind time, so a recycled holder acts on the video it currently shows.
         */
        private val likeClickListener = View.OnClickListener {
            val userInfoDao = UserInfoDao(it.context)
            if (userInfoDao.hasUser()) {
                val params: ViewGroup.LayoutParams = itemView.layoutParams
                val layoutParams = params as RecyclerView.LayoutParams
                // This position indexes items directly; for example, the third row gives 2 and
                // uses items[2].
                val viewLayoutPosition = layoutParams.viewLayoutPosition
                val video: EduVideoObj = items!![viewLayoutPosition]
                // A like cannot be withdrawn here
                if (video.likeStatus == 1) return@OnClickListener
                // After the early return likeStatus is always 0 here, so this sets it to 1 and the
                // next line adds one, for example 41 becomes 42.
                video.likeStatus = if (video.likeStatus == 1) 0 else 1
                video.likeCount = if (video.likeStatus == 1) video.likeCount + 1 else  video.likeCount - 1
                praiseIcon?.isSelected = video.likeStatus == 1
                tvPraise?.text = video.likeCount.toString()
                if (video.likeStatus == 1) {
                    praiseAnim?.visibility = View.VISIBLE
                    praiseAnim?.playAnimation()
                    // Clearing the old listeners before adding a new one stops repeated likes on
                    // the same recycled view from stacking end callbacks.
                    praiseAnim?.removeAllAnimatorListeners()
                    praiseAnim?.addAnimatorListener(object:  AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            // Hides the animation once it finishes, so it only shows while
                            // playing.
                            praiseAnim?.visibility = View.GONE
                        }
                        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
                    })
                }
                val paramsRequest = HashMap<String, String>()
                paramsRequest["uniqueCode"] = video.uniqueCode
                // The request goes out after the local state and the views already show the like.
                HttpClient.postSilently("/live/class/room/like", paramsRequest)
            } else {
                // With no stored user, nothing is changed and the login screen opens instead.
                LoginActivity.launch(it.context)
            }
        }

        init {
            cover = itemView.findViewById(R.id.iv)
            tvChannel = itemView.findViewById(R.id.tv_channel)
            tvTime = itemView.findViewById(R.id.tv_time)
            tvWatch = itemView.findViewById(R.id.tv_watch)
            tvPraise = itemView.findViewById(R.id.tv_praise)
            praiseIcon = itemView.findViewById(R.id.iv_praise)
            praiseAnim = itemView.findViewById(R.id.iv_praise_like)
            playIcon = itemView.findViewById(R.id.iv_play)
            watchStatus = itemView.findViewById(R.id.ll_watch_status)
            llWatch = itemView.findViewById(R.id.ll_watch)
            llPraise = itemView.findViewById(R.id.ll_praise)
            // The listener is attached once, when the holder is created, rather than on each bind.
            itemView.findViewById<LinearLayout>(R.id.ll_praise).setOnClickListener(likeClickListener)
        }
    }

}
