/*
 * Builds a non-cancelable recharge offer dialog from a RechargeDialog model and up to two
 * RechargeDialogButton entries. The constructor inflates and caches the views. setTitle,
 * setSubTitle and setDiscounts must come before setBussinessEnv, because it reads those fields
 * when called to set title, subtitle, top image and visibility for the chosen ENV_* mode. refresh
 * then fills the package amounts and binds the buttons, and show displays the dialog. The mode
 * field is shared state that refresh, the click handlers, show and the dismiss listener all read.
 * Every dismissal sends a close report for modes other than ENV_GIFT and then runs the optional
 * callback.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialog;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogButton;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeDialogItem;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

import java.util.HashMap;
import java.util.List;

public class CashinDialog {
    /**
     * Public so callers can change the header image or close button after construction.
     */
    public  ImageView       topImage, closeButton;
    Dialog                  dialog;
    TextView                titleView, subTitleView, remarkView, depositAmountView, giveCreditView;
    LinearLayout            packageLayout, buttonLayout;
    View                    lineView;
    TextView                secondButton, firstButton;
    RotateTextView          giveRateView;
    Context                 context;
    /**
     * May be null; refresh then hides the package area.
     */
    RechargeDialog rechargeObj;
    List<RechargeDialogButton> buttonObjs;
    /**
     * Read only when setBussinessEnv runs, so values set afterwards are not shown until it is
     * called again.
     */
    String subTitle, title, discounts, remark;
    private int dialogType;

    /**
     * Modes for setBussinessEnv that also change behaviour elsewhere. ENV_GIFT skips the close
     * report on dismiss and posts requests on show and on close. ENV_RETAIN changes the deposit
     * text, the scheme source and the single button's width.
     */
    public static final int ENV_HOOK          = 1;  //渠道充送
    public static final int ENV_GIFT          = 2;  //百赠金
    public static final int ENV_PLAIN         = 3;
    public static final int ENV_HOOK_REMARK   = 4;  //充送备注
    public static final int ENV_MONEY         = 5;  //退入账户
    public static final int ENV_TITLE_ONLY    = 6;  //仅标题优惠
    public static final int ENV_REMARK        = 7;  //优惠备注
    public static final int ENV_RETAIN        = 8;  //挽留
    public static final int ENV_NO_SUBTITLEM  = 9;  //无档位档位标题
    /**
     * Invoked with a new empty Message after every dismissal.
     */
    Handler.Callback dismissCallback;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it false.
     */
    private boolean landscape;

    /**
     * Stays ENV_HOOK until setBussinessEnv is called, so refresh and the dismiss listener use hook
     * behaviour by default.
     */
    int bussinessEnv = ENV_HOOK;

    public CashinDialog(Context context, RechargeDialog rechargeObj, List<RechargeDialogButton> buttonObjs, boolean landscape) {
        this.context = context;
        this.rechargeObj = rechargeObj;
        this.buttonObjs = buttonObjs;
        this.landscape = landscape;
        initViews();
    }

    public CashinDialog(Context context, RechargeDialog rechargeObj, List<RechargeDialogButton> buttonObjs) {
        this.context = context;
        this.rechargeObj = rechargeObj;
        this.buttonObjs = buttonObjs;
        initViews();
    }
    /**
     * Must run before any setter or refresh, since setRemark, setBussinessEnv and refresh write to
     * these cached views directly.
     */
    private void initViews(){
        dialog = new Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_4cashin_bussiness);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // getDimension returns pixels as a float; the cast truncates it.
        lp.width = (int) context.getResources().getDimension(R.dimen.margin_320dp); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // The back key and outside touches do not close it; only the buttons and close icon do.
        dialog.setCancelable(false);
        // Covers every way the dialog closes, including cancel() from the close icon, because
        // Dialog.cancel ends in dismiss.
        dialog.setOnDismissListener((di)->{
            this.onDismissed(di);
        });
        closeButton = dialog.findViewById(R.id.imm_close);
        topImage = dialog.findViewById(R.id.dilog_img_top);
        titleView = dialog.findViewById(R.id.text_title);
        lineView = dialog.findViewById(R.id.view_line);
        subTitleView = dialog.findViewById(R.id.text_subtilte);
        packageLayout = dialog.findViewById(R.id.rel_cashin_package);
        giveRateView = dialog.findViewById(R.id.tv_cashin_giverate);
        depositAmountView = dialog.findViewById(R.id.text_deposit_amount);
        giveCreditView = dialog.findViewById(R.id.text_give_credit);
        remarkView = dialog.findViewById(R.id.text_remark);
        secondButton = dialog.findViewById(R.id.text_second);
        firstButton = dialog.findViewById(R.id.text_frist);
        buttonLayout = dialog.findViewById(R.id.ll_button);
    }


    private void onDismissed(DialogInterface di) {
        if (bussinessEnv != ENV_GIFT) {
            GiftPackageRequests.requestClose(context);
        }
        if(dismissCallback != null){
            dismissCallback.handleMessage(new Message());
        }
    }
    /**
     * With a link, the button key is logged and the scheme is opened with the dialog passed along;
     * ENV_RETAIN adds a source tag. Only the view with id text_second then dismisses the dialog.
     * With no link, the host activity is finished unless it is MainActivity, and the dialog is
     * dismissed.
     */
    private void onButtonClicked(RechargeDialogButton btnObj,TextView view, View v){
        AnalyticsUtils.logEvent2(v.getContext(),btnObj.getKey());
        if(StringUtils2.isNotEmpty(btnObj.getLink()))
        {
            if(bussinessEnv ==  ENV_RETAIN)
            {
                SchemeRouter.openSchemeWithSource(context,btnObj.getLink(),null,dialog,"option_not_recharge");
            }else{
                SchemeRouter.openScheme(context,btnObj.getLink(),null, this.dialog);
            }
            if(view.getId() == R.id.text_second )
                dialog.dismiss();
        }
        else   {
            // The cast throws when the context is not a BaseActivity; catching it keeps the
            // dismiss below running.
            try {
                BaseActivity activity = (BaseActivity) context;
                if (activity instanceof MainActivity) {
                } else {
                    activity.finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            dialog.dismiss();
        }
    }
    /**
     * Logs the close key if one is set, posts a silent remove request in ENV_GIFT, then cancels,
     * which leads to onDismissed.
     */
    private void onCloseClicked(View view) {
        if(StringUtils2.isNotEmpty(rechargeObj.getCloseKeyText()))
        {
            AnalyticsUtils.logEvent2(view.getContext(),rechargeObj.getCloseKeyText());
        }
        if (bussinessEnv == ENV_GIFT) {
            HttpClient.postSilently("/app/whwp/exchange/recharge/remove/web/retainDialog", new HashMap<>());
        }
        dialog.cancel();
    }
    /**
     * btnView is passed through so onButtonClicked can tell which slot was tapped.
     */
    private void bindButton(TextView btnView, RechargeDialogButton btnObj){
        btnView.setText(btnObj.getText());
        btnView.setOnClickListener(view -> {
            onButtonClicked(btnObj,btnView,view);
        });
    }
    /**
     * Call after setBussinessEnv, because several branches read the mode and some override the
     * visibility it set. For example, with two or more items the subtitle and line are made
     * visible again.
     */
    public void refresh() {
        if (null == rechargeObj) {
            packageLayout.setVisibility(View.GONE);
        } else {
            if(StringUtils2.isNotEmpty(rechargeObj.getOpenKeyText()))
            {
                AnalyticsUtils.logEvent2(context,rechargeObj.getOpenKeyText());
            }
            packageLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            if (StringUtils2.isEmpty(rechargeObj.getGiveRateText()))
                giveRateView.setVisibility(View.INVISIBLE);
            else {
                // For example, a rate text of "20%" is shown as "+20%".
                String giveRate = "+" + rechargeObj.getGiveRateText();
                giveRateView.setRotateText(giveRate);
                giveRateView.setVisibility(View.VISIBLE);
            }
            // ENV_RETAIN appends the raw amount text to a fixed label without currency formatting.
            if (bussinessEnv ==  ENV_RETAIN) {
                String deposit = context.getString(R.string.s10_169) + rechargeObj.getRechargeAmountText();
                depositAmountView.setText(deposit);
            }
            else if(bussinessEnv == ENV_GIFT){
                titleView.setTextColor(context.getResources().getColor(R.color.color_666666_or_F2F4F7));
                // A model currency symbol selects symbol plus amount formatted for the currency
                // code; otherwise the app's funds symbol and the raw amount fill a different
                // format string.
                if (!rechargeObj.getCurrencySymbolText().isEmpty()) {
                    String depositStr = context.getString(R.string.s10_201, rechargeObj.getCurrencySymbolText()+ DecimalUtils.formatAmountByCurrency(rechargeObj.getCurrencyText(),rechargeObj.getRechargeAmountText()));
                    subTitleView.setTextColor(context.getResources().getColor(R.color.color_030303_or_FFFFFF));
                    subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    giveCreditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    subTitleView.setText(depositStr);
                } else {
                    String depositStr = context.getString(R.string.s10_177, AppSettings.getInstance().getFundsCurrencySymbol(), rechargeObj.getRechargeAmountText());
                    subTitleView.setTextColor(context.getResources().getColor(R.color.color_030303_or_FFFFFF));
                    subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    giveCreditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    subTitleView.setText(depositStr);
                }
                depositAmountView.setVisibility(View.GONE);
            }
            else {
                if (!rechargeObj.getCurrencySymbolText().isEmpty()) {
                    String depositStr = context.getString(R.string.s10_201, rechargeObj.getCurrencySymbolText() + DecimalUtils.formatAmountByCurrency(rechargeObj.getCurrencyText(),rechargeObj.getRechargeAmountText()));
                    depositAmountView.setText(depositStr);
                } else {
                    String depositStr = context.getString(R.string.s10_177, AppSettings.getInstance().getFundsCurrencySymbol(), rechargeObj.getRechargeAmountText());
                    depositAmountView.setText(depositStr);
                }
            }
            // Landscape tightens the spacing: 8dp top margins for title, subtitle and package, and
            // 12dp above and below the buttons. The casts require LinearLayout parents.
            if (landscape){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                LinearLayout.LayoutParams subtitleParams = (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
                LinearLayout.LayoutParams packageParams = (LinearLayout.LayoutParams) packageLayout.getLayoutParams();
                LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
                params.topMargin = ScreenUtil.dip2px(8);
                subtitleParams.topMargin = ScreenUtil.dip2px(8);
                packageParams.topMargin = ScreenUtil.dip2px(8);
                buttonParams.topMargin = ScreenUtil.dip2px(12);
                buttonParams.bottomMargin = ScreenUtil.dip2px(12);
                titleView.setLayoutParams(params);
                subTitleView.setLayoutParams(subtitleParams);
                packageLayout.setLayoutParams(packageParams);
                buttonLayout.setLayoutParams(buttonParams);
            }
            // 将ItemList拼接
            if (rechargeObj.getItemsList() != null && rechargeObj.getItemsList().size() > 1) {
                // Descriptions are joined by newlines, with none after the last, for example A, B,
                // C become "A\nB\nC"; a single item falls to the give amount branches below and
                // its description is not used.
                String items = "";
                for (int i = 0; i < rechargeObj.getItemsList().size(); i++) {
                    if (i != rechargeObj.getItemsList().size() - 1) {
                        items = items + rechargeObj.getItemsList().get(i).getIconDescText() + "\n";
                    } else {
                        items = items + rechargeObj.getItemsList().get(i).getIconDescText();
                    }
                }
                String str = context.getString(R.string.s10_264,items);
                giveCreditView.setText(str);
                // Hides the deposit view and shows subtitle and line regardless of what the mode
                // set earlier, then rewrites the subtitle with the deposit amount.
                depositAmountView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                if (!rechargeObj.getCurrencySymbolText().isEmpty()) {
                    String depositStr = context.getString(R.string.s10_201, rechargeObj.getCurrencySymbolText() + DecimalUtils.formatAmountByCurrency(rechargeObj.getCurrencyText(),rechargeObj.getRechargeAmountText()));
                    subTitleView.setText(depositStr);
                } else {
                    String depositStr = context.getString(R.string.s10_177, AppSettings.getInstance().getFundsCurrencySymbol(), rechargeObj.getRechargeAmountText());
                    subTitleView.setText(depositStr);
                }

            } else if (!rechargeObj.getCurrencySymbolText().isEmpty()) {
                // Otherwise shows the give amount and credit type with a unit; the fallback branch
                // below uses the funds symbol and does not format the give amount.
                String str = context.getString(R.string.s10_281, rechargeObj.getCurrencySymbolText() + DecimalUtils.formatAmountByCurrency(rechargeObj.getCurrencyText(),rechargeObj.getGiveAmountText()), NumberUtils.formatWithUnit(rechargeObj.getCreditTypeText(), context.getString(R.string.s9_6)));
                giveCreditView.setText(str);
            } else {
                String str = context.getString(R.string.s10_281, AppSettings.getInstance().getFundsCurrencySymbol() + rechargeObj.getGiveAmountText(), NumberUtils.formatWithUnit(rechargeObj.getCreditTypeText(), context.getString(R.string.s9_6)));
                giveCreditView.setText(str);
            }
        }

        // Rebound on every refresh, so repeated calls replace the listener instead of adding one.
        closeButton.setOnClickListener(view -> onCloseClicked(view));
        // With one entry, it goes to firstButton, secondButton is hidden and the close icon stays
        // visible. With two, entry 0 goes to secondButton, which dismisses after opening a link,
        // and entry 1 goes to firstButton, and the close icon is hidden. Entries past the second
        // are ignored, and with none no button is bound.
        if(buttonObjs != null && buttonObjs.size() > 0 ){
            if(buttonObjs.size() == 1){
                secondButton.setVisibility(View.GONE);
                if (bussinessEnv ==  ENV_RETAIN) {
                    firstButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bindButton(firstButton,buttonObjs.get(0));
                closeButton.setVisibility(View.VISIBLE);
            }else{
                bindButton(secondButton,buttonObjs.get(0));
                firstButton.setVisibility(View.VISIBLE);
                bindButton(firstButton,buttonObjs.get(1));
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the mode, then sets text, image and visibility for it. Views are only hidden or
     * shown, never reset, so a second call with another mode can keep visibility left by the
     * first; for example, ENV_PLAIN hides the subtitle and ENV_HOOK does not show it again.
     */
    public void setBussinessEnv(int env) {
        bussinessEnv = env;
        topImage.setVisibility(View.VISIBLE);
        switch (bussinessEnv) {
            case ENV_HOOK: //渠道充送
                // ENV_HOOK uses a fixed string resource and ignores the title field.
                titleView.setText(context.getString(R.string.s11_79));
                subTitleView.setText(subTitle);
                topImage.setImageResource(R.drawable.icon_dialog_top_hook);
                break;
            case ENV_GIFT: // 礼包
                titleView.setText(title);
                lineView.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);
                topImage.setImageResource(R.drawable.icon_dialog_top_gift);
                if (landscape){
                    // In landscape the gift title keeps its space but is not drawn.
                    titleView.setVisibility(View.INVISIBLE);
                }
                break;
            case ENV_PLAIN:
                titleView.setText(title);
                lineView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
                break;
            case ENV_HOOK_REMARK: // 充送备注
                titleView.setText(title);
                subTitleView.setText(subTitle);
                remarkView.setVisibility(View.VISIBLE);
                topImage.setImageResource(R.drawable.icon_dialog_top_hook);
                break;
            case ENV_MONEY:
                titleView.setText(title);
                if (StringUtils2.isEmpty(subTitle)) {
                    subTitleView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else {
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(subTitle);
                }

                // discounts must be set before this mode is applied. A "-" picks the money image
                // with no remark; any other value picks the hook image and shows the remark.
                if (discounts.contains("-")) {
                    topImage.setImageResource(R.drawable.icon_dialog_top_money);
                } else {
                    topImage.setImageResource(R.drawable.icon_dialog_top_hook);
                    remarkView.setVisibility(View.VISIBLE);
                }
                break;
            case ENV_TITLE_ONLY: // 仅标题优惠
                titleView.setText(title);
                subTitleView.setText(subTitle);
                break;
            case ENV_REMARK: // 优惠备注
                titleView.setText(title);
                subTitleView.setText(subTitle);
                remarkView.setVisibility(View.VISIBLE);
                break;
            case ENV_RETAIN: // 挽留
                titleView.setText(title);
                subTitleView.setText(subTitle);
            case ENV_NO_SUBTITLEM: //充值成功 无档位标题
                titleView.setText(title);
                subTitleView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                break;
            default:break;
        }
    }
    /**
     * Replaces any earlier callback; it runs after the close report in onDismissed.
     */
    public void setDismissCallback(Handler.Callback callback){
        if(dialog == null) return;
        dismissCallback = callback;
    }
    public void show(){

        // ENV_GIFT with a model reports the package id before the dialog appears.
        if (bussinessEnv == ENV_GIFT) {
            if(rechargeObj != null){
                HashMap<String,String> map = new HashMap<>();
                map.put("packageId",rechargeObj.getPackageIdText());
                HttpClient.postSilently("/app/whwp/exchange/recharge/retain/show/v2",map);
            }
        }

        // In landscape the window is prepared before show, and the landscape flags are applied and
        // then restored after show.
        if (landscape) {
            WindowUtils.prepareLandscapeWindow(dialog.getWindow());
            dialog.show();
            WindowUtils.applyLandscapeFlags(dialog.getWindow());
            WindowUtils.restoreWindowFlags(dialog.getWindow());
        } else dialog.show();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDialogType(int type) {
        this.dialogType = type;
    }

    public void setDiscounts(String content) {
        this.discounts = content;
    }

    /**
     * Unlike the other setters, this writes to the view at once; whether the remark is visible is
     * still decided by the mode.
     */
    public void setRemark(String detailsContent) {
        this.remark = detailsContent;
        remarkView.setText(detailsContent);
    }

    public void setTitle(String title) {
        this.title =title;
    }
}
