/*
 * Shows a lot-setting dialog with three strategy groups for one product, typed "1", "2" and "3",
 * and records the user's choice through LotSettingManager. The factory methods pack the inputs
 * into arguments, and onCreate unpacks them. onViewCreated then builds the group list, seeding a
 * default setting when none is stored and restoring the stored one. It hands the list to
 * TradeLotAdapter and finally copies the selected value into lotType/lotValue. Adapter callbacks
 * and the settings button share lotType, lotValue, oldType and newType, which reach
 * ProductManagerLatestActivity as extras.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TradeLotsSettingBinding
import app.prefs.LogUtil2
import com.common.lib.language.LanguageUtils2
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntStringListener
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerLatestActivity
import com.brilaria.xtrendlite.moudle.trade.adapter.TradeLotAdapter
import com.brilaria.xtrendlite.moudle.trade.entity.OptionGroup
import com.brilaria.xtrendlite.moudle.trade.entity.SelectOption
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.TradePositionsObj
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * 交易页面开仓手数策略弹框
 */
class TradeLotSettingDialog : BaseDialogFragment() {

    private val TAG = "TradeLotSettingDialog"

    /**
     * Both are filled from arguments in onCreate. tradePosition supplies the ratio options,
     * itemList and defaultNumber used when seeding, and the spec supplies the minSl fallback and
     * is passed to the adapter.
     */
    private var tradePosition: TradePositionsObj? = null
    private var tradeProductSpec: TradeProductSpec? = null

    /**
     * Notified after every adapter click, and during restore only when initialized is true. It is
     * read during onViewCreated, so setting it later misses the restore notifications.
     */
    private var itemClickListener: ObjectIntObjectListener? = null
    private var itemLotClickListener: ObjectIntStringListener? = null
    /**
     * Its text becomes lotValue whenever strategy "2" is selected; a null view or text yields an
     * empty string.
     */
    private var editText: EditText? = null

    /**
     * Set from the adapter's "old,new" string callback; newType is also set when the restore step
     * selects a group. Both are forwarded as extras when the settings button opens the product
     * activity.
     */
    private var oldType: String? = null
    private var newType: String? = null

    fun setItemClickListener(itemClickListener: ObjectIntObjectListener) {
        this.itemClickListener = itemClickListener
    }

    fun setItemLotClickListener(itemLotClickListener: ObjectIntStringListener) {
        this.itemLotClickListener = itemLotClickListener
    }

    fun setEditView(editVIew: EditText) {
        this.editText = editVIew
    }

    /**
     * Becomes true only when no setting was stored for the product on opening and saveLotSetting
     * seeded one; it gates the itemClickListener calls made during restore.
     */
    private var initialized = false

    /**
     * Compared with "en-US" when group "1" labels are built, so it must be read before
     * initLotSetList runs.
     */
    var language: String? = null

    var binding: TradeLotsSettingBinding? = null
    private var adapter: TradeLotAdapter? = null

    /**
     * Options for group "1"; null when no list was passed or the passed list was not an ArrayList,
     * which leaves group "1" with no options.
     */
    private var mList: List<String>? = null
    /**
     * Ratio options for group "3" taken from tradePosition; stays null when that list is empty, so
     * the fixed 10/20/50/90% options are used instead.
     */
    private var defaultSelectList: List<String>? = null
    /**
     * Always holds the groups in order "1", "2", "3" after initLotSetList; the same instance is
     * given to the adapter, and the click handler reads selection flags back from it.
     */
    private var lotSetList: MutableList<OptionGroup> = ArrayList()
    private var selectedIndex: Int = -1
    private var currLot: String? = null
    private var productCode: String? = ""

    /**
     * The current strategy type and value, sent as the "lotType" and "value" extras. They can be
     * replaced by setLotTypeAndValue, applySavedLot and the adapter click handler.
     */
    private var lotType = "1"
    private var lotValue =""

    /**
     * 设置lotType 和lotValue
     */
    fun setLotTypeAndValue(lotType:String,lotValue:String){
        // If a saved selection with a value is restored when the view is created, applySavedLot
        // overwrites what is set here.
        this.lotType = lotType
        this.lotValue = lotValue
        LogUtil2.debug(TAG,"回传的lotType=$lotType=lotValue=$lotValue")
    }

