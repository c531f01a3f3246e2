/*
 * Panel that lists credits in two tabs, available and unavailable, with multi-selection.
 * setCredits has to run first. It loads the adapter, labels the tabs with counts from CreditInfo,
 * rebuilds selectedCredits from items already flagged selected, and places the arrow beside the
 * layout given to setLl_credit. Tab clicks reload the adapter from the CreditInfo's possible or
 * impossible list. An item tap toggles the item's isSelect flag and its membership in
 * selectedCredits, then notifies the ItemClickListener and refreshes the list.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.common.lib.tint.TintLinearLayout;
import com.google.gson.Gson;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.UseCreditAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.CreditInfo;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.Voucher;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择券列表界面
 */
public class OptionTradeCreditSelectView extends LinearLayout {

    UseCreditAdapter adapter;
    UnderLineTextView availableTab;
    UnderLineTextView unavailableTab;
    LinearLayout emptyView;
    RecyclerView creditList;
    /**
     * Holds the last list passed to setCredits, which getCredits returns.
     */
    List<Voucher> credits;
    CreditInfo voucher;
    /**
     * Live list of chosen items. setCredits rebuilds it, setSelectList replaces it, and item taps
     * add or remove entries, so a caller holding it from getSelectedCredits sees each change.
     */
    List<Voucher> selectedCredits;
    ImageView rightArrow;
    TintLinearLayout creditLayout;
    ItemClickListener onItemClickListener;
    private String TAG="OptionTradeCreditSelectView";

    public OptionTradeCreditSelectView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_optiontrade_selectcredit, this);
        availableTab = (UnderLineTextView) findViewById(R.id.tv_available);
        unavailableTab = (UnderLineTextView) findViewById(R.id.tv_unavailable);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        rightArrow = (ImageView) findViewById(R.id.img_selectcredit_rightarrow);
        availableTab.setSelected(true);

        creditList = (RecyclerView) findViewById(R.id.rv_credit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        creditList.setLayoutManager(linearLayoutManager);
        adapter = new UseCreditAdapter(getContext());
        creditList.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        adapter.setOnCreditSelectListener(new UseCreditAdapter.OnCreditSelectListener() {
            @Override
            public void onCreditSelected(Voucher obj, int position) {
                LogUtil2.error(TAG,"选中的券="+new Gson().toJson(obj));
                // Without a listener, a tap changes nothing, not even the selection.
                if (onItemClickListener != null) {
                    //满足只有一个，已经选中这一个，仍点击的场景
                    boolean isCase1 = ListUtils.isNotEmpty(selectedCredits) && selectedCredits.size() == 1 && selectedCredits.contains(obj);
                    // Tapping the only selected item skips the toggle, so that last selection
                    // cannot be cleared by tapping it. The listener is still called.
                    if (!isCase1) {
                        //多个券，点击已选中的函数
                        if(obj.isSelect()){
                            selectedCredits.remove(obj);
                            voucher.getPossibleList().get(position).setSelect(false);
                        }else{
                            selectedCredits.add(obj);
                            voucher.getPossibleList().get(position).setSelect(true);
                        }
                    }
                    // The listener runs after the toggle, so it reads the updated selectedCredits.
                    // The adapter is refreshed afterwards to redraw the flags.
                    onItemClickListener.onItemClick(obj, creditList, position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        availableTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsTracker.logEvent2(getContext(),"quick_credit_choose_layer_able_click");
                availableTab.setSelected(true);
                unavailableTab.setSelected(false);
                // Before setCredits has run, voucher is null, so a tab click only switches the tab
                // highlight.
                if (voucher != null && adapter != null) {
                    // The flag passed with the list is true here and false when the impossible
                    // list is loaded.
                    adapter.setItems(voucher.getPossibleList(), true);
                }
            }
        });

        unavailableTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsTracker.logEvent2(getContext(),"quick_credit_choose_layer_unable_click");
                availableTab.setSelected(false);
                unavailableTab.setSelected(true);
                if (voucher != null && adapter != null) {
                    adapter.setItems(voucher.getImpossibleList(), false);
                }
            }
        });
    }

    public void setCredits(List<Voucher> credits, CreditInfo voucher) {
        this.credits = credits;
        this.voucher = voucher;
        // The first view is filled from the credits argument, not from voucher's possible list.
        // The available tab is already selected by initViews.
        adapter.setItems(credits, true);
        availableTab.setText(getResources().getString(R.string.s6_349, voucher.getPossibleNo()));
        unavailableTab.setText(getResources().getString(R.string.s6_350, voucher.getImpossibleNo()));

        // The list is rebuilt from the items' isSelect flags, so any list set earlier through
        // setSelectList is dropped.
        selectedCredits = new ArrayList<>();
        for (Voucher obj : credits) {
            if (obj.isSelect()) {
                selectedCredits.add(obj);
            }
        }

        // The arrow is moved only if setLl_credit was called before this. Otherwise its margin is
        // left as it was.
        if (creditLayout != null) {
            int[] position = new int[2];
            creditLayout.getLocationOnScreen(position);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightArrow.getLayoutParams();
            // topMargin is creditLayout's screen y, minus 48dp, plus half its height, minus 4dp
            // and 8dp. For example, at density 2 with y 600px and height 100px, this gives 600 -
            // 96 + 50 - 8 - 16 = 530px, written into the arrow's existing layout params.
            layoutParams.topMargin = position[1] - ListUtils.dip2px(getContext(), 48) + creditLayout.getHeight() / 2 - ListUtils.dip2px(getContext(), 4) - ListUtils.dip2px(getContext(), 8);
        }
    }

    public List<Voucher> getCredits() {
        return credits;
    }

    public List<Voucher> getSelectedCredits() {
        return selectedCredits;
    }

    public OptionTradeCreditSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OptionTradeCreditSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public interface ItemClickListener {
        void onItemClick(Object obj, View view, int position);
    }

    public void setLl_credit(TintLinearLayout ll_credit) {
        this.creditLayout = ll_credit;
    }

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    /**
     * Replaces the list reference without touching the items' isSelect flags, so the two can
     * differ until the next tap or setCredits.
     */
    public void setSelectList(List<Voucher> selectList) {
        this.selectedCredits = selectList;
    }
}
