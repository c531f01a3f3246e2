/*
 * A TabLayout whose tab selection can be blocked: while disableClick is true, selectTab ignores
 * every request, from a tap or from code, until enableClick clears the flag.
 */
package com.brilaria.xtrendlite.moudle.product.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

public class DisableClickTabLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TabLayout(context,attrs,defStyleAttr){

  var disableClick:Boolean = false

  override fun selectTab(tab: Tab?) {
    if(disableClick) return
    super.selectTab(tab)
  }

  fun setDisableClick(){
    disableClick = true
  }

  fun enableClick(){
    disableClick = false
  }




}
