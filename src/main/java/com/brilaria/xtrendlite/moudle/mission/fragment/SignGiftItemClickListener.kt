/*
 * Routes clicks in the gift benefits list by the clicked view's id: the buy button starts a
 * payment-method flow, the item body opens the gift detail, and any other view is ignored. Both
 * branches cast data to SignGiftPackObj. Neither branch opens a purchase or detail screen when the
 * fragment has no activity. The buy branch keeps the created SignInGiftPayMethodUtil on the
 * fragment as purchaseDialog. In the detail branch, the fragment's compact mode decides whether a
 * fragment or an activity is shown.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.os.Bundle
import android.view.View
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.moudle.mission.util.SignInGiftPayMethodUtil
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import listener.ItemClickListener

/**
 * 礼包权益列表点击监听
 * 处理购买按钮和详情点击
 */
class SignGiftItemClickListener(
    private val fragment: TaskLandSignInFragment
) : ItemClickListener {

    override fun onItemClick(data: Any?, view: View?, position: Int) {
        if (view?.id == R.id.ll_sign_gift_btn) {
            // Data that is null or not a SignGiftPackObj throws here.
            val item = data as SignGiftPackObj
            fragment.activity?.let {
                AnalyticsUtils.logEvent2(it, "heng_gift_portrait_${item.giftType}_buy_click")
                // A non-empty source is kept; only an empty one is replaced by "sign_in_buy_list".
                if (StringUtils2.isEmpty(fragment.buySource)) {
                    fragment.buySource = "sign_in_buy_list"
                }
                // The same buySource value fills both source parameters.
                fragment.purchaseDialog = SignInGiftPayMethodUtil(
                    it,
                    item.buyPrice,
                    item.giftPackageId,
                    fragment.buySource,
                    fragment.buySource,
                    fragment.isCompactMode
                )
            }
        } else if (view?.id == R.id.ll_gift_vertical) {
            val item = data as SignGiftPackObj
            val bundle = Bundle()
            bundle.putString("giftPackageId", item.giftPackageId)
            // giftRecordId is added, and the purchased-card event logged, only when the pack has a
            // non-empty record id; this logging does not depend on the activity.
            if (StringUtils2.isNotEmpty(item.giftRecordId)) {
                bundle.putString("giftRecordId", item.giftRecordId)
                AnalyticsUtils.logEvent2(fragment.context, "heng_buyed_card_detail_click")
            }

            fragment.activity?.let {
                AnalyticsUtils.logEvent2(it, "heng_gift_portrait_${item.giftType}_detail_click")
                if (fragment.isCompactMode) {
                    // Compact mode shows GiftDetailFragment and casts the activity to
                    // BaseActivity; otherwise SignInGiftRewardDetailActivity is started with the
                    // same bundle.
                    GiftDetailFragment.show(it as BaseActivity, bundle)
                } else {
                    SignInGiftRewardDetailActivity.start(it, bundle)
                }
            }
        }
    }
}
