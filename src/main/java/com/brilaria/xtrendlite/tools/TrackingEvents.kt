/*
 * Gathers the app's reported event names as compile-time String constants in one object, so call
 * sites use a named constant instead of retyping the string. The object declares no functions and
 * keeps no mutable state: it sends, queues and checks nothing, and callers read a constant and
 * pass its value on. Most values follow a verb_target_place pattern, with prefixes such as show_,
 * click_ and back_, and families of constants share one ending across several verbs. Some values
 * differ from the PascalCase name in underscores or letters, so the value, not the name, is the
 * text that gets reported.
 */
package com.brilaria.xtrendlite.tools

/**
 * Names of the tracking events reported by the app.
 */
object TrackingEvents {


     /**
      * Each const val is inlined as its literal wherever it is read, so renaming the Kotlin
      * constant leaves the reported string unchanged, while editing the quoted value changes the
      * event name for every caller at once. This constant belongs with ShowCheckOnePlanDialog,
      * ClickCloseCheckOnePlan and ClickMoreNumbeCheckOnePlan. The matching more-plan set reads
      * more_number where the one-plan value reads more_numbe, so the two sets differ by more than
      * the plan word.
      */
     const val ClickDetailCheckOnePlan = "click_detail_check_one_plan"

     /**
      * Ten state endings each appear with the prefixes show_detail_, click_other_detail_,
      * click_get_other_detail_ and back_detail_: draw_parted, draw_no_part,
      * lottery_parted_not_win, lottery_parted_have_win, lottery_no_part, winner_7_parted_unclaim,
      * winner_real, fail, progess_parted and progess_no_part. click_rule_detail_ and
      * show_rule_detail_ cover nine of them, all but fail. For example, the fail state yields
      * show_detail_fail, click_other_detail_fail, click_get_other_detail_fail and
      * back_detail_fail. A new state has a full set only if one constant is written for each
      * prefix.
      */
     const val ShowDetailDrawParted = "show_detail_draw_parted"

     const val ClickOtherDetailLotteryPartedNotWin = "click_other_detail_lottery_parted_not_win"

     /**
      * The share-page clicks all end in _share_page: whatsapp, telegram, linkeddinr, system,
      * save_picture, copy, close_bottom_right, rule, fb and twitter. ShowSharePage,
      * ClickCloseSharePage and ShowRuleSharePage sit beside them. A String that differs in one
      * letter is a different event name, so each value must be reproduced exactly as written.
      */
     const val ClickWhatsappSharePage = "click_whatsapp_share_page"

     /**
      * The invite dialogs are keyed by placement: home, trade, welfare, forum and me. The
      * limit_coun_ay group pairs show_dialog_, click_write_ and click_close_ for all five
      * placements. Every one of its values has a double underscore after invited, though the
      * constant name shows none, so searching for invited_limit misses them. The no_limit_country
      * group uses show_dialog_, click_detail_ and click_close_ instead, with single underscores.
      */
     const val ClickWriteInvitedLimitCounAyHome = "click_write_invited__limit_coun_ay_home"

     /**
      * The guessed and missed dialogs are parallel: show_, play_again_ and check_result_ each pair
      * with guessed_dialog and with missed_dialog, giving six events. Four of them start with
      * play_again or check_result rather than click_, so a filter on the click_ prefix leaves them
      * out.
      */
     const val ShowGuessedDialog = "show_guessed_dialog"

     const val ClickCloseCheckOnePlan = "click_close_check_one_plan"

     const val ShowDetailLotteryPartedNotWin = "show_detail_lottery_parted_not_win"

     const val ClickOtherDetailLotteryPartedHaveWin = "click_other_detail_lottery_parted_have_win"

     const val ClickTelegramSharePage = "click_telegram_share_page"

     const val ClickCloseInvitedLimitCounAyHome = "click_close_invited__limit_coun_ay_home"

     const val PlayAgainGuessedDialog = "play_again_guessed_dialog"

     const val ClickMoreNumbeCheckOnePlan = "click_more_numbe_check_one_plan"

     const val ShowDetailLotteryPartedHaveWin = "show_detail_lottery_parted_have_win"

     const val ClickOtherDetailLotteryNoPart = "click_other_detail_lottery_no_part"

