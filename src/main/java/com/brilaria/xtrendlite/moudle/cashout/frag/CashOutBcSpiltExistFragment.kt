/*
 * Shows a split cash-out object through CashOutMethodAdapter in a vertical RecyclerView, using the
 * object passed in through newInstance. onCreateView inflates the layout and reads the object from
 * the arguments. onViewCreated then builds the list and hands the object to the adapter.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashout.adapter.CashOutMethodAdapter
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltObj

class CashOutBcSpiltExistFragment : BaseFragment() {
    /**
     * Read from the arguments in onCreateView, before initView uses it.
     */
    lateinit var cashOutBCSpiltObj: CashOutBCSpiltObj
    /**
     * Assigned only in initView, so it is usable only once onViewCreated has run. Reading it
     * earlier throws.
     */
    lateinit var cashOutBCSpiltExistAdapter: CashOutMethodAdapter

    var recyclerView: RecyclerView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout params on the root of the layout are not resolved
        // against the container.
        val view = inflater.inflate(R.layout.frag_cashoutbc_spilt_exist, null)
        cashOutBCSpiltObj = arguments?.get("cashOutBCSpiltObj") as CashOutBCSpiltObj
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * A fresh adapter is created each time the view is created, so it never outlives the
     * RecyclerView it is attached to.
     */
    fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        cashOutBCSpiltExistAdapter = CashOutMethodAdapter()
        recyclerView?.adapter = cashOutBCSpiltExistAdapter
        cashOutBCSpiltExistAdapter.setSplitData(cashOutBCSpiltObj)
    }

    companion object {
        /**
         * Stores the object under the key that onCreateView reads.
         */
        fun newInstance(cashOutBCSpiltObj: CashOutBCSpiltObj): CashOutBcSpiltExistFragment {
            val fragment = CashOutBcSpiltExistFragment()
            val args = Bundle()
            args.putSerializable("cashOutBCSpiltObj", cashOutBCSpiltObj)
            fragment.arguments = args
            return fragment
        }
    }
}
