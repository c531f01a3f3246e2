/*
 * Picks the target language for AbstractTranslator and then runs the caller's callback. When the
 * stored first-translate flag is true, the language comes straight from preferences: the app
 * language if the use-app-language flag is set, else the stored local language. Otherwise a dialog
 * offers the system choice or the app-language choice. Either click sets the flag, saves the
 * choice, logs an event, shows a toast and closes the dialog, so the next call skips the dialog.
 */
package com.brilaria.xtrendlite.tools.trans

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import app.binding.DlgTranslateSelectlanguageBinding
import app.prefs.SpUtils

import com.common.lib.language.LanguageUtils2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.LanguageConfig
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils

class LanguageHelper {

    companion object {
        private const val FIRST_TRANSLATE_KEY = "is_not_first_dotranslate"
        private const val USE_APP_LANGUAGE_KEY = "is_use_app_language"
        private const val LOCAL_LANGUAGE_KEY = "local_app_language"


        /**
         * Sets targetLang before calling the callback so the callback sees the new language. The
         * context must be a BaseActivity because of the cast used for the toast.
         */
        private fun onSystemLanguageClick(context: Context, callback: Handler.Callback, dialog: Dialog, view: View){
            AbstractTranslator.targetLang = getLocalLanguage(context)
            callback.handleMessage(Message())
            markFirstTranslate(context)
            setUseAppLanguage(context, false)
            AnalyticsUtils.logEvent2(context, "system_dialog_language")
            (context as BaseActivity).showToast(context.getString(R.string.s17_14))
            dialog.dismiss()
        }
        /**
         * Same steps as the system-language click, but it takes the language from LanguageUtils2
         * and stores the use-app-language flag as true.
         */
        private fun onAppLanguageClick(context: Context, callback: Handler.Callback, dialog: Dialog, view: View){
            AbstractTranslator.targetLang = LanguageUtils2.getAppLanguage(context)
            callback.handleMessage(Message())
            markFirstTranslate(context)
            setUseAppLanguage(context, true)
            AnalyticsUtils.logEvent2(context, "app_dialog_language")
            (context as BaseActivity).showToast(context.getString(R.string.s17_14))
            dialog.dismiss()
        }

        /**
         * Needs a BaseActivity context on the dialog path, since the context is cast for the
         * screen width and the toast.
         */
        fun showLanguageDialog(context: Context, callback: Handler.Callback){
            if (isFirstTranslate(context)){
                AbstractTranslator.targetLang = if (isUseAppLanguage(context)){
                    LanguageUtils2.getAppLanguage(context)
                }else{
                    getLocalLanguage(context)
                }
                callback.handleMessage(Message())
            }else{
                val dlg = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                val bd = DlgTranslateSelectlanguageBinding.inflate(LayoutInflater.from(context))
                dlg.setContentView(bd.root)
                val dialogWindow: Window = dlg.getWindow()!!
                val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
                val screenWidth = ListUtils.getScreenWidth(context as BaseActivity)
                val maxWidth = context.getResources().getDimension(R.dimen.margin_327dp).toInt()
                // Uses the dimension as the width unless it reaches 90% of the screen, in which
                // case the width drops to 75%. For a 1080 px screen the limit is 972, so a 972 px
                // dimension gives a width of 810.
                if (maxWidth >= 0.9 * screenWidth){
                    lp.width = (0.75 * screenWidth).toInt()
                }else{
                    lp.width = maxWidth
                }
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                // Fills the app-language option with the current app language name from
                // LanguageConfig.
                bd.textSelectAppsetting.text = context.getString(R.string.s17_15, LanguageConfig.getLanguageName(context))
                bd.textSelectSystem.setOnClickListener { v -> onSystemLanguageClick(context, callback, dlg, v) }
                bd.textSelectAppsetting.setOnClickListener { v -> onAppLanguageClick(context, callback, dlg, v) }
                dlg.show()
            }
        }





        /**
         * These getters expose the preference keys so that other code reads and writes the same
         * entries as this helper.
         */
        fun getFirstTranslateKey(): String{
            return FIRST_TRANSLATE_KEY
        }
        fun getUseAppLanguageKey(): String{
            return USE_APP_LANGUAGE_KEY
        }
        fun getLocalLanguageKey(): String{
            return LOCAL_LANGUAGE_KEY
        }


        /**
         * The flag value when no entry has been stored yet depends on SpUtils.
         */
        fun isUseAppLanguage(context: Context): Boolean{
            return SpUtils.getBoolean(context, getUseAppLanguageKey())
        }
        fun getLocalLanguage(context: Context): String{
            return SpUtils.getString(context, getLocalLanguageKey())
        }
        fun isFirstTranslate(context: Context): Boolean{
            return SpUtils.getBoolean(context, getFirstTranslateKey())
        }

        /**
         * Only ever stores true, so once a choice has been made, showLanguageDialog no longer
         * opens the dialog.
         */
        fun markFirstTranslate(context: Context){
            SpUtils.putBoolean(context, getFirstTranslateKey(), true)
        }

        fun setUseAppLanguage(context: Context, used: Boolean){
            SpUtils.putBoolean(context, getUseAppLanguageKey(), used)
        }
        /**
         * Sets the stored language that getLocalLanguage returns for the system choice.
         */
        fun setLocalLanguage(context: Context, localLanguage: String){
            SpUtils.putString(context, getLocalLanguageKey(), localLanguage)
        }
    }
}
