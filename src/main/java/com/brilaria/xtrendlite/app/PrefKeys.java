/*
 * Holds string constants used as storage keys, such as firstInstallApp, which
 * InstallReferrerHelper passes to SpUtils.putString, plus a few small int constants. Every field
 * is a compile-time constant, so the Java compiler inlines the value into each class that uses it;
 * changing a value needs those classes rebuilt too. What identifies a stored entry is the string
 * value, not the field name. Renaming a field is harmless, but editing its string points at a new,
 * empty entry and leaves the old saved value unread.
 */
package com.brilaria.xtrendlite.app;

public class PrefKeys {


    /**
     * The stored string differs from the field name; keep this exact spelling, because existing
     * saved values sit under it.
     */
    public final static String keyRechargeDialogDisplayTimeTab = "key_to_be_recharged_dialog_display_time_tab";
    /**MY页面 优惠券记录点*/
    public static final String myCouponRed = "key_my_coupon_red";


    /**
     * The six cash-in keys below are separate entries; no two constants in this class share a
     * value, and two equal strings would read and write the same stored entry.
     */
    public static final String cashinBackTime2 = "key_cashin_back_time_2";
    public static final String cashinBackTime7 = "key_cashin_back_time_7";
    public static final String cashinBackRechargeHas = "key_cashin_back_recharge_has";
    public static final String cashinBackRechargeNo = "key_cashin_back_recharge_no";
    public static final String cashinRightTime2h = "key_cashin_right_time_2h";
    public static final String cashinRightTime2h7d = "key_cashin_right_time_2h7d";

    /**新手礼包*/
    public static final String noviceGiftRegister = "key_novice_gift_register";
    /**
     * Keys are stored as given, including the key_ prefix that most constants here share.
     */
    public static final String noviceGiftDepositRegister = "key_novice_gift_deposit_register";
    public static final String newbieOtherInputAmount = "key_newbie_other_input_amount";
    public static final String newbieOtherRewardAmount = "key_newbie_other_reward_amount";

    /**COW账号引导关注tip展示时间*/
    public static final String cowCallTipLastTime = "key_cow_call_tip_last_time";


    /**
     * Each of these two keys names its own entry, so writing one never affects the other.
     */
    public static final String notBindSuggestEmail = "key_not_bind_suggest_email";

    public static final String visitorSuggestEmail = "key_visitor_suggest_email";


    /**
     * The related recharge keys below are kept as separate entries.
     */
    public static final String rechargeGiftPackLastTime = "key_recharge_gift_pack_last_time";
    public static final String userRechargeStatus = "key_user_recharge_status";
    public static final String userRechargeBubbleShowStatus = "key_user_recharge_bubble_show_status";


    /**
     * Key strings are case-sensitive and matched exactly.
     */
    public static final String imRechargeActivityBannerClose = "key_im_recharge_activity_banner_close";
    public static final String userUploadFirstInputAmount = "key_user_upload_first_input_amount";
    /**
     * InstallReferrerHelper writes "1" under this key after it reports the install referrer.
     */
    public static final String firstInstallApp = "key_first_install_app";

    /**
     * The stored strings end in a capital "Color"; a lower-case spelling would be a different key.
     */
    public final static String appBuyColor = "key_app_buy_Color";
    public final static String appSellColor = "key_app_sell_Color";

    /**
     * Three of these keys begin "key_cashin_" while cashInUserDefaultAmount begins "key_cash_in_";
     * each spelling must stay as written.
     */
    public final static String cashinSaveLastCurr = "key_cashin_save_last_curr";
    public final static String cashinSaveLastAmount = "key_cashin_save_last_amount";
    public final static String cashinSaveLastPayType = "key_cashin_save_last_pay_type";
    public final static String cashInUserDefaultAmount = "key_cash_in_user_default_amount";




    /**
     * The trailing number is part of the key, so a different number would refer to a new, empty
     * entry.
     */
    public static final String protocolUpdateHome14 = "key_protocol_update_home_14";
    /**
     * Plain key strings; the old values under them stay readable only while these spellings are
     * unchanged.
     */
    public static final String saveSpecOld = "key_save_spec_old";
    public static final String saveLotOld = "key_save_lot_old";

    public static final String tradeLotSettingAll = "key_trade_lot_setting_all";

    ///交易 list 自定义title 排序
    public static final String tradeOrderModifyTitleSort = "key_trade_order_modify_title_sort";
    /**用户持仓单 存储是 持仓单 挂单  那个*/
    public static final String tradeUserPositionType = "key_trade_user_position_type";



    /**
     * Three separate title keys; they share no entry.
     */
    public static final String tradeHomeCopyTitle = "key_trade_home_copy_title";
    public static final String tradeHoldTitle = "key_trade_hold_title";
    public static final String tradePendTitle = "key_trade_pend_title";

    /**
     * Keys are stored as given.
     */
    public static final String tradeUserSpreadGradeCloseTime = "key_trade_user_spread_grade_close_time";

    public static final String signCalenderTips = "key_sign_calender_tips";
    public static final String signCalenderTipsEventsId = "key_sign_calender_tips_events_id";