     const val ClickLinkeddinrSharePage = "click_linkeddinr_share_page"

     const val ShowDialogInvitedLimitCounAyTrade = "show_dialog_invited__limit_coun_ay_trade"

     const val CheckResultGuessedDialog = "check_result_guessed_dialog"

     const val ShowCheckMorePlanDialog = "show_check_more_plan_dialog"

     const val ShowDetailLotteryNoPart = "show_detail_lottery_no_part"

     const val ClickOtherDetailWinner7PartedUnclaim = "click_other_detail_winner_7_parted_unclaim"

     const val ClickSystemSharePage = "click_system_share_page"

     const val ClickWriteInvitedLimitCounAyTrade = "click_write_invited__limit_coun_ay_trade"

     const val ShowMissedDialog = "show_missed_dialog"

     const val ClickDetailCheckMorePlan = "click_detail_check_more_plan"

     const val ShowDetailWinner7PartedUnclaim = "show_detail_winner_7_parted_unclaim"

     const val ClickOtherDetailWinnerReal = "click_other_detail_winner_real"

     const val ClickSavePictureSharePage = "click_save_picture_share_page"

     const val ClickCloseInvitedLimitCounAyTrade = "click_close_invited__limit_coun_ay_trade"

     const val PlayAgainMissedDialog = "play_again_missed_dialog"

     const val ClickCloseCheckMorePlan = "click_close_check_more_plan"

     const val ShowDetailWinnerReal = "show_detail_winner_real"

     const val ClickOtherDetailFail = "click_other_detail_fail"

     const val ClickCopySharePage = "click_copy_share_page"

     const val ShowDialogInvitedLimitCounAyWelfare = "show_dialog_invited__limit_coun_ay_welfare"

     const val CheckResultMissedDialog = "check_result_missed_dialog"

     const val ClickMoreNumberCheckMorePlan = "click_more_number_check_more_plan"

     const val ShowDetailFail = "show_detail_fail"

     const val ClickGetOtherDetailProgessParted = "click_get_other_detail_progess_parted"

     const val ClickCloseBottomRightSharePage = "click_close_bottom_right_share_page"

     const val ClickWriteInvitedLimitCounAyWelfare = "click_write_invited__limit_coun_ay_welfare"

     /**
      * The check_ay dialog and its success dialog mirror the task_ay set further down. Here the
      * close value reads click_close_tcheck_ay_dialog, so swapping task for check in
      * click_close_task_ay_dialog does not produce it. Both success dialogs report their close
      * with a bare close_ prefix instead of click_close_.
      */
     const val ShowCheckAyDialog = "show_check_ay_dialog"

     const val BackDetailProgessParted = "back_detail_progess_parted"

     const val ClickGetOtherDetailProgessNoPart = "click_get_other_detail_progess_no_part"

     const val ClickRuleSharePage = "click_rule_share_page"

     const val ClickCloseInvitedLimitCounAyWelfare = "click_close_invited__limit_coun_ay_welfare"

     const val ClickCompleteCheckAyDialog = "click_complete_check_ay_dialog"

     const val BackDetailProgessNoPart = "back_detail_progess_no_part"

     const val ClickGetOtherDetailDrawNoPart = "click_get_other_detail_draw_no_part"

     const val ShowRuleSharePage = "show_rule_share_page"

     const val ShowDialogInvitedLimitCounAyForum = "show_dialog_invited__limit_coun_ay_forum"

     const val ClickCloseTcheckAyDialog = "click_close_tcheck_ay_dialog"

     const val BackDetailDrawNoPart = "back_detail_draw_no_part"

     const val ClickGetOtherDetailDrawParted = "click_get_other_detail_draw_parted"

     const val ShowMyInvitePage = "show_my_invite_page"

     const val ClickWriteInvitedLimitCounAyForum = "click_write_invited__limit_coun_ay_forum"

     const val ShowCheckAySuccessDialog = "show_check_ay_success_dialog"

     const val BackDetailDrawParted = "back_detail_draw_parted"

     const val ClickGetOtherDetailLotteryPartedNotWin = "click_get_other_detail_lottery_parted_not_win"

     const val ClickBackMyInvitePage = "click_back_my_invite_page"

