/*
 * Presents a bottom dialog in which the user picks wallet credits to apply, split into an
 * available tab and an unavailable tab. Each constructor inflates the layout and calls initViews,
 * which wires the tabs, the note panel, the adapter and the submit button, then starts
 * loadVouchers. The dialog appears only when that request succeeds, through showDialog. The
 * response fills availableList, unavailableList and selectedItems with the usable credits
 * preselected, and toggleItemSelection edits selectedItems as rows are tapped. Submit adds up the
 * selected amounts and posts a VoucherSelectEvent on EventBus when the total is above zero.
 */
package com.brilaria.xtrendlite.trade.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.trade.adapter.WalletCouponAdapter;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.click.DebouncedClickListener;
import app.credit.CreditInfo;
import app.credit.MyWalletLimitCreditsObj;
import app.credit.MyWalletNormalCreditObj;
import app.credit.VoucherSelectObj;
import app.credit.WalletCredit;
import de.greenrobot.event.EventBus;
import event2.VoucherSelectEvent;

public class WalletVoucherDialog {
    /**
     * Tracks which tab's list the adapter holds. toggleItemSelection ignores taps while it is
     * false, and loadVouchers reads it while sorting credits before overwriting it with
     * startWithAvailable.
     */
    public boolean showingAvailable = true; // true: available, false: unavailable
    Context context;
    String walletCode;
    VoucherSelectObj orderSelect;
    TrackedDialog dialog;
    /**
     * toggleItemSelection indexes availableList by adapter position, so while the available tab is
     * current the adapter must show this list in this order.
     */
    List<WalletCredit> availableList = new ArrayList<>();
    List<WalletCredit> unavailableList = new ArrayList<>();
    View closeButton;
    TextView availableTab;
    TextView unavailableTab;
    View tabLayout;
    RecyclerView recyclerView;
    TextView submitButton;
    View emptyView;
    WalletCouponAdapter voucherAdapter;
    View bottomLayout;
    /**
     * The credits submit adds up. They are the same objects placed in availableList, and
     * loadVouchers fills the list with every credit it preselects.
     */
    private List<WalletCredit> selectedItems;
    private TextView creditLabel;
    private TintLinearLayout voucherNoteLayout;
    private TintImageView tipsCloseButton;
    private ImageView topAngleImage;

    private TextView moreVoucherLink;
    private String source;
    /**
     * Takes effect only when the response arrives in loadVouchers. Until then the dialog behaves
     * as though the available tab were current.
     */
    private boolean startWithAvailable = true; // Start with available tab by default
    private TextView voucherOrderMsg;

    /**
     * Inflates dialog_4_wallet into a TrackedDialog, binds the views and starts the network load.
     * It does not show the dialog; loadVouchers does that on success.
     */
    public WalletVoucherDialog(Context context, String walletCode, VoucherSelectObj orderSelect) {
        this.context = context;
        this.walletCode = walletCode;
        this.orderSelect = orderSelect;
        dialog = new TrackedDialog(context, R.style.dialog_trade);
        final View view = View.inflate(context, R.layout.dialog_4_wallet, null);
        dialog.getWindow();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        initViews(dialog);
        setupDialogWindow();

    }



    public String getSource() {
        return source;
    }

