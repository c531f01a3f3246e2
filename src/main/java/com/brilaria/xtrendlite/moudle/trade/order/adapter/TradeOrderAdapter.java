/*
 * Binds a list of TradeOrder entries to a RecyclerView in one of two layouts: stand-alone cards,
 * or a merged table whose first row is a column header and whose rows each carry a horizontally
 * scrolling value strip. The host sets the style, the viewer mode and the page event through
 * setters before binding. onCreateViewHolder picks the layout from the style and captures the
 * context that every bind method later uses. Binding decides icon visibility, profit and loss text
 * and colors, row heights and expanded detail state, which is kept per order id in mExpandedStates
 * so it survives recycling. Taps are logged where noted and forwarded to the host through
 * ItemClickListener; trading-time help opens a dialog and deferred help starts TradeDeferredAct.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.holdorder.entity.OpenTimeArrayObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTimeManager;
import com.brilaria.xtrendlite.moudle.trade.act.TradeDeferredAct;
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderTitleValueShowUtils;
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import app.order.OrderClickState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "s0";
    /**
     * Viewer modes for setShowCowOrMe. The default 0, and any other value, leaves stop-loss,
     * take-profit and swap taps active; the code also tests the literal 3 next to SHOW_COW to hide
     * close buttons.
     */
    public static final int SHOW_COW = 1;
    public static final int SHOW_ME = 2;

    private Context mContext;
    private List<TradeOrder> mDataList;
    /**
     * May be null; every forwarding method checks for null, so taps are then dropped, though the
     * handlers that log still log.
     */
    private ItemClickListener mItemClickListener;//适配器内部点击事件监听
    /**
     * Keyed by order id rather than by row position, so a row's expanded state follows its order
     * through recycling; toggles write "" instead of removing, so an entry stays for each order
     * ever toggled.
     */
    private Map<Long, String> mExpandedStates = new HashMap<>();//用来记录是否展开,1：展开 空：收起
    private int mShowCowOrMe;//是否展示牛主和散户是指现在以什么身份展示
    // 页面事件（0=无，1=留仓，2=停止跟单）
    public static final int PAGE_EVENT_NONE = 0;
    public static final int PAGE_EVENT_KEEP_HOLD = 1;
    public static final int PAGE_EVENT_STOP_COPY = 2;
    public static final int PAGE_EVENT_OTHER = 3;
    /**
     * Read only by showTradeTimeDialog to choose the analytics event, and exposed through
     * getPageEvent.
     */
    private int mPageEvent = PAGE_EVENT_NONE;
    public static final String STATE_ON = "1";
    private int mOrderStyle = 0;//订单样式：0：默认卡片样式  1：聚合样式
    public static final int STYLE_CARD = 0;
    public static final int STYLE_MERGE = 1;
    private String mSourcePage;
    /**
     * Nothing in this class changes it, so merge style always reserves adapter position 0 for the
     * header row.
     */
    private boolean mHasHeader = true;
    /**
     * Shared nested-scroll host handed to each MergeViewHolder; may be null, in which case rows
     * are not linked to it.
     */
    private RecycleViewNestHSv mRvNestHsv;

    public static final int DISPLAY_HIDDEN = 0;
    public static final int DISPLAY_SHOWN = 1;

    /**
     * The list is kept by reference, not copied, so changes the caller makes appear on the next
     * bind; call setListData or notifyChanged to refresh.
     */
    public TradeOrderAdapter(List<TradeOrder> dataList, RecycleViewNestHSv rvNHSV, String sourcePage) {
        this.mDataList = dataList;
        this.mRvNestHsv = rvNHSV;
        this.mSourcePage = sourcePage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored here and used by every bind method, so binding relies on at least
        // one holder having been created first.
        mContext = parent.getContext();
        // The layout is chosen from mOrderStyle alone and viewType is ignored; the merge header
        // row uses the same layout as data rows and is reshaped in bindItem.
        if (mOrderStyle == STYLE_CARD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_order_card, parent, false);
            return new CardViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_merge_item_content, parent, false);
        return new MergeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds with the holder's binding adapter position instead of the position argument.
        bindItem(holder, holder.getBindingAdapterPosition());
    }

    /**
     * For merge style, position is an adapter position that includes the header row, so data rows
     * read mDataList at position - 1 while mHasHeader is set. Card holders go to setListItem,
     * which indexes the list directly because card style has no header.
     */
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MergeViewHolder) {
            MergeViewHolder mergeHolder = (MergeViewHolder) holder;
            ViewGroup.LayoutParams params = mergeHolder.orderTopLayout.getLayoutParams();
            ViewGroup.LayoutParams rParams = mergeHolder.rightScrollLayout.getLayoutParams();
            // These defaults are the header-row sizes (40dp height, 10dp top margin); data rows
            // replace them further down.
            int headHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_40dp);//聚合列表，表头高度
            int headTopMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10dp);//聚合列表，表头topMargin
            // View type 0 is the column header: it gets titles with no order, hides every
            // per-order control and returns early, so none of the order click listeners below are
            // attached to it.
            if (getItemViewType(position) == 0) {
                OrderTitleValueShowUtils.INSTANCE.setHoldHeadTitle(mergeHolder.rightScrollLayout, mSourcePage, true, null, 0, null,false);
                mergeHolder.otherFunctionLayout.setVisibility(View.GONE);
                mergeHolder.holdOptFrame.setVisibility(View.VISIBLE);
                mergeHolder.iconLayout.setVisibility(View.INVISIBLE);
                mergeHolder.holdCloseLayout.setVisibility(View.GONE);
                mergeHolder.mergeCloseIcon.setVisibility(View.GONE);
                // The next-item arrow shows only while the value strip is at its start; the scroll
                // listener below keeps that in sync as the strip moves.
                if (mergeHolder.scrollView.isAtStart(0)){
                    mergeHolder.nextItemIcon.setVisibility(View.VISIBLE);
                }else {
                    mergeHolder.nextItemIcon.setVisibility(View.GONE);
                }
                mergeHolder.mergeCowNameText.setVisibility(View.GONE);
                params.height = headHeight;
                if (rParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) rParams).topMargin = headTopMargin;
                }
                // Tapping the arrow hands the strip a 40dp pixel offset through
                // adjustScrollMargin.
                mergeHolder.nextItemIcon.setOnClickListener(view -> {
                    adjustScrollMargin(mergeHolder, view);
                });
                mergeHolder.scrollView.setScrollListener(new RVNestHorizontalScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged() {
                        if (mergeHolder.scrollView.isAtStart(0)){
                            mergeHolder.nextItemIcon.setVisibility(View.VISIBLE);
                        }else {
                            mergeHolder.nextItemIcon.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onDirectionChanged(boolean isScrollLeft) {

                    }

                    @Override
                    public void onScrollIdle() {

                    }
                });
                // The params were changed in place above and are set back here so the views lay
                // out again with the new height and margin.
                mergeHolder.rightScrollLayout.setLayoutParams(rParams);
                mergeHolder.orderTopLayout.setLayoutParams(params);
                return;
            }
            TradeOrder item;
            // With the header present, adapter position 1 maps to list index 0; for example with 3
            // orders, positions 1 to 3 read indices 0 to 2.
            if (mHasHeader) {
                item = mDataList.get(position - 1);
            } else {
                item = mDataList.get(position);
            }
            // Close-related views are touched only while the time manager is inactive; when
            // isActive() returns true, mergeCloseIcon and holdCloseLayout keep the visibility they
            // already had.
            if (!HoldOrderTimeManager.getInstance().isActive()) {
                // Inside the product's close window the trading-time icon takes the close button's
                // place; outside it the close button shows except in SHOW_COW mode and mode 3.
                if (HoldOrderTimeManager.getInstance().isInCloseWindow(item.getCode())) {//隐藏平仓按钮
                    mergeHolder.mergeCloseIcon.setVisibility(View.VISIBLE);
                    mergeHolder.holdCloseLayout.setVisibility(View.GONE);
                } else {
                    mergeHolder.mergeCloseIcon.setVisibility(View.GONE);
                    if (mShowCowOrMe == SHOW_COW || mShowCowOrMe == 3) {
                        mergeHolder.holdCloseLayout.setVisibility(View.GONE);
                    } else {
                        mergeHolder.holdCloseLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // In SHOW_COW mode both tag icons are hidden. Otherwise coupon orders (isJuan "1")
            // show only the currency icon, and other orders may show the copy horn plus a copy or
            // entrust badge.
            if(mShowCowOrMe == SHOW_COW){
                mergeHolder.mergeQuanIcon.setVisibility(View.GONE);
                mergeHolder.mergeEntrustIcon.setVisibility(View.GONE);
            }else {
                if ("1".equals(item.getIsJuan())) {
                    mergeHolder.mergeQuanIcon.setVisibility(View.VISIBLE);
                    mergeHolder.mergeEntrustIcon.setVisibility(View.GONE);
                    mergeHolder.mergeQuanIcon.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
                } else {
                    if (item.isShowHorn() || item.getIsSelf() == TradeOrder.IS_SELF_CANABLE) {//显示跟单喇叭/喇叭禁用
                        mergeHolder.mergeQuanIcon.setVisibility(View.VISIBLE);
                        mergeHolder.mergeQuanIcon.setImageResource(R.drawable.entrust_ic_pub_copy);
                    } else {
                        mergeHolder.mergeQuanIcon.setVisibility(View.GONE);
                    }
                    if (item.getCopyId() > 0) {//跟单
                        mergeHolder.mergeEntrustIcon.setVisibility(View.VISIBLE);
                        // The copy badge turns gray when the order has a setting id and
                        // isCloseRel() is true, or when isOverdueStatus() is true on its own.
                        if ((!TextUtils.isEmpty(item.getSettingId()) && item.isCloseRel()) || item.isOverdueStatus()) {
                            mergeHolder.mergeEntrustIcon.setImageResource(R.drawable.entrust_ic_copy_gray);
                        } else {
                            mergeHolder.mergeEntrustIcon.setImageResource(R.drawable.entrust_ic_copy);
                        }
                    } else if (item.getIsEntrust() == 1) {//委托
                        mergeHolder.mergeEntrustIcon.setVisibility(View.VISIBLE);
                        mergeHolder.mergeEntrustIcon.setImageResource(R.drawable.ic_entrust);
                    } else {
                        mergeHolder.mergeEntrustIcon.setVisibility(View.GONE);
                    }
                }
            }
            // The number of visible tags feeds the row height below, so the tag visibility above
            // must be settled first.
            int currTagVisibleCount = (mergeHolder.mergeQuanIcon.getVisibility() == View.VISIBLE ? 1 : 0) + (mergeHolder.mergeEntrustIcon.getVisibility() == View.VISIBLE ? 1 : 0);//当前显示的标签数量
            // For example: no owner name and one tag gives 48dp height and a 15dp margin; no name
            // but two tags gives 56dp and 15dp; a name present gives 56dp and 9dp, leaving room
            // for the name line.
            if (TextUtils.isEmpty(item.getCowUserName()) && currTagVisibleCount < 2) {
                headHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_48dp);//聚合列表，列表项高度
                headTopMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15dp);//聚合列表，列表项topMargin
            } else {
                headHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_56dp);//聚合列表，列表项高度
                headTopMargin = !TextUtils.isEmpty(item.getCowUserName()) ? mContext.getResources().getDimensionPixelOffset(R.dimen.margin_9dp) : mContext.getResources().getDimensionPixelOffset(R.dimen.margin_15dp);//有牛主名称时topMargin为9dp，否则为15dp
            }
            params.height = headHeight;
            if (rParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rParams).topMargin = headTopMargin;
            }
            mergeHolder.rightScrollLayout.setLayoutParams(rParams);
            mergeHolder.orderTopLayout.setLayoutParams(params);
            // Value cells respond to taps unless the mode is SHOW_COW or SHOW_ME; the default mode
            // 0 and mode 3 keep them clickable.
            boolean isClickUI =  !(mShowCowOrMe == SHOW_COW || mShowCowOrMe == SHOW_ME);

            // The callback maps the cell type string to the matching listener method and passes
            // the adapter position unchanged; type strings other than the three tested are
            // ignored.
            OrderTitleValueShowUtils.INSTANCE.setHoldHeadTitle(mergeHolder.rightScrollLayout, mSourcePage,true, item, position, (order, type, rightStyle) -> {
                if (mItemClickListener != null && order != null){
                    if("stopProfit".equals(type)){
                        mItemClickListener.onTakeProfit(order, position);
                    }else if("stopLoss".equals(type)){
                        mItemClickListener.onStopLoss(order, position);
                    }else if("isDeferred".equals(type)){
                        mItemClickListener.onSwap(order, position);
                    }
                }
                return null;
            },isClickUI);

            // Expansion is restored from mExpandedStates on each bind, so a recycled holder shows
            // its current order's state and not the previous one's; SHOW_ME rows never expand.
            String showOrHide = mExpandedStates.get(item.getOrderId());
            if (mShowCowOrMe == SHOW_ME) {
                mergeHolder.otherFunctionLayout.setVisibility(View.GONE);
            } else {
                if (STATE_ON.equals(showOrHide)) {//是否展开
                    mergeHolder.otherFunctionLayout.setVisibility(View.VISIBLE);
                } else {
                    mergeHolder.otherFunctionLayout.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(item.getCowUserName())) {//是否展示牛主名称
                mergeHolder.mergeCowNameText.setVisibility(View.VISIBLE);
                mergeHolder.mergeCowNameText.setText(mContext.getResources().getString(R.string.s30_223) + ":" + item.getCowUserName());
            } else {
                mergeHolder.mergeCowNameText.setVisibility(View.GONE);
            }
            // Taps on the value strip toggle details in every mode except SHOW_ME, while taps on
            // the top area also refuse SHOW_COW; see the two toggle methods.
            mergeHolder.rightScrollLayout.setOnClickListener(view -> {//展开/折叠交易详情
                toggleMergeDetail(item, mergeHolder, view);
            });
            mergeHolder.orderTopLayout.setOnClickListener(view -> {//展开/折叠交易详情
                toggleMergeDetailByStyle(item, mergeHolder, view);
            });
            mergeHolder.holdCloseLayout.setOnClickListener(view -> {//平仓
                onMergeCloseClick(item, position, view);
            });
            mergeHolder.mergeCloseIcon.setOnClickListener(view -> {//交易时间提示
                onDeferredHelpClick(item, view);
            });
            mergeHolder.detailText.setOnClickListener(view -> {//详情
                onMergeDetailClick(item, position, view);
            });
            mergeHolder.buyText.setOnClickListener(view -> {//买入
                onMergeActionOne(item, view);
            });
            mergeHolder.sellText.setOnClickListener(view -> {//卖出
                onMergeActionTwo(item, view);
            });
            mergeHolder.marketText.setOnClickListener(view -> {//市场
                onMergeActionThree(item, view);
            });
        } else if (holder instanceof CardViewHolder) {
            setListItem((CardViewHolder) holder, position);
        }
    }
    /**
     * Binds a card row. Position is used directly as the list index, which matches because card
     * style adds no header row in getItemCount.
     */
    void setListItem(CardViewHolder holder, int position) {
        CardViewHolder cardHolder = holder;
        TradeOrder item = mDataList.get(position);
        // As in merge rows, the close icon and the product text color keep their previous state
        // while the time manager reports active.
        if (!HoldOrderTimeManager.getInstance().isActive()) {
            boolean isNeedHide = HoldOrderTimeManager.getInstance().isInCloseWindow(item.getCode());
            if (isNeedHide) {//显示休市图标
                cardHolder.closeIcon.setVisibility(View.VISIBLE);
                cardHolder.productCodeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9096bb_or_686d7c));
            } else {
                cardHolder.closeIcon.setVisibility(View.GONE);
                cardHolder.productCodeText.setTextColor(ContextCompat.getColor(mContext, R.color.color_2C384A_or_F2F4F7));
            }
        }
        int borderLeft = 0;
        if (!TextUtils.isEmpty(item.getCowUserName())) {//是否展示牛主名称
            borderLeft = mContext.getResources().getDimensionPixelSize(R.dimen.margin_8dp);
            cardHolder.cowNameText.setVisibility(View.VISIBLE);
            cardHolder.cowNameText.setText(mContext.getResources().getString(R.string.s30_223) + ":" + item.getCowUserName());
        } else {
            cardHolder.cowNameText.setVisibility(View.GONE);
        }
        // Without an owner name the head is vertically centered with a zero top margin; with one,
        // centering is removed and the 8dp value becomes the top margin so the name line fits.
        // removeRule is needed because recycled params may still carry the rule from an earlier
        // bind.
        ViewGroup.LayoutParams params = cardHolder.orderHead.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
            if (borderLeft == 0) {
                relParams.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                relParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            }
            relParams.topMargin = borderLeft;
            cardHolder.orderHead.setLayoutParams(relParams);
        }
        // The order id goes into the tag because the help icon's listener is set once in the
        // holder constructor and reads the id from the view at click time.
        cardHolder.deferredHelpIcon.setTag(item.getOrderId());
        cardHolder.productCodeText.setText(item.getProductName());
        // The credit tips are hidden on every bind and reappear only through the first coupon icon
        // tap for that order number.
        cardHolder.creditTipsLayout.setVisibility(View.GONE);
        if ("1".equals(item.getIsJuan())) {
            cardHolder.orderDetailHead.setBackground(DrawableUtils.tintDrawableResWithColorRes(mContext, R.drawable.white_round_3dp_top, R.color.color_FFFBF1_or_29363F));
        } else {
            cardHolder.orderDetailHead.setBackground(DrawableUtils.tintDrawableResWithColorRes(mContext, R.drawable.white_round_3dp_top, R.color.color_F7F7F8_or_1E2229));
        }
        boolean isClickUI = false;//当前展示是否可响应点击事件flag
        if (mShowCowOrMe == SHOW_COW || mShowCowOrMe == SHOW_ME) {//展示模式：牛主、散户的持仓订单页面不需要展示止盈、止损、延期按钮
            cardHolder.stopLossIcon.setVisibility(View.GONE);
            cardHolder.stopProfitIcon.setVisibility(View.GONE);
            cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            isClickUI = false;
        } else {//展示点击事件
            cardHolder.stopLossIcon.setVisibility(View.VISIBLE);
            cardHolder.stopProfitIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getCowUserName())) {//标的展示有牛主名称时，牛主持仓删除item铅笔图片icon
                cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                cardHolder.deferredText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_trading_edit), null);
            }
            isClickUI = true;
        }
        if(mShowCowOrMe == SHOW_COW){
            cardHolder.quanIcon.setVisibility(View.GONE);
            cardHolder.entrustIcon.setVisibility(View.GONE);
        }else {
            if ("1".equals(item.getIsJuan())) {
                cardHolder.quanIcon.setVisibility(View.VISIBLE);
                cardHolder.entrustIcon.setVisibility(View.GONE);
                cardHolder.quanIcon.setImageResource(CurrencyUtil.INSTANCE.getCurrencyIconRes());
            } else {
                if (item.isShowHorn() || item.getIsSelf() == TradeOrder.IS_SELF_CANABLE) {//显示跟单喇叭/喇叭禁用
                    cardHolder.quanIcon.setVisibility(View.VISIBLE);
                    cardHolder.quanIcon.setImageResource(R.drawable.entrust_ic_pub_copy);
                } else {
                    cardHolder.quanIcon.setVisibility(View.GONE);
                }
                if (item.getCopyId() > 0) {//跟单
                    cardHolder.entrustIcon.setVisibility(View.VISIBLE);
                    if ((!TextUtils.isEmpty(item.getSettingId()) && item.isCloseRel()) || item.isOverdueStatus()) {
                        cardHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy_gray);
                    } else {
                        cardHolder.entrustIcon.setImageResource(R.drawable.entrust_ic_copy);
                    }
                } else if (item.getIsEntrust() == 1) {//委托
                    cardHolder.entrustIcon.setVisibility(View.VISIBLE);
                    cardHolder.entrustIcon.setImageResource(R.drawable.ic_entrust);
                } else {
                    cardHolder.entrustIcon.setVisibility(View.GONE);
                }
            }
        }
        // Only coupon orders react. The first tap for an order number records it in the config
        // holder's click list and reveals the credit tips; later taps for that number, or a null
        // config holder, change nothing.
        cardHolder.quanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                if ("1".equals(item.getIsJuan())) {
                    OrderClickState configHolder = AppSettings.getInstance().getConfigHolder();
                    if (configHolder != null && !configHolder.getClickOrderIds().contains(item.getOrderNum())) {
                        configHolder.getClickOrderIds().add(item.getOrderNum());
                        cardHolder.creditTipsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Order type "2" takes the first label with the up color and, further down, the sell price
        // for the close button; any other type takes the second label, the down color and the buy
        // price.
        if ("2".equals(item.getType())) {
            cardHolder.typeBuyText.setTextColor(ContextCompat.getColor(mContext, R.color.trade_up));
            cardHolder.typeBuyText.setText(mContext.getString(R.string.s8_82));
        } else {
            cardHolder.typeBuyText.setTextColor(ContextCompat.getColor(mContext, R.color.trade_down));
            cardHolder.typeBuyText.setText(mContext.getString(R.string.s8_83));
        }
        if (TextUtils.isEmpty(item.getLever())) {//杠杆为空时，额外展示重量和单位
            // valueOrDefault supplies "" in place of a missing unit, so the weight is then shown
            // bare.
            cardHolder.lotText.setText(item.getOrderNumber() + mContext.getString(R.string.s6_545) + " " + item.getWeight() + NumberUtils.valueOrDefault(item.getUnit(), ""));
        } else {
            cardHolder.lotText.setText(item.getOrderNumber() + mContext.getString(R.string.s6_545));
        }
        // Net mode picks the fee-inclusive amount, otherwise the real-time P/L. Null or dash
        // values become "0" before rounding to 2 decimals, so a missing amount shows as a gain of
        // zero.
        boolean isNetValue = TradeSettingVM.Companion.isNetMode();
        String plStr = isNetValue ? item.getPlFeeAmount() : item.getRealTimeProfitLoss();
        plStr = DecimalUtils.roundStringScaled(StringUtils2.isNullOrDash(plStr)?"0":plStr,2);
        String amountFixed2 = CurrencyUtil.INSTANCE.concatWithCurrentSymbol(DecimalUtils.formatAmountFixed2(NumberUtils.valueOrDefault(plStr, "0")));
        // Zero counts as non-negative, so it gets the gain color and a leading plus sign.
        boolean isGreat = !(NumberUtils.parseDoubleOrDefault(plStr, 0) < 0);
        if (!isGreat) {
            // All minus signs are stripped and a single one is put in front, so the sign leads the
            // currency symbol wherever the formatter placed it.
            String amountFix2 = "-" + amountFixed2.replace("-", "");
            // A coupon order's loss is not shown as the main amount: the main text reads +0 in the
            // gain color and the loss moves to the struck-through couponLossText.
            if ("1".equals(item.getIsJuan())) {
                cardHolder.makeMoneyText.setText("+" + CurrencyUtil.INSTANCE.concatWithCurrentSymbol("0"));
                cardHolder.makeMoneyText.setTextColor(ContextCompat.getColor(mContext, R.color.color_opt_gt));
                cardHolder.couponLossText.setVisibility(View.VISIBLE);
                cardHolder.couponLossText.setText(amountFix2);
            } else {
                cardHolder.makeMoneyText.setTextColor(ContextCompat.getColor(mContext, R.color.color_opt_lt));
                cardHolder.couponLossText.setVisibility(View.GONE);
                cardHolder.makeMoneyText.setText(amountFix2);
            }
        } else {
            cardHolder.makeMoneyText.setTextColor(ContextCompat.getColor(mContext, R.color.color_opt_gt));
            String amountFixed22 = "+" + amountFixed2;
            cardHolder.couponLossText.setVisibility(View.GONE);
            cardHolder.makeMoneyText.setText(amountFixed22);
        }
        cardHolder.priceCreateText.setText(item.getCreatePrice());
        //根据涨跌点数判断展示的颜色
        boolean isGreatChangePoint = !(NumberUtils.parseDoubleOrDefault(item.getChangePoint(), 0) < 0);
        int textColor = isGreatChangePoint ? R.color.color_opt_gt : R.color.color_opt_lt;
        cardHolder.changePointText.setTextColor(ContextCompat.getColor(mContext, textColor));
        cardHolder.changePointText.setText(item.getChangePoint());
        // The swap fee is formatted, its trailing zeros trimmed, and it is placed into the s6_42
        // template with the app currency, then trimmed of surrounding whitespace.
        String deferredAmount = DecimalUtils.formatAmount(item.getDeferred());
        cardHolder.feeText.setText(StringUtils2.formatString(mContext, R.string.s6_42, AppSettings.getInstance().getCurrency(), DecimalUtils.trimTrailingZeros(deferredAmount)).trim());
        cardHolder.stopLossText.setText(item.getStopLossStr(mContext));
        cardHolder.stopProfitText.setText(item.getStopProfitStr(mContext));
        // isDeferred "1" selects s7_15 and hides the defer tip; any other value selects s7_32 and
        // shows the tip.
        String tag = "1".equals(item.getIsDeferred()) ? mContext.getResources().getString(R.string.s7_15) : mContext.getResources().getString(R.string.s7_32);
        cardHolder.deferTipText.setVisibility("1".equals(item.getIsDeferred()) ? View.GONE : View.VISIBLE);
        cardHolder.deferredText.setText(tag);

        String price = item.getBuy();//买
        if ("2".equals(item.getType())) {//卖
            price = item.getSell();
        }
        // The label is the s7_16 text, then "@", then the buy or sell price chosen above.
        cardHolder.submitButton.setText(mContext.getResources().getString(R.string.s7_16) + "@" + price);
        // Copied into a final local because lambdas can capture only effectively final variables,
        // and isClickUI is reassigned above.
        boolean finalIsClickUI = isClickUI;
        cardHolder.profitView.setOnClickListener(view -> {
            onTakeProfitClick(finalIsClickUI, item, position, view);
        });
        cardHolder.lossView.setOnClickListener(view -> {
            onStopLossClick(finalIsClickUI, item, position, view);
        });
        cardHolder.deferredView.setOnClickListener(view -> {
            onSwapClick(finalIsClickUI, item, position, view);
        });
        cardHolder.headProductLayout.setOnClickListener(view -> {
            onItemClick(item, view);
        });
        cardHolder.detailButton.setOnClickListener(view -> {
            onDetailClick(item, position, view);
        });
        // The close button is hidden in SHOW_COW mode and mode 3; its listener is still attached,
        // so only visibility keeps it from being tapped.
        if (mShowCowOrMe == SHOW_COW || mShowCowOrMe == 3) {
            cardHolder.submitButton.setVisibility(View.GONE);
        } else {
            cardHolder.submitButton.setVisibility(View.VISIBLE);
        }
        cardHolder.submitButton.setOnClickListener(view -> {
            onCloseClick(item, position, view);
        });


    }
    /**
     * Logs an event only for the keep-hold and stop-copy page events, then shows a one-button
     * dialog listing the product's open times joined with "~"; the button only dismisses it.
     * Within this adapter the order code is passed as productName and serves as both the lookup
     * key and the text in the message.
     */
    public void showTradeTimeDialog(Context context, String productName) {
        if (PAGE_EVENT_KEEP_HOLD == mPageEvent) {
            AnalyticsTracker.logEvent2(context, "moon_keep_hold_pop");
        } else if(PAGE_EVENT_STOP_COPY == mPageEvent){
            AnalyticsTracker.logEvent2(context, "moon_holding_tab_stop_copy");
        }
        List<OpenTimeArrayObj> openTimes = HoldOrderTimeManager.getInstance().getOpenTimes(productName);
        DialogHelper.showDefaultTitleSingleButtonDialog(context,
                context.getResources().getString(R.string.s11_210),
                context.getResources().getString(R.string.s9_184, productName, ProductTradeTimeUtils.INSTANCE.formatOpenTimeArray(context,openTimes, "~")),
                context.getResources().getString(R.string.s11_23),
                true, new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        dialog.dismiss();
                    }
                });
    }
    /**
     * Merge style with a header adds one row: 5 orders give 6 rows in merge style and 5 in card
     * style. A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        int dataLength =mDataList == null ? 0 : mDataList.size();
        return  mOrderStyle == STYLE_MERGE&&mHasHeader?dataLength+1:dataLength;
    }

    /**
     * Returns 0 only for the merge header at position 0; every other merge row and every card row
     * is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;//默认类型为1，0为聚合列表表头
        if(mOrderStyle == STYLE_CARD){
            return type;
        }
        if(mHasHeader&&position == 0){
            return 0;
        }
        return type;
    }

    /**
     * An empty payload list falls through to the full bind. Otherwise the first payload is cast to
     * Bundle, so payloads must be Bundle instances; a null entry skips the row, and any non-null
     * Bundle triggers a full rebind because its contents are not read.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        Bundle bundle = (Bundle) payloads.get(0);
        if (bundle == null) {
            return;
        }
        bindItem(holder, position);
    }
    /**
     * 全量刷新数据
     */
    public void notifyChanged(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }
    //刷新item
    public void setListData(List<TradeOrder> dataList, RecyclerView recyclerView) {
        // A null list is swapped for an empty one so counts and binds never meet null; the new
        // list is kept by reference.
        this.mDataList = dataList == null?new ArrayList<>():dataList;
        notifyChanged(recyclerView);
    }

    public List<TradeOrder> getDataList() {
        // Returns the live list, or a new empty list that is not stored, so additions to that
        // fallback never reach the adapter.
        return mDataList == null ? new ArrayList<>() : mDataList;
    }

    /**
     * The three card value handlers always log a tap event suffixed with mSourcePage, but forward
     * to the listener only when the row was bound as clickable.
     */
    private void onTakeProfitClick(boolean isClickUI, TradeOrder item,int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(),"click_tp_btn_"+mSourcePage);
        if (mItemClickListener != null&&isClickUI) {
            mItemClickListener.onTakeProfit(item, position);
        }
    }

    private void onStopLossClick(boolean isClickUI, TradeOrder item, int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(),"click_sl_btn_"+mSourcePage);
        if (mItemClickListener != null&&isClickUI) {
            mItemClickListener.onStopLoss(item, position);
        }
    }

    private void onSwapClick(boolean isClickUI, TradeOrder item, int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(),"click_swap_btn_"+mSourcePage);
        if (mItemClickListener != null&&isClickUI) {
            mItemClickListener.onSwap(item, position);
        }
    }

    /**
     * Forwards without logging any event.
     */
    private void onItemClick(TradeOrder item, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onOrderItem(item);
        }
    }

    private void onDetailClick(TradeOrder item, int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(),"click_detail_btn_"+mSourcePage);
        if (mItemClickListener != null) {
            mItemClickListener.onDetail(item, position);
        }
    }

    private void onCloseClick(TradeOrder item, int position, View view) {
        AnalyticsTracker.logEvent2(view.getContext(),"click_close_btn_"+mSourcePage);
        if (mItemClickListener != null) {
            mItemClickListener.onClose(item, position);
        }
    }

    /**
     * Flips the order's entry between "1" and "" and updates the visible row directly, so no
     * rebind is needed; ignored in SHOW_ME mode.
     */
    private void toggleMergeDetail(TradeOrder item, MergeViewHolder mergeHolder, View view) {
        if (mShowCowOrMe == SHOW_ME) {
            return;
        }
        String showOrHide = mExpandedStates.get(item.getOrderId());
        if (STATE_ON.equals(showOrHide)) {
            mExpandedStates.put(item.getOrderId(), "");
            mergeHolder.otherFunctionLayout.setVisibility(View.GONE);
        } else {
            mExpandedStates.put(item.getOrderId(), "1");
            mergeHolder.otherFunctionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as toggleMergeDetail, but also ignored in SHOW_COW mode.
     */
    private void toggleMergeDetailByStyle(TradeOrder item, MergeViewHolder mergeHolder, View view) {
        if (mShowCowOrMe == SHOW_ME) {
            return;
        }
        if (mShowCowOrMe == SHOW_COW) {
            return;
        }
        String showOrHide = mExpandedStates.get(item.getOrderId());
        if (STATE_ON.equals(showOrHide)) {
            mExpandedStates.put(item.getOrderId(), "");
            mergeHolder.otherFunctionLayout.setVisibility(View.GONE);
        } else {
            mExpandedStates.put(item.getOrderId(), "1");
            mergeHolder.otherFunctionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports position minus one: with the header at adapter position 0, adapter position 3
     * becomes list index 2. onMergeDetailClick does the same.
     */
    private void onMergeCloseClick(TradeOrder item, int position, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onClose(item, position-1);
        }
    }

    private void onMergeDetailClick(TradeOrder item, int position, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onDetail(item, position-1);
        }
    }

    /**
     * The buy, sell and market texts map to onOrderSecondary, onOrderTertiary and onOrderItem in
     * that order; none of the three log an event.
     */
    private void onMergeActionOne(TradeOrder item, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onOrderSecondary(item);
        }
    }

    private void onMergeActionTwo(TradeOrder item, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onOrderTertiary(item);
        }
    }

    private void onMergeActionThree(TradeOrder item, View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onOrderItem(item);
        }
    }

    /**
     * Passes the order code, not the product name, to the trading-time dialog.
     */
    private void onDeferredHelpClick(TradeOrder item, View view) {
        showTradeTimeDialog(view.getContext(), item.getCode());
    }

    /**
     * Converts the 40dp dimension to pixels and passes that value to the strip's scrollToPosition.
     */
    private void adjustScrollMargin(MergeViewHolder mergeHolder, View view) {
        mergeHolder.scrollView.scrollToPosition(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_40dp));
    }

    /**
     * The setters here return the adapter for chaining, except setPageEvent.
     */
    public TradeOrderAdapter setItemClickListener(ItemClickListener itelClickListener) {
        this.mItemClickListener = itelClickListener;
        return this;
    }

    /**
     * The style is read when holders are created, so holders created before a change keep their
     * old layout, while getItemCount and getItemViewType use the new value at once.
     */
    public TradeOrderAdapter setOrderStyle(int orderStyle) {
        this.mOrderStyle = orderStyle;
        return this;
    }

    public void setPageEvent(int pageEvent) {
        this.mPageEvent = pageEvent;
    }

    public TradeOrderAdapter setShowCowOrMe(int showCowOrMe) {
        this.mShowCowOrMe = showCowOrMe;
        return this;
    }

    public int getPageEvent(){
        return mPageEvent;
    }
    /**
     * Card rows and merge value cells pass adapter positions; merge close and detail taps pass
     * position - 1 instead.
     */
    public interface ItemClickListener {

        void onTakeProfit(TradeOrder item, int position);

        void onStopLoss(TradeOrder item, int position);

        void onSwap(TradeOrder item, int position);

        void onOrderItem(TradeOrder item);

        void onClose(TradeOrder item, int position);

        void onOrderSecondary(TradeOrder item);

        void onDetail(TradeOrder item, int position);

        void onOrderTertiary(TradeOrder item);
    }
    /**
     * Caches the card views and handles the deferred help icon itself, reading the order id from
     * the view tag that setListItem sets.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView productCodeText,cowNameText,typeBuyText, lotText, makeMoneyText, priceCreateText, changePointText, feeText, stopLossText, stopProfitText, deferredText, deferTipText;
        ImageView closeIcon, quanIcon, entrustIcon, stopLossIcon, stopProfitIcon;
        View lossView, profitView, deferredView, detailButton,orderHead,orderDetailHead,headProductLayout,mergeCardSpace,deferredHelpIcon;
        TextView submitButton;
        StrikeThruTextview couponLossText;
        View creditTipsLayout;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The product head is hidden and the spacer shown once at creation; binding never
            // changes their visibility.
            headProductLayout = itemView.findViewById(R.id.layout_head_product);
            headProductLayout.setVisibility(View.GONE);
            mergeCardSpace = itemView.findViewById(R.id.merge_card_space);
            mergeCardSpace.setVisibility(View.VISIBLE);

            orderDetailHead = itemView.findViewById(R.id.layout_order_detail_head);
            orderHead = itemView.findViewById(R.id.layout_order_head);
            productCodeText = itemView.findViewById(R.id.tv_hold_product_code);
            cowNameText = itemView.findViewById(R.id.tv_item_cow_name);
            closeIcon = itemView.findViewById(R.id.iv_hold_close);
            typeBuyText = itemView.findViewById(R.id.tv_typeBuy);
            lotText = itemView.findViewById(R.id.tv_lot);
            quanIcon = itemView.findViewById(R.id.imgQuan);
            entrustIcon = itemView.findViewById(R.id.iv_entrust);
            makeMoneyText = itemView.findViewById(R.id.tv_makeMoney);
            couponLossText = itemView.findViewById(R.id.tv_coupon_loss);
            priceCreateText = itemView.findViewById(R.id.tv_priceCreate);
            changePointText = itemView.findViewById(R.id.tv_change_point);
            feeText = itemView.findViewById(R.id.tv_fee);
            lossView = itemView.findViewById(R.id.set_lossView);
            profitView = itemView.findViewById(R.id.set_profitView);
            deferredView = itemView.findViewById(R.id.set_deferredView);
            stopLossText = itemView.findViewById(R.id.tv_zhisun);
            stopProfitText = itemView.findViewById(R.id.tv_zhiying);
            deferredText = itemView.findViewById(R.id.tv_deferred);
            stopLossIcon = itemView.findViewById(R.id.iv_zhisun);
            stopProfitIcon = itemView.findViewById(R.id.iv_zhiying);
            detailButton = itemView.findViewById(R.id.btn_detail);
            submitButton = itemView.findViewById(R.id.btn_submit);
            deferTipText = itemView.findViewById(R.id.tv_defer_tip);
            creditTipsLayout = itemView.findViewById(R.id.ll_credit_tips);
            deferredHelpIcon = itemView.findViewById(R.id.iv_deferred_help);
            deferredHelpIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            int id = v.getId();
            if (id == R.id.iv_deferred_help) {
                // A missing tag gives an empty order id rather than null.
                String orderId = v.getTag() != null ? v.getTag().toString():"";
                AnalyticsTracker.logEvent2(v.getContext(),"click_swap_qa_btn_"+mSourcePage);
                TradeDeferredAct.start(v.getContext(), orderId);
            }
        }
    }

    /**
     * Serves both the header row and the data rows of the merge layout.
     */
    public class MergeViewHolder extends RecyclerView.ViewHolder {
        TextView detailText, buyText, sellText, marketText, mergeCowNameText;
        ImageView mergeQuanIcon, mergeEntrustIcon, holdCloseLayout, mergeCloseIcon, nextItemIcon;
        View otherFunctionLayout;
        RVNestHorizontalScrollView scrollView;
        FrameLayout  holdOptFrame;
        LinearLayout iconLayout, rightScrollLayout, orderTopLayout;
        View splitView;

        public MergeViewHolder(@NonNull View itemView) {
            super(itemView);
            scrollView = itemView.findViewById(R.id.right_nest_hsv);
            // Links the row's scroll strip to the shared host when the adapter was given one.
            if(mRvNestHsv!=null){
                scrollView.addRecycleViewNestHSv(mRvNestHsv);
            }
            iconLayout = itemView.findViewById(R.id.layout_icon);
            holdCloseLayout = itemView.findViewById(R.id.ll_hold_close);
            nextItemIcon = itemView.findViewById(R.id.iv_next_item);
            holdOptFrame= itemView.findViewById(R.id.fl_hold_opt);
            rightScrollLayout = itemView.findViewById(R.id.ll_right_scroll);
            orderTopLayout = itemView.findViewById(R.id.ll_order_top_layout);
            mergeQuanIcon = itemView.findViewById(R.id.imgQuan);
            mergeEntrustIcon = itemView.findViewById(R.id.iv_entrust);
            mergeCloseIcon = itemView.findViewById(R.id.iv_hold_close);
            otherFunctionLayout = itemView.findViewById(R.id.layout_other_function);
            detailText = itemView.findViewById(R.id.tv_detail);
            buyText = itemView.findViewById(R.id.tv_buy);
            sellText = itemView.findViewById(R.id.tv_sell);
            marketText = itemView.findViewById(R.id.tv_market);
            mergeCowNameText = itemView.findViewById(R.id.tv_cow_name);
            splitView = itemView.findViewById(R.id.v_detail_split);
        }
    }
}
