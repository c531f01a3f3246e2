/*
 * Shows a list of bank-card form fields handed in through the Intent, lets the user fill them in,
 * and submits them either as a new card insert or, when an edit id is present, as a branch name
 * and code update. onCreate calls initView before initData, so the adapter exists when initData
 * first refreshes it with the fields. If a field carries a bankBranchJsonFile, syncBranchFile
 * either reuses the locally stored branch file or downloads it again, and both paths end in
 * loadBranchList, which in edit mode rebuilds the branch fields. The submit button stays disabled
 * until a CashOutSubmitState event of type 1 enables it, and both ViewModel results show a toast
 * and leave the screen on success.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CashOutAddCardListActBinding
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.TaskDispatcher
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.cashout.adapter.CardAddAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField
import com.brilaria.xtrendlite.moudle.cashout.entiy.BranchAllBank
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutAddCardObj
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutSubmitState
import com.brilaria.xtrendlite.moudle.cashout.util.BankBranchFields
import com.brilaria.xtrendlite.moudle.cashout.util.FileDownloadUtil
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.file.FileUtils3
import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.io.File
import java.io.Serializable

/**
 * The screen's state lives in the public fields below, which initData fills from the Intent and
 * loadBranchList and the submit handler read and change.
 */
class CashOutAddCardAutoListAct : BaseActivity() {

    private val logTag = "CashOutAddCardAutoListAct"
    /**
     * Null when the Intent carried no listData; loadBranchList edits this same list in place, and
     * the adapter is handed this same list.
     */
    var cardList: MutableList<CashOutAddCardObj>? = null
    var binding: CashOutAddCardListActBinding? = null
    var adapter: CardAddAdapter? = null
    var type: Long = 0
    var countryId: Int = 0
    var editId: String? = null
    /**
     * Taken from the first field's isUpdate; it decides whether the rebuilt branch_name and
     * branch_code fields are editable and prefilled.
     */
    var autoFill: Boolean = false
    /**
     * Lazy, so the ViewModel is first obtained in initData, after the activity has been created.
     */
    val viewModel: CashOutViewModel2 by lazy {
        ViewModelProviders.of(this).get(CashOutViewModel2::class.java)
    }


    companion object {
        /**
         * Insert mode: no id extra is put, so editId stays null and submit goes through insertBank
         * with this type and countryId.
         */
        fun startActivity(con: Context, cardList: MutableList<CashOutAddCardObj>?, type: Long, countryId: Int) {
            val intent = Intent(con, CashOutAddCardAutoListAct::class.java)
            if (cardList != null) {
                intent.putExtra("listData", cardList as Serializable)
            }
            intent.putExtra("type", type)
            intent.putExtra("countryId", countryId)
            con.startActivity(intent)
        }

        /**
         * Edit mode: type and countryId are not passed, so they fall back to 0 in initData, and
         * submit calls updateBranchName with this id.
         */
        fun startActivityWithEditId(
            con: Context,
            cardList: MutableList<CashOutAddCardObj>?,
            id: String
        ) {
            val intent = Intent(con, CashOutAddCardAutoListAct::class.java)
            if (cardList != null) {
                intent.putExtra("listData", cardList as Serializable)
            }
            intent.putExtra("id", id)
            con.startActivity(intent)
        }
    }

