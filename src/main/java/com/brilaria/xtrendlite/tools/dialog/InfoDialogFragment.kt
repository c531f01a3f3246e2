/*
 * Shows a title and a content string in a dialog whose window fills the screen, sits at the bottom
 * and uses its own animation. show8 builds an instance through the two-argument constructor and
 * shows it under the tag "dialog". Title and content are saved to the instance state and read back
 * in onCreate. onCreateView inflates the binding, onStart sizes the window, and onViewCreated
 * writes the texts and makes the root and close image dismiss the dialog.
 */
package com.brilaria.xtrendlite.tools.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.BottomTitleContentDialogBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.ActivityUtils2

class InfoDialogFragment() : BaseDialogFragment() {
    private val simpleTag = InfoDialogFragment::class.java.simpleName
    val logTag: String get() = simpleTag
    var hostContext: Context? = null
    var rootView: View? = null


    var title: String? = ""
    var content: String? = ""
    var binding: BottomTitleContentDialogBinding? = null

    private fun onCloseClick(it: View?) {
        dismiss()
    }

    private fun bindViews() {
        binding?.dialogRoot?.setOnClickListener {
            onCloseClick(it)
        }

        binding?.closeImage?.setOnClickListener {
            onBackClick(it)
        }

        binding?.dialogTitle?.text = title
        binding?.dialogContent?.text = content
    }

    private fun onBackClick(it: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Both arguments are set before the dialog is created, so the no-title style and theme
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        // Only a recreated fragment has a saved state, and its stored values then replace the
        // field defaults.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("info_dialog_title")
            content = savedInstanceState.getString("info_dialog_content")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("info_dialog_title", title)
        outState.putString("info_dialog_content", content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated only when the superclass supplies no view; if it does supply
        // one, binding stays null and bindViews sets no text or listener.
        if (rootView == null) {
            binding = BottomTitleContentDialogBinding.inflate(inflater, container, false)
            rootView = binding?.root
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
         //adjust the dialog size
        setupWindow()
    }

    fun setupWindow() {
        // The window exists only once the dialog has been created, which is why this runs from
        // onStart; without a dialog nothing is changed.
        val dialog = dialog ?: return
        val window = dialog.window
        val attr = window?.attributes
        attr?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.dialog_trade_ani)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostContext = dialog?.context
        // This runs after onCreateView, so binding is already set when the texts and listeners are
        // applied.
        bindViews()
        initData()
    }

    private fun initData() {
    }

    override fun dismiss() {
        // The dismissal is dropped when ActivityUtils2.isActivityAlive reports the host as gone,
        // and both click handlers go through this check.
        if (ActivityUtils2.isActivityAlive(context)) {
            super.dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        fun show8(fragment: FragmentManager, title: String, context: String) {
            val dialog = InfoDialogFragment(title, context)
            val fm = fragment
            dialog.show(fm, "dialog")
        }
    }

    /**
     * Values live in fields and are carried in the saved instance state, so a fragment recreated
     * through the no-argument constructor keeps its title and content.
     */
    constructor(title: String?, content: String?) : this() {
        this.title = title
        this.content = content
    }
}
