/*
 * Loads question set 3 through ProfileV2VM, shows its two question lists in one RecyclerView and
 * submits the chosen options back as question type 3. onCreate builds the views, and initView
 * fires the first load by calling handleError; only then does initData subscribe to the view
 * model's load and update states. A failed load calls handleError again, which allows three
 * requests in total before it shows the error text instead. Each selection change re-checks the
 * submit button, which needs at least three selections, and a successful submit closes the screen.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActAboutYouFinancialBinding
import app.model.QueSurvey
import app.model.Question3Obj
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.adapter.AboutYouQAAdapter
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.net.http.HttpResponse
import java.util.LinkedHashMap

class AboutYouFinancialAct : BaseActivity() {
    var binding: ActAboutYouFinancialBinding? = null
    /**
     * Collects the questions from every successful load, and the whole collected list is handed to
     * the adapter each time.
     */
    var items: MutableList<Question3Obj> = ArrayList()
    var adapter: AboutYouQAAdapter? = null
    val TAG = AboutYouFinancialAct::class.java.simpleName

    //加载重试机制次数
    var retryCount: Int = 0

    //初始化viewModel
    val viewModel: ProfileV2VM by lazy {
        ViewModelProviders.of(this).get(ProfileV2VM::class.java)
    }

    companion object {
        /**
         * 启动方法
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutYouFinancialAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActAboutYouFinancialBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        initView()
        initData()
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        setTitleText(resources.getString(R.string.s32_55))

        binding?.financialList?.let {
            adapter = AboutYouQAAdapter(this)
            // The adapter calls this when a selection changes, so the button's enabled state
            // follows the current selection count.
            adapter?.listener = (object : AboutYouQAAdapter.SelectListener {
                override fun onSelected() {
                    updateSubmitButton()
                }
            })
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        binding?.submit?.let {
            it.setOnClickListener { onSubmitClick(it) }
        }
        // 首次加载同样计入重试次数
        handleError("")
        // Sets the button's starting state from whatever the adapter reports as selected before
        // the user has chosen anything.
        updateSubmitButton()
    }

    /**
     * 单击提交事件
     */
    private fun onSubmitClick(v: View) {
        submitAnswers()
    }

    /**
     * 初始化数据观察
     */
    private fun initData() {
        // These observers are attached after initView has already issued the first request.
        viewModel.profileQuestionState.observe(this) {
            handleFinancialResult(it)
        }
        viewModel.profileQuestionUpdateState.observe(this) {
            handleSubmitResult(it)
        }
    }

    /**
     * 处理问题请求返回的结果
     */
    private fun handleFinancialResult(p: HttpResponse<*>?) {
        // A null response falls into the null branch and is ignored.
        when (p?.isSuccess) {
            true -> {
                val data = p.data as QueSurvey?
                if (data != null) {
                    // Null data is skipped. Both parts of the survey go into one list, with ques
                    // first and quesPart2 after it.
                    appendItems(data.ques, data.quesPart2, false)
                }
            }

            false -> {
                handleError(p.errorInfo)
            }

            null -> {}
        }
    }

    fun handleError(errorInfo: String) {
        // Calls made with retryCount 0, 1 and 2 each send a request, so there are at most three;
        // the fourth call can only show a toast.
        if (retryCount <= 2) {
            retryCount++
            //加载问题
            LogUtil2.debug(TAG, "开始请求了")
            viewModel.loadProfileQuestion(3)
        } else {
            // The empty string from the first call never gets here, because retryCount is 0 at
            // that point.
            if (errorInfo.isNotEmpty()) {
                showToast(errorInfo)
            }
        }
    }

    //初始化问题
    fun appendItems(
        items1: List<Question3Obj>?,
        items2: List<Question3Obj>?,
        append: Boolean,
    ) {
        items1?.let {
            this@AboutYouFinancialAct.items.addAll(it)
        }
        items2?.let {
            this@AboutYouFinancialAct.items.addAll(it)
        }
        // Nothing reaches the adapter while both parts are null or empty.
        if (this@AboutYouFinancialAct.items.isNotEmpty()) {
            adapter?.addItems(this.items, append)
        }
    }

    /**
     * 处理提交答案接口的返回结果
     */
    private fun handleSubmitResult(p: HttpResponse<*>) {
        // On failure the screen stays open and no message is shown.
        if (p.isSuccess) {
            finish()
        }
    }

    fun submitAnswers() {
        val params = LinkedHashMap<String, String>()
        params["queType"] = "3"
        // The adapter's current selections are sent as JSON; if the adapter is null, Gson writes
        // the text null.
        params["queAndValue"] = Gson().toJson(adapter?.selectedOptions)
        params["ifNoCheckAy"] = "false"
        viewModel.requestProfileQuestionUpdate(params)
    }

    // 至少选择3项才可提交
    fun updateSubmitButton() {
        // A null adapter or null selection collection counts as 0, which disables the button.
        val count = adapter?.selectedOptions?.size ?: 0
        binding?.submit?.isEnabled = count >= 3
    }
}
