/*
 * Turns in-app scheme links and web URLs into screen launches, dialogs or recharge flows. A link
 * is first reduced to its path, the text between the scheme prefix and the first "?". handleScheme
 * then checks a fixed set of paths that need their own handling: recharge, contact binding, the
 * profile check, cash-in and trade dialogs, task-center tabs, option-trade redirection and web
 * views. Anything else falls through to getSchemeIntent, which looks the path up in routeTable,
 * copies the query pairs into extras and adds path-specific extras. Links starting with "http"
 * open WebActivity with signed parameters appended, and profileDocument links go through the
 * asynchronous checkProfileStatus, whose callbacks read the static pendingSchemeUrl.
 */
package com.brilaria.xtrendlite.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.model3.BindRequest;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import com.brilaria.eight.moudle.guess.GuessVoteActivity;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.entity.AccountIntegralData;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.activity.ChooseModeAct;
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeGiftPackHelper;
import com.brilaria.xtrendlite.moudle.cashin.utils.RechargeManager;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.echat.CustomerServiceAct;
import com.brilaria.xtrendlite.moudle.funds.FundsSourceAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdCreateAct;
import com.brilaria.xtrendlite.moudle.history.TradeFundsAct;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesMainAct;
import com.brilaria.xtrendlite.moudle.inviteactivities.MyInviteUserHistoryAct;
import com.brilaria.xtrendlite.moudle.live.NoviceLiveAct;
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.market.dialog.AbleTradeDialogFragment;
import com.brilaria.xtrendlite.moudle.me.UserSettingAct;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSocialFacebookAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.claimedbounty.WaitClaimedBountyActivity;
import com.brilaria.xtrendlite.moudle.mission.act.AnswerQuestionAct;
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct;
import com.brilaria.xtrendlite.moudle.mission.util.RechargePayListHelper;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.brilaria.xtrendlite.moudle.noviceschool.NoviceSchoolAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.AbleTradeSlideFrag;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity;
import com.brilaria.xtrendlite.moudle.product.activity.TradeSettingAct;
import com.brilaria.xtrendlite.moudle.profile.AccountPorAct;
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct;
import com.brilaria.xtrendlite.moudle.setting.LanguageSetAct;
import com.brilaria.xtrendlite.moudle.share.activity.ShareWebviewAct;
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestAct;
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryAct;
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct;
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeHistoryAct;
import com.brilaria.xtrendlite.moudle.wallet.act.MyCouponAct;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletDetailAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.AllWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import navigation.LoginNavigator;
import util.url.UrlUtils2;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * All members are static. routeTable is filled once in the static initializer when the class is
 * first used, and every lookup in getSchemeIntent depends on it.
 */
public class SchemeRouter {

    /**
     * Holds the profileDocument link while checkProfileStatus waits for its response. The
     * callbacks read this field when the response arrives, not its value at call time. A second
     * profileDocument link handled before the first response therefore replaces the URL the first
     * callbacks will open.
     */
    public static String pendingSchemeUrl = "";

    /**
     * checkProfileStatus calls exactly one of these methods per response, and only when the
     * callback passed in is not null; unsuccessful or empty responses also end in callFail.
     */
    public interface ProfileStatusCallback {
        /**
         * 需要POI审核
         */
        void onPoiReviewRequired();

        /**
         * 需要填写个人资料
         */
        void onAboutYouRequired();

        /**
         * 请求失败或不需要处理
         */
        void callFail();
    }


    /**
     * Each routing method checks a link against all three prefix constants and strips each of them
     * before the path is read.
     */
    public static final String SCHEME_PREFIX = "bkfxgo://" ;
    public static final String SCHEME_PREFIX_ALT1 = "bkfxgo://";
    public static final String SCHEME_PREFIX_ALT2 = "bkfxgo://";
    /**
     * getSchemeIntent tests for this exact text, so a webView link only gets its raw url extra
     * there when url is the first query parameter.
     */
    public static final String WEB_VIEW_URL_PREFIX = "bkfxgo://webView?url=";

