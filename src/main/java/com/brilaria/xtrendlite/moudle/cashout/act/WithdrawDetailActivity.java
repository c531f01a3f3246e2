/*
 * Shows the details of one withdrawal order and lets the user open a help page. onCreate reads the
 * order id, pay type and remark from the intent, plus an optional serialized record whose id and
 * pay type take priority. It then always requests the detail from the server. A non-null response
 * replaces detail, and bindDetail fills the views from it.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.moudle.cashout.entiy.WithdrawRecord;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The click callback handles only the contact-us view, which is the only view given this listener.
 */
public class WithdrawDetailActivity extends BaseActivity implements View.OnClickListener {

    WithdrawRecord detail;
    TextView tvId;
    TextView tvAmount;
    TextView tvFee;
    TextView tvTime;
    TextView tvStatus;
    TextView tvHandleTime;
    TextView tvDesc;
    TextView tvSpare;
    TextView tvExtra;
    TextView tvOther;
    TextView tvReserve;
    TextView tvBankAccount;
    TextView tvIdle;
    TextView tvLeftover;
    long cashoutId;
    int payType;
    String remark;

    /**
     * Builds one formatted line per item, joined by newlines. For two items this gives
     * "line1\nline2", with no trailing newline.
     */
    private String buildAddressText(List<WithdrawRecord.WithdrawItem> list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            WithdrawRecord.WithdrawItem withdrawItem = list.get(i2);
            // Each line formats the funds currency symbol, the item amount, its pay type text and
            // its card number into string s8_116.
            sb.append(getResources().getString(R.string.s8_116, new Object[]{AppSettings.getInstance().getFundsCurrencySymbol(), withdrawItem.getAmount(), withdrawItem.getPayTypeStr(), withdrawItem.getCardNo()}));
            if (i2 != size - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private void loadDetail(){
        HashMap<String, String> map = new HashMap<>();
        // The order id and pay type go as strings in the query map, so their values come from the
        // intent or the serialized record.
        map.put("orderId",String.valueOf(cashoutId));
        map.put("payType",String.valueOf(payType));
        HttpClientHelper.getWithContextCallback(this, "/app/whwp/exchange/cashOut/detail/v3", map, null, new ObjectNetCallback<CommonResponse<WithdrawRecord>>(WithdrawRecord.class) {
            @Override
            public void onSuccess(CommonResponse<WithdrawRecord> data) {
                // The response replaces any record from the intent; null data leaves the views
                // unbound.
                detail = data.getData();
                if (detail != null) {
                    bindDetail();
                }
            }

            @Override
            public void onError(String code, String message) {
                // On error only a toast is shown, and the views keep their layout defaults.
                showToast(message);
            }
        }, true);
    }

    private void bindDetail() {
        tvId.setText(this.detail.getOrderNum());
        tvAmount.setText(CurrencyUtil.INSTANCE.concatWithSecondarySymbol(this.detail.getAmount()));
        // The fee view first gets the pay type text and is overwritten with the item lines when
        // the item list is non-empty.
        this.tvFee.setText(this.detail.getPayTypeStr());
        this.tvTime.setText(DateUtils.formatTime(this.detail.getWithdrawTime()));
        this.tvHandleTime.setText(DateUtils.formatTime(this.detail.getHandleTime()));
        this.tvStatus.setText(this.detail.getStatusResId());
        // An empty server remark falls back to the remark passed through launch.
        if (StringUtils2.isNotEmpty(this.detail.getRemark())) {
            this.tvDesc.setText(this.detail.getRemark());
        } else {
            this.tvDesc.setText(this.remark);
        }
        this.tvBankAccount.setText(this.detail.getCardNo());
        List<WithdrawRecord.WithdrawItem> items = this.detail.getItems();
        if (items != null && items.size() > 0) {
            this.tvFee.setText(buildAddressText(items));
        }
    }

    public static void launch(Context context, long cashoutId, int payType, String remark) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        // ORs a fixed flag into the existing flags, so any flags already set are kept.
        intent.setFlags(intent.getFlags() | 67108864);
        intent.putExtra("cashoutId", cashoutId);
        intent.putExtra("payType", payType);
        intent.putExtra("remark", remark);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(view);
        if(view.getId() == R.id.tv_contact_us){
            AnalyticsTracker.logEvent2(view.getContext(), "contact_withdraw_detail_fund");
            EchatHelper.getInstance().openHelpWebPageAlt(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        setTitleText(getString(R.string.s8_27));
        // launch never sets "object", so this is null unless another caller supplies a serialized
        // record.
        this.detail = (WithdrawRecord) getIntent().getSerializableExtra("object");
        this.cashoutId = getIntent().getLongExtra("cashoutId", 0);
        // Pay type defaults to 2 when the extra is absent.
        this.payType = getIntent().getIntExtra("payType", 2);
        this.remark = getIntent().getStringExtra("remark");
        this.tvId = findViewById(R.id.tv_ID);
        this.tvAmount = findViewById(R.id.tv_amount);
        this.tvFee = findViewById(R.id.tv_fee);
        this.tvTime = findViewById(R.id.tv_time);
        this.tvStatus = findViewById(R.id.tv_status);
        this.tvHandleTime = findViewById(R.id.tv_handle_time);
        this.tvDesc = findViewById(R.id.tv_desc);
        this.tvBankAccount = findViewById(R.id.tv_bank_account);
        findViewById(R.id.tv_contact_us).setOnClickListener(this);
        // A supplied record's id and pay type override the extras used for the request.
        if (this.detail != null) {
            this.cashoutId = this.detail.getId();
            this.payType = this.detail.getPayType();
        }
        // The request runs even when a record came from the intent, so the server copy is what
        // gets displayed.
        loadDetail();
    }
}
