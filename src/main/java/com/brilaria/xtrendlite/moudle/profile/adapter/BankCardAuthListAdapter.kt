/*
 * Shows a list of bank cards, each row styled by the card's verification status and wired to open
 * a follow-up screen. bindTheData picks the row's icon, status text and colour from data.status.
 * It also chooses which one of the action button or the detail area is shown. Both of those views
 * share one AuthItemClickListener, which sends the user on by the same status and logs a tracking
 * event. Every bind and click uses the Activity captured when the adapter is built.
 */
package com.brilaria.xtrendlite.moudle.profile.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.BankCardAuthAct
import com.brilaria.xtrendlite.moudle.profile.BankCardAuthResultAct
import com.brilaria.xtrendlite.moudle.profile.utils.CreditCardTracker
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder
import app.model.BankCard

/**
 * Each BankCard in dataList becomes one row inflated from adapter_bank_card_auth_list, and the
 * same layout is used for every position.
 */
class BankCardAuthListAdapter(dataList: List<BankCard>) :
    BaseHolderAdapter<BankCard, CommonViewHolder>(dataList) {

    /**
     * Read once from BaseActivity.getTopActivity() when the adapter is constructed and never
     * refreshed. It is used with !! for drawables, colours and the click listener, so it must be
     * non-null by the time rows bind, or binding throws a NullPointerException.
     */
    var currentActivity: Activity? = BaseActivity.getTopActivity()

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.adapter_bank_card_auth_list
    }

    /**
     * Row views are looked up by id on each bind and then fully rewritten, so no state from an
     * earlier card shows through on a recycled holder.
     */
    override fun bindTheData(holder: CommonViewHolder, data: BankCard) {
        with(holder) {
            val tv_bank_card_number = get(R.id.tv_bank_card_number) as TextView
            val icon_auth_bg = get(R.id.icon_auth_bg) as ImageView
            val tv_auth_status_text = get(R.id.tv_auth_status_text) as TextView
            val btn_auth_status = get(R.id.btn_auth_status) as TextView
            val ll_more_detail = get(R.id.ll_more_detail) as LinearLayout

            // The visible number comes from cardNumberShow passed through StringUtils2.fill. The
            // unmasked cardNumber is only handed to the next screen on click.
            tv_bank_card_number.text = StringUtils2.fill(data.cardNumberShow)

            // Both are hidden first because holders are reused. Each branch then turns on only the
            // view it needs, so a row that was status 1 and is rebound as status 10 does not keep
            // its button.
            btn_auth_status.visibility = View.GONE
            ll_more_detail.visibility = View.GONE

            // Icon, text and colour are set inside these branches. For a status outside 1, 3,
            // 4, 5, 6 and 10 the icon and text are cleared.
            if (1 == data.status) {
                //Waiting for verification
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_wait_auth)
                // Status 1 and the retry-type statuses 4, 5 and 6 use the red colour and show
                // btn_auth_status. Status 3 and 10 use other colours and show ll_more_detail
                // instead.
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_446)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_F42855))
                btn_auth_status.text = currentActivity?.getString(R.string.s32_447)
                btn_auth_status.visibility = View.VISIBLE


            } else if (4 == data.status) {
                //Failed
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_fail_auth)
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_274)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_F42855))
                btn_auth_status.text = currentActivity?.getString(R.string.s32_444)
                btn_auth_status.visibility = View.VISIBLE


            } else if (3 == data.status) {
                //Pending
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_is_approval_auth)
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_272)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_3D56FF_or_327FFF))
                // Status 3 shows the detail area rather than the button, so the click reaches the
                // listener through ll_more_detail.
                ll_more_detail.visibility = View.VISIBLE
            } else if (10 == data.status) {
                //SUCCESS
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_success_auth)
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_273)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_9096BB_or_84888E))
                ll_more_detail.visibility = View.VISIBLE
            } else if (5 == data.status) {
                //To Expire
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_soon_be_overdue_auth)
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_221)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_F42855))
                btn_auth_status.text = currentActivity?.getString(R.string.s32_444)
                btn_auth_status.visibility = View.VISIBLE
            } else if (6 == data.status) {
                //EXPIRED
                icon_auth_bg.background =
                    ContextCompat.getDrawable(currentActivity!!, R.drawable.icon_bank_card_soon_be_overdue_auth)
                tv_auth_status_text.text = currentActivity?.getString(R.string.s32_224)
                tv_auth_status_text.setTextColor(ContextCompat.getColor(currentActivity!!, R.color.color_F42855))
                btn_auth_status.text = currentActivity?.getString(R.string.s32_444)
                btn_auth_status.visibility = View.VISIBLE
            } else {
                // Any other status clears the icon and text and leaves both action views hidden.
                // The text colour stays whatever the recycled view last had.
                icon_auth_bg.background = null
                tv_auth_status_text.text = ""
            }


            // A new listener is built on every bind so it holds this row's BankCard. Since one of
            // the two views is GONE in each case, only the visible one can deliver the click.
            with(AuthItemClickListener(data, currentActivity!!)) {
                btn_auth_status.setOnClickListener(this)

                ll_more_detail.setOnClickListener(this)
            }

        }
    }

    /**
     * Holds the card and Activity the row was bound with. Navigation is chosen from data.status
     * when clicked, not from which view was tapped.
     */
    private class AuthItemClickListener(var data: BankCard, var activity: Activity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The generic click is logged before the status check, so it is recorded even for a
            // status that matches no branch and opens nothing.
            ClickTracker.trackClick(v)
            if (1 == data.status) {
                // Only status 1 opens BankCardAuthAct, passing cardNumber before cardNumberShow
                // plus a true flag. The other statuses open BankCardAuthResultAct with the two
                // values in the opposite order.
                BankCardAuthAct.Launcher.start(activity, StringUtils2.fill(data.cardNumber), StringUtils2.fill(data.cardNumberShow), true)
                CreditCardTracker.trackListUnapprovedGoClick(activity)
            } else if (4 == data.status) {
                // Statuses 4, 3, 10, 5 and 6 all open the same result screen with identical
                // arguments. They differ only in which CreditCardTracker event follows.
                BankCardAuthResultAct.start(activity, StringUtils2.fill(data.cardNumberShow), StringUtils2.fill(data.cardNumber))
                CreditCardTracker.trackListFailedLoadClick(activity)
            } else if (3 == data.status) {
                BankCardAuthResultAct.start(activity, StringUtils2.fill(data.cardNumberShow), StringUtils2.fill(data.cardNumber))
                CreditCardTracker.trackListPendingViewClick(activity)
            } else if (10 == data.status) {
                BankCardAuthResultAct.start(activity, StringUtils2.fill(data.cardNumberShow), StringUtils2.fill(data.cardNumber))
                CreditCardTracker.trackListSuccessViewClick(activity)
            } else if (5 == data.status) {
                BankCardAuthResultAct.start(activity, StringUtils2.fill(data.cardNumberShow), StringUtils2.fill(data.cardNumber))
                CreditCardTracker.trackListToExpireLoadClick(activity)
            } else if (6 == data.status) {
                BankCardAuthResultAct.start(activity, StringUtils2.fill(data.cardNumberShow), StringUtils2.fill(data.cardNumber))
                CreditCardTracker.trackListExpiredLoadClick(activity)
            }

        }
    }

}