     const val ClickCloseInvitedLimitCounAyForum = "click_close_invited__limit_coun_ay_forum"

     const val CloseCheckAySuccessDialog = "close_check_ay_success_dialog"

     const val BackDetailLotteryPartedNotWin = "back_detail_lottery_parted_not_win"

     const val ClickGetOtherDetailLotteryPartedHaveWin = "click_get_other_detail_lottery_parted_have_win"

     const val ShowDialogInvitedNoLimitCountryHome = "show_dialog_invited_no_limit_country_home"

     const val ShowDialogInvitedLimitCounAyMe = "show_dialog_invited__limit_coun_ay_me"

     /**
      * These dialogs come in check_ and task_ variants with the same endings. num_more_500 has
      * show, deposit and close events, and num_exchange_500 adds more and detail clicks to those.
      * Only the num_more_500 show values carry a trailing _deposit; the exchange show values end
      * at 500.
      */
     const val ShowCheckNumMore500Deposit = "show_check_num_more_500_deposit"

     const val BackDetailLotteryPartedHaveWin = "back_detail_lottery_parted_have_win"

     const val ClickGetOtherDetailLotteryNoPart = "click_get_other_detail_lottery_no_part"

     const val ClickDetailInvitedNoLimitCountryHome = "click_detail_invited_no_limit_country_home"

     const val ClickWriteInvitedLimitCounAyMe = "click_write_invited__limit_coun_ay_me"

     const val ClickDepositCheckNumMore500 = "click_deposit_check_num_more_500"

     const val BackDetailLotteryNoPart = "back_detail_lottery_no_part"

     const val ClickGetOtherDetailWinner7PartedUnclaim = "click_get_other_detail_winner_7_parted_unclaim"

     const val ClickCloseInvitedNoLimitCountryHome = "click_close_invited_no_limit_country_home"

     const val ClickCloseInvitedLimitCounAyMe = "click_close_invited__limit_coun_ay_me"

     const val ClickCloseCheckNumMore500 = "click_close_check_num_more_500"

     const val BackDetailWinner7PartedUnclaim = "back_detail_winner_7_parted_unclaim"

     const val ClickGetOtherDetailWinnerReal = "click_get_other_detail_winner_real"

     const val ShowDialogInvitedNoLimitCountryTrade = "show_dialog_invited_no_limit_country_trade"

     /**
      * Banner events cover the same five placements as the invite dialogs, in limit and no_limit
      * groups. Each group has show_banner_, click_detail_banner_ and click_close_banner_ events.
      * ShowBannerInvitedLimitMe reads show_banner_invited__limit_me with a double underscore,
      * while its click_detail and click_close partners use a single one, so no single substring
      * matches all three events for the me placement.
      */
     const val ShowBannerInvitedLimitHome = "show_banner_invited_limit_home"

     const val ShowCheckNumExchange500 = "show_check_num_exchange_500"

     const val BackDetailWinnerReal = "back_detail_winner_real"

     const val ClickGetOtherDetailFail = "click_get_other_detail_fail"

     const val ClickDetailInvitedNoLimitCountryTrade = "click_detail_invited_no_limit_country_trade"

     const val ClickDetailBannerInvitedLimitHome = "click_detail_banner_invited_limit_home"

     const val ClickDepositCheckNumExchange500 = "click_deposit_check_num_exchange_500"

     const val BackDetailFail = "back_detail_fail"

     /**
      * Besides the shared detail prefixes, two states have one-off clicks: this one for
      * lottery_parted_have_win, and ClickAddressDetailWinnerReal for winner_real. This value
      * spells cuetomer exactly as shown.
      */
     const val ClickCuetomerDetailLotteryPartedHaveWin = "click_cuetomer_detail_lottery_parted_have_win"

     const val ClickCloseInvitedNoLimitCountryTrade = "click_close_invited_no_limit_country_trade"

     const val ClickCloseBannerInvitedLimitHome = "click_close_banner_invited_limit_home"

     const val ClickMoreCheckNumExchange500 = "click_more_check_num_exchange_500"

     const val ClickRuleDetailProgessParted = "click_rule_detail_progess_parted"

     const val ClickAddressDetailWinnerReal = "click_address_detail_winner_real"

     const val ShowDialogInvitedNoLimitCountryWelfare = "show_dialog_invited_no_limit_country_welfare"

