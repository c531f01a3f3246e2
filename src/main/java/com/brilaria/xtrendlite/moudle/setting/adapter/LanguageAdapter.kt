/*
 * A RecyclerView adapter lists languages from an AsyncListDiffer, which diffs each submitted list
 * against the current one and dispatches the row changes to the adapter. Rows are matched by code
 * and compared with equals. Each row shows a name, an optional localized description from a string
 * resource id, and a selected check icon. Row clicks go to itemClickListener with the position and
 * the item at click time.
 */
package com.brilaria.xtrendlite.moudle.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.entity.LanguageObj
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener

class LanguageAdapter : RecyclerView.Adapter<CommonViewHolder>() {
    val TAG: String = LanguageAdapter::class.java.simpleName

    val diffCallback: DiffUtil.ItemCallback<LanguageObj> = LanguageDiffCallback()
    /**
     * A nullable var. Every read uses safe calls, so setting it to null makes the list empty and
     * the item count 0.
     */
    var differ: AsyncListDiffer<LanguageObj>? = AsyncListDiffer<LanguageObj>(this, diffCallback)
    var itemClickListener: ViewHolderClickListener<CommonViewHolder>? = null

    fun getData(): MutableList<LanguageObj>? {
        return differ?.currentList
    }

    override fun getItemCount(): Int {
        var size = 0
        val list = differ?.currentList
        if (list != null) {
            size = list.size
        }
        // Logs the count on every call, and RecyclerView calls this often.
        LogUtil2.debug(TAG, "语言列表：" + size)
        return size
    }

    override fun onBindViewHolder(holder: CommonViewHolder, index: Int) {
        // Reads the holder's bindingAdapterPosition rather than the index parameter.
        val position = holder.bindingAdapterPosition
        val item = differ?.currentList?.get(position)
        // The title id comes from com.netease.nim.uikit.R, while the other ids come from the app's
        // own R.
        val tvTitle: TextView = holder.get(R.id.tv_title)
        val tvDesc: TextView = holder.get(com.rynatsa.xtrendlite.R.id.tv_desc)
        val iv: AppCompatImageView = holder.get(com.rynatsa.xtrendlite.R.id.iv_check)
        if (item != null) {
            tvTitle.setText(item.name)
            // languageId holds a string resource id, and 0 means there is none. Setting the text
            // to empty clears a description left over in a recycled row.
            if (item.languageId != 0) {
                tvDesc.setText(MyApplication.getInstance().localResources.getString(item.languageId))
            } else {
                tvDesc.setText("")
            }

            iv.setSelected(item.isCheckBoo)
        }
        holder.itemView.setOnClickListener { view: View? ->
            val clickPosition = holder.bindingAdapterPosition
            if (itemClickListener != null && clickPosition != RecyclerView.NO_POSITION) {
                itemClickListener!!.onItemClick(
                    holder,
                    clickPosition,
                    differ?.currentList?.get(clickPosition)
                )
            }
        }
    }

    /**
     * commitCallback runs once the new list has been committed to the differ.
     */
    fun submitList(dataList: List<LanguageObj>?, commitCallback: Runnable) {
        differ?.submitList(dataList, commitCallback)
    }

    fun submitList(dataList: List<LanguageObj>?) {
        differ?.submitList(dataList)
    }

    internal class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageObj>() {
        override fun areItemsTheSame(oldItem: LanguageObj, newItem: LanguageObj): Boolean {
            // Two items count as the same row when their codes match. A changed name or check
            // state on the same code is then handled as a content change.
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(oldItem: LanguageObj, newItem: LanguageObj): Boolean {
            // Uses LanguageObj's own equals, so which fields trigger a rebind depends on how that
            // class defines equality.
            return oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(com.rynatsa.xtrendlite.R.layout.item_language_rv, parent, false)

        return CommonViewHolder(view)

    }
}
