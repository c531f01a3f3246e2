/*
 * Shows a funds-source declaration fragment for one FundsSourceObj, lets the user submit its
 * selected pictures and source type or delete the entry, and returns the outcome to the caller.
 * start packs the mode, the selected object and two lists into the intent. initView reads them
 * back, sets up the buttons by mode and passes the same extras to the fragment. The fragment's
 * Handler.Callback re-runs updateSubmitButton, so submit is enabled only while at least one
 * picture is selected. Both submit and confirmed delete end in finishWithResult, which returns
 * RESULT_CODE with selectData and deleteData extras.
 */
package com.brilaria.xtrendlite.moudle.funds

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import app.funds.FundsSourceConstants.FundsSourceObj
import com.brilaria.xtrendlite.moudle.funds.vm.FundsVM
import com.brilaria.xtrendlite.tools.FormViewUtils
import app.binding.FundsActSourceSelectBinding
import com.brilaria.xtrendlite.tools.ListUtils

class FundsSourceSelectAct : BaseActivity(), View.OnClickListener {

    private var viewModel: FundsVM? = null
    /**
     * Holds one of the MODE_* constants, read from the "isUpdate" extra; any other value falls to
     * the last branch in initView, which hides delete.
     */
    var mode = 0

    var selectedData: FundsSourceObj? = null
    /**
     * The entry reported back as removed: the selected object itself on delete, or on submit a
     * copy with id -1 when the source type changed.
     */
    var deletedData: FundsSourceObj? = null
    var binding: FundsActSourceSelectBinding? = null
    /**
     * Created eagerly so its view-only or local-only state can be set before it is attached.
     */
    var fragment = FundsSourceDeclFragment();
    var selectList = ArrayList<FundsSourceObj>()
    var dataList = ArrayList<FundsSourceObj>()

    private fun initView() {

        mode = intent.getIntExtra("isUpdate", 0)
        // selectData may be absent, but selectList and dataList must be present, because their
        // non-null casts throw on a missing extra.
        selectedData = intent.getSerializableExtra("selectData") as FundsSourceObj?
        selectList =
            intent.getSerializableExtra("selectList") as ArrayList<FundsSourceObj>
        dataList = intent.getSerializableExtra("dataList") as ArrayList<FundsSourceObj>
        // MODE_VIEW hides every action control and makes the fragment view-only; MODE_EDIT shows
        // delete and makes the fragment local-only.
        if (MODE_VIEW == mode) {
            binding?.btnDelete?.visibility = View.GONE
            binding?.btnSubmit?.visibility = View.GONE
            binding?.viewHandleLine?.visibility = View.GONE
            fragment.setViewOnlyState(true)
        } else if (MODE_UPDATE == mode) {
            binding?.btnDelete?.visibility = View.VISIBLE
        } else if (MODE_EDIT == mode) {
            binding?.btnDelete?.visibility = View.VISIBLE
            fragment.setLocalOnlyState(true)
        } else {
            binding?.btnDelete?.visibility = View.GONE
        }
        if (selectedData != null) {
            val b = Bundle()
            b.putSerializable("selectData", selectedData)
            b.putSerializable("selectList", selectList)
            b.putSerializable("dataList", dataList)
            fragment.arguments = b
            // Lets the fragment report selection changes back through handlerCallback.
            fragment.applyCallback(handlerCallback)
            supportFragmentManager.beginTransaction().replace(
                R.id.fl_funds_content,
                fragment,
                FRAGMENT_TAG
            ).addToBackStack(null).commit()
            // The commit runs later, so this lookup can still return null; submit then stays
            // disabled until the fragment's callback fires.
            updateSubmitButton()

        }
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnDelete?.setOnClickListener(this)

    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FundsActSourceSelectBinding.inflate(
            layoutInflater
        )

        setContentView2(binding?.root)

        this.setTitleText(getString(R.string.s32_241))
        initView()
        initViewModel()
    }

    private fun confirmDelete(di: DialogInterface, view: View) {

        // State 1 marks a delete in finishWithResult.
        finishWithResult(1)
        di.dismiss()

    }

