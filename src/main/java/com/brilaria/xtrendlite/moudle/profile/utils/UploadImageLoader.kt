/*
 * Loads an upload preview image into an ImageView with Glide, logs each result and reloads after
 * failures. load just forwards to loadWhenPosted, which queues the request on the view. Each
 * request gets a fresh UploadListener carrying the same context, url and view, so a failed load
 * can be issued again.
 */
package com.brilaria.xtrendlite.moudle.profile.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.prefs.LogUtil2

object UploadImageLoader {
    class UploadListener(
        private val context: Context,
        private val url: String?,
        private val imageView: ImageView,
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            LogUtil2.warn("Log", "上传图片加载：成功: $model")
            LogUtil2.warn("Log", "上传图片加载：成功: $resource")
            // Returning false lets Glide go on to set the drawable on the target itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            LogUtil2.warnWithThrowable("Log", "上传图片加载：onException: ", e)
            LogUtil2.debug("Log", "上传图片加载：onException: $model")
            // retry the load, at most three times in total
            if (retry<3){
                retry++
                loadWhenPosted(context,url,imageView)
            }
            // Returning false lets Glide continue its usual failure handling on the target.
            return false
        }
    }

    /**
     * The counter is held on the singleton, so it is shared by every load rather than kept per
     * image or URL.
     */
    var retry=0

    fun loadWhenPosted(context: Context, url: String?, iv_upload: ImageView) {
        // Posting defers the request until the view has been attached and reaches it in its
        // message queue, so the request also starts on the UI thread.
        iv_upload.post {
            Glide.with(context).load(url).centerCrop()
                .listener(UploadListener(context,url,iv_upload))
                .into(iv_upload)
        }
    }

    fun load(context: Context, url: String?, iv_upload: ImageView) {
        loadWhenPosted(context, url, iv_upload)
    }
}