     const val ShowBannerInvitedLimitTrade = "show_banner_invited_limit_trade"

     const val ClickDetailCheckNumExchange500 = "click_detail_check_num_exchange_500"

     const val ClickRuleDetailProgessNoPart = "click_rule_detail_progess_no_part"

     /**
      * The list ticket events form a three-by-two grid of all, ticket and num clicks, one for each
      * of the get and use lists, for example click_num_use_list_ticket_num. None of them has a
      * show_ counterpart in this object.
      */
     const val ClickAllGetListTicketNum = "click_all_get_list_ticket_num"

     const val ClickDetailInvitedNoLimitCountryWelfare = "click_detail_invited_no_limit_country_welfare"

     const val ClickDetailBannerInvitedLimitTrade = "click_detail_banner_invited_limit_trade"

     const val ClickCloseCheckNumExchange500 = "click_close_check_num_exchange_500"

     const val ClickRuleDetailDrawNoPart = "click_rule_detail_draw_no_part"

     const val ClickTicketGetListTicketNum = "click_ticket_get_list_ticket_num"

     const val ClickCloseInvitedNoLimitCountryWelfare = "click_close_invited_no_limit_country_welfare"

     const val ClickCloseBannerInvitedLimitTrade = "click_close_banner_invited_limit_trade"

     /**
      * This pairs with ShowTashMyNumber further down, whose value reads tash, so prefixing
      * my_number with task_ does not reproduce it.
      */
     const val ShowCheckMyNumber = "show_check_my_number"

     const val ClickRuleDetailDrawParted = "click_rule_detail_draw_parted"

     const val ClickNumGetListTicketNum = "click_num_get_list_ticket_num"

     const val ShowDialogInvitedNoLimitCountryForum = "show_dialog_invited_no_limit_country_forum"

     const val ShowBannerInvitedLimitWelfare = "show_banner_invited_limit_welfare"

     /**
      * The retain show value ends in _dialog, but its complete and close clicks end at ay_retain,
      * so the three share no common suffix.
      */
     const val ShowAyRetainDialog = "show_ay_retain_dialog"

     const val ClickRuleDetailLotteryPartedNotWin = "click_rule_detail_lottery_parted_not_win"

     const val ClickAllUseListTicketNum = "click_all_use_list_ticket_num"

     const val ClickDetailInvitedNoLimitCountryForum = "click_detail_invited_no_limit_country_forum"

     const val ClickDetailBannerInvitedLimitWelfare = "click_detail_banner_invited_limit_welfare"

     const val ClickCompleteAyRetain = "click_complete_ay_retain"

     const val ClickRuleDetailLotteryPartedHaveWin = "click_rule_detail_lottery_parted_have_win"

     const val ClickTicketUseListTicketNum = "click_ticket_use_list_ticket_num"

     const val ClickCloseInvitedNoLimitCountryForum = "click_close_invited_no_limit_country_forum"

     const val ClickCloseBannerInvitedLimitWelfare = "click_close_banner_invited_limit_welfare"

     const val ClickCloseAyRetain = "click_close_ay_retain"

     const val ClickRuleDetailLotteryNoPart = "click_rule_detail_lottery_no_part"

     const val ClickNumUseListTicketNum = "click_num_use_list_ticket_num"

     const val ShowDialogInvitedNoLimitCountryMe = "show_dialog_invited_no_limit_country_me"

     const val ShowBannerInvitedLimitForum = "show_banner_invited_limit_forum"

     /**
      * The two_progess home clicks use the states success, intend and fail, while the record list
      * uses intend, success and end. In home values the word reads layter
      * (show_layter_intend_home); in record values it reads layer
      * (show_layer_intend_progess_record). Each spelling therefore goes with one screen suffix
      * only.
      */
     const val ClickTwoProgessSuccessHome = "click_two_progess_success_home"

     const val ClickRuleDetailWinner7PartedUnclaim = "click_rule_detail_winner_7_parted_unclaim"

     const val ClickListIntendProgessRecord = "click_list_intend_progess_record"

     const val ClickDetailInvitedNoLimitCountryMe = "click_detail_invited_no_limit_country_me"

