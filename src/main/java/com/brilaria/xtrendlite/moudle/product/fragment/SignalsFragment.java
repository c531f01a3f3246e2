/*
 * Shows the trade-signal card for one product inside a ProductActivity page, with an empty state,
 * a signal time, a help dialog and a link to more signals. The host drives it: updateCodes or
 * setCodes set the product code, and bindSignals supplies the signal and trade data.
 * onSignalEvent, onOptionalUpdate and refreshSignals forward lever, quote and sync changes to
 * SignalsTradeLayout, but only after bindSignals has stored a signal. Lot changes arrive through
 * EventBus, registered when the view is created and unregistered in onDestroy.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.TradeSignalBinding;
import app.click.DebouncedClickListener;
import app.ui.activity.ActivityHolder;
import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductStatementAct;
import com.brilaria.xtrendlite.moudle.product.dialog.SignalsHelpDialog;
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj;
import com.brilaria.xtrendlite.moudle.product.event.LotsEvent;
import com.brilaria.xtrendlite.moudle.product.event.ModifyLeverEvent;
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView;
import com.brilaria.xtrendlite.moudle.product.view.ScrollableNestedScrollView;
import com.brilaria.xtrendlite.moudle.product.view.SignalsTradeLayout;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

/**
 * 交易机会信号
 *
 * @see TradeSignalBinding
 */
