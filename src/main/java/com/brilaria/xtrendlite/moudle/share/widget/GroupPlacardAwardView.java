/*
 * A share poster for a registration reward. setData takes the welfare model from a ProfileInfo and
 * fills three views: the bare award amount, a QR code for its share link, and a hint line with the
 * amount formatted in the current currency. If the model has no welfare data, the layout defaults
 * stay in place.
 */
package com.brilaria.xtrendlite.moudle.share.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;

public class GroupPlacardAwardView extends GroupPlacardView {

    private View contentView;
    private TextView awardAmount;
    private ImageView qrCodeView;
    private TextView registerHint;

    public GroupPlacardAwardView(@NonNull Context context) {
        this(context, null);
    }

    public GroupPlacardAwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPlacardAwardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        contentView = View.inflate(context, R.layout.group_placard_award_item_3, this);
        awardAmount = contentView.findViewById(R.id.tv_award_amount);
        qrCodeView = contentView.findViewById(R.id.iv_qrcode);
        registerHint = contentView.findViewById(R.id.tv_register_award_hint);
    }

    public void setData(ProfileInfo model) {
        // Returning early on a missing welfare model also skips the QR code, so the poster can be
        // captured with no code on it.
        ProfileInfo.WelfareModel welfareModel = model.getWelfareModel();
        if (welfareModel == null) {
            return;
        }

        // An empty or null amount is shown as the literal "0.00" here. The hint below instead
        // formats "0" with the currency symbol, so the two views use different fallbacks.
        awardAmount.setText(TextUtils.isEmpty(welfareModel.getAmount()) ? "0.00" : welfareModel.getAmount());
        // A square code, 187dp per side, is drawn from the welfare share URL.
        loadQrCode(qrCodeView, welfareModel.getShareUrl(), getResources().getDimensionPixelOffset(R.dimen.margin_187dp), getResources().getDimensionPixelOffset(R.dimen.margin_187dp));
        String formattedAmount = TextUtils.isEmpty(welfareModel.getAmount()) ? CurrencyUtil.INSTANCE.formatWithCurrentSymbol("0") : CurrencyUtil.INSTANCE.formatWithCurrentSymbol(welfareModel.getAmount());
        // The currency-formatted amount fills the placeholder in string s36_83.
        registerHint.setText(String.format(getResources().getString(R.string.s36_83), formattedAmount));
    }
}