     const val ClickDetailBannerInvitedLimitForum = "click_detail_banner_invited_limit_forum"

     const val ClickTwoProgessIntendHome = "click_two_progess_intend_home"

     const val ClickRuleDetailWinnerReal = "click_rule_detail_winner_real"

     const val ClickListSuccessProgessRecord = "click_list_success_progess_record"

     const val ClickCloseInvitedNoLimitCountryMe = "click_close_invited_no_limit_country_me"

     const val ClickCloseBannerInvitedLimitForum = "click_close_banner_invited_limit_forum"

     const val ClickTwoProgessFailHome = "click_two_progess_fail_home"

     const val ShowRuleDetailProgessParted = "show_rule_detail_progess_parted"

     const val ClickGetNumIntendProgessRecord = "click_get_num_intend_progess_record"

     const val ShowBannerInvitedNoLimitHome = "show_banner_invited_no_limit_home"

     const val ShowBannerInvitedLimitMe = "show_banner_invited__limit_me"

     const val ShowTaskCenter = "show_task_center"

     /**
      * The get_num clicks come from two places: two_pro, with success and intend, and the record
      * list, with intend_progess and intend_success. The two_pro values shorten the word to pro
      * rather than progess.
      */
     const val ClickGetNumTwoProSuccess = "click_get_num_two_pro_success"

     const val ShowRuleDetailProgessNoPart = "show_rule_detail_progess_no_part"

     const val ClickGetNumIntendSuccessRecord = "click_get_num_intend_success_record"

     const val ClickDetailBannerInvitedNoLimitHome = "click_detail_banner_invited_no_limit_home"

     const val ClickDetailBannerInvitedLimitMe = "click_detail_banner_invited_limit_me"

     /**
      * The one_plan and more_plan task dialogs each have show, detail, close and more_num events.
      * In both, the click_detail value ends in dialogtask with no underscore, while the other
      * three end in dialog_task.
      */
     const val ShowOnePlanDialogTask = "show_one_plan_dialog_task"

     const val ClickGetNumTwoProIntend = "click_get_num_two_pro_intend"

     const val ShowRuleDetailDrawNoPart = "show_rule_detail_draw_no_part"

     const val ShowLayerIntendProgessRecord = "show_layer_intend_progess_record"

     const val ClickCloseBannerInvitedNoLimitHome = "click_close_banner_invited_no_limit_home"

     const val ClickCloseBannerInvitedLimitMe = "click_close_banner_invited_limit_me"

     const val ClickDetailOnePlanDialogtask = "click_detail_one_plan_dialogtask"

     const val ShowLayterIntendHome = "show_layter_intend_home"

     const val ShowRuleDetailDrawParted = "show_rule_detail_draw_parted"

     const val ShowLayerSuccessProgessRecord = "show_layer_success_progess_record"

     const val ShowBannerInvitedNoLimitTrade = "show_banner_invited_no_limit_trade"

     /**
      * The pity dialogs, in limit and no_limit forms, cover the five placements with only a
      * show_dialog_ and a click_detail_ event each. Unlike the limit_coun_ay and no_limit_country
      * dialogs, no click_close_ constant exists for them.
      */
     const val ShowDialogInvitedLimitPityHome = "show_dialog_invited_limit_pity_home"

     const val ClickCloseOnePlanDialogTask = "click_close_one_plan_dialog_task"

     const val ShowLayterSuccessHome = "show_layter_success_home"

     const val ShowRuleDetailLotteryPartedNotWin = "show_rule_detail_lottery_parted_not_win"

     const val ShowCheckLayerIntendProgessRecord = "show_check_layer_intend_progess_record"

     const val ClickDetailBannerInvitedNoLimitTrade = "click_detail_banner_invited_no_limit_trade"

     const val ClickDetailInvitedLimitPityHome = "click_detail_invited_limit_pity_home"

     const val ClickMoreNumOnePlanDialogTask = "click_more_num_one_plan_dialog_task"

     const val ClickCheckLayterIntendHome = "click_check_layter_intend_home"

     const val ShowRuleDetailLotteryPartedHaveWin = "show_rule_detail_lottery_parted_have_win"

     const val ShowTaskLayerIntendProgessRecord = "show_task_layer_intend_progess_record"

