/*
 * Builds a full-width dialog anchored to the bottom of the screen that lists banks from the given
 * list in a vertical RecyclerView, with an optional search box that narrows the list as text is
 * typed. The constructor inflates the layout, wires the views through bindViews and sets the
 * window size. show then displays the dialog and posts a task that fixes the window height.
 * Tapping a bank redraws the adapter, hands the item to the listener from setListener and
 * dismisses the dialog, so setListener must be called before the user taps. The search row is
 * visible only when reverse is true, and only the five-argument constructor can set it.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.adapter.BankSelectionAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankField;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BankSelectDialog2 {

    View closeView;
    Context context;
    Dialog dialog;
    BankSelectionAdapter adapter;
    SwipeRecyclerView recyclerView;
    AppEditText searchEdit;
    /**
     * Window height in pixels, taken on the first show. Zero means not yet measured, so later
     * shows on the same instance reuse the first value.
     */
    int dialogHeight = 0;
    /**
     * Initial selected index handed to the adapter in bindViews. After that the adapter holds the
     * live selection, which getSelectPos reads.
     */
    private int selectPos;
    private String title;
    TextView titleView;
    OnBankSelectListener listener;
    private List<BankField> bankList;
    private TintImageView clearButton;
    private TintLinearLayout searchLayout;
    /**
     * Sets the search row visibility and is passed to the adapter. It stays false with the
     * four-argument constructor, which never assigns it.
     */
    private boolean reverse;

    /**
     * Fields are assigned before bindViews because bindViews reads title, selectPos, bankList and
     * reverse. reverse keeps its default false here, so the search row stays hidden.
     */
    public BankSelectDialog2(Context context, List<BankField> items, int selectPos, String title) {
        this.selectPos = selectPos;
        this.title = title;
        this.context = context;
        this.bankList = items;
        dialog = new Dialog(context, R.style.dialog_trade);
        View inflate = View.inflate(context, R.layout.dialog_bank_selection_vietnam, null);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        dialog.setContentView(inflate);
        bindViews(dialog);
        applyWindowSize();
    }

    /**
     * Reapplies full width and wrap-content height after setContentView, and pushes them through
     * onWindowAttributesChanged so the window picks up the change.
     */
    private void applyWindowSize() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
    }

    @SuppressLint("StringFormatInvalid")
    private void bindViews(Dialog dialog) {
        closeView = dialog.findViewById(R.id.view_close);
        recyclerView = dialog.findViewById(R.id.recycler_view);
        titleView = dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        searchLayout = dialog.findViewById(R.id.tl_search);
        searchEdit = dialog.findViewById(R.id.et_product_search);
        clearButton = dialog.findViewById(R.id.iv_search_del);

        // GONE rather than INVISIBLE, so the hidden search row takes no space in the layout.
        if (reverse) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        adapter = new BankSelectionAdapter(context, 0, bankList, reverse);
        adapter.setSelectPos(selectPos);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        closeView.setOnClickListener(v -> dismissDialog(dialog, v));
        // Every tap the adapter reports goes through onBankSelected, which always closes the
        // dialog.
        adapter.setOnBankSelectListener(item -> onBankSelected(dialog, item));
        titleView.setText(StringUtils2.nullToEmpty(title));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows whenever at least one character is present, and it hides
                // again once the field is empty.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query filters the list. Emptied text restores the full bankList and
                // passes null as the query.
                if (StringUtils2.isNotEmpty(s.toString())) {
                    filterBanks(s.toString());
                } else {
                    adapter.updateBanks(bankList, null);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Setting empty text fires the watcher above, which hides this button and restores
                // the full list.
                searchEdit.setText("");
            }
        });

    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Redraws all rows first. The listener fires only when both bankList and listener are
     * non-null, and the dialog is dismissed either way.
     */
    private void onBankSelected(Dialog dialog, BankField item) {
        adapter.notifyDataSetChanged();
        if (bankList != null && listener != null) {
            listener.onSelected(item);
        }

        dialog.dismiss();
    }

    public void setListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBankSelectListener {
        void onSelected(BankField selectBank);
    }

    /**
     * Reads from the adapter rather than the selectPos field, so it reflects the selection held
     * there after taps.
     */
    public int getSelectPos() {
        return adapter.getSelectPos();
    }

    /**
     * This is a case-insensitive substring match on getValue. For example, the query "COMB"
     * matches "Vietcombank" because "comb" occurs in "vietcombank". It is reached only for a
     * non-empty query, and bankList must be non-null.
     */
    private void filterBanks(String query) {
        List<BankField> filteredList = new ArrayList<>();
        // Iterates the full bankList, not the currently shown results, so each query is matched
        // from scratch. Every bank must have a non-null getValue.
        for (BankField bank : bankList) {
            final String paymentCode = bank.getValue().toLowerCase();
            final boolean isMatch = paymentCode.contains(query.toLowerCase()) ||
                    paymentCode.contains(query.toLowerCase());

            if (isMatch) {
                filteredList.add(bank);
            }
        }
        // Passes the query along with the results, while the empty-text path passes null.
        adapter.showSearchResults(filteredList, query);
    }

    /**
     * The work is posted to the decor view so it runs after the window shown by show has been laid
     * out. The laid-out height of line_root is captured once into dialogHeight, and the window is
     * then fixed at that height, pinned to the bottom with zero offsets. Any exception, for
     * example a missing view, is printed, and the window keeps its wrap-content height.
     */
    private void adjustDialogHeight() {
        try {
            final View dialogView = dialog.getWindow().getDecorView();
            final WindowManager windowManager = dialog.getWindow().getWindowManager();
            dialogView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View linearLayout = dialogView.findViewById(R.id.line_root);
                        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // Captured only on the first pass. Later shows keep that height even if
                        // filtering has since changed how many rows are listed.
                        if (dialogHeight == 0) {
                            dialogHeight = linearLayout.getHeight();
                        }
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = dialogHeight;
                        params.gravity = Gravity.BOTTOM;
                        params.x = 0;
                        params.y = 0;
                        windowManager.updateViewLayout(dialogView, params);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adjustDialogHeight must follow dialog.show, because the posted task reads the height of the
     * shown, laid-out window.
     */
    public void show() {
        dialog.show();
        adjustDialogHeight();
    }

    /**
     * Same setup as the four-argument constructor, but reverse is assigned before bindViews, so
     * the search row and the adapter follow it.
     */
    public BankSelectDialog2(Context context, List<BankField> items, int selectPos, String title, boolean reverse) {
        this.selectPos = selectPos;
        this.title = title;
        this.context = context;
        this.bankList = items;
        this.reverse = reverse;
        dialog = new Dialog(context, R.style.dialog_trade);
        View inflate = View.inflate(context, R.layout.dialog_bank_selection_vietnam, null);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_trade_ani);
        dialog.setContentView(inflate);
        bindViews(dialog);
        applyWindowSize();
    }
}
