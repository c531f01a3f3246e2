/*
 * A non-cancelable dialog shows an HTML-formatted message, a close icon and a submit button. The
 * close icon logs an analytics event and dismisses the dialog. The submit button logs an event,
 * opens the authorization activity and then dismisses the dialog. The isLandscape flag comes in
 * through the constructor, survives recreation through the saved state, and decides both the
 * window size set in onStart and the wider margins around the submit button. Any configuration
 * change dismisses the dialog.
 */
package com.brilaria.xtrendlite.moudle.trade.idauth

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.WindowUtils

/**
 * isLandscape is a var so onCreate can overwrite it with the saved value. The no-argument
 * constructor, used when the framework recreates the fragment, starts it at false until that
 * restore runs.
 */
class VerifyOwnershipDialog(var isLandscape: Boolean) : DialogFragment() {
    constructor() : this(false)

    var dialogContext: Context? = null
    var rootView: View? = null
    var messageView: TextView? = null
    var closeIcon: ImageView? = null
    var submitButton: AppButton? = null

    val simpleName: String = javaClass.getSimpleName()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog is dismissed on any configuration change, such as rotation, rather than
        // resized. The window size chosen in setupWindow therefore never has to be recomputed for
        // a new orientation.
        this.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored only on recreation, so on first creation the constructor value
        // stands. If the key is absent, the current value is passed as the default and kept.
        if (savedInstanceState != null) {
            isLandscape = savedInstanceState.getBoolean(KEY_IS_LANDSCAPE, isLandscape)
        }
        setStyle(STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_LANDSCAPE, isLandscape)
    }

    private companion object {
        const val KEY_IS_LANDSCAPE = "is_landscape"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment's default onCreateView yields no view unless a content layout was given,
        // so the layout is inflated here. attachToRoot is false because the dialog attaches the
        // view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_auth_id_layout, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, which setupWindow relies on.
        setupWindow()
        if (isLandscape) {
            val dialog = getDialog()
            if (dialog != null) {
                val window = dialog.getWindow()
                if (window != null) {
                    WindowUtils.setStatusBarTransparent(window)
                    WindowUtils.setNavigationBarTransparent(window)
                    WindowUtils.setFullScreen(window)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view!!, savedInstanceState)
        val dialog = getDialog()
        // The context is null when there is no dialog. In that case the submit click does nothing
        // at all, not even logging.
        this.dialogContext = dialog?.getContext()
        this.messageView = view.findViewById<TextView?>(R.id.tv_auth_msg)
        this.closeIcon = view.findViewById<ImageView?>(R.id.iv_auth_cancel)
        this.submitButton = view.findViewById<AppButton?>(R.id.btn_submit)


        if (messageView != null) {
            val authContent = this.dialogContext?.resources?.getString(R.string.s32_386)
            messageView!!.setText(Html.fromHtml(authContent))
        }

        closeIcon?.setOnClickListener {
            AnalyticsTracker.logEvent2(
                closeIcon?.getContext(),
                "exit_dialog_verify_ownership"
            )
            dismissAllowingStateLoss()
        }

        submitButton?.setOnClickListener {
            dialogContext?.let { context ->
                AnalyticsTracker.logEvent2(
                    submitButton?.getContext(),
                    "update_dialog_verify_ownership"
                )
                // The activity is started before the dialog is dismissed, while the dialog's
                // context is still in use.
                AuthPayPalActivity.start(context)
                dismissAllowingStateLoss()
            }
        }

        // The margins are changed on the existing params before the first layout pass, so they
        // take effect without a relayout. If the button's parent is not a LinearLayout, the cast
        // gives null and nothing changes.
        if (this.isLandscape) {
            val layoutParams = submitButton?.getLayoutParams() as? LinearLayout.LayoutParams
            layoutParams?.rightMargin = resources.getDimensionPixelOffset(R.dimen.margin_72dp)
            layoutParams?.leftMargin = resources.getDimensionPixelOffset(R.dimen.margin_72dp)
            layoutParams?.topMargin = resources.getDimensionPixelOffset(R.dimen.margin_18dp)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setupWindow() {
        // Both the dialog and its window must be non-null here, or this line throws.
        val window = getDialog()!!.getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        if (this.isLandscape) {
            DialogUtils.setWindowSize(window, R.dimen.margin_850dp,false)
        } else {
            DialogUtils.setWindowWidth350(window)
        }
        window.setGravity(Gravity.CENTER)
        // Back presses and outside taps are ignored, so only the two buttons or a configuration
        // change close the dialog.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commit()
    }

    val isShowing: Boolean
        get() {
            // Reports false before the dialog is created or after it is gone.
            return this.getDialog()?.isShowing ?: false
        }
}