     const val ClickCloseBannerInvitedNoLimitTrade = "click_close_banner_invited_no_limit_trade"

     const val ShowDialogInvitedLimitPityTrade = "show_dialog_invited_limit_pity_trade"

     const val ShowMorePlanDialogTask = "show_more_plan_dialog_task"

     const val ClickTaskLayterIntendHome = "click_task_layter_intend_home"

     const val ShowRuleDetailLotteryNoPart = "show_rule_detail_lottery_no_part"

     const val ShowShareLayerIntendProgessRecord = "show_share_layer_intend_progess_record"

     const val ShowBannerInvitedNoLimitWelfare = "show_banner_invited_no_limit_welfare"

     const val ClickDetailInvitedLimitPityTrade = "click_detail_invited_limit_pity_trade"

     const val ClickDetailMorePlanDialogtask = "click_detail_more_plan_dialogtask"

     const val ClickShareLayterIntendHome = "click_share_layter_intend_home"

     const val ShowRuleDetailWinner7PartedUnclaim = "show_rule_detail_winner_7_parted_unclaim"

     const val ClickCheckLayerSuccessProgessRecord = "click_check_layer_success_progess_record"

     const val ClickDetailBannerInvitedNoLimitWelfare = "click_detail_banner_invited_no_limit_welfare"

     const val ShowDialogInvitedLimitPityWelfare = "show_dialog_invited_limit_pity_welfare"

     const val ClickCloseMorePlanDialogTask = "click_close_more_plan_dialog_task"

     const val ClickCloseLayterIntendHome = "click_close_layter_intend_home"

     const val ShowRuleDetailWinnerReal = "show_rule_detail_winner_real"

     const val ShowTaskLayerSuccessProgessRecord = "show_task_layer_success_progess_record"

     const val ClickCloseBannerInvitedNoLimitWelfare = "click_close_banner_invited_no_limit_welfare"

     const val ClickDetailInvitedLimitPityWelfare = "click_detail_invited_limit_pity_welfare"

     const val ClickMoreNumMorePlanDialogTask = "click_more_num_more_plan_dialog_task"

     const val ClickCheckLayterSuccessHome = "click_check_layter_success_home"

     const val ClickGetDetailProgessParted = "click_get_detail_progess_parted"

     const val ClickShareLayerSuccessProgessRecord = "click_share_layer_success_progess_record"

     const val ShowBannerInvitedNoLimitForum = "show_banner_invited_no_limit_forum"

     const val ShowDialogInvitedLimitPityForum = "show_dialog_invited_limit_pity_forum"

     const val ShowTaskAyDialog = "show_task_ay_dialog"

     const val ClickTaskLayterSuccessHome = "click_task_layter_success_home"

     const val ClickGetDetailProgessNoPart = "click_get_detail_progess_no_part"

     const val ClickListEndRecord = "click_list_end_record"

     const val ClickDetailBannerInvitedNoLimitForum = "click_detail_banner_invited_no_limit_forum"

     const val ClickDetailInvitedLimitPityForum = "click_detail_invited_limit_pity_forum"

     const val ClickCompleteTaskAyDialog = "click_complete_task_ay_dialog"

     const val ClickShareLayterSuccessHome = "click_share_layter_success_home"

     /**
      * The dream_layer events exist for progess_parted and progess_no_part, each with show, check,
      * task, share and close events. ClickMoreDreamDetailProgessParted has no no_part partner, and
      * its value leaves out the word layer.
      */
     const val ShowDreamLayerDetailProgessParted = "show_dream_layer_detail_progess_parted"

     const val ClickClaimRewardTwoRecord = "click_claim_reward_two_record"

     const val ClickCloseBannerInvitedNoLimitForum = "click_close_banner_invited_no_limit_forum"

     const val ShowDialogInvitedLimitPityMe = "show_dialog_invited_limit_pity_me"

     const val ClickCloseTaskAyDialog = "click_close_task_ay_dialog"

     const val ClickCloseLayterSuccessHome = "click_close_layter_success_home"

     const val ShowDreamLayerDetailProgessNoPart = "show_dream_layer_detail_progess_no_part"

     const val ClickHaveReceiveTwoRecord = "click_have_receive_two_record"

     const val ShowBannerInvitedNoLimitMe = "show_banner_invited_no_limit_me"