    /**
     * Parses the branch file into branchList. Without an edit id it only hands the branches to the
     * adapter; in edit mode it finds the bank_id value and the branch_code display name, gathers
     * that bank's branch entries, and rebuilds the branch fields.
     */
    private fun loadBranchList(data: String) {
        branchList = JsonUtils2.parseList(data, BranchAllBank::class.java)
        LogUtil2.error(
            logTag,
            ("size =" + branchList.size
                    + "=item=" + Gson().toJson(branchList.firstOrNull()))
        )
        if (StringUtils2.isNotEmpty(editId)) {
            var searchWord: String? = ""
            var bankCode: String? = ""
            if (cardList != null) {
                for (obj in cardList!!) {
                    if ("bank_id" == obj.name) {
                        bankCode = obj.value
                    } else if ("branch_code" == obj.name) {
                        searchWord = obj.showInputName
                    }
                }
            }
            // Every branch group whose matchValue equals the bank_id value adds its items, so two
            // groups with the same matchValue are concatenated into one list.
            var bankBankList = ArrayList<BankField>()
            for (branch in branchList) {
                if (branch.matchValue == bankCode) {
                    bankBankList.addAll(branch.itemList)
                }
            }
            // The branch fields are rebuilt only when the selected bank has at least one branch
            // entry; otherwise cardList is left as it came.
            if (ListUtils.isNotEmpty(bankBankList)) {
                var branchName: CashOutAddCardObj? = null
                if (cardList != null) {
                    // The branch_code entry that carries a bankBranchJsonFile is removed before the
                    // fresh fields from branchFieldsJson are appended, so the list never holds two
                    // branch_code entries. Its data survives in branchName.
                    val iterator = cardList!!.iterator()
                    while (iterator.hasNext()) {
                        val cardObj = iterator.next()
                        if ("branch_code" == cardObj.name) {
                            if (StringUtils2.isNotEmpty(cardObj.bankBranchJsonFile)) {
                                BankBranchFields.cachedBranchJson = Gson().toJson(cardObj)
                                branchName = JsonUtils2.fromJson3(
                                    BankBranchFields.cachedBranchJson,
                                    CashOutAddCardObj::class.java
                                )
                                iterator.remove()
                            }
                        }
                    }
                }
                // Fresh field objects are parsed from the template on each call and appended to
                // the end of cardList.
                val field = JsonUtils2.parseList(
                    BankBranchFields.branchFieldsJson,
                    CashOutAddCardObj::class.java
                )
                if (cardList != null) {
                    cardList!!.addAll(field)
                    // branch_name takes the old entry's display name, and branch_code takes the
                    // old entry's value as both display name and value, but only when autoFill is
                    // on and an old entry was removed.
                    for (obj in cardList!!) {
                        if ("branch_name" == obj.name) {
                            obj.isUpdate = autoFill
                            obj.title = resources.getString(R.string.s11_369)
                            if (autoFill) {
                                if (branchName != null) {
                                    obj.showInputName = branchName.showInputName
                                    if (StringUtils2.isNotEmpty(branchName.showInputName)) {
                                        // The value is replaced only when the old display name is
                                        // non-empty, so an empty name keeps the template's value.
                                        obj.value = obj.showInputName!!
                                    }
                                }
                            }
                        } else if ("branch_code" == obj.name) {
                            obj.isUpdate = autoFill
                            obj.title = resources.getString(R.string.s11_370)
                            if (autoFill) {
                                if (branchName != null) {
                                    obj.showInputName = branchName.value
                                    obj.value = branchName.value
                                }
                            }
                        }

                        // Type 1 becomes editType 0 when isCanUpdate is 0 and 1 otherwise, type 2
                        // becomes 2, and other types keep their editType; bank_account is then
                        // forced to 0 whatever its type.
                        if (obj.type == 1) {
                            if (obj.isCanUpdate == 0) {
                                obj.editType = 0
                            } else {
                                obj.editType = 1
                            }
                        } else if (obj.type == 2) {
                            obj.editType = 2
                        }
                        if ("bank_account" == obj.name) {
                            obj.editType = 0
                        }
                    }
                }
            }

            // A type-2 branch_code whose old display name is not among the bank's branch values
            // has its display name cleared, so no stale branch is shown.
            if (cardList != null) {
                for (obj in cardList!!) {
                    if (ListUtils.hasItems(bankBankList) && obj.type == 2 && "branch_code" == obj.name) {
                        val bf: BankField? =
                            bankBankList.find { it -> it.value == searchWord }
                        if (bf == null) {
                            obj.showInputName = ""
                        }
                    }
                }
            }

            // View.post runs the adapter refresh on the main thread after the list changes above;
            // if the binding is null nothing is posted.
            binding?.btnSubmit?.post(Runnable {
                applySearchResult(
                    bankBankList,
                    searchWord
                )
            })
        } else {
            // Outside edit mode the adapter gets every branch group rather than one bank's items.
            adapter?.setBranchAllBanks(branchList)
        }
    }


    /**
     * Stays empty until loadBranchList replaces it with the parsed file.
     */
    var branchList: List<BranchAllBank> = ArrayList()


