/*
 * Binds invite-level cards into a RecyclerView and styles each card from the item's color string.
 * A list of four colors gives a left-to-right gradient for the level badge, a shadow color and a
 * text color. When the string holds no such list, a fixed set chosen by position is used instead.
 * Clicks on the details view and the invite view report a 1-based position, an action code and the
 * badge gradient through the listener.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InviteTaskItemBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import invite.model.InviteFriendModels.InviteFriendLevelCardModel

/**
 * The listener receives (position + 1, 0 for details or 1 for invite, the badge gradient or null).
 * The constructor list stays in items until updateItems replaces it.
 */
class InviteTaskRecyclerAdapter(list: MutableList<InviteFriendLevelCardModel>, var listener: Function3<Int, Int, Drawable?, Unit>) : RecyclerView.Adapter<InviteTaskRecyclerAdapter.InviteTaskViewHolder>() {

    var items: List<InviteFriendLevelCardModel> = list

    class InviteTaskViewHolder(itemView: InviteTaskItemBinding) : BindingHolder<InviteTaskItemBinding>(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteTaskViewHolder {
        val binding: InviteTaskItemBinding =
            InviteTaskItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InviteTaskViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size


    /**
     * Converts using the system display metrics rather than the view's context, so 8dp at density
     * 2.0 gives 16px.
     */
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )

    /**
     * Builds a rectangle with rounded top corners whose colors blend left to right; the badge
     * passes exactly two colors.
     */
    fun createGradientDrawable(colors: IntArray): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setColors(colors)
            cornerRadii = buildCornerRadii(8f, 8f, 0f, 0f)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    /**
     * Returns the eight-value array that GradientDrawable expects: an x/y radius pair per corner,
     * in the order top-left, top-right, bottom-right, bottom-left. The call (8, 8, 0, 0) rounds
     * only the top corners.
     */
    fun buildCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): FloatArray {
        return floatArrayOf(
            dpToPx(topLeft), dpToPx(topLeft),
            dpToPx(topRight), dpToPx(topRight),
            dpToPx(bottomRight), dpToPx(bottomRight),
            dpToPx(bottomLeft), dpToPx(bottomLeft)
        )
    }

    override fun onBindViewHolder(holder: InviteTaskViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The label is the resource string followed directly by the level, with no separator.
        val tag = holder.itemView.resources.getString(R.string.s36_62) + item.level
        // These defaults stay in place when item.color is empty; position 0 then swaps in its own
        // invite button background and text color.
        var levelTextColor = holder.itemView.resources.getColor(R.color.color_dc8600)
        var inviteTextColor = holder.itemView.resources.getColor(R.color.color_FFFFFF)
        var bgBtn = holder.itemView.resources.getDrawable(R.drawable.invite_activities_task_btn_bg)
        var inviteColor = holder.itemView.resources.getColor(R.color.color_252C58_or_F2F4F7)
        if (position == 0) {
            bgBtn = holder.itemView.resources.getDrawable(R.drawable.invite_acitivities_invite_btn)
            inviteColor = holder.itemView.resources.getColor(R.color.color_FFFFFF)
        }
        // Stays null for an empty color string, which clears rlLevelNum's background and reaches
        // the listener as null.
        var gradientDrawable: GradientDrawable? = null
        if (TextUtils.isEmpty(item.color).not()) {
            val colorRegex =
                Regex("#[0-9a-fA-F]{6,8},#[0-9a-fA-F]{6,8},#[0-9a-fA-F]{6,8},#[0-9a-fA-F]{6,8}")
            // find takes the first four-color run anywhere in the string, so
            // "x#111111,#222222,#333333,#444444" still matches. A non-empty string without such a
            // run falls back by position, and positions past 4 reuse the position-0 set.
            val colorValue = colorRegex.find(item.color)?.value ?: when (position) {
                0 -> {
                    "#FFD96B,#FFA112,#DC8600,#F76D1D"
                }
                1 -> {
                    "#3C61FF,#9A84FF,#312FD3,#6867FF"
                }
                2 -> {
                    "#5BD3FE,#3FA1FF,#0477E0,#43A8FF"
                }
                3 -> {
                    "#FFA871,#FD446E,#EF274D,#FE556E"
                }
                4 -> {
                    "#00FBBD,#00D164,#007D34,#00CB6F"
                }
                else -> {
                    "#FFD96B,#FFA112,#DC8600,#F76D1D"
                }
            }
            // first two colors form the gradient, the third is the level shadow, the fourth the text color
            val color = colorValue.split(",")
            // Color.parseColor accepts both the 6-digit RGB and 8-digit ARGB forms the pattern
            // allows, so every matched entry parses.
            gradientDrawable = createGradientDrawable(
                colors = color.take(2).map { c -> Color.parseColor(c) }.toIntArray()
            )
            levelTextColor = Color.parseColor(color[2])
            inviteTextColor = Color.parseColor(color[3])

        }
        binding.tvTaskLevel.text = tag
        binding.tvTaskLevel.setShadowLayer(3f, 0f, 1f, levelTextColor)
        binding.rlLevelNum.setBackground(gradientDrawable)
        binding.tvTaskDetails.setTextColor(inviteTextColor)
        binding.tvTaskName.text = item.taskDes
        binding.tvTaskSelfReward.setTextColor(inviteTextColor)
        binding.tvInviteFriend.setBackground(bgBtn)
        binding.tvInviteFriend.setTextColor(inviteColor)
        binding.tvTaskSelfReward.text = item.myGetDes
        binding.tvTaskFriendReward.text = item.friendGetDes
        // position is captured when the row is bound, so the reported index is the one this view
        // was last bound with.
        binding.tvTaskDetails.setOnClickListener {
            listener.invoke(position + 1, 0, gradientDrawable)
        }
        binding.tvInviteFriend.setOnClickListener {
            listener.invoke(position + 1, 1, gradientDrawable)
        }
    }

    /**
     * A null argument is ignored; otherwise the list reference is replaced and every row rebinds.
     */
    fun updateItems(newItems: MutableList<InviteFriendLevelCardModel>?) {
        newItems?.let {
            items = newItems
            notifyDataSetChanged()
        }
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }
}