    /**
     * Returns the path part of a scheme link, or null for null, blank or non-scheme input; for
     * example a prefixed "cashin?amount=10" gives "cashin". The context is not read, which is why
     * isDialogScheme can pass null.
     */
    public static String getSchemePath(Context context, String actionUrl) {
        if (actionUrl == null) {
            return null;
        }
        try {
            if (actionUrl.trim().length() == 0) {
                return null;
            }
            // Trimming before the prefix test lets a link with leading spaces still match.
            actionUrl = actionUrl.trim();
            if (!actionUrl.startsWith(SCHEME_PREFIX) && !actionUrl.startsWith(SCHEME_PREFIX_ALT1) && !actionUrl.startsWith(SCHEME_PREFIX_ALT2)) {
                return null;
            }
            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX, "");
            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX_ALT1, "");
            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX_ALT2, "");
            // Only the text before the first "?" counts as the path, and it is trimmed, so "cashin
            // ?a=1" still yields "cashin".
            if (actionUrl.contains("?")) {
                String[] arr = actionUrl.split("\\?");
                return arr[0].trim();
            } else {
                return actionUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the partly stripped string is returned instead of null, so a caller
            // can receive a value that still holds query text.
            return actionUrl;
        }
    }

    /**
     * @param context 上下文
     * @param actionUrl 跳转的scheme
     */
    public static Intent getSchemeIntent(Context context, String actionUrl) {
        // Builds the launch intent for a scheme link without starting it. It returns null when the
        // link is blank, lacks the prefix, names a path missing from routeTable, or throws while
        // parsing.
        if (actionUrl == null) {
            return null;
        }
        try {
            if (actionUrl.trim().length() == 0) {
                return null;
            }
            actionUrl = actionUrl.trim();
            if (!actionUrl.startsWith(SCHEME_PREFIX) && !actionUrl.startsWith(SCHEME_PREFIX_ALT1) && !actionUrl.startsWith(SCHEME_PREFIX_ALT2)) {
                return null;
            }
            String path = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX, "");
            path = StringUtils2.replaceAll(path, SCHEME_PREFIX_ALT1, "");
            path = StringUtils2.replaceAll(path, SCHEME_PREFIX_ALT2, "");
            // The remainder is trimmed again after stripping so the path compares cleanly with the
            // route keys.
            path = path.trim();

            Intent toIntent = new Intent();

            // Kept separately because the inviteFriends branch below writes it into the extras
            // again after all query pairs are read.
            String inviteSource = null;
            if (path.contains("?")) {
                String[] arr = path.split("\\?");
                // Any link with a query string gets FLAG_ACTIVITY_CLEAR_TOP here, and routed links
                // get it again below; setFlags replaces earlier flags rather than adding to them.
                toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                path = arr[0].trim();
                if (arr.length > 1) {
                    // Only the text between the first and second "?" is parsed as the query;
                    // anything after a later "?" is dropped by the split.
                    String[] list = arr[1].split("&");
                    for (int i = 0; i < list.length; i++) {
                        String line = list[i].trim();
                        // The limit of 2 keeps any further "=" inside the value, so "sig=a=b"
                        // gives key "sig" and value "a=b".
                        String[] col = line.split("=", 2);
                        String key = col.length > 0 ? (col[0].trim()) : "";
                        // A pair without "=" gets an empty value. Every value is stored as a
                        // String extra, so a target that reads a number has to parse it.
                        String value = NumberUtils.orDefault(col.length > 1 ? (col[1].trim()) : "", "");
                        // Only the url parameter, matched in any letter case, is percent-decoded
                        // as UTF-8; other values stay as written. A malformed escape throws, which
                        // is caught at the bottom and makes the method return null.
                        if (key.equalsIgnoreCase("url")) {
                            if (value.length() > 0) {
                                value = URLDecoder.decode(value, "utf-8");
                            }
                        }
                        // Empty keys are skipped. A repeated key overwrites the earlier extra, so
                        // the last occurrence wins.
                        if (key.trim().length() > 0) {
                            toIntent.putExtra(key, value);
                            if (key.equals("contentId") ) {
                            }
                        }
                        if ("inviteSource".equals(key)) {
                            inviteSource = value;
                        }
                        // A non-empty registerSource is saved to preferences while the intent is
                        // being built, even when the path later turns out to have no route.
                        if ("registerSource".equals(key)) {
                            if (StringUtils2.hasText(value)) {
                                //记录深度链接传递的注册来源
                                SpUtils.putString(context, "key_register_source", value);
                            }
                        }
                    }
                }
            }

            //非期权模式下把期权页面重定向到快捷交易
            if(!QuickModeRouter.isOptionMode()) {
                // Rewriting the path rather than the link means the quickTrade branch below sets
                // tabTag "QUICK" and the MainActivity route is used, while query extras from the
                // original link are kept.
                if ("optionTradeRR".equals(path) || "optionTrade".equals(path)) {
                    path = QUICK_TRADE;
                }
            }

            // Extras set in the branches below are written after the query pairs, so they
            // overwrite query values under the same key, for example a tabTag passed in a trade
            // link.
            if (routeTable.containsKey(path)) {
                toIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Example: a trade_hold link with "x=1" ends with extras x="1", tabTag "BROAD",
                // marketOrder "ORDER", pageTag 1, subTag 0 and jump_from_scheme true. The trade
                // path differs only by marketOrder "MARKET", pageTag 0 and no subTag.
                if (path.equals(SchemeRouter.TRADE)) {
                    int jumpTabHold = 0;
                    toIntent.putExtra("tabTag", "BROAD");
                    toIntent.putExtra("marketOrder", "MARKET");
                    toIntent.putExtra("pageTag", jumpTabHold);
                    toIntent.putExtra("jump_from_scheme", true);
                } else if ("profileAboutYou".equals(path)) {
                    toIntent.putExtra("entry", 1);
                } else if ("profileDocument".equals(path)) {
                    toIntent.putExtra("entry", 3);
                } else if ("profilePoiReview".equals(path)) {
                    toIntent.putExtra("cardType", AccountPorCompletedAct.Companion.getPoiCardType());
                } else if ("profilePorReview".equals(path)) {
                    toIntent.putExtra("cardType", AccountPorCompletedAct.Companion.getPorCardType());
                } else if ("profileEconomic".equals(path)) {
                    toIntent.putExtra("entry", 1);
                } else if ("profileTradeExp".equals(path)) {
                    toIntent.putExtra("entry", 4);
                } else if (path.equals(TRADE_HOLD)) {
                    int jumpTabHold = 1;
                    toIntent.putExtra("tabTag", "BROAD");
                    toIntent.putExtra("marketOrder", "ORDER");
                    toIntent.putExtra("pageTag", jumpTabHold);
                    toIntent.putExtra("subTag", 0);
                    toIntent.putExtra("jump_from_scheme", true);
                } else if (path.equals(MARKET)) {
                    toIntent.putExtra("tabTag", "BROAD");
                    toIntent.putExtra("marketOrder", "MARKET");
                } else if (path.equals(ECONOMIC_CALENDAR)) {
                    toIntent.putExtra("tabTag", "ECONOMIC");
                } else if (path.equals(QUICK_TRADE)) {
                    toIntent.putExtra("tabTag", "QUICK");
                } else if (LOGIN.equals(path)) {
                    toIntent.putExtra("loginTAG", 1);
                } else if (REGISTER.equals(path)) {
                    toIntent.putExtra("loginTAG", 0);
                } else if (HOLD.equals(path)) {
                    int jumpTabHold = 1;
                    toIntent.putExtra("tabTag", "BROAD");
                    toIntent.putExtra("marketOrder", "ORDER");
                    toIntent.putExtra("pageTag", jumpTabHold);
                    toIntent.putExtra("subTag", 0);
                    toIntent.putExtra("jump_from_scheme", true);
                } else if (NOTIFICATIONS_TRADES.equals(path)) {
                    toIntent.putExtra("entry", 1);
                } else if (NOTIFICATIONS_ACTIVITY.equals(path)) {
                    toIntent.putExtra("entry", 3);
                } else if (NOTIFICATIONS_MAIL.equals(path)) {
                    toIntent.putExtra("entry", 4);
                } else if (NOTIFICATIONS_MESSAGES.equals(path)) {
                    toIntent.putExtra("entry", 5);
                } else if (NOTIFICATIONS_MARKET.equals(path)) {
                    toIntent.putExtra("entry", 0);
                } else if (BENEFITS.equals(path)) {//福利中心
                    toIntent.putExtra("jump_from_scheme", true);
                } else if (VIPCS.equals(path)) {//vip客服
                    toIntent.putExtra("jump_from_scheme", true);
                    toIntent.putExtra("tabTag", "ME");
                } else if (INVITE_FRIENDS.equals(path)) {//邀请返佣
                    // Writes the inviteSource value captured in the loop under the same key. If
                    // the link had no inviteSource, the extra is put with a null value.
                    toIntent.putExtra("inviteSource", inviteSource);
                } else if (path.equals(OPTION_TASK)) {
                    toIntent.putExtra("tabTag", "TASK");
                } else if (path.equals(OPTION_TRADE)) {
                    toIntent.putExtra("tabTag", "QUICK");
                } else if (MY_HOME.equals(path)) {
                    toIntent.putExtra("tabTag", "ME");
                } else if (WEB_VIEW.equals(path)) {
                    // The url extra from the loop holds the decoded value; this branch overwrites
                    // it with everything after the webView prefix, undecoded and with any later
                    // parameters, so "a%3Fb&t=1" stays exactly as written. handleScheme sends
                    // webView links to openWebViewUrl instead, so this branch is reached through
                    // direct getSchemeIntent callers such as startScheme.
                    if (StringUtils2.hasText(actionUrl) && actionUrl.contains(WEB_VIEW_URL_PREFIX)) {
                        String tempUrl = actionUrl.replace(WEB_VIEW_URL_PREFIX, "");
                        toIntent.putExtra("url", tempUrl);
                    }
                }

                if(SchemeRouter.CASHIN.equals(path)) {
                    //充值
                    int showRechargeTab = "1".equals(toIntent.getStringExtra("showRechargeTab")) ? 1: ("1".equals(toIntent.getStringExtra("appLocalCashIn")) && ModuleSwitch.isLocalRechargeBtnMainTab()) ? 1: 0;
                    // showRechargeTab is 1 when the link has showRechargeTab=1, or when it has
                    // appLocalCashIn=1 and ModuleSwitch.isLocalRechargeBtnMainTab() is true;
                    // otherwise it is 0. Only when it is 1 and ModuleSwitch.isShowRechargeTab() is
                    // true does the intent go to MainActivity with tabTag "CASHIN". Every other
                    // case opens the CashInAct route.
                    if(showRechargeTab == 1) {
                        if(ModuleSwitch.isShowRechargeTab()) {
                            toIntent.setClassName(context, MainActivity.class.getName());
                            toIntent.putExtra("tabTag", "CASHIN");
                        } else {
                            toIntent.setClassName(context, routeTable.get(path));
                        }
                    } else {
                        toIntent.setClassName(context, routeTable.get(path));
                    }
                } else {
                    toIntent.setClassName(context, routeTable.get(path));
                }

                // FLAG_ACTIVITY_NEW_TASK is added only when the app is not in the foreground, so
                // the launch can start or reuse a task from outside the visible one.
                if (!ActivityUtils2.isAppForeground(context)) {
                    toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return toIntent;
            }
        } catch (Exception e) {
            // Any exception, including a failed decode, is only printed, and the method then
            // returns null so callers skip the launch.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * scheme url
     * @param actionUrl 跳转的scheme
     */
    public static Map<String, String> parseSchemeParams(String actionUrl) {
        // Returns the query pairs in link order, using the same rules as getSchemeIntent: split at
        // the first "=", empty keys dropped, only url decoded, and the last duplicate wins. It
        // returns null rather than an empty map for a link with no "?" or nothing after it, as
        // well as for blank or non-scheme input or a decode error.
        if (actionUrl == null) {
            return null;
        }
        try {
            if (actionUrl.trim().length() == 0) {
                return null;
            }
            actionUrl = actionUrl.trim();
            if (!actionUrl.startsWith(SCHEME_PREFIX) && !actionUrl.startsWith(SCHEME_PREFIX_ALT1) && !actionUrl.startsWith(SCHEME_PREFIX_ALT2)) {
                return null;
            }
            Map<String, String> resultMap = new LinkedHashMap<>();

            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX, "");
            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX_ALT1, "");
            actionUrl = StringUtils2.replaceAll(actionUrl, SCHEME_PREFIX_ALT2, "");
            if (actionUrl.contains("?")) {
                String[] arr = actionUrl.split("\\?");
                String path = arr[0].trim();
                if (arr.length > 1) {
                    String[] list = arr[1].split("&");
                    for (int i = 0; i < list.length; i++) {
                        String line = list[i].trim();
                        String[] col = line.split("=", 2);
                        String key = col.length > 0 ? (col[0].trim()) : "";
                        String value = NumberUtils.orDefault(col.length > 1 ? (col[1].trim()) : "", "");
                        if (key.equalsIgnoreCase("url")) {
                            if (value.length() > 0) {
                                value = URLDecoder.decode(value, "utf-8");
                            }
                        }
                        if (key.trim().length() > 0) {
                            resultMap.put(key, value);
                        }
                    }
                    return resultMap;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a scheme link from action and params and stores it in the BUNDLE_ACTION extra of an
     * intent aimed at clazz. Keys and values are appended without encoding, in the map's iteration
     * order. A null map yields a link ending in "?", and a null value is appended as the text
     * "null".
     */
    public static Intent buildSchemeIntent(Context context, Class clazz, String action, Map<String, String> params) {
        StringBuffer scheme;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            scheme = new StringBuffer();
            // Example: action "cashin" with {amount=10} gives the prefix followed by
            // "cashin?amount=10".
            scheme.append(SCHEME_PREFIX).append(action).append("?");
            int i = 0;
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                if (i > 0) {
                    scheme.append("&");
                }
                scheme.append(key).append("=").append(params.get(key));
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building gives null instead of an intent without the extra.
            return null;
        }

        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.putExtra(BUNDLE_ACTION, scheme.toString());
        return intent;
    }

    /**
     * True only for ableTradeDialog and copyCowDetail. It goes through getSchemePath, so it
     * accepts the same prefixes and ignores the query.
     */
    public static boolean isDialogScheme(String action) {
        String path = getSchemePath(null, action);
        return "ableTradeDialog".equals(path) || "copyCowDetail".equals(path);
    }


    /**
     * This and both open overloads go straight to handleScheme. The page name is used only as the
     * title when the link is an http URL.
     */
    public static void openScheme(Context context, String actionUrl) {
        handleScheme(context, actionUrl, null);
    }

    public static void open(Context context, String actionUrl) {
        handleScheme(context, actionUrl, null);
    }

    public static void open(Context context, String actionUrl, String pageName) {
        handleScheme(context, actionUrl, pageName);
    }

    /**
     * Alias of getSchemeIntent; unlike the open methods it neither starts the intent nor applies
     * the special handling in handleScheme.
     */
    public static Intent parseSchemeIntent(Context context, String actionUrl) {
        return getSchemeIntent(context, actionUrl);
    }

    /**
     * Goes through openSchemeWithSource with an empty recharge source, which ends in handleScheme.
     */
    public static void openScheme(Context context, String actionUrl, String pageName, Dialog dialog4CashInDlg) {
        openSchemeWithSource(context, actionUrl, pageName, dialog4CashInDlg, "");
    }

    /**
     * @param context 上下文
     * @param actionUrl 跳转的scheme
     */
    public static void openSchemeWithSource(Context context, String actionUrl, String pageName, Dialog dialog4CashInDlg, String rechargeSource) {
        handleScheme(context, actionUrl, pageName);
    }

    /**
     * Starts the routed intent directly and skips every special case in handleScheme. Dialog paths
     * therefore do nothing, profileDocument opens ProfileAct3 without the status check, and
     * task-center paths follow routeTable.
     */
    public static void startScheme(Context context, String actionUrl) {
        if (context == null) {
            return;
        }
        Intent intent = getSchemeIntent(context, actionUrl);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Adds the scheme prefix if it is missing, then "&" when the link already has a "?" or "?"
     * otherwise, followed by UrlUtils2.buildQueryString(params). Null or blank input returns null.
     */
    public static String buildSchemeUrl(String actionUrl, HashMap<String, String> params) {
        if (StringUtils2.hasText(actionUrl)) {
            StringBuffer scheme = new StringBuffer();
            if (actionUrl == null || !actionUrl.startsWith(SCHEME_PREFIX)) {
                scheme.append(SCHEME_PREFIX);
            }
            scheme.append(actionUrl);

            if (actionUrl.contains("?")) {
                scheme.append("&");
            } else {
                scheme.append("?");
            }

            return scheme.append(UrlUtils2.buildQueryString(params)).toString();
        }
        return null;
    }

    /**
     * Main dispatcher. Checks run in a fixed order, and each matching special path returns early,
     * so a path handled here never reaches routeTable even when it also has a route, as mission,
     * signIn and checkInTab do. For a non-scheme link the path is null, no path check matches, and
     * only the final http branch can act; any other text is ignored.
     */
    public static void handleScheme(Context context, String actionUrl, String pageName) {
        if (context == null) {
            return;
        }

        // The link is logged before the empty check, so null and empty values are logged too.
        LogUtil2.warn("Log", "scheme url:" + actionUrl);
        if (StringUtils2.isEmpty(actionUrl)) {
            return;
        }
        // Keeps the link as received for the routing step, because actionUrl is reassigned in the
        // http branch.
        String tempScheme = actionUrl;

        String path = getSchemePath(context, actionUrl);

        // continueRecharge and contactWay are handed off whole, with no intent built here.
        if(CONTINUE_RECHARGE.equals(path)) {
            RechargeManager.getInstance().handleSchemeUrl(actionUrl);
            return;
        }

        if (CONTACT_WAY.equals(path)) {
            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_CONTACT_WAY));
            return;
        }

        if (PROFILE_DOCUMENT.equals(path)) {
            // Stored in the static field because the callbacks run later, when the profile request
            // returns.
            pendingSchemeUrl = actionUrl;
            checkProfileStatus(new ProfileStatusCallback() {
                @Override
                public void onPoiReviewRequired() {
                    Bundle bundle = new Bundle();
                    bundle.putString("sourcePage", "mePage");
                    AccountPorCompletedAct.Companion companion = AccountPorCompletedAct.Companion;
                    bundle.putString("cardType", companion.getPoiCardType());
                    companion.start(context, bundle);
                }

                @Override
                public void onAboutYouRequired() {
                    // Rewrites every "profileDocument" in the link to "profileAboutYou", stores
                    // the result back in the shared field and opens that link. For example, a
                    // profileDocument link with "x=1" becomes a profileAboutYou link keeping
                    // "x=1", which getSchemeIntent turns into ProfileAct3 with entry 1. The intent
                    // is built twice: once to test for null and once to start.
                    String aboutYouUrl = pendingSchemeUrl = pendingSchemeUrl.replace("profileDocument", "profileAboutYou");
                    if (getSchemeIntent(context, aboutYouUrl) == null) {
                        return;
                    }
                    context.startActivity(getSchemeIntent(context, pendingSchemeUrl));
                }

                @Override
                public void callFail() {
                    // When no extra step is needed or the request failed, the original
                    // profileDocument link is routed normally, giving ProfileAct3 with entry 3.
                    if (getSchemeIntent(context, pendingSchemeUrl) == null) {
                        return;
                    }
                    context.startActivity(getSchemeIntent(context, pendingSchemeUrl));
                }
            });
            return;
        }

        if (DIRECT_GO_CASHIN.equals(path)) {
            // The top activity, and whether it is the option trade screen, are captured before the
            // 200 ms delay, so the dialog is built for the screen that was on top when the link
            // arrived.
            Activity topActivity = BaseActivity.getTopActivity();
            boolean isOptionTradeMod = topActivity instanceof OptionTradeMainAct;
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);
            // The no-argument Handler binds to the calling thread's Looper, so this branch has to
            // run on a thread that has one, normally the main thread. Query values missing from
            // the link reach the dialog as null.
            new Handler().postDelayed(() -> showDirectCashinDialog(topActivity, queryParams, isOptionTradeMod), 200);
            return;
        } else if(CHECK_IN_TAB.equals(path)) {
            //显示签到Tab
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(MISSION.equals(path)) {
            // checkInTab, mission and signIn all pass the full link, query included, to
            // RechargeGiftPackHelper.openTaskCenter instead of using their routeTable entries.
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(SIGN_IN.equals(path)) {
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(ABLE_TRADE_DIALOG.equals(path)) {
            // Every query pair is copied into the bundle as a string. If the top valid activity is
            // not a BaseActivity, nothing is shown and the link is still consumed.
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);
            Activity topActivity = BaseActivity.getTopValidActivity();
            if(topActivity instanceof BaseActivity) {
                Bundle bundle = new Bundle();
                if(queryParams != null) {
                    Set<Map.Entry<String, String>> entries = queryParams.entrySet();
                    for(Map.Entry<String, String> entry: entries) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
                // On the option trade screen the panel is shown as a slide fragment; elsewhere it
                // opens as a dialog fragment through the activity's fragment manager.
                if(topActivity instanceof OptionTradeMainAct) {
                    AbleTradeSlideFrag.show((BaseActivity) topActivity, bundle);
                } else {
                    AbleTradeDialogFragment.show(((BaseActivity) topActivity).getSupportFragmentManager(), bundle);
                }
            }
            return;
        } else if(PAY_TYPE_DIALOG.equals(path)) {
            // The pay-list helper gets the current top activity and the parsed query; no intent is
            // built for this path.
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);

            //显示支付方式弹框
            RechargePayListHelper.INSTANCE.showPayList(BaseActivity.getTopActivity(), queryParams);
            return;
        }

        // Outside option mode every "optionTradeRR" in the link, query included, becomes
        // quickTrade. getSchemeIntent applies the same redirection to the path on its own.
        if ("optionTradeRR".equals(path)) {
            if(!QuickModeRouter.isOptionMode()) {
                //非期权模式下重定向到快捷交易
                actionUrl = actionUrl.replace("optionTradeRR", QUICK_TRADE);
            }

            // The intent for the possibly rewritten link is built and started here, so
            // optionTradeRR never reaches the generic branch below.
            Intent intent = getSchemeIntent(context, actionUrl);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
            return;
        }

        // A webView link without "url=" anywhere is dropped. With it, openWebViewUrl extracts the
        // target instead of routing to WebActivity directly.
        if (WEB_VIEW.equals(path)) {
            if (actionUrl.contains("url=")) {
                openWebViewUrl(context, actionUrl);
                return;
            } else {
                return;
            }
        }

        // Plain scheme links go through getSchemeIntent; a null intent, for example for a path
        // without a route, means nothing opens.
        if (actionUrl.startsWith(SCHEME_PREFIX) || actionUrl.startsWith(SCHEME_PREFIX_ALT1) || actionUrl.startsWith(SCHEME_PREFIX_ALT2)) {
            Intent intent = getSchemeIntent(context, tempScheme);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } else if (actionUrl.startsWith("http")) {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            actionUrl = UrlUtils2.appendParams(tempScheme, ErrorHandler.getSignedParams(context, null));
            intent.putExtra("url", actionUrl);
            intent.putExtra("title", pageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same dispatch order as handleScheme with two additions: a login gate for links carrying
     * verifyLogin=1, and an optional useTitle extra for web pages. Its cash-in path uses
     * openDirectCashinDialog.
     */
    public static void handleSchemeWithTitle(Context context, String actionUrl, String pageName, String useTitle) {
        if (context == null) {
            return;
        }

        LogUtil2.warn("Log", "scheme url:" + actionUrl);
        if (StringUtils2.isEmpty(actionUrl)) {
            return;
        }
        if (actionUrl.contains(PROFILE_ABOUT_YOU)) {
            LogUtil2.warn("Log", "scheme profileAboutYou \u54ea\u4e2a\u534f\u8bae\u8fdb\u6765\u7684");
        }
        // 需要登录的scheme，未登录时先跳转登录
        if (actionUrl.contains("verifyLogin=1") && !TradeHelper.isLogin(MyApplication.getInstance())) {
            // The test is a plain substring match anywhere in the link, so "verifyLogin=10" also
            // triggers it. When the user is not logged in, the login screen opens and this method
            // keeps no copy of the link.
            LoginNavigator.INSTANCE.navigateToLogin(BaseActivity.getTopValidActivity());
            return;
        }
        String tempScheme = actionUrl;

        String path = getSchemePath(context, actionUrl);

        if(CONTINUE_RECHARGE.equals(path)) {
            RechargeManager.getInstance().handleSchemeUrl(actionUrl);
            return;
        }

        if (CONTACT_WAY.equals(path)) {
            BindStartUtil.INSTANCE.startBindAct(new BindRequest().setSourceType(BindRequest.SOURCE_CONTACT_WAY));
            return;
        }

        // Shares the static pendingSchemeUrl with handleScheme, so profile links from either
        // method replace each other's pending URL.
        if (PROFILE_DOCUMENT.equals(path)) {
            pendingSchemeUrl = actionUrl;
            checkProfileStatus(new ProfileStatusCallback() {
                @Override
                public void onPoiReviewRequired() {
                    Bundle bundle = new Bundle();
                    bundle.putString("sourcePage", "mePage");
                    AccountPorCompletedAct.Companion companion = AccountPorCompletedAct.Companion;
                    bundle.putString("cardType", companion.getPoiCardType());
                    companion.start(context, bundle);
                }

                @Override
                public void onAboutYouRequired() {
                    String aboutYouUrl = pendingSchemeUrl = pendingSchemeUrl.replace("profileDocument", "profileAboutYou");
                    if (getSchemeIntent(context, aboutYouUrl) == null) {
                        return;
                    }
                    context.startActivity(getSchemeIntent(context, pendingSchemeUrl));
                }

                @Override
                public void callFail() {
                    if (getSchemeIntent(context, pendingSchemeUrl) == null) {
                        return;
                    }
                    context.startActivity(getSchemeIntent(context, pendingSchemeUrl));
                }
            });
            return;
        }

        if (DIRECT_GO_CASHIN.equals(path)) {
            Activity topActivity = BaseActivity.getTopActivity();
            boolean isOptionTradeMod = topActivity instanceof OptionTradeMainAct;
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);
            new Handler().postDelayed(() -> openDirectCashinDialog(topActivity, queryParams, isOptionTradeMod), 200);
            return;
        } else if(CHECK_IN_TAB.equals(path)) {
            //显示签到Tab
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(MISSION.equals(path)) {
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(SIGN_IN.equals(path)) {
            RechargeGiftPackHelper.INSTANCE.openTaskCenter(actionUrl);
            return;
        } else if(ABLE_TRADE_DIALOG.equals(path)) {
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);
            Activity topActivity = BaseActivity.getTopValidActivity();
            if(topActivity instanceof BaseActivity) {
                Bundle bundle = new Bundle();
                if(queryParams != null) {
                    Set<Map.Entry<String, String>> entries = queryParams.entrySet();
                    for(Map.Entry<String, String> entry: entries) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
                if(topActivity instanceof OptionTradeMainAct) {
                    AbleTradeSlideFrag.show((BaseActivity) topActivity, bundle);
                } else {
                    AbleTradeDialogFragment.show(((BaseActivity) topActivity).getSupportFragmentManager(), bundle);
                }
            }
            return;
        } else if(PAY_TYPE_DIALOG.equals(path)) {
            Map<String, String> queryParams = UrlUtils2.parseQueryParams(actionUrl);

            //显示支付方式弹框
            RechargePayListHelper.INSTANCE.showPayList(BaseActivity.getTopActivity(), queryParams);
            return;
        }

        if ("optionTradeRR".equals(path)) {
            if(!QuickModeRouter.isOptionMode()) {
                //非期权模式下重定向到快捷交易
                actionUrl = actionUrl.replace("optionTradeRR", QUICK_TRADE);
            }

            Intent intent = getSchemeIntent(context, actionUrl);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
            return;
        }

        if (WEB_VIEW.equals(path)) {
            if (actionUrl.contains("url=")) {
                openWebViewUrl(context, actionUrl);
                return;
            } else {
                return;
            }
        }

        if (actionUrl.startsWith(SCHEME_PREFIX) || actionUrl.startsWith(SCHEME_PREFIX_ALT1) || actionUrl.startsWith(SCHEME_PREFIX_ALT2)) {
            Intent intent = getSchemeIntent(context, tempScheme);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } else if (actionUrl.startsWith("http")) {
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            actionUrl = UrlUtils2.appendParams(tempScheme, ErrorHandler.getSignedParams(context, null));
            intent.putExtra("url", actionUrl);
            intent.putExtra("title", pageName);
            // useTitle is added only when it has text, so the web screen sees no such extra
            // otherwise.
            if (StringUtils2.hasText(useTitle)) {
                intent.putExtra("useTitle", useTitle);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Web links starting with http: or https: go straight to handleScheme, and params are not
     * added to them. Any other link gets the prefix if missing, then "?" or "&" and the query text
     * from UrlUtils2, as in buildSchemeUrl, before being handled.
     */
    public static void openUrlWithParams(Context context, String actionUrl, HashMap<String, String> params) {
        if (actionUrl != null && (actionUrl.startsWith("http:") || actionUrl.startsWith("https:"))) {
            handleScheme(context, actionUrl, null);
            return;
        }
        if (StringUtils2.hasText(actionUrl)) {
            StringBuffer scheme = new StringBuffer();
            if (actionUrl == null || !actionUrl.startsWith(SCHEME_PREFIX)) {
                scheme.append(SCHEME_PREFIX);
            }
            scheme.append(actionUrl);

            if (actionUrl.contains("?")) {
                scheme.append("&");
            } else {
                scheme.append("?");
            }

            scheme.append(UrlUtils2.buildQueryString(params));
            handleScheme(context, scheme.toString(), null);
        }
    }

    /**
     * True only for the five profile form paths; profilePoiReview and profilePorReview are not
     * included. Links without the scheme prefix give false because their path is null.
     */
    public static boolean isProfileScheme(Context context, String actionUrl) {
        if (StringUtils2.isEmpty(actionUrl)) {
            return false;
        }
        String path = getSchemePath(context, actionUrl);
        if (StringUtils2.isEmpty(path)) {
            return false;
        }
        if (PROFILE_MAIN.equals(path)
                || PROFILE_ABOUT_YOU.equals(path)
                || PROFILE_ECONOMIC.equals(path)
                || PROFILE_DOCUMENT.equals(path)
                || PROFILE_TRADE_EXP.equals(path)
        ) {
            return true;
        }

        return false;
    }

    /**
     * Fetches the account status with no parameters and picks one callback. aboutYouStatus 1 takes
     * priority over poiStatus 2; any other combination, an unsuccessful response or missing data
     * ends in callFail. Example: aboutYouStatus 1 with poiStatus 2 calls onAboutYouRequired only.
     * A null callback means the response is ignored.
     */
    public static void checkProfileStatus(ProfileStatusCallback callback) {
        HttpClient.fetchWithoutParams("/user/point/select/v2", new ApiCallback<AccountIntegralData>() {
            @Override
            public void onResponse(HttpResponse<AccountIntegralData> response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (1 == response.getData().getAboutYouStatus()) {
                        if (callback != null) {
                            callback.onAboutYouRequired();
                        }
                    } else if (2 == response.getData().getPoiStatus()) {
                        if (callback != null) {
                            callback.onPoiReviewRequired();
                        }
                    } else {
                        if (callback != null) {
                            callback.callFail();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.callFail();
                    }
                }
            }
        });
    }


    /**
     * Each value is the text between the scheme prefix and "?", matched exactly and
     * case-sensitively. Only values registered in routeTable can produce an intent; the rest give
     * null from getSchemeIntent unless handleScheme handles them itself.
     */
    public static final String MAIN = "main";

    public static final String WEB_VIEW = "webView";
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String PROFILE_ABOUT_YOU = "profileAboutYou";
    public static final String PROFILE_ECONOMIC = "profileEconomic";
    public static final String PROFILE_DOCUMENT = "profileDocument";
    public static final String PROFILE_POI_REVIEW = "profilePoiReview";
    public static final String PROFILE_POR_REVIEW = "profilePorReview";
    public static final String PROFILE_TRADE_EXP = "profileTradeExp";
    public static final String PROFILE_MAIN = "profileMain";
    public static final String POR = "por";
    public static final String SOURCE_OF_FUNDS = "sourceOfFunds";
    public static final String ACCOUNT_MANAGER = "accountManager";
    public static final String CASHIN = "cashin";
    public static final String CASHOUT = "cashout";
    /**
     * This is also the path that handleScheme and getSchemeIntent redirect to quickTrade outside
     * option mode.
     */
    public static final String OPTION_TRADE_RR = "optionTradeRR";
    public static final String CUSTOMER_SERVICE = "customerService";
    public static final String BENEFITS = "benefits";
    public static final String VIPCS = "vipcs";
    public static final String ALL_ACTIVITIES = "allActivities";
    public static final String INVITE_FRIENDS = "inviteFriends";
    public static final String DAILY_GUESS = "dailyGuess";
    public static final String TRADE_FUNDS = "tradeFunds";
    public static final String XSXT = "xsxt";

    public static final String NOTIFICATIONS_TRADES = "notificationsTrades";
    public static final String NOTIFICATIONS_GROUP = "notificationsGroup";
    public static final String NOTIFICATIONS_ACTIVITY = "notificationsActivity";
    public static final String NOTIFICATIONS_MAIL = "notificationsMail";
    public static final String NOTIFICATIONS_MESSAGES = "notificationsMessages";
    public static final String NOTIFICATIONS_MARKET = "notificationsMarket";

    public static final String SUGGEST = "suggest";
    public static final String SUGGEST_RECORD = "suggestRecord";
    public static final String PRODUCT_MANAGER = "productManager";
    public static final String SETTING_TRADE = "settingTrade";
    public static final String TRADE_CREATE_ENTRUST = "tradeCreateEntrust";

    public static final String STOCK_DETAIL = "stockDetail";
    public static final String MY_WALLET = "myWallet";
    public static final String WALLET_DETAIL = "walletDetail";
    public static final String VOUCHER_PACKAGE = "voucherPackage";

    public static final String MISSION = "mission";
    public static final String LOCAL_TASK_CENTER = "localTaskCenter";
    
    /**
     * 签到领取奖励的tab
     */
    public static final String CHECK_IN_TAB = "checkInTab";

    /**
     * 签到
     */
    public static final String SIGN_IN = "signIn";
    public static final String TRADE = "trade";
    public static final String MY_HOME = "myHome";
    public static final String BIND_MAIL = "bindMail";
    /**
     * Has no route; handleScheme hands it to the bind flow before routing.
     */
    public static final String CONTACT_WAY = "contactWay";

    /**
     * Route keys are compared with equals and containsKey, so this path must be written with its
     * underscore.
     */
    public static final String TRADE_HOLD = "trade_hold";
    public static final String COPY = "copy";
    public static final String MARKET = "market";
    public static final String ECONOMIC_CALENDAR = "economicCalendar";
    public static final String QUICK_TRADE = "quickTrade";

    public static final String ANSWER = "answer";
    public static final String GROUP = "group";
    public static final String HOLD = "hold";
    public static final String TREASURE = "treasure";
    public static final String TREASURE_PROFILE = "treasureProfile";
    public static final String TREASURE_INFO = "treasureInfo";
    public static final String GREEN_HAND = "greenHand";
    public static final String TRADE_STATEMENT = "tradeStatement";
    public static final String GESTURE_CREATE = "gestureCreate";
    public static final String PASSWORD_UPDATE = "passwordUpdate";
    public static final String LANGUAGE_UPDATE = "languageUpdate";
    public static final String MY_INVITE_RECORD = "myInviteRecord";
    public static final String TEST_USER_PROFILE = "testUserProfile";
    public static final String ALL_COPY_ORDER = "allCopyOrder";
    public static final String ME_COPY_ORDER = "meCopyOrder";
    public static final String TRADE_RECORD = "tradeRecord";
    public static final String EDU_VIDEO = "eduVideo";
    public static final String NEWS = "news";
    public static final String SHARE_WEB_VIEW = "shareWebView";
    public static final String SHARE = "share";
    public static final String PROFIT_LIST = "profitList";
    public static final String POST_DETAIL = "postDetail";
    public static final String LIVE_ROOM = "liveRoom";
    public static final String LIVE_LIST = "liveList";
    public static final String SOCIAL_ACCOUNT = "socialAccount";

    /**
     * Counts as a dialog path in isDialogScheme but has no routeTable entry.
     */
    public static final String COPY_COW_DETAIL = "copyCowDetail";

    public static final String COPY_RECORDS = "copyRecords";

    public static final String COPY_COW_RECORD_DETAIL = "copyCowRecordDetail";

    public static final String COPY_ORDER_CREATE = "copyOrderCreate";

    public static final String TRADING_SIGNALS = "tradingSignals";

    public static final String PAY_AUTH = "payAuth";

    public static final String USER_INFO = "userInfo";

    public static final String COW_USER_INFO = "cowUserInfo";

    public static final String APPLY_COW_INFO = "applyCowInfo";

    public static final String SHOW_TRADE_DETAIL = "showTradeDetail";

    public static final String SETTING_APP_INFO = "settingAppInfo";
    public static final String VOUCHER = "voucher";

    /**
     * Used as a boolean extra key read by isGoHome, and has no routeTable entry.
     */
    public static final String GO_HOME = "gohome";
    public static final String WEIPAN_MSG_LIST = "weipanMsglist";
    public static final String IB_AGENT = "ibAgent";

    public static final String WAITING_GET_BOUNTY = "waitingGetBounty";
    public static final String ACTIVITY_INDEX = "activityIndex";
    public static final String HOT_SYMBOL = "hotSymbol";
    public static final String DAN_DEAL_LIST = "danDealList";

    public static final String VIP_PURCHASED = "vipPurchased";
    public static final String VIP_NOT_PURCHASED = "vipNotPurchased";
    public static final String REG_VOUCHER = "regVoucher";
    public static final String OLYMPIC_GAME = "olympicGame";
    public static final String OLYMPIC_SQUARE = "olympicSquare";
    public static final String POINT_SHOP = "pointShop";
    public static final String COMPLETE_CONTACT = "completeContact";

    public static final String OPTION_TASK = "optionTask";
    public static final String OPTION_TRADE = "optionTrade";
    public static final String VIP = "vip";
    public static final String HOME = "home";
    public static final String ACCOUNT_SELECT = "accountSelect";
    public static final String CHOOSE_MODE = "chooseMode";

    /**
     * None of these four paths has a routeTable entry. handleScheme handles each before routing,
     * while getSchemeIntent returns null for them.
     */
    public static final String DIRECT_GO_CASHIN = "directGoCashin";
    public static final String CONTINUE_RECHARGE = "continueRecharge";
    public static final String ABLE_TRADE_DIALOG = "ableTradeDialog";
    public static final String PAY_TYPE_DIALOG = "payTypeDialog";

    /**
     * 打开聊天页面
     */
    public static final String OPEN_IM_DIALOG_CHAT = "open_im_dialog_messsage_chat";

    public static final String COPY_USER_WEEK_REPORT = "copyUserWeekReport";


    public static final String DIAL_LOTTERY = "dialLottery";

    /**
     * 交易升级
     */
    public static final String TRADE_UPGRADE = "tradeUpgrade";

    /**
     * Reads the gohome boolean extra, false when absent. The context is not used, but the intent
     * must not be null.
     */
    public static boolean isGoHome(Context context, Intent intent) {
        return intent.getBooleanExtra(SchemeRouter.GO_HOME, false);
    }

    /**
     * @param webShareObj  跳转到 h5 页面 可能需要分享
     */
    public static void openShareUrl(Context context, String url, String pageName, WebShareObj webShareObj) {
        // Only links with SCHEME_PREFIX are routed, directly through getSchemeIntent, so
        // handleScheme's special paths do not apply here. Any other non-blank text opens
        // WebActivity.
        if (context == null) {
            return;
        }
        if (url != null && url.startsWith(SCHEME_PREFIX)) {
            Intent intent = getSchemeIntent(context, url);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);

        } else {
            if (StringUtils2.isBlankText(url)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, WebActivity.class);
            // shareUrl keeps the address as passed in, before the signed parameters are appended
            // to the url extra.
            intent.putExtra("shareUrl", url);
            url = UrlUtils2.appendParams(url, ErrorHandler.getSignedParams(context, null));
            intent.putExtra("url", url);
            intent.putExtra("title", pageName);
            intent.putExtra("webShareObj", webShareObj);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a CashInMethodDialog from the packageId, amount, currency and rechargeSource query
     * values, each null when absent, and calls setCloseOnSuccess(true) on it.
     */
    private static void showDirectCashinDialog(Activity topActivity, Map<String, String> queryParams, boolean isOptionTradeMod) {
        CashInMethodDialog mDialog = new CashInMethodDialog(topActivity, queryParams.get("packageId"), queryParams.get("amount"), queryParams.get("currency"), queryParams.get("rechargeSource"), isOptionTradeMod);
        mDialog.setCloseOnSuccess(true);
    }

    /**
     * Same construction as showDirectCashinDialog; handleSchemeWithTitle uses this one.
     */
    private static void openDirectCashinDialog(Activity topActivity, Map<String, String> queryParams, boolean isOptionTradeMod) {
        CashInMethodDialog mDialog = new CashInMethodDialog(topActivity, queryParams.get("packageId"), queryParams.get("amount"), queryParams.get("currency"), queryParams.get("rechargeSource"), isOptionTradeMod);
        mDialog.setCloseOnSuccess(true);
    }

    /**
     * Takes everything after the first "url=" as the target. When that text contains "%" but
     * neither "://" nor "?", it is treated as one encoded value: it is cut at the first "&" and
     * decoded, so "cashin%3Famount%3D5&t=1" becomes "cashin?amount=5". Otherwise the raw text is
     * used whole, trailing parameters included. A failed decode keeps the cut, undecoded text.
     */
    private static void openWebViewUrl(Context context, String actionUrl) {
        String url = actionUrl.substring(actionUrl.indexOf("url=") + 4);
        if (url.contains("%") && !url.contains("://") && !url.contains("?")) {
            int end = url.indexOf('&');
            if (end >= 0) {
                url = url.substring(0, end);
            }
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        openSmg(context, url);
    }

    /**
     * Prepends the scheme prefix to bare paths, so "cashin" becomes a full link, leaves scheme and
     * http links unchanged, and sends the result to handleScheme. Empty input does nothing.
     * Because this re-enters handleScheme, a decoded target that is itself a webView link is
     * unwrapped again.
     */
    public static void openSmg(Context context, String actionUrl) {
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        if (!actionUrl.startsWith(SCHEME_PREFIX) && !actionUrl.startsWith("http")) {
            actionUrl = SCHEME_PREFIX + actionUrl;
        }
        SchemeRouter.handleScheme(context, actionUrl, null);
    }

    /**
     * Extra key under which buildSchemeIntent stores the built link.
     */
    public static final String BUNDLE_ACTION = "action";

    /**
     * Maps each routable path to the activity class name passed to setClassName. Several paths
     * share one activity and are told apart by the extras getSchemeIntent adds. The map is public
     * and mutable, and a put with an existing key replaces the target.
     */
    public static Map<String, String> routeTable = new HashMap<>();

    static {
        // MainActivity hosts many paths, such as trade, hold, market and myHome, each reaching its
        // tab through tabTag and related extras.
        routeTable.put(SchemeRouter.MAIN, MainActivity.class.getName());

        routeTable.put(WEB_VIEW, WebActivity.class.getName());
        routeTable.put(LOGIN, LoginActivityV3.class.getName());
        routeTable.put(REGISTER, LoginActivityV3.class.getName());
        routeTable.put(PROFILE_ABOUT_YOU, ProfileAct3.class.getName());
        routeTable.put(PROFILE_ECONOMIC, ProfileAct3.class.getName());
        routeTable.put(PROFILE_DOCUMENT, ProfileAct3.class.getName());
        routeTable.put(PROFILE_TRADE_EXP, ProfileAct3.class.getName());
        routeTable.put(PROFILE_POI_REVIEW, AccountPorCompletedAct.class.getName());
        routeTable.put(PROFILE_POR_REVIEW, AccountPorCompletedAct.class.getName());
        routeTable.put(POR, AccountPorAct.class.getName());
        routeTable.put(SOURCE_OF_FUNDS, FundsSourceAct.class.getName());
        routeTable.put(ACCOUNT_MANAGER, UserSettingAct.class.getName());
        routeTable.put(CASHIN, CashInAct.class.getName());
        // Outside option mode getSchemeIntent sends optionTradeRR and optionTrade to quickTrade,
        // so this route is used only in option mode; optionTask keeps its route in either mode.
        routeTable.put(OPTION_TRADE_RR, OptionTradeMainAct.class.getName());
        routeTable.put(CUSTOMER_SERVICE, CustomerServiceAct.class.getName());
        routeTable.put(CASHOUT, CashOutAct.class.getName());
        routeTable.put(BENEFITS, RecommendWelfareAct.class.getName());
        routeTable.put(ALL_ACTIVITIES, AllWelfareAct.class.getName());
        routeTable.put(INVITE_FRIENDS, InviteActivitiesMainAct.class.getName());
        routeTable.put(DAILY_GUESS, GuessVoteActivity.class.getName());
        routeTable.put(TRADE_FUNDS, TradeFundsAct.class.getName());
        routeTable.put(XSXT, NoviceSchoolAct.class.getName());

        routeTable.put(NOTIFICATIONS_TRADES, NoticeCenterAct.class.getName());
        routeTable.put(NOTIFICATIONS_GROUP, NoticeCenterAct.class.getName());
        routeTable.put(NOTIFICATIONS_ACTIVITY, NoticeCenterAct.class.getName());
        routeTable.put(NOTIFICATIONS_MAIL, NoticeCenterAct.class.getName());
        routeTable.put(NOTIFICATIONS_MESSAGES, NoticeCenterAct.class.getName());

        routeTable.put(SUGGEST, SuggestAct.class.getName());
        routeTable.put(SUGGEST_RECORD, SuggestHistoryAct.class.getName());

        routeTable.put(PRODUCT_MANAGER, ProductManagerActivity.class.getName());
        routeTable.put(SETTING_TRADE, TradeSettingAct.class.getName());
        routeTable.put(TRADE_CREATE_ENTRUST, TradeCreatePendingAct.class.getName());
        routeTable.put(STOCK_DETAIL, ProductActivity.class.getName());

        routeTable.put(MY_WALLET, MyWalletAct.class.getName());
        routeTable.put(WALLET_DETAIL, MyWalletDetailAct.class.getName());
        routeTable.put(VOUCHER_PACKAGE, MyCouponAct.class.getName());
        routeTable.put(WAITING_GET_BOUNTY, WaitClaimedBountyActivity.class.getName());
        routeTable.put(TREASURE, com.brilaria.xtrendlite.moudle.share.activity.SharingMeActivities.class.getName());
        // handleScheme sends mission, signIn and checkInTab to the task-center helper before
        // looking here, so these entries serve direct getSchemeIntent callers; localTaskCenter is
        // routed here from handleScheme as well.
        routeTable.put(MISSION, TaskCenterAct.class.getName());
        routeTable.put(LOCAL_TASK_CENTER, TaskCenterAct.class.getName());
        //签到
        routeTable.put(SIGN_IN, TaskCenterAct.class.getName());
        routeTable.put(CHECK_IN_TAB, TaskCenterAct.class.getName());
        routeTable.put(TRADE, MainActivity.class.getName());
        routeTable.put(MY_HOME, MainActivity.class.getName());
        routeTable.put(VIPCS, MainActivity.class.getName());

        routeTable.put(BIND_MAIL, BindEmailAct.class.getName());

        routeTable.put(TRADE_HOLD, MainActivity.class.getName());
        routeTable.put(COPY, MainActivity.class.getName());
        routeTable.put(MARKET, MainActivity.class.getName());
        routeTable.put(ECONOMIC_CALENDAR, MainActivity.class.getName());
        routeTable.put(QUICK_TRADE, MainActivity.class.getName());

        routeTable.put(ANSWER, AnswerQuestionAct.class.getName());
        routeTable.put(GROUP, MainActivity.class.getName());
        routeTable.put(HOLD, MainActivity.class.getName());
        routeTable.put(PROFILE_MAIN, ProfileAct3.class.getName());

        routeTable.put(TRADE_RECORD, TradeHistoryAct.class.getName());
        routeTable.put(EDU_VIDEO, NoviceLiveAct.class.getName());
        // notificationsMarket opens the notice center with entry 0, set in getSchemeIntent.
        routeTable.put(NOTIFICATIONS_MARKET, NoticeCenterAct.class.getName());
        routeTable.put(TRADE_STATEMENT, MainActivity.class.getName());
        routeTable.put(GESTURE_CREATE, GesturePwdCreateAct.class.getName());
        routeTable.put(SOCIAL_ACCOUNT, BindSocialFacebookAct.class.getName());
        routeTable.put(PASSWORD_UPDATE, ResetPwdIndexAct.class.getName());
        routeTable.put(LANGUAGE_UPDATE, LanguageSetAct.class.getName());
        routeTable.put(MY_INVITE_RECORD, MyInviteUserHistoryAct.class.getName());
        routeTable.put(SHARE_WEB_VIEW, ShareWebviewAct.class.getName());
        routeTable.put(TEST_USER_PROFILE, ProfileStatusReviewAct.class.getName());
        routeTable.put(ALL_COPY_ORDER, MainActivity.class.getName());
        routeTable.put(ME_COPY_ORDER, MainActivity.class.getName());
        routeTable.put(HOME, MainActivity.class.getName());

        routeTable.put(OPTION_TASK, OptionTradeMainAct.class.getName());
        // optionTrade gets tabTag "QUICK" and optionTask gets tabTag "TASK" on this same screen.
        routeTable.put(OPTION_TRADE, OptionTradeMainAct.class.getName());
        routeTable.put(ACCOUNT_SELECT, AccountSelectAct.class.getName());
        routeTable.put(CHOOSE_MODE, ChooseModeAct.class.getName());
    }

}
