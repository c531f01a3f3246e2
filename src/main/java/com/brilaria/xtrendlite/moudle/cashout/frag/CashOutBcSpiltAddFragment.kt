/*
 * Shows a form for entering bank transfer details for a split cash-out, prefilled from the
 * CashOutBCSpiltObj passed in through newInstance. onCreateView reads the object from the
 * arguments, and onViewCreated then runs fillFields to prefill and lock fields. Later, a caller
 * reads the entries through collectFormData and must check inputValid after each call. The view
 * binding exists only between onCreateView and onDestroyView, so every view access goes through
 * the nullable binding.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragCashoutSplitAddnewBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltObj
import com.brilaria.xtrendlite.tools.StringUtils2

class CashOutBcSpiltAddFragment : BaseFragment() {
    /**
     * Set from the fragment arguments in onCreateView. Because it is lateinit, reading it before
     * then throws.
     */
    lateinit var cashOutBCSpiltObj: CashOutBCSpiltObj
    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed view hierarchy.
     * After that, calls made through it do nothing.
     */
    var binding: FragCashoutSplitAddnewBinding? = null


    /**
     * Holds the result of the latest collectFormData call. It stays false until a call finds all
     * six inputs filled.
     */
    var inputValid = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The key must match the one newInstance writes.
        cashOutBCSpiltObj = arguments?.get("cashOutBCSpiltObj") as CashOutBCSpiltObj
        binding = FragCashoutSplitAddnewBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillFields()
    }

    /**
     * Checks the inputs in order and stops at the first empty one;
     * [inputValid] tells whether the returned map was filled.
     */
    fun collectFormData(): HashMap<String, String> {
       // Returned empty whenever a check fails, so callers must test inputValid, not just whether
       // the map has entries.
       val map = HashMap<String, String>()
        map?.let {
            val beneficiaryName = binding?.cardinputBeneficiaryName?.inputText
            if (StringUtils2.isEmpty(beneficiaryName)){
                binding?.cardinputBeneficiaryName?.showErrorRes(R.string.s11_30)
                inputValid = false
                return map
            }
            val beneficiaryAddress = binding?.cardinputBeneficiaryAddress?.inputText
            if (StringUtils2.isEmpty(beneficiaryAddress)){
                binding?.cardinputBeneficiaryAddress?.showErrorRes(R.string.s11_31)
                inputValid = false
                return map
            }
            val bankName = binding?.cardinputBankName?.inputText
            if (StringUtils2.isEmpty(bankName)){
                binding?.cardinputBankName?.showErrorRes(R.string.s11_32)
                inputValid = false
                return map
            }
            val bankAddress = binding?.cardinputBankAddress?.inputText
            if (StringUtils2.isEmpty(bankAddress)){
                binding?.cardinputBankAddress?.showErrorRes(R.string.s11_33)
                inputValid = false
                return map
            }
            val bankAccount = binding?.cardinputBankAccount?.inputText
            if (StringUtils2.isEmpty(bankAccount)){
                binding?.cardinputBankAccount?.showErrorRes(R.string.s11_34)
                inputValid = false
                return map
            }
            val swiftCode = binding?.cardinputSwiftCode?.inputText
            if (StringUtils2.isEmpty(swiftCode)){
                binding?.cardinputSwiftCode?.showErrorRes(R.string.s11_35)
                inputValid = false
                return map
            }
            inputValid = true
            // Several inputs are stored under keys that differ from their field names: the swift
            // code goes under bankBranch, the beneficiary address under province, and the bank
            // address under city.
            it["bankName"] = bankName ?: ""
            it["bankCard"] = bankAccount ?: ""
            it["bankBranch"] = swiftCode ?: ""
            it["province"] = beneficiaryAddress ?: ""
            it["city"] = bankAddress ?: ""
            it["realName"] = beneficiaryName ?: ""
        }
        return map
    }

    fun fillFields() {
        // Every input except the beneficiary name gets click-to-focus, because that field may be
        // locked below.
        binding?.cardinputBeneficiaryAddress?.setClickToFocus()
        binding?.cardinputBankName?.setClickToFocus()
        binding?.cardinputBankAddress?.setClickToFocus()
        binding?.cardinputBankAccount?.setClickToFocus()
        binding?.cardinputSwiftCode?.setClickToFocus()
        // A known beneficiary name is shown and then locked, so the user can't change it. With no
        // name, the field stays empty and editable.
        if (StringUtils2.hasText(cashOutBCSpiltObj.beneficiaryName)) {
            binding?.cardinputBeneficiaryName?.setEditInput(cashOutBCSpiltObj.beneficiaryName)
            binding?.cardinputBeneficiaryName?.disableInput()
        }
        // A known address is filled in but left editable, and the field takes focus and the
        // selected state.
        if (StringUtils2.hasText(cashOutBCSpiltObj.beneficiaryAddress)) {
            binding?.cardinputBeneficiaryAddress?.setEditInput(cashOutBCSpiltObj.beneficiaryAddress)
            binding?.cardinputBeneficiaryAddress?.requestFocus()
            binding?.cardinputBeneficiaryAddress?.isSelected = true
        }
    }

    companion object {
        /**
         * The object goes into the arguments as a Serializable, so it survives the fragment being
         * recreated. onCreateView reads it back under the same key.
         */
        fun newInstance(cashOutBCSpiltObj: CashOutBCSpiltObj): CashOutBcSpiltAddFragment {
            val fragment = CashOutBcSpiltAddFragment()
            val args = Bundle()
            args.putSerializable("cashOutBCSpiltObj", cashOutBCSpiltObj)
            fragment.arguments = args
            return fragment
        }
    }
}
