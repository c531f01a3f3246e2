/*
 * Shows what the user is about to give up before closing the account. It reads a serialized
 * UserAppCase extra and fills seven text lines, each a string resource with a value inserted and
 * that same value passed again to be emphasized in an accent color. Cancel just closes the screen.
 * Continue forwards nickName and day to CloseAccountAct and finishes, so going back from there
 * does not return here.
 */
package com.brilaria.xtrendlite.moudle.closeaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.CloseAccountBeforeBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import o3.UserAppCase

class CloseAccountBeforeAct : BaseActivity() {
    private lateinit var binding: CloseAccountBeforeBinding
    /**
     * Null when the "userAppCase" extra is absent.
     */
    private var userAppCase: UserAppCase? = null

    private fun initView() {
        val caseDetail = userAppCase?.caseDetail

        // Without caseDetail the seven lines keep their layout text, but both buttons are still
        // wired below.
        if (null != caseDetail) {
            val nickName = caseDetail.nickName
            binding.currentUserText.text = resources.getString(R.string.s16_126,": "+nickName)
            // Each call gets the formatted sentence, the base color, the same value that was
            // inserted into the sentence and the accent color.
            StringUtils2.setHighlightText(
                binding.closeBefore1Text,
                resources.getString(R.string.s16_127, DateUtils.formatDate(this,caseDetail.date)),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                DateUtils.formatDate(this,caseDetail.date),
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
            // day is turned into text once here and again for the emphasized part, keeping the two
            // equal.
            val string =
                resources.getString(R.string.s16_128, userAppCase?.day.toString())
            val color = ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7)
            StringUtils2.setHighlightText(
                binding.closeBefore2Text,
                string,
                color,
                userAppCase?.day.toString(),
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )

            StringUtils2.setHighlightText(
                binding.closeBefore3Text,
                resources.getString(
                    R.string.s16_129,
                    caseDetail.amount
                ),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                caseDetail.amount,
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
            StringUtils2.setHighlightText(
                binding.closeBefore4Text,
                resources.getString(R.string.s16_130, caseDetail.fee),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                caseDetail.fee,
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
            StringUtils2.setHighlightText(
                binding.closeBefore5Text,
                resources.getString(
                    R.string.s16_131,
                    caseDetail.total
                ),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                caseDetail.total,
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
            StringUtils2.setHighlightText(
                binding.closeBefore6Text,
                resources.getString(R.string.s16_132, caseDetail.margin),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                caseDetail.margin,
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
            StringUtils2.setHighlightText(
                binding.closeBefore7Text,
                resources.getString(
                    R.string.s16_133,
                    caseDetail.count
                ),
                ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7),
                caseDetail.count,
                ContextCompat.getColor(this, R.color.color_3D56FF_or_FFCE00)
            )
        }
        // Leaves the flow without opening the questionnaire.
        binding.cancelButton.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsUtils.logEvent2(this, "click_stay_confirm_delete")
            finish()
        }
        binding.submitButton.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsUtils.logEvent2(this, "click_continue_confirm_delete")
            val bundle = Bundle()
            // nickName may be null when caseDetail is missing; CloseAccountAct then leaves its
            // user label unset.
            val nickName = userAppCase?.caseDetail?.nickName
            bundle.putString("nickName",nickName)
            // When userAppCase is null, this stores the four-letter text "null" under day instead
            // of leaving the key out.
            bundle.putString("day",userAppCase?.day.toString())
            CloseAccountAct.start(this, bundle)
            // Finishing here removes this screen, so the questionnaire's back action does not
            // return to it.
            finish()
        }
    }

    /**
     * Logs the back event before the default back handling runs.
     */
    override fun onBackAction() {
        AnalyticsUtils.logEvent2(this, "click_back_confirm_delete")
        super.onBackAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CloseAccountBeforeBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        AnalyticsUtils.logEvent2(this, "show_confirm_delete")
        // The extra must be read before initView, which builds every text from it.
        userAppCase = intent.getSerializableExtra("userAppCase") as UserAppCase?
        initView()
        initData()
    }

    private fun initData() {
    }

    companion object {
        private val TAG = CloseAccountBeforeAct::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
        /**
         * start copies the given bundle into the intent; callers are expected to put a
         * "userAppCase" entry in it.
         */
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, CloseAccountBeforeAct::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
