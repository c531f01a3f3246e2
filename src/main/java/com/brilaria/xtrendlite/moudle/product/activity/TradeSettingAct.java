/*
 * Runs the trade settings screen. It covers the theme, profit/loss versus net display, daily and
 * weekly mail, buy or sell price direction, an AI switch, a signal switch, one-click open and
 * close, and pips for each product. onCreate builds the views first and then wires the
 * TradeSettingVM and ThemeSettingVM observers, so every server reply lands on views that already
 * exist; most switches send their change at once and redraw from the reply. Two choices wait until
 * finish: the net mode flag, and the pips, which PipsAdapter.commitPips copies back into the
 * shared products list before the whole list is saved as JSON. The one-click buttons are redrawn
 * from per-user SpUtils flags by refreshOneTradeStatus, which also runs on each CloseTradeEvent
 * from EventBus.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppTextView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.entity.PriceType;
import com.brilaria.xtrendlite.moudle.product.entity.ProductInfo;
import com.brilaria.xtrendlite.moudle.product.event.QuoteRequestEvent;
import com.brilaria.xtrendlite.moudle.product.view.PipsSeekBar;
import com.brilaria.xtrendlite.moudle.product.vm.ThemeSettingVM;
import com.brilaria.xtrendlite.moudle.setting.dialog.OneClickCloseDialog;
import com.brilaria.xtrendlite.moudle.setting.dialog.OneTradeOpenDialog;
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeConfirmDialog;
import com.brilaria.xtrendlite.moudle.trade.entity.MailInfo;
import com.brilaria.xtrendlite.moudle.trade.event.EmptyMarkerEvent;
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.ViewUtils3;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import util.url.UrlUtils2;
import app.prefs.SpUtils;
import app.prefs.LogUtil2;
import app.theme.NightModeHelper;
import de.greenrobot.event.EventBus;
import events.CloseTradeEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易设置界面
 */
public class TradeSettingAct extends BaseActivity implements View.OnClickListener {
    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "0";
    public static final String VALUE_DEFAULT = "1";

    /**
     * Handles the AI switch, mail settings, product pips, one-click records and net-mode saving;
     * its observers are registered in initViewModels.
     */
    private TradeSettingVM tradeViewModel;
    /**
     * Handles the buy/sell direction requests and the theme color request.
     */
    private ThemeSettingVM productViewModel;

    private boolean isNet;//是否是净额模式
    private ImageView profitOrLossIcon;
    private ImageView netIcon;

    String TAG = TradeSettingAct.class.getSimpleName();

    LinearLayoutManager typeLayoutManager = null;
    RecyclerView productTypeList = null;
    /**
     * Distinct type names from the last successful product load, in the order the type row shows
     * them. Index 0 is the type whose products fill the pips list right after a load.
     */
    List<String> productTypeNames = null;
    /**
     * Full product list from the last successful load. commitPips writes user pips into these
     * objects and finish saves all of them, so this list must hold every type, not only the one on
     * screen.
     */
    List<ProductInfo> products = new ArrayList<>();
    ProductTypeAdapter typeAdapter = null;
    PipsAdapter pipsAdapter = null;//商品pip显示控制，子item的显示控制适配器
    private ListView pipsListView;//商品pip显示列表
    private RadioGroup aiGroup;
    /**
     * Adapter position of the last tapped type row, set in onTypeClicked.
     */
    int selectedTypePosition = 0;
    /**
     * Row view drawn as selected. onBindViewHolder gives it to the first row it binds while this
     * is still null, and onTypeClicked moves the highlight.
     */
    View selectedTypeView = null;
    private ImageView weeklyIcon;
    private ImageView dailyIcon;
    private RadioGroup buySellGroup;
    private RadioGroup signalGroup;
    /**
     * True until the AI radio group's first checked change, which can come from onAiStatusLoaded
     * applying the server state. That change is still saved, but it shows no toast and logs no
     * event; later changes do both.
     */
    private boolean aiInitialized = true;

    private String userId;
    private TextView headerText;

    private LinearLayout oneCreateLayout;
    private TextView createEnableButton, createDisableButton;
    private TextView createTipsTitle, createTipsText;
    private TextView closeEnableButton, closeDisableButton;
    private TextView closeTipsTitle, closeTipsText;

    private LinearLayout createImageButton;
    private LinearLayout closeImageButton;

