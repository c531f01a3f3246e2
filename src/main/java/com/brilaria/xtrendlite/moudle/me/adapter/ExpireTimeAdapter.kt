package com.brilaria.xtrendlite.moudle.me.adapter

import android.widget.TextView
import app.model3.TokenExpireTypeSObj
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

class ExpireTimeAdapter(list: MutableList<TokenExpireTypeSObj>?) : BaseHolderAdapter<TokenExpireTypeSObj,
        CommonViewHolder>(list) {

    /**
     * Only bindTheData sets this, so it stays null until a row with choose true has been
     * bound. Unchosen rows never reset it.
     */
    var selectedItem: TokenExpireTypeSObj? = null

    override fun bindTheData(holder: CommonViewHolder?, item: TokenExpireTypeSObj?) {
        val tvExpireTitle = holder?.get(R.id.tv_expire_title) as TextView?
        tvExpireTitle?.text = item?.typeI18n
        if (item?.choose == true) {
            // The selected flag lets the row's selector drawable mark the chosen expiry option.
            tvExpireTitle?.isSelected = true
            selectedItem = item
        } else {
            tvExpireTitle?.isSelected = false
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_expire_time_layout
    }
}
