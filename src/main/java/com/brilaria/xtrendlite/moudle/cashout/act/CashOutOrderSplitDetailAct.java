/*
 * Shows how one withdrawal is split across several cards, using a CashoutFeeResult passed through
 * launch. The screen displays the amount, the fee, a struck-through original fee when discounted,
 * a fee-reduction note, and a collapsible list of split items. In onCreate, initView must run
 * before initData, because initView is where splitObj is read from the Intent. Tapping either
 * submit button finishes with RESULT_OK. The caller started the screen with startActivityForResult
 * and learns from that result that the user confirmed.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.adapter.OrderSplitDetailAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.util.CashoutTracker;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import app.binding.CashOutOrderSplitDetailBinding;

import java.util.ArrayList;

public class CashOutOrderSplitDetailAct extends BaseActivity  implements View.OnClickListener {
    /**
     * Written by launch and read in initView.
     */
    private static final String SPLIT_OBJ_EXTRA = "splitCashoutDialogObj";
    /**
     * Read in both initView and initData; defaults to false when absent.
     */
    public static final String IS_CHARGE_EXTRA = "isChargeFlag";

    private CashOutOrderSplitDetailBinding binding;
    private CashoutFeeResult splitObj;
    OrderSplitDetailAdapter adapter;
    /**
     * Stays false unless the Intent carries the charge extra as true.
     */
    boolean  isCharge = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CashOutOrderSplitDetailBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot());
        setTitleText(getString(R.string.s11_366));
        initView();
        setClickListeners();
        initData();
        // A tracker event is sent each time the screen is created.
        CashoutTracker.showMoreCardWithdrawal(this);
    }

    private void setBoldTypefaces() {
        binding.inclContent.chargeAmount.setTypeface(Typeface.DEFAULT_BOLD);
        binding.inclContent.amount.setTypeface(Typeface.DEFAULT_BOLD);
        binding.inclContent.leftBracket.setTypeface(Typeface.DEFAULT_BOLD);
        binding.inclContent.originalPrice.setTypeface(Typeface.DEFAULT_BOLD);
        binding.inclContent.rightBracket.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void setClickListeners() {
        binding.btSubmitDown.setOnClickListener(this);
        binding.btSubmitUp.setOnClickListener(this);
        binding.llSplitDetailItem.setOnClickListener(this);
    }

    /**
     * Started for a result so the caller gets RESULT_OK when the user confirms. reqCode belongs to
     * the caller.
     */
    public static void launch(Activity activity, CashoutFeeResult splitCashoutDialogObj,boolean isChargeFlag, int reqCode) {
        Intent intent = new Intent(activity, CashOutOrderSplitDetailAct.class);
        intent.putExtra(SPLIT_OBJ_EXTRA, splitCashoutDialogObj);
        intent.putExtra(IS_CHARGE_EXTRA, isChargeFlag);
        activity.startActivityForResult(intent, reqCode);
    }

    private void initData() {
        if(getIntent() != null && getIntent().hasExtra(IS_CHARGE_EXTRA)){
            isCharge = getIntent().getBooleanExtra(IS_CHARGE_EXTRA,false);
        }
        if(splitObj != null) {
            String s = StringUtils2.nullToEmpty(splitObj.getAmount());
            // An amount that already contains $, the full-width pound sign or € is shown as is.
            // Otherwise CurrencyUtil adds the secondary symbol, so "$12.00" stays unchanged while
            // "12.00" is formatted.
            if(s.contains("$") || s.contains("￡") || s.contains("€")) {
                binding.inclContent.amount.setText(StringUtils2.nullToEmpty(splitObj.getAmount()));
            } else {
                binding.inclContent.amount.setText(CurrencyUtil.INSTANCE.formatAmountWithSecondarySymbol(this, StringUtils2.nullToEmpty(splitObj.getAmount())));
            }
            binding.inclContent.chargeAmount.setText(StringUtils2.nullToEmpty(splitObj.getFee()));
            // The brackets and original price appear only when the charge flag is true, the result
            // is discounted and the original fee is non-empty. Every other combination hides all
            // three.
            if(isCharge) {
                binding.inclContent.leftBracket.setVisibility(View.VISIBLE);
                binding.inclContent.rightBracket.setVisibility(View.VISIBLE);
                binding.inclContent.originalPrice.setVisibility(View.VISIBLE);

                if(splitObj.isDiscount() && StringUtils2.isNotEmpty(splitObj.getOriginalFee()))
                {
                    binding.inclContent.originalPrice.setText(StringUtils2.nullToEmpty(splitObj.getOriginalFee()));
                    // OR-ing in the strike-through flag keeps the paint's existing flags.
                    binding.inclContent.originalPrice.getPaint().setFlags(binding.inclContent.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else {
                    binding.inclContent.leftBracket.setVisibility(View.GONE);
                    binding.inclContent.rightBracket.setVisibility(View.GONE);
                    binding.inclContent.originalPrice.setVisibility(View.GONE);
                }
            }
            else {
                binding.inclContent.leftBracket.setVisibility(View.GONE);
                binding.inclContent.rightBracket.setVisibility(View.GONE);
                binding.inclContent.originalPrice.setVisibility(View.GONE);
            }
            // The fee-state row is visible only when a reduction description is present.
            if(StringUtils2.isNotEmpty(splitObj.getFeeReduceDesc())) {
                binding.inclContent.feeState.tvFeeDesc.setText(splitObj.getFeeReduceDesc());
                binding.inclContent.feeState.rltFeeState.setVisibility(View.VISIBLE);
            } else {
                binding.inclContent.feeState.rltFeeState.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // The check fails when the extra is missing or of another type. splitObj then stays null,
        // no adapter is created, initData fills nothing and onClick skips its adapter checks.
        if (getIntent() != null && getIntent().getSerializableExtra(SPLIT_OBJ_EXTRA) instanceof CashoutFeeResult) {
            splitObj = (CashoutFeeResult) getIntent().getSerializableExtra(SPLIT_OBJ_EXTRA);

            // Vertical scrolling is turned off in the list itself, leaving scrolling to the layout
            // around it.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A null or empty split list gives the adapter a new empty list.
            adapter = new OrderSplitDetailAdapter(ListUtils.isNotEmpty(splitObj.getSplitList()) ? splitObj.getSplitList() : new ArrayList<>());
            binding.recyclerView.setAdapter(adapter.setChargeFlag(getIntent().getBooleanExtra(IS_CHARGE_EXTRA, false)));
        }

        // Bold faces are applied even when no split object was passed.
        setBoldTypefaces();
    }

    @Override
    public void onClick(final View v) {
        // The current visibility of the list decides whether this tap collapses or expands it.
        if (v.getId() == R.id.ll_split_detail_item) {

            if (binding.recyclerView.getVisibility() == View.VISIBLE) {
                binding.tvSplitDetail.setText(getString(R.string.s11_361));
                binding.ivSplitDetail.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_order_allow_down_32));
                binding.recyclerView.setVisibility(View.GONE);

                // With three or more split items, collapsing shows the lower submit button and
                // hides the upper bar, and expanding swaps them. With two items the buttons keep
                // whatever visibility they already have.
                if (adapter != null && adapter.getDataList().size() >= 3) {
                    binding.btSubmitDown.setVisibility(View.VISIBLE);
                    binding.rltSubmitUp.setVisibility(View.GONE);
                }
                CashoutTracker.clickCloseDetailsMoreCard(this);
            } else {
                binding.tvSplitDetail.setText(getString(R.string.s11_362));
                binding.ivSplitDetail.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_order_allow_up_32));
                binding.recyclerView.setVisibility(View.VISIBLE);

                if (adapter != null && adapter.getDataList().size() >= 3) {
                    binding.btSubmitDown.setVisibility(View.GONE);
                    binding.rltSubmitUp.setVisibility(View.VISIBLE);
                }
                CashoutTracker.clickOpenDetailsMoreCard(this);
            }
        } else if (v.getId() == R.id.bt_submit_down || v.getId() == R.id.bt_submit_up) {
            // The application instance is passed as the tracker's context.
            CashoutTracker.clickWithdrawalDetailsMoreCard(MyApplication.instance);
            // Both submit buttons give the same result with no data Intent, and the screen
            // finishes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