    private fun initData() {
        var data = intent.getSerializableExtra("listData")
        if (data != null) {
            // The extra is cast without a check; autoFill then follows the first element's
            // isUpdate, and a null result counts as false.
            cardList = data as MutableList<CashOutAddCardObj>?

            autoFill = cardList?.get(0)?.isUpdate == true
        }

        // The same variable is reused for the id extra, which only startActivityWithEditId puts.
        data = intent.getStringExtra("id")
        if (data != null) {
            editId = data as String
            LogUtil2.debug(logTag, "修改的ID是==$editId")
        }

        // Both default to 0 when the screen was opened for editing.
        type = intent.getLongExtra("type", 0)
        countryId = intent.getIntExtra("countryId", 0)
        adapter?.refreshData(cardList)


        //如果存在地址下载如下步骤
        if (cardList != null) {
            // Only the first item with a bankBranchJsonFile is synced. The branch file is shared, so
            // one load serves every field.
            for (item in cardList!!) {
                // Only the first field with a branch file starts a sync, then the loop stops, so
                // the file is loaded once per screen.
                if (StringUtils2.isNotEmpty(item.bankBranchJsonFile)) {
                    // The sync is handed to TaskDispatcher, so loadBranchList runs from there
                    // rather than inside initData.
                    TaskDispatcher.getInstance().execute2(Runnable { this.syncBranchFile(item) })
                    break
                }
            }
        }

        // Result of insertBank: success shows a toast and goes home, failure shows the error text.
        viewModel.getBankInsert().observe(this) { p ->
            if (p.isSuccess()) {
                showToast(getString(R.string.s13_109))
                exitToHome()
            } else {
                showToast(p.getErrorInfo())
            }
        }

        // Registration is checked first so the activity is never registered twice; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Submitting is blocked until a type-1 CashOutSubmitState event turns it on.
        binding?.btnSubmit?.isEnabled = false

        // Result of updateBranchName, handled in the same way as an insert result.
        viewModel.getBranchNameUpdate().observe(this, Observer((fun(p: HttpResponse<*>) {
            if (p.isSuccess()) {
                showToast(getString(R.string.s13_109))
                exitToHome()
            } else {
                showToast(p.getErrorInfo())
            }
        })))
    }


