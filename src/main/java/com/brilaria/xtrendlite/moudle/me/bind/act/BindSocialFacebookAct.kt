/*
 * Lets the user submit a Facebook account to bind and offers links to the Twitter and Instagram
 * binding screens, passing along the reward amount it received in its launch extras. onCreate
 * inflates the layout, then initView wires the input, buttons and keyboard scrolling, and
 * observeViewModel listens for the bind result. Typing into the code field toggles the submit
 * button's enabled state and tint. Submitting hands the text to MeViewModel, and the result comes
 * back asynchronously through socialAccountResult, which shows a success dialog or an error toast.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.binding.ActBindSocialBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.me.util.SubmitSuccessDialog
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.textfilter.ByteLengthInputFilter

class BindSocialFacebookAct : BaseActivity(), View.OnClickListener {

    companion object {
        private val TAG = BindSocialFacebookAct::class.java.simpleName

        //1.facebook 2.twitter 3.instagram
        const val TYPE_FACEBOOK = 1
        const val TYPE_TWITTER = 2
        const val TYPE_INSTAGRAM = 3
        /**
         * The bundle is copied into the intent extras as is, so callers must put
         * "socialAccountRewardAmount" in it for initView to read.
         */
        fun start(activity: Context, bundle: Bundle) {
            val intent = Intent(activity, BindSocialFacebookAct::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActBindSocialBinding
    val viewModel by lazy { ViewModelProviders.of(this).get(MeViewModel::class.java) }
    /**
     * The "1" default never reaches the UI, because initView overwrites it with the extra, which
     * is null when the key is missing.
     */
    var rewardAmount: String? = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActBindSocialBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding.root, true)
        setTitleText(getString(R.string.s13_267))
        initView()
        observeViewModel()
    }

    fun initView() {
        rewardAmount = intent.getStringExtra("socialAccountRewardAmount")
        binding.tvSubmitTips.text = getString(
            R.string.s13_264,
            AppSettings.getInstance().currencySymbol,
            rewardAmount
        )
        binding.ivPhoneClear.setOnClickListener(this)
        // Posted so that the button's background drawable gets its initial disabled tint after
        // layout, matching the empty field.
        binding.btnSubmit.post {
            DrawableUtils.tintDrawableWithColorRes(
                this,
                binding.btnSubmit.background,
                R.color.color_333D56FF
            )
        }
        // Replaces any existing filters with a single ByteLengthInputFilter given the limit 50.
        binding.edCode.filters = arrayOf(ByteLengthInputFilter(this, 50))
        binding.edCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int, before: Int, count: Int
            ) {
                // A length check alone drives the state: for example, deleting the last character
                // gives length 0, which disables submit, hides the clear icon and restores the
                // disabled tint.
                if ((s?.length ?: 0) > 0) {
                    binding.btnSubmit.isEnabled = true
                    binding.btnSubmit.post {
                        run {
                            tintSubmitButtonEnabled(this@BindSocialFacebookAct)
                        }
                    }
                    binding.ivPhoneClear.visibility = View.VISIBLE
                } else {
                    binding.ivPhoneClear.visibility = View.GONE
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.post { run { tintSubmitButtonDisabled(this@BindSocialFacebookAct) } }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.llInstagram.setOnClickListener(this)
        binding.llTwitter.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)

        //监听编辑状态
        KeyboardUtils.addSoftInputListener(window) { _ ->
            val isVisible = KeyboardUtils.isKeyboardVisible(this@BindSocialFacebookAct)
            // When the soft keyboard is visible, the form scrolls down by margin_75dp; when it is
            // hidden, the form scrolls back to the top.
            val scrollY = resources.getDimensionPixelOffset(R.dimen.margin_75dp)
            binding.scrollView.post {
                if (isVisible) {
                    binding.scrollView.smoothScrollBy(0, scrollY)
                } else {
                    binding.scrollView.smoothScrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Each branch returns after handling one view id, so a single click triggers at most one
     * action.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        if (v.id == R.id.iv_phone_clear) {
            binding.edCode.setText(null)
            return
        }
        // Twitter and Instagram share BindSocialAccountAct and are told apart only by the
        // "socialAccountType" int, with the current reward amount forwarded unchanged.
        if (v.id == R.id.ll_twitter) {
            val bundle = Bundle()
            bundle.putString("socialAccountRewardAmount", rewardAmount)
            bundle.putInt("socialAccountType", TYPE_TWITTER)
            BindSocialAccountAct.start(this, bundle)
            return
        }
        if (v.id == R.id.ll_instagram) {
            val bundle = Bundle()
            bundle.putString("socialAccountRewardAmount", rewardAmount)
            bundle.putInt("socialAccountType", TYPE_INSTAGRAM)
            BindSocialAccountAct.start(this, bundle)
            return
        }
        if (v.id == R.id.btn_submit) {
            // The raw field text is sent without trimming, and no reply is read here because the
            // outcome arrives through observeViewModel.
            viewModel.bindSocialAccount(
                BindSocialFacebookAct.TYPE_FACEBOOK,
                binding.edCode.text.toString()
            )
            AnalyticsTracker.logEvent2(this, "submit_facebook_social_media_account")
            return
        }
    }

    /**
     * This and tintSubmitButtonEnabled differ only in the color resource applied to the same
     * background drawable.
     */
    private fun tintSubmitButtonDisabled(activity: BindSocialFacebookAct) {
        DrawableUtils.tintDrawableWithColorRes(
            activity.binding.btnSubmit.context,
            activity.binding.btnSubmit.background,
            R.color.color_333D56FF
        )
    }

    private fun tintSubmitButtonEnabled(activity: BindSocialFacebookAct) {
        DrawableUtils.tintDrawableWithColorRes(
            activity.binding.btnSubmit.context,
            activity.binding.btnSubmit.background,
            R.color.color_3D56FF
        )
    }

    fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the screen is active.
        viewModel.socialAccountResult.observe(this) { it: HttpResponse<String> ->
            if (it.isSuccess) {
                // This reuses the same formatted string shown as the submit tip, built from the
                // currency symbol and rewardAmount.
                val message = resources.getString(
                    R.string.s13_264,
                    AppSettings.getInstance().currencySymbol,
                    rewardAmount
                )

                // The callback closes this screen and returns false to SubmitSuccessDialog.
                SubmitSuccessDialog.showSubmitSuccess(
                    this@BindSocialFacebookAct,
                    message
                ) { finish();false }
            } else {
                // On failure the screen stays open with the input kept, so the user can edit and
                // submit again.
                showToast(it.errorInfo)
            }
        }
    }
}
