/*
 * Records the completed registration and tags it with the entry point the user came from, and
 * holds the event-name strings and numeric source codes used for that tagging. Other code stores a
 * source code in the shared registerSource field before the user reaches registration.
 * trackRegistration then stores the registration time, sends the Facebook and AppsFlyer completion
 * events, and maps the source code to one or two extra events. clearRegisterSource is a separate
 * call, so a code set by one flow stays in place until that call is made.
 */
package com.brilaria.xtrendlite.moudle.login.utils

import android.content.Context
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import java.util.Date

/**
 * Has no instance members; all state and constants live in the companion object, so there is one
 * registerSource for the whole process.
 */
class RegisterTracker {

    companion object {
        /**
         * Entry-point code read by trackRegistration's when block. It is a plain, unsynchronized
         * var, and the last value written before trackRegistration runs decides the logged event.
         * 0 is the default and matches no branch, so only the two completion events are sent.
         */
        var registerSource = 0

        /**
         * Sets registerSource back to 0 once a registration or reset has finished, so a later
         * registration is not counted under the old source.
         */
        fun clearRegisterSource() {
            registerSource = 0
        }

        /**
         * Keeps a fixed order: time stamp, the two ad-network completion events, then the
         * source-specific event. It reads registerSource but never resets it, so a second call
         * without clearRegisterSource logs the same source event again.
         */
        fun trackRegistration() {
            // The "mob_click" preferences file is opened from the application context, so this
            // works no matter which screen triggers registration.
            val sof =
                MyApplication.getInstance().getSharedPreferences("mob_click", Context.MODE_PRIVATE)
            // apply() writes to disk in the background, so the method does not block on the
            // preferences write; the value is epoch milliseconds from Date().time.
            sof.edit().putLong("reg_time", Date().time).apply()
            // These two completion events are sent for every registration, before and regardless
            // of the source-specific branch below.
            AnalyticsUtils.logFacebookEvent(
                MyApplication.getInstance(),
                "fb_mobile_complete_registration"
            )
            AnalyticsUtils.logAppsFlyerEvent(
                MyApplication.getInstance(),
                "af_complete_registration"
            )
            // Branches compare against the Int source constants below. Kotlin takes the first
            // matching branch, and values with no branch (0, 21, 26, 33) fall through and log
            // nothing more. For example, with registerSource = 7 only forum_recent_register and
            // click_login_recent_dynamic are added.
            when (registerSource) {
                // Event names here are written as literals rather than through the matching String
                // constants below, so changing a constant's value does not change what this method
                // logs.
                skipRegisterSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "skip_register_success"
                )
                createAccountSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "create_account_register_success"
                )
                facebookLoginSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "login_with_facebook_register_success"
                )
                logInSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "log_in_register_success"
                )
                legalDocumentSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "legal_document_register_success"
                )
                // The three forum sources (6, 7, 8) each log two events: a register event and a
                // click_login event for the same entry.
                forumFollowSource -> {
                    AnalyticsUtils.logEvent2(
                        MyApplication.getInstance(),
                        "forum_follow_register"
                    )
                    AnalyticsUtils.logEvent2(
                        MyApplication.getInstance(),
                        "click_login_follow_dynamic"
                    )
                }
                forumRecentSource -> {
                    AnalyticsUtils.logEvent2(
                        MyApplication.getInstance(),
                        "forum_recent_register"
                    )
                    AnalyticsUtils.logEvent2(
                        MyApplication.getInstance(),
                        "click_login_recent_dynamic"
                    )
                }
                forumHotSource -> {
                    AnalyticsUtils.logEvent2(MyApplication.getInstance(), "forum_hot_register")
                    AnalyticsUtils.logEvent2(MyApplication.getInstance(), "click_login_recommend_dynamic")
                }
                marketRecentSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_recent_register"
                )
                marketHotSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_hot_register"
                )
                forumReportSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "forum_report_register"
                )
                forumDetailLikeSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "forum_detail_like_register"
                )
                marketReportSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_report_register"
                )
                marketDetailLikeSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_detail_like_register"
                )
                // topicSource is 15 and logs topic_register, the same text as the topicRegister
                // constant.
                topicSource -> AnalyticsUtils.logEvent2(MyApplication.getInstance(), "topic_register")
                // Sources 16 to 18 are declared next to the live-chat String constants rather than
                // with the other source codes further down.
                liveChatSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "live_chat_register"
                )
                liveChatSendSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "live_chat_send_register"
                )
                liveHoldingSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "live_holding_register"
                )
                activityDetailSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "activity_detail_register"
                )
                activityDailySource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "activity_daily_register"
                )
                forumDiscussSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "forum_discuss_register"
                )
                forumShareSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "forum_share_register"
                )
                marketDiscussSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_discuss_register"
                )
                marketShareSource -> AnalyticsUtils.logEvent2(
                    MyApplication.getInstance(),
                    "market_share_register"
                )
            }
        }

        /**
         * 注册入口统计总和
         */
        const val transferMeRegister = "transfer_me_register" //转账页-注册入口

        /**
         * The String constants from here on are event names or entry tags passed around as text.
         * They are separate from the Int source codes that trackRegistration switches on.
         */
        const val withdrawMeRegister = "withdraw_me_register" //提现页-注册入口
        const val depositMeRegister = "deposit_me_register" //充值页-注册入口
        const val tradingHistoryMeRegister = "trading_history_me_register" //交易历史页-注册入口
        const val transactionMeRegister = "transaction_me_register" //账单流水页-注册入口
        const val orderMeRegister = "order_me_register" //待执行订单-注册入口
        const val partnerMeRegister = "partner_me_register" //合作伙伴-注册入口
        const val notificationMeRegister = "notification_me_register" //消息页-注册入口
        const val tradeSettingMeRegister = "trade_setting_me_register" //交易设置页-注册入口
        const val loginCreditMeRegister = "login_credit_me_register" //交易返点登录页-注册入口
        const val detailCreditMeRegister = "detail_credit_me_register" //交易返点详情页-注册入口
        const val feedbackHelpMeRegister = "feedback_help_me_register" //意见反馈-帮助中心点赞-注册入口
        const val recordHelpMeRegister = "record_help_me_register" //意见反馈-帮助与反馈记录-注册入口
        const val helpQuestionMeRegister = "help_question_me_register" //意见反馈-帮助中心提问-注册入口
        const val feedbackQuestionMeRegister = "feedback_question_me_register" //意见反馈-意见反馈提问-注册入口
        const val liveChatRegister = "live_chat_register" //视频直播-注册入口
        const val liveChatSendRegister = "live_chat_send_register" //视频直播-注册入口
        const val liveHoldingRegister = "live_holding_register" //视频直播-注册入口
        const val activityDetailRegister = "activity_detail_register" //交易有礼之活动详情-注册入口

        //交易有礼之活动每日送一条龙-注册入口
        const val activityDailyRegister = "activity_daily_register"

        //cps-注册入口
        const val inviteFriendsRegister = "invite_friends_register"

        /**
         * From here the constants have no trailing description; the value string is the only
         * identification they carry.
         */
        const val loginGuideRegister = "login_guide_register"

        /**
         * 直接注册人数
         */
        const val guestQuickSignup = "guest_qucik_signup"

        /**
         * 游客用户个人页快速注册
         */
        const val sourceGuestMe = "source_guest_me"

        /**
         * 游客用户个人页信用积分入口
         */
        const val sourceGuestMyCredit = "source_guest_my_credit"

        /**
         * 游客用户首页tab横条展示
         */
        const val entrySourceGuestHome = "entry_source_guest_home"

        /**
         * 游客用户行情页tab横条展示
         */
        const val entrySourceGuestMarket = "entry_source_guest_market"

        /**
         * 游客用户订单页顶部锁定按钮
         */
        const val sourceGuestOrder = "source_guest_order"

        const val orderGiftRegister = "order_gift_register"

        const val recordRegister = "record_register"

        const val doTaskCheckRegister = "do_task_check_register"

        const val marketResearchRegister = "market_research_register"

        const val doTaskRegister = "do_task_register"

        const val killProcessRegister = "kill_process_register"

        const val quickTradeHistoryRegister = "quick_trade_history_register"

        /**
         * 帖子点赞
         */
        const val likeForumRegister = "like_forum_register"

        const val quizForumRegister = "quiz_forum_register"

        const val followHomeRegister = "follow_home_register"

        const val topicRegister = "topic_register"

        const val blackForumRegister = "black_forum_register"

        const val marketGiftRegister = "market_gift_register"
        const val marketMessageRegister = "market_message_register"
        const val marketForumFollowRegister = "market_forum_follow_register"
        const val quickHelpTradeNow = "quick_help_trade_now"

        const val marketForumLikeRegister = "market_forum_like_register"
        const val quickEventRegister = "quick_event_register"
        const val buttonCheckRegister = "button_check_register"

        /**
         * 更多，屏蔽用户
         */
        const val marketForumBlackRegister = "market_forum_black_register"
        const val marketForumReportRegister = "market_forum_report_register"
        const val quickTradeRegister = "quick_trade_register"
        const val orderDepositRegister = "order_deposit_register"
        const val marketForumCopyRegister = "market_forum_copy_register"
        const val quickGiftRegister = "quick_gift_register"

        const val gift100Register = "gift_100_register"

        /**
         * 关注用户按钮入口
         */
        const val forumFollowRegister = "forum_follow_register"
        /**
         * 近期入口
         */
        const val forumRecentRegister = "forum_recent_register"
        /**
         * 推荐入口
         */
        const val forumHotRegister = "forum_hot_register"
        const val marketRecentRegister = "market_recent_register"
        /**
         * 游客热门
         */
        const val marketHotRegister = "market_hot_register"

        const val forumReportRegister = "forum_report_register"
        /**
         * 游客点赞
         */
        const val forumDetailLikeRegister = "forum_detail_like_register"

        const val marketReportRegister = "market_report_register"
        /**
         * 游客点赞
         */
        const val marketDetailLikeRegister = "market_detail_like_register"
        const val orderMessageRegister = "order_message_register"

        const val forumDiscussRegister = "forum_discuss_register"
        const val forumShareRegister = "forum_share_register"
        const val marketDiscussRegister = "market_discuss_register"
        const val marketShareRegister = "market_share_register"


        /**
         * 首页banner弹窗-弹窗注册
         */
        const val homeBannerRegister = "home_banner_register"

        const val registerEmailPage = "register_email_page"
        const val registerMobilePage = "register_mobile_page"
        const val retainRegisterDialog = "retain_register_dialog"
        const val quizActivityRegister = "quiz_activity_register"
        const val dreamActivityRegister = "dream_activity_register"
        const val loginMeRegister = "login_me_register"
        const val setRegister = "set_register"
        const val loginSetRegister = "login_set_register"
        const val gradeRankingRegister = "grade_ranking_register"
        const val profitRankingRegister = "profit_ranking_register"
        const val copyRegister = "copy_register"
        const val copyDetailRegister = "copy_detail_register"
        const val meTopRegister = "me_top_register"
        const val tradingHistoryRegister = "trading_history_register"
        const val pendingOrdersRegister = "pending_orders_register"

        /**
         * These three codes are the only values between 16 and 18, and they match the liveChat
         * branches in trackRegistration.
         */
        const val liveChatSource = 16
        const val liveChatSendSource = 17
        const val liveHoldingSource = 18

        const val masterHomeRegister = "master_home_register"
        const val heroHomeRegister = "hero_home_register"
        const val reportHomeRegister = "report_home_register"
        const val likeHomeRegister = "like_home_register"
        const val vipHomeRegister = "vip_home_register"
        const val tradeCopyHomeRegister = "trade_copy_home_register"

        /**
         * 跳过方式进入注册页
         */
        const val skipRegisterSource = 1

        /**
         * 直接注册方式进入注册页
         */
        const val createAccountSource = 2

        /**
         * The home-page source codes reuse existing values: masterHomeSource 9, heroHomeSource 10,
         * reportHomeSource 11 and likeHomeSource 12 equal marketRecentSource, marketHotSource,
         * forumReportSource and forumDetailLikeSource. For example, setting registerSource to
         * heroHomeSource makes trackRegistration log market_hot_register. Values 26 and 33 have no
         * branch, so they log no source event.
         */
        const val heroHomeSource = 10
        const val reportHomeSource = 11
        const val likeHomeSource = 12
        const val masterHomeSource = 9
        const val tradeCopyHomeSource = 33
        const val vipHomeSource = 26

        /**
         * facebook方式进入注册页
         */
        const val facebookLoginSource = 3

        /**
         * 登录方式进入注册页
         */
        const val logInSource = 4

        /**
         * 法律文件方式进入注册页
         */
        const val legalDocumentSource = 5

        /**
         * 关注用户按钮入口，方式进入注册页
         */
        const val forumFollowSource = 6

        /**
         * 近期入口，方式进入注册页
         */
        const val forumRecentSource = 7

        /**
         * 推荐入口，方式进入注册页
         */
        const val forumHotSource = 8


        /**
         * Shares the value 9 with masterHomeSource declared above, so the two cannot be told apart
         * at runtime.
         */
        const val marketRecentSource = 9

        /**
         * 游客热门入口，方式进入注册页
         */
        const val marketHotSource = 10

        /**
         * Shares the value 11 with reportHomeSource, so the when block sends forum_report_register
         * for both.
         */
        const val forumReportSource = 11

        /**
         * 游客点赞，方式进入注册页
         */
        const val forumDetailLikeSource = 12

        const val marketReportSource = 13

        /**
         * 游客点赞，方式进入注册页
         */
        const val marketDetailLikeSource = 14

        const val topicSource = 15

        /**
         * 交易有礼之活动详情
         */
        const val activityDetailSource = 19

        /**
         * 交易有礼之活动每日送一条龙-注册来源
         */
        const val activityDailySource = 20

        /**
         * 21 is declared but has no branch in trackRegistration, so a registration with this code
         * sends only the two completion events.
         */
        const val reserveSource21 = 21

        /**
         * 帖子评论
         */
        const val forumDiscussSource = 22

        /**
         * 帖子分享
         */
        const val forumShareSource = 23

        /**
         * 市场评论
         */
        const val marketDiscussSource = 24

        /**
         * 市场分享
         */
        const val marketShareSource = 25
    }
}
