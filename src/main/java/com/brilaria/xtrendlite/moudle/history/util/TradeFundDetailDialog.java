/*
 * Builds and shows a bottom-anchored detail sheet for one funds record, choosing which section is
 * visible and how each field is labelled from the record's type, status and direction. The
 * constructor inflates the layout, binds every view in findViews and only then fills them in
 * renderContent, because rendering reads those fields and findViews itself reads the record.
 * show() displays the dialog and then resizes its window. The expand toggle and the cancel flow
 * later reuse the same stored views, the short and full detail texts and the recorded base
 * heights. Cancelling goes through a confirmation prompt whose listeners call back into
 * cancelWithdraw.
 */
package com.brilaria.xtrendlite.moudle.history.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutResultDisAct;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutItem;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.login.act.TokenActivity;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeFundDetailDialog {
    /**
     * Record being shown; it is set before findViews runs because findViews reads its status and
     * remark.
     */
    CashoutRecord fundData;
    /**
     * The one dialog instance that cancelWithdraw, the close handler and the height adjustment all
     * act on.
     */
    Dialog dialog;
    /**
     * Host activity, used for resources, analytics and navigation; the two listener classes also
     * read it directly for their analytics calls.
     */
    BaseActivity activity;


    TextView price, priceOrigin, payMethodVip, purchaseTime, typeVip, fundIdVip;
    TextView mt4TransferOut, mt4TransferIn, transferTime;
    TextView totalMoney, status, payMethod, payMethodOrUseMethod, depositTimeOrGiveTime, depositTime, withdrawalTime, reviewedTime, processfulTime, fundId, remark, netAmount, feesOrId,depositRemark;
    TextView type, fee, withdrawPayMethod;
    TextView viewExpendText;
    /**
     * Translation links for the withdrawal and deposit remarks; they are shown only for status 2
     * records with a non-empty remark.
     */
    TextView moreTranslation,depositMoreTranslation;
    View bottomLayout, payTypeLayout;
    View vipLine, mt4TransferLine, depositLine, withdrawalLine;
    View viewExpendLine;
    ImageView viewExpendImage;
    /**
     * True while the full multi-line withdrawal detail is shown; flipped by the expand toggle.
     */
    boolean expanded = false;
    /**
     * Collapsed and expanded withdrawal detail texts built by buildDetailText; both stay null when
     * the record has no items, and the expand row is hidden in that case.
     */
    String shortDetail = null, fullDetail = null;
    /**
     * Window height captured on the first resize pass; zero means not yet captured, so a zero
     * reading is captured again on the next pass.
     */
    int baseHeight = 0;
    /**
     * Height of the withdrawal detail text on the first resize pass, the baseline from which its
     * growth is measured.
     */
    int baseScrollHeight = 0;
    /**
     * Shared by both translation links: true means the original remark is showing and the next
     * click requests a translation. Because one flag serves both links, using one link changes
     * what the other does next.
     */
    private boolean translated = true;
    private LinearLayout copyDetailLayout;
    private LinearLayout copyEarningsLayout;
    LinearLayout depositRemarkLayout;
    private AppCompatTextView payMethodLabel;
    private AppCompatTextView remarkText;
    private AppCompatTextView depositTimeLabel;
    private AppCompatTextView payMethodValue;
    private AppCompatTextView depositTimeValue;
    private AppCompatTextView copyIdText;
    private LinearLayout idCopyLayout;

    View depositBottomView;

    public TradeFundDetailDialog(BaseActivity activity, CashoutRecord data) {
        this.activity = activity;
        this.fundData = data;
        // The dialog_trade style is applied at construction; the window animation and bottom
        // gravity are set below, before content is attached.
        dialog = new Dialog(activity, R.style.dialog_trade);
        View layout = View.inflate(activity, R.layout.dialog_fund_detail, null);

        Window window = dialog.getWindow();
        // The width and height set on lp here are applied again explicitly at the end of
        // renderContent.
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_trade_ani);
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(layout);

        // findViews must come first, because renderContent dereferences every view field it
        // assigns.
        findViews(dialog);
        renderContent();
    }

    public void show(int aniStyle) {
        dialog.show();
        // Resizing runs after show because it needs the laid-out heights; adjustWindowHeight posts
        // its work so that it runs after the next layout pass.
        adjustWindowHeight();
    }

    /**
     * Called only from CancelWithdrawListener after the user confirms. It sends the record's id as
     * orderId. On any response it closes this detail dialog, toasts either the success string or
     * the server's error text, and opens TokenActivity whether or not the cancel succeeded.
     */
    final void cancelWithdraw() {
        Map<String, String> body = new HashMap();
        body.put("orderId", fundData.getId());

        HttpClient.submit("/app/whwp/exchange/cashOut/cancel", body, new ApiCallback<Object>() {

            @Override
            public void onResponse(HttpResponse<Object> response) {
                dialog.dismiss();
                DialogUtils.showDefaultToast(MyApplication.getInstance(), response.isSuccess() ? MyApplication.getInstance().getLocalResources().getString(R.string.s8_25) : response.getErrorInfo());
                dialog.getContext().startActivity(new Intent(dialog.getContext(), TokenActivity.class));
            }

            // The dialog, toast and activity calls in onResponse all touch the UI, so this
            // callback is marked for the main thread.
            @Override
            protected boolean shouldInMainThread() {
                return true;
            }
        });
    }

    /**
     * Formats each item as one line (currency symbol, amount, pay type, card number) and joins the
     * lines with newlines, leaving none trailing. With three items, shortDetail is captured right
     * after the first line is appended and before its newline, so it holds only that line while
     * fullDetail holds all three. With one or two items both texts are identical. Callers pass a
     * non-empty list.
     */
    private void buildDetailText(List<CashoutItem> items) {
        int size = items.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            CashoutItem cashoutItem = items.get(i);
            sb.append(activity.getResources().getString(R.string.s8_116,
                    AppSettings.getInstance().getFundsCurrencySymbol(),
                    cashoutItem.getAmount(),
                    cashoutItem.getPayTypeStr(),
                    cashoutItem.getCardNo()));
            if (size > 2 && i == 0) {
                shortDetail = sb.toString();
            }
            if (i != size - 1) {
                sb.append("\n");
            }
        }
        if (size <= 2) {
            shortDetail = sb.toString();
        }
        fullDetail = sb.toString();
    }


    /**
     * Fills every view from fundData in fixed stages. First, a type branch chooses one section.
     * Then the shared header, amount, time, status, fee and VIP fields are written for all types.
     * Finally, type 19 overrides the VIP fields from its remark JSON. Later stages overwrite
     * earlier ones, so order matters when adding a type.
     */
    private void renderContent() {

        // Each branch leaves at most one of the deposit, withdrawal, VIP and transfer sections
        // visible; types 1, 108 and 13 use the deposit section.
        if (fundData.getType() == 1 || fundData.getType() == 108 || fundData.getType() == 13) {
            depositLine.setVisibility(View.VISIBLE);
            withdrawalLine.setVisibility(View.GONE);
            vipLine.setVisibility(View.GONE);
            mt4TransferLine.setVisibility(View.GONE);
        } else if (fundData.getType() == 11) {
            depositLine.setVisibility(View.GONE);
            withdrawalLine.setVisibility(View.GONE);
            vipLine.setVisibility(View.VISIBLE);
            mt4TransferLine.setVisibility(View.GONE);
        } else if (fundData.getType() == 1000 || fundData.getType() == 1001) {
            //mt4转账
            depositLine.setVisibility(View.GONE);
            // Transfer records fill their out account, in account and handle time here, because no
            // later stage writes these views.
            withdrawalLine.setVisibility(View.GONE);
            vipLine.setVisibility(View.GONE);
            mt4TransferLine.setVisibility(View.VISIBLE);
            mt4TransferOut.setText(fundData.getOutAccount());
            mt4TransferIn.setText(fundData.getInAccount());
            transferTime.setText(DateUtils.formatTime(activity, fundData.getHandleTime()));
        } else if (fundData.getType() == 17 || fundData.getType() == 18) {
            depositLine.setVisibility(View.GONE);
            withdrawalLine.setVisibility(View.GONE);
            vipLine.setVisibility(View.GONE);
            mt4TransferLine.setVisibility(View.GONE);
            copyEarningsLayout.setVisibility(View.VISIBLE);
            if (fundData.getType() == 17) {
                payMethodLabel.setText(R.string.s8_42);
                depositTimeLabel.setText(R.string.s8_44);
                payMethodValue.setText(fundData.getPayMethod());
                depositTimeValue.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));
                copyIdText.setText(fundData.getOrderNum());
                remarkText.setText(fundData.getRemark());
                copyDetailLayout.setVisibility(View.GONE);
            } else if (fundData.getType() == 18) {
                payMethodLabel.setText(R.string.s8_136);
                depositTimeLabel.setText(R.string.s8_137);
                payMethodValue.setText(fundData.getPayMethod());
                depositTimeValue.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));
                copyIdText.setText(fundData.getOrderNum());
                remarkText.setText(fundData.getRemark());
                copyDetailLayout.setVisibility(View.VISIBLE);
                // The detail row opens the record's detailUrl through SchemeRouter and does
                // nothing when the URL is empty.
                copyDetailLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (StringUtils2.isNotEmpty(fundData.getDetailUrl())) {
                            SchemeRouter.open(activity, fundData.getDetailUrl(), "");
                        }
                    }
                });
            }
            // For both types, the ID row copies whatever order number is currently shown in
            // copyIdText.
            idCopyLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    TextUtil.copyText(idCopyLayout, copyIdText.getText().toString());
                }
            });
        } else if (fundData.getType() == 19) {
            // Type 19 uses the VIP section; its contents are set after the shared fields.
            depositLine.setVisibility(View.GONE);
            withdrawalLine.setVisibility(View.GONE);
            vipLine.setVisibility(View.VISIBLE);
            mt4TransferLine.setVisibility(View.GONE);
        } else {
            // Every other type, including 2, 5 and 12, lands here and uses the withdrawal section.
            // With item details, the short text is shown, and the expand row appears only for more
            // than two items. Without items, the plain pay method is shown and there is nothing to
            // expand.
            List<CashoutItem> details = fundData.getItems();
            if (details != null && details.size() > 0) {
                if (details.size() > 2) {
                    viewExpendLine.setVisibility(View.VISIBLE);
                } else {
                    viewExpendLine.setVisibility(View.GONE);
                }
                buildDetailText(details);
                withdrawPayMethod.setText(shortDetail);
            } else {
                withdrawPayMethod.setText(fundData.getPayMethod());
                viewExpendLine.setVisibility(View.GONE);
            }
            depositLine.setVisibility(View.GONE);
            withdrawalLine.setVisibility(View.VISIBLE);

            vipLine.setVisibility(View.GONE);
            mt4TransferLine.setVisibility(View.GONE);
        }

        // These header fields are written for every type.
        type.setText(fundData.getTypeStr());
        totalMoney.setTextColor(fundData.getTypeColor(activity));
        status.setText(fundData.getStatusText());
        status.setTextColor(fundData.getStatusColor(activity));

        // Type 5 gets its own titles for the net amount and time rows; all other types get the
        // default pair.
        if (fundData.getType() == 5) {
            TextView netAmountTitle = dialog.findViewById(R.id.tv_net_amount_title);
            TextView withdrawTime = dialog.findViewById(R.id.tv_withdraw_time_title);
            netAmountTitle.setText(R.string.s8_109);
            withdrawTime.setText(R.string.s8_111);
        } else {
            TextView netAmountTitle = dialog.findViewById(R.id.tv_net_amount_title);
            TextView withdrawTime = dialog.findViewById(R.id.tv_withdraw_time_title);

            netAmountTitle.setText(R.string.s10_310);
            withdrawTime.setText(R.string.s13_218);
        }

        // The cancel button shows only for type 2 with status 0; every other combination hides it.
        cancelWithdrawButton.setVisibility(fundData.getType() == 2 ? fundData.getStatus() == 0 ? View.VISIBLE : View.GONE : View.GONE);
        cancelWithdrawButton.setOnClickListener(this::onCancelWithdrawClick);

        // An inOut of 1 prefixes the amount with a minus sign; any other value, including 0, gets
        // a plus.
        if (fundData.getInOut() == 1) {
            totalMoney.setText("- " + CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getAmount()));
        } else {
            totalMoney.setText("+ " + CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getAmount()));
        }

        // Type 13 relabels the deposit rows and shows the remark in the pay-method slot; all other
        // types show the pay method under the default labels.
        if (fundData.getType() == 13) {
            depositTimeOrGiveTime.setText(activity.getString(R.string.s8_130));
            payMethodOrUseMethod.setText(activity.getString(R.string.s8_128));
            payMethod.setText(fundData.getRemark());
        } else {
            depositTimeOrGiveTime.setText(R.string.s8_44);
            payMethodOrUseMethod.setText(R.string.s8_42);
            payMethod.setText(fundData.getPayMethod());
        }


        // Both time views show the creation time, whichever section ends up visible.
        depositTime.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));
        withdrawalTime.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));

        // Status sets the style of the processing-time row. Status 0 shows a placeholder string in
        // the accent colour with no arrow. Statuses 1 and 4 show the handle time with a tinted
        // right arrow and end padding. Statuses 2 and 3 show the handle time plainly. Any other
        // status keeps the layout's defaults.
        if (fundData.getStatus() == 0) {
            processfulTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            processfulTime.setPadding(0, 0, 0, 0);
            processfulTime.setTextColor(activity.getResources().getColor(R.color.color_3D56FF_or_327FFF));
            processfulTime.setText(activity.getString(R.string.s9_32));
        } else if (fundData.getStatus() == 1 || fundData.getStatus() == 4) {
            processfulTime.setPadding(0, 0, 8, 0);
            processfulTime.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.tintDrawable(activity, R.drawable.home_page_ic_right_arrow, R.color.color_252C58_or_F2F4F7), null);
            processfulTime.setText(DateUtils.formatTime(activity, fundData.getHandleTime()));
            processfulTime.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
        } else if (fundData.getStatus() == 2 || fundData.getStatus() == 3) {
            processfulTime.setPadding(0, 0, 0, 0);
            processfulTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            processfulTime.setText(DateUtils.formatTime(activity, fundData.getHandleTime()));
            processfulTime.setTextColor(activity.getResources().getColor(R.color.color_252C58_or_F2F4F7));
        }
        // Runs after the status styling, so a zero payType or dataId removes any arrow added
        // above. The row becomes a link to the result screen only when both are non-zero, the type
        // is 2 and the status is 0, 1 or 4.
        if (fundData.getPayType() == 0 || fundData.getDataId() == 0) {
            processfulTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            processfulTime.setPadding(0, 0, 0, 0);
        } else if (fundData.getType() == 2
                && ((fundData.getStatus() == 0)
                || (fundData.getStatus() == 1)
                || (fundData.getStatus() == 4))) {
            processfulTime.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The record is changed in place before launch: fee takes the method fee
                    // description and useOuterLayer is set, so this dialog's own fundData carries
                    // these values afterwards.
                    fundData.setFee(fundData.getMethodIdFeeDsc()); // 强制赋值
                    fundData.setUseOuterLayer(true);


                    CashOutResultDisAct.Launcher companion = CashOutResultDisAct.Launcher;
                    companion.launchWithTradeFund(activity, fundData);

                    // Status 0 logs the processing pair of events; statuses 1 and 4 log the
                    // success pair.
                    if (fundData.getStatus() == 0) {
                        AnalyticsTracker.trackEvent(activity, "click_see_withdraw_processing_fund");
                        AnalyticsTracker.trackEvent(activity, "show_result_withdraw_processing_fund");
                    } else {
                        AnalyticsTracker.trackEvent(activity, "click_see_withdraw_success_fund");
                        AnalyticsTracker.trackEvent(activity, "show_result_withdraw_success_fund");
                    }
                }
            });
        }

        // A reviewed time of zero or below is shown as a dash.
        if (fundData.getReviewedTime() <= 0) {
            reviewedTime.setText("-");
        } else {
            reviewedTime.setText(DateUtils.formatTime(activity, fundData.getReviewedTime()));
        }
        fundId.setText(fundData.getOrderNum());
        // The remark is rendered as HTML in both remark views; the translation links later swap
        // these texts.
        remark.setText(Html.fromHtml(NumberUtils.orDefault(fundData.getRemark(), "-")));
        depositRemark.setText(Html.fromHtml(NumberUtils.orDefault(fundData.getRemark(), "-")));
        // Net amount is handled by its value. An empty value shows a dash. A value parsing to zero
        // or more, such as "12.5", is formatted with the currency symbol. A negative value such as
        // "-3" leaves the view unchanged. Text that isn't a number reaches the catch and is shown
        // raw.
        try {
            if (TextUtils.isEmpty(fundData.getNetAmount())) {
                netAmount.setText("-");
            } else if (Double.parseDouble(NumberUtils.orDefault(fundData.getNetAmount(), "0")) >= 0) {
                netAmount.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity, fundData.getNetAmount()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            netAmount.setText(fundData.getNetAmount());
        }

        // Type 12 reuses the fee row to show the order number under an ID label and hides the
        // bottom and pay-type blocks.
        if (fundData.getType() == 12) {
            feesOrId.setText(activity.getString(R.string.s8_89));
            fee.setText(fundData.getOrderNum());
            bottomLayout.setVisibility(View.GONE);
            payTypeLayout.setVisibility(View.GONE);

            AnalyticsTracker.trackEvent(activity, "refund_detail_withdraw");
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            payTypeLayout.setVisibility(View.VISIBLE);
            feesOrId.setText(activity.getString(R.string.s8_104));

            // A non-empty method fee description takes precedence. Otherwise the numeric fee
            // follows the net amount's rules: non-negative values are formatted, negative values
            // leave the view unchanged, and unparsable text is shown raw.
            if (!TextUtils.isEmpty(fundData.getMethodIdFeeDsc())) {
                fee.setText(StringUtils2.normalize(fundData.getMethodIdFeeDsc()));
            } else {
                try {
                    if (Double.parseDouble(NumberUtils.orDefault(fundData.getFee(), "0")) >= 0) {
                        fee.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(activity, fundData.getFee()));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    fee.setText(fundData.getFee());
                }
            }
        }
        // VIP fields are filled for every type even when their section is hidden; the original
        // price is drawn struck through.
        price.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getAmount()));
        priceOrigin.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getNetAmount()));
        priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        payMethodVip.setText(fundData.getPayMethod());
        purchaseTime.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));
        typeVip.setText(fundData.getRemark());
        fundIdVip.setText(fundData.getOrderNum());

        // Type 19 repeats the VIP writes and then reads the remark as a JSON object. givenCredit,
        // when present, replaces the type text. originPrice, when present, replaces the struck
        // price, or hides that view if the value is empty. The remark must be a JSON object here:
        // Gson throws on anything else, and the exception propagates out of the constructor.
        if (fundData.getType() == 19) {
            price.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getAmount()));
            priceOrigin.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(fundData.getNetAmount()));
            priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            payMethodVip.setText(fundData.getPayMethod());
            purchaseTime.setText(DateUtils.formatTime(activity, fundData.getCreateTime()));
            JsonObject jsonObject = JsonParser.parseString(fundData.getRemark()).getAsJsonObject();
            if (jsonObject.has("givenCredit")) {
                String givenCredit = jsonObject.get("givenCredit").getAsString();
                typeVip.setText(givenCredit);
            }
            if (jsonObject.has("originPrice")) {
                String originPrice = jsonObject.get("originPrice").getAsString();
                if (StringUtils2.isNotEmpty(originPrice)) {
                    priceOrigin.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(originPrice));
                } else {
                    priceOrigin.setVisibility(View.GONE);
                }
            }
            fundIdVip.setText(fundData.getOrderNum());
        }

        // Reapplies full width, wrap-content height and bottom gravity before show;
        // adjustWindowHeight later replaces the height with a fixed pixel value.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
    }

    /**
     * Cancel-withdrawal button; renderContent decides its visibility, and each resize pass
     * re-centres its gravity.
     */
    View cancelWithdrawButton;

    /**
     * Binds every view field from the dialog's content and attaches the close, expand and
     * translation listeners. It reads fundData, so the record must be set first, and renderContent
     * depends on every field it assigns.
     */
    private void findViews(Dialog dialog) {


        closeView = dialog.findViewById(R.id.view_close);
        totalMoney = (TextView) dialog.findViewById(R.id.tv_totalMoney);
        type = (TextView) dialog.findViewById(R.id.tv_type);
        status = (TextView) dialog.findViewById(R.id.tv_status);
        depositLine = dialog.findViewById(R.id.line_deposit);
        payMethodOrUseMethod = (TextView) dialog.findViewById(R.id.text_paymethod_or_usemethod);
        payMethod = (TextView) dialog.findViewById(R.id.text_paymethod);
        depositTimeOrGiveTime = (TextView) dialog.findViewById(R.id.text_deposit_time_or_give_time);
        depositTime = (TextView) dialog.findViewById(R.id.text_deposit_time);
        withdrawalLine = dialog.findViewById(R.id.line_withdrawal);
        withdrawPayMethod = (TextView) dialog.findViewById(R.id.text_paymethod_wd);
        withdrawalTime = (TextView) dialog.findViewById(R.id.text_withdrawl_time);
        reviewedTime = (TextView) dialog.findViewById(R.id.text_reviewedtime);
        processfulTime = (TextView) dialog.findViewById(R.id.text_processful_time);
        fundId = (TextView) dialog.findViewById(R.id.text_fundid);
        remark = (TextView) dialog.findViewById(R.id.text_remark);
        depositRemark = (TextView) dialog.findViewById(R.id.text_deposit_remark);
        netAmount = (TextView) dialog.findViewById(R.id.tv_net_amount);
        feesOrId = (TextView) dialog.findViewById(R.id.tv_fees_or_id);
        fee = (TextView) dialog.findViewById(R.id.tv_fee);

        cancelWithdrawButton = dialog.findViewById(R.id.btn_cancel_withdraw);

        vipLine = dialog.findViewById(R.id.line_vip);
        price = (TextView) dialog.findViewById(R.id.tv_price);
        priceOrigin = (TextView) dialog.findViewById(R.id.tv_price_origin);
        payMethodVip = (TextView) dialog.findViewById(R.id.text_paymethod_vip);
        purchaseTime = (TextView) dialog.findViewById(R.id.text_purchase_time);
        typeVip = (TextView) dialog.findViewById(R.id.tv_type_vip);
        fundIdVip = (TextView) dialog.findViewById(R.id.text_fundid_vip);

        // The lambda captures the dialog parameter, which is the same instance stored in the
        // field.
        closeView.setOnClickListener(view -> onCloseClick(dialog, view));

        /*
         * 提现展开（收起）收起和详情
         */
        viewExpendLine = dialog.findViewById(R.id.line_view_expend);
        viewExpendText = dialog.findViewById(R.id.text_view_expend);
        viewExpendImage = dialog.findViewById(R.id.img_view_expend);

        bottomLayout = dialog.findViewById(R.id.ll_bottom);
        payTypeLayout = dialog.findViewById(R.id.ll_pay_type);

        mt4TransferLine = dialog.findViewById(R.id.line_mt4_transfer);
        mt4TransferOut = dialog.findViewById(R.id.tv_mt4_transferout);
        mt4TransferIn = dialog.findViewById(R.id.tv_mt4_transferin);
        transferTime = dialog.findViewById(R.id.text_transfer_time);

        moreTranslation = dialog.findViewById(R.id.tv_more_translation);
        depositMoreTranslation = dialog.findViewById(R.id.tv_deposit_more_translation);
        LinearLayout remarkLayout = dialog.findViewById(R.id.ll_remark);
        depositRemarkLayout = dialog.findViewById(R.id.ll_deposit_remark);
        depositBottomView = dialog.findViewById(R.id.view_deposit_bottom);

        // Expand toggle: flips expanded, swaps the label and icon, switches the text between
        // fullDetail and shortDetail, then resizes the window so the taller or shorter text fits.
        // The row is visible only when there are more than two items, so both texts are set
        // whenever it can be clicked.
        viewExpendLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(view);
                if (!expanded) {
                    expanded = true;
                    viewExpendText.setText(R.string.s8_124);
                    viewExpendImage.setImageResource(R.drawable.img_withdraw_closeitem);
                    withdrawPayMethod.setText(fullDetail);
                } else {
                    expanded = false;
                    viewExpendText.setText(R.string.s8_123);
                    viewExpendImage.setImageResource(R.drawable.img_withdraw_expenditem);
                    withdrawPayMethod.setText(shortDetail);
                }

                adjustWindowHeight();
            }
        });

        // Default state: translation link hidden, deposit remark hidden, bottom spacer shown. Only
        // status 2 with a non-empty remark changes this.
        moreTranslation.setVisibility(View.GONE);
        depositRemarkLayout.setVisibility(View.GONE);
        depositBottomView.setVisibility(View.VISIBLE);
        if (fundData != null && fundData.getStatus() == 2 && StringUtils2.isNotEmpty(fundData.getRemark())) {
            AnalyticsTracker.trackEvent(dialog.getContext(), "show_withdrawal_fail_layer");
            /* 《 提现 》提现失败时的展示 流程 展示 更多翻译 */
            moreTranslation.setVisibility(View.VISIBLE);
            moreTranslation.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // While translated is true, the original is showing, so a translation is
                    // requested. Once a non-null result arrives, it is shown and the flag flips; a
                    // null result leaves both the text and the flag as they were. Otherwise the
                    // normalized original is restored and the flag is set back to true.
                    if (translated) {
                        AnalyticsTracker.trackEvent(dialog.getContext(), "click_translate_withdrawal_fail");
                        TextUtil.translate(StringUtils2.normalize(fundData.getRemark()), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                if (msg.obj != null) {
                                    String translateStr = msg.obj.toString();
                                    remark.setText(Html.fromHtml(translateStr));
                                    remark.setTextColor(ContextCompat.getColor(activity, R.color.color_252C58_or_F2F4F7));
                                    moreTranslation.setText(activity.getString(R.string.s32_443));
                                    translated = false;
                                }
                                return false;
                            }
                        });
                    } else {
                        AnalyticsTracker.trackEvent(dialog.getContext(), "click_text_withdrawal_fail");
                        remark.setTextColor(ContextCompat.getColor(activity, R.color.color_252C58_or_F2F4F7));
                        remark.setText(Html.fromHtml(StringUtils2.normalize(fundData.getRemark())));
                        moreTranslation.setText(activity.getString(R.string.s32_442));
                        translated = true;
                    }

                }
            });
            depositRemarkLayout.setVisibility(View.VISIBLE);
            depositBottomView.setVisibility(View.GONE);
            // The deposit remark link works the same way, but it logs its analytics event before
            // either branch and writes to depositRemark.
            depositMoreTranslation.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AnalyticsTracker.trackEvent(activity, "click_translate_fail_detail");
                    if (translated) {
                        TextUtil.translate(StringUtils2.normalize(fundData.getRemark()), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message msg) {
                                if (msg.obj != null) {
                                    String translateStr = msg.obj.toString();
                                    depositRemark.setText(Html.fromHtml(translateStr));
                                    depositRemark.setTextColor(ContextCompat.getColor(activity, R.color.color_252C58_or_F2F4F7));
                                    depositMoreTranslation.setText(activity.getString(R.string.s32_443));
                                    translated = false;
                                }
                                return false;
                            }
                        });
                    } else {
                        depositRemark.setTextColor(ContextCompat.getColor(activity, R.color.color_252C58_or_F2F4F7));
                        depositRemark.setText(Html.fromHtml(StringUtils2.normalize(fundData.getRemark())));
                        depositMoreTranslation.setText(activity.getString(R.string.s32_442));
                        translated = true;
                    }

                }
            });
        }

        // These copy-earnings views are used only by types 17 and 18 in renderContent; they are
        // bound last here, which still comes before rendering.
        copyEarningsLayout = dialog.findViewById(R.id.ll_copy_earnings);
        payMethodLabel = dialog.findViewById(R.id.label_pay_method);
        depositTimeLabel = dialog.findViewById(R.id.label_deposit_time);
        payMethodValue = dialog.findViewById(R.id.tv_pay_method);
        depositTimeValue = dialog.findViewById(R.id.tv_deposit_time);
        copyIdText = dialog.findViewById(R.id.tv_copy_id);
        remarkText = dialog.findViewById(R.id.tv_remark);
        idCopyLayout = dialog.findViewById(R.id.ll_id_copy);
        copyDetailLayout = dialog.findViewById(R.id.ll_copy_detail);

    }

    /**
     * Asks for confirmation before cancelling. CancelWithdrawListener sends the cancel request
     * through cancelWithdraw; KeepWithdrawListener only dismisses the prompt.
     */
    private void onCancelWithdrawClick(View view) {
        AnalyticsTracker.trackEvent(view.getContext(), "cancel_withdraw_funds");
        DialogHelper.showNightDualButtonDialogWithIcons(activity, true, activity.getString(R.string.s11_191),
                activity.getString(R.string.s11_166),
                activity.getString(R.string.s11_167),
                new CancelWithdrawListener(this),
                new KeepWithdrawListener(this));
    }

    /**
     * Logs a close event for a type 1 record that is processing (status 0, no expire time) or has
     * status 2, then dismisses; other records close without an event.
     */
    private void onCloseClick(Dialog dialog, View view) {
        if (fundData.getType() == 1 && fundData.getStatus() == 0 && TextUtils.isEmpty(fundData.getExpireTime())) {// 充值处理中 点击关闭时
            AnalyticsTracker.trackEvent(activity, "click_close_process_detail_fund");
        } else if (fundData.getType() == 1 && fundData.getStatus() == 2) {
            AnalyticsTracker.trackEvent(activity, "click_close_fail_detail_fund");
        }
        dialog.dismiss();
    }

    /**
     * 调整dialog的大小, 动态加载了提现方式的子信息该布局中空间不够，需要重新调整内部控件的位置
     */
    private void adjustWindowHeight() {
        // The work is posted to the decor view so it runs after the pending layout. The first run
        // stores the root and detail-text heights as baselines. Each later run sets the window
        // height to the base plus how much the detail text has grown. Example: with baselines 800
        // and 40, an expanded text of 120 gives an offset of 80 and a window of 880; collapsing
        // back to 40 restores 800.
        try {
            View decorView = dialog.getWindow().getDecorView();
            WindowManager wm = dialog.getWindow().getWindowManager();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View lineRoot = decorView.findViewById(R.id.line_root);
                        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                        // The heights below are read with getHeight, which comes from the last
                        // layout pass rather than from these measure calls.
                        lineRoot.measure(w, h);

                        withdrawPayMethod.measure(w, h);

                        LogUtil2.debug("TradeFundsDetailUtil", "height===" + lineRoot.getHeight());
                        LogUtil2.debug("TradeFundsDetailUtil", "height===" + withdrawPayMethod.getHeight());

                        // Baselines are captured only while they are zero, so a zero reading is
                        // retried on the next run.
                        if (baseHeight == 0) {
                            baseHeight = lineRoot.getHeight();
                        }

                        if (baseScrollHeight == 0) {
                            baseScrollHeight = withdrawPayMethod.getHeight();
                        }

                        int offest = withdrawPayMethod.getHeight() - baseScrollHeight;

                        LogUtil2.debug("TradeFundsDetailUtil", "offest===" + offest);

                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = baseHeight + offest;
                        lp.gravity = Gravity.BOTTOM;
                        lp.x = 0;
                        lp.y = 0;
                        // Applies the new size through the window manager directly; lp.x and lp.y
                        // are reset so the sheet stays flush with the bottom edge.
                        wm.updateViewLayout(decorView, lp);

                        // The cast requires the button's parent to be a LinearLayout. Any
                        // exception here or above is caught and printed, and the window keeps
                        // whatever size was last applied.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) cancelWithdrawButton.getLayoutParams();
                        linearParams.gravity = Gravity.CENTER;
                        cancelWithdrawButton.setLayoutParams(linearParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close control bound in findViews; its click runs onCloseClick.
     */
    View closeView;
}