     const val ClickDetailInvitedLimitPityMe = "click_detail_invited_limit_pity_me"

     const val ShowTaskAySuccessDialog = "show_task_ay_success_dialog"

     /**
      * progess_winne_rule has a click on home and a show on its own dialog, while
      * win_rule_end_succe has both a click and a show on home. The end_plan clicks split into
      * success and fail.
      */
     const val ClickProgessWinneRuleHome = "click_progess_winne_rule_home"

     const val ClickCheckDreamLayerDetailProgessParted = "click_check_dream_layer_detail_progess_parted"

     const val ClickExpiredTwoRecord = "click_expired_two_record"

     const val ClickDetailBannerInvitedNoLimitMe = "click_detail_banner_invited_no_limit_me"

     /**
      * This value carries no verb prefix and no screen suffix, so it fits none of the prefix
      * families.
      */
     const val VipCustomerService = "vip_customer_service"

     const val CloseTaskAySuccessDialog = "close_task_ay_success_dialog"

     const val ShowProgessWinneRuleDialog = "show_progess_winne_rule_dialog"

     const val ClickCheckDreamLayerDetailProgessNoPart = "click_check_dream_layer_detail_progess_no_part"

     /**
      * The user_share events split into have and no states. Each state has a show_*_success event
      * plus part_prize, shared and add_shared clicks, with have or no before the word it
      * qualifies. For example, click_add_have_shared_user_share stands against
      * click_add_no_shared_user_share.
      */
     const val ShowHaveSuccessUserShare = "show_have_success_user_share"

     const val ClickCloseBannerInvitedNoLimitMe = "click_close_banner_invited_no_limit_me"

     /**
      * The quiz events mix styles. show_not_bet_quiz, show_bet_quiz and show_end_quiz use the
      * show_ prefix, while back_quiz, rule_quiz, detail_quiz, bullish_quiz, bearish_quiz and
      * receive_quiz use neither show_ nor click_. Grouping by prefix must therefore list those six
      * by name.
      */
     const val ShowNotBetQuiz = "show_not_bet_quiz"

     const val ShowTaskNumMore500Deposit = "show_task_num_more_500_deposit"

     const val ClickEndPlanSuccessHome = "click_end_plan_success_home"

     const val ClickTaskDreamLayerDetailProgessParted = "click_task_dream_layer_detail_progess_parted"

     const val ClickPartPrizeHaveUserShare = "click_part_prize_have_user_share"

     const val ShowDialogInvitedNoLimitPityHome = "show_dialog_invited_no_limit_pity_home"

     const val ShowBetQuiz = "show_bet_quiz"

     const val ClickDepositTaskNumMore500 = "click_deposit_task_num_more_500"

     const val ClickEndPlanFailHome = "click_end_plan_fail_home"

     const val ClickTaskDreamLayerDetailProgessNoPart = "click_task_dream_layer_detail_progess_no_part"

     const val ClickHaveSharedUserShare = "click_have_shared_user_share"

     const val ClickDetailInvitedNoLimitPityHome = "click_detail_invited_no_limit_pity_home"

     const val ShowEndQuiz = "show_end_quiz"

     const val ClickCloseTaskNumMore500 = "click_close_task_num_more_500"

     const val ClickWinRuleEndSucceHome = "click_win_rule_end_succe_home"

     const val ClickShareDreamLayerDetailProgessParted = "click_share_dream_layer_detail_progess_parted"

     const val ClickAddHaveSharedUserShare = "click_add_have_shared_user_share"

     const val ShowDialogInvitedNoLimitPityTrade = "show_dialog_invited_no_limit_pity_trade"

     const val BackQuiz = "back_quiz"

     const val ShowTaskNumExchange500 = "show_task_num_exchange_500"

     const val ShowWinRuleEndSucceHome = "show_win_rule_end_succe_home"

     const val ClickShareDreamLayerDetailProgessNoPart = "click_share_dream_layer_detail_progess_no_part"

     const val ShowNoSuccessUserShare = "show_no_success_user_share"

     const val ClickDetailInvitedNoLimitPityTrade = "click_detail_invited_no_limit_pity_trade"

     const val RuleQuiz = "rule_quiz"

