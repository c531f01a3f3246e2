/*
 * Shows one example image full screen, loaded by Glide from the "imgUrl" intent extra, with a
 * PhotoViewAttacher wrapped around the image view for gestures. start() builds the launching
 * intent and leaves the extra out for a null or blank URL, in which case loadImage returns early
 * and nothing is loaded or attached. Tapping the image calls exitToHome. Both listener classes
 * passed to the attacher have empty bodies, so the attacher only adds its own gesture handling.
 */
package com.brilaria.xtrendlite.moudle.trade.idauth

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.view.photoview.PhotoViewAttacher

class AuthPayExamplesDialog : BaseActivity() {

    var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithStatusBarRes(R.layout.dialog_auth_examples_layout)
        initView()
    }

    /**
     * The view must be looked up before loadImage, which attaches to it and loads into it.
     */
    private fun initView() {
        imageView = findViewById<ImageView>(R.id.iv_examples)
        loadImage()

        imageView?.setOnClickListener {
            exitToHome()
        }
    }

    private fun loadImage() {

        // Reads the extra put by start(). A missing extra makes imgUrl null.
        val bundle = getIntent().getExtras()
        val imgUrl = bundle?.getString("imgUrl")

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // The attacher is created before the request starts and is replaced with a fresh one in
        // onResourceReady.
        photoViewAttacher = PhotoViewAttacher(imageView);
        photoViewAttacher?.setOnMatrixChangeListener(MatrixChangeListener())
        photoViewAttacher?.setOnPhotoTapListener(PhotoTapListener())

        val builder = Glide.with(this)
            .load(imgUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide's normal failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    // Builds a new attacher once the drawable is ready and drops the reference to
                    // the earlier one.
                    photoViewAttacher = PhotoViewAttacher(imageView);
                    photoViewAttacher?.setOnMatrixChangeListener(MatrixChangeListener())
                    photoViewAttacher?.setOnPhotoTapListener(PhotoTapListener())

                    // Returning false lets Glide still deliver the drawable to the image view.
                    return false
                }
            })
        // The request only starts if the image view was found.
        imageView?.let { builder.into(it) }
    }

    /**
     * Holds the attacher most recently created in loadImage, and stays null when no URL was
     * passed.
     */
    var photoViewAttacher: PhotoViewAttacher? = null

    /**
     * 图片手势监听器
     */
    private class PhotoTapListener : PhotoViewAttacher.OnPhotoTapListener {
        override fun onPhotoTap(view: View, x: Float, y: Float) {
        }
    }

    /**
     * 矩阵变化监听器
     */
    private class MatrixChangeListener : PhotoViewAttacher.OnMatrixChangedListener {
        override fun onMatrixChanged(rect: RectF) {
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, AuthPayExamplesDialog::class.java)
            // Leaving the extra out for a blank URL makes the dialog open without loading an
            // image.
            if (!url.isNullOrBlank()) {
                intent.putExtra("imgUrl", url)
            }
            context.startActivity(intent)
        }
    }
}
