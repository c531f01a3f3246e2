/*
 * Builds and shows the mission and sign-in popups, either by inflating a layout into a plain
 * Dialog or by assembling a DialogModule through its Builder, then filling titles, amounts and
 * reward rows from the entities it is given. Reward rows share one recipe: an optional width and
 * height in dp are converted to pixels, the icon goes through GlideLoader, and the reward text is
 * parsed as HTML with SpanStyleTagHandler. Buttons are wired to private handlers that dismiss or
 * not, log an analytics event and then forward to the caller's listener, so the caller decides
 * what happens next. The isHeng and isNewHeng flags pick alternate layouts, colours and event
 * names prefixed with "heng_". Two popups close themselves through a Handler post after 2000 ms,
 * and the object keeps no mutable state.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.prefs.LogUtil2

import com.common.lib.language.AppTextView
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogViewProvider
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.entity.RewardInfo
import com.brilaria.xtrendlite.moudle.mission.entity.SignDetailObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import com.brilaria.xtrendlite.moudle.mission.view.SignBuySuccessTipsView
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * A stateless singleton whose only field is the log tag. Handler() with no arguments binds to the
 * calling thread's Looper, so the auto-dismissing popups must be requested from a thread that has
 * one, normally the main thread.
 */
object MissionDialogUtils {

    private val TAG = "MissionDialogUtils"

    /**
     * Exposes the private tag so other classes can log under the same name.
     */
    fun getTag(): String {
        return TAG
    }

    /**
     * Returns null without showing anything when activity is null; otherwise returns a dialog that
     * is already showing and that cannot be cancelled by back press, so it closes only through the
     * 2000 ms timer or through a caller holding the returned reference.
     */
    fun showGainCreditDialog(activity: Activity?, amount: String?): Dialog? {

        if (activity == null) {
            return null
        }

        val dialog = Dialog(activity, R.style.ToastDialog)
        val root = LayoutInflater.from(activity).inflate(R.layout.dlg_mission_gain_credit, null)
        dialog.setContentView(root)

        // Clearing the window background and then setting a transparent one leaves only the
        // inflated layout's own background visible around the content.
        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The owner activity must be recorded here because dismissIfShowing reads it to decide
        // whether dismissing is still allowed.
        dialog.setOwnerActivity(activity)
        dialog.setCancelable(false)
        DialogUtils.setWindowWidth350(dialog.window)

        val credit = root.findViewById<TextView>(R.id.tv_gain_credit)
        // The amount is prefixed with "+" after the current currency symbol is attached by
        // CurrencyUtil; a null amount is passed through unchanged for CurrencyUtil to handle.
        credit.text = "+" + CurrencyUtil.concatWithCurrentSymbol(amount)

        dialog.show()
        // The posted runnable is never removed, so if the dialog was dismissed earlier the
        // isShowing check in dismissIfShowing turns it into a no-op.
        val handler = Handler()
        handler.postDelayed({
            dismissIfShowing(dialog)
        }, 2000)
        return dialog
    }

