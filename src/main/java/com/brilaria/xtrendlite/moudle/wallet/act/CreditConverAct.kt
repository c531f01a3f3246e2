/*
 * Screen where the user types a redeem code and submits it through VoucherViewModel. onCreate
 * builds the views and then subscribes to redeemResult, so the view model exists before any submit
 * click can reach onExchangeClick. A click shows a delayed loading indicator and calls redeemCode.
 * The observer then shows a success dialog, a failure alert or a toast, and dismisses the loading
 * indicator in every case. A soft-input listener, added in onCreate and removed in onDestroy,
 * switches the input's hint and border according to the keyboard height.
 */
package com.brilaria.xtrendlite.moudle.wallet.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import app.binding.ActivityCreditConverBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction
import com.brilaria.xtrendlite.moudle.wallet.dialog.ExchangeResultDialog
import com.brilaria.xtrendlite.moudle.wallet.vm.VoucherViewModel
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.view.edittext.InputSpaceEditText

class CreditConverAct : BaseActivity() {

	companion object {
		@JvmStatic
		fun launch(context: Context){
			val intent = Intent(context,CreditConverAct::class.java)
			context.startActivity(intent)
		}
	}

	lateinit var binding: ActivityCreditConverBinding
	var viewModel :VoucherViewModel ?=null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityCreditConverBinding.inflate(layoutInflater)
		setContentView2(binding.root)

		initView()
		observeRedeemResult()
		AnalyticsUtils.logEvent2(this,"show_exchange_page")

		// A height above 0 is treated as the keyboard being open; see onKeyboardHeightChanged.
		KeyboardUtils.addSoftInputListener(window) { height ->
			onKeyboardHeightChanged(height)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Undoes the soft-input registration made in onCreate on the same window.
		KeyboardUtils.removeSoftInputListener(window)
	}

	private fun initView() {

		setTitleText(resources.getString(R.string.s9_189))

		// Splits the input into groups of 4, 4 and 4, which is the same 12-character total that
		// enables submit.
		binding.etInputNum.setGroupSizes(intArrayOf(4,4,4))

		binding.etInputNum.setTextChangeListener(object : InputSpaceEditText.TextChangeListener{
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable?) {
				 // Submit is enabled only when getCleanText has at least 12 characters, with null
				 // counted as 0. For example, 11 characters keep it disabled and 12 enable it.
				 binding.btnSubmit.isEnabled = (binding.etInputNum.getCleanText()?.length ?: 0) >= 12
			}

		})

		binding.btnSubmit.setOnClickListener(::onExchangeClick)

		val text = binding.etInputNum.getCleanText()
		// Sets the first state before any typing: here any non-empty text enables submit, and
		// after that the watcher's 12-character rule applies.
		binding.btnSubmit.isEnabled = !TextUtils.isEmpty(text)
	}

	private fun observeRedeemResult() {
		viewModel = ViewModelProviders.of(this).get(VoucherViewModel::class.java)

		// Only a successful response with non-null data reaches the status checks; any other
		// response shows errorInfo as a toast. Status 0 means success. Other statuses show an
		// alert only when content is non-empty, and statuses 3, 4 and 5 each log their own show
		// and click events.
		viewModel?.redeemResult?.observe(this) { response ->
			if (response?.isSuccess == true && response.data != null) {
				// 显示兑换成功结果 Dialog
				val data = response.data
				data?.let { it ->
					if(it.status == 0){ //兑换成功
						// Clears the redeemed code from the input.
						binding.etInputNum.setText("")
						AnalyticsUtils.logEvent2(this,"show_exchange_success")
						ExchangeResultDialog(this, it, { v ->
							ClickTracker.trackClick(v)
							AnalyticsUtils.logEvent2(this,"click_use_exchange_success")
							// The positive button opens btnUrl through SchemeRouter and then
							// leaves this screen through exitToHome; the other button only logs.
							SchemeRouter.openScheme(this, it.btnUrl)
							exitToHome()
						}, { v ->
							ClickTracker.trackClick(v)
							AnalyticsUtils.logEvent2(this,"click_later_exchange_success")
						}).show()
					}else{
						if (!TextUtils.isEmpty(it.content)){
							if(3 == it.status)
								AnalyticsUtils.logEvent2(this,"show_exchange_fail_expied")
							else if(4 == it.status){
								AnalyticsUtils.logEvent2(this,"show_wisselcode_verlost")
							}else if(5 == it.status)
								AnalyticsUtils.logEvent2(this,"show_other_exchange_fail")
							AlertDialogFactory.DialogBuilder(this)
								.setCancelable(true)
								.setTitleAndContent(getString(R.string.s9_196), it.content)
								.setButton(
									DialogAction(getString(R.string.s11_23))
										.setListener { alertDialog, which ->
											if(3 == it.status)
												AnalyticsUtils.logEvent2(this,"click_know_exchange_fail_expied")
											else if(4 == it.status){
												AnalyticsUtils.logEvent2(this,"click_know_wisselcode_verlost")
											}else if(5 == it.status)
												AnalyticsUtils.logEvent2(this,"click_know_other_exchange_fail")
											alertDialog.dismiss()
										}
								)
								.show()

						}
					}
				}
			} else {
				// 显示错误提示
				showToast(response.errorInfo)
			}
			// Runs after every response, success or not, and closes the indicator started in
			// onExchangeClick.
			dismissLoading2()
		}
	}

	private fun onExchangeClick (view : View) {
		val code = binding.etInputNum.getCleanText()
		showLoadingDelayed()
		// No result is read here; the outcome is handled by the redeemResult observer set up in
		// onCreate.
		viewModel?.redeemCode(code)
		AnalyticsUtils.logEvent2(this,"click_exchange_code_page")
	}

	private fun onKeyboardHeightChanged(height: Int) {
		if (binding.etInputNum == null) return
		// An open keyboard hides the grouped hint and uses the highlighted border; a closed
		// keyboard restores both.
		if(height > 0){
			binding.etInputNum.hint = ""
			binding.etInputNum.setBackgroundResource(R.drawable.bg_stroke_3d56ff_327fff)
		}else{
			binding.etInputNum.hint = "xxxx - xxxx - xxxx"
			binding.etInputNum.setBackgroundResource(R.drawable.bg_stroke_d9dbec_3a404a)
		}
	}
}
