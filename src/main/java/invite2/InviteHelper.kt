/*
 * Runs the invite-limit check and turns the server's answer into a dialog, a toast or the
 * share-placard screen. checkInviteLimit returns early for a null activity and reports -1 when no
 * user is stored. Otherwise it attaches an observer to the view model's friendNumLimit LiveData,
 * shows a delayed loading indicator and sends the request. Each response goes through
 * handleInviteResult, which hides the loading indicator, then on success dispatches on the model's
 * type and on failure shows errorInfo as a toast.
 */
package invite2

import android.app.Activity
import android.content.DialogInterface
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel
import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import invite.model.InviteFriendModels.InviteFriendNumLimitModel

object InviteHelper {
    /**
     * A success with null data is handled like an unlisted type: it opens the share placard.
     */
    private fun handleInviteResult(activity: Activity, result: HttpResponse<InviteFriendNumLimitModel?>) {
        if (activity is BaseActivity) {
            activity.dismissLoading2()
        }
        if (result.isSuccess) {
            if (result.data == null) {
                openSharePlacard(activity as BaseActivity)
                return
            }
            showInviteDialog(activity as BaseActivity, result.data as InviteFriendNumLimitModel)
        } else {
            DialogUtils.showDefaultToast(activity, result.errorInfo)
        }
    }

    /**
     * 邀请result
     *
     * @param result 结果
     */
    private fun showInviteDialog(activity: BaseActivity, result: InviteFriendNumLimitModel) {
        // type3 and type4 show a dialog whose button opens btnUrl. type5 is only a toast, and
        // type6 asks for an email binding. Any other type opens the share placard.
        val type = result.type
        if (type == InviteFriendNumLimitModel.type3) {
            DialogUtils.showModuleDialog(activity, result.body, result.btnDes,
                    { dialog, which -> onProhibitCloseClick(activity, dialog, which) },
                    { dialog, which -> onProhibitRemindClick(activity, result, dialog, which) })
            AnalyticsTracker.logEvent2(activity, "invite_prohibit_popup_show")
        } else if (type == InviteFriendNumLimitModel.type4) {
            DialogUtils.showModuleDialog(activity, result.body, result.btnDes,
                    { dialog: DialogInterface, which: View -> dismissDialog(dialog, which) }
            ) { dialog, which -> onLimitConfirmClick(activity, result, dialog, which) }
        } else if (type == InviteFriendNumLimitModel.type5) {
            DialogUtils.showDefaultToast(activity, result.body)
        } else if (type == InviteFriendNumLimitModel.type6) {
            DialogUtils.showBindEmailDialog(activity, null, null, null) { msg -> onEmailPopupMessage(activity, msg) }
            AnalyticsTracker.logEvent2(activity, "invite_email_popup_show")
        } else {
            openSharePlacard(activity)
        }
    }

    private fun onProhibitCloseClick(activity: BaseActivity, dialog: DialogInterface, which: View) {
        dialog.dismiss()
        AnalyticsTracker.logEvent2(activity, "invite_prohibit_popup_x")
    }

    private fun onProhibitRemindClick(activity: BaseActivity, result: InviteFriendNumLimitModel, dialog: DialogInterface, which: View) {
        dialog.dismiss()
        AnalyticsTracker.logEvent2(activity, "invite_prohibit_popup_remind")
        SchemeRouter.openScheme(activity, result.btnUrl)
    }

    private fun onLimitConfirmClick(activity: BaseActivity, result: InviteFriendNumLimitModel, dialog: DialogInterface, which: View) {
        dialog.dismiss()
        SchemeRouter.openScheme(activity, result.btnUrl)
    }

    /**
     * A what of 0 is logged as close and 1 as confirm; other values are ignored, and the method
     * always returns false.
     */
    private fun onEmailPopupMessage(activity: BaseActivity, msg: Message): Boolean {
        when (msg.what) {
            0 -> AnalyticsTracker.logEvent2(activity, "invite_email_popup_x")
            1 -> AnalyticsTracker.logEvent2(activity, "invite_email_popup_confirm")
            else -> {}
        }
        return false
    }

    fun checkInviteLimit(activity: Activity?, viewModel: FriendsViewModel, callBack: (Int) -> Unit) {
        if (activity == null) {
            return
        }
        // This -1 is the only value this object ever passes to the callback; the success path
        // reports through dialogs instead.
        if (!UserInfoDao(activity).hasUser()) {
            // 没有登录
            callBack(-1)
            return
        }
        // Registering only once keeps repeated checks from running handleInviteResult several
        // times per response. The observer stays tied to the lifecycle of the activity that first
        // registered it, and the cast requires a BaseActivity.
        if (viewModel.friendNumLimit.hasObservers() == false) {
            viewModel.friendNumLimit.observe(activity as BaseActivity,
                    Observer<HttpResponse<InviteFriendNumLimitModel?>> { result -> handleInviteResult(activity, result) })
        }
        if (activity is BaseActivity) {
            activity.showLoadingDelayed()
        }
        // The request is sent after the observer exists, so its response reaches
        // handleInviteResult.
        viewModel.requestInviteFriendNumLimitModel()
    }

    private fun openSharePlacard(activity: BaseActivity) {
        SharePlacardMainAct.start(activity)
    }

    private fun dismissDialog(dialog: DialogInterface, which: View) {
        dialog.dismiss()
    }
}
