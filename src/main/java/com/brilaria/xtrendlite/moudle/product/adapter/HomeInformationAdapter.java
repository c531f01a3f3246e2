/*
 * Supplies the rows of a RecyclerView list of HomeInformation entries: a regular information card,
 * an advert card for entries whose type is 99, and a register prompt placed after the last entry
 * while no user is stored. setItems and appendItems fill the shared items list and recompute
 * registerVisible. getContentItemCount and getItemViewType derive the row count and row kind from
 * that list and from showRegisterCard, and onBindViewHolder fills the views and wires taps to the
 * subscribe, like, register and mission handlers. A like tap changes the entry locally first, then
 * sends a request and undoes the change if the request fails. getView is a separate list-view
 * style binding path that inflates its own layouts and drives countdowns through the manager given
 * to setCountDownTask.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.HomeInformation;
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.moudle.mission.util.TaskGuidePopup;
import com.brilaria.xtrendlite.moudle.mission.MissionTipHelper;
import com.brilaria.xtrendlite.moudle.product.event.ItemClickEvent;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup;
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.view.RoundRectSpan;

import de.greenrobot.event.EventBus;

import navigation.LoginNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HomeInformationAdapter extends BaseRecyclerAdapter {

    /**
     * Log tag used by the payload bind and by the like click handler.
     */
    String TAG = HomeInformationAdapter.class.getSimpleName();

    /**
     * Backing list for every row. getItem and getItems hand out entries from this same list, so
     * changes made through getItems reach the adapter but trigger no notify.
     */
    List<HomeInformation> items = new ArrayList<>();
    /**
     * Set only by setItems, from the first entry's creation time. An empty list leaves the
     * previous value in place.
     */
    String latestDate = null;

    private Context context;
    /**
     * True while UserInfoDao reports no stored user. It is recomputed in the constructor, setItems
     * and appendItems, and it decides whether the extra register row is counted.
     */
    private boolean registerVisible;
    /**
     * View type returned for the slot just past the last entry.
     */
    private static final int TYPE_REGISTER = 16;//注册项
    private String pageType;
    /**
     * View type returned for entries whose type is 99.
     */
    private static final int TYPE_ADVERT = 17;//广告位
    private SubscribeListener subscribeListener;

    /**
     * Cleared when the register card's close icon is tapped. Nothing in this class sets it back to
     * true, so the card stays closed for the life of the adapter.
     */
    private boolean showRegisterCard = true;

    /**
     * One-shot request to show the task guide popup. It is consumed by the first bind of index 0
     * when that entry is of type 4 or 6.
     */
    private boolean showPopup = false;
    private String popupTaskCode = null;

    /**
     * The register card starts visible only when no user is stored yet.
     */
    public HomeInformationAdapter(Context context) {
        this.context = context;
        registerVisible = !new UserInfoDao(context).hasUser();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed above it.
        return position;
    }

    private CountDownTimerManager countDownTask;


    /**
     * Null is allowed; startCountDown and cancelCountDown then do nothing.
     */
    public void setCountDownTask(CountDownTimerManager countDownTask) {
        if (!Objects.equals(this.countDownTask, countDownTask)) {
            this.countDownTask = countDownTask;
        }
    }

    /**
     * Null is treated as an empty list. The list is replaced rather than merged, login state is
     * re-read, and the whole list is redrawn before latestDate is taken from the new first entry.
     */
    public void setItems(List<HomeInformation> list) {
        if (list == null) {
            list = Collections.emptyList();
        }
        items.clear();
        items.addAll(list);
        registerVisible = !new UserInfoDao(context).hasUser();
        notifyDataSetChanged();
        if (items.size() > 0) {
            HomeInformation item = items.get(0);
            latestDate = DateUtils.formatDateTime(context, item.getCreateTime());
        }
    }

    /**
     * Redraws everything so the next bind of index 0 can show the popup with this task code.
     */
    public void setPopup(boolean showPopup, String taskCode) {
        this.showPopup = showPopup;
        this.popupTaskCode = taskCode;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // Example: with 10 entries, no stored user and the card not closed, the count is 11; with
        // a stored user it is 10. An empty list gives 0, so the register card never appears on its
        // own.
        if (registerVisible) {
            if (isEmpty()) return 0;
            else return showRegisterCard ? items.size() + 1 : items.size();
        } else return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only rows the base class reports as type 1 are refined; any other type passes through
        // unchanged.
        int type = super.getItemViewType(position);
        if (type == 1) {
            // The mapped index equals items.size() only for the extra register slot. For example,
            // with 10 entries, index 10 becomes TYPE_REGISTER.
            int pos = convert(position);
            if (pos >= items.size()) {
                return TYPE_REGISTER; //register
            } else {
                HomeInformation information = getItem(pos);
                // Entries of type 99 are drawn with the advert layout instead of the information
                // card.
                if (information.getInformactionType() == 99) {
                    return TYPE_ADVERT;
                }
            }
        }
        return type;
    }

    /**
     * Unlike setItems, this keeps existing entries, leaves latestDate untouched and redraws the
     * whole list.
     */
    public void appendItems(List<HomeInformation> list) {
        if (list == null) {
            list = Collections.emptyList();
        }
        items.addAll(list);
        registerVisible = !new UserInfoDao(context).hasUser();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LogUtil2.error("onBindViewHolder", "onBindViewHolder");
        if (holder instanceof InformationViewHolder) {
            InformationViewHolder viewHolder = (InformationViewHolder) holder;
            // The adapter position is mapped through convert to an index into items; every lookup
            // in this branch uses that index.
            int pos = convert(position);
            HomeInformation information = items.get(pos);
            // Only types 4 and 6 show the product row; for other types it is hidden so a recycled
            // holder drops an earlier product.
            if (information.getInformactionType() == 4 || information.getInformactionType() == 6) {
                viewHolder.productLayout.setVisibility(View.VISIBLE);
                viewHolder.productText.setText(information.getInformactionProduct());
                // The popup is anchored below the product text of index 0. Both fields are cleared
                // right after, so a single setPopup call shows it at most once.
                if (pos == 0 && showPopup) {
                    TaskGuidePopup.getInstance().showBelow(viewHolder.productText, 10, 0, 0, 0, 0, context.getString(R.string.s25_192), 3, popupTaskCode, "");
                    popupTaskCode = null;
                    showPopup = false;
                }
            } else {
                viewHolder.productLayout.setVisibility(View.GONE);
            }
            // Types 1, 2, 4, 5 and 6 get a title string. Any other type passes null, which leaves
            // the title text empty.
            String title = null;
            if (information.getInformactionType() == 1) {
                title = context.getResources().getString(R.string.s22_6);
            } else if (information.getInformactionType() == 2) {
                title = context.getResources().getString(R.string.s22_7);
            } else if (information.getInformactionType() == 5) {
                title = context.getResources().getString(R.string.s22_40);
            } else if (information.getInformactionType() == 4) {
                title = context.getResources().getString(R.string.s22_5);
            } else if (information.getInformactionType() == 6) {
                title = context.getResources().getString(R.string.s27_251);
            }
            viewHolder.titleText.setText(title);
            viewHolder.contentText.setText(information.getInformactionContent());
            viewHolder.createTimeText.setText(DateUtils.formatRelativeTime(context, information.getCreateTime()));

            viewHolder.praiseCountText.setText(String.valueOf(information.getLikeCount()));
            viewHolder.watchCountText.setText(String.valueOf(information.getWatchCount()));
            // A status of 1 selects the subscribed icon, colour and label; any other value shows
            // the unsubscribed set.
            viewHolder.subscribeIcon.setImageResource(information.getSubscibeStatus() == 1 ? R.drawable.img_tradingsentiment_subscribed : R.drawable.img_tradingsentiment_subscribe);
            viewHolder.subscribeText.setTextColor(ContextCompat.getColor(viewHolder.subscribeText.getContext(), information.getSubscibeStatus() == 1 ? R.color.color_3D56FF_or_327FFF : com.netease.nim.uikit.R.color.color_9096bb_or_707479));
            viewHolder.subscribeText.setText(viewHolder.itemView.getResources().getString(information.getSubscibeStatus() == 1 ? R.string.s22_65 : R.string.s22_64));
            // The lambda captures this bind's entry, so a tap acts on the entry shown when the row
            // was last bound.
            viewHolder.subscribeLine.setOnClickListener(v -> onSubscribeClick(information, v));


            viewHolder.praiseIcon.setSelected(information.isLikeStatus());
            // The list index is stored as the tag because LikeClickListener reads it back to find
            // the entry. A new listener is attached on every bind.
            viewHolder.praiseLayout.setTag(Integer.valueOf(pos));
            viewHolder.praiseLayout.setOnClickListener(new LikeClickListener(viewHolder.likeAnimation, viewHolder.praiseIcon, viewHolder.praiseCountText));
            // The view is hidden first because holders are reused. It is then shown only for index
            // 0, and only while MissionTipHelper reports no red point.
            viewHolder.readStatementView.setVisibility(View.GONE);
            if (pos == 0) {
                if (!MissionTipHelper.Companion.get().hasRedPointF()) {
                    viewHolder.readStatementView.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.readStatementView.setOnClickListener(clickListener);

        } else if (holder instanceof RegisterViewHolder) {
            RegisterViewHolder viewHolder = (RegisterViewHolder) holder;
            // The close handler keeps the position from this bind and passes it to
            // notifyItemRemoved.
            viewHolder.closeIcon.setOnClickListener(v -> onCloseRegister(position, v));
            viewHolder.registerText.setOnClickListener(this::onRegisterClick);
            viewHolder.registerLayout.setOnClickListener(this::onRegisterTextClick);
            // The change notice is posted rather than sent at once, because RecyclerView rejects
            // change notices while it is still laying out. The payload makes the row above hide
            // its separator line.
            viewHolder.registerLayout.post(new Runnable() {
                @Override
                public void run() {
                    // 通知上一个item的分割线隐藏
                    notifyItemChanged(position - 1, PAYLOAD_HIDE_LINE);
                }
            });
        } else if (holder instanceof AdvertViewHolder) {
            HomeInformation information = items.get(convert(position));
            AdvertViewHolder viewHolder = (AdvertViewHolder) holder;
            // Glide loads the entry's share image into the advert slot.
            Glide.with(context).load(information.getShareImage()).into(viewHolder.advertImage);
            viewHolder.advertImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // Tapping the advert routes the entry's article URL through SchemeRouter.
                    SchemeRouter.handleScheme(context, information.getArticleUrl(), null);
                }
            });
        }
    }


    /**
     * view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 正常数据
        if (viewType == 1) {
            // View type 1 uses the regular information card layout.
            return new InformationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_information_item_type_1_v1, parent, false));
        } else if (viewType == TYPE_REGISTER && showRegisterCard) {
            // The register layout is inflated only while showRegisterCard is true. After the card
            // is closed, this type falls through to the empty placeholder.
            return new RegisterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_once_register_v1, parent, false));
        } else if (viewType == TYPE_ADVERT) {
            return new AdvertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_information_item_type_adver, parent, false));
        } else {
            // Any other type gets a bare View wrapped in ProportionViewHolder. onBindViewHolder
            // matches none of its branches for it, so the row stays blank.
            return new ProportionViewHolder(new View(parent.getContext()));
        }
    }

    /**
     * Looks up every view of a card once. onBindViewHolder fills the title, content, time, counts,
     * subscribe and like views. getView's type 2 path uses the product, abstract, author text and
     * trade bars. Views missing from a layout come back null, which is why the payload bind checks
     * lineView.
     */
    private class InformationViewHolder extends BaseViewHolder {
        TextView timeLabel;//日期头部
        View dividerView;//分割线
        View productLayout;
        View lineView;
        TextView productText;//商品信息
        TextView abstractText;//摘要信息
        TextView titleText;//标题
        TextView createTimeText;//创建时间
        TextView contentText;//内容
        TextView authorProposeText;//作者观点
        TextView tradeUpText;//看涨学员
        View tradeUpBar;//涨进度
        View tradeDownBar;//跌进度
        TextView tradeDownText;//看跌学员
        View praiseLayout;//点赞
        TextView praiseCountText;//点赞数量
        ImageView praiseIcon;//点赞图标
        View subscribeLine;
        TextView subscribeText;
        ImageView subscribeIcon;
        TextView watchCountText;//浏览量
        View readStatementView;
        LottieAnimationView likeAnimation;

        public InformationViewHolder(View itemView) {
            super(itemView);
            timeLabel = itemView.findViewById(R.id.tv_time);
            dividerView = itemView.findViewById(R.id.view_devider);
            productLayout = itemView.findViewById(R.id.ll_product);
            lineView = itemView.findViewById(R.id.view_line);
            productText = itemView.findViewById(R.id.tv_homeinformation_product);
            abstractText = itemView.findViewById(R.id.tv_homeinformation_abstract);
            titleText = itemView.findViewById(R.id.tv_homeinformation_title);
            createTimeText = itemView.findViewById(R.id.tv_homeinformation_time);
            contentText = itemView.findViewById(R.id.tv_homeinformation_content);
            authorProposeText = itemView.findViewById(R.id.tv_homeinformation_authorPropose);
            tradeUpText = itemView.findViewById(R.id.tv_homeinformation_tradeup);
            tradeUpBar = itemView.findViewById(R.id.view_homeinformation_tradeup);
            tradeDownBar = itemView.findViewById(R.id.view_homeinformation_tradedown);
            tradeDownText = itemView.findViewById(R.id.tv_homeinformation_tradedown);
            praiseLayout = itemView.findViewById(R.id.ll_praise);
            praiseCountText = itemView.findViewById(R.id.tv_praise);
            praiseIcon = itemView.findViewById(R.id.iv_praise);
            subscribeLine = itemView.findViewById(R.id.line_homeinformation_subscribe);
            subscribeText = itemView.findViewById(R.id.tv_homeinformation_subscribe);
            subscribeIcon = itemView.findViewById(R.id.img_tradingsentiment_subscribe);
            watchCountText = itemView.findViewById(R.id.text_homeinformation_watchcount);
            readStatementView = itemView.findViewById(R.id.img_daymission_readtradestatement);
            likeAnimation = itemView.findViewById(R.id.iv_group_like);
        }
    }

    /**
     * The close icon id comes from a separate resource class; the other two ids come from this
     * app's R.
     */
    private class RegisterViewHolder extends BaseViewHolder {
        ImageView closeIcon;
        TextView registerText;
        RelativeLayout registerLayout;

        RegisterViewHolder(View itemView) {
            super(itemView);
            closeIcon = itemView.findViewById(com.landaria.echatsdk.R.id.iv_close);
            registerText = itemView.findViewById(R.id.tv_register);
            registerLayout = itemView.findViewById(R.id.rl_once_register);
        }
    }

    /**
     * Holds the single image used by advert rows.
     */
    private class AdvertViewHolder extends BaseViewHolder {
        private ImageView advertImage;

        public AdvertViewHolder(View itemView) {
            super(itemView);
            advertImage = itemView.findViewById(R.id.img_sentiment_advertisement);
        }
    }

    /**
     * Serves two roles: an empty placeholder in onCreateHolder, with no fields set, and the view
     * tag in getView's type 1 path, where the fields are filled after construction.
     */
    public class ProportionViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        View dividerView;
        TextView abstractText;
        public TextView dayText;
        public TextView hourText;
        public TextView minuteText;
        TextView contentText;
        public Button redButton;
        public TextView redPercentText;
        public Button greenButton;
        public TextView greenPercentText;
        public TextView redLabelText;
        public TextView greenLabelText;
        public View readMoreLayout;

        public ProportionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Example: for a four-character label and a percent of 60, the text is the label, five spaces
     * and "60%". Only characters 0 to 4, the label, are drawn at 75% size.
     */
    public SpannableString buildPercentText(int labelResource, int percent) {
        String label = context.getResources().getString(labelResource);
        String text = label + "     " + percent + "%";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A list-view style binder. It reuses the passed view through its tag and indexes items by
     * position directly, without convert.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if (type == 1) {
            ProportionViewHolder viewHolder;
            // Views are looked up only when a new view is inflated. Reused views get their holder
            // back from the tag.
            if (view == null) {
                view = View.inflate(context, R.layout.home_information_item_type_3, null);
                viewHolder = new ProportionViewHolder(view);
                viewHolder.timeText = view.findViewById(R.id.tv_time);
                viewHolder.dividerView = view.findViewById(R.id.view_devider);
                viewHolder.abstractText = view.findViewById(R.id.tv_homeinformation_abstract);
                viewHolder.dayText = view.findViewById(R.id.tv_homeinformation_ri);
                viewHolder.hourText = view.findViewById(R.id.tv_homeinformation_shi);
                viewHolder.minuteText = view.findViewById(R.id.tv_homeinformation_fen);
                viewHolder.contentText = view.findViewById(R.id.tv_homeinformation_content);
                viewHolder.redButton = view.findViewById(R.id.btn_homeinformation_red);
                viewHolder.redPercentText = view.findViewById(R.id.tv_homeinformation_redhold_percent);
                viewHolder.greenButton = view.findViewById(R.id.btn_homeinformation_green);
                viewHolder.greenPercentText = view.findViewById(R.id.tv_homeinformation_greenhold_percent);
                viewHolder.redLabelText = view.findViewById(R.id.text_homeinformation_red);
                viewHolder.greenLabelText = view.findViewById(R.id.text_homeinformation_green);
                viewHolder.readMoreLayout = view.findViewById(R.id.ll_read_more);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ProportionViewHolder) view.getTag();
            }
            HomeInformation information = items.get(position);
            viewHolder.abstractText.setText(information.getInformactionAbstract());
            viewHolder.contentText.setText(information.getInformactionContent());
            // Down is the complement of up, so the two labels always add up to 100. For example,
            // an up value of 70 gives a down value of 30.
            final int upPercent = NumberUtils.computePercent(information.getMore(), information.getLess());
            final int downPercent = 100 - upPercent;
            viewHolder.redPercentText.setText(buildPercentText(R.string.s22_14, upPercent));
            viewHolder.greenPercentText.setText(buildPercentText(R.string.s22_15, downPercent));

            // The entry is kept on the day text so it stays reachable from the view.
            viewHolder.dayText.setTag(information);
            // A report time still in the future starts a countdown. Otherwise any countdown
            // running for this reused view is cancelled, so it cannot keep ticking for an earlier
            // entry.
            if (information.getReportTime() - System.currentTimeMillis() > 0) {
                startCountDown(position, information, view);
            } else {
                cancelCountDown(position, information, view);
            }
            // Click type 0 leaves both buttons unselected. Type 1 selects red and greys green, and
            // type 2 does the reverse. Any other value keeps whatever the previous binding set.
            if (information.getClickType() == 0) {
                viewHolder.redButton.setBackgroundResource(R.drawable.btn_homeinformation_green);
                viewHolder.redButton.setSelected(false);
                viewHolder.greenButton.setBackgroundResource(R.drawable.btn_homeinformation_red);
                viewHolder.greenButton.setSelected(false);
            } else if (information.getClickType() == 1) {
                viewHolder.redButton.setBackgroundResource(R.drawable.btn_homeinformation_green);
                viewHolder.redButton.setSelected(true);
                viewHolder.greenButton.setBackgroundResource(R.drawable.img_homeinformation_grey);
                viewHolder.greenButton.setSelected(false);
            } else if (information.getClickType() == 2) {
                viewHolder.redButton.setBackgroundResource(R.drawable.img_homeinformation_grey);
                viewHolder.redButton.setSelected(false);
                viewHolder.greenButton.setBackgroundResource(R.drawable.btn_homeinformation_red);
                viewHolder.greenButton.setSelected(true);
            }
            // The listeners capture the root view so the posted event carries the whole row.
            final View rootView = view;
            viewHolder.redButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // Posts an ItemClickEvent with choice 1 for the red button; the green button
                    // posts choice 2.
                    EventBus.getDefault().post(new ItemClickEvent(rootView, information, 1, position));
                }
            });
            viewHolder.greenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    EventBus.getDefault().post(new ItemClickEvent(rootView, information, 2, position));
                }
            });
            // The read-more row shows only when the entry has a non-blank article URL.
            viewHolder.readMoreLayout.setVisibility(StringUtils2.isBlank(information.getArticleUrl()) ? View.GONE : View.VISIBLE);

        }
        if (type == 2) {
            InformationViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context, R.layout.home_information_item_type_4, null);
                viewHolder = new InformationViewHolder(view);
                // The bar backgrounds are set once, at inflation; later reuse keeps them.
                viewHolder.tradeUpBar.setBackgroundResource(R.drawable.img_homeinformation_tradeup2);
                viewHolder.tradeDownBar.setBackgroundResource(R.drawable.img_homeinformation_tradedown2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (InformationViewHolder) view.getTag();
            }
            HomeInformation information = items.get(position);
            viewHolder.productText.setText(information.getInformactionProduct());
            // Direction 2 uses the configured up colour; any other direction uses the down colour.
            if (information.getDirection() == 2) {
                viewHolder.abstractText.setTextColor(ColorSettingManager.getInstance().getUpColor());
            } else {
                viewHolder.abstractText.setTextColor(ColorSettingManager.getInstance().getDownColor());
            }
            viewHolder.abstractText.setText(information.getInformactionAbstract());
            viewHolder.createTimeText.setText(DateUtils.formatDateMinute(information.getCreateTime()));


            // The label is drawn inside a RoundRectSpan sized at 12 sp, because scaledDensity
            // times 12 converts sp to pixels. The rest of the text is 1.25 times larger and bold.
            // Five spaces separate the two parts.
            String label = context.getResources().getString(R.string.s22_5);
            String text = label + "     " + information.getInformactionContent();
            SpannableString spannableString = new SpannableString(text);
            float textSize = context.getResources().getDisplayMetrics().scaledDensity * 12;
            spannableString.setSpan(new RoundRectSpan(context, textSize), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.25f), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.contentText.setText(spannableString);

            // The author text is hidden and cleared when empty, so a reused view shows no stale
            // opinion.
            if (TextUtils.isEmpty(information.getAuthorPropose())) {
                viewHolder.authorProposeText.setVisibility(View.GONE);
                viewHolder.authorProposeText.setText("");
            } else {
                viewHolder.authorProposeText.setVisibility(View.VISIBLE);
                viewHolder.authorProposeText.setText(context.getString(R.string.s22_16) + ": " + information.getAuthorPropose());
            }

            // Both bars get width 0 and weights upPercent and 100 minus upPercent, so the
            // LinearLayout splits the space between them in that ratio, for example 70 to 30. Only
            // the height is copied from the old layout params.
            int upPercent = NumberUtils.computePercent(information.getMore(), information.getLess());
            viewHolder.tradeUpText.setText(context.getResources().getString(R.string.s22_8, upPercent + "%"));
            LinearLayout.LayoutParams upLayoutParams = (LinearLayout.LayoutParams) viewHolder.tradeUpBar.getLayoutParams();
            LinearLayout.LayoutParams upBarLayoutParams = new LinearLayout.LayoutParams(0,
                    upLayoutParams.height, upPercent);
            viewHolder.tradeUpBar.setLayoutParams(upBarLayoutParams);
            LinearLayout.LayoutParams downLayoutParams = (LinearLayout.LayoutParams) viewHolder.tradeDownBar.getLayoutParams();
            LinearLayout.LayoutParams downBarLayoutParams = new LinearLayout.LayoutParams(0,
                    downLayoutParams.height, 100 - upPercent);
            viewHolder.tradeDownBar.setLayoutParams(downBarLayoutParams);
            viewHolder.tradeDownText.setText(context.getResources().getString(R.string.s22_9, (100 - upPercent) + "%"));
            // The praise row is shown only when an article URL is present.
            viewHolder.praiseLayout.setVisibility(StringUtils2.isBlank(information.getArticleUrl()) ? View.GONE : View.VISIBLE);
        }

        return view;
    }

    /**
     * The deadline is moved from wall-clock time to the elapsed-realtime clock by adding the
     * remaining milliseconds. For example, a report time 90 s ahead gives elapsedRealtime() plus
     * 90000, with a tick every 1000 ms. Without a manager, no countdown starts.
     */
    private void startCountDown(final int position, final HomeInformation information, View view) {
        if (countDownTask != null) {
            countDownTask.startCountDown(view, CountDownTimerManager.elapsedRealtime() + (information.getReportTime() - System.currentTimeMillis()), 1000, new CountDownTimerGroup.CountDownListener() {
                @Override
                public void onFinish2(View v) {
                    resetCountDown(position, v);
                }

                @Override
                public void onTick2(View v, long millisUntilFinished) {
                    updateCountDown(position, v, millisUntilFinished, 1000);
                }
            });
        }
    }

    /**
     * Only the view is used; the timer tied to it is cancelled.
     */
    private void cancelCountDown(int position, HomeInformation information, View view) {
        if (countDownTask != null) {
            countDownTask.cancelForView(view);
        }
    }

    /**
     * When the countdown ends, the day, hour and minute fields all read "00".
     */
    private void resetCountDown(int position, View view) {
        ((TextView) view.findViewById(R.id.tv_homeinformation_ri)).setText("00");
        ((TextView) view.findViewById(R.id.tv_homeinformation_shi)).setText("00");
        ((TextView) view.findViewById(R.id.tv_homeinformation_fen)).setText("00");
    }

    private void updateCountDown(int position, View view, long millisUntilFinished, long interval) {
        // Integer division truncates to whole seconds, so 59999 ms gives 59. The first three parts
        // of the result fill the day, hour and minute fields in that order.
        String[] countDown = DateUtils.splitCountDown(millisUntilFinished / 1000);
        String day = countDown[0];
        String hour = countDown[1];
        String minute = countDown[2];
        ((TextView) view.findViewById(R.id.tv_homeinformation_ri)).setText(day);
        ((TextView) view.findViewById(R.id.tv_homeinformation_shi)).setText(hour);
        ((TextView) view.findViewById(R.id.tv_homeinformation_fen)).setText(minute);
    }

    /**
     * Checks only the entries, not the register row.
     */
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Nullable
    @Override
    public HomeInformation getItem(int i) {
        // Reads straight from items; an index outside the list throws rather than returning null.
        return items.get(i);
    }

    public List<HomeInformation> getItems() {
        return items;
    }

    /**
     * Clearing the flag makes getContentItemCount drop by one, which matches the single removal
     * notice sent for the card's bound position.
     */
    private void onCloseRegister(int postion, View view) {
        showRegisterCard = false;
        notifyItemRemoved(postion);
    }

    /**
     * Marks the register source as 2, logs the event and opens the login flow; onRegisterTextClick
     * does the same for taps on the card body.
     */
    private void onRegisterClick(View view) {
        RegisterTracker.Companion.setRegisterSource(2);
        AnalyticsUtils.logEvent2(context, "register_trading_sentiment");
        LoginNavigator.INSTANCE.navigateToLogin(context);
    }

    private void onRegisterTextClick(View view) {
        RegisterTracker.Companion.setRegisterSource(2);
        AnalyticsUtils.logEvent2(context, "register_trading_sentiment");
        LoginNavigator.INSTANCE.navigateToLogin(context);
    }

    /**
     * Nothing happens without a listener, even for a logged-out user. Logged-in users reach the
     * listener; others get a stored register source and the login page.
     */
    private void onSubscribeClick(HomeInformation homeInformation, View view) {
        if (subscribeListener != null) {
            boolean login = new UserInfoDao(MyApplication.getInstance()).hasUser();
            if (login) {

                subscribeListener.onSubscribe(homeInformation);
            } else {
                SpUtils.putString(context, "key_register_source", "market_research_register");
                //打开登录页
                SchemeRouter.openScheme(context, "login");
            }
        }
    }

    /**
     * Payload that tells a row to hide its separator line. It is sent by the register card for the
     * row above it.
     */
    public static final int PAYLOAD_HIDE_LINE = 100;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        LogUtil2.error(TAG, "onBindViewHolder" + payloads);
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                Integer integer = (Integer) payloads.get(0);
                if (integer == PAYLOAD_HIDE_LINE) {
                    if (holder instanceof InformationViewHolder) {
                        InformationViewHolder informationViewHolder = (InformationViewHolder) holder;
                        View view = informationViewHolder.lineView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            }
            // In this partial path only the icon is refreshed. The subscribe text and colour keep
            // what the last full bind set.
            InformationViewHolder viewHolder = (InformationViewHolder) holder;
            viewHolder.readStatementView.setVisibility(View.GONE);
            if (convert(position) == 0) {
                if (!MissionTipHelper.Companion.get().hasRedPointF()) {
                    viewHolder.readStatementView.setVisibility(View.VISIBLE);
                }
            }
            int pos = convert(position);
            HomeInformation information = items.get(pos);
            viewHolder.subscribeIcon.setImageResource(information.getSubscibeStatus() == 1 ? R.drawable.img_tradingsentiment_subscribed : R.drawable.img_tradingsentiment_subscribe);
        }
    }

    /**
     * Hands the tapped view to MissionTipHelper.
     */
    private static void openMissionPage(View view) {
        MissionTipHelper.Companion.get().onAnchorRecycled(view);
    }

    /**
     * A single listener shared by every row's read-statement view.
     */
    private View.OnClickListener clickListener = HomeInformationAdapter::openMissionPage;


    /**
     * Every entry with the same product id gets the new status and a partial refresh. The index is
     * shifted by one when a header view exists, and the notice goes through recyclerView's own
     * adapter. Example: product 12 with status 1 logs "subscribe_12_trading_sentiment"; any other
     * status logs the unsubscribe event.
     */
    public void updateSubscribeStatus(HomeInformation subscribeHomeInformation, RecyclerView recyclerView, int subscribeStatus) {
        if (subscribeHomeInformation == null) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            HomeInformation information = items.get(i);
            if (information.getProductId() == subscribeHomeInformation.getProductId()) {
                information.setSubscibeStatus(subscribeStatus);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyItemChanged(i + (getHeaderView() != null ? 1 : 0), "refreshDisplayData");
            }
        }
        if (subscribeStatus == 1) {
            AnalyticsUtils.logEvent2(context, "subscribe_" + subscribeHomeInformation.getProductId() + "_trading_sentiment");
        } else {
            AnalyticsUtils.logEvent2(context, "unsubscribe_" + subscribeHomeInformation.getProductId() + "_tr_sentiment");
        }
    }

    /**
     * Passing null disables subscribe taps entirely.
     */
    public void setSubscribeListener(SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    /**
     * The value "Product" makes like taps log an extra analytics event.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }

    public interface SubscribeListener {
        void onSubscribe(HomeInformation information);
    }

    public boolean isRegisterVisible() {
        return registerVisible;
    }

    /**
     * Holds the animation, icon and count views of the row it was created for; a new instance is
     * made on every bind.
     */
    class LikeClickListener implements View.OnClickListener {

        LottieAnimationView likeAnimation;
        ImageView likeHandIcon;
        TextView likeCountText;

        public LikeClickListener(LottieAnimationView iv_group_like, ImageView iv_like_hand, TextView tv_like_count) {
            this.likeAnimation = iv_group_like;
            this.likeHandIcon = iv_like_hand;
            this.likeCountText = tv_like_count;
        }

        // Flips the like state and adjusts the count by one. For example, 5 likes become 6 on
        // like and 4 on unlike.
        private void flipLike(HomeInformation information) {
            information.setLikeStatus(!information.isLikeStatus() ? 1 : 0);
            information.setLikeCount(information.isLikeStatus() ? information.getLikeCount() + 1 : information.getLikeCount() - 1);
        }

        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);

            // Users without a stored account are sent to login, and no state changes.
            if (new UserInfoDao(v.getContext()).hasUser()) {
                LogUtil2.error(TAG, "－交易机会点赞");
                if ("Product".equals(pageType)) {
                    AnalyticsUtils.logEvent2(v.getContext(), "click_temporarily_trade_oppor");
                }
                // The tag is the list index set in onBindViewHolder.
                int pos = (int) v.getTag();
                HomeInformation information = items.get(pos);
                // The like state is flipped locally before the request is sent.
                flipLike(information);
                if (likeHandIcon != null) {
                    likeHandIcon.setSelected(information.isLikeStatus());
                }
                if (likeCountText != null) {
                    likeCountText.setText("" + information.getLikeCount());
                }
                // The animation plays only when the tap results in a like. Earlier listeners are
                // removed before the new one is added, so repeated taps do not stack hide
                // callbacks. An unlike stops and hides the animation.
                if (likeAnimation != null && information.isLikeStatus()) {
                    likeAnimation.setVisibility(View.VISIBLE);
                    likeAnimation.playAnimation();
                    likeAnimation.removeAllAnimatorListeners();
                    likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation, boolean isReverse) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation, boolean isReverse) {
                            likeAnimation.setVisibility(View.GONE);
                        }
                    });
                } else {
                    likeAnimation.cancelAnimation();
                    likeAnimation.setVisibility(View.GONE);
                }

                // The request sends the entry id and a fixed type of 4.
                HashMap<String, String> params = new HashMap<>();
                params.put("informationId", String.valueOf(information.getInformactionId()));
                params.put("type", "4");
                // On error, flipLike runs again to undo the local change, for example 6 likes back
                // to 5, and the whole list is redrawn so the icon and count match. Success only
                // logs.
                HttpClientHelper.getWithContextCallback(FormViewUtils.findBaseActivityOf(v), "/news/api/transaction/information/update/like",
                        params, null, new ObjectNetCallback<CommonResponse<Object>>(Object.class) {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                flipLike(information);
                                HomeInformationAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onSuccess(CommonResponse<Object> dataCommonResponse) {
                                LogUtil2.error("praise", "点赞成功");
                            }
                        }, false);

            } else {
                // Not logged in, so the login screen opens instead of sending a like.
                LoginActivity.launch(v.getContext());
            }
        }
    }

}
