/*
 * Runs one round of an up-or-down price guess: it shows the prize pool, the open and close price
 * markers, the bet split, a countdown and a task list, and it places bets and claims tasks through
 * GuessVM. Home data is requested from onResume, from pull-down, from the countdown's end, from
 * dialog confirms and from WelfareDialogEvent. The homeData observer then rebuilds the screen,
 * picks one of three round states, starts the timer and subscribes the product to the market
 * socket. Live quotes come in through onNettyEvent. The observer's stored fields (productCode,
 * cycle, selectedItems, quizName, ruleUrl) and the canBullish/canBearish flags drive the click
 * handlers. All view access needs the binding that exists only between onCreateView and
 * onDestroyView.
 */
package com.brilaria.eight.moudle.guess

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.eight.moudle.guess.adapter.GuessAdapter
import com.brilaria.eight.moudle.guess.util.GuessDialogs
import com.brilaria.eight.moudle.guess.util.GuessResultCallback
import com.brilaria.eight.moudle.guess.vm.GuessVM
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.baksource.BackSourceChecker
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareDialogEvent
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import app.prefs.SpUtils
import app.prefs.LogUtil2
import app.binding.GuessVoteBinding
import de.greenrobot.event.EventBus
import platform.device.DeviceUtils2
import app.guess.GuessActivityObj
import app.guess.GuessChooseObj
import app.guess.GuessConfigObj
import app.guess.GuessLastModel
import app.guess.GuessTaskObj
import event.GuessDataChangedEvent
import listener.GuessDataListener
import navigation.LoginNavigator

