/*
 * Lets the user pick one stop-profit level and one stop-loss level from two lists, shows the fee
 * in the stop-profit title, and places its scroll area next to an anchor view. init inflates one
 * of two layouts, depending on a styled attribute, and wires the two LevelSelectAdapter lists and
 * a close button. A tap on either list updates that adapter's selection and is passed to the
 * listener set through setOnItemProfitClick or setOnItemLossClick. setView_spilt_anchor must be
 * called before setDataListAndSelectIndex, because the latter reads the anchor view without
 * checking it first and then picks margins from the flags stored with it.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.LanguageUtils2;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.LevelSelectAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;


import java.util.List;

@SuppressLint("StringFormatInvalid")
public class OptionTradeLevelsSelectView extends LinearLayout {
    int selectedIndex = -1;
    LevelSelectAdapter profitAdapter;
    LevelSelectAdapter lossAdapter;
    OnLevelClickListener profitClickListener;
    OnLevelClickListener lossClickListener;
    /**
     * Order amount and fee rate from the last setDataListAndSelectIndex call; fee is a fraction,
     * since it is multiplied by 100 to show a percent.
     */
    double amount;
    double fee;
    private Context context;
    String currencyCode;
    private View closeView;
    RecyclerView profitRecycler;
    RecyclerView lossRecycler;
    TextView stopProfitTitleText;
    TextView stopLossText;
    /**
     * Selected positions as passed in by the caller; taps change the adapters' selection but not
     * these fields.
     */
    int profitSelectIndex;
    int lossSelectIndex;
    /**
     * Read from styled attribute index 0, defaulting to false; it chooses the layout, the adapter
     * mode, the title colours and how margins are set.
     */
    boolean isQuickTrade;
    /**
     * This and currentUserType are set only by setView_spilt_anchor and choose the margin branch
     * in setDataListAndSelectIndex.
     */
    boolean isNewOpenRule;

    View splitAnchorView;
    int currentUserType;


    private NestedScrollView scrollView;
    View rightArrowView;
    double stopProfitPoint;
    double stopLossPoint;

    public OptionTradeLevelsSelectView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            // Only read when XML attributes are given, so the one-argument constructor always
            // builds the non-quick layout.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, res.R.styleable.QuickSpsl);
            isQuickTrade = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }

        this.context = context;
        currencyCode = AppSettings.getInstance().getCurrencySymbol();

        // The layout has to be inflated before the findViewById calls below, which look up views
        // inside it.
        if (isQuickTrade) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_quicktrade_select_levels, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_optiontrade_select_levels, this);
        }

        closeView = findViewById(com.landaria.echatsdk.R.id.iv_close);
        scrollView = findViewById(R.id.scroll_view);
        stopProfitTitleText = findViewById(R.id.tv_stop_profit_title_and_fee);
        profitRecycler = findViewById(R.id.recycler_stop_profit);
        stopLossText = findViewById(R.id.tv_stop_loss_text);
        lossRecycler = findViewById(R.id.recycler_stop_loss);
        rightArrowView = findViewById(R.id.img_selectamount_rightarrow);

        profitRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        lossRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        profitAdapter = new LevelSelectAdapter(getContext(), isQuickTrade);
        profitRecycler.setAdapter(profitAdapter);
        profitAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int index) {
                  // A profit list with at most one level ignores taps, so its single preset
                  // selection stays in place.
                  if(profitAdapter.getItemCount()>1) {
                      double totalFee = DecimalUtils.multiply2(amount, fee);
                      profitAdapter.setSelectIndex(index);
                      // A full refresh lets the previously selected row redraw as unselected.
                      profitAdapter.notifyDataSetChanged();

                      if (profitClickListener != null) {
                          profitClickListener.onLevelClick(object, view, index);
                      }
                  }


            }
        });


        lossAdapter = new LevelSelectAdapter(getContext(), isQuickTrade);
        lossRecycler.setAdapter(lossAdapter);
        lossAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int index) {
                // As with the profit list, a loss list with at most one level ignores taps.
                if(lossAdapter.getItemCount()>1) {

                    lossAdapter.setSelectIndex(index);
                    lossAdapter.notifyDataSetChanged();
                    if (lossClickListener != null) {
                        lossClickListener.onLevelClick(object, view, index);
                    }
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                AnalyticsUtils.logEvent2(context, "close_pop_sltp_quick");
                // Only hides this view; neither click listener is told.
                setVisibility(View.GONE);
            }
        });

    }


    /**
     * Loads both lists and the fee title, then sets the margins. A null profit list returns before
     * any field or view changes; the loss list is passed on unchecked.
     */
    public void setDataListAndSelectIndex(List<PercentPointConfig> profitLevelList,
                                          List<PercentPointConfig> lossLevelList,
                                          int profitIndex,
                                          int lossIndex, double money, double fee, double stopProfitPoint, double stopLossPoint, boolean isSelectAmount) {
        if (profitLevelList == null) {
            return;
        }
        profitSelectIndex = profitIndex;
        lossSelectIndex = lossIndex;
        this.amount = money;
        this.fee = fee;
        this.stopProfitPoint = stopProfitPoint;
        this.stopLossPoint = stopLossPoint;
        // The last argument tells the adapter which list it draws: true for profit and false for
        // loss.
        profitAdapter.setData(profitLevelList, profitIndex, money, stopProfitPoint, fee, true);
        profitAdapter.notifyDataSetChanged();
        lossAdapter.setData(lossLevelList, lossIndex, money, stopLossPoint, fee, false);
        lossAdapter.notifyDataSetChanged();
        // Example: money 100 and fee 0.05 give a total fee of 5, and the rate part shows 5%.
        double totalFee = DecimalUtils.multiply2(money, fee);
        // Built as title + " (" + formatted fee clause + ")", so the title is always the prefix of
        // str.
        String str = context.getString(R.string.s6_20) + " (" + context.getString(R.string.s6_654, CurrencyUtil.INSTANCE.formatSignedAmount(currencyCode, DecimalUtils.formatDecimal(totalFee)), DecimalUtils.formatDecimal(DecimalUtils.multiply2(fee, 100)) + "%") + ")";
        SpannableString styledText = new SpannableString(str);

        int start;
        int end;
        start = 0;
        String feeStr = context.getString(R.string.s6_20);
        // end is the title length, so the first spans cover the title and the second spans cover
        // the bracketed fee part through end2.
        end = feeStr.length();
        int end2 = str.length();
        int color;
        int size;
        // Both modes use a 12dp title and 8dp fee text; only the colours differ, and quick mode
        // uses colours that switch between two values.
        if (isQuickTrade) {
            color = context.getResources().getColor(R.color.color_252C58_or_D7DADF);
            size = 12;
            styledText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            color = context.getResources().getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479);
            size = 8;

            styledText.setSpan(new ForegroundColorSpan(color), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(size, true), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            color = context.getResources().getColor(R.color.color_FFFFFF);
            size = 12;
            styledText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            color = context.getResources().getColor(R.color.color_6D778B);
            size = 8;

            styledText.setSpan(new ForegroundColorSpan(color), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(size, true), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        stopProfitTitleText.setText(styledText);


        int[] location = new int[2];
        splitAnchorView.getLocationOnScreen(location);

        MarginLayoutParams layoutParams = (MarginLayoutParams) scrollView.getLayoutParams();

        MarginLayoutParams rightLayoutParams = (MarginLayoutParams) rightArrowView.getLayoutParams();


        // Quick mode lines up both the scroll area and the arrow with the anchor's top inside its
        // parent.
        if (isQuickTrade) {
            layoutParams.topMargin = splitAnchorView.getTop();
            rightLayoutParams.topMargin = splitAnchorView.getTop();
        } else {
            // Outside quick mode, margins are fixed dp values chosen by the open rule, the user
            // type, whether an amount is selected, and the language.
            if (isNewOpenRule) {

                if (currentUserType == 0) {
                    layoutParams.topMargin = ListUtils.dpToPx(getContext(), 32);
                    layoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 32);

                    rightLayoutParams.topMargin = ListUtils.dpToPx(getContext(), 22);
                    rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 32);
                    // This choice overwrites the arrow bottom margin set just above. zh-TW gets a
                    // larger gap than other languages when an amount is selected.
                    if (splitAnchorView != null && isSelectAmount) {
                        if(LanguageUtils2.getLanguage(getContext()).equals("zh-TW"))
                            rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 15.5f);
                        else
                            rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 6);
                    } else {
                        rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 31.5f);
                    }
                } else {
                    // Any user type other than 0 gets wider scroll margins and a zero top margin
                    // on the arrow.
                    layoutParams.topMargin = ListUtils.dpToPx(getContext(), 53);
                    layoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 100);

                    rightLayoutParams.topMargin = ListUtils.dpToPx(getContext(), 0);
                    if (splitAnchorView != null && isSelectAmount) {
                        if(LanguageUtils2.getLanguage(getContext()).equals("zh-TW"))
                            rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 30.5f);
                        else
                        rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 21);
                    } else {
                        rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 70.5f);
                    }
                }


            } else {
                // The older open rule uses one margin set for every user type.
                layoutParams.topMargin = ListUtils.dpToPx(getContext(), 13);

                layoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 32);

                rightLayoutParams.topMargin = ListUtils.dpToPx(getContext(), 0);
                if (splitAnchorView != null && isSelectAmount) {
                    if(LanguageUtils2.getLanguage(getContext()).equals("zh-TW"))
                        rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 30.5f);
                    else
                    rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 21);
                } else {
                    rightLayoutParams.bottomMargin = ListUtils.dpToPx(getContext(), 46.5f);
                }
            }
        }
        // Each new data set starts the lists from the top.
        scrollView.scrollTo(0, 0);

        // The event is logged on every call that gets past the null check, once per time the panel
        // is filled.
        AnalyticsUtils.logEvent2(context, "show_sltp_quick_pop");
    }

    /**
     * Stores the anchor and the rule flags only; the layout does not change until the next
     * setDataListAndSelectIndex call.
     */
    public void setView_spilt_anchor(View view_spilt_anchor, boolean isNewRule, int currentUserType) {
        splitAnchorView = view_spilt_anchor;

        isNewOpenRule = isNewRule;
        this.currentUserType = currentUserType;


    }

    public OptionTradeLevelsSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OptionTradeLevelsSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnItemLossClick(OnLevelClickListener onItemLossClick) {
        this.lossClickListener = onItemLossClick;
    }

    public void setOnItemProfitClick(OnLevelClickListener onItemProfitClick) {
        this.profitClickListener = onItemProfitClick;
    }


    /**
     * Gets the tapped item, its row view and its position in the list that was tapped.
     */
    public interface OnLevelClickListener {
        public void onLevelClick(Object object, View view, int index);
    }

}
