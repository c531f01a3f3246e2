/*
 * Shows a trade statement screen. start() packs a code, a show-type flag and a view-pager value
 * into the intent, and onCreate inflates the layout and then calls initData and
 * showStatementFragment in that order. initData copies the extras into the fields, and
 * showStatementFragment passes those fields to a TradeStatementFragment placed in frame_statement.
 * The fragment is built from what initData stored, so swapping the two calls would create it with
 * the field defaults.
 */
package com.brilaria.xtrendlite.moudle.product.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ProductStatementBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.product.fragment.TradeStatementFragment

class ProductStatementAct : BaseActivity() {

    lateinit var binding: ProductStatementBinding
    var code: String? = null
    var isShowType: Boolean = true
    var viewPager: String? = null

    companion object {
        /**
         * viewPager defaults to an empty string, so callers that omit it still store a non-null
         * "viewPager" extra.
         */
        fun start(context: Context, code: String?, isShowType: Boolean, viewPager: String? = "") {
            val intent = Intent(context, ProductStatementAct::class.java)
            intent.putExtra("code", code)
            intent.putExtra("isShowType", isShowType)
            intent.putExtra("viewPager", viewPager)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductStatementBinding.inflate(LayoutInflater.from(this@ProductStatementAct))
        setContentViewWithStatusBar(binding.root, true)
        initData()
        showStatementFragment()
    }

    private fun initData() {
        val extras = intent.extras
        if (extras != null) {
            code = extras.getString("code")
            // If the extras exist but lack this key, getBoolean returns false, which overrides the
            // field's default of true.
            isShowType = extras.getBoolean("isShowType")
            viewPager = extras.getString("viewPager")
        }
        setTitleText(resources.getString(R.string.s27_251))
    }

    private fun showStatementFragment() {
        // 将对账单页面放入容器并提交事务
        supportFragmentManager.beginTransaction().also {
            val statementFragment = TradeStatementFragment.newInstance(code, isShowType, viewPager)
            // replace removes whatever fragment is already in frame_statement, so only one
            // statement fragment sits in the container.
            it.replace(R.id.frame_statement, statementFragment)
        }.commitAllowingStateLoss()
    }
}
