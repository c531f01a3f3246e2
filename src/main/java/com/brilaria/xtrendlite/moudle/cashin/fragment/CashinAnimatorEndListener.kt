/*
 * Finishes the animated dismissal started by CashinAnimatedDismissListener. At the start it calls
 * setDialogAlpha(0). At the end it clears the dialog listener and dismisses the dialog. Cancel and
 * repeat do nothing.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.animation.Animator

class CashinAnimatorEndListener(private val fragment: CashinFragment) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fragment.rechargeDialog?.setDialogListener(null)
        fragment.rechargeDialog?.dismiss()
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.rechargeDialog?.setDialogAlpha(0)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