    companion object {

        /**
         * Creates the dialog without an arguments bundle, so onCreate reads nothing: group "1"
         * then gets no options and group "3" gets the fixed defaults. Width is the full scale and
         * height 0.9 of it.
         */
        public fun newInstance(
            cancelable: Boolean, outCancelabel: Boolean, gravity: Int,
        ): TradeLotSettingDialog {
            val dialog = TradeLotSettingDialog()
            dialog.cancelableFlag = cancelable
            dialog.outsideCancelable = outCancelabel
            dialog.gravityValue = gravity
            dialog.widthScale = 1.0F
            dialog.heightScale = 0.9F
            return dialog
        }


        public fun newInstanceWithArgs(
            cancelable: Boolean, outCancelabel: Boolean, gravity: Int, mList: List<String>?,
            currLot: String?, productCode: String?, tradePosition: TradePositionsObj?, spec: TradeProductSpec?,
        ): TradeLotSettingDialog {
            val dialog = TradeLotSettingDialog()
            dialog.cancelableFlag = cancelable
            dialog.outsideCancelable = outCancelabel
            dialog.gravityValue = gravity
            dialog.widthScale = 1.0F
            dialog.heightScale = 0.9F

            val bundle = Bundle()
            // Only an ArrayList instance can go into the bundle; any other List implementation is
            // stored as null.
            bundle.putStringArrayList("mList", if (mList is ArrayList<String>) mList else null)
            // Both objects travel as Serializable and are cast back with nullable casts in
            // onCreate, so a missing key gives null rather than an exception.
            bundle.putSerializable("tradePosition", tradePosition)
            bundle.putSerializable("tradeProductSpec", spec)
            bundle.putString("currLot", currLot)
            bundle.putString("productCode", productCode)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped for dialogs made by newInstance, leaving every argument-derived field at its
        // initial value.
        if (arguments != null) {
            mList = arguments?.getStringArrayList("mList")
            currLot = arguments?.getString("currLot")
            productCode = arguments?.getString("productCode")
            tradePosition = arguments?.getSerializable("tradePosition") as TradePositionsObj?
            tradeProductSpec = arguments?.getSerializable("tradeProductSpec") as TradeProductSpec?
            tradePosition?.let {
                // An empty server list is not copied, so defaultSelectList stays null and group
                // "3" falls back to the fixed options.
                if (ListUtils.isNotEmpty(it.defaultSelectList)) {
                    defaultSelectList = it.defaultSelectList
                }
            }
            LogUtil2.debug(
                TAG,
                "=currLot =$currLot=productCode=$productCode=tradePosition=${
                    Gson().toJson(tradePosition)
                }\n defaultSelectList.size=${defaultSelectList?.size}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // The binding lives only between onCreateView and onDestroyView; every later access goes
        // through ?. because it is nulled on teardown.
        binding = TradeLotsSettingBinding.inflate(inflater, container, false)
        activity?.let {
            AnalyticsTracker.logEvent2(it, "show_open_set_layer")
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; after this, listener and adapter setup calls on binding do
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of these steps matters. language must be known before labels are built, and
        // lotSetList must be complete before initRecyclerView hands it to the adapter.
        // applySavedLot reads the selection flags that the restore step set.
        language = LanguageUtils2.getLanguage(MyApplication.getInstance())
        initLotSetList()
        initRecyclerView()
        initListener()
        initBind()

        applySavedLot()
    }

    /**
     * 预修每次弹框的时候默认展示上一次选择的手数设置
     */
    private fun applySavedLot() {
        // Walks the groups in order and stops at the first selected group that has options, taking
        // its first selected item's value. For example, stored type "3" with value "0.2" gives
        // lotType "3" and lotValue "0.2". An empty value leaves both fields unchanged, but the
        // loop still returns.
        if (ListUtils.isNotEmpty(lotSetList)) {
            lotSetList.forEach { group ->
                if (group.select && ListUtils.isNotEmpty(group.list)) {
                    val type = group.type
                    var value: String? = ""
                    for (item in group.list) {
                        if (item.select) {
                            value = item.value
                            break
                        }
                    }
                    if (StringUtils2.isNotEmpty(value)) {
                        this.lotType = type
                        this.lotValue = value ?: ""
                    }
                    return
                }

                // Group "2" has no option list, so the branch above skips it. When it is selected,
                // the current EditText text becomes the value and is saved again for the product.
                if (group.select && "2" == group.type) {
                    this.lotType = group.type
                    this.lotValue = editText?.text?.toString() ?: ""
                    LogUtil2.debug(TAG,"切换到保留上次手数时 productCode=$productCode=lotType =$lotType=lotValue=$lotValue")
                    LotSettingManager.getInstance()
                        .saveProductSetting(lotType, productCode, lotValue)
                }
            }
        }
    }

    public fun initBind() {

    }

    /**
     * 按用户仓位类型保存产品的默认手数设置，并提交推荐手数
     */
    private fun saveLotSetting(code: String, lotData: String) {
        // Seeds the product's setting from the user position type. Types "1", "5" and "6" store
        // ratio 0.1 under strategy "3", and type "2" stores the lotValue computed below under
        // strategy "3". Type "3" is handled below. Type "4" and unknown types store nothing here.
        val userPosition = LotSettingManager.getUserPositionType()
        var threeLotType = "3"
        // Starts from the spec's minSl with "0.02" as the NVL fallback; the last selected itemList
        // entry of type "1" replaces it.
        var lotValue = NumberUtils.NVL(tradeProductSpec?.minSl, "0.02")

        tradePosition?.let {
            it.itemList.forEach {
                if (it.isSelected && "1" == it.type) {
                    lotValue = it.value
                }
            }
        }

        if ("1" == userPosition) {
            LotSettingManager.getInstance()
                .saveProductSetting("3", code, "0.1")
        } else if ("2" == userPosition) {
            LotSettingManager.getInstance()
                .saveProductSetting("3", code, lotValue)
        } else if ("3" == userPosition) {
            // For position type "3": a non-empty defaultNumber stores strategy "1" with minSl
            // (fallback "0.02"). Otherwise the type is "3" if any selected itemList entry has type
            // "1", or "" if none does, and the value is 0.1. A null tradePosition also gives type
            // "".
            var ratioValue = "0.1"
            if (tradePosition != null) {
                if (StringUtils2.isNotEmpty(tradePosition?.defaultNumber)) {
                    threeLotType = "1"
                    ratioValue = NumberUtils.NVL(tradeProductSpec?.minSl, "0.02")
                } else {
                    threeLotType = ""

                    tradePosition?.itemList?.forEach {
                        if (it.isSelected && "1" == it.type) {
                            threeLotType = "3"
                        }
                    }
                }
            } else {
                threeLotType = ""
            }
            LotSettingManager.getInstance().saveProductSetting(threeLotType, code, ratioValue)
        } else if ("4" == userPosition) {
            threeLotType = ""
        } else if ("5" == userPosition) {

            LotSettingManager.getInstance()
                .saveProductSetting("3", code, "0.1")

        } else if ("6" == userPosition) {

            LotSettingManager.getInstance()
                .saveProductSetting("3", code, "0.1")

        } else {
            threeLotType = ""
        }

        // Runs for every position type. The type submitted is "3" for positions 1, 2, 5 and 6, ""
        // for 4 and unknown values, and whatever the type-"3" branch chose.
        LotSettingManager.getInstance()
            .submitRecommendLot("", threeLotType, code)
    }

    /**
     * 构建手数策略列表，并恢复已保存的选择
     */
    private fun initLotSetList() {
        // An empty stored map means this product was never configured, so a default is seeded
        // first and initialized turns on the restore-time notifications.
        val productSetting = LotSettingManager.getInstance().getProductSetting(productCode)
        LogUtil2.debug(TAG, "是否有存储相应的数据=$productSetting")
        if (productSetting.isEmpty()) {
            saveLotSetting(this.productCode ?: "", this.lotValue)
            initialized = true
        }

        //策略1
        val optionGroup = OptionGroup().apply {
            this.select = false
            this.label = context?.resources?.getString(R.string.s6_633)
            this.type = "1"

            val list = ArrayList<SelectOption>()
            mList?.let {
                if (ListUtils.isNotEmpty(it)) {
                    for (index in 0 until it.size) {
                        val selectOption = SelectOption().apply {
                            if (DecimalUtils.toDouble(
                                    NumberUtils.NVL(
                                        it[index],
                                        "0.00"
                                    )
                                ) == 1.0 && StringUtils2.isNotEmpty(language) && "en-US" == language
                            ) {
                                this.label =
                                    getString(R.string.s8_9, NumberUtils.NVL(it[index], "0.00"))
                            } else {
                                this.label =
                                    getString(R.string.s6_639, NumberUtils.NVL(it[index], "0.00"))
                            }
                            this.type = "1"
                            this.value = NumberUtils.NVL(it[index], "0.00")
                        }
                        list.add(selectOption)
                    }
                    // The trailing custom option has no value, so it can never match a stored
                    // value directly; it is appended only when mList is non-empty.
                    val selectOption = SelectOption().apply {
                        this.label = getString(R.string.s6_637)
                        this.type = "1"
                        this.select = false
                        this.other = true
                    }
                    list.add(selectOption)
                }
            }
            this.list = list
        }
        lotSetList.add(optionGroup)

        //策略2
        val optionGroup2 = OptionGroup().apply {
            this.select = false
            this.label = context?.resources?.getString(R.string.s6_634)
            this.type = "2"
        }
        lotSetList.add(optionGroup2)

        //策略3 设置比例
        val optionGroup3 = OptionGroup().apply {
            this.select = false
            this.label = context?.resources?.getString(R.string.s6_635)
            this.type = "3"

            val list = ArrayList<SelectOption>()
            //获取后端的配置
            if (ListUtils.isNotEmpty(defaultSelectList)) {
                defaultSelectList?.forEach {
                    val selectOption = SelectOption().apply {
                        this.label = "${DecimalUtils.format(DecimalUtils.multiply(it, "100"))}%"
                        this.value = it
                        this.type = "3"
                    }
                    list.add(selectOption)
                }
                val selectOption = SelectOption().apply {
                    this.label = getString(R.string.s6_638)
                    this.select = false
                    this.other = true
                    this.type = "3"
                }
                list.add(selectOption)
            } else {
                val selectOption = SelectOption().apply {
                    this.label = "10%"
                    this.value = "0.1"
                    this.type = "3"
                }
                list.add(selectOption)
                val selectOption1 = SelectOption().apply {
                    this.label = "20%"
                    this.value = "0.2"
                    this.type = "3"
                }
                list.add(selectOption1)

                val selectOption3 = SelectOption().apply {
                    this.label = "50%"
                    this.value = "0.5"
                    this.type = "3"
                }
                list.add(selectOption3)

                val selectOption4 = SelectOption().apply {
                    this.label = "90%"
                    this.value = "0.9"
                    this.type = "3"
                }
                list.add(selectOption4)

                val selectOption2 = SelectOption().apply {
                    this.label = getString(R.string.s6_638)
                    this.select = false
                    this.other = true
                    this.type = "3"
                }
                list.add(selectOption2)
            }
            this.list = list
        }
        lotSetList.add(optionGroup3)

        //恢复已保存的手数选择
        val accountSetting = LotSettingManager.getInstance().getProductSetting(productCode)
        if (!accountSetting.isEmpty()) {
            val type_Key = accountSetting["type"]
            type_Key?.let {
                val value_Key = accountSetting[type_Key]
                // The group matching the stored type is selected; every other group and its
                // options are cleared.
                lotSetList.forEach { group ->
                    if (group.type == type_Key) {
                        if (ListUtils.isNotEmpty(group.list)) {
                            var isChecked = false
                            var otherSelectOption: SelectOption? = null
                            // Every option whose non-empty value equals the stored value is
                            // selected, so duplicate values all end up selected. A non-matching
                            // custom option is remembered for the fallback below.
                            for (selectOption in group.list) {
                                if (StringUtils2.isNotEmpty(selectOption.value)
                                    && selectOption.value == value_Key
                                ) {
                                    group.select = true
                                    selectOption.select = true
                                    newType = group.type
                                    if (initialized) {
                                        itemClickListener?.onItemChanged(group, -1, null)
                                    }
                                    isChecked = true
                                } else {
                                    if (selectOption.other) {
                                        otherSelectOption = selectOption
                                    }
                                }
                            }

                            // Picks the custom-value key that belongs to this group; group "2" has
                            // none.
                            val otherement_value1: String? = if ("1" == group.type) {
                                accountSetting["other_value1"]
                            } else if ("3" == group.type) {
                                accountSetting["other_value2"]
                            } else {
                                null
                            }
                            // When a custom value exists, it overrides any exact match above:
                            // every regular option is deselected and the custom option is selected
                            // with that value. For group "3", the custom value is a percentage, so
                            // "15" is labelled "15%" and stored as 15/100 to two places, giving
                            // "0.15".
                            otherement_value1?.let {
                                group.list.forEach { item ->
                                    if (!item.other) {
                                        item.select = false
                                    } else {
                                        item.select = true

                                        if ("1" == group.type) {
                                            context?.let { mContext ->
                                                val currentValue = getString(R.string.s6_639,otherement_value1)
                                                if (DecimalUtils.toDouble(otherement_value1) == 1.0 && StringUtils2.isNotEmpty(language) && "en-US" == language)  {
                                                    val currentValueEn = getString(R.string.s8_9,otherement_value1)
                                                    item.label = context?.resources?.getString(R.string.s6_637) + " (${currentValueEn})"
                                                } else {
                                                    item.label =
                                                        mContext.resources.getString(R.string.s6_637) + "  (" +
                                                                mContext.resources.getString(
                                                                    R.string.s6_639,
                                                                    otherement_value1
                                                                ) + ")"
                                                }
                                                item.value = otherement_value1
                                            }

                                        } else if ("3" == group.type) {
                                            context?.let {
                                                item.label =
                                                    it.resources.getString(R.string.s6_638) + "  (" + otherement_value1 + "%)"
                                                item.value = DecimalUtils.divide(
                                                    otherement_value1,
                                                    "100",
                                                    2
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // With no exact match, the remembered custom option takes the stored
                            // value. For group "3", the label multiplies by 100, so "0.15" shows
                            // as 15%. If no custom option was found, the null-aware type checks
                            // fail and the group stays unselected.
                            if (!isChecked) {
                                if ("1" == otherSelectOption?.type) {
                                    val currentValue = getString(R.string.s6_639,value_Key)
                                    if (DecimalUtils.toDouble(value_Key) == 1.0 && StringUtils2.isNotEmpty(language) && "en-US" == language)  {
                                        val currentValueEn = getString(R.string.s8_9,value_Key)
                                        otherSelectOption?.label = context?.resources?.getString(R.string.s6_637) + " (${currentValueEn})"
                                    } else {
                                        otherSelectOption?.label =
                                        context?.resources?.getString(R.string.s6_637) + " (" +
                                                context?.resources?.getString(R.string.s6_639, value_Key) + ")"
                                    }


                                    otherSelectOption?.type = "1"
                                    otherSelectOption?.value = value_Key
                                    otherSelectOption?.select = true

                                    group.select = true
                                    newType = group.type
                                    if (initialized) {
                                        itemClickListener?.onItemChanged(group, -1, null)
                                    }
                                } else if ("3" == otherSelectOption?.type) {
                                    otherSelectOption?.label =
                                        context?.resources?.getString(R.string.s6_638) + " (" + DecimalUtils.format(
                                            DecimalUtils.multiply(value_Key, "100")
                                        ) + "%)"
                                    otherSelectOption?.type = "3"
                                    otherSelectOption?.value = value_Key
                                    otherSelectOption?.select = true

                                    group.select = true
                                    newType = group.type
                                    if (initialized) {
                                        itemClickListener?.onItemChanged(group, -1, null)
                                    }
                                }
                            }

                        } else {
                            // A group without options (type "2") is selected just by its type
                            // matching the stored one.
                            group.select = true
                            newType = group.type
                            if (initialized) {
                                itemClickListener?.onItemChanged(group, -1, null)
                            }
                        }
                    } else {
                        // Clears stale flags so that only the restored group appears selected.
                        group.select = false
                        if (ListUtils.isNotEmpty(group.list)) {
                            group.list.forEach { item ->
                                item.select = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The adapter receives the same lotSetList instance built above, plus the product code and
        // spec.
        adapter = TradeLotAdapter(context)
        val layoutManager = LinearLayoutManager(activity).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        binding?.lotSettingList?.layoutManager = layoutManager
        binding?.lotSettingList?.adapter = adapter
        adapter?.updateData(lotSetList, productCode ?: "", tradeProductSpec)

        adapter?.setOnItemClickListener(object : ObjectIntObjectListener {
            // A custom option refreshes only its own row at index; any other click redraws the
            // whole list, since selection in other rows may have changed.
            override fun onItemChanged(obj: Any?, index: Int, item: Any?) {
                if (item != null && item is SelectOption) {
                    if (item.other) {
                        adapter?.notifyItemChanged(index);
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    adapter?.notifyDataSetChanged()
                }


                // The adapter is expected to pass an OptionGroup; any other object makes this cast
                // throw.
                val group = obj as OptionGroup
                if (ListUtils.isNotEmpty(group.list)) {
                    val tempType = group.type

                    // Without a break, the last selected option's value wins, unlike
                    // applySavedLot, which takes the first.
                    var lastValue: String? = ""
                    group.list.forEach {
                        if (it.select) {
                            lastValue = it.value
                        }
                    }
                    // An empty value, such as a custom option that was never filled in, is neither
                    // saved nor copied into lotType/lotValue.
                    if (StringUtils2.isNotEmpty(lastValue)) {
                        lotType = tempType
                        lotValue = lastValue ?: ""
                        LotSettingManager.getInstance()
                            .saveProductSetting(tempType, productCode, lastValue)
                        LogUtil2.debug(
                            TAG,
                            "打印存储的数据值 productCode=${
                                LotSettingManager.getInstance().getProductSetting(productCode)
                            }"
                        )
                    }
                } else {
                    // Choosing group "2" stores the EditText text as the value, the same way
                    // applySavedLot does.
                    if ("2" == group.type) {
                        lotType = group.type
                        lotValue = editText?.text?.toString() ?: ""
                        LogUtil2.debug(TAG,"切换到保留上次手数时 productCode=$productCode=lotType =$lotType=lotValue=$lotValue")
                        LotSettingManager.getInstance()
                            .saveProductSetting(lotType, productCode, lotValue)
                    }

                }

                // The outside listener always gets a null item, after the state above has been
                // saved.
                itemClickListener?.onItemChanged(obj, index, null)
            }

        })

        adapter?.setOnItemLotClickListener(object : ObjectIntStringListener {
            override fun onStringChanged(obj: Any?, index: Int, arg0: String?) {
                // Expects "old,new", for example "1,3" gives oldType "1" and newType "3". Input
                // that does not split into exactly two parts leaves both unchanged, and a
                // non-String obj makes the cast throw.
                val typePair = obj as String
                val list = typePair.split(",")
                if (list != null && list.size == 2) {
                    oldType = list[0]
                    newType = list[1]
                }
                LogUtil2.debug(TAG, "obj=$list")
            }
        })
    }

    private fun initListener() {
        // Tapping the space view dismisses the dialog.
        binding?.space?.setOnClickListener {
            dismiss()
        }

        binding?.guideClose?.setOnClickListener {
            AnalyticsTracker.logEvent2(it?.context, "click_close_set_layer")
            dismiss()
        }

        // Opens the product manager screen with the current type, value and the old and new types
        // as extras; the dialog stays open.
        binding?.dlgBtnFirst?.setOnClickListener {
            AnalyticsTracker.logEvent2(activity, "click_set_symbol_btn")
            val intent = Intent(activity, ProductManagerLatestActivity::class.java)
            val bundle = Bundle().apply {
                this.putString("lotType", lotType)
                this.putString("value", lotValue)
                this.putString("oldType", oldType)
                this.putString("newType", newType)
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
