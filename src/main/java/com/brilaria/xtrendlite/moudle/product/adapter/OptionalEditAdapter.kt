/*
 * Backs an editable list of Optional entries in which each row can be checked, pinned to the top
 * or dragged to a new place. Binding shows the title, shows the full name only when it is
 * non-empty, and reflects isSelectTag on the check icon. The check button flips that flag and
 * reports every selected entry through OnOptionalCheckListener. The pin button moves the entry to
 * index 0, and pressing the edit handle asks OnStartDragListener to begin a drag, while onItemMove
 * reorders the list for each move it is given. Pinning and moving set isModified. Both listeners
 * stay null until their setters run, and the check and drag actions skip the callback while they
 * are null.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOptionalEditBinding
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperAdapter
import com.brilaria.xtrendlite.kchart.adapter.move.IItemTouchHelperViewHolder
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.holder.BindingHolder

/**
 * 自选产品编辑
 */
class OptionalEditAdapter(
    private var context: Context
) : RecyclerView.Adapter<OptionalEditAdapter.OptionalEditViewHolder>(),
    IItemTouchHelperAdapter {

    private val tag = OptionalEditAdapter::class.java.simpleName

    /**
     * The setter copies into the same list object instead of replacing it, so the list reference
     * never changes, and an empty value leaves it cleared.
     */
    var options: ArrayList<Optional> = arrayListOf()
        set(value) {
            field.clear()
            if (!ListUtils.isEmpty(value)) {
                field.addAll(value)
            }
            notifyDataSetChanged()
        }

    private var checkListener: OnOptionalCheckListener? = null
    private var dragListener: OnStartDragListener? = null


    /**
     * Set by pinning and by drag moves, and never reset in this adapter; checking or unchecking a
     * row leaves it unchanged.
     */
    var isModified: Boolean = false


    override fun onBindViewHolder(holder: OptionalEditViewHolder, position: Int) {
        val optional = options[holder.bindingAdapterPosition]
        holder.binding.tvOptionalName.text = optional.title
        if (!TextUtils.isEmpty(optional.fullName)) {
            holder.binding.tvOptFullName.visibility = View.VISIBLE
            holder.binding.tvOptFullName.text = optional.fullName
        } else {
            holder.binding.tvOptFullName.visibility = View.GONE
        }
        holder.binding.ivOptionCheck.isSelected = optional.isSelectTag

        holder.binding.llOptionalCheck.setOnClickListener {
            ClickTracker.trackClick(it)
            // The flag is stored on the entry itself, so it survives rebinding and reordering.
            optional.isSelectTag = !optional.isSelectTag
            // The selection is rebuilt from scratch on every toggle, in list order: entries [A✓,
            // B, C✓] give [A, C].
            val list = arrayListOf<Optional>()
            options.forEach {
                if (it.isSelectTag) list.add(it)
            }
            checkListener?.onSelectChanged(list)
        }

        holder.binding.iconOptionalTop.setOnClickListener {
            ClickTracker.trackClick(it)
            // The position is read at click time, so it reflects moves made since the row was
            // bound; a row already at index 0 gets a toast and nothing moves.
            if (holder.bindingAdapterPosition == 0) {
                DialogUtils.showDefaultToast(context, context.getString(R.string.s5_127))
            } else {
                // Pinning C in [A, B, C] gives [C, A, B]; every row between the old and new index
                // shifts, so the whole list is refreshed.
                options.remove(optional)
                options.add(0, optional)
                isModified = true
                notifyDataSetChanged()
            }
        }

        holder.binding.ivOptionEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only the press that starts a touch triggers the drag, and returning false leaves
                // the event unconsumed.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    dragListener?.onStartDrag(holder)
                }
                return false
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalEditViewHolder {
        val contentView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_optional_edit,
            parent,
            false
        )
        val binding = ItemOptionalEditBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionalEditViewHolder(binding)
    }

    override fun onItemDismiss(position: Int) {
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        LogUtil2.error(tag, "onItemMove onItemMove onItemMove")
        // The entry is taken out and put back at the target. For example, moving 0 to 2 in [A, B, C]
        // gives [B, C, A]. notifyItemMoved animates the move instead of rebinding every row.
        options.add(toPosition, options.removeAt(fromPosition))
        isModified = true
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemSelected(holder: RecyclerView.ViewHolder?) {
    }

    override fun onItemClear(holder: RecyclerView.ViewHolder?) {
    }

    override fun getItemCount(): Int {
        return options.size
    }

    /**
     * The touch-helper hooks for selecting and clearing a row do nothing here.
     */
    inner class OptionalEditViewHolder(itemView: ItemOptionalEditBinding) :
        BindingHolder<ItemOptionalEditBinding>(itemView), IItemTouchHelperViewHolder {

        override fun onItemSelected() {
        }

        override fun onItemClear() {
        }
    }

    fun setCheckListener(onCheckDeListener: OnOptionalCheckListener) {
        checkListener = onCheckDeListener
    }

    fun setDragListener(dragListener: OnStartDragListener) {
        this.dragListener = dragListener
    }
}
