/*
 * Empty fragment type that adds nothing to BaseFragment and inherits all of its behavior.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import com.brilaria.xtrendlite.base.BaseFragment;

public class HoldFragmentPlaceholder extends BaseFragment {
}
