/*
 * Builds a dialog from the dlg_common_lsit_layout layout that shows a vertical list of strings in
 * a RecyclerView. It can add a close button, header image, subtitle, spacing and extra views above
 * and below the list. Builder collects settings; create makes a new CommonListDialog, applies only
 * the settings that were given and wires the cancel, dismiss and key listeners, and show7 does the
 * same and shows it. Each constructor requests the no-title feature before init sets the content
 * view and looks up the child views, and every setter on the dialog relies on those lookups. Rows
 * are rendered by Builder's ItemAdapter, either as a TextView built in code or from a
 * caller-supplied row layout.
 */
package com.brilaria.xtrendlite.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 公共列表对话框
 */
public class CommonListDialog extends BaseDialog {

    /**
     * The context given to the constructor; used for the list's layout manager and for dp-to-pixel
     * conversion.
     */
    private Context context;
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private FrameLayout viewListTop;
    private FrameLayout viewListBottom;
    private AppCompatImageView closeImage;
    private AppCompatImageView topImage;
    private Space headSpace;
    private Space topSpace;
    private Space bottomSpace;
    private TextView subtitleView;

    public CommonListDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is added, which is why this comes
        // before init and its setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        init(context);
    }

    /**
     * Every id must exist in the inflated layout; the recycler gets a vertical LinearLayoutManager
     * here, which setLayoutManager2 can replace.
     */
    private void initView() {
        rootLayout = findViewById(R.id.ll_dialog_bg);
        closeImage = findViewById(R.id.img_close);
        headSpace = findViewById(R.id.space_head);
        topSpace = findViewById(R.id.space_top);
        bottomSpace = findViewById(R.id.space_bottom);
        recyclerView = findViewById(R.id.dialog_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewListTop = findViewById(R.id.view_list_top);
        viewListBottom = findViewById(R.id.view_list_bottom);
        topImage = findViewById(R.id.iv_ic_top);
        subtitleView = findViewById(R.id.tv_header_subtitle);
    }



    private void init(Context context) {
        this.context = context;
        // Must run before initView, since findViewById only finds views once the content is set.
        setContentView(R.layout.dlg_common_lsit_layout);
        initView();
    }

    public CommonListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        init(context);
    }

    /**
     * Cancelable and the cancel listener go to the superclass, then the same setup as the other
     * constructors follows.
     */
    protected CommonListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        init(context);
    }



    /**
     * Receives the dialog, the clicked row's position and its text; once one is supplied, row
     * clicks no longer dismiss the dialog on their own.
     */
    public interface ItemClickListener {
        void onItemClick(DialogInterface dialog, int itemPosition, String value);
    }

    /**
     * Fired by the close image with this dialog and the clicked view.
     */
    public interface DeleteClickListener {
        void onClick(DialogInterface dialog, View view);
    }

    /**
     * Collects list items, styling and listeners; no dialog exists until create or show7 is
     * called.
     */
    public static class Builder {
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;
        private Context context;
        /**
         * Title margins are in dp and are applied only when greater than 0, so 0 keeps the
         * layout's own space heights.
         */
        private int titleMarginBottom = 0;
        private int titleMarginTop = 0;
        /**
         * 0 when the single-argument constructor is used.
         */
        private final int themeResId;
        /**
         * Replaced on each create call; ItemAdapter copies it when constructed, so each adapter
         * points at the dialog being built at that moment.
         */
        private CommonListDialog dialog;
        private List<String> items;
        private Drawable delImage;
        private CommonListDialog.DeleteClickListener deleteClickListener;
        private ItemClickListener itemClickListener;
        /**
         * Both ids must be non-zero for the custom row layout to be used; otherwise rows are
         * TextViews built in code.
         */
        private int itemLayoutRes;
        private int itemTextViewRes;
        private Drawable headTopImage;
        private View topView;
        private View bottomView;
        /**
         * textSize is in sp; textColor is a color resource id passed to ContextCompat.getColor,
         * not a color value.
         */
        private int textSize = 14;
        private int textColor = android.R.color.black;
        /**
         * Paddings in dp, used only for rows built in code and converted per row with
         * DensityUtils; defaults are 20 left, 10 top, 20 right and 20 bottom.
         */
        private int textPaddingLeft = 20;
        private int textPaddingTop = 10;
        private int textPaddingRight = 20;
        /**
         * Defaults to false, so a built dialog cannot be cancelled unless setCancelable(true) is
         * called.
         */
        private boolean cancelable;
        private int textPaddingBottom = 20;


        public Builder setItemsArrayWithLayout(String[] arrayList, int resLayoutid, int resTextviewid) {
            // Arrays.asList gives a fixed-size list backed by the array, so later changes to the
            // array's elements show up in the rows.
            this.items = Arrays.asList(arrayList);
            this.itemLayoutRes = resLayoutid;
            this.itemTextViewRes = resTextviewid;
            return this;
        }

        public Builder setItemsListWithLayout(List<String> listData, int resLayoutid, int resTextviewid) {
            // The list is kept by reference, not copied; ItemAdapter reads its size and entries
            // whenever the list is drawn.
            this.items = listData;
            this.itemLayoutRes = resLayoutid;
            this.itemTextViewRes = resTextviewid;
            return this;
        }

        public Builder setDeleteButton(Drawable delImg, CommonListDialog.DeleteClickListener deleteClick) {
            this.delImage = delImg;
            this.deleteClickListener = deleteClick;
            return this;
        }


        public Builder setHeadTopImage(Drawable headTopImg) {
            this.headTopImage = headTopImg;
            return this;
        }

        public Builder(@NonNull Context context) {
            this(context, 0);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setTopView(View topView) {
            this.topView = topView;
            return this;
        }

        /**
         * Both values affect only rows built in code; a custom row layout keeps its own styling.
         */
        public Builder setTextSizeAndColor(int textSiez,int textColor){
            this.textColor=textColor;
            this.textSize=textSiez;
            return this;
        }

        public Builder setTextPadding(int textPaddingLeft,int textPaddingTop,int textPaddingRight,int textPaddingBottom){
            this.textPaddingLeft=textPaddingLeft;
            this.textPaddingTop=textPaddingTop;
            this.textPaddingRight=textPaddingRight;
            this.textPaddingBottom=textPaddingBottom;
            return this;
        }

        public Builder setTitleMarginBottom(int titleMarginBottom) {
            this.titleMarginBottom = titleMarginBottom;
            return this;
        }

        public Builder setTitleMarginTop(int titleMarginTop) {
            this.titleMarginTop = titleMarginTop;
            return this;
        }

        public Builder setBottomView(View bottomView) {
            this.bottomView = bottomView;
            return this;
        }

        /**
         * Unlike setItemsArrayWithLayout, this leaves any row layout ids set earlier in place.
         */
        public Builder setItemsArray(String[] arrayList) {
            this.items = Arrays.asList(arrayList);
            return this;
        }

        public Builder setItemsList(List<String> listData) {
            this.items = listData;
            return this;
        }


        public Builder setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }


        /**
         * Builds a fresh dialog through create and shows it at once.
         */
        public CommonListDialog show7() {
            this.dialog = create();
            this.dialog.show();
            return dialog;
        }

        public CommonListDialog create() {
            dialog = new CommonListDialog(context, themeResId);
            // Either a drawable or a listener alone is enough to make the close image visible.
            if (delImage != null || deleteClickListener != null) {
                dialog.setDeleteButton(delImage, deleteClickListener);
            }
            if (titleMarginTop > 0) {
                dialog.setTopSpaceHeight(titleMarginTop);
            }
            if (titleMarginBottom > 0) {
                dialog.setBottomSpaceHeight(titleMarginBottom);
            }

            // A null or empty list leaves the RecyclerView without an adapter, so it shows no
            // rows.
            if (this.items != null && !this.items.isEmpty()) {
                // Must come after dialog is assigned above, because ItemAdapter copies
                // Builder.this.dialog in its field initializer.
                dialog.setAdapter(new ItemAdapter());
            }


            if (headTopImage != null) {
                dialog.setHeadTopImage(headTopImage);
            }

            if (topView != null) {
                dialog.addTopView(topView);
            }

            if (bottomView != null) {
                dialog.addBottomView(bottomView);
            }


            dialog.setCancelable(cancelable);
            // A cancelable dialog also closes on an outside touch; with false,
            // setCanceledOnTouchOutside is not called here.
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            return dialog;
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Defaults to android.R.id.text1, the id given to rows built in code, so findViewById
             * on such a row returns the row itself.
             */
            int textResId = android.R.id.text1;
            TextView textView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                bindTextView(textResId);
            }

            public void bindTextView( int resId) {
                textView = itemView.findViewById(resId);
            }
        }


        class ItemAdapter extends RecyclerView.Adapter {
            /**
             * Captured once, so row clicks act on the dialog this adapter was made for even if the
             * builder later creates another.
             */
            private final CommonListDialog dialog = Builder.this.dialog;

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                // position is captured when the row is bound, and that value is what the click
                // listener reports.
                final String text = items.get(position);
                viewHolder.textView.setText(text);
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackClick(v);
                        // With a listener set, the dialog stays open and the listener decides
                        // whether to dismiss it; without one, any row click just dismisses.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(dialog, position, text);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Custom layout path: the holder constructor first looks up text1, then
                // bindTextView rebinds textView to the view with itemTextViewRes inside the
                // inflated row.
                if (itemLayoutRes != 0 && itemTextViewRes != 0) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
                    ItemViewHolder viewHolder = new ItemViewHolder(view);
                    viewHolder.bindTextView(itemTextViewRes);
                    return viewHolder;
                } else {
                    // Row built in code: full width, wrapped height, text size in sp and the four
                    // paddings converted from dp.
                    TextView view = new TextView(parent.getContext());
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setId(android.R.id.text1);
                    view.setTextColor(ContextCompat.getColor(parent.getContext(), textColor));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    view.setPadding(DensityUtils.dpToPx(parent.getContext(),textPaddingLeft),
                            DensityUtils.dpToPx(parent.getContext(),textPaddingTop),
                            DensityUtils.dpToPx(parent.getContext(),textPaddingRight),DensityUtils.dpToPx(parent.getContext(),textPaddingBottom));
                    return new ItemViewHolder(view);
                }
            }

            @Override
            public int getItemCount() {
                // Reads the builder's list on each call; create builds this adapter only for a
                // non-null, non-empty list.
                return items.size();
            }


        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            cancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            keyListener = onKeyListener;
            return this;
        }

    }


    /**
     * Passes this dialog as the DialogInterface so the listener can dismiss it.
     */
    private void dispatchDeleteClick(DeleteClickListener deleteClickListener, View view) {
        deleteClickListener.onClick(this, view);
    }


    /**
     * bottomSpace's parent must be a LinearLayout for the cast; the value is in dp and is
     * converted to pixels before being set.
     */
    public void setBottomSpaceHeight(int titleMarginTop) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
        params.height = DensityUtils.dpToPx(context, titleMarginTop);
        bottomSpace.setLayoutParams(params);
    }

    /**
     * Same as setBottomSpaceHeight but for the space above, and also requires a LinearLayout
     * parent.
     */
    public void setTopSpaceHeight(int titleMarginTop) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        params.height = DensityUtils.dpToPx(context, titleMarginTop);
        topSpace.setLayoutParams(params);
    }

    /**
     * Unlike the top and bottom spaces, headSpace must sit in a RelativeLayout for this cast to
     * hold; Builder never calls this.
     */
    public void setHeadSpaceHeight(int headMarginTop) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headSpace.getLayoutParams();
        params.height = DensityUtils.dpToPx(context, headMarginTop);
        headSpace.setLayoutParams(params);
    }


    /**
     * A null drawable leaves the image as the layout defines it rather than hiding it.
     */
    public void setHeadTopImage(Drawable headTopImg) {
        if (headTopImg != null) {
            topImage.setVisibility(View.VISIBLE);
            topImage.setBackgroundDrawable(headTopImg);
        }
    }


    public void setDeleteButton(Drawable delImg, DeleteClickListener deleteClick) {
        if (delImg != null) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setBackgroundDrawable(delImg);
        }
        if (deleteClick != null) {
            closeImage.setVisibility(View.VISIBLE);
            // The image is made visible even if no drawable was given, and this listener replaces
            // any click listener set on it before.
            closeImage.setOnClickListener(view -> dispatchDeleteClick(deleteClick, view));
        }
    }

    /**
     * A null subTitle hides the view; otherwise the text goes through TextViewUtils with
     * R.color.white_no_theme, and then textColor, a color value rather than a resource id, is
     * applied with setTextColor.
     */
    public void setSubTitle(String subTitle,int textColor) {
        if(subTitle != null) {
            subtitleView.setVisibility(View.VISIBLE);
            TextViewUtils.setUnderlinedHtmlLinks(subtitleView,subTitle, R.color.white_no_theme, null);
            subtitleView.setTextColor(textColor);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }




    public void addItemDecoration(@Nullable RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Views are added to the FrameLayout below the list, so several calls stack them in the same
     * frame.
     */
    public void addBottomView(View bottomView) {
        viewListBottom.addView(bottomView);
    }


    public void setBackgroundRes(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    /**
     * Replaces the LinearLayoutManager set in initView.
     */
    public void setLayoutManager2(@Nullable RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Like addBottomView, but adds to the FrameLayout above the list.
     */
    public void addTopView(View topView) {
        viewListTop.addView(topView);
    }



}
