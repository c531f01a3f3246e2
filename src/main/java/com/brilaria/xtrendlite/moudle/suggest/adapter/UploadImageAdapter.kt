/*
 * Shows up to three picked image paths in an AdapterView, with a trailing "add" cell when editing
 * is allowed. getView binds either a thumbnail with a delete badge or a camera placeholder in that
 * extra cell. Each cell gets a click listener that holds its list index, or -1 for the add cell.
 * The listener opens the image viewer, triggers the supplied pick button, or deletes the path. The
 * caller's list is changed in place on deletion, after which the adapter refreshes and notifies
 * callback.
 */
package com.brilaria.xtrendlite.moudle.suggest.adapter

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.outterapp.ImageViewAttachActivity
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils3

class UploadImageAdapter(
    val list: ArrayList<String>,
    val btn_pick_img: View,
    val readOnly: Boolean
) : BaseAdapter() {
    /**
     * Caps the total cell count, add cell included, so once three images exist no add cell is
     * shown.
     */
    private val maxCount = 3
    /**
     * Optional hook that receives an empty Message after each deletion; when null, deletions go
     * unreported.
     */
    var callback: Handler.Callback? = null

    /**
     * BaseAdapter是抽象类 getCount getItem getItemId getView是必须实现的四个方法
     * // 获得适配器中数据集中的数据个数   ------>返回数据的总个数
     */
    override fun getCount(): Int {
        // 非只读时多留一个位置给添加按钮，总数不超过maxCount
        var imageCount = list.size + 1
        if (readOnly) {
            imageCount = list.size
        }
        // For example, when editable, 2 images give 3 cells (the last one is for adding), while 3
        // images give 4, capped to 3; when read-only, 3 images give 3.
        return if (imageCount > maxCount) maxCount else imageCount
    }

    // 获取当前position对应的数据项   ------>返回位置为position的项
    override fun getItem(p: Int): Any {
        return list[p]
    }

    // 获取当前position对应的id   ---------->返回行号为position的项
    override fun getItemId(p: Int): Long {
        return p.toLong()
    }

    // 获取当前position对应的view   --------->返回position位置对应的Item
    override fun getView(p: Int, convertView: View?, parent: ViewGroup?): View {
        val context = parent!!.context
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.suggest_item_upload_img, parent, false)
        val ivImage = ViewUtils3.findViewCached(view, R.id.iv) as ImageView
        val ivCamera = ViewUtils3.findViewCached(view, R.id.iv_camera) as ImageView
        val ivDel = ViewUtils3.findViewCached(view, R.id.iv_del_img) as ImageView
        // Stays the list index for image cells, and becomes -1 for the add cell so the listener
        // can tell the two apart.
        var realPosition = p
        if (p < list.size) {
            Glide.with(context).load(StringUtils2.toLoadPath(list[p])).centerCrop().into(ivImage)
            ivCamera.visibility = View.GONE
            ivDel.visibility = View.VISIBLE
        } else {
            realPosition = -1
            Glide.with(context).load(R.drawable.suggest_bg_item_img).into(ivImage)
            ivCamera.visibility = View.VISIBLE
            ivDel.visibility = View.GONE
        }
        // Read-only mode hides the delete badge even on real images, so deletion is only reachable
        // when editing.
        if (readOnly) {
            ivDel.visibility = View.GONE
        }
        // A new listener is made on every bind, so a recycled view always carries the index of its
        // current cell.
        val listener = ImageItemClickListener(realPosition)
        ivImage.setOnClickListener(listener)
        ivDel.setOnClickListener(listener)
        return view
    }

    private inner class ImageItemClickListener(var position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            ClickTracker.trackClick(v)
            //处理相机或图片浏览
            when (v.id) {
                R.id.iv -> {
                    if (position >= 0) {
                        if(readOnly){
                            ImageViewAttachActivity.start(v.context, list[position], false)
                        }else{
                            ImageViewAttachActivity.start(v.context, "file://" + list[position], false)
                        }
                    } else {
                        // The add cell only forwards to the pick button, which does the actual
                        // choosing.
                        btn_pick_img.performClick()
                    }
                }
                R.id.iv_del_img -> {
                    // The index is never -1 here, because the delete badge is only visible on
                    // cells that hold an image.
                    list.removeAt(position)
                    notifyDataSetChanged()
                    callback?.handleMessage(Message())
                }
            }
        }

    }
}
