/*
 * Ties phone-binding UI pieces to a BindEmailPhoneAct. It builds a hidden error icon for an input
 * field, loads the country list through CountryListViewModel and shows the chosen dialing code,
 * and supplies a text watcher that reports edits back to the activity. The dialing-code path runs
 * in order: loadTelCodes registers an observer, then calls loadCountries. Each successful,
 * non-empty result goes to selectTelCode. That method writes the same code to bindAct.telCode and
 * to the TextView as "+code".
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailPhoneAct
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.model2.CountryInfo
import app.click.SimpleTextWatcher

class BindPhoneHelper (val bindAct: BindEmailPhoneAct) {

    /**
     * Returns a new icon with GONE visibility, so the caller decides when to show it.
     * FormViewUtils.adjustEditTextPadding gets the layout and the icon after the icon's layout
     * params are set.
     */
    fun createErrorIcon(inputLayout: TextInputLayout, drawable: Drawable?): ImageView {
        val imageView = ImageView(bindAct)
        imageView.setImageDrawable(drawable)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This gravity only takes effect when the icon's parent is a FrameLayout, because these
        // are FrameLayout.LayoutParams.
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        imageView.layoutParams = params

        FormViewUtils.adjustEditTextPadding(inputLayout, imageView)
        imageView.visibility = View.GONE
        return imageView
    }


    fun loadTelCodes(telCode: String?, tvTelCode: TextView) {
        val vm = ViewModelProviders.of(bindAct).get(
            CountryListViewModel::class.java
        )
        // The observer is registered before loadCountries is called, so the loaded list reaches
        // it. Failed or empty results are skipped, and telCode and the TextView keep their current
        // values.
        vm.getCountryList().observe(bindAct) { res ->
            if (res.isSuccess() && ListUtils.isNotEmpty(res.getData())) {
                val code = StringUtils2.fill(telCode)

                selectTelCode(res.getData(), code, tvTelCode)
            }
        }
        vm.loadCountries()
    }

    /**
     * An empty requested code picks the first country. Otherwise only an exact string match
     * counts. For example, with codes "1" and "44" and a request of "44", telCode becomes "44" and
     * the view shows "+44".
     */
    fun selectTelCode(list: List<CountryInfo>, telCode: String, tvTelCode: TextView) {
        if (ListUtils.isEmpty(list)) {
            return
        }

        // Without a requested code the first entry is used
        if (StringUtils2.isEmpty(telCode)) {
            val ci = list[0]
            bindAct.telCode = ci.getTelCode()

            tvTelCode.setText(
                String.format(
                    "+%s",
                    bindAct.telCode
                )
            )
            return
        }

        // The first matching entry wins. If nothing matches, neither bindAct.telCode nor the
        // TextView changes.
        for (ci in list) {
            if (telCode == ci.getTelCode()) {
                bindAct.telCode = ci.getTelCode()
                tvTelCode.setText(
                    String.format(
                        "+%s",
                        bindAct.telCode
                    )
                )
                return
            }
        }
    }

    open class BindTextWatcher(
        val bindAct: BindEmailPhoneAct,
        private val edit: EditText
    ) :
        SimpleTextWatcher() {
        /**
         * Every text change re-checks whether the activity's submit action is enabled.
         * afterTextChanged then passes the watched EditText to onEditFocusChange.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            bindAct.updateSubmitEnabled()
        }

        override fun afterTextChanged(s: Editable) {
            bindAct.onEditFocusChange(edit)
        }
    }

}
