/*
 * Builds alert dialogs on top of the base dialog builder. Setters store the icon, title, message
 * and a positive and a negative action in this builder. build() styles those two actions, puts
 * them at the head of the inherited actions list, lets the base builder make the dialog and then
 * sets its window width. createContent returns the icon, title and message stacked in a centred
 * vertical column.
 */
package com.brilaria.xtrendlite.moudle.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.rynatsa.xtrendlite.R;

/**
 * Alert dialogs built on {@link com.brilaria.xtrendlite.moudle.dialog.v3.DialogBuilder}: an
 * optional icon, title and message above a column of buttons.
 */
public final class AlertDialogFactory {

    /**
     * Only the nested builder is used; the class itself is never instantiated.
     */
    private AlertDialogFactory() {
    }

    /**
     * Message dialog builder. The positive action is the filled primary button on top, the
     * negative one the plain text button below it; {@link #addAction} appends further buttons.
     */
    public static class DialogBuilder extends com.brilaria.xtrendlite.moudle.dialog.v3.DialogBuilder<DialogBuilder> {

        /**
         * Title and message may stay null; an empty or null one adds no view in createContent.
         */
        private CharSequence title;
        private CharSequence message;
        private Drawable icon;
        /**
         * Held apart from the inherited actions list until build() styles them and inserts them at
         * the front.
         */
        private DialogAction positiveAction;
        private DialogAction negativeAction;

        public DialogBuilder(Context context) {
            super(context);
            // Buttons stack in one column with no built-in gap; all spacing comes from the margins
            // that build() gives each action.
            setActionOrientation(ORIENTATION_VERTICAL);
            setActionSpace(0);
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setTitleAndMessage(CharSequence title, CharSequence message) {
            this.title = title;
            this.message = message;
            return this;
        }

        /**
         * Alias of setTitleAndMessage; the content is shown as the message.
         */
        public DialogBuilder setTitleAndContent(CharSequence title, CharSequence content) {
            return setTitleAndMessage(title, content);
        }

        public DialogBuilder setIcon(@Nullable Drawable icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setPositiveAction(@Nullable DialogAction action) {
            this.positiveAction = action;
            return this;
        }

        /**
         * This and setButton below are aliases of setPositiveAction.
         */
        public DialogBuilder setPositiveButton(@Nullable DialogAction action) {
            return setPositiveAction(action);
        }

        /** The single (primary) button of the dialog. */
        public DialogBuilder setButton(@Nullable DialogAction action) {
            return setPositiveAction(action);
        }

        public DialogBuilder setNegativeAction(@Nullable DialogAction action) {
            this.negativeAction = action;
            return this;
        }

        public DialogBuilder setNegativeButton(@Nullable DialogAction action) {
            return setNegativeAction(action);
        }

        @Override
        public BaseDialog2 build() {
            Context context = getContext3();
            // positive first, negative second, then the actions added directly
            if (positiveAction != null && !actions.contains(positiveAction)) {
                // Margins are 24dp on the left, top and right. The bottom is 24dp when the
                // positive button stands alone, and 0 when a negative button follows, whose 8dp
                // top margin then makes the gap. With both buttons: 24 above the positive, 8
                // between them and 16 below the negative.
                positiveAction.setTextColor(ContextCompat.getColor(context, R.color.white_no_theme))
                        .setTextSize(16)
                        .setHeight(dp(context, 40))
                        .setBackground(ImageUtils.tintDrawableResWithColorRes(context,
                                com.netease.nim.uikit.R.drawable.white_round_3dp, R.color.color_3D56FF_or_0D5DE4))
                        .setMargins(dp(context, 24), dp(context, 24), dp(context, 24),
                                negativeAction == null ? dp(context, 24) : 0);
                // Index 0 puts it above every action added through addAction. The contains check
                // keeps a second build() from styling or inserting it again.
                actions.add(0, positiveAction);
            }
            if (negativeAction != null && !actions.contains(negativeAction)) {
                negativeAction.setTextColor(ContextCompat.getColor(context, R.color.color_9096BB_or_84888E))
                        .setTextSize(16)
                        .setHeight(dp(context, 40))
                        .setMargins(dp(context, 24), positiveAction == null ? dp(context, 24) : dp(context, 8),
                                dp(context, 24), dp(context, 16));
                // Slot 1 when the positive action already holds slot 0, otherwise slot 0.
                actions.add(positiveAction != null ? 1 : 0, negativeAction);
            }
            BaseDialog2 dialog = super.build();
            // Runs on the built dialog's window, after super.build() has made it.
            DialogUtils.setWindowWidth350(dialog.getWindow());
            return dialog;
        }

        @Nullable
        @Override
        protected View createContent(@NonNull BaseDialog2 dialog, @NonNull ConstraintLayout constraintLayout, @NonNull Context context) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            int side = dp(context, 24);
            // No bottom padding, because the first button's own top margin of 24dp spaces it from
            // the text.
            content.setPadding(side, dp(context, 32), side, 0);
            int textColor = ContextCompat.getColor(context, R.color.color_252C58_or_FFFFFF);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 16dp gap separates the icon from the title or message below it.
                lp.bottomMargin = dp(context, 16);
                content.addView(iconView, lp);
            }
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(textColor);
                titleView.setGravity(Gravity.CENTER);
                content.addView(titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                messageView.setTextColor(textColor);
                messageView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (!TextUtils.isEmpty(title)) {
                    // The 12dp gap applies only under a title; a message alone starts right below
                    // the icon or the top padding.
                    lp.topMargin = dp(context, 12);
                }
                content.addView(messageView, lp);
            }
            return content;
        }

        /**
         * Every size in this builder goes through the base builder's dpToPx.
         */
        private static int dp(Context context, float value) {
            return dpToPx(context, value);
        }
    }
}