class GuessVoteFragment : BaseFragment(), View.OnClickListener,
    PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view access goes through
     * getBindingOrThrow, so code that touches views must run while the view exists.
     */
    var binding: GuessVoteBinding? = null
    /**
     * Scoped to this fragment through ViewModelProviders.of(this). The lazy delegate creates it on
     * first use, which is in observeViewModel or in onResume.
     */
    val viewModel: GuessVM by lazy {
        ViewModelProviders.of(this).get(GuessVM::class.java)
    }
    /**
     * Created in initViews. Each home response refills it with the round's task list.
     */
    private var adapter: GuessAdapter? = null

    /**
     * Holds at most one running timer. startCountDown cancels the old one before it creates a new
     * one, and both onDestroyView and onDestroy cancel it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Empty until a home response arrives; while it is empty the rules click does nothing.
     */
    private var ruleUrl = ""
    /**
     * Code of the product being guessed, taken from home data. It filters socket quotes, builds
     * the subscription string, opens the product page and is sent with each bet.
     */
    private var productCode = ""
    /**
     * Period of the round from home data, sent unchanged with every bet request.
     */
    private var cycle = ""

    /**
     * Bet options from the latest home response. openBetDialog only shows the bet dialog when this
     * list is non-empty.
     */
    private var selectedItems: MutableList<GuessConfigObj> = ArrayList()
    /**
     * Filled from announcementTime. It is passed to the earn-credit dialog that follows a
     * successful bet.
     */
    private var quizName = ""
    /**
     * Id and amount of the last task tapped with status 1. The claim observer shows missionAmount
     * in its success dialog.
     */
    private var missionId = ""
    private var missionAmount = ""
    /**
     * Overwritten in initViews from the "selectDirection" intent extra. It is set to -1 once the
     * bet dialog opens automatically, so later refreshes don't open it again.
     */
    private var direction = GuessChooseObj.directionUp

    //内容回调接口
    private var dataListener: GuessDataListener<String>? = null

    /**
     * Set by the three state methods and checked in onClick. The button styling from setTrendIcons
     * is visual only; these flags are what block a second bet.
     */
    private var canBullish: Boolean = true
    private var canBearish: Boolean = true

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBindingOrThrow(): GuessVoteBinding = binding!!

    /**
     * Builds one bold yellow tile on a tinted rounded background for the prize-pool row. Only
     * tiles after the first get the 4dp left margin, so the row starts flush. Padding is 8dp left,
     * 6dp top, 7dp right and 6dp bottom.
     */
    private fun createSymbolView(text: String, isFirst: Boolean): TextView {
        val tv = TextView(requireContext())

        tv.background = ImageUtils.tintDrawableResWithColorRes(
            context,
            com.netease.nim.uikit.R.drawable.white_round_3dp,
            R.color.color_1645c2
        )
        tv.setTextColor(resources.getColor(R.color.color_ffda00))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (!isFirst) {
            params.leftMargin = resources.getDimensionPixelOffset(R.dimen.margin_4dp)
        }
        tv.layoutParams = params

        tv.setPadding(
            resources.getDimensionPixelOffset(R.dimen.margin_8dp),
            resources.getDimensionPixelOffset(R.dimen.margin_6dp),
            resources.getDimensionPixelOffset(R.dimen.margin_7dp),
            resources.getDimensionPixelOffset(R.dimen.margin_6dp)
        )
        tv.text = text
        tv.setTypeface(null, Typeface.BOLD)
        return tv
    }

    /**
     * Hides the verdict text, both result badges and both close-price markers. showEndState makes
     * visible again only the ones a finished round needs.
     */
    private fun hideResultViews() {
        getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.visibility = View.GONE
        getBindingOrThrow().llVoteScroll.binding.ivGuessHighResult.visibility = View.GONE
        getBindingOrThrow().llVoteScroll.binding.ivGuessLowResult.visibility = View.GONE
        getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.visibility = View.GONE
        getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice.visibility = View.GONE
    }

    /**
     * Only pull-down is enabled, and this fragment is the listener, so a pull reaches
     * onPullDownToRefresh and reloads home data. The homeData observer ends the refresh animation.
     */
    private fun initPullRefresh() {
        getBindingOrThrow().llVoteScroll.setPullRefreshEnabled(true)
        getBindingOrThrow().llVoteScroll.setPullLoadEnabled(false)
        getBindingOrThrow().llVoteScroll.setOnRefreshListener(this)
        getBindingOrThrow().llVoteScroll.setLastUpdatedLabel()
    }

    private fun initViews() {
        // This only has an effect when the host is RecommendWelfareAct. There the header turns
        // semi-transparent black once the content scrolls (scrollY > 0) and goes back to
        // transparent at the top.
        getBindingOrThrow().llVoteScroll.binding.rootScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->

            if (activity is RecommendWelfareAct) {
                if (scrollY > 0) {
                    getBindingOrThrow().backLayout.setBackgroundColor(resources.getColor(R.color.color_000000_50))
                } else {
                    getBindingOrThrow().backLayout.setBackgroundColor(resources.getColor(com.netease.nim.uikit.R.color.transparent))
                }
            }
        }

        // Back is only handled inside GuessVoteActivity, which is also the only host where the
        // arrow is made visible further below.
        getBindingOrThrow().ivGuessBack.setOnClickListener {
            if (activity is GuessVoteActivity) (activity as GuessVoteActivity).onBackAction()
        }

        // Read once when the view is created. The cover keeps this state until the view is
        // rebuilt, even if the user logs in meanwhile.
        val hasUser = UserInfoDao.getInstance().hasUser()
        //获取用户信息 没有用户显示 ，否则隐藏
        getBindingOrThrow().loginCover.visibility =
            if (!hasUser) View.VISIBLE else View.GONE
        // With no user, the first touch records the registration source and opens login. Returning
        // false leaves the touch unconsumed. With a user the cover is GONE, so the true branch
        // consumes touches that the cover does not receive.
        getBindingOrThrow().loginCover.setOnTouchListener { _, _ ->
            if (!hasUser) {
                // The source number and the stored "key_register_source" value are saved before
                // navigation so that the login flow can read where registration began.
                RegisterTracker.registerSource = 19
                SpUtils.putString(
                    context,
                    "key_register_source",
                    "quiz_activity_register"
                )
                LoginNavigator.navigateToLogin(context)
                return@setOnTouchListener false
            }
            true
        }

        getBindingOrThrow().llVoteScroll.binding.tvGuessVoteName.text = resources.getString(R.string.s38_440)

        // The default 0 is used when the extra is missing. The homeData observer compares this
        // value with GuessChooseObj.directionUp and directionDown to decide whether the bet dialog
        // opens by itself.
        direction = requireActivity().intent.getIntExtra("selectDirection", 0)
        adapter = GuessAdapter(requireActivity())

        // Lists the task rows vertically inside the scroll view. The decoration below draws a
        // 0.5dp line using a drawable sized at 1dp in the divider color.
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = RecyclerView.VERTICAL
        getBindingOrThrow().llVoteScroll.binding.rvWinNumber.layoutManager = layoutManager

        //添加分割线
        val decoration = DividerItemDecoration2(requireActivity(), 1)
        decoration.setDividerHeight(resources.getDimensionPixelOffset(R.dimen.margin_0_5dp))
        decoration.setDrawable(
            SizedColorDrawable(
                resources.getColor(R.color.color_e1e3f1),
                resources.getDimensionPixelOffset(R.dimen.margin_1dp)
            )
        )
        getBindingOrThrow().llVoteScroll.binding.rvWinNumber.addItemDecoration(decoration)

        getBindingOrThrow().llVoteScroll.binding.rvWinNumber.adapter = adapter
        // Only tasks with state 1 are claimed. The gain-credit dialog shows the amount of the last
        // task tapped.
        adapter?.setItemClickListener(object : GuessResultCallback {
            override fun onResult(position: Int, data: GuessTaskObj) {
                val taskName = data.name
                if (1 == data.status) {
                    missionId = data.id
                    missionAmount = data.sendAmount
                    // The claim result arrives in the claimTaskData observer. Tasks with any other
                    // status ignore the tap.
                    viewModel.requestGuessClaimTask(missionId)
                }
            }
        })

        // Gives the records row a rounded background tinted with the light gray-blue color, using
        // the same drawable as the symbol tiles.
        getBindingOrThrow().llVoteScroll.binding.layoutRowRecords.background =
            ImageUtils.tintDrawableResWithColorRes(
                context,
                com.netease.nim.uikit.R.drawable.white_round_3dp,
                com.netease.nim.uikit.R.color.color_F2F3F9
            )

        // All five clickable views share onClick, which tells them apart by view id.
        getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setOnClickListener(this)
        getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setOnClickListener(this)
        getBindingOrThrow().llVoteScroll.binding.tvGuessHistory.setOnClickListener(this)
        getBindingOrThrow().llVoteScroll.binding.flGuessProduct.setOnClickListener(this)
        getBindingOrThrow().llVoteScroll.binding.tvGuessRules.setOnClickListener(this)

        // Keeps the back arrow's visibility in line with its click handler, which only acts inside
        // GuessVoteActivity.
        if (activity is GuessVoteActivity) {
            getBindingOrThrow().ivGuessBack.visibility = View.VISIBLE
        } else {
            getBindingOrThrow().ivGuessBack.visibility = View.GONE
        }
    }

    /**
     * Called by the WsOptionalLifecycleObserver registered in observeViewModel, possibly off the
     * main thread. All handling is moved to the UI thread. A "connect" message subscribes the
     * product, and a "qp" message refreshes the price row from OptionalQuoteCache.
     */
    fun onNettyEvent(optionalEvent: OptionalEvent?) {
        if (productCode == null) {
            return
        }
        // A fragment with no host activity drops the event, because there is no UI thread runner
        // to post to.
        val hostActivity = activity ?: return
        hostActivity.runOnUiThread(Runnable {
            if (optionalEvent == null) return@Runnable

            val nettyResponse = optionalEvent.nettyResponse ?: return@Runnable

            if (nettyResponse.data != null) {
                LogUtil2.debug(
                    GuessVoteActivity.tag,
                    "长连接成功返回：" + nettyResponse.data?.codeTag
                )
            }

            //连接成功
            if ("connect" == nettyResponse.type) {
                // The subscription only goes out after a home response has filled productCode.
                // Before that, the BackSourceChecker success path in the homeData observer does
                // the subscribing.
                if (StringUtils2.isNotEmpty(productCode)) {
                    val param = StringBuffer()
                    // The subscription string joins the device id and product code with a pipe.
                    // For example, device id "d1" and product "P1" give "d1|P1".
                    param.append("${DeviceUtils2.getDeviceId(MyApplication.instance)}|$productCode")

                    MarketSocketManager.obtainInstance(activity)
                        .subscribeCodes(param.toString())
                }
            } else if ("TYPE_NORES_EXTRATIME" == nettyResponse.type) {
            } else if ("RECIVE_HEART" == nettyResponse.type) {
                // 长连接心跳，可忽略
            } else if ("qp" == nettyResponse.type) {
                // A "qp" message with no subsList is dropped. Codes that are not in the cache are
                // skipped one by one, and only the code equal to productCode updates the views.
                val codes = nettyResponse.subsList ?: return@Runnable
                for (code in codes) {
                    val quote = OptionalQuoteCache.getInstance().getOptional(code) ?: continue

                    if (quote.productCode == productCode) {
                        // Checked inside the loop before views and resources are touched, because
                        // the fragment may have left its activity since the event was posted.
                        if (!isAdded || isDetached) {
                            return@Runnable
                        }
                        getBindingOrThrow().llVoteScroll.binding.tvCurrentPrice.text = quote.sellone
                        var priceColor = resources.getColor(R.color.color_opt_lt)
                        // The sign of the change string picks the color. A leading "-" shows the
                        // text as is in the fall color, and anything else gets a "+" prefix in the
                        // rise color. So "0.12" shows "+0.12", "-0.3" stays "-0.3", and "0.00"
                        // shows "+0.00" in the rise color.
                        if (quote.mp.startsWith("-")) {
                            priceColor = resources.getColor(R.color.color_opt_lt)

                            getBindingOrThrow().llVoteScroll.binding.tvPriceGains.text = quote.mp
                        } else {
                            priceColor = resources.getColor(R.color.color_opt_gt)

                            getBindingOrThrow().llVoteScroll.binding.tvPriceGains.text = "+" + quote.mp
                        }

                        //涨跌幅，涨跌颜色
                        getBindingOrThrow().llVoteScroll.binding.tvPriceGains.setTextColor(priceColor)
                        //卖价颜色
                        getBindingOrThrow().llVoteScroll.binding.tvCurrentPrice.setTextColor(priceColor)
                    }
                }
            }
        })
    }

    /**
     * The quote observer is bound to the view lifecycle, like the LiveData observers below, which
     * use viewLifecycleOwner.
     */
    private fun observeViewModel() {
        //行情
        viewLifecycleOwner.lifecycle.addObserver(object : WsOptionalLifecycleObserver("竞猜") {
            // Forwards each quote event to onNettyEvent. Because the observer sits on
            // viewLifecycleOwner, events stop when the view is destroyed.
            override fun onProductEvent(optional: OptionalEvent) {
                this@GuessVoteFragment.onNettyEvent(optional)
            }
        })

        // Each emission rebuilds the whole screen from the latest round. The refresh-complete
        // calls at the end run for failed results too, so a pull-down spinner always stops.
        viewModel.homeData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess && result.data != null) {
                val data = result.data

                if (data != null) {
                    // The prize pool string is split into one tile per character, after a leading
                    // tile showing deviceToken. For example, "1250" gives five tiles: the prefix,
                    // then "1", "2", "5", "0".
                    val symbolStr = data.prizePoolAmount
                    // Cleared first so that repeated refreshes replace the tiles rather than
                    // append to them.
                    getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus.removeAllViews()
                    //重新生成
                    getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus.addView(
                        createSymbolView(
                            MyApplication.instance.deviceToken,
                            true
                        )
                    )
                    for (i in 0 until symbolStr.length) {
                        val symbol = symbolStr[i]
                        getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus.addView(
                            createSymbolView(
                                symbol.toString(),
                                false
                            )
                        )
                    }

                    getBindingOrThrow().llVoteScroll.binding.tvVoteProductCode.text = data.productCode
                    // Saved here for later socket filtering, product navigation and bet requests.
                    productCode = data.productCode
                    cycle = data.period

                    // Posted so that the widths are measured first. Left margin = (layoutTrendLeft
                    // width − ivGuessHigh width) / 2 − ivOpenPrice left margin, and the top margin
                    // is ivGuessHigh's height. With widths 600 and 400 and a 10px margin, the
                    // open-price label sits at left 90.
                    getBindingOrThrow().llVoteScroll.binding.tvOpenPrice.post {
                        if (getBindingOrThrow().llVoteScroll.binding.ivGuessHigh == null) return@post
                        val editHeight =
                            getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.height

                        // New RelativeLayout params replace those from the layout file. Only the
                        // margins set below position the label.
                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val marginParam =
                            getBindingOrThrow().llVoteScroll.binding.ivOpenPrice.layoutParams as LinearLayout.LayoutParams

                        val w = getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.width

                        val leftMargin =
                            ((getBindingOrThrow().llVoteScroll.binding.layoutTrendLeft.width - w) * 1.0 / 2 - marginParam.leftMargin).toInt()

                        layoutParams.setMargins(
                            leftMargin,
                            editHeight,
                            0,
                            0
                        )
                        getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.layoutParams = layoutParams
                        getBindingOrThrow().llVoteScroll.binding.tvOpenPrice.text = data.startPrice
                    }
                    // Puts the open-time line at the center of the open-price icon:
                    // (layoutTrendLeft − ivGuessHigh) / 2 + ivOpenPrice width / 2. With 600, 400
                    // and a 20px icon this gives 100 + 10 = 110.
                    getBindingOrThrow().llVoteScroll.binding.vOpenTimeLine.post {
                        if (getBindingOrThrow().llVoteScroll.binding.ivGuessHigh == null) return@post
                        val w = getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.width
                        val leftMargin =
                            ((getBindingOrThrow().llVoteScroll.binding.layoutTrendLeft.width - w) * 1.0 / 2 + getBindingOrThrow().llVoteScroll.binding.ivOpenPrice.width * 1.0 / 2).toInt()
                        val layoutParams =
                            getBindingOrThrow().llVoteScroll.binding.vOpenTimeLine.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.setMargins(leftMargin, 0, 0, 0)
                        getBindingOrThrow().llVoteScroll.binding.vOpenTimeLine.layoutParams = layoutParams
                    }
                    // The high-percent label's left margin is a fixed fraction of the measured
                    // high-percent image width, truncated by toInt. A 300px image gives 191.
                    getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.post {
                        if (getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh == null) return@post
                        val leftMargin =
                            (getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.width * 0.639871382636656).toInt()

                        val layoutParams =
                            getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.setMargins(leftMargin, 0, 0, 0)
                        getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.layoutParams = layoutParams
                    }

                    // startTime and announcementTime are parsed with toLong. A non-numeric value
                    // throws a NumberFormatException here.
                    getBindingOrThrow().llVoteScroll.binding.tvOpenTime.text = DateUtils.formatTimestamp(requireContext(),
                        data.startTime.toLong()
                    )

                    getBindingOrThrow().llVoteScroll.binding.tvCloseTime.text =
                        String.format(
                            resources.getString(R.string.s38_442),
                            DateUtils.formatTimestamp(requireContext(), data.announcementTime.toLong())
                        )
                    // rightBetRatio fills the high label and leftBetRatio fills the low label,
                    // each through its own format string.
                    getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.text =
                        String.format(
                            resources.getString(R.string.s38_443), data.rightBetRatio
                        )

                    // Same method as the high label, with a larger fraction of the low-percent
                    // image width: 300px gives 288. Fresh params are built here, so the label has
                    // no layout rules besides this margin.
                    getBindingOrThrow().llVoteScroll.binding.tvGuessPercentLow.post {
                        if (getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow == null) return@post
                        val leftMargin =
                            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.width * (0.9622641509433962)

                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.setMargins(leftMargin.toInt(), 0, 0, 0)
                        getBindingOrThrow().llVoteScroll.binding.tvGuessPercentLow.layoutParams = layoutParams
                    }
                    getBindingOrThrow().llVoteScroll.binding.tvGuessPercentLow.text =
                        String.format(
                            resources.getString(R.string.s38_444), data.leftBetRatio
                        )

                    // Picks the round state. Only the oneValue and twoValue branches start the
                    // countdown. The threeValue branch writes a static next-time message instead,
                    // and any other status leaves the previous state on screen.
                    val status = data.status
                    //初始化状态
                    if (GuessActivityObj.oneValue == status) {
                        //未竞猜
                        showNotBetState()
                        startCountDown(data)
                    } else if (GuessActivityObj.twoValue == status) {
                        //竞猜中
                        showBetState(data)
                        startCountDown(data)
                    } else if (GuessActivityObj.threeValue == status) {
                        // For a threeValue round, the finished view is used when there is no bet
                        // direction (0) or when a last result exists. Otherwise the placed bet
                        // stays shown.
                        if (data.direction == 0 || data.lastModel != null) {
                            showEndState(data)
                        } else {
                            showBetState(data)
                        }
                        // participateStatus chooses between two messages: one with the
                        // announcement time from s38_192, one with the next round's time from
                        // s38_127. The formatted date must appear in the formatted string. Its
                        // index splits the text into gray, orange and gray runs.
                        if (data.participateStatus) {
                            //已模拟竞猜
                            val announcementTime = DateUtils.formatDate(
                                context,
                                data.announcementTime
                            )

                            val prefixText = getString(R.string.s38_192, announcementTime)
                            // The !! requires formatDate to return non-null. If the date text is
                            // not found, indexOf gives -1 and the substring call throws.
                            val startIndex = prefixText.indexOf(announcementTime!!)
                            SpannableUtils.with(getBindingOrThrow().llVoteScroll.binding.tvCountDown)
                                .append(
                                    prefixText.substring(
                                        0,
                                        startIndex
                                    )
                                )
                                .setForegroundColor((resources.getColor(R.color.color_9096BB)))
                                .append(
                                    prefixText.substring(
                                        startIndex,
                                        startIndex + announcementTime.length
                                    )
                                )
                                .setForegroundColor(resources.getColor(R.color.color_ff8e12))
                                .append(prefixText.substring(startIndex + announcementTime.length))
                                .setForegroundColor(resources.getColor(R.color.color_9096BB))
                                .create()
                        } else {
                            //未模拟竞猜
                            val announcementTime = DateUtils.formatDate(
                                context,
                                data.nextCircleTime
                            )

                            val prefixText = getString(R.string.s38_127, announcementTime)
                            val startIndex = prefixText.indexOf(announcementTime!!)
                            SpannableUtils.with(getBindingOrThrow().llVoteScroll.binding.tvCountDown)
                                .append(
                                    prefixText.substring(
                                        0,
                                        startIndex
                                    )
                                )
                                .setForegroundColor((resources.getColor(R.color.color_9096BB)))
                                .append(
                                    prefixText.substring(
                                        startIndex,
                                        startIndex + announcementTime.length
                                    )
                                )
                                .setForegroundColor(resources.getColor(R.color.color_ff8e12))
                                .append(prefixText.substring(startIndex + announcementTime.length))
                                .setForegroundColor(resources.getColor(R.color.color_9096BB))
                                .create()
                        }
                    }

                    // Posted after the new state is applied, so every EventBus subscriber to
                    // GuessDataChangedEvent sees the refreshed round.
                    EventBus.getDefault().post(GuessDataChangedEvent())

                    // Writes the round's sendAmount into the s38_109 string for the win-count
                    // text.
                    getBindingOrThrow().llVoteScroll.binding.tvWinNumber.text =
                        getString(R.string.s38_109, data.sendAmount)

                    //更新任务列表
                    adapter?.setItems(data.taskList)

                    // These fields feed openBetDialog, the earn-credit dialog and the rules click
                    // until the next response replaces them.
                    selectedItems = data.configList
                    quizName = data.announcementTime
                    ruleUrl = data.ruleUrl

                    //回调
                    dataListener?.onDataReceived(ruleUrl)

                    // When showStatus is set, the sign of resultAmount picks the dialog type.
                    // Above 0 gives typeWin, below 0 gives typeLose, and 0 gives typeNeutral, so
                    // "-50" opens the lose dialog. toFloat throws on a non-numeric amount. In
                    // every type, confirm reloads home data and detail opens the history screen.
                    // The neutral type logs no analytics.
                    if (data.showStatus) {
                        val amount = data.resultAmount.toFloat()
                        if (amount > 0) {
                            //弹出竞猜中奖对话框
                            val activity = activity
                            if (activity != null) {
                                AnalyticsUtils.onEvent(context, "show_guessed_dialog")
                                GuessDialogs.showWinningDialog(
                                    activity,
                                    GuessDialogs.typeWin,
                                    data.resultAmount,
                                    object : GuessDialogs.GuessDialogListener {
                                        override fun onCommit(o: Any?) {
                                            AnalyticsUtils.onEvent(context, "play_again_guessed_dialog")
                                            viewModel.requestGuessHome(
                                                GuessActivityObj.oneCode
                                            )
                                        }

                                        override fun onClose(o: Any?) {
                                        }

                                        override fun onDetail(o: Any?) {
                                            AnalyticsUtils.onEvent(context, "check_result_guessed_dialog")
                                            context?.let { GuessHistoryActivity.start(it) }
                                        }
                                    })
                            }
                        } else if (amount < 0) {
                            val activity = activity
                            if (activity != null) {
                                AnalyticsUtils.onEvent(context, "show_missed_dialog")
                                GuessDialogs.showWinningDialog(
                                    activity,
                                    GuessDialogs.typeLose,
                                    data.resultAmount,
                                    object : GuessDialogs.GuessDialogListener {
                                        override fun onCommit(o: Any?) {
                                            AnalyticsUtils.onEvent(context, "play_again_missed_dialog")
                                            viewModel.requestGuessHome(
                                                GuessActivityObj.oneCode
                                            )
                                        }

                                        override fun onClose(o: Any?) {
                                        }

                                        override fun onDetail(o: Any?) {
                                            AnalyticsUtils.onEvent(context, "check_result_missed_dialog")
                                            context?.let { GuessHistoryActivity.start(it) }
                                        }
                                    })
                            }
                        } else {
                            val activity = activity
                            if (activity != null) {
                                GuessDialogs.showWinningDialog(
                                    activity,
                                    GuessDialogs.typeNeutral,
                                    data.resultAmount,
                                    object : GuessDialogs.GuessDialogListener {
                                        override fun onCommit(o: Any?) {
                                            viewModel.requestGuessHome(
                                                GuessActivityObj.oneCode
                                            )
                                        }

                                        override fun onClose(o: Any?) {
                                        }

                                        override fun onDetail(o: Any?) {
                                            context?.let { GuessHistoryActivity.start(it) }
                                        }
                                    })
                            }
                        }
                    }

                    // Runs only when bet options exist. direction is set to -1 before the dialog
                    // opens, so it opens once per fragment instance even though this observer runs
                    // on every refresh.
                    if (!ListUtils.isEmpty(selectedItems)) {
                        //跳转过来直接弹窗  并只弹一次
                        if (direction == GuessChooseObj.directionUp) {
                            direction = -1
                            openBetDialog(GuessChooseObj.directionUp)
                        } else if (direction == GuessChooseObj.directionDown) {
                            direction = -1
                            openBetDialog(GuessChooseObj.directionDown)
                        }
                    }

                    // Fetches a quote for "XTREND|" plus the product code, so the price shows
                    // before any socket push, and uses the first result. The error callback does
                    // nothing, which leaves the last price on screen.
                    BackSourceChecker.check(
                        "XTREND|${data.productCode}",
                        object : BackSourceChecker.ProductDataCallback {
                            override fun onSuccess(optionals: List<Optional>) {
                                if (!ListUtils.isEmpty(optionals)) {
                                    val quote = optionals[0]
                                    // The UI update is skipped once the fragment is no longer
                                    // added, but the socket subscription below still goes out.
                                    if (isAdded) {
                                        getBindingOrThrow().llVoteScroll.binding.tvCurrentPrice.text = (quote.sellone)
                                        var priceColor =
                                            resources.getColor(R.color.color_opt_lt)
                                        // Same sign-based coloring and "+" prefix as the socket
                                        // path in onNettyEvent.
                                        if (quote.mp.startsWith("-")) {
                                            priceColor =
                                                resources.getColor(R.color.color_opt_lt)
                                            getBindingOrThrow().llVoteScroll.binding.tvPriceGains.text = quote.mp
                                        } else {
                                            priceColor =
                                                resources.getColor(R.color.color_opt_gt)
                                            getBindingOrThrow().llVoteScroll.binding.tvPriceGains.text =
                                                "+" + quote.mp
                                        }

                                        //涨跌幅，涨跌颜色
                                        getBindingOrThrow().llVoteScroll.binding.tvPriceGains.setTextColor(priceColor)
                                        //卖价颜色
                                        getBindingOrThrow().llVoteScroll.binding.tvCurrentPrice.setTextColor(priceColor)
                                    }
                                    val param = StringBuffer()
                                    param.append(
                                        DeviceUtils2.getDeviceId(MyApplication.instance) +
                                                "|" + data.productCode
                                    )
                                    // Uses getInstance, while the connect path in onNettyEvent
                                    // uses obtainInstance(activity). Both send the same
                                    // "deviceId|productCode" string.
                                    MarketSocketManager.getInstance()
                                        .subscribeCodes(param.toString())
                                }
                            }

                            override fun error(msg: String) {
                            }
                        })
                }

            }
            getBindingOrThrow().llVoteScroll.setLastUpdatedLabel()

            getBindingOrThrow().llVoteScroll.onPullDownRefreshComplete()
            getBindingOrThrow().llVoteScroll.onPullUpRefreshComplete()
        }

        // On success, home data is reloaded after 1000 ms. The delay is posted on the up button,
        // so it runs only while that view is attached. The earn-credit dialog and the change event
        // only fire when an activity is present.
        viewModel.chooseData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.postDelayed({
                    viewModel.requestGuessHome(
                        GuessActivityObj.oneCode
                    )
                }, 1000)
                //弹窗提示
                activity?.let {
                    GuessDialogs.showEarnCreditDialog(
                        it,
                        true,
                        quizName,
                        object : GuessDialogs.GuessDialogListener {
                            override fun onCommit(o: Any?) {
                            }

                            override fun onClose(o: Any?) {
                            }

                            override fun onDetail(o: Any?) {
                            }
                        })
                    EventBus.getDefault().post(GuessDataChangedEvent())
                }
            } else {
                // Failure handling: a session error only shows a toast. Code 600005 shows the
                // earn-credit dialog in its false form, whose confirm opens the "mission" scheme.
                // Any other code shows a toast with errorInfo.
                if (ErrorHandler.isSessionInvalid(result.errorCode)) {
                    showCusToast(result.errorInfo)
                } else if ("600005" == result.errorCode) {
                    activity?.let { hostActivity ->
                        GuessDialogs.showEarnCreditDialog(
                            hostActivity,
                            false,
                            "",
                            object : GuessDialogs.GuessDialogListener {
                                override fun onCommit(o: Any?) {
                                    SchemeRouter.openScheme(hostActivity, "mission")
                                }

                                override fun onClose(o: Any?) {
                                }

                                override fun onDetail(o: Any?) {
                                }
                            })
                    }
                } else {
                    showCusToast(result.errorInfo)
                }
            }
        }

        // A successful claim shows the stored missionAmount and reloads home data, which refreshes
        // task statuses. A failure shows a toast for session errors. Other errors go to
        // handleCreditError first, and a toast appears only when it returns false.
        viewModel.claimTaskData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                activity?.let {
                    // Uses the amount saved by the last task tap. After that, reloading home data
                    // refreshes the task list.
                    MissionDialogUtils.showGainCreditDialog(
                        it,
                        missionAmount
                    )
                }
                //重新刷新任务列表
                viewModel.requestGuessHome(GuessActivityObj.oneCode)
            } else {
                if (ErrorHandler.isSessionInvalid(result.errorCode)) {
                    showCusToast(result.errorInfo)
                } else {
                    if (!ErrorHandler.handleCreditError(
                            requireActivity(),
                            result.errorCode,
                            result.errorInfo
                        )
                    ) {
                        showCusToast(result.errorInfo)
                    }
                }
            }
        }
    }

    /**
     * Restores the neutral look: the bet banner and all result widgets are hidden, both percent
     * images are lit, and both percent labels get their green and red colors back.
     */
    private fun resetPercentState() {
        getBindingOrThrow().llVoteScroll.binding.layoutGuessBat.visibility = View.GONE
        hideResultViews()

        //百分比图片重置
        getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.setImageResource(R.drawable.guess_percent_low_light)
        getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.setImageResource(R.drawable.guess_percent_high_light)
        getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.setTextColor(resources.getColor(R.color.color_11BF2D))
        getBindingOrThrow().llVoteScroll.binding.tvGuessPercentLow.setTextColor(resources.getColor(R.color.color_F42855))
    }

    /**
     * Sets the close-price marker from endPrice. Both prices are parsed as doubles. A strictly
     * higher close uses the green high marker, while an equal or lower close uses the red low
     * marker. For example, 100.5 against 100.5 goes low. An empty endPrice hides both markers.
     */
    private fun updateOpenPrice(a: GuessActivityObj) {
        if (StringUtils2.isNotEmpty(a.endPrice)) {
            if (a.endPrice.toDouble() > a.startPrice.toDouble()) {
                getBindingOrThrow().llVoteScroll.binding.tvHighClosePrice.text = a.endPrice
                val g = ImageUtils.tintDrawableResWithColorRes(
                    context,
                    R.drawable.guess_tv_open_price_bg,
                    R.color.color_00CB6F
                )
                getBindingOrThrow().llVoteScroll.binding.tvHighClosePrice.background = g

                // Positioning and showing happen in a post so that the chart and label widths used
                // by positionPriceMarker are already measured. The other marker is hidden at once.
                getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.post {
                    positionPriceMarker(true)
                    if (getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice != null) {
                        getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.visibility = View.VISIBLE
                    }
                }

                getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice.visibility = View.GONE
            } else {
                //跌
                getBindingOrThrow().llVoteScroll.binding.tvLowClosePrice.text = a.endPrice
                val g = ImageUtils.tintDrawableResWithColorRes(
                    context,
                    R.drawable.guess_tv_open_price_bg,
                    R.color.color_F42855
                )
                getBindingOrThrow().llVoteScroll.binding.tvLowClosePrice.background = g
                getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice.post {
                    positionPriceMarker(false)
                    getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice?.visibility = View.VISIBLE
                }

                getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.visibility = View.GONE
            }
        } else {
            getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.visibility = View.GONE
            getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice.visibility = View.GONE
        }
    }

    // 按走势图的位置摆放收盘价标记
    private fun positionPriceMarker(priceRise: Boolean) {
        if (getBindingOrThrow().llVoteScroll.binding.ivGuessHigh == null) return

        if (priceRise) {
            val x = getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.width

            val priceEndAreaLeft =
                (x + (getBindingOrThrow().llVoteScroll.binding.layoutTrendLeft.width - x) * 1.0 / 2)

            val marginParams =
                getBindingOrThrow().llVoteScroll.binding.ivOpenPrice.layoutParams as LinearLayout.LayoutParams
            val padding =
                getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.width - marginParams.leftMargin -
                        getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.paddingLeft

            val left = (priceEndAreaLeft - padding).toInt()

            val h = getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.height

            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A rising marker's top margin is a fixed 0.125 of ivGuessHigh's height: a 200px image
            // gives 25.
            layoutParams.setMargins(
                left,
                (h * (0.125)).toInt(),
                0,
                0
            )

            getBindingOrThrow().llVoteScroll.binding.layoutHighClosePrice.layoutParams = layoutParams

        } else {
            //跌
            val x = getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.width
            val priceEndAreaLeft =
                (x + (getBindingOrThrow().llVoteScroll.binding.layoutTrendLeft.width - x) * 1.0 / 2)

            val marginParams =
                getBindingOrThrow().llVoteScroll.binding.ivOpenPrice.layoutParams as LinearLayout.LayoutParams
            val padding =
                getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.width - marginParams.leftMargin -
                        getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.paddingLeft

            val left = (priceEndAreaLeft - padding).toInt()

            // A falling marker's top is 0.875 of ivGuessLow's height minus the open label's
            // height: with 200 and 40, that is 175 − 40 = 135. The x still uses ivGuessHigh's
            // width, like the rising case.
            val h = getBindingOrThrow().llVoteScroll.binding.ivGuessLow.height
            val top =
                (h * (0.875) - getBindingOrThrow().llVoteScroll.binding.layoutOpenPrice.height).toInt()
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                left,
                top,
                0,
                0
            )
            getBindingOrThrow().llVoteScroll.binding.layoutLowClosePrice.layoutParams = layoutParams
        }
    }

    /**
     * The argument says which side won, not which side was bet. true lights the high side with the
     * success badge and grays out the low side with the fail badge. false does the mirror. Both
     * badges are always made visible.
     */
    private fun setDirectionResultImages(isBull: Boolean) {
        if (isBull) {
            getBindingOrThrow().llVoteScroll.binding.ivGuessHighResult.visibility = View.VISIBLE
            getBindingOrThrow().llVoteScroll.binding.ivGuessLowResult.visibility = View.VISIBLE

            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.setImageResource(R.drawable.guess_percent_high_light)
            getBindingOrThrow().llVoteScroll.binding.ivGuessHighResult.setImageResource(R.drawable.guess_bat_succ)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.setImageResource(R.drawable.guess_percent_low_gray)
            getBindingOrThrow().llVoteScroll.binding.ivGuessLowResult.setImageResource(R.drawable.guess_bat_fail)
            getBindingOrThrow().llVoteScroll.binding.tvGuessPercentLow.setTextColor(resources.getColor(R.color.color_9096BB))
        } else {
            getBindingOrThrow().llVoteScroll.binding.ivGuessHighResult.visibility = View.VISIBLE
            getBindingOrThrow().llVoteScroll.binding.ivGuessLowResult.visibility = View.VISIBLE

            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.setImageResource(R.drawable.guess_percent_low_light)
            getBindingOrThrow().llVoteScroll.binding.ivGuessLowResult.setImageResource(R.drawable.guess_bat_succ)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.setImageResource(R.drawable.guess_percent_high_gray)
            getBindingOrThrow().llVoteScroll.binding.ivGuessHighResult.setImageResource(R.drawable.guess_bat_fail)
            getBindingOrThrow().llVoteScroll.binding.tvGuessPercentHigh.setTextColor(resources.getColor(R.color.color_9096BB))
        }
    }

    /**
     * Mode 0 lights both charts and both buttons, mode 1 keeps only the up side, mode 2 keeps only
     * the down side, and mode 3 dims everything. Any other value changes nothing. Only the look
     * changes; taps are blocked by canBullish and canBearish.
     */
    private fun setTrendIcons(type: Int) {
        when (type) {
            0 -> {
                // normal direction
                getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.setImageResource(R.drawable.iv_high_trend_light)
                getBindingOrThrow().llVoteScroll.binding.ivGuessLow.setImageResource(R.drawable.iv_low_trend_light)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setBackgroundResource(R.drawable.btn_gress_high_available)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setTextColor(resources.getColor(R.color.color_FFFFFF))
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setBackgroundResource(R.drawable.btn_gress_low_available)
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setTextColor(resources.getColor(R.color.color_FFFFFF))
            }

            1 -> {
                // up direction
                getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.setImageResource(R.drawable.iv_high_trend_light)
                getBindingOrThrow().llVoteScroll.binding.ivGuessLow.setImageResource(R.drawable.iv_low_trend_dark)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setBackgroundResource(R.drawable.btn_gress_high_available)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setTextColor(resources.getColor(R.color.color_FFFFFF))
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setBackgroundResource(R.drawable.btn_guess_disable)
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setTextColor(resources.getColor(R.color.color_9096BB))
            }

            2 -> {
                // down direction
                getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.setImageResource(R.drawable.iv_high_trend_dark)
                getBindingOrThrow().llVoteScroll.binding.ivGuessLow.setImageResource(R.drawable.iv_low_trend_light)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setBackgroundResource(R.drawable.btn_guess_disable)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setTextColor(resources.getColor(R.color.color_9096BB))
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setBackgroundResource(R.drawable.btn_gress_low_available)
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setTextColor(resources.getColor(R.color.color_FFFFFF))
            }

            3 -> {
                // result
                getBindingOrThrow().llVoteScroll.binding.ivGuessHigh.setImageResource(R.drawable.iv_high_trend_dark)
                getBindingOrThrow().llVoteScroll.binding.ivGuessLow.setImageResource(R.drawable.iv_low_trend_dark)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setBackgroundResource(R.drawable.btn_guess_disable)
                getBindingOrThrow().llVoteScroll.binding.btnGuessGoup.setTextColor(resources.getColor(R.color.color_9096BB))
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setBackgroundResource(R.drawable.btn_guess_disable)
                getBindingOrThrow().llVoteScroll.binding.btnGuessFall.setTextColor(resources.getColor(R.color.color_9096BB))
            }
        }
    }

    /**
     * Replaces the prize pool with the prefix tile and a single "0". showEndState calls this after
     * the homeData observer has built the real tiles, so a finished round always shows zero.
     */
    private fun showDefaultSymbols() {
        getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus.removeAllViews()

        //重新生成
        getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus.addView(
            createSymbolView(
                MyApplication.instance.deviceToken,
                true
            )
        )
        getBindingOrThrow().llVoteScroll.binding.layoutGuessBonus
            .addView(createSymbolView("0", false))
    }

    /**
     * A GuessVoteActivity host is cast to GuessDataListener<String> and gets ruleUrl from each
     * home response. Any other host gets a local lambda. A failed cast is rethrown with the
     * activity's toString in front of the message.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        try {
            if (activity is GuessVoteActivity) {
                //数据回调接口
                this.dataListener = activity as GuessDataListener<String>
            } else {
                this.dataListener = GuessDataListener { s -> onDataCallback(s) }
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + "must implement GetDataListener")
        }
    }

    private fun onDataCallback(data: String) {
    }

    /**
     * The dialog only opens when the user is logged in and bet options exist. If either check
     * fails, including a logged-in user whose option list is empty, the "login" scheme is opened.
     */
    private fun openBetDialog(direction: Int) {
        if (TradeHelper.isLoggedIn(activity) && selectedItems.isNotEmpty()) {
            val activity = activity
            if (activity != null) {
                GuessDialogs.showSeeGroupDialog(
                    activity,
                    direction,
                    selectedItems,
                    object : GuessDialogs.GuessDialogListener {
                        override fun onCommit(o: Any?) {
                            // The dialog's confirm payload must be a GuessChooseObj, or the cast
                            // throws. Its amount and direction are sent together with the
                            // round's productCode and cycle.
                            val choosedData = o as GuessChooseObj
                            viewModel.requestGuessChoose(
                                choosedData.amount,
                                choosedData.direction,
                                productCode,
                                cycle
                            )
                        }

                        override fun onClose(o: Any?) {
                        }

                        override fun onDetail(o: Any?) {
                            AnalyticsUtils.onEvent(context, "record_guessing_contest_page")
                            context?.let { GuessHistoryActivity.start(it) }
                        }
                    })
            }
            // Returns even when the activity is null, so a logged-in user is never sent to the
            // login scheme from this branch.
            return
        }
        SchemeRouter.openScheme(activity, "login")
    }

    /**
     * Both buttons are locked once a bet exists. A direction that is neither up nor down
     * leaves the icons and percent images unchanged.
     */
    private fun showBetState(a: GuessActivityObj) {
        canBullish = false
        canBearish = false
        getBindingOrThrow().llVoteScroll.binding.layoutGuessBat.visibility = View.VISIBLE
        hideResultViews()

        if (a.direction == GuessActivityObj.oneAltValue) {
            // UP
            getBindingOrThrow().llVoteScroll.binding.ivGuessBat.setImageResource(R.drawable.guess_bat_high)
            // The s38_129 format takes the deviceToken prefix and the bet amount. The down branch
            // uses s38_130 with the same arguments.
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetInfo.text = String.format(
                resources.getString(R.string.s38_129),
                MyApplication.instance.deviceToken, a.betAmount
            )
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetInfo.setTextColor(resources.getColor(R.color.color_11bf2d))
            // Mode 1 dims the down chart and grays out the down button to match the up bet. The
            // percent images below are set the same way.
            setTrendIcons(1)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.setImageResource(R.drawable.guess_percent_low_dark)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.setImageResource(R.drawable.guess_percent_high_light)
        } else if (a.direction == GuessActivityObj.twoAltValue) {
            // DOWN
            getBindingOrThrow().llVoteScroll.binding.ivGuessBat.setImageResource(R.drawable.guess_bat_low)
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetInfo.text = String.format(
                resources.getString(R.string.s38_130),
                MyApplication.instance.deviceToken, a.betAmount
            )
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetInfo.setTextColor(resources.getColor(R.color.color_F42855))
            setTrendIcons(2)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentHigh.setImageResource(R.drawable.guess_percent_high_dark)
            getBindingOrThrow().llVoteScroll.binding.ivGuessPercentLow.setImageResource(R.drawable.guess_percent_low_light)
        }
        //点击各个埋点
        AnalyticsUtils.onEvent(context, "show_bet_quiz")
    }

    /**
     * Locks both directions and shows a zero prize pool. Without a lastModel it dims the chart and
     * resets the percent views. Otherwise it shows the verdict text for a win or a none result,
     * places the close-price marker, and marks the winning side from the bet direction and the
     * result.
     */
    private fun showEndState(a: GuessActivityObj) {
        canBullish = false
        canBearish = false
        showDefaultSymbols()
        if (a.lastModel == null) {
            setTrendIcons(3)
            resetPercentState()
            return
        }

        getBindingOrThrow().llVoteScroll.binding.layoutGuessBat.visibility = View.GONE
        //result
        val e = a.lastModel!!

        getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.visibility = View.VISIBLE
        updateOpenPrice(a)
        if (GuessLastModel.resultWin == e.quizResult) {
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.visibility = View.VISIBLE
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.text =
                resources.getString(R.string.s38_448)
        } else if (GuessLastModel.resultNone == e.quizResult) {
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.visibility = View.VISIBLE
            getBindingOrThrow().llVoteScroll.binding.tvGuessBetResult.text =
                resources.getString(R.string.s38_447)
        }

        // Mapping: up and win → high side won; up and lost → low side won; down and win → low side
        // won; down and lost → high side won. A lastModel direction that is neither value leaves
        // the icons and badges unchanged.
        if (GuessLastModel.directionUp == e.direction) {
            setTrendIcons(1)

            if (GuessLastModel.resultWin == e.quizResult) {
                setDirectionResultImages(true)
            } else {
                setDirectionResultImages(false)
            }
        } else if (GuessLastModel.directionDown == e.direction) {
            setTrendIcons(2)

            if (GuessLastModel.resultWin == e.quizResult) {
                setDirectionResultImages(false)
            } else {
                setDirectionResultImages(true)
            }
        }
        //点击各个埋点
        AnalyticsUtils.onEvent(context, "show_end_quiz")
    }

    /**
     * Opens both directions again and restores the lit, neutral chart for a round with no bet.
     */
    private fun showNotBetState() {
        canBullish = true
        canBearish = true
        setTrendIcons(0)
        resetPercentState()
        AnalyticsUtils.onEvent(context, "show_not_bet_quiz")
    }

    /**
     * deadlineCountdown is read as milliseconds, and a null or unparseable value becomes 0. With
     * 0, CountDownTimer.start calls onFinish at once, which writes the next-round text and reloads
     * home data. Otherwise ticks come every second until onFinish.
     */
    fun startCountDown(b: GuessActivityObj?) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        val countDownInterval = 1000L
        val millisInFuture = NumberUtils.parseLong(b?.deadlineCountdown, 0L)
        countDownTimer = object : CountDownTimer(
            millisInFuture, countDownInterval
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val formattedTime = DateUtils.formatCountdown(millisUntilFinished)

                // The formatted time must end s38_128's text. The split point is length − time
                // length. For a 20-character text with "00:05:00", the first 12 characters are
                // gray and the last 8 orange.
                val cdText = getString(R.string.s38_128, formattedTime)
                SpannableUtils.with(getBindingOrThrow().llVoteScroll.binding.tvCountDown)
                    .append(
                        cdText.substring(
                            0,
                            cdText.length - formattedTime.length
                        )
                    )
                    .setForegroundColor((resources.getColor(R.color.color_9096BB)))
                    .append(
                        cdText.substring(
                            cdText.length - formattedTime.length
                        )
                    )
                    .setForegroundColor(resources.getColor(R.color.color_ff8e12))
                    .create()
            }

            // When the timer ends, the text switches to the next round's start using the same
            // three-run coloring, and home data is reloaded so the status changes.
            override fun onFinish() {
                //下一场计时
                val announcementTime = DateUtils.formatDate(
                    context,
                    b?.nextCircleTime
                )

                val prefixText = getString(R.string.s38_127, announcementTime)
                val startIndex = prefixText.indexOf(announcementTime!!)
                SpannableUtils.with(getBindingOrThrow().llVoteScroll.binding.tvCountDown)
                    .append(
                        prefixText.substring(
                            0,
                            startIndex
                        )
                    )
                    .setForegroundColor((resources.getColor(R.color.color_9096BB)))
                    .append(
                        prefixText.substring(
                            startIndex,
                            startIndex + announcementTime.length
                        )
                    )
                    .setForegroundColor(resources.getColor(R.color.color_ff8e12))
                    .append(prefixText.substring(startIndex + announcementTime.length))
                    .setForegroundColor(resources.getColor(R.color.color_9096BB))
                    .create()

                //回调刷新
                viewModel.requestGuessHome(GuessActivityObj.oneCode)
            }
        }.start()
    }

    /**
     * The timer is cancelled again here as well as in onDestroyView. Unregistering pairs with the
     * isRegistered-guarded register call in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Every click is passed to ClickTracker before dispatch. The up and down buttons are ignored
     * while their flag is false. Product and rules clicks are also ignored until home data has
     * filled productCode or ruleUrl.
     */
    override fun onClick(v: View) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        if (v.id == R.id.btn_guess_fall) {
            // Handle fall button click
            if (!canBearish) {
                return
            }
            AnalyticsUtils.onEvent(activity, "bearish_quiz")
            openBetDialog(GuessChooseObj.directionDown)
        } else if (v.id == R.id.btn_guess_goup) {
            // Handle goup button click
            if (!canBullish) {
                return
            }

            AnalyticsUtils.onEvent(activity, "bullish_quiz")
            openBetDialog(GuessChooseObj.directionUp)
        } else if (v.id == R.id.tv_guess_history) {
            //点击各个埋点
            AnalyticsUtils.onEvent(activity, "click_record_quiz")

            context?.let { GuessHistoryActivity.start(it) }
        } else if (v.id == R.id.fl_guess_product) {
            //点击各个埋点
            AnalyticsUtils.onEvent(activity, "detail_quiz")

            if (StringUtils2.isNotEmpty(productCode)) {
                context?.let { ProductActivity.startWithBundle(it, productCode, Bundle()) }
            }
        } else if (v.id == R.id.tv_guess_rules) {
            //页面规则 h5页面
            if (StringUtils2.isNotEmpty(ruleUrl)) {
                //点击各个埋点
                AnalyticsUtils.onEvent(activity, "rule_quiz")

                // The URL comes from the latest home response. The null second argument is passed
                // on to WebActivity.startWithUrl unchanged.
                WebActivity.startWithUrl(v.context, null, ruleUrl)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here before onViewCreated. Everything that follows relies on it
        // through getBindingOrThrow.
        binding = GuessVoteBinding.inflate(inflater, container, false)
        return getBindingOrThrow().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the binding is cleared, so no tick can reach the views
        // afterwards.
        countDownTimer?.cancel()
        binding = null
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread methods on the main thread. A
     * WelfareDialogEvent reloads the round's home data.
     */
    fun onEventMainThread(welfareDialogEvent: WelfareDialogEvent?) {
        if (viewModel != null) {
            viewModel.requestGuessHome(GuessActivityObj.oneCode)
        }
    }

    override fun onPause() {
        super.onPause()

        // Drops all socket subscriptions while the screen is not visible. onResume reloads home
        // data, and its BackSourceChecker success path subscribes again.
        MarketSocketManager.obtainInstance(activity).clearCodes()
    }

    /**
     * Every return to the foreground reloads the round, which also restarts the countdown and the
     * auto-open check.
     */
    override fun onResume() {
        super.onResume()

        // 刷新首页数据
        viewModel.requestGuessHome(GuessActivityObj.oneCode)
    }

    /**
     * EventBus registration is guarded so a rebuilt view doesn't register twice. initViews must
     * run before observeViewModel because the observers fill the adapter it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initPullRefresh()
        initViews()
        observeViewModel()
    }

    /**
     * A pull-down reloads home data. The homeData observer then calls onPullDownRefreshComplete to
     * end the animation.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel.requestGuessHome(GuessActivityObj.oneCode)
    }

    /**
     * Pull-up loading is turned off in initPullRefresh, so this callback has nothing to do.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
    }
}
