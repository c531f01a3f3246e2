/*
 * Runs the account-closing questionnaire. onCreate reads the nickName and day extras, builds the
 * views, subscribes to the view model and only then asks it to load the question groups. The
 * loaded groups fill QuestionGroupAdapter, and each item click rescans every group to decide
 * whether submit is enabled. Submit flattens the selections into comma-joined strings in a string
 * map for closeAccount. A successful result opens CloseAccountFinalAct with day and closes this
 * screen.
 */
package com.brilaria.xtrendlite.moudle.closeaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CloseAccountBinding
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.closeaccount.adapter.QuestionGroupAdapter
import com.brilaria.xtrendlite.moudle.closeaccount.adapter.ReasonAdapter
import com.brilaria.xtrendlite.moudle.closeaccount.vm.CloseAccountVM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import o3.AskQueObj
import o3.QuestionIssueObj

class CloseAccountAct : BaseActivity() {
    private lateinit var binding: CloseAccountBinding
    private val viewModel: CloseAccountVM by lazy {
        ViewModelProviders.of(this).get(
            CloseAccountVM::class.java
        )
    }
    private var nickName: String? = null
    private var day: String? = null
    private var questionIssueAdapter: ReasonAdapter? = null
    private var askQueAdapter: QuestionGroupAdapter? = null
    private var categoryName: String? = null
    private var hasElseReasonSelected = false//是否选中过其他
    private var hasQueSelected = false//是否选中过问题
    private var pendingText = ""
    private var maxRemarkLength = 200
    /**
     * Recomputes both selection flags from the flat item list of questionIssueAdapter, resetting
     * them first so deselected items clear them, and leaves them untouched while that adapter is
     * null.
     */
    private fun updateSelectionFlags() {
        questionIssueAdapter?.let { adapter ->
            val items = adapter.items
            hasQueSelected = false
            hasElseReasonSelected = false
            for (item in items) {
                if (item.isSelected && item.type == 0) {
                    hasQueSelected = true
                }
                if (item.isSelected && item.type == 1) {
                    hasElseReasonSelected = true
                }
            }
        }
    }
    private fun initView() {
        nickName?.let {
            // The label is only set when the nickName extra was present; otherwise the layout's
            // text stays.
            binding.tvCurrentUser.text = resources.getString(R.string.s16_126,": "+nickName)
        }
        // 创建 LinearLayoutManager 并设置方向为垂直
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // 设置 LayoutManager
        binding.rvQuestion.layoutManager = layoutManager
        askQueAdapter = QuestionGroupAdapter(this)
        binding.rvQuestion.adapter = askQueAdapter
        // The clicked position is ignored: every click rescans all groups, so the flags always
        // reflect the whole current selection rather than one change.
        askQueAdapter?.setItemClickListener { groupPosition, _ ->
            askQueAdapter?.let { groupAdapter ->
                val data = groupAdapter.groups
                hasQueSelected = false
                hasElseReasonSelected = false
                // Because hasElseReasonSelected is not reset per group, a non-empty answer in any
                // group at or after the first group with a selected type-1 item sets this.
                var pendingElseReason = false
                for (group in data) {
                    for (item in group.questionIssues) {
                        if (item.isSelected && item.type == 0) {
                            hasQueSelected = true
                        }
                        if (item.isSelected && item.type == 1) {
                            hasElseReasonSelected = true
                        }
                    }
                    if (hasElseReasonSelected && StringUtils2.isNotEmpty(group.answer)) {
                        pendingElseReason = true
                    }
                }
                LogUtil2.error(getTag(),"查看当前数据= " + Gson().toJson(data))
                // Example: only a type-0 item selected enables submit; a type-1 item selected with
                // every answer empty disables it; both types selected still need an answer.
                when {
                    // 情况 1: 有其他问题时，备注必须选择
                    hasElseReasonSelected && pendingElseReason -> {
                        binding.btnSubmit.isEnabled = true
                    }
                    // 情况 2: 没有其他原因只能选择问题
                    !hasElseReasonSelected && hasQueSelected -> {
                        binding.btnSubmit.isEnabled = true
                    }
                    else -> {
                        binding.btnSubmit.isEnabled = false
                    }
                }
            }
        }

        // Example: group A has selected type-0 item classId 3 and group B has nothing selected;
        // queClassIds becomes "3" while queId holds the first item's queId from both A and B,
        // selected or not.
        binding.btnSubmit.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsUtils.logEvent2(this, "click_submit_confirm_delete")
            val data = askQueAdapter?.groups
            val param = mutableMapOf<String, String>()
            // 使用 StringBuilder 拼接数据，并排除最后的逗号
            val queClassIdsBuilder = StringBuilder()
            val queIdBuilder = StringBuilder()
            val elseReasonBuilder = StringBuilder()

            // 遍历数据
            data?.forEach { group ->
                var isFirst = false // 是否是每组的第一个元素
                group.questionIssues.forEach { item ->
                    // 处理 queClassIds
                    if (item.isSelected && item.type == 0) {
                        queClassIdsBuilder.append(item.classId).append(",")
                    }
                    // 只拼接每组的第一个 queId
                    if (!isFirst) {
                        queIdBuilder.append(item.queId).append(",")
                        isFirst = true // 标记第一个元素已处理
                    }
                }
                // 处理 elseReason
                if (StringUtils2.isNotEmpty(group.answer)) {
                    elseReasonBuilder.append(group.answer).append(",")
                }
            }

            // 处理字符串末尾的逗号
            val queClassIds = queClassIdsBuilder.let {
                // Drops the trailing comma; an empty builder yields an empty string, so each key
                // still gets a value.
                if (it.isNotEmpty()) it.substring(0, it.length - 1) else it.toString()
            }

            val queId = queIdBuilder.let {
                if (it.isNotEmpty()) it.substring(0, it.length - 1) else it.toString()
            }

            val elseReason = elseReasonBuilder.let {
                if (it.isNotEmpty()) it.substring(0, it.length - 1) else it.toString()
            }

            // 将结果放入 param 中
            if (data != null) {
                param["queClassIds"] = queClassIds
                param["queId"] = queId
                param["elseReason"] = elseReason
            }

            // 处理备注信息
            if (StringUtils2.isNotEmpty(binding.etOtherAdvise.text.toString())) {
                param["advise"] = binding.etOtherAdvise.text.toString()
            }

            // 输出结果
            val json = Gson().toJson(param)
            LogUtil2.error(getTag(),"json = " + json)
            // The outcome arrives through closeAccountData, which observeViewModel handles.
            viewModel.closeAccount(param)
        }
    }
    private fun observeViewModel() {
        // On success the first group supplies categoryName and the flat item list, while the whole
        // list goes to the grouped adapter; on failure only a non-null errorInfo is shown.
        viewModel.askUserQuestionData.observe(this) { it ->
            val data = it.data
            if (it.isSuccess && data != null) {
                val que = data[0]
                categoryName = que.categoryName
                val questionIssues = que.questionIssues as MutableList<QuestionIssueObj>
                questionIssueAdapter?.items = questionIssues
                askQueAdapter?.groups = data as MutableList<AskQueObj>
            } else {
                val errorInfo = it.errorInfo
                if (null != errorInfo) {
                    showToast(errorInfo)
                }
            }
        }
        // A failed result leaves this screen open with nothing shown.
        viewModel.closeAccountData.observe(this) {
            if (it.isSuccess) {
                val bundle = Bundle()
                bundle.putString("day", day)
                // day is passed on exactly as received, which may be null.
                CloseAccountFinalAct.start(this, bundle)
                finish()
            }
        }
    }
    /**
     * Logs the back event before the default back handling runs.
     */
    override fun onBackAction() {
        AnalyticsUtils.logEvent2(this, "click_back_question_delete")
        super.onBackAction()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CloseAccountBinding.inflate(layoutInflater)
        setContentView2(binding.root)
        setTitleText(resources.getString(R.string.s16_135))

        AnalyticsUtils.logEvent2(this, "show_question_delete")

        nickName = intent.getStringExtra("nickName")
        day = intent.getStringExtra("day")

        // initView must run first because it creates askQueAdapter, which the observers fill; the
        // query comes last so its result finds both in place.
        initView()
        observeViewModel()
        viewModel.queryAskUserQuestion()


    }

    override fun onResume() {
        super.onResume()

    }
    /**
     * start copies the whole bundle into the intent; callers put "nickName" and "day" in it, which
     * onCreate reads.
     */
    companion object {
        private val TAG = CloseAccountAct::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, CloseAccountAct::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
