/*
 * Callback pair for confirm and dismiss actions, each receiving a nullable view.
 */
package com.brilaria.xtrendlite.base

import android.view.View

interface DialogListener {
    fun onConfirm(view: View?)
    fun onDismiss(view: View?)
}