    /**
     * 初始化视图数据模型相关
     */
    private void initViewModels() {
        // Both view models are scoped to this activity, so LiveData hands the latest reply to the
        // observers registered here while the activity is active.
        tradeViewModel = ViewModelProviders.of(this).get(TradeSettingVM.class);
        tradeViewModel.getProductTypesResult().observe(this, this::onProductsLoaded);
        tradeViewModel.getEmailObjsResult().observe(this, this::onSwitchStatusLoaded);
        productViewModel = ViewModelProviders.of(this).get(ThemeSettingVM.class);
        tradeViewModel.getQuerySwitchResult().observe(this, this::onAiStatusLoaded);
        // First AI status query; its reply reaches onAiStatusLoaded, which checks the matching
        // radio button.
        tradeViewModel.requestQuerySwitchSave("1");
        // A save is read back, so the switch shows what the server stored; a failed one says why.
        tradeViewModel.getSwitchSaveResult().observe(this, response -> {
            if (!response.isSuccess()) {
                showToast(response.getErrorInfo());
            }
            tradeViewModel.requestQuerySwitchSave("1");
        });
        // A successful direction change is confirmed by asking for the stored direction again, and
        // the next observer handles that reply. On failure, updateBuySellSelection puts the radio
        // back to TradeHelper's current direction so the screen does not show an unsaved side.
        productViewModel.getTradeSwitchUpdate().observe(this, new Observer<HttpResponse<String>>() {
            @Override
            public void onChanged(HttpResponse<String> stringHttpResponse) {
                if (stringHttpResponse.isSuccess()) {//请求成功，则刷新交易设置
                    productViewModel.requestTradeSwitchConfigStatus();
                } else {//请求失败，则重置买卖切换按钮
                    showToast(stringHttpResponse.getErrorInfo());
                    updateBuySellSelection();
                }
            }
        });
        productViewModel.getTradeSwitchStatus().observe(this, new Observer<HttpResponse<PriceType>>() {
            @Override
            public void onChanged(HttpResponse<PriceType> priceTypeHttpResponse) {
                // Applies the server's direction only when the reply succeeded and carries data.
                // TradeHelper and the cached UserInfo both take the price type before the radio is
                // checked. The buy/sell listener returns early when the checked side already
                // matches TradeHelper, so this check in code sends no new request.
                PriceType data = priceTypeHttpResponse.getData();
                if (priceTypeHttpResponse.isSuccess() && data != null) {
                    int priceType = data.getPriceType();
                    TradeHelper.setTradeDirection(priceType);
                    UserInfoDao instance = UserInfoDao.getInstance();
                    UserInfo user = instance.getUser();
                    if (user != null) {
                        user.setPriceType(priceType);
                        instance.save(user);
                    }
                    if (TradeHelper.isSellDirection()) {
                        LogUtil2.debug(TAG, "当前选择： 卖");
                        buySellGroup.check(R.id.rbtn_trade_sell);
                    } else {
                        LogUtil2.debug(TAG, "当前选择： 买");
                        buySellGroup.check(R.id.rbtn_trade_buy);

                    }
                    // Posted after every successful direction reply so that EventBus subscribers
                    // of QuoteRequestEvent learn of the new direction.
                    EventBus.getDefault().post(new QuoteRequestEvent("", "", "", true));
                }
            }
        });
        // Initial direction query; its reply sets the buy/sell radio through the observer above.
        productViewModel.requestTradeSwitchConfigStatus();
    }


    private void initData() {
        // Must run before refreshOneTradeStatus, because its SpUtils keys end in userId.
        userId = TradeHelper.getUserId4(this);
        refreshOneTradeStatus();
    }

