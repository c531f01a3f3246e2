/*
 * Collects a social account handle for Twitter (type 2) or Instagram (type 3) and submits it for
 * binding. start() forwards a Bundle, and initView reads its "socialAccountType" and
 * "socialAccountRewardAmount" extras to choose the icon, tip and hint and to fill in the reward
 * text. A TextWatcher enables and brightens the submit button only while the field is non-empty.
 * onClick sends the text through MeViewModel.bindSocialAccount and logs an analytics event.
 * observeBindResult listens on socialAccountResult: success opens SubmitSuccessDialog with a
 * RedirectCallback, and failure shows the error as a toast.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.binding.BindTwitterBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.me.util.SubmitSuccessDialog
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.textfilter.ByteLengthInputFilter

/**
 * 绑定社交账号 Twitter Instagram
 */
class BindSocialAccountAct : BaseActivity(), View.OnClickListener {
    private lateinit var binding: BindTwitterBinding
    /**
     * Created on first access, which happens in observeBindResult during onCreate;
     * ViewModelProviders.of(this) scopes it to this activity.
     */
    val viewModel: MeViewModel by lazy {
        ViewModelProviders.of(this).get(MeViewModel::class.java)
    }
    /**
     * A value other than 2 or 3 leaves the layout's default icon and texts, and in onClick any
     * value other than 2 logs the Instagram event.
     */
    var socialAccountType = 0 //社交账号类型 2-twitter 3-instagram
    /**
     * The default "1" is replaced in initView by the extra, which is null when the Bundle does not
     * carry that key.
     */
    var rewardAmount :String? = "1"

    companion object {
        private const val TAG23 = "BindSocialAccountAct"


        /**
         * The Bundle should hold "socialAccountType" (Int) and "socialAccountRewardAmount"
         * (String), because initView reads only these keys.
         */
        fun start(context: Context, bundle: Bundle){
            val intent = Intent(context, BindSocialAccountAct::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindTwitterBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding.root,true)
        setTitleText(getString(R.string.s13_267))
        setGobackIcon(ContextCompat.getDrawable(this, R.drawable.dlg_new_black_close))
        initView()

        observeBindResult()
    }

    private fun initView() {
        rewardAmount = intent.getStringExtra("socialAccountRewardAmount")
        socialAccountType = intent.getIntExtra("socialAccountType", 0)

        if(socialAccountType == 2){
            //twitter
            binding.ivSocialIcon.setImageResource(R.drawable.social_ic_twitter)
            binding.labelSocialTips.text = getString(R.string.s13_276)
            binding.edCode.hint = getString(R.string.s13_277)
        }else if(socialAccountType == 3){
            //ins
            binding.ivSocialIcon.setImageResource(R.drawable.social_ic_instagram)
            binding.labelSocialTips.text = getString(R.string.s13_274)
            binding.edCode.hint = getString(R.string.s13_275)
        }
        // The string takes the currency symbol and the reward amount as format arguments; the
        // success dialog reuses the same string and arguments.
        binding.tvSubmitTips.text = getString(R.string.s13_264, AppSettings.getInstance().currencySymbol, rewardAmount)
        binding.ivPhoneClear.setOnClickListener(this)
        // Posted so the initial inactive tint is applied once the button is attached to the
        // window; the button starts out in the inactive colour.
        binding.btnSubmit.post { applyButtonTint(this) }
        // Assigning the array replaces any filters set in the layout with a single
        // ByteLengthInputFilter using the limit 50.
        binding.edCode.filters = arrayOf<InputFilter>(ByteLengthInputFilter(this, 50))
        binding.edCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as length 0 and takes the disable branch.
                val l: Int = s?.length ?: 0
                if (l > 0) {
                    binding.btnSubmit.setEnabled(true)
                    binding.btnSubmit.post(Runnable {
                        tintActiveButton(
                            this@BindSocialAccountAct
                        )
                    })
                    binding.ivPhoneClear.visibility = View.VISIBLE
                } else {
                    binding.ivPhoneClear.visibility = View.GONE
                    binding.btnSubmit.setEnabled(false)
                    binding.btnSubmit.post(Runnable {
                        tintInactiveButton(
                            this@BindSocialAccountAct
                        )
                    })
                }
            }

            // Tints the button's background drawable with color_3D56FF; the inactive helper below
            // uses color_333D56FF instead, and both go through ImageUtils.
            private fun tintActiveButton(act: BindSocialAccountAct) {
                val context: Context = act.binding.btnSubmit.getContext()
                ImageUtils.tintDrawableWithColorRes(
                    context,
                    act.binding.btnSubmit.background,
                    R.color.color_3D56FF
                )
            }

            private fun tintInactiveButton(act: BindSocialAccountAct) {
                val context: Context = act.binding.btnSubmit.getContext()
                ImageUtils.tintDrawableWithColorRes(
                    context,
                    act.binding.btnSubmit.background,
                    R.color.color_333D56FF
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.btnSubmit.setOnClickListener(this)
        binding.edCode.setFocusable(true)
        binding.edCode.setFocusableInTouchMode(true)
        // Focusing the field and opening the soft keyboard let the user type at once without
        // tapping the field.
        binding.edCode.requestFocus()
        ListUtils.setSoftInputVisible(this, true, binding.edCode)
    }

    /**
     * 绑定结果
     */
    private fun observeBindResult() {
        viewModel.socialAccountResult.observe(
            this,
            object : Observer<HttpResponse<String>> {
                override fun onChanged(t: HttpResponse<String>) {
                    if(t.isSuccess){
                        //绑定成功显示成功提示
                        SubmitSuccessDialog.showSubmitSuccess(
                            this@BindSocialAccountAct,
                            getResources().getString(R.string.s13_264, AppSettings.getInstance().currencySymbol, rewardAmount),
                            RedirectCallback(this@BindSocialAccountAct))
                    }else{
                        // On failure the screen stays open with the text intact, so the user can
                        // edit it and submit again.
                        showToast(t.errorInfo)
                    }
                }

            },
        )
    }

    private fun applyButtonTint(mainAct: BindSocialAccountAct) {
        ImageUtils.tintDrawableWithColorRes(
            mainAct,
            mainAct.binding.btnSubmit.background,
            R.color.color_333D56FF
        )
    }

    override fun onBackAction() {
        // Hides the keyboard first so it does not stay open after the activity closes.
        ListUtils.setSoftInputVisible(this, false, binding.edCode)
        super.onBackAction()
    }

    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        if (v.id == R.id.iv_phone_clear) {
            // Clearing the text fires onTextChanged with length 0, which disables the submit
            // button and hides the clear icon.
            binding.edCode.setText(null)
        } else if (v.id == R.id.btn_submit) {
            // The text is sent as typed, without trimming; the result comes back asynchronously
            // through the socialAccountResult observer.
            viewModel.bindSocialAccount(socialAccountType,binding.edCode.text.toString())
            //上报
            if(socialAccountType == 2){
                //twitter埋点
                AnalyticsUtils.logEvent2(this, "submit_twitter_social_media_account");
            }else{
                //instagram埋点
                AnalyticsUtils.logEvent2(this, "submit_instagram_social_media_account");
            }
        }
    }
}