    /**
     * 返回
     */
    private fun finishWithResult(state: Int) {
        // State 0 is submit and any other value is delete. Example: on submit, when the source
        // type changes from A to B, deleteData carries a deep copy with type A and id -1, and
        // selectData carries type B.
        val intent = Intent()
        if (state == 0){
            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as FundsSourceDeclFragment;
            if (selectedData != null){
                val selectedPics = fragment.getSelectedFunds()
                selectedData?.picListData = selectedPics!!.toMutableList()
            }
            // selectData is only returned when at least one picture is selected; with none, the
            // result carries only deleteData.
            if ((selectedData?.picListData?.size)!! > 0) {
                if (selectedData?.SouceTypeValue != fragment.getSelectedId()){
                    deletedData = selectedData?.let { ListUtils.deepCopy(it) }
                    deletedData?.id = -1
                }
                selectedData?.SouceTypeValue = fragment.getSelectedId()
                selectedData?.SouceTypeContent = fragment.getSelectedName()
                selectedData?.updateState = state
                intent.putExtra("selectData", selectedData)
            }
        }else{
            selectedData?.updateState = state
            // On delete, deleteData is the same object as selectData, with updateState set to the
            // delete state.
            deletedData = selectedData
        }
        intent.putExtra("deleteData", deletedData)
        setResult(RESULT_CODE, intent)
        finish()
    }

    /**
     * 传递回调给fragment
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all attached fragments, so requests started by the fragment
        // still reach it.
        val fragments: List<Fragment> = supportFragmentManager.getFragments()
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val id = v?.id
        if (id == R.id.btn_submit) {
            finishWithResult(0)
        }else if (id == R.id.btn_delete) {
            DialogHelper.showDualButtonDialogMediumText(
                FormViewUtils.findBaseActivity(this),
                getString(R.string.s32_300),
                "",
                getString(R.string.s32_278),
                getString(R.string.s32_292),
                { dailog, v -> confirmDelete(dailog, v) },
                { dailog, v -> dismissDialog(dailog, v) }
            )
        }

    }

    fun updateSubmitButton() {
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as FundsSourceDeclFragment?
        val selectedPics = fragment?.getSelectedFunds()
        // A missing fragment or picture list counts as zero pictures, which disables submit.
        binding?.btnSubmit?.isEnabled = (selectedPics?.size ?:0) > 0
    }

    val handlerCallback: Handler.Callback = Handler.Callback {
        updateSubmitButton()
        // Returning false leaves the message marked as not handled.
        return@Callback false
    }

    private fun dismissDialog(di: DialogInterface, view: View) {
        di.dismiss()
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FundsVM::class.java)
    }

    companion object {
        private val TAG = FundsSourceSelectAct::class.java.simpleName

        fun getTag() = TAG

        /**
         * The same tag is used to add the fragment and to find it again in finishWithResult and
         * updateSubmitButton.
         */
        const val FRAGMENT_TAG = "FundsSouceDeclImgLayout"
        const val RESULT_CODE = 1002
        const val MODE_NONE = 0
        const val MODE_UPDATE = 1
        const val MODE_VIEW = 2
        const val MODE_EDIT = 3
        /**
         * Wraps the lists in ArrayList so they go into the intent as Serializable extras, which is
         * the type the casts in initView expect.
         */
        fun start(
            context: Activity,
            isUpdate: Int,
            data: FundsSourceObj,
            selectList : List<FundsSourceObj>,
            dataList: List<FundsSourceObj>,
            requestCode: Int
        ) {
            val intent = Intent()
            intent.setClass(context, FundsSourceSelectAct::class.java)
            intent.putExtra("isUpdate", isUpdate)
            intent.putExtra("selectData", data)
            intent.putExtra(
                "selectList",
                ArrayList(selectList)
            )
            intent.putExtra(
                "dataList",
                ArrayList(dataList)
            )
            context.startActivityForResult(intent, requestCode)
        }
    }
}
