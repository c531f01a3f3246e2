/*
 * Turns a nullable list of economic banners into RecyclerView rows, each bound through the view
 * binding its holder keeps. Replacing the list through the banners property redraws every row, and
 * a null list shows no rows. Holders are reused, so each bind sets or removes both the arrow and
 * the click listener; otherwise a row could keep an earlier banner's link.
 */
package com.brilaria.xtrendlite.moudle.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.EconomicBannerItemBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.entity.EconomicBanner
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * The banner rows of a calendar card: one line of text each, tinted by its style, that opens the
 * banner's link when tapped. Setting banners redraws the rows.
 */
class BannerAdapter(banners: List<EconomicBanner>?) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * Only later assignments run this setter and redraw all rows at once; the constructor argument
     * becomes the initial value without a notify.
     */
    var banners: List<EconomicBanner>? = banners
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class BannerViewHolder(val binding: EconomicBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(EconomicBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = banners?.size ?: 0

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // A position outside the list returns early, leaving the row as it was last bound.
        val banner = banners?.getOrNull(position) ?: return
        val context = holder.itemView.context
        holder.binding.tvBannerContent.text = banner.content
        // Any style other than blue or red, including an unknown value, falls back to the default
        // text colour.
        val color = when (banner.styleType) {
            EconomicBanner.BANNER_STYLE_BLUE -> R.color.color_3D56FF
            EconomicBanner.BANNER_STYLE_RED -> R.color.color_F22A56
            else -> R.color.color_252C58_or_F2F4F7
        }
        holder.binding.tvBannerContent.setTextColor(ContextCompat.getColor(context, color))
        // A banner without a link is plain text: no arrow and no tap.
        if (StringUtils2.isNotEmpty(banner.link)) {
            holder.binding.imgBannerAllow.visibility = View.VISIBLE
            // The listener captures this banner's link at bind time, so it must be reset on every
            // bind.
            holder.binding.llRoot.setOnClickListener { v ->
                AnalyticsUtils.logEvent2(v.context, "click_banner_calendar_card")
                SchemeRouter.openScheme(v.context, banner.link)
            }
        } else {
            holder.binding.imgBannerAllow.visibility = View.GONE
            holder.binding.llRoot.setOnClickListener(null)
        }
    }
}