    private fun initView() {
        setTitleText(resources.getString(R.string.s11_73))

        setRightIconDrawable(
            ContextCompat.getDrawable(this, R.drawable.img_me2_help),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EchatHelper.getInstance().openHelpWebPageAlt(this@CashOutAddCardAutoListAct)
                }
            })

        adapter = CardAddAdapter()
        // Nothing is attached when the binding is null.
        binding?.addCardList?.let {
            it.setLayoutManager(LinearLayoutManager(this))
            it.setAdapter(adapter)
        }
        // Checks required fields, then sends the data through one of two ViewModel calls depending
        // on editId.
        binding?.btnSubmit?.setOnClickListener { v ->
            if (cardList == null) return@setOnClickListener
            // Highlight the first required field that is still empty
            val index: Int = cardList!!.indexOfFirst {
                // A field counts as missing when it is required and its value is null, empty or
                // whitespace.
                it.isRequired == 1 && (it.value.isNullOrBlank())
            }

            // The first missing field is redrawn with its title as payload and nothing is sent.
            if (index != -1) {
                val obj = cardList!!.get(index)
                adapter?.notifyItemChanged(index, obj.title)
                return@setOnClickListener
            }

            // Every field goes into the map by name; if two fields share a name, the later value
            // wins.
            val map = mutableMapOf<String, String?>()
            for (item in cardList!!) {
                map[item.name] = item.value
            }
            // In edit mode only the branch name and branch code are sent, not the map.
            if (StringUtils2.isNotEmpty(editId)) {
                var bankBranchName: String? = ""
                var bankBranchCode: String? = ""
                for (item in cardList!!) {
                    if ("branch_name" == item.name) {
                        bankBranchName = item.value
                    } else if ("branch_code" == item.name) {
                        bankBranchCode = item.value
                        // If branch_code is met while the name is still empty, its display name is
                        // used instead; a branch_name field after it would then overwrite that
                        // fallback with its own value.
                        if (StringUtils2.isEmpty(bankBranchName)) {
                            bankBranchName = item.showInputName
                        }
                    }
                }

                LogUtil2.error(
                    logTag,
                    "bankBranchName=" + bankBranchName + "=bankBranchCode= " + bankBranchCode
                )
                viewModel.updateBranchName(editId, bankBranchCode, bankBranchName)
            } else {
                // Insert mode sends every field as one JSON object string, for example
                // {"bank_id":"X","bank_account":"Y"}.
                val obj = JSONObject(map)
                LogUtil2.warn("Log", "添加银行卡 数据请求： $map")
                viewModel.insertBank(type, countryId, obj.toString())
            }
        }
    }

    /**
     * initView must run before initData, because initData refreshes the adapter that initView
     * creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashOutAddCardListActBinding.inflate(layoutInflater)

        setContentViewWithStatusBar(binding?.root, false)

        initView()
        initData()
    }

    /**
     * Downloads the branch file to tw_bank_branch/tw_bank_branch.json under the app's files
     * directory, the same path syncBranchFile reads.
     */
    private fun downloadBranchFile(url: String, lastModifyime: Long) {
        val context = MyApplication.getInstance()
        val rootDir = context.getFilesDir()
        FileDownloadUtil.downloadFile(url,
            File(rootDir.getAbsolutePath(), "/tw_bank_branch").getAbsolutePath(),
            "tw_bank_branch.json",
            object : FileDownloadUtil.DownloadListener2 {
                override fun onStart() {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(file: File?) {
                    LogUtil2.error(logTag, "下载完成!!!=" + file?.getAbsolutePath())
                    // The stored time is updated before the file is read, so the next sync with
                    // the same time reads the local copy; if reading returns null nothing is
                    // loaded this time.
                    AppPrefs.prefsStore.put("key_bank_branch_last_modify_time", lastModifyime)
                    val fileContent: String? = FileDownloadUtil.readFileToString(file)
                    fileContent?.let { loadBranchList(it) }
                }

                override fun onError(e: Exception?) {
                    LogUtil2.error(logTag, "下载失败=" + e?.message)
                }
            })
    }

    /**
     * Example: field time 200 and stored time 100 means the folder is deleted and the file
     * downloaded again; with 100 and 100 the local file is read. The stored default of 0 makes any
     * positive field time download on first use.
     */
    private fun syncBranchFile(item: CashOutAddCardObj) {
        val context = MyApplication.getInstance()
        val rootDir = context.getFilesDir()
        val modeuleDir: File =
            File(rootDir.getAbsolutePath(), "/tw_bank_branch")

        val branchLastModifyTime: Long = item.bankBranchLastModifyTime

        val lastModifyTime =
            AppPrefs.prefsStore.get<Long>("key_bank_branch_last_modify_time", 0L)

        val needUpdate = branchLastModifyTime > lastModifyTime
        if (needUpdate) {
            try {
                if (modeuleDir.exists()) {
                    FileUtils3.delete(modeuleDir)
                    LogUtil2.error(logTag, "删除成功1111!")
                }
                if (item.bankBranchJsonFile != null) {
                    downloadBranchFile(item.bankBranchJsonFile!!, branchLastModifyTime)
                }
            } catch (e: Exception) {
                LogUtil2.error(logTag, "删除成功!")
            }
        } else {
            // With no URL nothing is loaded, even if a local file exists.
            if (item.bankBranchJsonFile != null) {
                val file: File = File(
                    rootDir.getAbsolutePath(),
                    "/tw_bank_branch/" + "tw_bank_branch.json"
                )
                val fileContent: String? = FileDownloadUtil.readFileToString(file)
                LogUtil2.error(logTag, "本地路径==" + fileContent)
                // When the local file is missing or unreadable it is downloaded with the field's
                // time.
                if (fileContent != null) {
                    loadBranchList(fileContent)
                } else {
                    downloadBranchFile(item.bankBranchJsonFile!!, branchLastModifyTime)
                }
            }
        }
    }


    /**
     * Gives the adapter the updated field list, the selected bank's branches and the current
     * branch search word, in that order.
     */
    private fun applySearchResult(
        bankList: List<BankField>?,
        searchWord: String?
    ) {
        adapter?.refreshData(cardList)
        adapter?.setBankList(bankList)
        adapter?.setSearchWord(searchWord)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Called by EventBus on the main thread; only type-1 events change the submit button, which
     * then follows isSubmitBtnClick.
     */
    fun onEventMainThread(eventBus: CashOutSubmitState) {
        if (eventBus.type == 1) {
            binding?.btnSubmit?.isEnabled = eventBus.isSubmitBtnClick
        }
    }

}
