/*
 * Shows bank cards followed by wallets in one list with one shared selection, and fills params
 * with the request fields of the selected entry. setSplitData puts banks first, then wallets, and
 * forgets typed accounts, but keeps selectedPosition and params. Selecting a row clears params and
 * redraws, and params is refilled only when the selected row is bound: a card sets wireCardId and
 * cardSelected true, a wallet sets otherWalletMethodId and walletAccount and cardSelected false.
 * typedAccounts remembers text typed in each wallet row so that rebinding or recycling a view does
 * not lose it.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CashoutSpiltexistCardBinding
import app.binding.CashoutSpiltexistWalletBinding
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutOrderInfo
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBCSpiltObj
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutWalletObj
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class CashOutMethodAdapter : BaseRecyclerAdapter() {

    /**
     * Any item that is not a BankAccountInfo gets walletViewType, and onBindViewHolder then casts
     * it to CashoutWalletObj.
     */
    val cardViewType = 0x101
    val walletViewType = 0x102

    var selectedPosition: Int = 0
    var items = mutableListOf<Any>()

    /**
     * Holds fields for the selected row only; emptied on each selection change and refilled when
     * that row is bound.
     */
    val params = hashMapOf<String, String>()
    /**
     * Typed wallet account text keyed by adapter position; positions shift if items change, hence
     * the clear in setSplitData.
     */
    private val typedAccounts = hashMapOf<Int, String>()
    /**
     * Reflects the type of the last selected row that was bound.
     */
    var cardSelected = false


    override fun getContentItemCount(): Int {
        return this.items.size
    }

    override fun getItem(position: Int): Any {
        return this.items[position]
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is CashoutOrderInfo.BankAccountInfo) {
            cardViewType
        } else {
            walletViewType
        }
    }

    /**
     * Clearing params drops the previous row's fields, e.g. moving from a card to a wallet removes
     * wireCardId before the wallet row refills params.
     */
    private fun selectCardAt(position: Int) {
        this.selectedPosition = position
        params.clear()
        notifyDataSetChanged()
    }

    private fun selectWalletAt(position: Int) {
        this.params.clear()
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    fun setSplitData(cashOutBCSpiltObj: CashOutBCSpiltObj) {
        items.clear()
        typedAccounts.clear()
        cashOutBCSpiltObj.banks?.let { this.items.addAll(it) }
        cashOutBCSpiltObj.wallets?.let { this.items.addAll(it) }

        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == cardViewType) {
            val binding = CashoutSpiltexistCardBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                false
            )
            return CardViewHolder(binding)
        } else {
            val binding = CashoutSpiltexistWalletBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                false
            )
            return WalletViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            val cardInfo = getItem(position) as CashoutOrderInfo.BankAccountInfo

            holder.binding.tvBankname.text = cardInfo.bankName
            holder.binding.tvBankaccount.text = cardInfo.bankAccount
            holder.binding.checkViewCard.isSelected = this.selectedPosition == position

            // The selected row fills the request parameters while it is bound
            if (this.selectedPosition == position) {
                this.params["wireCardId"] = cardInfo.id
                cardSelected = true
            }

            holder.itemView.setOnClickListener {
                selectCardAt(position)
            }

        } else if (holder is WalletViewHolder) {
            val walletInfo = getItem(position) as CashoutWalletObj

            holder.binding.walletNameText.text = walletInfo.methodName
            // The recycled view may still hold the watcher of the row it showed before; without
            // removing it, setText below would record this row's text under that other position.
            holder.accountWatcher?.let { holder.binding.walletAccountInput.removeTextChangedListener(it) }
            // Typed text wins over the stored account, so an edit survives scrolling the row off
            // and back.
            holder.binding.walletAccountInput.setText(typedAccounts[position] ?: walletInfo.account)
            holder.binding.walletCheckView.isSelected = this.selectedPosition == position
            if (this.selectedPosition == position) {
                // The typed value, or else the stored account value, goes in first, and later edits
                // in the input overwrite it.
                this.params["otherWalletMethodId"] = walletInfo.methodId
                this.params["walletAccount"] = typedAccounts[position] ?: walletInfo.account
                cardSelected = false
            }
            holder.itemView.setOnClickListener {
                selectWalletAt(position)
            }

            // The watcher captures this bind's position, e.g. typing "abc" in row 3 stores
            // typedAccounts[3] = "abc" and, if row 3 is selected, walletAccount = "abc".
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every edit keeps the current text and writes it to walletAccount while this
                    // row is selected.
                    typedAccounts[position] = s.toString()
                    if (selectedPosition == position) {
                        params["walletAccount"] = s.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            }
            holder.binding.walletAccountInput.addTextChangedListener(watcher)
            // Kept on the holder so the next bind of this view can remove it.
            holder.accountWatcher = watcher
        }
    }


    inner class WalletViewHolder(itemView: CashoutSpiltexistWalletBinding) :
        BaseItemViewHolder<CashoutSpiltexistWalletBinding>(itemView) {
        var accountWatcher: TextWatcher? = null
    }

    inner class CardViewHolder(itemCardView: CashoutSpiltexistCardBinding) :
        BaseItemViewHolder<CashoutSpiltexistCardBinding>(itemCardView)
}