    public static final String showSignShowTaskTips = "key_show_sign_show_task_tips";




    public final static String showSignTopBuyGiftTips = "key_show_sign_top_buy_gift_tips";

    /**
     * Both "final static" and "static final" mean the same thing in Java; the order of the
     * modifiers makes no difference to these constants.
     */
    public final static String deviceQuickMode = "key_device_quick_mode";
    public final static String showTradeOneTip = "key_show_trade_one_tip";
    public final static String showTradeOneRed = "key_show_trade_one_red";

    /**
     * Key strings are matched exactly.
     */
    public static final String allSaveUserProductLever = "key_all_save_user_product_lever";

    public static final String userOptionGuideRecord = "key_user_option_guide_record";
    public static final String userOptionGuideFinish = "key_user_option_guide_finish";
    public static final String userOptionLastUserType = "key_user_option_last_user_type";

    /**保存用户 币种*/
    public static final String userCurrency = "key_user_currency";
    /**
     * The stored string mixes underscores with "currencySymbol" in camel case; it must be written
     * exactly like this to match saved data.
     */
    public static final String userCurrencySymbol = "key_user_currencySymbol";
    public static final String userLastLoginTime = "key_user_last_login_time";
    public final static String userLastQuickModelTime = "key_user_last_quick_model_time";
    public final static String userLastLeverModelTime = "key_user_last_lever_model_time";
    public static final String userRiskTipContentCloseTime = "key_user_risk_tip_content_close_time";
    public static final String userLevelGuideQuick = "key_user_level_guide_quick";
    public static final String userLevelGuideQuickDialogShow = "key_user_level_guide_quick_dialog_show";
    public static final String privateCustomTabRedPoint = "key_private_custom_tab_red_point";

    public static final String showCanSignTips = "key_show_can_sign_tips";
    /**交易引导*/
    public static final String tradeBuySellTip = "key_trade_buy_sell_tip";
    /**
     * Int constants with the values 0, 1 and 2; they are not storage keys.
     */
    public static final int statusZero = 0;
    public static final int statusOne = 1;
    public static final int statusTwo = 2;
    /** 交易引导 */
    public static final String tradeOneCreateClick = "key_trade_one_create_click";
    /**
     * Each trade-guide key is its own entry, keyed by its exact string.
     */
    public static final String tradeOneCreateBoo = "key_trade_one_create_boo";
    public static final String tradeOneCreateCount = "key_trade_one_create_count";
    public static final String tradeOneCreateTime = "key_trade_one_create_time";
    public static final String tradeOneCreateShowOpen = "key_trade_one_create_show_open";
    public static final String tradeOneCloseClick = "key_trade_one_close_click";
    public static final String tradeOneCloseBoo = "key_trade_one_close_boo";
    public static final String tradeOneCloseCount = "key_trade_one_close_count";
    public static final String tradeOneCloseTime = "key_trade_one_close_time";
    public static final String tradeOneCloseShowOpen = "key_trade_one_close_show_open";
    public static final String tradeSignalUserStatus = "key_trade_signal_user_status";

    /**单笔快捷 跟买跟卖气泡引导弹窗 */
    public final static String userQuickShowAgainBuyBubble = "key_user_quick_show_again_buy_bubble";

    /**
     * Keys are stored as given.
     */
    public static final String cowAccountCreateSetting = "key_cow_account_create_setting";
    public static final String cashinSubmitTime = "key_cashin_submit_time";
    public static final String cashinSubmitTimeCount = "key_cashin_submit_time_count";

    /**
     * Separate email and mobile entries.
     */
    public static final String sendEmailTimeLong = "key_send_email_time_long";
    public static final String sendMobileTimeLong = "key_send_mobile_time_long";
    public static final String tradeSingClickNumber = "key_trade_sing_click_number";
    public static final String showCalenderRemindTips = "key_show_calender_remind_tips";
    public final static String calenderEconomicTips = "key_calender_economic_tips";
    public final static String allSaveLastEditLot = "key_all_save_last_edit_lot";
    public static final String economicLastTradeModel = "key_economic_last_trade_model";


    /**交易弹层 手数 持仓 下单规格 记录*/
    public final static String positionNumber = "KEY_POSITION_NUMBER";
    /**
     * The position keys use upper-case strings with a KEY_ prefix, unlike most keys here, and must
     * be matched exactly as they are.
     */
    public static final String positionFastNumber = "KEY_POSITION_FAST_NUMBER";
    public final static String saveLastEditLot = "key_save_last_edit_lot";
    /**
     * Upper-case key, the same as positionNumber.
     */
    public final static String positionRatio = "KEY_POSITION_RATIO";
    public final static String saveLastEditLotMultiType = "key_save_last_edit_lot_multi_type";
    public final static String saveLastEditLotOtherType = "key_save_last_edit_lot_other_type";
    public static final String tradeOrderShowStatusMerge = "key_trade_order_show_status_merge";
    public static final String tradeOrderSeparateShowBubble = "key_trade_order_separate_show_bubble";
    public static final String tradeOrderMergeShowBubble = "key_trade_order_merge_show_bubble";
    public static final String noviceGuideStepSave = "key_novice_guide_step_save";
    public static final String noviceGuideLastModel = "key_novice_guide_last_model";

