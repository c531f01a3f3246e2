/*
 * A compound view for one funds-source entry with images. Every constructor inflates the layout
 * once and hands the tip row and the add-more label to a ProofFundsView. Upload callbacks, picker
 * callbacks, activity results and image queries are all forwarded to that view. The only logic
 * kept here is the translate toggle for the error text, which saves the untranslated text so it
 * can switch back. setLimitCount also records the entry's type value in statusText, which
 * otherwise stays "saving".
 */
package com.brilaria.xtrendlite.moudle.funds.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.funds.FundsSourceConstants
import com.common.lib.pick.ImageOnlyLifeObs
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextUtil

/**
 * 资金来源-有图的条目
 *
 */
class FundsSourceDeclImgLayout : LinearLayout, View.OnClickListener {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    lateinit var ll_funds_img: ProofFundsView
    lateinit var ll_funds_tip: LinearLayout
    var mImgOnlyLifeObs: ImageOnlyLifeObs?=null
    lateinit var tv_funds_more: TextView
    lateinit var tv_funds_type: TextView
    lateinit var tv_error_text_translate: TextView
    lateinit var tv_error_text: TextView
    val TAG: String = FundsSourceDeclImgLayout::class.java.simpleName
    var showTranslate = true
    private var originalErrorText: CharSequence? = null
    var statusText = "saving"
        private set
    var uploadSucCallback: Handler.Callback?=null

    /**
     * Runs from all three constructors, so the child views and lateinit fields are ready before
     * any public method is called.
     */
    private fun initView(context: Context?) {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout's own root params are dropped; addView below
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        val view = inflater.inflate(R.layout.funds_frag_souce_decl_img, null, false)
        ll_funds_tip = view.findViewById<LinearLayout>(R.id.ll_funds_tip)
        ll_funds_img = view.findViewById<ProofFundsView>(R.id.ll_funds_img)
        tv_funds_more = view.findViewById<TextView>(R.id.tv_funds_more)
        tv_funds_type = view.findViewById<TextView>(R.id.tv_funds_type)
        tv_error_text_translate = view.findViewById<TextView>(R.id.tv_error_text_translate)
        tv_error_text = view.findViewById<TextView>(R.id.tv_error_text)

        // The add-more label is the s32_246 string with a "+" appended.
        tv_funds_more.text = "${context?.resources?.getString(R.string.s32_246)}+"
        ll_funds_tip.isEnabled = false
        // The image view receives the tip row and the more label so it can update them itself as
        // images change.
        ll_funds_img.bindFirstItem(ll_funds_tip)
        ll_funds_img.setMoreView(tv_funds_more)
        tv_funds_more.setOnClickListener(this)
        tv_error_text_translate.setOnClickListener(this)
        addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The callback is kept here and also applied to the image view, which triggers it.
     */
    fun bindUploadCallback(callback: Handler.Callback) {
        uploadSucCallback = callback
        ll_funds_img.applyUploadCallback(callback)
    }

    override fun onClick(v: View?) {
        // The click is reported to ClickTracker before the view id is checked, so taps on either
        // view are tracked.
        ClickTracker.trackClick(v)
        val id = v?.id
        if (id == R.id.tv_funds_more) {
            ll_funds_img.addItemView()
        } else if (id == R.id.tv_error_text_translate) {
            // When showTranslate is true, the untranslated text is showing. The s8_73 label and ":
            // " are removed so only the message is sent, and they are added back in front of the
            // result.
            if (showTranslate) {
                val error = StringUtils2.fill(tv_error_text.text)
                TextUtil.translate(
                    error.replace(context.getString(R.string.s8_73) + ": ", ""),
                    object : Handler.Callback {
                        override fun handleMessage(msg: Message): Boolean {
                            val obj = msg.obj
                            // If no result arrives, nothing changes and showTranslate stays true,
                            // so the next tap tries again.
                            if (obj != null) {
                                // The translation is shown as returned.
                                val res = obj.toString()
                                originalErrorText = tv_error_text.text
                                tv_error_text.text = context.getString(R.string.s8_73) + ": " + res
                                tv_error_text_translate.text = context.getString(R.string.s32_443)
                                showTranslate = false
                            }
                            return false
                        }
                    })
            } else {
                // Switching back restores the text shown before translating.
                tv_error_text.text = originalErrorText
                tv_error_text_translate.text = context.getString(R.string.s32_442)
                showTranslate = true
            }
        }
    }

    fun setLimitCount(count: Int, obj: FundsSourceConstants.FundsSourceObj?) {
        ll_funds_img.setLimitCount(count, obj)
        // If obj is null, SouceTypeValue.toString() gives the string "null" rather than keeping
        // the previous value.
        statusText = obj?.SouceTypeValue.toString()
        tv_funds_type.text = obj?.summary
    }

    fun setPrickRightCallback(obs: ImageOnlyLifeObs?) {
        this.mImgOnlyLifeObs = obs
        ll_funds_img.setPrickRightCallback(obs)
    }

    fun setFundsList(detail: FundsSourceConstants.FundsSourceDetail?) {
        ll_funds_img.setFundList(detail)
    }

    fun setViewOnly(isViewOnly: Boolean) {
        // This only hides the add-more label. Passing false leaves the current visibility
        // unchanged rather than showing it again.
        if (isViewOnly) {
            tv_funds_more.visibility = View.GONE
        }
    }

    fun onImageResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes picker results on unchanged, and the image view decides which request codes it
        // handles.
        ll_funds_img.dispatchActivityResult(requestCode, resultCode, data)
    }

    fun getImageKey(): String? {
        // Returns whatever ll_funds_img.getImageListJson produces for the current images.
        return ll_funds_img.getImageListJson()
    }

    fun getImageList(): List<FundsSourceConstants.PicList>? {
        return ll_funds_img.getImageItems()
    }


}
