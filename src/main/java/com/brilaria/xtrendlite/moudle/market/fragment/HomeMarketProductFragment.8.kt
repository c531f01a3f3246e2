package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import app.prefs.SpUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.util.MarketTracker
import com.brilaria.xtrendlite.moudle.market.util.TradeGuideUtil
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.entity.HomeBanner
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.badge.DensityUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Market product list fragment. Here it handles the promotional banners above the list, and it is
 * the pull-to-refresh listener for a SwipeRecyclerView.
 */
class HomeMarketProductFragment : BaseFragment(),
    PullToRefreshBase.OnRefreshListener2<SwipeRecyclerView?> {
    /**
     * Nullable because the view may not exist when a response arrives; every banner access below
     * checks it or uses a safe call.
     */
    private var binding: MarketProductBannerBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private var pager: PageLoader? = null
    private var firstShowView: Boolean = false
    private var binding2: HomeMarketProductBinding? = null
    private var noviceGuide: NoviceGuide? = null
    private var container: ViewGroup? = null
    private var selectedProduct: TradeProduct? = null
    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null
    private var meViewModel: NoviceGuideBubbleVm? = null
    private var sortList: MutableList<ThreeTabSorts>? = null
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    private var selectedSort: ThreeTabSorts? = null
    private var productType: String? = null
    private var tradeHelper: TradeListPresenter? = null
    private var pendingRefresh = false
    private var scrollListener: EndlessScrollListener? = null
    private var flagR = false
    private var adapter: TopSelectDecoration? = null
    private var productType2: String? = null
    private var keyword2: String? = null
    private var products: MutableList<TradeTimeConfig?>? = null
    /**
     * The last account summary applied to the banners. It is compared by equality so that a
     * repeated response does not redraw them.
     */
    private var accountInfo: AccountSummary? = null
    private var selectedSubTypes: MutableList<ThreeTabSubTypes> = ArrayList()
    private var searchText: String? = ""
    /**
     * Starts true and is cleared the first time the zero-fee advert is tracked, so that event
     * fires at most once per fragment instance.
     */
    private var autoRefresh = true
    private var pageSize = 20
    private var keyword = ""

    companion object Factory {
        /**
         * The list type is passed as the "productType" argument so it survives fragment
         * re-creation.
         */
        fun newInstance(type: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val args = Bundle()
            args.putString("productType", type)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The "noviceGuideObj" key is only written for a non-null guide, so a reader must handle
         * the key being absent.
         */
        fun newInstanceWithGuide(type: String, noviceGuide: NoviceGuide?): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val args = Bundle()
            args.putString("productType", type)
            if (noviceGuide != null) {
                args.putSerializable("noviceGuideObj", noviceGuide)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Shows at most one promotional banner, after hiding all of them. Priority order: weekly
     * profit copy banner, then zero-fee advert, then deposited banner, then not-deposited banner.
     * An unchanged summary or the profit branch returns early, and both skip refreshBanners at the
     * end.
     */
    private fun handleBannerResponse(fragment: HomeMarketProductFragment, response: HttpResponse) {
        // A success flag with null data is treated like a failure and goes to the hide-everything
        // branch.
        if (response.isSuccess() && response.getData() != null) {
            // Equality, not identity. A response equal to the last applied one leaves the current
            // banners and refreshBanners untouched.
            if (fragment.accountInfo == response.getData()) {
                return
            }
            // Any non-null payload that is not an AccountSummary throws ClassCastException here.
            fragment.accountInfo = response.getData() as AccountSummary?
            val bannerModel: Ref.ObjectRef<HomeBanner?> = Ref.ObjectRef<HomeBanner?>()
            // The banner model is held in a Ref so the click lambdas below receive the holder
            // itself rather than a copy of the field.
            bannerModel.element = fragment.accountInfo?.bannerModel

            // All nine banner views are hidden first, so only the branch chosen below can make one
            // visible again.
            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                fragment.binding!!.llTradeGuide!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                fragment.binding!!.lineGuide2trade!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.llCopyBanner != null) {
                fragment.binding!!.llCopyBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                fragment.binding!!.rlMondayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                fragment.binding!!.rlTuesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                fragment.binding!!.rlWednesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                fragment.binding!!.rlThursdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                fragment.binding!!.rlFridayBanner!!.setVisibility(View.GONE)
            }
            // Reset on every successful response. Only the zero-fee advert branch sets it back to
            // true, so it is true only while that advert was shown in the latest pass.
            SpUtils.putBoolean(
                fragment.requireActivity(),
                "product_trade_advert_tag_" + TradeHelper.getUserId4(fragment.requireActivity()),
                false
            )
            // Weekly profit banner: shown at most once per day, skips the rest of the banners
            if (fragment.accountInfo != null && !StringUtils2.isEmpty(fragment.accountInfo?.weekProfit)) {
                // Compared against today's date formatted as "yyyy-MM-dd" in the device's default
                // time zone. Any other stored value, including none, counts as not shown today.
                val lastShowDate = SpUtils.getString(fragment.getContext(), "key_market_banner_week_profit")
                if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != lastShowDate) {
                    // Today's date is stored before the banner is filled in, so a failure while
                    // setting text still counts as today's showing.
                    SpUtils.putString(
                        fragment.getContext(),
                        "key_market_banner_week_profit",
                        SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    )
                    // For example, with weekProfit "12.5" the formatted strings receive "12.5%".
                    // The server's bannerContent, when non-empty, takes precedence over both
                    // built-in titles.
                    fragment.binding?.llCopyBanner?.setVisibility(View.VISIBLE)
                    if (StringUtils2.isNotEmpty(fragment.accountInfo?.bannerModel?.bannerContent)) {
                        fragment.binding?.tvCopyBannerTitle?.setText(fragment.accountInfo?.bannerModel?.bannerContent)
                    } else if (fragment.accountInfo?.profitType == 2) {
                        fragment.binding?.tvCopyBannerTitle?.setText(
                            Html.fromHtml(
                                fragment.getActivity()?.getResources()
                                    ?.getString(R.string.s30_100, "${fragment.accountInfo?.weekProfit}%"),
                                null,
                                SpanStyleTagHandler()
                            )
                        )
                    } else {
                        fragment.binding?.tvCopyBannerTitle?.setText(
                            Html.fromHtml(
                                fragment.getActivity()?.getResources()
                                    ?.getString(R.string.s30_92, "${fragment.accountInfo?.weekProfit}%"),
                                null,
                                SpanStyleTagHandler()
                            )
                        )
                    }
                    // The description always uses the display name and profitAmount, whichever
                    // title was chosen.
                    fragment.binding?.tvCopyBannerDesc?.setText(
                        Html.fromHtml(
                            fragment.getActivity()?.getResources()?.getString(
                                R.string.s30_93,
                                MyApplication.getInstance().getDisplayName(),
                                fragment.accountInfo?.profitAmount
                            ),
                            null,
                            SpanStyleTagHandler()
                        )
                    )
                }
                // Reached whenever weekProfit is non-empty, even when the banner was already shown
                // today. In that case no banner is shown at all for the rest of the day.
                return
            }
            // Evaluated for every remaining path but only consulted by the deposited-banner
            // branch.
            val flag: Boolean = TradeGuideUtil.shouldShowBanner(fragment.getActivity())
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
            // The zero-fee advert needs a zeroFee object and a false value for this user's
            // "click_market_product_trade_advert_" flag. Once that flag is true, the code falls
            // through to the deposit banners instead.
            if (fragment.accountInfo?.zeroFee != null && fragment.binding != null &&
                !SpUtils.getBoolean(
                    fragment.requireActivity(),
                    "click_market_product_trade_advert_" + TradeHelper.getUserId4(
                        fragment.requireActivity()
                    )
                )
            ) {
                fragment.binding?.rltTradeAdvert?.setVisibility(View.VISIBLE)
                // zeroFee is non-null here because the condition above checked it, so these !!
                // calls cannot throw.
                fragment.binding?.tvAdvertDesc?.setText(
                    StringUtils2.nullToEmpty(
                        fragment.accountInfo?.zeroFee!!.link
                    )
                )
                GlideLoader.getInstance()
                    .loadDefault(
                        fragment.requireActivity(),
                        StringUtils2.nullToEmpty(fragment.accountInfo?.zeroFee!!.blackImage),
                        fragment.binding?.ivAdvertImg
                    )
                // Tracking is tied to the first zero-fee showing, not to every refresh that shows
                // it.
                if (fragment.autoRefresh) {
                    MarketTracker.showMarketTab0Commission(MyApplication.appContext)
                    fragment.autoRefresh = false
                }
                if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                    fragment.binding!!.rltTradeAdvert!!.setOnClickListener { onTradeClick(fragment, it) }
                }
                SpUtils.putBoolean(
                    fragment.requireActivity(),
                    "product_trade_advert_tag_" + TradeHelper.getUserId4(
                        fragment.requireActivity()
                    ),
                    true
                )
            } else if (fragment.accountInfo?.deposit == 1 && flag) {
                // The key appends the user id with no separator. This method only reads it; the
                // banner is suppressed while it equals today's date.
                val showBanner = SpUtils.getString(
                    fragment.getContext(),
                    "key_market_banner_deposit" + TradeHelper.getUserId4(fragment.requireActivity())
                )
                if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != showBanner) {
                    AnalyticsUtils.onEvent(fragment.getContext(), "show_deposited_banner")
                    // With no banner model only the "show_deposited_banner" event fires, and no
                    // banner becomes visible.
                    if (bannerModel.element != null) {
                        val extra = Bundle()
                        if (bannerModel.element!!.orderSource != null) {
                            extra.putString(
                                "bannerOrderSource",
                                bannerModel.element!!.orderSource
                            )
                        }
                        // dayOfWeek is compared as a string. "2" through "6" pick the Monday to
                        // Friday views by name, "7" and "1" both use llTradeGuide, and any other
                        // value or null shows nothing.
                        if ("2" == bannerModel.element!!.dayOfWeek) {
                            // The image view must exist because the Glide call below force-unwraps
                            // it. Without it the Monday banner is skipped entirely, text and click
                            // included.
                            if (fragment.binding?.ivMondayOptional != null) {
                                fragment.binding?.rlMondayBanner?.setVisibility(View.VISIBLE)
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_trade_market_1"
                                )
                                val url = bannerModel.element!!.productLogo
                                // With no logo URL the image view keeps whatever it showed before;
                                // Glide is not asked to clear it.
                                if (url != null) {
                                    Glide.with(fragment.requireActivity())
                                        .load(url)
                                        .transform(RoundedCorners(DensityUtils.dp2px(fragment.requireActivity(), 8f)))
                                        .placeholder(R.drawable.product_ic_placeholder)
                                        .error(R.drawable.product_ic_placeholder)
                                        .into(fragment.binding?.ivMondayOptional!!)
                                }
                                fragment.binding?.tvMondayShow?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvMondayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                                    fragment.binding!!.rlMondayBanner!!.setOnClickListener {
                                        // Each day has its own click handler, and each receives
                                        // the banner holder captured above.
                                        onTradeDepositBanner1Click(fragment, bannerModel, it)
                                    }
                                }
                            }
                        } else if ("3" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlTuesdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_2"
                            )
                            fragment.binding?.tvTuesdayBtn?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvTuesdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                                fragment.binding!!.rlTuesdayBanner!!.setOnClickListener {
                                    onTradeDepositBanner2Click(fragment, bannerModel, it)
                                }
                            }
                        } else if ("4" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlWednesdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_3"
                            )
                            fragment.binding?.tvWednesdayBtn?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvWednesdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                                fragment.binding!!.rlWednesdayBanner!!.setOnClickListener {
                                    onTradeDepositBanner3Click(fragment, bannerModel, it)
                                }
                            }
                        } else if ("5" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlThursdayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_4"
                            )
                            fragment.binding?.btnThursdayShow?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvThursdayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                                fragment.binding!!.rlThursdayBanner!!.setOnClickListener {
                                    onTradeDepositBanner4Click(fragment, bannerModel, it)
                                }
                            }
                        } else if ("6" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.rlFridayBanner?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_5"
                            )
                            fragment.binding?.tvFridayBtn
                                ?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvFridayTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                                fragment.binding!!.rlFridayBanner!!.setOnClickListener {
                                    onTradeDepositBanner5Click(fragment, bannerModel, it)
                                }
                            }
                        } else if ("7" == bannerModel.element!!.dayOfWeek) {
                            // "7" and "1" share the llTradeGuide layout but fire different show
                            // events and use different click handlers.
                            fragment.binding?.llTradeGuide?.setVisibility(View.VISIBLE)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_6"
                            )
                            fragment.binding?.tvTradeGuideButton?.setText(bannerModel.element!!.bntTxt)
                            fragment.binding?.tvTradeGuide
                                ?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                                fragment.binding!!.llTradeGuide!!.setOnClickListener {
                                    onTradeDepositBanner6Click(fragment, bannerModel, it)
                                }
                            }
                        } else if ("1" == bannerModel.element!!.dayOfWeek) {
                            fragment.binding?.llTradeGuide?.setVisibility(View.VISIBLE)
                            fragment.binding?.tvTradeGuideButton
                                ?.setText(bannerModel.element!!.bntTxt)
                            AnalyticsUtils.onEvent(
                                fragment.requireActivity(),
                                "show_trade_market_7"
                            )
                            fragment.binding?.tvTradeGuide?.setText(bannerModel.element!!.bannerContent)

                            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                                fragment.binding!!.llTradeGuide!!.setOnClickListener {
                                    onTradeDepositBanner7Click(fragment, bannerModel, it)
                                }
                            }
                        }
                    }
                }
            } else if (UserInfoDao.getInstance().hasUser()) {
                // Repeats the deposit check because the previous branch also rejects deposit == 1
                // users whose shouldShowBanner is false; those users see no banner.
                if (fragment.accountInfo?.deposit != 1) {
                    val showBanner = SpUtils.getString(
                        fragment.getContext(),
                        "key_market_banner_deposit" + TradeHelper.getUserId4(
                            fragment.requireActivity()
                        )
                    )
                    // Uses the same per-user date key as the deposited branch, so both branches
                    // are suppressed by one stored value.
                    if (SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())) != showBanner) {
                        AnalyticsUtils.onEvent(
                            fragment.getContext(),
                            "show_not_deposit_banner"
                        )
                        if (bannerModel.element != null) {
                            if ("2" == bannerModel.element!!.dayOfWeek) {
                                // Same guard as the deposited Monday banner: the forced unwrap in
                                // into() needs the image view present.
                                if (fragment.binding?.ivMondayOptional != null) {
                                    fragment.binding?.rlMondayBanner?.setVisibility(
                                        View.VISIBLE
                                    )
                                    AnalyticsUtils.onEvent(
                                        fragment.requireActivity(),
                                        "show_deposit_market_1"
                                    )
                                    if (bannerModel.element!!.productLogo != null) {
                                        Glide.with(fragment.requireActivity())
                                            .load(
                                                bannerModel.element!!.productLogo
                                            )
                                            .transform(
                                                RoundedCorners(
                                                    DensityUtils.dp2px(
                                                        fragment.requireActivity(),
                                                        8f
                                                    )
                                                )
                                            )
                                            .placeholder(R.drawable.product_ic_placeholder)
                                            .error(R.drawable.product_ic_placeholder)
                                            .into(fragment.binding?.ivMondayOptional!!)
                                    }
                                    fragment.binding?.tvMondayTradeGuide
                                        ?.setText(bannerModel.element!!.bannerContent)
                                    fragment.binding?.tvMondayShow?.setText(bannerModel.element!!.bntTxt)

                                    if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                                        fragment.binding!!.rlMondayBanner!!.setOnClickListener {
                                            onMarketDepositBanner1Click(fragment, bannerModel, it)
                                        }
                                    }
                                }
                            } else if ("3" == bannerModel.element!!.dayOfWeek) {
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_2"
                                )
                                fragment.binding?.rlTuesdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                fragment.binding?.tvTuesdayBtn
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvTuesdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                                    fragment.binding!!.rlTuesdayBanner!!.setOnClickListener {
                                        onMarketDepositBanner2Click(fragment, bannerModel, it)
                                    }
                                }
                            } else if ("4" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.rlWednesdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_3"
                                )
                                fragment.binding?.tvWednesdayBtn
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvWednesdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                                    fragment.binding!!.rlWednesdayBanner!!.setOnClickListener {
                                        onMarketDepositBanner3Click(fragment, bannerModel, it)
                                    }
                                }
                            } else if ("5" == bannerModel.element!!.dayOfWeek) {
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_4"
                                )
                                fragment.binding?.rlThursdayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                fragment.binding?.btnThursdayShow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.tvThursdayTradeGuide
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                                    fragment.binding!!.rlThursdayBanner!!.setOnClickListener {
                                        onMarketDepositBanner4Click(fragment, bannerModel, it)
                                    }
                                }
                            } else if ("6" == bannerModel.element!!.dayOfWeek) {
                                fragment.binding?.rlFridayBanner?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_5"
                                )
                                fragment.binding?.tvFridayBtn?.setText(
                                    bannerModel.element!!.bntTxt
                                )
                                fragment.binding?.tvFridayTradeGuide?.setText(
                                    bannerModel.element!!.bannerContent
                                )

                                if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                                    fragment.binding!!.rlFridayBanner!!.setOnClickListener {
                                        onMarketDepositBanner5Click(fragment, bannerModel, it)
                                    }
                                }
                            } else if ("7" == bannerModel.element!!.dayOfWeek) {
                                // In this branch "7" and "1" use lineGuide2trade rather than
                                // llTradeGuide, with the btnGuide2tradeHow and
                                // textGuide2tradeAvailable texts.
                                fragment.binding?.lineGuide2trade?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_6"
                                )
                                fragment.binding?.btnGuide2tradeHow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.textGuide2tradeAvailable
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                                    fragment.binding!!.lineGuide2trade!!.setOnClickListener {
                                        onMarketDepositBanner6Click(fragment, bannerModel, it)
                                    }
                                }
                            } else if ("1" == bannerModel.element!!.dayOfWeek) {
                                // Same view, texts and show event as "7"; only the click handler
                                // differs.
                                fragment.binding?.lineGuide2trade?.setVisibility(
                                    View.VISIBLE
                                )
                                AnalyticsUtils.onEvent(
                                    fragment.requireActivity(),
                                    "show_deposit_market_6"
                                )
                                fragment.binding?.btnGuide2tradeHow
                                    ?.setText(bannerModel.element!!.bntTxt)
                                fragment.binding?.textGuide2tradeAvailable
                                    ?.setText(bannerModel.element!!.bannerContent)

                                if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                                    fragment.binding!!.lineGuide2trade!!.setOnClickListener {
                                        onMarketDepositBanner6ClickAlt(fragment, bannerModel, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // On failure or empty data every banner is hidden, and accountInfo keeps its previous
            // value.
            if (fragment.binding != null && fragment.binding!!.llTradeGuide != null) {
                fragment.binding!!.llTradeGuide!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.lineGuide2trade != null) {
                fragment.binding!!.lineGuide2trade!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.llCopyBanner != null) {
                fragment.binding!!.llCopyBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlMondayBanner != null) {
                fragment.binding!!.rlMondayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlTuesdayBanner != null) {
                fragment.binding!!.rlTuesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlWednesdayBanner != null) {
                fragment.binding!!.rlWednesdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlThursdayBanner != null) {
                fragment.binding!!.rlThursdayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rlFridayBanner != null) {
                fragment.binding!!.rlFridayBanner!!.setVisibility(View.GONE)
            }
            if (fragment.binding != null && fragment.binding!!.rltTradeAdvert != null) {
                fragment.binding!!.rltTradeAdvert!!.setVisibility(View.GONE)
            }
        }

        // Runs after both the success and failure paths, but not after the early returns for an
        // unchanged summary or the weekly profit banner.
        fragment.refreshBanners()
    }

}
