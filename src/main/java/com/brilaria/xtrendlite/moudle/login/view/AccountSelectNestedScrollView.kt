/*
 * A pull-to-refresh nested scroll view whose scrolling content is an account-selection layout,
 * inflated through a view binding and exposed as binding.
 */
package com.brilaria.xtrendlite.moudle.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.AccountSelectBinding2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

class AccountSelectNestedScrollView(context: Context?, attrs: AttributeSet?) : PullToRefreshNestedScrollView(context, attrs )  {

  var binding: AccountSelectBinding2? = null
    private set

  /**
   * The layout is inflated with attachToParent false, so inflate does not add the root to this
   * view. The binding is kept here, and binding stays null until this method runs.
   */
  override fun createRootView(): NestedScrollView? {
    binding = AccountSelectBinding2
      .inflate(LayoutInflater.from(context), this, false)
    return binding?.getRoot()
  }
}