    /**
     * source is spliced into the note-panel analytics names. For example, source "order" gives
     * "show_order_credit_note", and if source was never set the text "null" appears in its place.
     */
    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Same setup as the three-argument constructor, except that startWithAvailable is stored
     * before initViews starts the request.
     */
    public WalletVoucherDialog(Context context, String walletCode, VoucherSelectObj orderSelect, boolean startWithAvailable) {
        this.context = context;
        this.walletCode = walletCode;
        this.startWithAvailable = startWithAvailable;
        this.orderSelect = orderSelect;
        dialog = new TrackedDialog(context, R.style.dialog_trade);
        final View view = View.inflate(context, R.layout.dialog_4_wallet, null);
        dialog.getWindow();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        initViews(dialog);
        setupDialogWindow();

    }
    /**
     * Edits the window's attribute object in place to span the full width, wrap its height to the
     * content and sit at the bottom of the screen. It then reports the change through
     * onWindowAttributesChanged.
     */
    private void setupDialogWindow() {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews(Dialog dialog) {
        closeButton = dialog.findViewById(R.id.view_close);
        voucherOrderMsg = dialog.findViewById(R.id.tv_voucher_order_msg);
        // Formats s42_187 with the amount "1" joined to the current currency symbol by
        // CurrencyUtil.
        voucherOrderMsg.setText(context.getString(R.string.s42_187, CurrencyUtil.INSTANCE.concatWithCurrentSymbol("1")));

        tabLayout = dialog.findViewById(R.id.ll_tab);
        bottomLayout = dialog.findViewById(R.id.ll_bottom);
        availableTab = (TextView) dialog.findViewById(R.id.tv_available);
        unavailableTab = (TextView) dialog.findViewById(R.id.tv_unavailable);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        emptyView = dialog.findViewById(R.id.ll_empty);
        submitButton = (TextView) dialog.findViewById(R.id.tv_submit);
        creditLabel = (TextView) dialog.findViewById(R.id.label_credit);
        moreVoucherLink = dialog.findViewById(R.id.tv_voucher_order_show);
        moreVoucherLink.setText(context.getString(R.string.s2_33) + ">");
        topAngleImage = dialog.findViewById(R.id.img_top_angle1);
        voucherNoteLayout = dialog.findViewById(R.id.rl_voucher_order_show);
        tipsCloseButton = dialog.findViewById(R.id.iv_tips_close);
        // The close icon, the credit label and the more link all toggle the same two views, the
        // note panel and its pointer image. The label shows them, and the other two hide them.
        tipsCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsTracker.logEvent(context, "close_" + source + "_credit_note");
                topAngleImage.setVisibility(View.GONE);
                voucherNoteLayout.setVisibility(View.GONE);
            }
        });
        closeButton.setOnClickListener(view -> dismissDialog(dialog, view));
        creditLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsTracker.logEvent(context, "show_" + source + "_credit_note");
                topAngleImage.setVisibility(View.VISIBLE);
                voucherNoteLayout.setVisibility(View.VISIBLE);
            }
        });
        moreVoucherLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsTracker.logEvent(context, "more_" + source + "_credit_note");
                // Hides the note first, so it is already closed if the user comes back from the
                // explanation page.
                topAngleImage.setVisibility(View.GONE);
                voucherNoteLayout.setVisibility(View.GONE);
                WebActivity.startWithUrl(context, "", ApiConfig.URL_WHAT_IS_CREDIT_PAGE);

            }
        });

        // The adapter starts with an empty list and gets real data only in the response handler.
        // It also receives this dialog instance.
        selectedItems = new ArrayList<>();
        voucherAdapter = new WalletCouponAdapter(new ArrayList<>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(voucherAdapter);
        voucherAdapter.setOnItemClickListener((item, position) -> {
            // Handle item click here
            toggleItemSelection(item, position);
        });
        voucherAdapter.setEmptyView(emptyView);
        // Both tab labels start with a count of zero, because the lists are still empty before the
        // response arrives.
        availableTab.setText(context.getString(R.string.s6_349, String.valueOf(availableList.size())));
        unavailableTab.setText(context.getString(R.string.s6_350, String.valueOf(unavailableList.size())));

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();
            }
        });
        // Acts only when switching away from the unavailable tab. It puts the available list back,
        // makes the recycler, the submit button and the bottom bar visible, and restores the bar's
        // background. This undoes what the unavailable handler or an unavailable-first load
        // changed.
        availableTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!showingAvailable) {
                    availableTab.setSelected(true);
                    unavailableTab.setSelected(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    showingAvailable = true;
                    voucherAdapter.replaceItems(availableList);
                    voucherAdapter.notifyDataSetChanged();
                    submitButton.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setBackgroundColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_1E2229));

                }
            }
        });
        // Acts only when leaving the available tab, and hides submit so nothing can be applied
        // from this list. selectedItems is left untouched, so switching back keeps the earlier
        // choice.
        unavailableTab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (showingAvailable) {
                    unavailableTab.setSelected(true);
                    availableTab.setSelected(false);
                    showingAvailable = false;
                    // The response handler may have hidden the recycler when the available list
                    // was empty, so it is shown again here.
                    if (recyclerView.getVisibility() != View.VISIBLE)
                        recyclerView.setVisibility(View.VISIBLE);
                    voucherAdapter.replaceItems(unavailableList);
                    voucherAdapter.notifyDataSetChanged();
                    submitButton.setVisibility(View.GONE);
                    bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.color_F2F3F9_or_1A1A1A));

                }
            }
        });

        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                double totalAmount = 0;
                for (WalletCredit credit : selectedItems) {
                    totalAmount = DecimalUtils.add2(totalAmount, NumberUtils.toDouble(credit.getAmount(), 0.0));
                }
                dialog.dismiss();
                if (totalAmount <= 0) {
                    return;
                }
                // String.valueOf on a double yields text such as "20.0", which becomes the total
                // carried by the event.
                EventBus.getDefault().post(new VoucherSelectEvent(new VoucherSelectObj(false, String.valueOf(totalAmount), selectedItems)));
            }
        });
        // Runs last, once the adapter and every view the response handler touches are bound.
        loadVouchers();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Flips one available credit in or out of selectedItems and keeps submit enabled only while at
     * least one credit is selected. item.isSelect() decides the direction, while the flag is set
     * on availableList.get(position), so both must be the same element. Taps on the unavailable
     * tab return early, and List.remove matches by equals.
     */
    private void toggleItemSelection(WalletCredit item, int position) {
        if (!showingAvailable) {
            return;
        }
        if (item.isSelect()) {
            selectedItems.remove(item);
            availableList.get(position).setSelect(false);
            if (selectedItems.size() == 0) {
                submitButton.setEnabled(false);
            }
        } else {
            selectedItems.add(item);
            availableList.get(position).setSelect(true);
            submitButton.setEnabled(true);
        }
        // Redraws only the tapped row.
        voucherAdapter.notifyItemChanged(position);
    }

    /**
     * Requests credits with type "1". On success it sorts them into the two lists, lets
     * startWithAvailable pick the opening tab, updates the counts and the submit text, and shows
     * the dialog. On failure it only shows a toast, so the dialog never appears. Each call appends
     * to the existing lists without clearing them.
     */
    public void loadVouchers() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpClient.submit("/app/whwp/exchange/user/voucher/wallet/v4", params, new ApiCallback<CreditInfo>() {
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }

            @SuppressLint("StringFormatInvalid")
            @Override
            public void onResponse(HttpResponse<CreditInfo> data) {
                if (data.isSuccess() && data.getData() != null) {
                    CreditInfo creditInfo = data.getData();
                    MyWalletNormalCreditObj normalCredit = creditInfo.getNormalCredit();
                    // The normal credit counts only when its amount parses to more than zero.
                    // parseNumericOrZero turns unparsable text into 0, so an amount of "0" or
                    // "abc" leaves the credit out.
                    if (normalCredit != null && DecimalUtils.parseNumericOrZero(normalCredit.getNormalAmount()) > 0) {
                        // On the first call showingAvailable still holds its initial true, because
                        // it is reset from startWithAvailable only further down.
                        if (showingAvailable) {
                            WalletCredit credit = new WalletCredit(normalCredit);
                            credit.setAmount(normalCredit.getNormalAmount());
                            credit.setSelect(true);
                            availableList.add(credit);
                            selectedItems.add(credit);
                        }
                    }
                    if (creditInfo.getLimitCredits() != null) {
                        for (MyWalletLimitCreditsObj limitCredit : creditInfo.getLimitCredits()) {
                            WalletCredit credit = new WalletCredit(limitCredit, true, walletCode);
                            // isEnabled decides which tab a limit credit goes to. Enabled credits
                            // join the available list preselected, and the rest go to the
                            // unavailable list.
                            if (showingAvailable && credit.isEnabled()) {
                                credit.setSelect(true);
                                availableList.add(credit);
                                selectedItems.add(credit);
                            } else {
                                unavailableList.add(credit);
                            }
                        }
                    }
                    // Uses WalletCredit's natural ordering once all credits are added, so the
                    // positions that toggleItemSelection receives refer to the sorted list. The
                    // unavailable list keeps arrival order.
                    Collections.sort(availableList);
                    showingAvailable = startWithAvailable;
                    if (showingAvailable) {
                        voucherAdapter.replaceItems(availableList);

                        if (availableList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // With no available credits the button shows s1_55 instead of s1_58,
                            // and pressing it with nothing selected just closes the dialog.
                            submitButton.setText(context.getString(R.string.s1_55));
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            submitButton.setText(context.getString(R.string.s1_58));
                        }
                    } else {
                        voucherAdapter.replaceItems(unavailableList);
                        if (unavailableList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Fills the labels with the final sizes, with "0" as the fallback. For
                    // example, 3 available and 1 unavailable credit put 3 into s6_349 and 1 into
                    // s6_350.
                    availableTab.setText(context.getString(R.string.s6_349, NumberUtils.formatOrDefault(availableList.size(), "0")));
                    unavailableTab.setText(context.getString(R.string.s6_350, NumberUtils.formatOrDefault(unavailableList.size(), "0")));
                    if (showingAvailable) {
                        availableTab.setSelected(true);
                        unavailableTab.setSelected(false);
                    } else {
                        availableTab.setSelected(false);
                        unavailableTab.setSelected(true);
                        // Opening on the unavailable tab hides submit and sets the same bottom
                        // background as the unavailable tab handler.
                        submitButton.setVisibility(View.GONE);
                        bottomLayout.setBackgroundColor(context.getResources().getColor(R.color.color_F2F3F9_or_1A1A1A));

                    }
                    voucherAdapter.notifyDataSetChanged();
                    // Called only on this success path, after the lists, tabs and button text are
                    // ready.
                    showDialog();
                } else {
                    DialogUtils.showDefaultToast(context, data.getErrorInfo());
                }
            }
        });
    }

    /**
     * new Handler() with no Looper argument binds to the calling thread's Looper. Here that is the
     * main thread, because loadVouchers asks for its callback there.
     */
    public void showDialog() {
        // show the dialog after a 100 ms delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the delayed task fires, not when it is posted, so a screen
                // that closed in between gets no dialog.
                if (!ActivityUtils2.isContextAlive(context)) {
                    return;
                }
                dialog.show();
            }
        }, 100);
    }
}
