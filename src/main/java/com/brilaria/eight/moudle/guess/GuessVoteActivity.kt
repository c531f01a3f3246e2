/*
 * Screen that shows the act_guess_vote layout under a translucent status bar. It is opened with
 * start, or with startWithBundle, which copies the bundle's extras into the launch intent. As a
 * GuessDataListener it keeps the latest non-null string it receives in content.
 */
package com.brilaria.eight.moudle.guess

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.StatusBarUtils
import com.rynatsa.xtrendlite.R
import listener.GuessDataListener

class GuessVoteActivity : BaseActivity(),GuessDataListener<String> {
    private var content:String=""
    companion object {
        val tag: String = GuessVoteActivity::class.java.simpleName
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, GuessVoteActivity::class.java)
            context.startActivity(intent)
        }
        fun startWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent()
            intent.setClass(context, GuessVoteActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentViewWithStatusBarRes(R.layout.act_guess_vote, true)
        StatusBarUtils.applyTranslucent(this)
    }

    public override fun onBackAction() {
        super.onBackAction()
    }

    /**
     * A null value is ignored, so content keeps its previous value, or the empty string if nothing
     * has arrived yet.
     */
    override fun onDataReceived(data: String?) {
        if (data != null) {
            content=data
        }
    }


}