public class SignalsFragment extends ParentScrollFragment
        implements
        View.OnClickListener {
    private AppCompatImageView signalsHelpIcon;
    private TextView emptyText;
    private TextView moreTradeText;
    private LinearLayout moreSignalLayout;
    private SignalsTradeLayout signalsLayout;
    private ScrollableNestedScrollView rootScrollView;
    //信号实体
    private SignalsObj signalsEntity;
    public String targetCode;
    private TradeSignalBinding binding;
    View rootView = null;
    private ProductActivity productActivity;

    private void initView(View view) {
        rootScrollView = view.findViewById(R.id.cnsv_root);
        // Passes whatever parent bindParentScrollView stored before the view was created, linking
        // the inner scroll view to the page scroll.
        rootScrollView.setParentNestedScrollView(parentScrollView);

        moreTradeText = view.findViewById(R.id.tv_more_trade);
        signalsLayout = view.findViewById(R.id.stl_signals_lalyout);
        signalsLayout.setViewPage(8);
        emptyText = view.findViewById(R.id.tv_signalse_empty);
        signalsHelpIcon = view.findViewById(R.id.iv_signals_help);
        moreSignalLayout = view.findViewById(R.id.layout_more_signal);
        // The layout shows and hides this fragment's loading dialog through reset and release, and
        // reaches the activity captured in onAttach; refresh does nothing.
        signalsLayout.attachView(new ActivityHolder() {
            @Override
            public void release() {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void refresh() {
            }

            @Override
            public void reset() {
                showNetLoadingProgressDialog();
            }

            @Override
            public BaseActivity getActivity() {
                return productActivity;
            }
        });
        // The code field is read at click time, so a later updateCodes changes which product the
        // statement screen opens for.
        moreTradeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {

                AnalyticsTracker.logEvent2(view.getContext(), "click_more_oppor_trade_signal");
                ProductStatementAct.Companion.start(view.getContext(),
                        code,
                        false, "Product");
            }
        });
    }


    /**
     * Both codes go into the arguments; onViewCreated applies them only while no code has been
     * set.
     */
    public static SignalsFragment newInstance(String excode, String code) {
        Bundle b = new Bundle();
        b.putString("excode", excode);
        b.putString("code", code);

        SignalsFragment f = new SignalsFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ProductActivity, or this cast throws ClassCastException on attach.
        productActivity = (ProductActivity) activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.iv_signals_help:
                // The help dialog needs a bound signal, while the analytics event below is logged
                // on every tap.
                if (signalsEntity != null) {
                    SignalsHelpDialog.show(getActivity(), getString(R.string.s5_410), signalsEntity);
                }
                AnalyticsTracker.logEvent2(getContext(), "click_qa_trade_signal");
                break;
        }
    }

    private String excode = null;//当前商品的excode;
    private String code = null;//当前商品的code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the signal time text and cleared in onDestroyView, which is why
        // bindSignals checks it for null.
        binding = TradeSignalBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and ignored so onDestroy completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * 接收手数改变事件，转交信号布局处理
     */
    public void onEventMainThread(LotsEvent event) {
        // Events arriving before the view is created are dropped because signalsLayout is still
        // null.
        if (event != null && signalsLayout != null) {
            signalsLayout.onEventLot(event);
        }
    }


    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        // The arguments go through updateCodes, and only while no code is set, so an empty code
        // argument leaves the fields unchanged and a newer code from setCodes outlives a new view.
        if (b != null && code == null) {
            updateCodes(b.getString("excode"), b.getString("code"));
        }
        LogUtil2.error(TAG, "onCreateView====onViewCreated");
        // initView must run before initListener, which uses the help icon found there; the
        // registration check keeps a recreated view from registering twice.
        initView(rootView);
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 修改杠杆事件，转交信号布局处理
     *
     * @param eventObj
     */
    public void onSignalEvent(ModifyLeverEvent eventObj) {
        // Like onOptionalUpdate and refreshSignals, this does nothing until bindSignals has stored
        // a signal and the layout exists.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (signalsEntity != null && signalsLayout != null) {
            signalsLayout.onLotChanged(eventObj);
        }
    }

    public void onOptionalUpdate(Optional optional) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (signalsEntity != null && signalsLayout != null) {
            signalsLayout.updateQuote(optional);
        }
    }

    public void refreshSignals() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (signalsEntity != null && signalsLayout != null) {
            signalsLayout.syncOffLineLever();
        }
    }

    /**
     * Takes the new pair only when codeA is non-empty and differs from the current code, and
     * excode changes only together with code. For example, updateCodes("X", "") keeps the old
     * pair.
     */
    public void updateCodes(String excodeA, String codeA) {
        if (StringUtils2.isNotEmpty(codeA)) {
            if (!codeA.equals(code)){
                excode = excodeA;
                code = codeA;
            }
        }
        if (!isAdded() || isDetached()) {
            return;
        }
    }

    /**
     * 绑定信号
     */
    public void bindSignals(SignalsObj s, TradeDataBundle dt) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (signalsLayout == null) {
            return;
        }

        // A null signal shows the empty state but keeps any earlier signalsEntity, so the help
        // dialog and forwarded updates still use it.
        if (s == null) {
            signalsLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            moreSignalLayout.setVisibility(View.GONE);
            if (binding != null) {
                binding.signalsTimeText.setVisibility(View.GONE);
            }
            return;
        }
        // Stored before the contact-code check, so a signal without a contact code is kept for
        // help and updates even though the empty state is shown.
        signalsEntity = s;
        if (StringUtils2.isNotEmpty(s.getContactCode())) {
            // The event is logged only when the layout turns from hidden to visible, not on every
            // rebind.
            if (signalsLayout.getVisibility() != View.VISIBLE) {
                AnalyticsTracker.logEvent2(getContext(), "show_trade_oppor_variety");
            }
            signalsLayout.bindSignals(s, 8, false);
            if (dt != null) {
                signalsLayout.bindProduct(dt);
            }
            if (binding != null) {
                binding.signalsTimeText.setVisibility(View.VISIBLE);
                // A missing or unparsable time becomes 0 before formatting.
                binding.signalsTimeText.setText(DateUtils.formatTime(getContext(), NumberUtils.parseLongOrDefault(s.getTime(), 0L)));
            }
            emptyText.setVisibility(View.GONE);
            signalsLayout.setVisibility(View.VISIBLE);
            moreSignalLayout.setVisibility(View.VISIBLE);
        } else {
            signalsLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            moreSignalLayout.setVisibility(View.GONE);
            if (binding != null) {
                binding.signalsTimeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs initView first, since signalsHelpIcon is found there.
     */
    public void initListener() {
        signalsHelpIcon.setOnClickListener(this);
    }


    @Override
    public void bindParentScrollView(ParentNestedScrollView parentNestedScrollView) {
        // Must be called before the view is created to take effect, because initView hands this
        // parent to the inner scroll view only once.
        this.parentScrollView = parentNestedScrollView;
    }

    /**
     * Follows the same rules as updateCodes, so an empty or unchanged code is ignored.
     */
    public void setCodes(String excode, String code) {
        updateCodes(excode, code);
    }
}
