/*
 * Shows a list of recharge packages in a RecyclerView, using one of two card layouts chosen by
 * each package's item type. onBindViewHolder fills each card from its RechargePackage. It
 * highlights the card at selectPos and reports it through onItemSelected. When a package has a
 * future end time and a CountDownTimerManager is set, it starts a one-second countdown keyed on a
 * view of that card. Expiry, and binding with no live timer, are both reported through
 * onCountDownFinished, and taps are forwarded through onItemClick. Currency, timer manager and
 * listener are read at bind time, so they should be set before setItems triggers the full rebind.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.entity.AddSendInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargePackage;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils3;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import java.util.List;
import java.util.Objects;

public class CashInGiftAdapter extends RecyclerView.Adapter {
    /**
     * An item type of 0 makes onCreateViewHolder inflate the special layout; any other value,
     * TYPE_GIFT included, inflates the gift layout.
     */
    public static final int TYPE_SPECIAL = 0;
    public static final int TYPE_GIFT = 1;
    private static final String TAG = "g";
    /**
     * Held by reference, not copied, and null until setItems runs; getItemCount and
     * getItemViewType treat null as an empty list.
     */
    List<RechargePackage> items;
    AdapterClickListener listener;
    /**
     * May be null; binding then starts no timers and calls onCountDownFinished straight away for
     * timed packages.
     */
    CountDownTimerManager countDownTask;
    /**
     * Prefix placed before every displayed amount and also passed to
     * DecimalUtils.formatAmountByCurrency; the empty default shows amounts with no prefix.
     */
    String currency = "";
    /**
     * Index of the highlighted card, 0 by default so the first item is selected on first bind;
     * setItems resets it when out of range and onSpecialExpired may move it.
     */
    int selectPos = 0;
    Activity activity;


    /**
     * The activity is used later for Glide loading and dimension lookup in bindGiftImage and
     * addTextPadding.
     */
    public CashInGiftAdapter(Activity mActivity) {
        this.activity = mActivity;
    }


    /**
     * Stops the timer registered for this view; does nothing when no manager was set.
     */
    private void cancelCountDown(View view) {
        if (countDownTask != null) {
            countDownTask.cancelForView(view);
        }
    }

    /**
     * Runs from the special countdown's onFinish2. It disables the card, hides the countdown and
     * choose marker and cancels the timer. It then moves selectPos to the first package whose
     * exclusive flag is 0, skipping null flags, and leaves selectPos unchanged if none matches.
     * The new highlight appears on the next rebind, and the listener is told last.
     */
    private void onSpecialExpired(SpecialViewHolder holder) {

        if (null != holder.countDownLayout) {
            holder.rootView.setEnabled(false);
            holder.countDownLayout.setVisibility(View.GONE);
            holder.chooseView.setVisibility(View.GONE);
            cancelCountDown(holder.countDownLayout);
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIsExclusive() == null) {
                continue;
            }
            if (items.get(i).getIsExclusive() == 0) {
                selectPos = i;
                break;
            }
        }
        if (null != listener) {
            listener.onCountDownFinished();
        }

    }

    /**
     * Gift-card counterpart of onSpecialExpired: disables the card and hides its countdown and
     * choose marker, but leaves selectPos unchanged.
     */
    private void onGiftExpired(GiftViewHolder holder) {
        if (null != holder.countDownText) {
            holder.rootView.setEnabled(false);
            holder.countDownText.setVisibility(View.GONE);
            holder.chooseView.setVisibility(View.GONE);
            cancelCountDown(holder.countDownText);
        }
        if (null != listener) {
            listener.onCountDownFinished();
        }
    }

    /**
     * The logo is hidden first, so a package with no image URL leaves it hidden; otherwise it is
     * shown and loaded from the resolved URL.
     */
    private void bindGiftImage(SpecialViewHolder holder, RechargePackage newbiPackage) {
        holder.starLogo.setVisibility(View.GONE);
        if (newbiPackage == null || !StringUtils2.hasValue(newbiPackage.getImgUrl())) {
            return;
        }
        holder.starLogo.setVisibility(View.VISIBLE);
        //加载图片
        GlideLoader.getInstance().loadDefault(activity, StringUtils2.resolveUrl(newbiPackage.getImgUrl()), holder.starLogo);
        // Posted so the padding change runs after the current bind returns, on the view's UI
        // queue.
        holder.starLogo.post(() ->
                addTextPadding(holder)
        );
    }

    /**
     * Adds margin_80dp to the current right padding of the description and tag texts, keeping the
     * other sides; each call grows the padding by that amount again.
     */
    private void addTextPadding(SpecialViewHolder holder) {
        int width = activity.getResources().getDimensionPixelSize(R.dimen.margin_80dp);
        ListUtils.setViewPadding(holder.descText, holder.descText.getPaddingLeft(), holder.descText.getPaddingTop(),
                holder.descText.getPaddingRight() + width,
                holder.descText.getPaddingBottom());
        ListUtils.setViewPadding(holder.giftTagText, holder.giftTagText.getPaddingLeft(), holder.giftTagText.getPaddingTop(),
                holder.giftTagText.getPaddingRight() + width,
                holder.giftTagText.getPaddingBottom());
    }

    /**
     * Logs an analytics event, then flips the open flag stored on the package itself, which
     * onBindViewHolder reads back on later binds. It then swaps the arrow drawable between top and
     * down and shows or hides the description block, and tells the listener afterwards.
     */
    private void onToggleExpand(RechargePackage pkg, SpecialViewHolder holder, View view) {
        AnalyticsTracker.logEvent2(view.getContext(), "click_open_close_award");
        pkg.setOpen(!pkg.isOpen());
        if (pkg.isOpen()) {
            holder.rewardAmountText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.rewardAmountText.getContext(), R.drawable.cash_in_limit_arrow_top), null);
            holder.descLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rewardAmountText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(holder.rewardAmountText.getContext(), R.drawable.cash_in_limit_arrow_down), null);
            holder.descLayout.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onExpandToggled();
        }
    }

    /**
     * Forwards a tap only when status is non-null and not 1; for example status 0 is forwarded,
     * while status 1 or null is ignored.
     */
    private void onSpecialItemClick(RechargePackage pkg, int position, View view) {
        if (listener != null && pkg.getStatus() != null && pkg.getStatus() != 1) {
            listener.onItemClick(pkg, position);
        }
    }

    /**
     * Same status rule as the special card: a null status or 1 swallows the tap.
     */
    private void onGiftItemClick(RechargePackage pkg, int position, View view) {
        if (listener != null && pkg.getStatus() != null && pkg.getStatus() != 1) {
            listener.onItemClick(pkg, position);
        }
    }

    /**
     * Returns the package's own item type, which onCreateViewHolder maps to a layout; 0 when no
     * list has been set.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != items) {
            return items.get(position).getItemType();
        }
        return 0;
    }

    /**
     * Rebinds every card, so the card at the new index fires onItemSelected during that rebind.
     */
    public void setSelectPos(int currentPos) {
        selectPos = currentPos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Marks the holder non-recyclable so RecyclerView won't hand it to another position; the
        // countdown listeners below capture this holder.
        holder.setIsRecyclable(false);
        RechargePackage pkg = items.get(position);
        if (holder instanceof SpecialViewHolder) {
            SpecialViewHolder specialHolder = (SpecialViewHolder) holder;

            // getPackageDesc never returns null, so trim() is applied directly; a blank result
            // hides the description block and sets no toggle listener.
            String descText = getPackageDesc(pkg).trim();
            if (!StringUtils2.isBlank(descText)) {
                // Restores the arrow and block visibility from the package's stored open flag, so
                // a rebind keeps what the user toggled.
                if (pkg.isOpen()) {
                    specialHolder.rewardAmountText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(specialHolder.rewardAmountText.getContext(), R.drawable.cash_in_limit_arrow_top), null);
                    specialHolder.descLayout.setVisibility(View.VISIBLE);

                } else {
                    specialHolder.rewardAmountText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(specialHolder.rewardAmountText.getContext(), R.drawable.cash_in_limit_arrow_down), null);
                    specialHolder.descLayout.setVisibility(View.GONE);
                }
                // Splits at the first newline only: "A\nB\nC" puts "A" in descRewardText and
                // "B\nC" in descText, while text with no newline hides descRewardText.
                String[] split = descText.split("\\n", 2);
                if (split.length == 1) {
                    specialHolder.descRewardText.setVisibility(View.GONE);
                    specialHolder.descText.setText(split[0]);

                } else {
                    specialHolder.descRewardText.setVisibility(View.VISIBLE);
                    specialHolder.descRewardText.setText(split[0]);
                    specialHolder.descText.setText(split[1]);
                }

                specialHolder.rewardAmountText.setOnClickListener(v -> {
                    onToggleExpand(pkg, specialHolder, v);
                });
            } else {
                specialHolder.descLayout.setVisibility(View.GONE);

            }
            // 0 hides the hot marker; any other value shows it.
            if (pkg.getIsHot() == 0) {
                specialHolder.fireTargetLayout.setVisibility(View.GONE);
            } else {
                specialHolder.fireTargetLayout.setVisibility(View.VISIBLE);
            }
            LogUtil2.debug(TAG, "\u793c\u5305\uff1a" + position + " > " + selectPos);
            // The selected card gets selected state, the choose marker and the highlight text
            // color, and onItemSelected fires on every bind of this position, so the listener can
            // receive it repeatedly across rebinds.
            if (position == selectPos) {
                specialHolder.rootView.setSelected(true);
                specialHolder.depositAmountText.setSelected(true);
                specialHolder.chooseView.setVisibility(View.VISIBLE);
                specialHolder.depositAmountText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.color_3D56FF_or_327FFF));
                if (null != listener) {
                    listener.onItemSelected(pkg, position);
                }
            } else {
                specialHolder.rootView.setSelected(false);
                specialHolder.depositAmountText.setSelected(false);
                specialHolder.chooseView.setVisibility(View.GONE);
                specialHolder.depositAmountText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.color_252C58_or_F2F4F7));

            }


            // DEFAULT_LIMIT packages use one fixed string. Otherwise a tag description, when
            // present, is joined with ":" before string s10_368, so "X" becomes "X:" plus that
            // string; with no description, s10_368 is used alone.
            String limitTag = "";
            if (pkg.getGiftType() == RechargePackage.DEFAULT_LIMIT) {
                limitTag = specialHolder.giftTagText.getContext().getResources().getString(R.string.s10_366);

            } else if (StringUtils2.hasValue(pkg.getGiftTagDsc())) {
                limitTag = pkg.getGiftTagDsc() + ":" + specialHolder.giftTagText.getContext().getResources().getString(R.string.s10_368);
            } else {
                limitTag = specialHolder.giftTagText.getContext().getResources().getString(R.string.s10_368);
            }
            specialHolder.giftTagText.setText(limitTag);
            // The extra-credit row appears only when the add-send model exists; its amount is
            // currency plus the raw value, without DecimalUtils formatting.
            AddSendInfo addSendModel = pkg.getAddSendModel();
            if (addSendModel != null) {
                specialHolder.addCreditLayout.setVisibility(View.VISIBLE);
                specialHolder.addCreditText.setText(specialHolder.addCreditText.getContext().getResources().getString(R.string.s10_255, currency + addSendModel.getAddSendAmount()));
                // End times are epoch millis compared with System.currentTimeMillis, and 0 means
                // no timer. The remaining gap is added to CountDownTimerManager.elapsedRealtime()
                // to form the deadline. For example, an end 90 s away gives a deadline of
                // elapsedRealtime()+90000 with ticks every 1000 ms.
                if (addSendModel.getEndTime() != 0) {
                    long endTime = addSendModel.getEndTime() - System.currentTimeMillis();
                    if (countDownTask != null && endTime > 0) {
                        countDownTask.startCountDown(specialHolder.addCreditTimeText, CountDownTimerManager.elapsedRealtime() + endTime, 1000L, new CountDownTimerGroup.CountDownListener() {
                            @Override
                            public void onTick2(View v, long millisUntilFinished) {
                                // Whole seconds are formatted into three fields joined by colons,
                                // wrapped in parentheses inside s10_271, and the countdown part is
                                // highlighted with color_f42855.
                                String[] remaining_times2 = DateUtils.formatCountDown(millisUntilFinished / 1000L);
                                String countDownDsc = remaining_times2[0] + ":" + remaining_times2[1] + ":" + remaining_times2[2];
                                String desc = "(" + specialHolder.addCreditTimeText.getResources().getString(R.string.s10_271, countDownDsc) + ")";
                                StringUtils2.setHighlightText(specialHolder.addCreditTimeText, desc, ContextCompat.getColor(specialHolder.addCreditTimeText.getContext(), R.color.color_252c58_or_7e82a3), countDownDsc, ContextCompat.getColor(specialHolder.addCreditTimeText.getContext(), R.color.color_f42855));

                            }

                            @Override
                            public void onFinish2(View v) {
                                // When the extra-credit timer ends, the whole extra-credit row is
                                // hidden.
                                specialHolder.addCreditLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // With no manager, or an end time already past, a fixed zeroed text is
                        // shown instead; unlike the tick text it has no parentheses.
                        String desc = specialHolder.addCreditTimeText.getResources().getString(R.string.s10_271, "00:00:00");
                        StringUtils2.setHighlightText(specialHolder.addCreditTimeText, desc, ContextCompat.getColor(specialHolder.addCreditTimeText.getContext(), R.color.color_252c58_or_7e82a3), "00:00:00", ContextCompat.getColor(specialHolder.addCreditTimeText.getContext(), R.color.color_f42855));
                    }

                }

            } else {
                specialHolder.addCreditLayout.setVisibility(View.GONE);
            }
            specialHolder.depositAmountText.setText(this.currency + DecimalUtils.formatAmountByCurrency(getCurrency(), pkg.getDepositAmount()));
            String giveAmount = currency + DecimalUtils.formatAmountByCurrency(getCurrency(), pkg.getGiveAmount());
            String giveDsc = specialHolder.addCreditText.getContext().getResources().getString(R.string.s10_200, giveAmount);
            // The reward text comes from the give description and is hidden whenever a credit
            // description has a value.
            specialHolder.rewardAmountText.setText(pkg.getGiveDesc());
            if (StringUtils2.hasValue(pkg.getCreditDesc())) {
                specialHolder.rewardAmountText.setVisibility(View.GONE);
            } else {
                specialHolder.rewardAmountText.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < pkg.getItems().size(); i++) {
                RechargePackage.PromoTag promoTag = pkg.getItems().get(i);
                if (!StringUtils2.isBlank(promoTag.getMsg())) {
                    String msg = promoTag.getMsg();
                }
            }
            // A package end time of 0, or no live timer, triggers onCountDownFinished during
            // binding, so listeners get this call on each bind of such cards.
            if (pkg.getEndTime() != 0) {
                long endTime = pkg.getEndTime() - System.currentTimeMillis();
                if (countDownTask != null && endTime > 0) {
                    // With more than 86,400,000 ms (24 h) left, the boxes get the light tint with
                    // colored text; otherwise they get a solid tint with white text. For example,
                    // 25 h left gives the light style and 23 h gives the solid one. The choice is
                    // made once per bind, not on each tick.
                    if (endTime > 24 * 60 * 60 * 1000) {
                        specialHolder.hourText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855_16));
                        specialHolder.minuteText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855_16));
                        specialHolder.secondText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855_16));
                        specialHolder.hourText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.color_f42855));
                        specialHolder.minuteText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.color_f42855));
                        specialHolder.secondText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.color_f42855));
                    } else {
                        specialHolder.hourText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855));
                        specialHolder.minuteText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855));
                        specialHolder.secondText.setBackgroundTintList(ContextCompat.getColorStateList(specialHolder.hourText.getContext(), R.color.color_f42855));
                        specialHolder.hourText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.white_no_theme));
                        specialHolder.minuteText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.white_no_theme));
                        specialHolder.secondText.setTextColor(ContextCompat.getColor(specialHolder.hourText.getContext(), R.color.white_no_theme));
                    }
                    // The timer is keyed on countDownLayout, the same view onSpecialExpired later
                    // passes to cancelCountDown; each tick fills the three boxes and shows the
                    // layout.
                    countDownTask.startCountDown(specialHolder.countDownLayout, CountDownTimerManager.elapsedRealtime() + endTime, 1000L, new CountDownTimerGroup.CountDownListener() {
                        @Override
                        public void onTick2(View v, long millisUntilFinished) {
                            if (null != specialHolder.countDownLayout) {
                                String[] remaining_times = DateUtils.formatCountDown(millisUntilFinished / 1000L);
                                specialHolder.hourText.setText(remaining_times[0]);
                                specialHolder.minuteText.setText(remaining_times[1]);
                                specialHolder.secondText.setText(remaining_times[2]);
                                specialHolder.countDownLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFinish2(View v) {
                            onSpecialExpired(specialHolder);
                        }
                    });
                } else {
                    if (null != listener) {
                        listener.onCountDownFinished();

                    }
                }
            } else {
                if (null != listener) {
                    listener.onCountDownFinished();

                }
            }
            // The position captured here is the one from this bind and is passed unchanged to
            // onItemClick.
            specialHolder.rootView.setOnClickListener(v -> {
                onSpecialItemClick(pkg, position, v);
            });
            bindGiftImage(specialHolder, pkg);
        } else if (holder instanceof GiftViewHolder) {
            GiftViewHolder newbieHolder = (GiftViewHolder) holder;
            // Starts from the styleType 1 gradient, so unknown styleType values keep it; styles 2
            // and 4 map to the same drawable.
            Drawable background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_f9598b_f586a7_8);
            switch (pkg.getStyleType()) {
                case 1:
                    background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_f9598b_f586a7_8);
                    break;
                case 2:
                    background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_ff9d00_f8be02_8);
                    break;
                case 3:
                    background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_3d56ff_3ddaff_8);
                    break;
                case 4:
                    background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_ff9d00_f8be02_8);
                    break;
                case 5:
                    background = newbieHolder.bodyView.getResources().getDrawable(R.drawable.gradient_193372_2a57a9_8);
                    break;
                default:
                    break;

            }

            newbieHolder.bodyView.setBackground(background);

            // Same selection handling as the special card, minus the text color change;
            // onItemSelected fires on each bind of the selected position.
            if (position == selectPos) {
                newbieHolder.rootView.setSelected(true);
                newbieHolder.chooseView.setVisibility(View.VISIBLE);
                if (null != listener) {
                    listener.onItemSelected(pkg, position);
                }
            } else {
                newbieHolder.rootView.setSelected(false);
                newbieHolder.chooseView.setVisibility(View.GONE);
            }

            if (pkg.getIsHot() == 0) {
                newbieHolder.fireTargetLayout.setVisibility(View.GONE);
            } else {
                newbieHolder.fireTargetLayout.setVisibility(View.VISIBLE);
            }
            // The deposit amount is formatted by currency and placed into string s10_396.
            newbieHolder.arrivalText.setText(newbieHolder.arrivalText.getResources().getString(R.string.s10_396, currency + DecimalUtils.formatAmountByCurrency(getCurrency(), pkg.getDepositAmount())));
            // Amounts are strings parsed with parseDoubleOr, falling back to 0, so empty,
            // unparsable or "0.00" values hide the row, while "12.5" shows it.
            if (NumberUtils.parseDoubleOr(pkg.getCreditAmount(), 0D) > 0.0D) {
                newbieHolder.creditLayout.setVisibility(View.VISIBLE);
                newbieHolder.creditText.setText(currency + DecimalUtils.formatAmountByCurrency(getCurrency(), pkg.getCreditAmount()));
            } else {
                newbieHolder.creditLayout.setVisibility(View.GONE);
            }

            if (NumberUtils.parseDoubleOr(pkg.getCashAmount(), 0D) > 0.0D) {
                newbieHolder.cashLayout.setVisibility(View.VISIBLE);
                newbieHolder.cashText.setText(currency + DecimalUtils.formatAmountByCurrency(getCurrency(), pkg.getCashAmount()));
            } else {
                newbieHolder.cashLayout.setVisibility(View.GONE);
            }
            // The icon between the two rows shows only when both the credit and the cash amounts
            // are above zero.
            if (NumberUtils.parseDoubleOr(pkg.getCreditAmount(), 0D) > 0.0D && NumberUtils.parseDoubleOr(pkg.getCashAmount(), 0D) > 0.0D) {
                newbieHolder.cashIcon.setVisibility(View.VISIBLE);
            } else {
                newbieHolder.cashIcon.setVisibility(View.GONE);
            }

            // Same timing rule as the special card, but it also requires countDownText to exist;
            // each tick shows the three fields joined by colons.
            if (pkg.getEndTime() != 0) {
                long endTime = pkg.getEndTime() - System.currentTimeMillis();
                if (countDownTask != null && endTime > 0 && null != newbieHolder.countDownText) {
                    countDownTask.startCountDown(newbieHolder.countDownText, CountDownTimerManager.elapsedRealtime() + endTime, 1000L, new CountDownTimerGroup.CountDownListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTick2(View v, long millisUntilFinished) {
                            if (null != newbieHolder.countDownText) {
                                String[] remaining_times = DateUtils.formatCountDown(millisUntilFinished / 1000L);
                                newbieHolder.countDownText.setText(remaining_times[0] + ":" + remaining_times[1] + ":" + remaining_times[2]);
                                newbieHolder.countDownText.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFinish2(View v) {
                            // When the countdown ends, the card is disabled and the listener is
                            // told through onGiftExpired.
                            onGiftExpired(newbieHolder);
                        }
                    });
                } else {
                    if (null != listener) {
                        listener.onCountDownFinished();
                    }
                }
            } else {
                if (null != listener) {
                    listener.onCountDownFinished();
                }
            }
            newbieHolder.rootView.setOnClickListener(v -> {
                onGiftItemClick(pkg, position, v);
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A viewType of 0 inflates the special layout; every other value falls through to the gift
        // layout.
        if (viewType == TYPE_SPECIAL) {
            return new SpecialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashin_special, parent, false));
        }
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_recharge_gift, parent, false));

    }

    /**
     * 获取充值方案的描述信息
     */
    public String getPackageDesc(RechargePackage packageObj) {
        // Only the usable-number description contributes; TextUtils.isEmpty covers both null and
        // "", and then an empty string is returned.
        StringBuilder packageDesc = new StringBuilder();
        if (!TextUtils.isEmpty(packageObj.getUsableNumDsc())) {
            packageDesc.append(packageObj.getUsableNumDsc());
        }
        return packageDesc.toString();
    }

    /**
     * Stores the caller's list by reference and calls size() on it, so it must be non-null.
     * selectPos resets to 0 when it falls outside the new list; for example, 3 with a two-item
     * list becomes 0, and any empty list gives 0.
     */
    public void setItems(List<RechargePackage> list) {
        items = list;
        if (selectPos >= list.size()) {
            selectPos = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Only replaces the manager; already bound cards are unaffected until the next rebind.
     */
    public void setCountDownTask(CountDownTimerManager countDownTask) {
        if (!Objects.equals(this.countDownTask, countDownTask)) {
            this.countDownTask = countDownTask;
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }


    /**
     * Returns the live list passed to setItems, not a copy.
     */
    public List<RechargePackage> getItems() {
        return items;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public String getCurrency() {
        return currency;
    }

    public void setListener(AdapterClickListener adapterClick) {
        this.listener = adapterClick;
    }

    /**
     * No rebind is triggered, so a new currency shows only from the next bind.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * onItemClick fires on taps whose package status allows it, and onItemSelected fires while
     * binding the selected position. onExpandToggled follows a description toggle.
     * onCountDownFinished fires on expiry and also whenever a card binds with no running timer.
     */
    public interface AdapterClickListener {
        void onItemClick(RechargePackage pkg, int position);
        void onItemSelected(RechargePackage pkg, int position);

        void onExpandToggled();

        void onCountDownFinished();

    }

    /**
     * Every view reference is resolved once in the constructor from item_cashin_special via
     * ViewUtils3.findViewCached; the hour, minute and second boxes are TintTextViews whose
     * background tint is set on each bind.
     */
    private class SpecialViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView countDownText;
        TextView depositAmountText;
        TextView rewardAmountText;
        View countDownLayout;
        View chooseView;
        View fireTargetLayout;
        ImageView starLogo;
        View descLayout;
        TextView descText;
        TextView descRewardText;
        TextView giftTagText;
        TextView addCreditText;
        LinearLayout addCreditLayout;
        TextView addCreditTimeText;
        TintTextView hourText;
        TintTextView minuteText;
        TintTextView secondText;
        View inputLineView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            this.rootView = ViewUtils3.findViewCached(itemView, R.id.rl_root);
            this.countDownText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_count_down);
            this.countDownLayout = ViewUtils3.findViewCached(itemView, R.id.ll_count_down);
            this.depositAmountText = (TextView) ViewUtils3.findViewCached(itemView, R.id.text_deposit_amount);
            this.rewardAmountText = (TextView) ViewUtils3.findViewCached(itemView, R.id.text_reward_amount);
            this.chooseView = ViewUtils3.findViewCached(itemView, R.id.tv_choose);
            this.descLayout = ViewUtils3.findViewCached(itemView, R.id.layout_desc);
            this.descRewardText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_desc_reward);
            this.descText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_desc);
            this.hourText = (TintTextView) ViewUtils3.findViewCached(itemView, R.id.tv_hour);
            this.minuteText = (TintTextView) ViewUtils3.findViewCached(itemView, R.id.tv_minute);
            this.secondText = (TintTextView) ViewUtils3.findViewCached(itemView, R.id.tv_second);
            this.giftTagText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_gift_tag_dsc);
            this.addCreditText = (TextView) ViewUtils3.findViewCached(itemView, R.id.text_add_credit);
            this.addCreditLayout = (LinearLayout) ViewUtils3.findViewCached(itemView, R.id.ll_add_credit);
            this.addCreditTimeText = (TextView) ViewUtils3.findViewCached(itemView, R.id.text_add_credit_time);
            this.starLogo = (ImageView) ViewUtils3.findViewCached(itemView, R.id.iv_star_logo);
            this.inputLineView = ViewUtils3.findViewCached(itemView, R.id.view_input_line);
            this.fireTargetLayout = ViewUtils3.findViewCached(itemView, R.id.layout_fire_target);
        }
    }

    /**
     * Built from item_limit_recharge_gift; bodyView receives the gradient chosen by styleType on
     * each bind.
     */
    private class GiftViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View bodyView;
        TextView countDownText;
        TextView arrivalText;
        View chooseView;
        View cashIcon;
        View creditLayout;
        TextView creditText;
        View cashLayout;
        TextView cashText;
        View fireTargetLayout;

        public GiftViewHolder(View itemView) {
            super(itemView);
            rootView = ViewUtils3.findViewCached(itemView, R.id.rl_root);
            bodyView = ViewUtils3.findViewCached(itemView, R.id.rl_body);
            countDownText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_count_down);
            arrivalText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_arrival);
            chooseView = ViewUtils3.findViewCached(itemView, R.id.tv_choose);
            cashIcon = ViewUtils3.findViewCached(itemView, R.id.iv_cash);
            creditLayout = ViewUtils3.findViewCached(itemView, R.id.layout_credit);
            creditText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_credit);
            cashLayout = ViewUtils3.findViewCached(itemView, R.id.layout_cash);
            cashText = (TextView) ViewUtils3.findViewCached(itemView, R.id.tv_cash);
            fireTargetLayout = ViewUtils3.findViewCached(itemView, R.id.layout_fire_target);

        }
    }
}
