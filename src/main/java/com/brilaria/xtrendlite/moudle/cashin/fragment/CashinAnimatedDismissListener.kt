/*
 * Shrinks a dialog's view into a corner of an anchor area when the dialog is dismissed, then lets
 * CashinAnimatorEndListener finish the dismissal on the fragment's rechargeDialog. The anchor
 * bounds come in through the constructor in screen pixels. When no view is passed, the dialog is
 * dismissed at once without animation.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.brilaria.xtrendlite.base.DialogListener

class CashinAnimatedDismissListener(
    private val anchorTop: Int,
    private val anchorHeight: Int,
    private val anchorLeft: Int,
    private val anchorWidth: Int,
    private val fragment: CashinFragment
) : DialogListener {
    override fun onConfirm(dialog: View?) {}

    override fun onDismiss(dialog: View?) {
        val rootView = dialog
        if (rootView != null) {
            val location = IntArray(2)
            rootView.getLocationOnScreen(location)
            val viewX = location[0]
            val viewY = location[1]
            val centerY = viewY + (rootView.height / 2)
            // The translation moves the view's center onto the anchor's bottom-right corner. For
            // example, anchorTop 100 and anchorHeight 50 with a view centered at y 600 give 150 -
            // 600 = -450, which moves it up.
            val targetTranslationY = anchorTop + anchorHeight - centerY
            val centerX = viewX + (rootView.width / 2)
            val targetTranslationX = anchorLeft + anchorWidth - centerX

            val transXAnim = PropertyValuesHolder.ofFloat(
                "translationX", targetTranslationX.toFloat()
            )
            val transYAnim = PropertyValuesHolder.ofFloat(
                "translationY", targetTranslationY.toFloat()
            )
            // Scale 0.01 and alpha 0.2 over the 1000 ms set below leave the view nearly invisible
            // at the anchor rather than removed. The dialog is removed later, in the end listener.
            val scaleYAnim = PropertyValuesHolder.ofFloat(
                "scaleY", 0.01f
            )
            val scaleXAnim = PropertyValuesHolder.ofFloat(
                "scaleX", 0.01f
            )
            val alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0.2f)

            val animator = ObjectAnimator.ofPropertyValuesHolder(
                rootView,
                transXAnim,
                transYAnim,
                scaleYAnim,
                scaleXAnim,
                alphaAnim
            )

            val animatorSet = AnimatorSet()
            animatorSet.play(animator)
            animatorSet.duration = 1000
            animatorSet.addListener(CashinAnimatorEndListener(fragment))
            animatorSet.start()
        } else {
            // The listener is cleared before dismissing, so the dialog no longer holds this object
            // afterwards.
            fragment.rechargeDialog?.setDialogListener(null)
            fragment.rechargeDialog?.dismiss()
        }
    }
}