     const val ClickDepositTaskNumExchange500 = "click_deposit_task_num_exchange_500"

     const val ClickOtherPlanDerailEndHome = "click_other_plan_derail_end_home"

     const val ClickCloseDreamLayerDetailProgessParted = "click_close_dream_layer_detail_progess_parted"

     const val ClickPartPrizeNoUserShare = "click_part_prize_no_user_share"

     const val ShowDialogInvitedNoLimitPityWelfare = "show_dialog_invited_no_limit_pity_welfare"

     const val DetailQuiz = "detail_quiz"

     const val ClickMoreTaskNumExchange500 = "click_more_task_num_exchange_500"

     const val ShowFailDialogHome = "show_fail_dialog_home"

     const val ClickCloseDreamLayerDetailProgessNoPart = "click_close_dream_layer_detail_progess_no_part"

     const val ClickNoSharedUserShare = "click_no_shared_user_share"

     const val ClickDetailInvitedNoLimitPityWelfare = "click_detail_invited_no_limit_pity_welfare"

     const val BullishQuiz = "bullish_quiz"

     const val ClickDetailTaskNumExchange500 = "click_detail_task_num_exchange_500"

     const val ClickDetailDialogFailHome = "click_detail_dialog_fail_home"

     const val ClickMoreDreamDetailProgessParted = "click_more_dream_detail_progess_parted"

     const val ClickAddNoSharedUserShare = "click_add_no_shared_user_share"

     const val ShowDialogInvitedNoLimitPityForum = "show_dialog_invited_no_limit_pity_forum"

     const val BearishQuiz = "bearish_quiz"

     const val ClickCloseTaskNumExchange500 = "click_close_task_num_exchange_500"

     const val ClickCloseDialogFailHome = "click_close_dialog_fail_home"

     /**
      * Order in this object has no runtime effect, and members of one family are spread across it;
      * the progess_parted detail events here sit far from the draw_parted ones. Look a family up
      * by its value suffix, not by position.
      */
     const val ClickOtherDetailProgessParted = "click_other_detail_progess_parted"

     const val ShowSharePage = "show_share_page"

     const val ClickDetailInvitedNoLimitPityForum = "click_detail_invited_no_limit_pity_forum"

     const val ClickRecordQuiz = "click_record_quiz"

     const val ShowTashMyNumber = "show_tash_my_number"

     const val ShowDetailProgessParted = "show_detail_progess_parted"

     const val ClickOtherDetailProgessNoPart = "click_other_detail_progess_no_part"

     const val ClickCloseSharePage = "click_close_share_page"

     const val ShowDialogInvitedNoLimitPityMe = "show_dialog_invited_no_limit_pity_me"

     const val ReceiveQuiz = "receive_quiz"

     const val ShowCheckPage = "show_check_page"

     const val ShowDetailProgessNoPart = "show_detail_progess_no_part"

     const val ClickOtherDetailDrawNoPart = "click_other_detail_draw_no_part"

     const val ClickFbSharePage = "click_fb_share_page"

     const val ClickDetailInvitedNoLimitPityMe = "click_detail_invited_no_limit_pity_me"

     const val ShowRecordQuiz = "show_record_quiz"

     /**
      * This is the show event for the one-plan dialog whose clicks appear near the top. Its value
      * ends in _dialog, while those clicks end at check_one_plan.
      */
     const val ShowCheckOnePlanDialog = "show_check_one_plan_dialog"

     const val ShowDetailDrawNoPart = "show_detail_draw_no_part"

     const val ClickOtherDetailDrawParted = "click_other_detail_draw_parted"

     const val ClickTwitterSharePage = "click_twitter_share_page"

     /**
      * This completes the limit_coun_ay home trio with ClickWriteInvitedLimitCounAyHome and
      * ClickCloseInvitedLimitCounAyHome at the top. Like them, its value has the double underscore
      * after invited.
      */
     const val ShowDialogInvitedLimitCounAyHome = "show_dialog_invited__limit_coun_ay_home"

     /**
      * This closes the quiz record trio with ShowRecordQuiz and ClickRecordQuiz. Here, as in the
      * back_detail_ family, back_ is a verb of its own, separate from the click_ events.
      */
     const val BackRecordQuiz = "back_record_quiz"


}
