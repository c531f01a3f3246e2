/*
 * Builds and immediately shows a dialog from a HomeStartObj. The constructor logs a show event and
 * sets the width to 90% of the screen. It fills the title, an optional rate badge, the
 * description, and the amount and credit of the first info-list entry, then wires the close and
 * deposit buttons. There is no separate show call, so creating an instance is what displays the
 * dialog. The close button logs the object's close key and dismisses. The deposit button logs the
 * button object's key and passes its link and the dialog to SchemeRouter.
 */
package com.brilaria.xtrendlite.moudle.operateDialog;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.AmountFormatter;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

import java.util.List;

public class CashOutCallbackDialog {
    BaseActivity activity;
    HomeStartObj homeStart;

    //弹出框

    Dialog dialog;

    ImageView closeImage;
    TextView titleText;
    TextView subTitleText;
    TextView depositAmountText;
    TextView depositCreditText;
    TextView bottomTipsText;
    RotateTextView giveRateText;
    Button depositButton;

    /**
     * Set only when the info list has at least one entry; it stays null otherwise, and the amount
     * and credit texts keep whatever the layout gives them.
     */
    HomeStartListObj firstEntry;

    public CashOutCallbackDialog(BaseActivity activity, HomeStartObj obj) {
        this.activity = activity;
        this.homeStart = obj;
        // The whole dialog is built and shown here, so a caller never needs to call anything after
        // constructing.
        setupDialog();
    }

    private void setupDialog() {
        AnalyticsTracker.logEvent2(activity, "show_withdral_all_dialog_recall");


        dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_cashout_all_callback);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ListUtils.getScreenWidth(activity) * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With cancel disabled, the back key does not close the dialog; the close image is the one
        // path in this class that calls dismiss.
        dialog.setCancelable(false);

        closeImage = (ImageView) dialog.findViewById(R.id.imm_close);
        titleText = (TextView) dialog.findViewById(R.id.text_title);

        giveRateText = (RotateTextView) dialog.findViewById(R.id.tv_cashin_giverate);
        subTitleText = (TextView) dialog.findViewById(R.id.text_sub_title);
        depositAmountText = (TextView) dialog.findViewById(R.id.text_deposit_amount);
        depositCreditText = (TextView) dialog.findViewById(R.id.text_deposit_credit);
        depositButton = (Button) dialog.findViewById(R.id.btn_deposit_now);

        bottomTipsText = (TextView) dialog.findViewById(R.id.label_bottom_tips);
        // The literal "7" is passed as the format argument of this string resource.
        bottomTipsText.setText(activity.getString(R.string.s11_310, "7"));

        titleText.setText(Html.fromHtml(activity.getString(R.string.s11_309)));
        // The rate badge is shown only when the rate text is non-empty; otherwise it is GONE, so
        // it takes no layout space.
        if (StringUtils2.isNotEmpty(homeStart.getRate())) {
            giveRateText.setVisibility(View.VISIBLE);
            giveRateText.setRotateText("" + homeStart.getRate());
        } else {
            giveRateText.setVisibility(View.GONE);
        }
        subTitleText.setText(Html.fromHtml(homeStart.getDescription()));
        List<HomeStartListObj> cashOutAllStripList = homeStart.getInfoList();
        // The null and empty guard protects get(0); only the first entry is shown and any further
        // entries are ignored.
        if (cashOutAllStripList != null && !cashOutAllStripList.isEmpty()) {
            firstEntry = cashOutAllStripList.get(0);
            depositAmountText.setText(Html.fromHtml(firstEntry.getContent1()));
            depositCreditText.setText(activity.getString(R.string.s10_178, AmountFormatter.format(firstEntry.getContent2())));
        }

        closeImage.setOnClickListener(this::onCloseClick);

        // The deposit click uses the button reference read here, even if homeStart's button is
        // replaced after setup.
        WeekLossCompensation weekLossCompensation = homeStart.getButton();

        depositButton.setText(activity.getString(R.string.s10_73));
        depositButton.setOnClickListener(view -> onDepositClick(weekLossCompensation, view));

        // Shown last, after every view has its text and listeners.
        dialog.show();

    }

    private void onCloseClick(View v) {
        AnalyticsTracker.logEvent2(activity, homeStart.getCloseKey());
        dialog.dismiss();
    }

    private void onDepositClick(WeekLossCompensation weekLossCompensation, View view) {
        AnalyticsTracker.logEvent2(activity, weekLossCompensation.getKey());
        // The dialog itself is handed to the router along with the link, rather than being
        // dismissed here.
        SchemeRouter.openScheme(activity, weekLossCompensation.getLink(), null, dialog);

    }
}
