/*
 * Shows a fixed list of index search results for one search text. newInstance stores the list and
 * the text in the fragment arguments. onViewCreated calls setupList, which reads both back and
 * binds them to a SearchIndexAdapter built without a switch listener. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductIndexListBinding
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.product.adapter.SearchIndexAdapter
import com.brilaria.xtrendlite.moudle.product.entity.IndexSearchItemObj

class ProductSearchResultFragment() : BaseFragment() {

    var dataList: ArrayList<IndexSearchItemObj>? = null;
    var searchText: String? = null;
    var adapter: SearchIndexAdapter? = null
    var binding: ProductIndexListBinding? = null;

    companion object {
        fun newInstance(
            dataList: ArrayList<IndexSearchItemObj>,
            searchText: String,
        ) = ProductSearchResultFragment().apply {
            arguments = Bundle().apply {
                putSerializable("dataList", dataList)
                putSerializable("searchText", searchText)
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    private fun setupList() {
        this.arguments?.apply {
            // This is an unchecked cast; without a "dataList" entry the adapter receives null.
            dataList = this.getSerializable("dataList") as ArrayList<IndexSearchItemObj>?;
            // The text was stored with putSerializable, and getString reads the same String value
            // back under that key.
            searchText = this.getString("searchText")
        }
        binding?.rvIndexSearchList?.layoutManager = LinearLayoutManager(context)
        // The two-argument constructor is used here, so no switch callback is attached to these
        // rows.
        adapter = SearchIndexAdapter(
            dataList, searchText
        );
        binding?.rvIndexSearchList?.adapter = adapter;//适配器内容
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductIndexListBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views after they are
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }
}
