/*
 * Shows a searchable list of countries or answer options and returns the tapped item to the
 * calling screen through setResult. Each Launcher helper puts a different set of extras, and
 * onCreate reads them: with a Question3Obj the list is built from its options, and otherwise a
 * ProfileV2VM is observed and asked for the nationality or country list. Every edit of the search
 * field filters the shared countries list into the adapter. A tap highlights the row and, 300 ms
 * later, build either returns the item at once or first shows a confirmation dialog when the new
 * area code is outside the current one's region.
 */
package com.brilaria.xtrendlite.moudle.me

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchCountryBinding
import app.model.Question3Obj
import app.model2.CountryInfo
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import java.io.Serializable

class SearchCountryAct : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate inflates it, which is why every view access goes through safe calls.
     */
    var binding: SearchCountryBinding? = null
    /**
     * Set only in initViewModel, which is skipped on the question path, so reading it there would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileV2VM
    /**
     * Created in initView; filterCountries calls it directly, so initView has to run before any
     * filtering.
     */
    lateinit var adapter: CountryAdapter
    /**
     * The current choice from the "countryObj" extra, read only in initViewModel; while it is
     * null, build returns any tapped item without a region check.
     */
    var selectedCountry: CountryInfo? = null
    var nationality = false
    /**
     * The request code from startForNationality, 0 for every other launcher; isSameRegion compares
     * it with 102.
     */
    var selectNationality = 0
    /**
     * The full, unfiltered list; filterCountries never changes it and only passes it or a filtered
     * copy to the adapter.
     */
    var countries: MutableList<CountryInfo> = ArrayList()
    var titleStr = ""

    var question3Obj: Question3Obj? = null

    companion object Launcher {

        /**
         * Leaves out "isNationality", so nationality stays false and the country list is loaded.
         */
        fun startForCountry(activity: Activity?, requestCode: Int, country: CountryInfo?, title: String) {
            val intent = Intent(activity, SearchCountryAct::class.java)
            intent.putExtra("countryObj", country)
            intent.putExtra("title", title)
            activity?.startActivityForResult(intent, requestCode)
        }

        fun startForNationality(activity: Activity?, requestCode: Int, country: CountryInfo?, title: String) {
            val intent = Intent(activity, SearchCountryAct::class.java)
            intent.putExtra("isNationality", true)
            intent.putExtra("countryObj", country)
            intent.putExtra("title", title)
            // The request code is also sent as "selectNationalityCode" so that isSameRegion can
            // tell which side of the TW comparison is exact.
            intent.putExtra("selectNationalityCode", requestCode)
            activity?.startActivityForResult(intent, requestCode)
        }

        /**
         * No "countryObj" is passed, so selectedCountry stays null and any pick is returned with
         * no dialog.
         */
        fun startForTitle(activity: Activity?, requestCode: Int, title: String) {
            val intent = Intent(activity, SearchCountryAct::class.java)
            intent.putExtra("title", title)
            activity?.startActivityForResult(intent, requestCode)
        }

        fun startForQuestion3(activity: Activity?, requestCode: Int, question3Obj: Question3Obj?, title: String) {
            val intent = Intent(activity, SearchCountryAct::class.java)
            // With this extra onCreate skips the view model and lists the question's options
            // instead.
            intent.putExtra("question3Obj", question3Obj)
            intent.putExtra("title", title)
            activity?.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchCountryBinding.inflate(layoutInflater)
        setContentView2(binding?.root)
        // Every launcher puts "title", but an intent without it would throw here; an empty title
        // falls back to the default string.
        titleStr = intent.getStringExtra("title")!!
        if (StringUtils2.isNotEmpty(titleStr)) {
            setTitleTextWithColor(titleStr, ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
        } else {
            setTitleTextWithColor(getString(R.string.s32_62), ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
        }
        // Options are loaded into countries before initView, and filterCountries in the else
        // branch then shows them through the adapter that initView created.
        loadQuestion3Extra()
        initView()
        if (question3Obj == null) {
            initViewModel()
        }else{
            filterCountries()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ProfileV2VM::class.java)
        viewModel.countryList.observe(this) {countries ->
            if (countries == null || countries.data == null) return@observe
            // Each non-null emission replaces the list already held, then the current search
            // text is applied again.
            this.countries.clear()
            this.countries.addAll(countries.data)
            filterCountries()
        }
        // These extras are read after the observer is registered but before the load call, so they
        // are set before any list arrives from this activity's request.
        selectedCountry = intent.getSerializableExtra("countryObj") as? CountryInfo
        nationality = intent.getBooleanExtra("isNationality", false)
        selectNationality = intent.getIntExtra("selectNationalityCode", 0)
        if (nationality) {
            viewModel.loadProfileNationality()
        }else{
            viewModel.loadProfileCountry()
        }
    }

    // CN, HK, MO and TW count as one region; TW is matched exactly on the side chosen by selectNationality
    private fun isSameRegion(a: String?, b: String?): Boolean {
        val sameRegion = arrayListOf("CN", "HK", "MO", "TW")
        // With selectNationality 102, ("CN", "TW") is false but ("TW", "HK") reaches the region
        // test and is true; with 0, ("CN", "TW") is true and ("TW", "HK") is false.
        return if (selectNationality == 102 && "TW" == b) {
            a == b
        } else if (selectNationality != 102 && "TW" == a) {
            a == b
        } else if (sameRegion.contains(a) && sameRegion.contains(b)) {
            true
        } else {
            a == b
        }
    }

    private fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = CountryAdapter()
        binding?.recyclerView?.adapter = adapter
        binding?.searchCancel?.setOnClickListener(this@SearchCountryAct)
        binding?.productSearchDelete?.setOnClickListener(this@SearchCountryAct)
        adapter.setOnItemClickListener { item, view, position ->
            adapter.setSelectedPosition(position)
            // build runs 300 ms after the tap, so the row shows the highlight color in the
            // meantime.
            view.postDelayed({ build(item) }, 300L)
        }
        binding?.productSearchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filterCountries()
            }
        })
        // The cancel button is shown while the search field has focus and hidden when it loses it.
        binding?.productSearchInput?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding?.searchCancel?.visibility = View.VISIBLE
                }else{
                    binding?.searchCancel?.visibility = View.GONE
                }
            }
        }
    }

    private fun build(item: Any?) {

        // Used only as a callback: it logs the confirm event, puts the item under "object" with
        // RESULT_OK and finishes; the Message argument is ignored.
        val onClickListener: Handler.Callback = object : Handler.Callback {
            override fun handleMessage(message: Message): Boolean {
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), if (nationality) "confirm_nationality_about_you" else "confirm_country_of_residence_about_you")
                val intent = Intent()
                // The item comes from CountryAdapter.getItem, which returns a CountryInfo, and
                // that class is read back with getSerializableExtra elsewhere.
                intent.putExtra("object", item as Serializable)
                setResult(RESULT_OK, intent)
                finish()
                return false
            }
        }

        // A country outside the current one's region needs confirmation first
        if (selectedCountry != null) {
            val currentCode = selectedCountry?.areaCode
            val country = item as CountryInfo
            val newCode = country.areaCode
            if (!isSameRegion(currentCode, newCode)) {
                // The message includes the new country's cName; the first button dismisses and
                // then sends the result, while the second only dismisses, leaving the screen open
                // with the row still highlighted.
                DialogHelper.showTitleDualButtonDialogWithMargins(
                        this, 32, 24, getString(if (nationality) R.string.s32_212 else R.string.s32_213, country.cName),
                        getString(R.string.s1_58),
                        getString(R.string.s32_182),
                        DialogModule.DialogClickListener { dialogInterface: DialogInterface?, i: View? ->
                            dialogInterface?.dismiss()
                            onClickListener?.handleMessage(Message())
                        },
                        DialogModule.DialogClickListener { dialogInterface: DialogInterface?, i: View? -> dialogInterface?.dismiss() }
                )
                // Returning here keeps the result from being sent before the user confirms.
                return
            }
        }
        onClickListener.handleMessage(Message())
    }

    private fun filterCountries() {
        val searchKey = binding?.productSearchInput?.text.toString()
        if (StringUtils2.isEmpty(searchKey)) {
            // An empty search hands the adapter the countries list itself and hides the delete
            // button.
            adapter.setItems(countries)
            binding?.productSearchDelete?.visibility = View.GONE
        } else {
            val filteredCountries = ArrayList<CountryInfo>()
            for (country in countries) {
                // Matching is a case-insensitive substring test on countryName, although rows
                // display cName; "ger" would match "Germany".
                if (country.countryName.contains(searchKey, true)) {
                    filteredCountries.add(country)
                }
            }
            adapter.setItems(filteredCountries)
            binding?.productSearchDelete?.visibility = View.VISIBLE
            // A non-empty search also shows the cancel button, even if the field has no focus.
            binding?.searchCancel?.visibility = View.VISIBLE
        }
    }

    fun loadQuestion3Extra() {
        val question3Extra = intent.getSerializableExtra("question3Obj")
        if (question3Extra != null) {
            // The extra is absent for the other launchers; when present it must be a Question3Obj
            // or the cast throws.
            question3Obj = question3Extra as Question3Obj
        }
        question3Obj?.let {
            for (answer in it.options) {
                // Each option is converted with toQuestionAnswer and appended in order, so the
                // list keeps the question's option order.
                countries.add(answer.toQuestionAnswer())
            }
        }
    }

    /**
     * Shows one TextView per CountryInfo and highlights the tapped row; the list is replaced
     * wholesale and never edited in place.
     */
    class CountryAdapter : BaseRecyclerAdapter() {
        private var items: List<CountryInfo>? = null
        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1

        fun setItems(items: List<CountryInfo>) {
            this.items = items
            // Positions refer to the old list, so any highlight is cleared when the list changes,
            // including on every keystroke.
            this.selectedPosition = -1
            notifyDataSetChanged()
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            // Rows are bound only when getContentItemCount is above 0, which needs items to be
            // set.
            textView.text = items!![position].cName

            if (selectedPosition == position) {
                textView.setTextColor(holder.itemView.resources.getColor(R.color.color_3D56FF_or_327FFF))
            } else {
                textView.setTextColor(holder.itemView.resources.getColor(R.color.color_252C58_or_F2F4F7))
            }
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent!!.context)
            // The row gets vertical padding only; its width fills the list through MATCH_PARENT.
            val padding = parent.resources.getDimensionPixelOffset(R.dimen.margin_14dp)
            textView.setPadding(0, padding, 0, padding)
            textView.setTextColor(parent.resources.getColor(R.color.color_252C58_or_F2F4F7))
            textView.textSize = 16f
            textView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return BaseRecyclerAdapter.BaseViewHolder(textView)
        }

        override fun getContentItemCount(): Int {
            // Reports 0 before the first setItems, so the list stays empty until data arrives.
            return if (items == null) 0 else items!!.size
        }

        override fun getItem(position: Int): Any {
            return items!![position] as Any
        }
    }

    /**
     * Each click is passed to ClickTracker before the id is checked. Clearing the text fires
     * afterTextChanged, so the full list comes back through filterCountries.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val searchEditText = binding?.productSearchInput
        val id = v?.id
        if (id == R.id.et_product_search_del) {
            searchEditText?.setText("")
            binding?.productSearchDelete?.visibility = View.GONE

        } else if (id == R.id.tv_search_cancel) {
            searchEditText?.setText("")
            binding?.productSearchDelete?.visibility = View.GONE
            binding?.searchCancel?.visibility = View.GONE
            // Clearing focus also triggers the focus listener, which hides the cancel button
            // again.
            binding?.productSearchInput?.clearFocus()
            KeyboardUtils.dismissKeyboard(v)
        }
    }
}
