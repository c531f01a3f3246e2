/*
 * Shows a bottom-sheet list of BankField entries from which the user picks one, optionally with a
 * search box that filters the list by value text. A constructor stores the list, title and flags
 * and inflates the layout. bindViews then wires the views and listeners, and updateDialogSize
 * sizes the window from the screen height. Typing in the search box either filters through
 * filterBanks or restores the full list, and switches the empty view between its two message
 * layouts. A pick goes through onBankPicked, which reports it to the listener set by
 * setOnBankSelectListener and closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.adapter.BankSelectionAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BankSelectDialog {
    Dialog dialog;

    BankSelectionAdapter adapter;
    SwipeRecyclerView recyclerView;
    View closeView;
    TextView titleView;
    private TintLinearLayout searchLayout;
    AppEditText searchEdit;
    private LinearLayout emptyLayout;
    private TintImageView clearSearchButton;
    private AppCompatTextView emptyTipsView;
    private ImageView emptyImage;
    Context context;
    private List<BankField> banks;
    private String title;
    BankSelectListener listener;
    private int selectedPos;
    int contentHeight = 0;
    /**
     * Set only by the six-argument constructor. When true, the search bar is shown and the flag is
     * passed on to the adapter; the four-argument constructor leaves it false.
     */
    private boolean reverse;
    /**
     * The initial query handed to the adapter in bindViews; the four-argument constructor leaves
     * it null. It is not updated as the user types.
     */
    String searchWord;

    /**
     * Fields must be assigned before bindViews, which reads banks, title, reverse and searchWord.
     * This constructor sets neither reverse nor searchWord, so the search bar stays hidden.
     */
    public BankSelectDialog(Context baseActivity, List<BankField> bankList,
                            int selectedPos, String title) {
        this.selectedPos = selectedPos;
        this.title = title;
        context = baseActivity;
        this.banks = bankList;
        dialog = new Dialog(baseActivity, R.style.dialog_trade
        );
        View view = View.inflate(baseActivity, R.layout.dialog_bank_selection_vietnam_lastest, null);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The WRAP_CONTENT height is replaced when updateDialogSize runs at the end of this
        // constructor.
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        dialog.setContentView(view);
        bindViews(dialog);
        updateDialogSize();
    }

    /**
     * Height is half the screen when the list is null or empty, and otherwise the screen height
     * minus the margin_96dp offset. On a 2000 px screen that gives 1000 px, or 1712 px if the
     * offset resolves to 288 px. The change is applied through onWindowAttributesChanged.
     */
    private void updateDialogSize() {
        DisplayMetrics outMetrics = new DisplayMetrics();

        // Reads the display through the top activity cast to BaseActivity, so the top activity
        // must be a BaseActivity or this throws ClassCastException.
        WindowManager windowManager=((BaseActivity) BaseActivity.getTopActivity()).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int maxHeight = outMetrics.heightPixels;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        if (ListUtils.isEmpty(banks)) {

            params.height =(int)(0.5f *maxHeight );
        } else {
            params.height =maxHeight- context.getResources().getDimensionPixelOffset(R.dimen.margin_96dp) ;
        }
        dialog.onWindowAttributesChanged(params);
    }

    @SuppressLint("StringFormatInvalid")
    private void bindViews(Dialog dialog) {
        closeView = dialog.findViewById(R.id.view_close);
        recyclerView = (SwipeRecyclerView) dialog.findViewById(R.id.recycler_view);
        titleView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        //搜索
        searchLayout = (TintLinearLayout) dialog.findViewById(R.id.tl_search);
        searchEdit = (AppEditText) dialog.findViewById(R.id.et_product_search);
        emptyLayout = (LinearLayout) dialog.findViewById(R.id.ll_data_empty);
        emptyTipsView = (AppCompatTextView) dialog.findViewById(R.id.tv_empty_tips);
        // The default empty text, shown when a search finds nothing; it is replaced below when the
        // list itself is empty.
        emptyTipsView.setText(context.getResources().getString(R.string.s19_30) + "\n" + context.getResources().getString(R.string.s11_374));
        emptyImage = (ImageView) dialog.findViewById(R.id.iv_empty);
        clearSearchButton = (TintImageView) dialog.findViewById(R.id.iv_search_del);
        // The search bar appears only in reverse mode.
        if (reverse) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // With no banks, the empty view starts visible without its image, showing the other
        // message pair with a 40 dp top margin. afterTextChanged restores this same state when the
        // query is cleared.
        if (ListUtils.isEmpty(banks)) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyTipsView.setText(context.getResources().getString(R.string.s11_372) + "\n" + context.getResources().getString(R.string.s11_373));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTipsView.getLayoutParams();
            layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
            emptyTipsView.setLayoutParams(layoutParams);
        }
        adapter = new BankSelectionAdapter(context,0, banks, reverse);
        // Seeds the adapter with the initial query before the first layout.
        adapter.setSearchWord(searchWord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener((view) -> BankSelectDialog.dismissDialog(dialog,view));
        // Selection callbacks from the adapter go through onBankPicked, which also closes the
        // dialog.
        adapter.setOnBankSelectListener(bank -> onBankPicked(dialog,bank));
        titleView.setText(StringUtils2.toDisplayText(title));

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //点击事件
                    AnalyticsUtils.logEvent2(context, "tw_branch_search_click");
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With an empty source list nothing is filtered. Only the empty view's image, text
                // and top margin change: 16 dp with a query and 40 dp without one.
                if (ListUtils.isEmpty(banks)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (StringUtils2.isNotEmpty(s.toString())) {
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyTipsView.setText(context.getResources().getString(R.string.s19_30) + "\n" + context.getResources().getString(R.string.s11_374));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTipsView.getLayoutParams();
                        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
                        emptyTipsView.setLayoutParams(layoutParams);
                    } else {
                        emptyImage.setVisibility(View.GONE);
                        emptyTipsView.setText(context.getResources().getString(R.string.s11_372) + "\n" + context.getResources().getString(R.string.s11_373));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyTipsView.getLayoutParams();
                        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_40dp);
                        emptyTipsView.setLayoutParams(layoutParams);
                    }
                } else {
                    // A non-empty query filters banks, and the empty view then follows the
                    // adapter's filtered list. An empty query hands the full list back with a null
                    // search word.
                    if (StringUtils2.isNotEmpty(s.toString())) {
                        BankSelectDialog.this.filterBanks(s.toString());
                        if (ListUtils.isNotEmpty(adapter.getBankList())) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        adapter.updateBanks(banks, null);
                        if (ListUtils.isNotEmpty(banks)) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Clearing the text fires afterTextChanged, which restores the unfiltered list.
                searchEdit.setText("");
            }
        });
    }

    /**
     * Refreshes the rows, then reports the pick only if both the list and the listener are set.
     * The dialog is dismissed in every case, even with no listener.
     */
    private void onBankPicked(Dialog dialog, BankField item) {
        adapter.notifyDataSetChanged();
        if (banks != null && listener != null) {
            listener.onBankSelected(item);
        }
        dialog.dismiss();
    }

    /**
     * Case-insensitive substring match on getValue, so each bank needs a non-null value text.
     * Lower-casing uses the default locale. The analytics event records whether the query found
     * anything.
     */
    private void filterBanks(String searchWords) {
        // Matches go into a new list so that banks keeps every entry and an empty query can
        // restore it. For the query "abc", a bank whose value is "Bank ABC" is kept.
        List<BankField> searchTemp = new ArrayList<>();
        for (BankField name : banks) {
            if (name.getValue().toLowerCase().contains(searchWords.toLowerCase()) ||
                    name.getValue().toLowerCase().contains(searchWords.toLowerCase())) {
                searchTemp.add(name);
            }
        }
        if (ListUtils.isNotEmpty(searchTemp)) {
            AnalyticsUtils.logEvent2(context, "tw_branch_search_date");
        } else {
            AnalyticsUtils.logEvent2(context, "tw_branch_search_nodate");
        }
        // The adapter receives the matches together with the query; afterTextChanged then reads
        // adapter.getBankList() to decide whether to show the empty view.
        adapter.showSearchResults(searchTemp, searchWords);
    }

    private static void dismissDialog(Dialog dialog,View view) {
        dialog.dismiss();
    }

    /**
     * Returns the adapter's position, not the selectedPos passed to a constructor.
     */
    public int getSelectPos() {
        return adapter.getSelectPos();
    }

    private void adjustHeightAfterLayout() {
        try {
            final View decorView = dialog.getWindow().getDecorView();
            final WindowManager windowManager =
                    dialog.getWindow().getWindowManager();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View line = decorView.findViewById(R.id.line_root);
                        line.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                        (1 << 29) - 1,
                                        View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0,
                                        View.MeasureSpec.UNSPECIFIED));
                        if (contentHeight == 0) {
                            contentHeight = line.getHeight();
                        }

                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = contentHeight;
                        params.gravity = Gravity.BOTTOM;
                        params.x = 0;
                        params.y = 0;
                        windowManager.updateViewLayout(decorView, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void show() {
        // The show event is logged on every call, before the dialog appears.
        AnalyticsUtils.logEvent2(dialog.getContext(), "tw_branch_show");
        dialog.show();
    }

    /**
     * Receives the bank picked in the list; it is called only from onBankPicked.
     */
    public interface BankSelectListener {

        void onBankSelected(BankField bank);
    }

    public void setOnBankSelectListener(BankSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Same setup as the four-argument constructor, plus the reverse flag and the initial search
     * word. The height is computed here by the same rule as in updateDialogSize, which runs again
     * after bindViews, so both places must change together.
     */
    public BankSelectDialog(Context baseActivity, List<BankField> bankList,
                            int selectedPos, String title, boolean isReverse, String searchWord) {
        this.selectedPos = selectedPos;
        this.title = title;
        context = baseActivity;
        this.banks = bankList;
        reverse = isReverse;
        this.searchWord = searchWord;
        dialog = new Dialog(baseActivity, R.style.dialog_trade
        );
        View view = View.inflate(baseActivity, R.layout.dialog_bank_selection_vietnam_lastest, null);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The same requirement applies as in updateDialogSize: the top activity must be a
        // BaseActivity.
        WindowManager windowManager=((BaseActivity) BaseActivity.getTopActivity()).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int maxHeight = outMetrics.heightPixels;


        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (ListUtils.isEmpty(bankList)) {

            params.height =(int)(0.5f *maxHeight );
        } else {
            params.height =maxHeight- baseActivity.getResources().getDimensionPixelOffset(R.dimen.margin_96dp);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        dialog.setContentView(view);
        bindViews(dialog);
        updateDialogSize();
    }
}