    /**
     * Separate entries for the two guide modes.
     */
    public static final String noviceQuickStrongGuideLastStep = "key_novice_quick_strong_guide_last_step";
    public static final String noviceLeverStrongGuideLastStep = "key_novice_lever_strong_guide_last_step";
    /**
     * 交易 上次存储了 允许交易品种
     */
    public static final String tradeAllowTradeProduct = "key_trade_allow_trade_product";
    public static final String tradeLotOldLastClickRate = "key_trade_lot_old_last_click_rate";


    /**
     * Int constant 0, equal to statusZero, so the two compare equal wherever they are used.
     */
    public static final int zeroValue = 0;

    public final static String tradeUseTips = "key_trade_use_tips";
    public static final String meCowUserSettingRed = "key_me_cow_user_setting_red";

    /**
     * Two separate drag path keys.
     */
    public final static String saveLastDragPath = "key_save_last_drag_path";
    public final static String saveLastDragOptionPath = "key_save_last_drag_option_path";

    /**
     * The stored string reads "orde" where the field name has "order"; the string is what
     * identifies the entry, so keep it as it is.
     */
    public static final String tradeOrderCardStyleNew = "key_trade_orde_card_style_new";


    public final static String quickCreditTips = "key_quick_credit_tips";

    public final static String useCreditTips = "key_use_credit_tips";

    public static final String cashinSimplePayMethodShow = "key_cashin_simple_pay_method_show";

    public static final String cashinSimpleCommon = "key_cashin_simple_common";
    public static final String cashinSimpleTicket = "key_cashin_simple_ticket";


    public static final String msgCenterPermissionsTips = "key_msg_center_permissions_tips";


    public static final String firebaseFirstStart = "key_firebase_first_start";

    /**
     * -1, 1 and -2 as int constants; oneValue equals statusOne.
     */
    public static final int minusOneValue = -1;
    public static final int oneValue = 1;
    public static final int minusTwoValue = -2;
    /**
     * The stored string ends in "publicly_server", not "public_server"; keep that spelling to
     * reach the saved entry.
     */
    public final static String dnsLastPublicServer = "key_dns_last_publicly_server";
    public static final String bankBranchLastModifyTime = "key_bank_branch_last_modify_time";


    public final static String signRemindBuyGiftBag = "key_sign_remind_buy_gift_bag";
    public static final String contactPersonalManagerCloseTips = "key_contact_personal_manager_close_tips";
    /**
     * 联系专属经理推送消息 开关状态
     */
    public static final String contactPersonalManagerPushSwitchStatus = "key_contact_personal_manager_push_switch_status";
    /**
     * Separate from the switch status key above, so the status and its time are stored as two
     * entries.
     */
    public static final String contactPersonalManagerPushSwitchTime = "key_contact_personal_manager_push_switch_time";

    /**
     * 联系专属经理推送消息 提示语
     */
    public final static String contactPersonalManagerPushNotifyTips = "key_contact_personal_manager_push_notify_tips";
    public static final String showBannerGiftBuyTips = "key_show_banner_gift_buy_tips";


    /**
     * Keys are stored as given.
     */
    public static final String creditShowOrderFive = "key_credit_show_order_five";
    public static final String taskCreditFirstTips = "key_task_credit_first_tips";

    public static final String copyOrderDlgShow = "key_copy_order_dlg_show";

    /**
     * The two keys are spelled as written, "vource" and "connent"; keep these exact strings to
     * reach existing values.
     */
    public static final String lastSubmitVourceTime = "key_last_submit_vource_time";
    public static final String lastSubmitVourceConnent = "key_last_submit_vource_connent";



    /**
     * The only key here without the key_ prefix; its stored string is exactly
     * "open_im_click_comment_bubble_tag".
     */
    public static final String openImClickCommentBubbleTag = "open_im_click_comment_bubble_tag";


    /**
     * A key string only; it shares a name with a field in AppSettings, but the two are separate.
     */
    public final static String showCreditPoint = "key_show_credit_point";

    /**
     * economic 页面 展示模式
     */
    public static final String economicBubbleMode = "key_economic_bubble_mode";
    /**
     * economic 气泡 移动 的 xy
     */
    public static final String economicBubbleMove = "key_economic_bubble_move";
    /**
     * economic  气泡 卡片
     */
    public static final String economicBubbleCardBubble = "key_economic_bubble_card_bubble";

    /***
     * 交易页面 列表展示样式
     */
    public static final String tradeOrderShowStyle = "key_trade_order_show_style";


    /**
     * Two separate bounty keys.
     */
    public static final String commonBountyIntro = "key_common_bounty_intro";
    public static final String commonBountyPause = "key_common_bounty_pause";

    /**
     * Keys are stored as given.
     */
    public static final String meZeroFeePoint = "key_me_zero_fee_point";

}