    private void initView() {
        findViewById(R.id.ll_day).setOnClickListener(this);
        findViewById(R.id.ll_night).setOnClickListener(this);
        findViewById(R.id.ll_profit_or_loss).setOnClickListener(this);
        findViewById(R.id.ll_net).setOnClickListener(this);
        findViewById(R.id.ll_daily).setOnClickListener(this);
        findViewById(R.id.ll_weekly).setOnClickListener(this);
        profitOrLossIcon = findViewById(R.id.iv_profit_or_loss);
        netIcon = findViewById(R.id.iv_net);
        dailyIcon = findViewById(R.id.iv_daily);
        weeklyIcon = findViewById(R.id.iv_weekly);
        buySellGroup = findViewById(R.id.rg_trade_buy_sell);
        createEnableButton = findViewById(R.id.rbtn_one_create_click);
        createDisableButton = findViewById(R.id.rbtn_one_create_disable);
        createTipsTitle = findViewById(R.id.tv_one_create_tips1);
        createTipsText = findViewById(R.id.tv_one_create_tips2);
        closeEnableButton = findViewById(R.id.rbtn_one_close_click);
        closeDisableButton = findViewById(R.id.rbtn_one_close_disable);
        closeTipsTitle = findViewById(R.id.tv_one_close_tips1);
        closeTipsText = findViewById(R.id.tv_one_close_tips2);
        createImageButton = findViewById(R.id.iv_one_create_img);
        closeImageButton = findViewById(R.id.iv_one_close_img);
        oneCreateLayout = findViewById(R.id.ll_one_create);
        aiGroup = findViewById(R.id.rg_trade_ai);
        signalGroup = findViewById(R.id.rg_trade_signal);

        pipsListView = findViewById(R.id.lv);

        // The one-click open section shows only in tradition mode.
        if (TradeHelper.isTraditionMode(this)) {
            oneCreateLayout.setVisibility(View.VISIBLE);
        } else {
            oneCreateLayout.setVisibility(View.GONE);
        }
        // Daily starts selected until onSwitchStatusLoaded sets both mail icons from the server.
        dailyIcon.setSelected(true);
        // The theme in effect shows as chosen; choosing the other one recreates this screen (applyTheme).
        findViewById(R.id.iv_day).setSelected(!NightModeHelper.isNightModeActive(this));
        findViewById(R.id.iv_night).setSelected(NightModeHelper.isNightModeActive(this));
        //signal config
        Boolean checked = AppPrefs.store.get("key_trade_signal_user_status" + TradeHelper.getUserId4(this), true);
        if (checked) {
            ((RadioButton) signalGroup.findViewById(R.id.rbtn_signal_open)).setChecked(true);
        } else {
            ((RadioButton) signalGroup.findViewById(R.id.rbtn_signal_close)).setChecked(true);
        }

        // PipsAdapter keeps this exact list object; replaceItems copies into it and never swaps it
        // out.
        pipsAdapter = new PipsAdapter(new ArrayList<ProductInfo>());
        pipsListView.setAdapter(pipsAdapter);

        typeLayoutManager = new LinearLayoutManager(this);
        // Type names scroll in one horizontal row above the pips list.
        typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        productTypeList = findViewById(R.id.rv_products_type);
        productTypeList.setLayoutManager(typeLayoutManager);
        // Buy sends 1 and sell sends 0 to requestTradeSwitchConfig. Each side returns early when
        // TradeHelper already holds that direction, which stops the check made by the status
        // observer from sending the same direction back to the server.
        buySellGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil2.debug(TAG, "当前选择：" + checkedId);
                if (checkedId == R.id.rbtn_trade_buy) {
                    AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_ask_trade_set");
                    LogUtil2.debug(TAG, "当前选择： 买 1 ");
                    if (!TradeHelper.isSellDirection()) {
                        return;
                    }
                    //买
                    if (productViewModel != null) {
                        productViewModel.requestTradeSwitchConfig(1);
                    }
                } else if (checkedId == R.id.rbtn_trade_sell) {
                    AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_bid_trade_set");
                    LogUtil2.debug(TAG, "当前选择： 卖 1 ");
                    if (TradeHelper.isSellDirection()) {
                        return;
                    }
                    if (productViewModel != null) {
                        productViewModel.requestTradeSwitchConfig(0);
                    }
                }
            }
        });
        aiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Open sends "0" and close sends "1", the same codes onAiStatusLoaded reads, where
                // "0" means open. Every change is saved, including the first one; the save
                // observer then queries the status again and redraws from it.
                if (checkedId == R.id.rbtn_ai_open) {
                    if (tradeViewModel != null) {
                        tradeViewModel.requestSwitchSave("0", "1");
                    }
                    if (!aiInitialized) {
                        AnalyticsTracker.logEvent2(TradeSettingAct.this, "on_ai_trade_set");
                        showToast(getResources().getString(R.string.s41_4));
                    }
                    aiInitialized = false;
                } else if (checkedId == R.id.rbtn_ai_close) {
                    if (tradeViewModel != null) {
                        tradeViewModel.requestSwitchSave("1", "1");
                    }
                    if (!aiInitialized) {
                        AnalyticsTracker.logEvent2(TradeSettingAct.this, "off_ai_trade_set");
                        showToast(getResources().getString(R.string.s41_5));
                    }
                    aiInitialized = false;
                }
            }
        });
        // Writes the same per-user key that initView reads, so the choice holds on later visits to
        // this screen.
        signalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String userId = TradeHelper.getUserId4(TradeSettingAct.this);
                if (checkedId == R.id.rbtn_signal_open) {
                    AnalyticsTracker.logEvent2(TradeSettingAct.this, "on_signal_trade_set");
                    showToast(getResources().getString(R.string.s41_10));
                    AppPrefs.store.put("key_trade_signal_user_status" + userId, true);
                } else if (checkedId == R.id.rbtn_signal_close) {
                    AnalyticsTracker.logEvent2(TradeSettingAct.this, "off_signal_trade_set");
                    showToast(getResources().getString(R.string.s41_11));
                    AppPrefs.store.put("key_trade_signal_user_status" + userId, false);
                }
            }
        });
        // All four one-click buttons and both help icons are dispatched by view id in onClick.
        createEnableButton.setOnClickListener(this);
        createDisableButton.setOnClickListener(this);
        closeEnableButton.setOnClickListener(this);
        closeDisableButton.setOnClickListener(this);

        createImageButton.setOnClickListener(this);
        closeImageButton.setOnClickListener(this);
    }

    /**
     * 处理产品品种列表更新
     */
    private void onProductsLoaded(HttpResponse<List<ProductInfo>> response) {
        // A failed or null reply leaves the previous list, type row and pips untouched.
        if (!response.isSuccess()) {
            return;
        }

        List<ProductInfo> products = response.getData();
        if (null == products) {
            return;
        }

        productTypeList.setVisibility(View.VISIBLE);

        this.products = products;

        // The type row and pips list are rebuilt from the new list. The pips list starts on the
        // first name, the same row onBindViewHolder highlights when nothing is selected yet; with
        // no names, the pips list is emptied.
        productTypeNames = tradeViewModel.distinctTypeNames(this.products);

        typeAdapter = new ProductTypeAdapter(productTypeNames);
        productTypeList.setAdapter(typeAdapter);

        if (!productTypeNames.isEmpty()) {
            pipsAdapter.replaceItems(tradeViewModel.filterByType(this.products, productTypeNames.get(0)));
        } else {
            pipsAdapter.replaceItems(new ArrayList<ProductInfo>());
        }

    }

    /**
     * 邮件状态设置
     */
    private void onSwitchStatusLoaded(HttpResponse<List<MailInfo>> response) {
        // Mail type 1 drives the daily icon and type 2 the weekly icon, with status 1 meaning
        // selected. Other types are ignored, and an icon with no entry in the reply keeps its
        // current state.
        if (!response.isSuccess()) {
            return;
        }
        List<MailInfo> mailInfos = response.getData();
        if (mailInfos == null) {
            return;
        }
        if (mailInfos != null && mailInfos.size() > 0) {
            for (MailInfo mailInfo : mailInfos) {
                if (mailInfo.getMailType() == 1) {
                    dailyIcon.setSelected(mailInfo.getStatus() == 1);
                }
                if (mailInfo.getMailType() == 2) {
                    weeklyIcon.setSelected(mailInfo.getStatus() == 1);
                }
            }
        }
    }

    /**
     * Ai设置状态查询
     */
    private void onAiStatusLoaded(HttpResponse<String> response) {
        // A failed reply changes nothing. Any status other than "0", null included, checks close.
        if (!response.isSuccess()) {
            return;
        }
        String status = response.getData();
        if ("0".equals(status)) {
            ((RadioButton) aiGroup.findViewById(R.id.rbtn_ai_open)).setChecked(true);
        } else {
            ((RadioButton) aiGroup.findViewById(R.id.rbtn_ai_close)).setChecked(true);
        }
    }

    /**
     * 刷新一键开仓、一键平仓按钮状态
     */
    private void refreshOneTradeStatus() {
        //one create setting
        if (SpUtils.getInt(this, "key_trade_one_create_click" + userId) == 1) {
            // A stored 1 selects the enable button and clears disable; any other stored value
            // selects disable. The close pair below follows the same rule with its own key.
            createEnableButton.setSelected(true);
            createDisableButton.setSelected(false);
        } else {
            createEnableButton.setSelected(false);
            createDisableButton.setSelected(true);
        }
        //one close setting
        if (SpUtils.getInt(this, "key_trade_one_close_click" + userId) == 1) {
            closeEnableButton.setSelected(true);
            closeDisableButton.setSelected(false);
        } else {
            closeEnableButton.setSelected(false);
            closeDisableButton.setSelected(true);
        }
    }

    /**
     * UI跳转入口
     */
    public static void start(Context context) {
        // A null context is ignored and no activity starts.
        if (null != context) {
            Intent intent = new Intent(context, TradeSettingAct.class);
            context.startActivity(intent);
        }
    }

    private void toggleDaily() {
        // At least one of daily and weekly always stays selected, because daily is turned off only
        // while weekly is on. Example: daily on and weekly off, a tap on daily changes nothing and
        // sends nothing. saveDailyWeeklyConfig receives mail type 1 and the new status, the codes
        // onSwitchStatusLoaded reads back.
        if (dailyIcon.isSelected()) {
            if (weeklyIcon.isSelected()) {
                dailyIcon.setSelected(false);
                this.tradeViewModel.saveDailyWeeklyConfig(1, 0);
            }
        } else {
            dailyIcon.setSelected(true);
            this.tradeViewModel.saveDailyWeeklyConfig(1, 1);
        }
    }

    private void toggleWeekly() {
        // Mirrors toggleDaily with mail type 2: weekly is turned off only while daily stays on.
        if (weeklyIcon.isSelected()) {
            if (dailyIcon.isSelected()) {
                weeklyIcon.setSelected(false);
                this.tradeViewModel.saveDailyWeeklyConfig(2, 0);
            }
        } else {
            weeklyIcon.setSelected(true);
            this.tradeViewModel.saveDailyWeeklyConfig(2, 1);
        }
    }


    private void applyTheme(boolean isDark) {
        // Dark maps to -1 and light to 0 for applyNightMode, and requestThemeColor then asks
        // ThemeSettingVM for the theme color.
        applyNightMode(isDark ? -1 : 0);
        productViewModel.requestThemeColor();
    }

    private void setNetMode(boolean isNet) {
        // Only the local flag and the two icons change here. Nothing is sent until finish compares
        // this flag with TradeSettingVM's stored mode.
        this.isNet = isNet;
        profitOrLossIcon.setSelected(!isNet);
        netIcon.setSelected(isNet);
    }

    @Override
    public void finish() {
        // 如果净额模式改了
        if (this.isNet != TradeSettingVM.Companion.isNetMode()) {
            // 保存并通知改变, 修改净额模式(服务器)
            TradeSettingVM.Companion.setNetMode(this.isNet);
            // The server code is 2 for net and 1 for profit/loss. EmptyMarkerEvent is posted only
            // when the mode actually changed.
            this.tradeViewModel.saveProfitOption(this.isNet ? 2 : 1);
            EventBus.getDefault().post(new EmptyMarkerEvent());
        }
        AnalyticsTracker.logEvent2(TradeSettingAct.this, "back_transaction_settings_me");
        // Pips on the visible type are copied into products first, so the saved JSON includes
        // edits in the list on screen. Other types were already copied when the user switched away
        // from them in onTypeClicked.
        if (pipsListView.getAdapter() != null) {
            ((PipsAdapter) pipsListView.getAdapter()).commitPips();
            tradeViewModel.savePoints(tradeViewModel.productPointsToJson(this.products));
        }
        super.finish();
    }

    /**
     * Horizontal type row. The selection state lives in the activity's selectedTypeView and
     * selectedTypePosition, and a tap here refills the activity's pipsAdapter.
     */
    class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ProductTypeViewHolder> {

        List<String> typeNames;

        ProductTypeAdapter(List<String> typeNames) {
            this.typeNames = typeNames;
        }

        /**
         * first is the adapter position captured when the row was bound. Committing before
         * replaceItems keeps pips moved on the old type; without it, switching types would drop
         * those edits.
         */
        private void onTypeClicked(int first, View view) {
            if (null == pipsAdapter) {
                return;
            }

            pipsAdapter.commitPips();

            if (null != selectedTypeView) {
                selectedTypeView.setSelected(false);
            }

            selectedTypeView = view;
            selectedTypePosition = first;

            if (null != selectedTypeView) {
                selectedTypeView.setSelected(true);
            }

            // Scrolls the row so the tapped type stays in view.
            TradeSettingAct.this.productTypeList.scrollToPosition(first);

            pipsAdapter.replaceItems(tradeViewModel.filterByType(products, this.typeNames.get(first)));
        }

        /**
         * Empties the list given to the constructor, which is the same object as productTypeNames,
         * and then redraws the row empty.
         */
        public void clear() {
            if (null != this.typeNames) {
                this.typeNames.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(ProductTypeViewHolder holder, int first) {
            if (null == holder.nameView) {
                return;
            }

            // The first row bound while nothing is selected takes the highlight; rows bound after
            // that are drawn unselected.
            if (null == selectedTypeView) {
                selectedTypeView = holder.nameView;
                holder.nameView.setSelected(true);
            } else {
                holder.nameView.setSelected(false);
            }
            // A listener is set on every bind so the position it passes matches the row's current
            // binding.
            holder.nameView.setOnClickListener(view -> ProductTypeAdapter.this.onTypeClicked(first, view));

            if (!this.typeNames.isEmpty()) {
                holder.nameView.setText(this.typeNames.get(first));
            }

        }

        @Override
        @NonNull
        public ProductTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.trade_settings_type_item, parent, false);

            view.setLayoutParams(view.getLayoutParams());

            return new ProductTypeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.typeNames.size();
        }

        class ProductTypeViewHolder extends RecyclerView.ViewHolder {

            AppTextView nameView;

            ProductTypeViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.tv_trade_type);
            }

        }

    }

    /**
     * ListView adapter for the pips of one product type. Each row edits a ProductInfo in items,
     * and commitPips later finds the matching entry in products by product code.
     */
    class PipsAdapter extends BaseAdapter {
        public List<ProductInfo> items;

        public PipsAdapter(List<ProductInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return null == this.items ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Clears and refills the adapter's own list, then redraws.
         */
        private void replaceItems(List<ProductInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        /**
         * For each shown item, every product with the same code gets userPoint set from
         * add2(minPoint, multiply2(stepPoint, progress)), formatted plain, and also takes the
         * progress. Example: minPoint 0.5, stepPoint 0.1 and progress 3 give add2(0.5,
         * multiply2(0.1, 3)). A null items list does nothing.
         */
        public void commitPips() {
            if (null == this.items) {
                return;
            }
            for (ProductInfo item : this.items) {
                for (ProductInfo product : products) {
                    if (product.getProductCode().equals(item.getProductCode())) {
                        BigDecimal bigDecimal1 = new BigDecimal(product.getMinPoint());
                        double d11 = bigDecimal1.doubleValue();
                        BigDecimal bigDecimal2 = new BigDecimal(product.getStepPoint());
                        double d22 = bigDecimal2.doubleValue();
                        double result = DecimalUtils.add2(d11, DecimalUtils.multiply2(d22, item.getCurrentProgress()));
                        product.setUserPoint(DecimalUtils.formatPlainDouble(result));
                        product.setCurrentProgress(item.getCurrentProgress());
                    }
                }
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Context context = viewGroup.getContext();
            // A recycled row view is reused as is; ViewUtils3.findViewCached looks up its
            // children.
            if (null == view) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.item_trade_setting_pips, viewGroup, false);
            }
            TextView productNameView = ViewUtils3.findViewCached(view, R.id.tv_product_name);
            PipsSeekBar seekBar = ViewUtils3.findViewCached(view, R.id.sb);
            TextView textCurrentPips = ViewUtils3.findViewCached(view, R.id.text_current_pips);
            seekBar.bindTextView(textCurrentPips);
            TextView maxView = ViewUtils3.findViewCached(view, R.id.tv_max);
            TextView fullNameView = ViewUtils3.findViewCached(view, R.id.tv_opt_full_name);

            ProductInfo productInfo = this.items.get(i);
            // The bar is bound to this item, and the item keeps a reference to the bar, tying each
            // visible ProductInfo to the row showing it; commitPips reads getCurrentProgress from
            // these items.
            seekBar.bindPipsEntity(productInfo);
            productInfo.seekBar = seekBar;

            if (TextUtils.isEmpty(productInfo.getFullName())) {
                fullNameView.setVisibility(View.GONE);
            } else {
                fullNameView.setVisibility(View.VISIBLE);
                fullNameView.setText(productInfo.getFullName());
            }

            productNameView.setText(productInfo.getProductName());
            // Range and step are set before setProgressByUser, so the saved userPoint is placed on
            // a bar that already has its limits.
            seekBar.setStep(productInfo.getMaxPoint(), productInfo.getMinPoint(), productInfo.getStepPoint());
            seekBar.setProgressByUser(productInfo.getUserPoint());
            // Max pips label, filled into the s13_64 format string.
            maxView.setText(context.getString(R.string.s13_64, productInfo.getMaxPoint()));

            return view;
        }
    }

    @Override
    public void onClick(View view) {
        // ClickTracker records every click before it is dispatched by view id.
        ClickTracker.trackClick(view);
        int viewId = view.getId();
        if (viewId == R.id.ll_day) {
            AnalyticsTracker.logEvent2(view.getContext(), "white_theme_color");
            applyTheme(false);
        } else if (viewId == R.id.ll_night) {
            AnalyticsTracker.logEvent2(view.getContext(), "dark_theme_color");
            applyTheme(true);
        } else if (viewId == R.id.ll_profit_or_loss) {
            setNetMode(false);
        } else if (viewId == R.id.ll_net) {
            setNetMode(true);
        } else if (viewId == R.id.ll_daily) {
            toggleDaily();
        } else if (viewId == R.id.ll_weekly) {
            toggleWeekly();
        } else if (viewId == R.id.tv_signals_signal_data) {
            AnalyticsTracker.logEvent2(view.getContext(), "click_qa_trade_setting");
            // The disclaimer page gets mode 1 in tradition mode and 2 otherwise.
            Map<String, String> params = new HashMap<>();
            if (TradeHelper.isTraditionMode(this)) {
                params.put("mode", "1");
            } else {
                params.put("mode", "2");
            }
            String linkUrl = UrlUtils2.appendParams(ApiConfig.URL_DISCLAIMER_PAGE, params);
            WebActivity.startWithUrl(view.getContext(), "", linkUrl);
        } else if (viewId == R.id.rbtn_one_create_click) {
            // In every requestOneClickTradeRecord call, the first argument is "1" to enable or "0"
            // to disable, the second is "2" in tradition mode and "0" otherwise, and the third is
            // "1" for open or "2" for close.
            boolean current = TradeHelper.isTraditionMode(view.getContext());
            // The confirm dialog keeps appearing until one-click open is enabled once by either
            // path; after that the per-user flag is true and later taps enable directly.
            if (!AppPrefs.store.get("key_trade_one_create_show_open" + userId, false)) {
                AnalyticsTracker.logEvent2(view.getContext(), "show_open_trade_dialog");
                TradeConfirmDialog dialog = new TradeConfirmDialog(view.getContext(), 0);
                // This branch writes no SpUtils flag itself; each dialog callback and the dismiss
                // listener redraw the buttons from whatever the flag holds.
                dialog.setConfirmListener(new TradeConfirmDialog.ConfirmListener() {
                    @Override
                    public void onDisable(Dialog dialog) {
                        refreshOneTradeStatus();
                        tradeViewModel.requestOneClickTradeRecord("0", current ? "2" : "0", "1");
                        OrderSuccessDialogManager.getInstance().closeOneTapCreateTip();
                        AnalyticsTracker.logEvent2(view.getContext(), "click_disable_open_trade_dialog");
                    }

                    @Override
                    public void onEnable(Dialog dialog) {
                        refreshOneTradeStatus();
                        tradeViewModel.requestOneClickTradeRecord("1", current ? "2" : "0", "1");
                        // key_show_trade_one_tip moves from 0 to 1 for the user, and later enables
                        // leave it as it is.
                        Integer flag = AppPrefs.store.get("key_show_trade_one_tip" + userId, 0);
                        if (flag != null && flag == 0) {
                            AppPrefs.store.put("key_show_trade_one_tip" + userId, 1);
                        }
                        AppPrefs.store.put("key_trade_one_create_show_open" + userId, true);
                        AnalyticsTracker.logEvent2(view.getContext(), "click_enable_open_trade_dialog");
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshOneTradeStatus();
                    }
                });
                dialog.show();
            } else {
                //step 1 update config
                Integer flag = AppPrefs.store.get("key_show_trade_one_tip" + userId, 0);
                if (flag != null && flag == 0) {
                    AppPrefs.store.put("key_show_trade_one_tip" + userId, 1);
                }
                // The local flag is written before refreshOneTradeStatus at the end of this
                // branch, so the buttons redraw as enabled.
                SpUtils.putInt(view.getContext(), "key_trade_one_create_click" + userId, 1);
                DialogUtils.showShortToast(this, getResources().getString(R.string.s13_420));
                //step 2 save config
                tradeViewModel.requestOneClickTradeRecord("1", current ? "2" : "0", "1");
                AppPrefs.store.put("key_trade_one_create_show_open" + userId, true);
            }
            refreshOneTradeStatus();
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_enable_open_trade_set");
        } else if (viewId == R.id.rbtn_one_create_disable) {
            // Disabling also closes the one-tap open tip through OrderSuccessDialogManager.
            OrderSuccessDialogManager.getInstance().closeOneTapCreateTip();
            boolean current = TradeHelper.isTraditionMode(view.getContext());
            //step 1 save config
            SpUtils.putInt(view.getContext(), "key_trade_one_create_click" + userId, 0);
            DialogUtils.showShortToast(this, getResources().getString(R.string.s13_421));
            //step 2 update config
            tradeViewModel.requestOneClickTradeRecord("0", current ? "2" : "0", "1");
            refreshOneTradeStatus();
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_disable_open_trade_set");
        } else if (viewId == R.id.rbtn_one_close_click) {
            boolean current = TradeHelper.isTraditionMode(view.getContext());
            // Uses the same gate as open, with its own per-user flag and dialog type 1; unlike
            // open, it sets no tip flag.
            if (!AppPrefs.store.get("key_trade_one_close_show_open" + userId, false)) {
                AnalyticsTracker.logEvent2(view.getContext(), "show_close_trade_dialog");
                TradeConfirmDialog dialog = new TradeConfirmDialog(view.getContext(), 1);
                dialog.setConfirmListener(new TradeConfirmDialog.ConfirmListener() {
                    @Override
                    public void onDisable(Dialog dialog) {
                        refreshOneTradeStatus();
                        tradeViewModel.requestOneClickTradeRecord("0", current ? "2" : "0", "2");
                        OrderSuccessDialogManager.getInstance().closeOneTapCloseTip();
                        AnalyticsTracker.logEvent2(view.getContext(), "click_disable_close_trade_dialog");
                    }

                    @Override
                    public void onEnable(Dialog dialog) {
                        refreshOneTradeStatus();
                        tradeViewModel.requestOneClickTradeRecord("1", current ? "2" : "0", "2");
                        AnalyticsTracker.logEvent2(view.getContext(), "click_enable_close_trade_dialog");
                        AppPrefs.store.put("key_trade_one_close_show_open" + userId, true);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshOneTradeStatus();
                    }
                });
                dialog.show();
            } else {
                SpUtils.putInt(view.getContext(), "key_trade_one_close_click" + userId, 1);
                DialogUtils.showShortToast(this, getResources().getString(R.string.s13_422));
                tradeViewModel.requestOneClickTradeRecord("1", current ? "2" : "0", "2");
                AppPrefs.store.put("key_trade_one_close_show_open" + userId, true);
            }
            refreshOneTradeStatus();
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_enable_close_trade_set");
        } else if (viewId == R.id.rbtn_one_close_disable) {
            OrderSuccessDialogManager.getInstance().closeOneTapCloseTip();
            //step 1 save config
            SpUtils.putInt(view.getContext(), "key_trade_one_close_click" + userId, 0);
            DialogUtils.showShortToast(this, getResources().getString(R.string.s13_423));
            //step 2 update config
            boolean current = TradeHelper.isTraditionMode(view.getContext());
            tradeViewModel.requestOneClickTradeRecord("0", current ? "2" : "0", "2");
            refreshOneTradeStatus();
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_disable_close_trade_set");
        } else if (viewId == R.id.iv_one_create_img) {
            // Help dialogs are shown through the fragment manager under fixed tags.
            new OneTradeOpenDialog().show(getSupportFragmentManager(), "oneTradeCreateDialog");
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_qa_open_trade");
        } else if (viewId == R.id.iv_one_close_img) {
            new OneClickCloseDialog().show(getSupportFragmentManager(), "oneTradeCloseDialog");
            AnalyticsTracker.logEvent2(TradeSettingAct.this, "click_qa_close_trade");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views first, then observers that touch them, then the stored net
        // mode, then the loads whose replies need both.
        setContentViewWithStatusBarRes(R.layout.act_trade_setting, true);
        setTitleText(getString(R.string.s13_55));
        initView();
        initViewModels();
        // Sets isNet and the icons from TradeSettingVM's stored mode, the value finish compares
        // against.
        setNetMode(isNet = TradeSettingVM.Companion.isNetMode());
        tradeViewModel.loadProductPips();
        tradeViewModel.loadTradeSettingEmailObjs();
        initData();
        // Registers only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failure to unregister is printed and not rethrown, so destruction still completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws from TradeHelper's direction; the buy/sell listener's early return keeps this from
     * sending a request.
     */
    public void updateBuySellSelection() {
        if (null != buySellGroup) {
            if (TradeHelper.isSellDirection()) {
                buySellGroup.check(R.id.rbtn_trade_sell);
            } else {
                buySellGroup.check(R.id.rbtn_trade_buy);
            }
        }
    }

    /**
     * EventBus delivers CloseTradeEvent here on the main thread, and the one-click buttons are
     * redrawn from their stored flags.
     */
    public void onEventMainThread(CloseTradeEvent event) {
        refreshOneTradeStatus();
    }
}
