/*
 * Lists currency names, highlights each row from its model's isSelected flag and reports taps by
 * position to an OnCurrencySelectListener. setCurrencies replaces the whole list and redraws every
 * row. The adapter never changes selection itself, so the listener's owner must update isSelected
 * and call setCurrencies again for the highlight to move. isUsdAt lets callers check whether the
 * currency at a position is USD.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import app.model2.CurrencyModel

import com.rynatsa.xtrendlite.R

import java.util.ArrayList
import java.util.Locale

class CurrencyAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = context

    private var currencies: List<CurrencyModel> = ArrayList()

    private var listener: OnCurrencySelectListener? = null

    fun isUsdAt(position: Int): Boolean {
        // Returns false for an empty list or a position past the end. The name is uppercased with
        // the root locale, so "usd" also matches.
        return if (currencies.size == 0 || currencies.size - 1 < position) {
            false
        } else {
            val currencyName = currencies[position].currencyName.uppercase(Locale.ROOT)
            currencyName == "USD"
        }
    }

    inner class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setCurrencies(currencies: List<CurrencyModel>) {
        this.currencies = currencies
        notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currency = currencies[position]
        val textView: TextView = holder.itemView.findViewById(R.id.tv_currency_name)
        textView.text = currency.currencyName
        textView.isSelected = currency.isSelected // 设置选中状态
        // The tap reports the position captured at bind time. Taps do nothing until setListener
        // has been called.
        holder.itemView.setOnClickListener {
            listener?.onItemSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.novice_gift_currency, parent, false)
        return CurrencyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return currencies.size
    }

    fun setListener(listener: OnCurrencySelectListener) {
        this.listener = listener
    }

    interface OnCurrencySelectListener {
        fun onItemSelected(position: Int)
    }
}
