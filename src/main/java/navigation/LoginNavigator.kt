package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3

/**
 * Opens the login screen (LoginActivityV3). Without a tab extra the screen picks its own default
 * tab; a null or non-activity context starts it in a new task from the application.
 */
object LoginNavigator {

    fun navigateToLogin(context: Context?) {
        start(context, intentFor(context))
    }

    /** Same as navigateToLogin, but closes the activities above an existing login screen. */
    fun openLoginClearTop(context: Context?) {
        val intent = intentFor(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        start(context, intent)
    }

    /** Opens the login tab with the account filled in (email mode when it holds an '@'). */
    fun navigateToLoginWithPhone(context: Context?, account: String?) {
        val intent = intentFor(context)
        intent.putExtra("loginTAG", LoginActivityV3.TYPE_LOGIN)
        intent.putExtra("type", if (account != null && account.contains("@")) 1 else 2)
        intent.putExtra("phone", account)
        start(context, intent)
    }

    /** Opens the login screen, which shows the message on arrival. */
    fun navigateToLoginWithError(context: Context?, errorMsg: String?) {
        val intent = intentFor(context)
        intent.putExtra("error_msg", errorMsg)
        start(context, intent)
    }

    private fun intentFor(context: Context?): Intent {
        val intent = Intent(context ?: MyApplication.getInstance(), LoginActivityV3::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    private fun start(context: Context?, intent: Intent) {
        (context ?: MyApplication.getInstance()).startActivity(intent)
    }
}
