/*
 * Lets the user pick one country for a cash-out from a list passed in the launch intent, narrowed
 * by a search field, and returns the picked entry as the activity result. onCreate sets the title,
 * copies the passed list into countries and then calls initView, which wires the list, adapter,
 * search button and text watcher and runs one first filter so the full list shows. Each text
 * change and each click on a view with id btn_search re-runs filterCountries, which hands
 * CountryAdapter either the full list or a case-insensitive substring match. Tapping a row puts
 * its entry under "object" with RESULT_OK and finishes.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountrySearchBinding
import com.landaria.echatsdk.R as EchatR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import java.io.Serializable

class SelectCountry4CashOutAct : BaseActivity(), View.OnClickListener {
    companion object Launcher {
        /**
         * Starts this screen for a result under requetCode; if activity is null nothing is
         * started. The "title" and "countrys" keys must match the ones read in onCreate and
         * loadCountries.
         */
        fun start(
            activity: Activity?,
            requetCode: Int,
            title: String,
            countrys: ArrayList<CashoutOrderInfo.CountryInfo>
        ) {
            val intent = Intent(activity, SelectCountry4CashOutAct::class.java)
            intent.putExtra("title", title)
            intent.putExtra("countrys", countrys)
            activity?.startActivityForResult(intent, requetCode)
        }
    }

    var title: String = ""
    /**
     * Full unfiltered list; filterCountries only reads it, so clearing the search always restores
     * every entry.
     */
    var countries: MutableList<CashoutOrderInfo.CountryInfo> = mutableListOf()

    lateinit var adapter: CountryAdapter
    var binding: CountrySearchBinding? = null

    /**
     * Each row is a bare TextView showing countryName. The list stays null until updateItems runs,
     * so the count is 0 before then, while binding and getItem assert it is non-null.
     */
    class CountryAdapter() : BaseRecyclerAdapter() {
        private var countries: List<CashoutOrderInfo.CountryInfo>? = null

        /**
         * Keeps the given list reference as is and redraws every row.
         */
        fun updateItems(list: List<CashoutOrderInfo.CountryInfo>) {
            this.countries = list
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            textView.text = this.countries!![position].countryName
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent!!.context)
            val padding = parent!!.resources.getDimensionPixelOffset(R.dimen.margin_14dp)
            textView.setPadding(0, padding, 0, padding)
            textView.setTextColor(parent!!.resources.getColor(R.color.color_172346))
            textView.textSize = 18f
            textView.layoutParams =
                androidx.recyclerview.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            return BaseRecyclerAdapter.BaseViewHolder(textView)
        }

        override fun getContentItemCount(): Int {
            return this.countries?.size ?: 0;
        }

        override fun getItem(position: Int): Any {
            return this.countries!![position]
        }

    }

    /**
     * data is the entry the adapter returns from getItem; the cast throws ClassCastException if it
     * is not Serializable.
     */
    private fun returnSelectedCountry(
        activity: SelectCountry4CashOutAct,
        data: Any,
        itemView: View,
        position: Int
    ) {
        val intent = Intent()
        intent.putExtra("object", data as java.io.Serializable)
        // The result intent carries no URI permission grants
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    /**
     * An empty search text passes the full list; otherwise every entry whose name contains the
     * text in any case is kept, in the original order. For example "an" keeps "Japan" and "Canada"
     * but drops "Peru".
     */
    private fun filterCountries() {
        val data = this.countries
        val value = this@SelectCountry4CashOutAct.binding?.searchEdit?.text.toString()
        if (StringUtils2.isEmpty(value)) {
            this.adapter.updateItems(data)
        } else {
            val countries = mutableListOf<CashoutOrderInfo.CountryInfo>()
            data.forEach {
                if (it.countryName.contains(value, ignoreCase = true)) {
                    countries.add(it)
                }
            }
            this.adapter.updateItems(countries)
        }
    }

    /**
     * Needs binding to be set and assigns adapter, which filterCountries relies on, so the closing
     * filter call has to stay after that assignment.
     */
    private fun initView() {
        this.binding?.resultList?.layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The divider drawable is taken from a color resource, so it has that color.
        decoration.setDrawable(resources.getDrawable(R.color.app_comm_line))
        this.binding?.resultList?.addItemDecoration(decoration)
        this.adapter = CountryAdapter()
        this.binding?.resultList?.adapter = this.adapter

        this.binding?.searchButton?.setOnClickListener(this)

        this.adapter.setOnItemClickListener { data, itemView, position ->
            this.returnSelectedCountry(this, data, itemView, position)
        }

        this.binding?.searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Refilters after every edit, so typing needs no button press.
            override fun afterTextChanged(s: Editable?) {
                this@SelectCountry4CashOutAct.filterCountries()
            }

        });

        this.filterCountries()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_search) {
            this.filterCountries()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CountrySearchBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView2(binding.root)
        setStatusBarColor2(ContextCompat.getColor(this, EchatR.color.white))

        // The "!!" throws if the title extra is missing; start always supplies it.
        this.title = intent.getStringExtra("title")!!
        if (StringUtils2.isNotEmpty(this.title)) {
            setTitleText(this.title)
        } else {
            setTitleText(getString(R.string.s32_62))
        }

        // Must run before initView, whose first filter reads countries.
        this.loadCountries()
        this.initView()
    }

    fun loadCountries() {
        // Appends to any entries already held; the unchecked cast throws if the extra is not an
        // ArrayList.
        this.countries.addAll(intent.getSerializableExtra("countrys") as ArrayList<CashoutOrderInfo.CountryInfo>)
    }
}
