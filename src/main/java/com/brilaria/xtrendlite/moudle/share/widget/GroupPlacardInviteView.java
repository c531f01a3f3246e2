/*
 * A share poster that shows an amount in outlined bold text and a QR code for a share link, filled
 * from the ProfileInfo var-pub model. The constructor inflates the layout, looks up its views and
 * sets the stroke style on the amount text once. setData then loads the code and the amount, and
 * hideQrCode can hide the code area.
 */
package com.brilaria.xtrendlite.moudle.share.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public class GroupPlacardInviteView extends GroupPlacardView {

    private View contentView;
    private RCRelativeLayout rootLayout;
    private TextView amountText;
    private ImageView qrCodeView;
    private View qrCodeLayout;

    private Activity activity;

    public GroupPlacardInviteView(@NonNull Context context) {
        this(context, null);
    }

    public GroupPlacardInviteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPlacardInviteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = BaseActivity.getTopActivity();

        contentView = View.inflate(context, R.layout.group_placard_invite_item, this);
        rootLayout = contentView.findViewById(R.id.rlt_root_view);
        amountText = contentView.findViewById(R.id.tv_amount);
        qrCodeView = contentView.findViewById(R.id.iv_user_qrcode);
        qrCodeLayout = contentView.findViewById(R.id.ll_qr_code);

        // The stroke style is set once here, on the text view's own paint, so it stays in effect
        // for every later setText.
        setStrokeColor(amountText);
    }

    /**
     * Hides the whole code container, not just the image, and returns this for chaining.
     */
    public GroupPlacardInviteView hideQrCode() {
        qrCodeLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * FILL_AND_STROKE with a 1.5px stroke draws each glyph's outline in the text colour as well,
     * so the text looks heavier than its font weight.
     */
    private void setStrokeColor(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(1.5f);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setData(ProfileInfo profileInfoObj) {
        ProfileInfo.VarPubModel varPubModel = profileInfoObj.getVarPubModel();
        if (varPubModel == null) {
            return;
        }

        // 二维码
        String shareLinkUrl = StringUtils2.nullToEmpty(varPubModel.getShareUrl());
        loadQrCode(qrCodeView, shareLinkUrl, getResources().getDimensionPixelOffset(R.dimen.margin_187dp), getResources().getDimensionPixelOffset(R.dimen.margin_187dp));
        // Uses the second price field of the model. A null value becomes empty and is handed to
        // formatOrDefault with "0+" as the fallback text.
        String text = StringUtils2.nullToEmpty(varPubModel.getPlPriceTwo());
        amountText.setText(NumberUtils.formatOrDefault(text, "0+"));
    }
}
