/*
 * Shows the screen confirming that an email and/or phone is bound. start() packs the email, phone
 * and userType into Intent extras. onCreate inflates the layout, sets the title and the help icon,
 * and then calls initData. initData reads the extras, hides each contact row whose value is empty
 * and adds a "+" prefix to the phone when it lacks one. The analytics branch must run after
 * initData, because userType is only filled from the Intent there.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.BindEmailPhoneSuccessBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.me.util.ContactActionDialogs
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2

class BindEmailPhoneSuccessAct : BaseActivity() {
    private lateinit var binding: BindEmailPhoneSuccessBinding
    /**
     * Starts at 0 and is overwritten in initData from the "userType" extra; only the value 1
     * selects the T5 analytics event.
     */
    var userType = 0

    companion object {
        const val EMAIL_EXTRA = "email"
        const val PHONE_EXTRA = "phone"
        fun start(
            activity: Activity,
            email: String,
            phone: String,
            userType: Int = 0,
        ) {
            val intent = Intent(activity, BindEmailPhoneSuccessAct::class.java)
            intent.putExtra(EMAIL_EXTRA, email)
            intent.putExtra(PHONE_EXTRA, phone)
            // The key is a bare literal rather than a companion constant, so initData must read
            // exactly the same "userType" string.
            intent.putExtra("userType", userType)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindEmailPhoneSuccessBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        setTitleText(getString(R.string.s32_60))
        val drawableHelp = ContextCompat.getDrawable(this, R.drawable.img_me2_help)
        setRightIconDrawable(drawableHelp) { view: View? -> openHelp(this, view) }
        initData()

        // For example, start(act, email, phone, userType = 1) logs "show_contact_certified_T5",
        // while the default 0 or any other value logs the not_T5 event.
        if (userType == 1){
            AnalyticsUtils.logEvent2(this, "show_contact_certified_T5")
        }else{
            AnalyticsUtils.logEvent2(this, "show_contact_certified_not_T5")
        }
    }

    private fun openHelp(
        act: BindEmailPhoneSuccessAct,
        view: View?,
    ) {
        // The contact dialog opens the same way no matter which view was tapped.
        ContactActionDialogs.showDefaultContactDialog(act)
    }

    private fun initData() {
        val intent = intent
        if (intent != null) {
            userType = intent.getIntExtra("userType", 0)
            val email =
                StringUtils2.fill(
                    intent.getStringExtra(
                        EMAIL_EXTRA,
                    ),
                )
            val phone =
                StringUtils2.fill(
                    intent.getStringExtra(
                        PHONE_EXTRA,
                    ),
                )
            // An empty value removes its whole row, so only the contacts that were passed in are
            // shown, and both rows can end up hidden.
            if (TextUtils.isEmpty(email)) {
                binding.emailLayout.visibility = View.GONE
            } else {
                binding.emailLayout.visibility = View.VISIBLE
                binding.emailText.text = email
            }
            if (TextUtils.isEmpty(phone)) {
                binding.phoneLayout.visibility = View.GONE
            } else {
                binding.phoneLayout.visibility = View.VISIBLE
                // For example, "123" is shown as "+123", while "+123" is shown unchanged.
                binding.phoneText.text =
                    if (StringUtils2.fill(phone)
                            .startsWith("+")
                    ) {
                        phone
                    } else {
                        "+$phone"
                    }
            }
        }
    }
}