    /**
     * Both branches pass the same title, message and button strings and differ only in which
     * private handlers they attach, and those handlers differ only in their analytics event names.
     */
    fun showUndepositDialog(context: Context, isHeng: Boolean) {

        if (isHeng) {
            // The three lambdas are, in order, the close action that only dismisses, the deposit
            // action that opens the cash-in screen, and the wait action that only dismisses and
            // logs.
            DialogHelper.showCloseableDualButtonDialog(
                context,
                context.getString(R.string.s25_297),
                context.getString(R.string.s25_298),
                context.getString(R.string.s10_73),
                true,
                context.getString(R.string.s11_117),
                { dialog: DialogInterface, view: View ->
                    onUndepositDismiss(dialog, view)
                },
                { dialog: DialogInterface, view: View ->
                    onHengUndepositDepositClick(context, dialog, view)
                },
                { dialog: DialogInterface, view: View ->
                    onHengUndepositWaitClick(context, dialog, view)
                }
            )
        } else {
            DialogHelper.showCloseableDualButtonDialog(
                context,
                context.getString(R.string.s25_297),
                context.getString(R.string.s25_298),
                context.getString(R.string.s10_73),
                true,
                context.getString(R.string.s11_117),
                { dialog: DialogInterface, view: View ->
                    onTaskUndepositDismiss(dialog, view)
                },
                { dialog: DialogInterface, view: View ->
                    onUndepositDepositClick(context, dialog, view)
                },
                { dialog: DialogInterface, view: View ->
                    onUndepositWaitClick(context, dialog, view)
                }
            )
        }
        // The show event is logged after the dialog call returns, whatever the user then does with
        // it.
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_task_undeposit_pop_show")
        } else {
            AnalyticsUtils.logEvent2(context, "task_undeposit_pop_show")
        }

    }


    /**
     * One reward fills the fixed img_reward and tv_reward views; any other count, including zero,
     * fills layout_reward with one row per entry, so an empty list leaves that container empty.
     * Cancelable is left at the Dialog default, so back press can close it without any listener
     * being called.
     */
    @SuppressLint("MissingInflatedId")
    fun showSignDetainDialog(context: Activity, title: String?, rewards: List<RewardInfo>, closeEvent: String?, signText: String?, closeClick: OnClickListener?, signClick: OnClickListener?, backClick: OnClickListener?, isNewHeng: Boolean) {
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val root: View = if (isNewHeng) {
            LayoutInflater.from(context).inflate(R.layout.dlg_sign_detain_n, null)
        } else {
            LayoutInflater.from(context).inflate(R.layout.dlg_sign_detain, null)
        }
        dialog.setContentView(root)

        dialog.setOwnerActivity(context)
        DialogUtils.setWindowWidth350(dialog.window)

        // A null or empty title keeps the text the layout was inflated with; the same rule applies
        // to signText below.
        if (title != null && title.length > 0) {
            val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
            tvTitle.text = title
        }

        if (rewards.size == 1) {
            val index = 0
            root.findViewById<ImageView>(R.id.img_reward).setImageResource(rewards[index].icon)
            root.findViewById<TextView>(R.id.tv_reward).text = rewards[index].rewardTxt
        } else {
            val layoutReward = root.findViewById<LinearLayout>(R.id.layout_reward)
            // Children present in layout_reward after inflation are removed so only the rows built
            // from rewards remain.
            layoutReward.removeAllViews()
            for (rewardInfo in rewards) {
                // Inflating with a null parent drops the row root's layout_ attributes, so addView
                // gives each row the LinearLayout's default wrap-content parameters.
                val rewardItem = LayoutInflater.from(context).inflate(R.layout.item_sign_reward, null)
                rewardItem.findViewById<ImageView>(R.id.img_item_reward).setImageResource(rewardInfo.icon)
                rewardItem.findViewById<TextView>(R.id.tv_item_reward).text = rewardInfo.rewardTxt
                layoutReward.addView(rewardItem)
            }
        }

        val tvSign = root.findViewById<TextView>(R.id.tvb_sign)
        if (signText != null && signText.length > 0) {
            tvSign.text = signText
        }
        // The sign, back and close handlers all dismiss before forwarding, so a listener that
        // opens another screen does so after this popup is gone.
        tvSign.setOnClickListener { v: View ->
            onSignButtonClick(dialog, signClick, v)
        }

        val tvBack = root.findViewById<View>(R.id.tvb_back)

        tvBack.setOnClickListener { v: View ->
            onBackButtonClick(dialog, backClick, v)
        }

        val imgClose: ImageView = root.findViewById(R.id.img_dlg_close)
        imgClose.setOnClickListener { v: View ->
            onCloseButtonClick(closeEvent, dialog, closeClick, context, v)
        }
        dialog.show()
    }

    /**
     * Same structure as showSignDetainDialog, but rewards are server entities: icons are loaded
     * through GlideLoader, text is HTML, and each icon may carry its own size. isNewHeng defaults
     * to false and only chooses the layout.
     */
    fun showSignDetainRewardsDialog(context: Activity, title: String?, rewards: List<SignDetailObj>, closeEvent: String?, signText: String?, closeClick: OnClickListener?, signClick: OnClickListener?, backClick: OnClickListener?, isNewHeng: Boolean = false) {
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val layoutId = if (isNewHeng) {
            R.layout.dlg_sign_detain_n
        } else {
            R.layout.dlg_sign_detain
        }
        val root: View = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.setContentView(root)

        dialog.setOwnerActivity(context)
        DialogUtils.setWindowWidth350(dialog.window)

        if (title != null && title.length > 0) {
            val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
            tvTitle.text = title
        }

        if (rewards.size == 1) {
            val layoutParams = root.findViewById<ImageView>(R.id.img_reward).layoutParams
            // Both width and height must be non-empty to resize; if either is empty the icon keeps
            // its XML size. The strings must parse as numbers, since toFloat throws on anything
            // else. Example: width "24" on a screen with density 3.0 gives 24 × 3.0 = 72 px.
            if (StringUtils2.isNotEmpty(rewards[0].width) && StringUtils2.isNotEmpty(rewards[0].height)) {
                layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    rewards[0].width.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    rewards[0].height.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                // Assigning layoutParams back makes the view request a new layout with the changed
                // size.
                root.findViewById<ImageView>(R.id.img_reward).layoutParams = layoutParams
            }
            GlideLoader.getInstance().loadDefault(context, rewards[0].icon, root.findViewById<ImageView>(R.id.img_reward))
            // As in the other reward lists, "span" is renamed to "myspan" so SpanStyleTagHandler
            // receives the tag.
            root.findViewById<TextView>(R.id.tv_reward).text = Html.fromHtml(rewards[0].rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
        } else {
            // Multi-reward path, also taken for an empty list; each row repeats the single-reward
            // sizing rule on its own img_item_reward.
            val layoutReward = root.findViewById<LinearLayout>(R.id.layout_reward)
            layoutReward.removeAllViews()
            for (rewardInfo in rewards) {
                val rewardItem = LayoutInflater.from(context).inflate(R.layout.item_sign_reward, null)
                val img = rewardItem.findViewById<ImageView>(R.id.img_item_reward)
                val layoutParams = img.layoutParams
                if (StringUtils2.isNotEmpty(rewardInfo.width) && StringUtils2.isNotEmpty(rewardInfo.height)) {
                    layoutParams.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        rewardInfo.width.toFloat(),
                        context.resources.displayMetrics
                    ).toInt()
                    layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        rewardInfo.height.toFloat(),
                        context.resources.displayMetrics
                    ).toInt()
                    img.layoutParams = layoutParams
                }
                GlideLoader.getInstance().loadDefault(context, rewardInfo.icon, img)
                // replace renames every occurrence of "span", so "<span style=…>5</span>" becomes
                // "<myspan style=…>5</myspan>" and both tags reach SpanStyleTagHandler.
                rewardItem.findViewById<AppCompatTextView>(R.id.tv_item_reward).text = Html.fromHtml(rewardInfo.rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
                layoutReward.addView(rewardItem)
            }
        }

        val tvSign = root.findViewById<TextView>(R.id.tvb_sign)
        if (signText != null && signText.length > 0) {
            tvSign.text = signText
        }
        // These three handlers behave the same as the detain dialog's: dismiss first, then
        // forward, with the close one also logging closeEvent when it is non-null.
        tvSign.setOnClickListener { v: View ->
            onConfirmSignClick(dialog, signClick, v)
        }

        val tvBack = root.findViewById<View>(R.id.tvb_back)

        tvBack.setOnClickListener { v: View ->
            onBackConfirmClick(dialog, backClick, v)
        }

        val imgClose: ImageView = root.findViewById(R.id.img_dlg_close)
        imgClose.setOnClickListener { v: View ->
            onCloseConfirmClick(closeEvent, dialog, closeClick, context, v)
        }
        dialog.show()
    }

    /**
     * Returns silently on a null context. Without isHeng it builds a DialogModule that embeds a
     * SignBuySuccessTipsView showing the three amounts; with isHeng it hands every argument to
     * showSignBuySuccessOp, which uses its own layout. In both versions, when canSign is false the
     * single button forwards to signClick, not viewClick.
     */
    fun showSignGiftBuySuccess(context: Context?, title: String?, content: String?, experienceCash: String?, signCredit: String?, juan: String?, canSign: Boolean, closeClick: DialogClickListener?, signClick: DialogClickListener?, viewClick: DialogClickListener?, isHeng: Boolean) {
        if (context == null) {
            return
        }
        LogUtil2.error(TAG, "showSignGiftBuySuccess")
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_gift_pay_success_show")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_gift_pay_success_show")
        }
        // The show event above is logged for both flavours; the canSign events below are logged
        // only for the DialogModule flavour.
        if (!isHeng) {
            val successOkPopWithActivityGift = SignBuySuccessTipsView(context)
            successOkPopWithActivityGift.setContentText(experienceCash, signCredit, juan)
            val module: DialogModule
            if (canSign) {
                AnalyticsUtils.logEvent2(context, "sign_pay_succuss_pop_can_show")
                // canSign true: the title is bold, and two buttons are shown, sign (s25_78)
                // forwarding to signClick and view (s9_32) forwarding to viewClick, each logging
                // its own event first.
                module = DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                    .setTopIcon(context.resources.getDrawable(R.drawable.dlg_new_ic_top_success))
                    .setCloseIcon(ContextCompat.getDrawable(context, R.drawable.icon_close_48_252c58_9498a3), 0, 12, 12, 0, closeClick)
                    .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                    .setTopIconEnabled(true)
                    .setTopIconSize(56, 40)
                    .setSpacing(8)
                    .addStyledText(
                        NumberUtils.orDefault(title, context.resources.getString(R.string.s25_329)), 18,
                        ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24,
                        0, 24, 0,
                    ) { v: DialogModule.WTextView? ->
                        applyBoldTextOnBuyPop(v)
                    }
                    .addText(
                        NumberUtils.orDefault(content, context.resources.getString(R.string.s25_330)),
                        16,
                        ContextCompat.getColor(context, R.color.color_252C58_or_D7DADF),
                        24,
                        16,
                        24,
                        0
                    )
                    .addDivider(context.resources.getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E), 1, 24, 24, 24, 0)
                    .addCustomView(successOkPopWithActivityGift, 1, 24, 24, 24, 0)
                    .setPositiveButton(context.getString(R.string.s25_78), 16, ContextCompat.getColor(context, R.color.white_90), 0, object : DialogClickListener {
                        // The click event is logged before the caller's listener runs, and a null
                        // signClick still logs the event.
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            AnalyticsUtils.logEvent2(context, "sign_pay_succuss_pop_sign_click")
                            signClick?.onClick(dialog, view)
                        }
                    })
                    .setNegativeButton(
                        context.getString(R.string.s9_32), 16,
                        ContextCompat.getColor(context, R.color.color_9096BB_or_707479), 0, object : DialogClickListener {
                            override fun onClick(dialog: DialogInterface?, view: View?) {
                                AnalyticsUtils.logEvent2(context, "sign_pay_succuss_pop_view_click")
                                viewClick?.onClick(dialog, view)
                            }
                        }
                    )
                    .setCancelable(false)
                    .create()
            } else {
                // canSign false: the title is plain and the content bold, and a single s9_32
                // button logs the view event and forwards to signClick, with its own margins and a
                // spacing of 32.
                AnalyticsUtils.logEvent2(context, "sign_pay_succuss_pop_no_show")
                module = DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                    .setTopIcon(context.resources.getDrawable(R.drawable.dlg_new_ic_top_success))
                    .setCloseIcon(ContextCompat.getDrawable(context, R.drawable.icon_close_48_252c58_9498a3), 0, 12, 12, 0, closeClick)
                    .setBackgroundResource(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                    .setTopIconEnabled(true)
                    .setTopIconSize(56, 40)
                    .setSpacing(8)
                    .addText(
                        NumberUtils.orDefault(title, context.resources.getString(R.string.s25_329)), 18,
                        ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24,
                        0, 24, 0
                    )
                    .addStyledText(
                        NumberUtils.orDefault(content, context.resources.getString(R.string.s25_330)), 16,
                        ContextCompat.getColor(context, R.color.color_252C58_or_F2F4F7), 24,
                        16, 24, 0
                    ) { v: DialogModule.WTextView? ->
                        applyBoldTextOnBuyGuide(v)
                    }
                    .addDivider(context.resources.getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E), 1, 24, 24, 24, 0)
                    .addCustomView(successOkPopWithActivityGift, 1, 24, 24, 24, 0)
                    .setPositiveButton(context.getString(R.string.s9_32), 16, ContextCompat.getColor(context, R.color.white_no_theme), 0, object : DialogClickListener {
                        override fun onClick(dialog: DialogInterface?, view: View?) {
                            AnalyticsUtils.logEvent2(context, "sign_pay_succuss_pop_view_click")
                            signClick?.onClick(dialog, view)
                        }
                    })
                    .setButtonMargin(24, 0, 24, 0)
                    .setSpacing(32)
                    .setCancelable(false)
                    .create()
            }
            // The window width is applied after create and before show, so it takes effect on the
            // first display.
            DialogUtils.setWindowWidth350(module.window)
            module.show()
        } else {
            showSignBuySuccessOp(context, title, content, experienceCash, signCredit, juan, canSign, closeClick, signClick, viewClick)
        }
    }

    /**
     * Sets an owner only when context is an Activity and disables back-press cancelling. None of
     * the handlers wired here dismiss the dialog; each forwards it to a caller listener, which
     * must dismiss it.
     */
    fun showSignBuySuccessOp(context: Context?, title: String?, content: String?, experienceCash: String?, signCredit: String?, juan: String?, canSign: Boolean, closeClick: DialogClickListener?, signClick: DialogClickListener?, viewClick: DialogClickListener?) {
        if (context == null) {
            return
        }
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val root = LayoutInflater.from(context).inflate(R.layout.dlg_sign_buy_success_op, null)
        dialog.setContentView(root)

        if (context is Activity) {
            dialog.setOwnerActivity(context)
        }
        dialog.setCancelable(false)
        DialogUtils.setWindowWidth350(dialog.window)

        val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
        val tvContent = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_content)
        val imgClose = root.findViewById<View>(R.id.img_dlg_close)
        val tvExperienceCash = root.findViewById<TextView>(R.id.tv_going_time)

        val tvCredit = root.findViewById<TextView>(R.id.tv_credit)

        val tvJuan = root.findViewById<TextView>(R.id.tv_juan)

        val tvSign = root.findViewById<AppTextView>(R.id.tvb_sign)

        val tvView = root.findViewById<AppTextView>(R.id.tvb_detail)

        LogUtil2.error(TAG, "showSignGiftBuySuccess")
        // The three amounts are written as given, so a null one shows an empty text view, while
        // title and content fall back to string resources.
        tvTitle.text = NumberUtils.orDefault(title, context.resources.getString(R.string.s25_329))
        tvContent.text = NumberUtils.orDefault(content, context.resources.getString(R.string.s25_330))
        tvExperienceCash.text = experienceCash
        tvCredit.text = signCredit
        tvJuan.text = juan
        imgClose.setOnClickListener { v: View ->
            onSignBuySuccessCloseClick(closeClick, dialog, v)
        }
        // canSign true shows both buttons, sign forwarding to signClick and detail to viewClick;
        // false relabels the sign button to s9_32, hides the detail button and forwards that one
        // button to signClick under the view event name.
        if (canSign) {
            tvSign.text = context.getString(R.string.s25_78)
            tvSign.setOnClickListener { v: View ->
                onPaySuccessSignClick(context, signClick, dialog, v)
            }
            tvView.setOnClickListener { v: View ->
                onPaySuccessViewClick(context, viewClick, dialog, v)
            }
        } else {
            tvSign.text = context.getString(R.string.s9_32)
            tvView.visibility = View.GONE
            tvSign.setOnClickListener{ v: View ->
                onPaySuccessDetailClick(context, signClick, dialog, v)
            }
        }

        dialog.show()
    }

    /**
     * Shows the credited amount with a "+" prefix and a formatted sign credit line, then closes
     * itself after 2000 ms through dismissDialogTwice. Cancelable is left at the default, so the
     * user may also close it first.
     */
    fun showSignInDialog(context: Activity, amount: String, credit: String) {
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val root = LayoutInflater.from(context).inflate(R.layout.dlg_sign_in, null)
        dialog.setContentView(root)

        dialog.setOwnerActivity(context)
        DialogUtils.setWindowWidth350(dialog.window)

        val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
        tvTitle.text = context.getString(R.string.s25_21)
        val tvReward = root.findViewById<TextView>(R.id.tv_reward)
        tvReward.setText("+" + CurrencyUtil.concatWithCurrentSymbol(amount))

        val tvContent = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_content)
        // The formatted credit string is treated as HTML on the next line, so markup produced
        // through s25_134 is rendered by SpanStyleTagHandler.
        val signCreditValue = CurrencyUtil.formatWithSymbolChoice(context, credit, R.string.s25_134,false)
        tvContent.text = Html.fromHtml(signCreditValue, null, SpanStyleTagHandler())

        dialog.show()
        val handler = Handler()
        handler.postDelayed({
            dismissDialogTwice(dialog)
        }, 2000)
    }

    /**
     * With isHeng the whole request goes to showSignDetailOpDialog and this method returns.
     * Otherwise it builds a DialogModule whose title and button label depend on the record's sign
     * status and date, and whose reward rows come from a view provider.
     */
    fun showSignRecordDialog(context: Context, isNight: Boolean, signRecordResult: SignRecordResult?, signRecordNewObj: SignRecordNew, detailModelList: List<SignDetailObj>, delClick: DialogClickListener, firstClick: DialogClickListener, isHeng: Boolean) {
        if (isHeng) {
            showSignDetailOpDialog(context, signRecordResult, signRecordNewObj, detailModelList, delClick, firstClick)
            return
        }
        // Title by signStatus: unsigned gives s40_146, signed gives s40_142, makeup gives s40_148,
        // and any other value keeps the s40_148 set as the default.
        var signTitle = context.getResources().getString(R.string.s40_148)
        AnalyticsUtils.logEvent2(context, "sign_list_view_reward_show")
        val flag = signRecordNewObj.signStatus
        // The view_reward_pop_sign_click event is logged here when an unsigned record is shown,
        // not on a click.
        if (flag == SignRecordNew.getUnsignedValue()) {
            AnalyticsUtils.logEvent2(context, "view_reward_pop_sign_click")
            signTitle = context.getResources().getString(R.string.s40_146)
        } else if (flag == SignRecordNew.getSignedValue()) {
            signTitle = context.getResources().getString(R.string.s40_142)
        } else if (flag == SignRecordNew.getMakeupValue()) {
            signTitle = context.getResources().getString(R.string.s40_148)
        }


        // The label switches from s25_27 to s25_78 only when all three hold. Example: the record's
        // date is today, its status is unsigned and signRecordResult is null; null is not equal to
        // getStatusFour(), so the label becomes s25_78. A record from yesterday keeps s25_27.
        var signText = context.getResources().getString(R.string.s25_27)
        val signRecordDate = DateUtils.formatDateValue(signRecordNewObj.date)
        // Both sides must come out of DateUtils in the same format for this equality to match.
        if (DateUtils.formatMillis(context, System.currentTimeMillis()) == signRecordDate //今日
            && flag != SignRecordNew.getSignedValue()                                 //未签到
            && signRecordResult?.signStatus != SignRecordResult.getStatusFour()) {
            signText = context.getResources().getString(R.string.s25_78)
        }

        // The background, close icon and title colour are picked from isNight, each having a light
        // and a night resource.
        val drawableRes = if (isHeng) {
            R.drawable.round_25282f_6dp
        } else {
            if (isNight) {
                com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f
            } else {
                com.netease.nim.uikit.R.drawable.white_round_6dp
            }
        }

        val drawable = if (isHeng) {
            R.drawable.icon_close_48_ffffff
        } else {
            R.drawable.icon_close_48_252c58_f2f4f7
        }

        val colorRes = if (isHeng) {
            R.color.color_D7DADF
        } else {
            if (isNight) {
                R.color.color_252C58_or_D7DADF
            } else {
                com.netease.nim.uikit.R.color.color_252C58
            }
        }

        // The close icon forwards to delClick and the single drawable button to firstClick;
        // back-press cancelling is disabled further down.
        val builder = DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundResource(drawableRes)
                .setTopIcon(context.getResources().getDrawable(R.drawable.sign_ic_calender))
                .setTopIconEnabled(true)
                .setTopIconSize(56, 24)
                .setCloseIcon(context.getResources().getDrawable(drawable), 0, 12, 12, 0, delClick)
                .addStyledText(signTitle, 18, ContextCompat.getColor(context, colorRes), 24, 0, 24, 16) { v ->
                    applyBoldTextOnSignRecord(v)
                }
                .addViewProvider(object : DialogViewProvider<View?> {
                    // The rows are built when DialogModule calls createView. An empty or null list
                    // hides the whole provider view with GONE instead of showing an empty
                    // container.
                    override fun createView(dialog: DialogInterface?): View {
                        val parent = LayoutInflater.from(context).inflate(R.layout.sign_get_many_rewards, null)
                        val featuresGroup = parent.findViewById<LinearLayout>(R.id.ll_get_many_content)
                        if (ListUtils.isNotEmpty(detailModelList)) {
                            parent.setVisibility(View.VISIBLE)
                            for (detailModel in detailModelList) {
                                val itemView = LayoutInflater.from(context).inflate(R.layout.sign_new_get_many_item_rewards, null, false)
                                val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
                                val title = itemView.findViewById<AppCompatTextView>(R.id.tv_item_rewards)
                                // In the non-isHeng path, rows keep the text colour from the item
                                // layout, unlike the title, which takes colorRes.
                                if (isHeng) {
                                    title.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
                                }
                                val layoutParams = icon.layoutParams
                                if (StringUtils2.isNotEmpty(detailModel.width) && StringUtils2.isNotEmpty(detailModel.height)) {
                                    layoutParams.width = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            detailModel.width.toFloat(), //这是dp
                                            context.getResources().getDisplayMetrics()).toInt()
                                    layoutParams.height = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            detailModel.height.toFloat(),   //这是dp
                                            context.getResources().getDisplayMetrics()).toInt()
                                    icon.setLayoutParams(layoutParams)
                                }
                                GlideLoader.getInstance().loadDefault(context, detailModel.icon, icon)
                                title.text = Html.fromHtml(detailModel.rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
                                featuresGroup.addView(itemView)
                            }
                        } else {
                            parent.setVisibility(View.GONE)
                        }
                        return parent
                    }
                }, 16, 0, 16, 0)
        // The button background is chosen from isNight, and firstClick is attached directly with
        // no event logged here.
        val module = builder.setDrawableButton(signText, 16, ContextCompat.getColor(context, R.color.white_90), ContextCompat.getDrawable(context,
                if (isNight) R.drawable.round_3d56ff_or_0d5de4_3dp else R.drawable.round_3d56ff_3dp_light),
                firstClick
        )
                .setCancelable(false)
                .create()
        DialogUtils.setWindowWidth350(module.window)
        module.show()
    }

    /**
     * Repeats the title and label rules of showSignRecordDialog with heng_ event names, so a
     * change to either rule has to be made in both places. The dialog is 320 dp wide, cannot be
     * cancelled by back press, and its close and sign buttons only forward to delClick and
     * firstClick, which must dismiss it.
     */
    fun showSignDetailOpDialog(context: Context, signRecordResult: SignRecordResult?, signRecordNewObj: SignRecordNew, detailModelList: List<SignDetailObj>, delClick: DialogClickListener, firstClick: DialogClickListener) {
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val root = LayoutInflater.from(context).inflate(R.layout.dlg_sign_detail_op, null)
        dialog.setContentView(root)
        if (context is Activity) {
            dialog.setOwnerActivity(context)
        }
        dialog.setCancelable(false)
        DialogUtils.setWindowWidth(dialog.window, R.dimen.margin_320dp)

        val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
        val featuresGroup = root.findViewById<LinearLayout>(R.id.ll_get_many_content)
        val imgClose = root.findViewById<View>(R.id.img_dlg_close)
        val tvbSign = root.findViewById<AppTextView>(R.id.tvb_sign)

        var signTitle = context.getResources().getString(R.string.s40_148)
        AnalyticsUtils.logEvent2(context, "heng_sign_list_view_reward_show")
        val flag = signRecordNewObj.signStatus
        if (flag == SignRecordNew.getUnsignedValue()) {
            AnalyticsUtils.logEvent2(context, "heng_view_reward_pop_sign_click")
            signTitle = context.getResources().getString(R.string.s40_146)
        } else if (flag == SignRecordNew.getSignedValue()) {
            signTitle = context.getResources().getString(R.string.s40_142)
        } else if (flag == SignRecordNew.getMakeupValue()) {
            signTitle = context.getResources().getString(R.string.s40_148)
        }

        var signText = context.getResources().getString(R.string.s25_27)
        val signRecordDate = DateUtils.formatDateValue(signRecordNewObj.date)
        if (DateUtils.formatMillis(context, System.currentTimeMillis()) == signRecordDate   //今天
            && flag != SignRecordNew.getSignedValue()                                 //未签到
            && signRecordResult?.signStatus != SignRecordResult.getStatusFour()) {
            signText = context.getResources().getString(R.string.s25_78)
        }

        tvTitle.text = signTitle
        tvbSign.text = signText
        // An empty or null list hides the reward group; otherwise each row gets the fixed colour
        // color_D7DADF.
        if (ListUtils.isNotEmpty(detailModelList)) {
            featuresGroup.visibility = View.VISIBLE
            for (detailModel in detailModelList) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.sign_new_get_many_item_rewards, null, false)
                val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
                val title = itemView.findViewById<AppCompatTextView>(R.id.tv_item_rewards)
                title.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
                val layoutParams = icon.layoutParams
                if (StringUtils2.isNotEmpty(detailModel.width) && StringUtils2.isNotEmpty(detailModel.height)) {
                    layoutParams.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            detailModel.width.toFloat(), //这是dp
                            context.getResources().getDisplayMetrics()).toInt()
                    layoutParams.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            detailModel.height.toFloat(),   //这是dp
                            context.getResources().getDisplayMetrics()).toInt()
                    icon.setLayoutParams(layoutParams)
                }
                GlideLoader.getInstance().loadDefault(context, detailModel.icon, icon)
                title.text = Html.fromHtml(detailModel.rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
                featuresGroup.addView(itemView)
            }
        } else {
            featuresGroup.visibility = View.GONE
        }

        imgClose.setOnClickListener { v: View ->
            onSignDetailDelClick(delClick, dialog, v)
        }

        tvbSign.setOnClickListener { v: View ->
            onSignDetailFirstClick(firstClick, dialog, v)
        }

        dialog.show()
    }

    /**
     * Rows from itemReward are appended to layout_reward without clearing it first, and a null
     * list adds none. The first button dismisses and hands off to onSignPopBuyClick, the second
     * dismisses, logs and calls secondClick, and close dismisses and calls delClick.
     */
    fun showSignGuideBuyDialog(context: Activity, signPopObj: SignPopUp, itemReward: List<SignDetailObj>?, delClick: DialogClickListener, firstClick: DialogClickListener, secondClick: DialogClickListener, isHeng: Boolean) {
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_buy_show")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_success_pop_buy_show")
        }
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val root = if (isHeng) {
            LayoutInflater.from(context).inflate(R.layout.dlg_sign_in_guide_buy_op, null)
        } else {
            LayoutInflater.from(context).inflate(R.layout.dlg_sign_in_guide_buy, null)
        }
        dialog.setContentView(root)

        dialog.setOwnerActivity(context)
        DialogUtils.setWindowWidth350(dialog.window)

        val tvTitle = root.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
        val tvBottomContent = root.findViewById<TextView>(R.id.tv_bottom_content)
        val vMiddleDivider = root.findViewById<View>(R.id.v_middle_divider)
        val layoutReward = root.findViewById<LinearLayout>(R.id.layout_reward)

        val tvSign = root.findViewById<TextView>(R.id.tv_sign)
        val tvSecond = root.findViewById<TextView>(R.id.tv_second)
        val tvTipContent = root.findViewById<TextView>(R.id.tv_tip_content)
        val imgClose = root.findViewById<ImageView>(R.id.img_dlg_close)
        itemReward?.let {
            for (detailModel in it) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.sign_new_get_many_item_rewards, null, false)
                val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
                val title = itemView.findViewById<AppCompatTextView>(R.id.tv_item_rewards)
                if (isHeng) {
                    title.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
                }
                val layoutParams = icon.layoutParams
                if (StringUtils2.isNotEmpty(detailModel.width) && StringUtils2.isNotEmpty(detailModel.height)) {
                    layoutParams.width = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            detailModel.width.toFloat(), //这是dp
                            context.getResources().getDisplayMetrics()).toInt()
                    layoutParams.height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            detailModel.height.toFloat(),   //这是dp
                            context.getResources().getDisplayMetrics()).toInt()
                    icon.setLayoutParams(layoutParams)
                }
                GlideLoader.getInstance().loadDefault(context, detailModel.icon, icon)
                title.text = Html.fromHtml(detailModel.rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
                layoutReward.addView(itemView)
            }
        }
        tvTitle.text = signPopObj.title
        // An empty middleText hides both the divider and the bottom text, so neither leaves a gap
        // in the layout.
        if (!StringUtils2.isNotEmpty(signPopObj.middleText)) {
            vMiddleDivider.visibility = View.GONE
            tvBottomContent.visibility = View.GONE
        } else {
            tvBottomContent.text = signPopObj.middleText
        }
        val buttonList = signPopObj.buttonList
        // Labels are set only when buttonList has exactly two entries; any other size, or null,
        // leaves the tip, the first label and the second label as inflated. Entries may be null,
        // giving a null text.
        if (buttonList != null && buttonList.size == 2) {
            val tvFirstContent = buttonList[0]
            val tvSecondContent = buttonList[1]
            tvTipContent.text = tvFirstContent?.bubblingText
            tvSign.text = tvFirstContent?.buttonText
            tvSecond.text = tvSecondContent?.buttonText
        }

        // Navigation to the gift detail happens inside onSignPopBuyClick, after firstClick has
        // run.
        tvSign.setOnClickListener { view ->
            onSignPopBuyClick(dialog, isHeng, context, firstClick, signPopObj, view)
        }
        // ClickTracker records the click before dismissal, and secondClick receives a dialog that
        // is already dismissed.
        tvSecond.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                dialog.dismiss()
                if (isHeng) {
                    AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_view_click")
                } else {
                    AnalyticsUtils.logEvent2(context, "sign_success_pop_view_click")
                }
                secondClick.onClick(dialog, v)
            }
        })
        imgClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                dialog.dismiss()
                delClick.onClick(dialog, v)
            }
        })

        dialog.show()
    }

    /**
     * The first entry of buttonList, when there is one, decides both the show events and the
     * button label; an empty or null list gives a null firstButton, the none-show events and an
     * empty label. The popup cannot be cancelled by back press, and its close icon forwards to
     * delClick.
     */
    fun showSignSuccessDialog(context: Context, isNight: Boolean, signPopObj: SignPopUp, detailModelList: List<SignDetailObj>, delClick: DialogClickListener, firstClick: DialogClickListener, isHeng: Boolean) {
        val firstButton = if (ListUtils.isNotEmpty(signPopObj.buttonList)) {
            signPopObj.buttonList!![0]
        } else {
            null
        }
        // Only a buttonType equal to "6" logs the task and know show events; every other value, or
        // no button, logs the none-show event.
        if (firstButton?.buttonType == "6") {
            if (isHeng) {
                AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_tast_show")
                AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_know_show")
            } else {
                AnalyticsUtils.logEvent2(context, "sign_success_pop_tast_show")
                AnalyticsUtils.logEvent2(context, "sign_success_pop_know_show")
            }
        } else {
            if (isHeng) {
                AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_none_show")
            } else {
                AnalyticsUtils.logEvent2(context, "sign_success_pop_none_show")
            }
        }

        val drawableRes = if (isHeng) {
            R.drawable.round_25282f_6dp
        } else {
            if (isNight) {
                com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f
            } else {
                com.netease.nim.uikit.R.drawable.white_round_6dp
            }
        }

        val drawable = if (isHeng) {
            R.drawable.icon_close_48_ffffff
        } else {
            R.drawable.icon_close_48_252c58_f2f4f7
        }

        val colorRes = if (isHeng) {
            R.color.color_D7DADF
        } else {
            if (isNight) {
                R.color.color_252C58_or_D7DADF
            } else {
                com.netease.nim.uikit.R.color.color_252C58
            }
        }

        val builder = DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                .setBackgroundResource(drawableRes)
                .setTopIcon(context.getResources().getDrawable(R.drawable.sign_ic_calender))
                .setTopIconEnabled(true)
                .setTopIconSize(56, 24)
                .setCloseIcon(context.getResources().getDrawable(drawable), 0, 12, 12, 0, delClick)
                .addStyledText(signPopObj.title, 18, ContextCompat.getColor(context, colorRes), 24, 0, 24, 16) { v ->
                    applyBoldTextOnSignSuccess(v)
                }
                .addViewProvider(object : DialogViewProvider<View?> {
                    override fun createView(dialog: DialogInterface?): View {
                        val parent: View = LayoutInflater.from(context).inflate(R.layout.sign_get_many_rewards, null)
                        val featuresGroup = parent.findViewById<LinearLayout>(R.id.ll_get_many_content)
                        if (ListUtils.isNotEmpty(detailModelList)) {
                            parent.setVisibility(View.VISIBLE)
                            for (detailModel in detailModelList) {
                                val itemView = LayoutInflater.from(context).inflate(R.layout.sign_new_get_many_item_rewards, null, false)
                                val icon = itemView.findViewById<ImageView>(R.id.iv_icon)
                                val title = itemView.findViewById<AppCompatTextView>(R.id.tv_item_rewards)
                                // Here every row takes colorRes, so rows always match the title
                                // colour.
                                title.setTextColor(ContextCompat.getColor(context, colorRes))
                                val layoutParams = icon.layoutParams
                                if (StringUtils2.isNotEmpty(detailModel.width) && StringUtils2.isNotEmpty(detailModel.height)) {
                                    layoutParams.width = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            detailModel.width.toFloat(), //这是dp
                                            context.getResources().getDisplayMetrics()).toInt()
                                    layoutParams.height = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            detailModel.height.toFloat(),   //这是dp
                                            context.getResources().getDisplayMetrics()).toInt()
                                    icon.setLayoutParams(layoutParams)
                                }
                                GlideLoader.getInstance().loadDefault(context, detailModel.icon, icon)
                                title.text = Html.fromHtml(detailModel.rewardText.replace("span", "myspan"), null, SpanStyleTagHandler())
                                featuresGroup.addView(itemView)
                            }
                        } else {
                            parent.setVisibility(View.GONE)
                        }
                        return parent
                    }
                }, 16, 0, 16, 0)
        // The button label falls back to "" when there is no first button; the click logs the know
        // event and then forwards to firstClick.
        val module = builder.setDrawableButton(firstButton?.buttonText ?: "", 16, ContextCompat.getColor(context, R.color.white_90), ContextCompat.getDrawable(context,
                if (isNight) R.drawable.round_3d56ff_or_0d5de4_3dp else R.drawable.round_3d56ff_3dp_light)
        ) { dialog: DialogInterface?, view: View? ->
            if (isHeng) {
                AnalyticsUtils.logEvent2(context, "heng_view_reward_pop_know_click")
            } else {
                AnalyticsUtils.logEvent2(context, "view_reward_pop_know_click")
            }
            firstClick.onClick(dialog, view)
        }
                .setCancelable(false)
                .create()
        DialogUtils.setWindowWidth350(module.window)
        module.show()
    }

    /**
     * One layout serves both flavours; with isHeng the backgrounds, close icon and text colours
     * are recoloured in code. The first button and the close icon go through private handlers that
     * dismiss, log and forward, and the second button does the same inline.
     */
    fun showSignRemindTradeDialog(context: Activity, signPopObj: SignPopUp, delClick: DialogClickListener, firstClick: DialogClickListener, secondClick: DialogClickListener, isHeng: Boolean) {
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_remind_task_pop_show")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_remind_task_pop_show")
        }
        val dialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dlg_sign_in_guide_trade, null)
        dialog.setContentView(view)
        dialog.setOwnerActivity(context)
        DialogUtils.setWindowWidth350(dialog.window)


        val tvTitle = view.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_title)
        val tvContent = view.findViewById<TextView>(com.netease.nim.uikit.R.id.tv_content)
        val tv_first = view.findViewById<TextView>(R.id.tv_first)
        val tvSecond = view.findViewById<TextView>(R.id.tv_second)
        val img_dlg_close = view.findViewById<ImageView>(R.id.img_dlg_close)

        if (isHeng) {
            val rlSignTrade = view.findViewById<RelativeLayout>(R.id.rl_sign_trade)
            // Each background is the same rounded drawable tinted with a colour resource, so only
            // the tint differs between the container and the buttons.
            rlSignTrade.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_25282F))
            img_dlg_close.setImageResource(R.drawable.icon_close_48_9498a3)
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_D7DADF))
            tv_first.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_0D5DE4))
            tvSecond.setBackground(ImageUtils.tintDrawableResWithColorRes(context, com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_0D5DE4))
        }

        tvTitle.text = signPopObj.title
        tvContent.text = signPopObj.middleText
        // A null buttonList leaves both labels and the second button's visibility as inflated.
        if (signPopObj.buttonList == null)
        else if (signPopObj.buttonList!!.size == 2) {
            val tvFirstContent = signPopObj.buttonList!![0]
            val tvSecondContent = signPopObj.buttonList!![1]
            tv_first.text = tvFirstContent?.buttonText
            tvSecond.text = tvSecondContent?.buttonText
            tvSecond.visibility = View.VISIBLE
        } else {
            signPopObj.buttonList!!.getOrNull(0)
            tvSecond.visibility = View.GONE
        }
        tv_first.setOnClickListener { view: View ->
            onRemindQuickClick(dialog, isHeng, context, firstClick, tv_first, view)
        }
        tvSecond.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                dialog.dismiss()
                if (isHeng) {
                    AnalyticsUtils.logEvent2(context, "heng_sign_remind_task_pop_firm_click")
                } else {
                    AnalyticsUtils.logEvent2(context, "sign_remind_task_pop_firm_click")
                }
                // The listener is attached to tvSecond, so tvSecond is the clicked view passed on
                // here.
                secondClick.onClick(dialog, tvSecond)
            }
        })
        img_dlg_close.setOnClickListener { view ->
            onRemindCloseClick(dialog, isHeng, context, delClick, img_dlg_close, view)
        }
        dialog.show()
    }

    /**
     * Wraps the credit in a single RewardInfo, so showSignDetainDialog takes its single-reward
     * path. firstClick becomes the sign listener and secondClick the back listener. The amount is
     * formatted by DecimalUtils and then placed into s38_526 by CurrencyUtil.
     */
    fun showSignCreditRewardDialog(context: Activity, title: String, credit: Double, closeEvent: String?, signText: String?, closeClick: View.OnClickListener, firstClick: View.OnClickListener, secondClick: View.OnClickListener, isNewHeng: Boolean) {
        val reward = RewardInfo(R.drawable.icon_task_credit, CurrencyUtil.formatWithSymbolChoice(context, DecimalUtils.formatAmountFromDouble(credit), R.string.s38_526,false))
        val list = ArrayList<RewardInfo>()
        list.add(reward)
        showSignDetainDialog(context, title, list, closeEvent, signText, closeClick, firstClick, secondClick, isNewHeng)
    }

    /**
     * Same as showSignCreditRewardDialog with isNewHeng fixed to false, so the older
     * dlg_sign_detain layout is used.
     */
    fun showSignCreditRewardDialogDefault(context: Activity, title: String, credit: Double, closeEvent: String?, signText: String?, closeClick: View.OnClickListener, firstClick: View.OnClickListener, secondClick: View.OnClickListener) {
        showSignCreditRewardDialog(context, title, credit, closeEvent, signText, closeClick, firstClick, secondClick, false)
    }

    /**
     * Dismisses before opening the cash-in screen with the source "main_task_deposit", then logs
     * the click; the non-heng version below differs only in its event name.
     */
    private fun onHengUndepositDepositClick(context: Context, dialog: DialogInterface, view: View) {
        dialog.dismiss()
        CashInAct.launchCashIn(context, "main_task_deposit")
        AnalyticsUtils.logEvent2(context, "heng_undeposit_pop_deposit_click")
    }

    private fun onHengUndepositWaitClick(context: Context, dialog: DialogInterface, view: View) {
        dialog.dismiss()
        AnalyticsUtils.logEvent2(context, "heng_undeposit_pop_wait_click")
    }

    /**
     * The close actions of both undeposit variants only dismiss and log no event.
     */
    private fun onUndepositDismiss(dialog: DialogInterface, view: View) {
        dialog.dismiss()
    }

    private fun onTaskUndepositDismiss(dialog: DialogInterface, view: View) {
        dialog.dismiss()
    }

    private fun onUndepositDepositClick(context: Context, dialog: DialogInterface, view: View) {
        dialog.dismiss()
        CashInAct.launchCashIn(context, "main_task_deposit")
        AnalyticsUtils.logEvent2(context, "undeposit_pop_deposit_click")
    }

    private fun onUndepositWaitClick(context: Context, dialog: DialogInterface, view: View) {
        dialog.dismiss()
        AnalyticsUtils.logEvent2(context, "undeposit_pop_wait_click")
    }

    private fun onSignButtonClick(dialog: Dialog, signClick: OnClickListener?, v: View) {
        dialog.dismiss()
        signClick?.onClick(v)
    }

    private fun onBackButtonClick(dialog: Dialog, backClick: OnClickListener?, v: View) {
        dialog.dismiss()
        backClick?.onClick(v)
    }

    /**
     * closeEvent is logged only when it is non-null, and always before dismissal and before
     * closeClick runs.
     */
    private fun onCloseButtonClick(closeEvent: String?, dialog: Dialog, closeClick: OnClickListener?, activity: Activity, v: View) {
        if (closeEvent != null) {
            AnalyticsUtils.logEvent2(activity, closeEvent)
        }
        dialog.dismiss()
        closeClick?.onClick(v)
    }

    private fun onConfirmSignClick(dialog: Dialog, signClick: OnClickListener?, v: View) {
        dialog.dismiss()
        signClick?.onClick(v)
    }

    private fun onBackConfirmClick(dialog: Dialog, backClick: OnClickListener?, v: View) {
        dialog.dismiss()
        backClick?.onClick(v)
    }

    /**
     * Same steps as onCloseButtonClick, but used by the rewards detain dialog.
     */
    private fun onCloseConfirmClick(closeEvent: String?, dialog: Dialog, closeClick: OnClickListener?, activity: Activity, v: View) {
        if (closeEvent != null) {
            AnalyticsUtils.logEvent2(activity, closeEvent)
        }
        dialog.dismiss()
        closeClick?.onClick(v)
    }

    /**
     * The pay-success handlers leave the dialog open and pass it to the listener, which has to
     * dismiss it.
     */
    private fun onPaySuccessSignClick(context: Context, signClick: DialogClickListener?, dialog: Dialog, v: View) {
        AnalyticsUtils.logEvent2(context, "heng_sign_pay_succuss_pop_sign_click")
        signClick?.onClick(dialog, v)
    }

    private fun onPaySuccessViewClick(context: Context, viewClick: DialogClickListener?, dialog: Dialog, v: View) {
        AnalyticsUtils.logEvent2(context, "heng_sign_pay_succuss_pop_view_click")
        viewClick?.onClick(dialog, v)
    }

    /**
     * Logs the same event name as onPaySuccessViewClick; at its only call site the listener passed
     * in is signClick.
     */
    private fun onPaySuccessDetailClick(context:Context,closeClick: DialogClickListener?,dialog:Dialog,v:View){
        AnalyticsUtils.logEvent2(context,"heng_sign_pay_succuss_pop_view_click")
        closeClick?.onClick(dialog,v)
    }



    /**
     * Order: dismiss, log, call firstClick, then open the gift detail with giftPackageId in the
     * bundle. When isReward is "1" and CreditIntroHelper reports no credit received yet, a
     * per-user flag is stored first, for example under "key_task_credit_first_tips1001" for user
     * id 1001.
     */
    private fun onSignPopBuyClick(dialog: Dialog, isHeng: Boolean, context: Activity, firstClick: DialogClickListener, signPopObj: SignPopUp, view: View) {
        dialog.dismiss()
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_success_pop_buy_click")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_success_pop_buy_click")
        }
        firstClick.onClick(dialog, view)
        val bundle = Bundle()
        bundle.putString("giftPackageId", signPopObj.giftPackageId)
        if (signPopObj.isReward == "1" && !CreditIntroHelper.hasReceivedCredit()) {
            AppPrefs.put("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(), true)
        }
        // Only an isHeng call from an OptionTradeMainAct shows GiftDetailFragment; every other
        // case starts SignInGiftRewardDetailActivity. The cast relies on OptionTradeMainAct being
        // a BaseActivity.
        if (isHeng && context is OptionTradeMainAct) {
            GiftDetailFragment.show(context as BaseActivity, bundle)
        } else {
            SignInGiftRewardDetailActivity.start(context, bundle)
        }
    }

    /**
     * tvFirst is the view the listener is attached to, so it is the same view as the clicked one.
     */
    private fun onRemindQuickClick(dialog: Dialog, isHeng: Boolean, context: Activity, firstClick: DialogClickListener, tvFirst: TextView, view: View) {
        dialog.dismiss()
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_remind_task_pop_quick_click")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_remind_task_pop_quick_click")
        }
        firstClick.onClick(dialog, tvFirst)
    }

    private fun onRemindCloseClick(dialog: Dialog, isHeng: Boolean, context: Activity, delClick: DialogClickListener, imgClose: ImageView, view: View) {
        dialog.dismiss()
        if (isHeng) {
            AnalyticsUtils.logEvent2(context, "heng_sign_remind_task_pop_close_click")
        } else {
            AnalyticsUtils.logEvent2(context, "sign_remind_task_pop_close_click")
        }
        delClick.onClick(dialog, imgClose)
    }

    /**
     * A null text view is skipped; a null typeface with Typeface.BOLD makes Android use the
     * default family in bold.
     */
    private fun applyBoldTextOnBuyPop(textView: DialogModule.WTextView?) = textView?.let {
        it.setTypeface(null, Typeface.BOLD)
    }

    private fun applyBoldTextOnBuyGuide(textView: DialogModule.WTextView?) = textView?.let {
        it.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Forwards without dismissing; with a null closeClick the close icon does nothing.
     */
    private fun onSignBuySuccessCloseClick(closeClick: DialogClickListener?, dialog: Dialog, view: View) {
        closeClick?.onClick(dialog, view)
    }

    /**
     * Unlike the two helpers above, this one takes a non-null view, and the body is the same bold
     * setting.
     */
    private fun applyBoldTextOnSignRecord(textView: DialogModule.WTextView) = textView.let {
        it.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Both detail-dialog handlers forward without dismissing, so delClick and firstClick own
     * dismissal.
     */
    private fun onSignDetailDelClick(delClick: DialogClickListener, dialog: Dialog, view: View) {
        delClick.onClick(dialog, view)
    }

    private fun onSignDetailFirstClick(firstClick: DialogClickListener, dialog: Dialog, view: View) {
        firstClick.onClick(dialog, view)
    }

    private fun applyBoldTextOnSignSuccess(textView: DialogModule.WTextView) = textView.let {
        it.setTypeface(null, Typeface.BOLD)
    }

    // Dismisses once while the owner activity is alive, then dismisses again unless the owner is destroyed.
    private fun dismissDialogTwice(dialog: Dialog) {
        // Cases: owner alive, so both calls run and the second finds the dialog already dismissed;
        // owner finishing but not destroyed, so only the second call runs; owner destroyed, so
        // neither runs.
        if (dialog.isShowing) {
            val activity = dialog.ownerActivity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                dialog.dismiss()
            }
            if (activity == null || !activity.isDestroyed) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Dismisses only when an owner is set and is neither finishing nor destroyed, so a dialog
     * without an owner is never closed by this timer.
     */
    private fun dismissIfShowing(dialog: Dialog) {
        if (dialog.isShowing) {
            val activity = dialog.ownerActivity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                dialog.dismiss()
            }
        }
    }

}
