/*
 * Routes taps in a gift pack item by view id: the buy button builds a purchase helper kept on the
 * fragment, the item body opens the pack's detail screen, and other ids do nothing. Event names
 * are built from the pack's giftType.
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

/** Gift pack card click listener: buy or navigate to detail page */
class GiftPackClickListener(private val fragment: TaskSignInFragment) : ItemClickListener {
    override fun onItemClick(data: Any?, view: View?, position: Int) {
        if (view?.id == R.id.ll_sign_gift_btn) {
            val obj: SignGiftPackObj = data as SignGiftPackObj
            val activity = fragment.activity
            if (activity != null) {
                AnalyticsUtils.logEvent2(activity, "gift_portrait_" + obj.giftType + "_buy_click")
                // An empty buySource defaults to the list tag; a non-empty one set elsewhere is
                // kept.
                if (StringUtils2.isEmpty(fragment.buySource)) {
                    fragment.buySource = "sign_in_buy_list"
                }
                // The helper goes to fragment.buyTask, with buySource passed for both source
                // arguments.
                fragment.buyTask = SignInGiftPayMethodUtil(activity, obj.buyPrice, obj.giftPackageId, fragment.buySource, fragment.buySource, fragment.darkTheme)
            }
            // The return keeps a buy tap from also running the detail branch.
            return
        }
        if (view?.id == R.id.ll_gift_vertical) {
            val pack: SignGiftPackObj = data as SignGiftPackObj
            val args: Bundle = Bundle()
            args.putString("giftPackageId", pack.giftPackageId)
            // giftRecordId is added only when it is non-empty; that case also logs the bought-card
            // detail event, even when the activity is null.
            if (StringUtils2.isNotEmpty(pack.giftRecordId)) {
                args.putString("giftRecordId", pack.giftRecordId)
                AnalyticsUtils.logEvent2(fragment.context, "buyed_card_detail_click")
            }
            val activity2 = fragment.activity
            if (activity2 != null) {
                AnalyticsUtils.logEvent2(activity2, "gift_portrait_" + pack.giftType + "_detail_click")
                // With the dark theme the detail is shown as a fragment on the host BaseActivity;
                // otherwise a separate activity is started.
                if (fragment.darkTheme) {
                    GiftDetailFragment.show(activity2 as BaseActivity, args)
                } else {
                    SignInGiftRewardDetailActivity.start(activity2, args)
                }
            }
        }
    }
}
