/*
 * Holds the app's network endpoints in three forms: mutable host fields selected per environment,
 * relative endpoint paths with no host, and absolute page, JSON and PDF addresses concatenated
 * from a host field during class initialization. setUrlMode fills the host fields, and the static
 * block calls it with mode 2 before any concatenated constant is evaluated, so those constants are
 * fixed to the hosts of that moment. getPathByKey resolves a string key to a path through
 * pathByKeyMap, but only on the app platform. localizeDocumentUrl, localizeUrlForLanguage and
 * localizePdfUrl form a chain that, for listed policy PDFs and Spanish or Portuguese tags, inserts
 * a language suffix before ".pdf" and appends a pdf parameter.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;

import com.common.lib.language.LanguageUtils2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.StringUtils2;
import platform.device.DeviceUtils2;
import app.prefs.LogUtil2;
import util.url.UrlUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the host fields are process-wide state shared by all callers. Java
 * runs static initializers in textual order: the host fields that have initializers, then the
 * setUrlMode(2) block, then each constant below. Any constant built from a host field therefore
 * captures that field's value at that moment and never follows later changes.
 */
public class ApiConfig {

    /**
     * 基本域名
     */
    public static String baseUrl;

    /**
     * 静态文件，图片文件基本地址
     */
    public static String staticUrl;

    /**
     * imapi 基本地址
     */
    public static String imApiUrl;


    /**
     * imws 基本地址
     */
    public static String imWsUrl;


    /**
     * oss 基本地址
     */
    public static String ossUrl = "https://oss.brokerage.example";

    /**
     * hapi 基本地址
     */
    public static String hapiUrl = "https://oss.brokerage.example";


    /**
     * No branch of setUrlMode assigns this field, so it keeps this initializer value in every mode
     * unless other code writes to the public field directly.
     */
    public static String echatUrl = "https://id.landaria.com";

    /**
     * 网络测速域名
     */
    public static String speedTestUrl = "https://m.relay.example/gen_speed_204";

    //默认值
    static {
        // This has to run before the concatenated constants below. It sets baseUrl, staticUrl,
        // imApiUrl and imWsUrl from null to the mode 2 hosts, and it overwrites the initializers
        // of hapiUrl and speedTestUrl. If this block sat below those constants,
        // URL_PRODUCT_INTRODUCTION and URL_XSXT_PRODUCT_PAGE would be built from a null staticUrl,
        // and string concatenation would make them begin with the text "null".
        setUrlMode(2);
    }

    /**
     * Paths such as this one carry no scheme or host and each begins with a slash, so a caller has
     * to join them to a host before sending a request. Being pure literals, they are compile-time
     * constants and do not depend on setUrlMode.
     */
    public static final String URL_STARTUP_INIT = "/news/api/startup/init/lite";

    public static final String URL_PICTURE_LOAD_FAIL_UPLOAD = "/group/post/picture/load/fail/upload";

    public static final String URL_ENABLE_IOS_VERSION = "/news/enable/ios/version";

    /**
     * This is an absolute URL with its own host and a key query parameter. Unlike the relative
     * paths, it is complete as it stands and must not be prefixed with a host.
     */
    public static final String URL_IP_LOOKUP = "https://pro.ip-api.com/json?key=YOUR_IP_API_KEY";

    /**
     * The host is written out in the literal rather than taken from ossUrl or hapiUrl. Switching
     * modes with setUrlMode therefore never changes where this JSON is fetched from.
     */
    public static final String URL_DOMAIN_CONFIG = "https://oss.brokerage.example/domain-lite.json";

    public static final String URL_UPDATE_TRADE_SETUP = "/app/whwp/exchange/user/update/trade/setup";

    public static final String URL_QUOTE_TARGET_UPDATE_OFTEN = "/user/quo/target/update/often";

    public static final String URL_QUOTE_TARGET_CONFIG_LIST = "/user/quo/target/config/list";

    public static final String URL_QUOTE_TARGET_CONFIG_ADD = "/user/quo/target/config/add";

    public static final String URL_PROFILE_STS_TOKEN = "/activity/treasure/profile/sts/token";

    public static final String URL_DRAW_TOOL_ADD = "/app/drawtool/add";

    public static final String URL_DRAW_TOOL_DELETE = "/app/drawtool/delete";

    public static final String URL_DRAW_TOOL_LIST = "/app/drawtool/list";

    public static final String URL_CROSS_INTRODUCE = ApiConfig.hapiUrl + "/app/lite/h5/app-xsxt/index.html?html=cross_introduce";

    public static final String URL_QUOTE_REMINDER_LIST = "/news/api/quotes/reminder/list/v2";

    public static final String URL_SYMBOL_TRADE_STATUS_LIST = "/app/whwp/exchange/trade/symbol/trade/status/list";

    public static final String URL_TRADE_SYMBOLS_JSON = ApiConfig.hapiUrl + "/app/interface/tradeSymbols.json";

    public static final String URL_PRODUCT_RATE_JSON = ApiConfig.hapiUrl + "/lite_product_rate.json";

    public static final String URL_PRODUCT_INTRODUCTION = ApiConfig.staticUrl + "/product/index_introduction/index.html";

    public static final String URL_EXCHANGE_LIST = "/app/exchange/list/v2";

    public static final String URL_MY_PAGE_ACCOUNT_INFO = "/app/whwp/exchange/user/v3/mypage/account/info";

    public static final String URL_HOLD_POSITION_LIST = "/app/whwp/exchange/trade/holdPosition/list/v4";

    public static final String URL_USER_H5_DATA = "/app/user/h5/data";

    public static final String URL_DEVICE_STARTUP_IMEI = "/user/info/device/startup/imei";

    public static final String URL_FIREBASE_VERSION_INFO = "/app/firebase/user/version/information";

    public static final String URL_STARTUP_REFER = "/news/api/startup/refer";

    public static final String URL_REG_GIFT_BANNER = "/app/whwp/exchange/trade/reg/gift/banner";

    /**
     * The Google login route carries a version segment and the Google register route beside it
     * does not, so the two cannot be assumed to move together when the server versions change.
     */
    public static final String URL_LOGIN_GOOGLE = "/user/info/login/google/v2";

    public static final String URL_REGISTER_GOOGLE = "/user/info/register/google";

    public static final String URL_LOGIN_APPLE = "/user/info/login/apple/v2";

    public static final String URL_CHECK_TOKEN = "/user/info/check/token";

    public static final String URL_LOGIN_DEVICE_ID_CHECK = "/user/info/login/deviceId/check";

    public static final String URL_CHECK_ACCOUNT_NUMBER_STATUS = "/user/info/check/account/number/status";

    /**
     * The version is part of the literal. Moving to another server version means adding or editing
     * a constant, as the paired _V2, _V5 and _V6 names elsewhere in this class do; callers pick
     * the version by choosing the constant.
     */
    public static final String URL_LOGIN = "/user/info/login/v2";

    public static final String URL_SELECT_TOKEN_EXPIRE_TYPE = "/user/info/selectUserTokenExpireType";

    public static final String URL_GET_IP = "/news/api/dict/get/ip";

    public static final String URL_USER_INFO_DETAIL = "/user/info/detail/v2";

    public static final String URL_CHECK_MOBILE = "/user/info/check/mobile";

    public static final String URL_UPDATE_NICKNAME = "/user/info/update/nickName";

    public static final String URL_UPDATE_AVATAR = "/user/info/update/avatar";

    public static final String URL_UPDATE_PASSWORD = "/user/info/update/password";

    public static final String URL_INIT_PASSPORT = "/user/info/initPassport";

    public static final String URL_INIT_PASSPORT_SEND_SMS = "/user/info/initPassport/send/sms";

    public static final String URL_EXCHANGE_USER_REGISTER = "/app/whwp/exchange/user/register";

    public static final String URL_EXCHANGE_USER_LOGIN = "/app/whwp/exchange/user/login";

    public static final String URL_EXCHANGE_RESET_PASSWORD = "/app/whwp/exchange/user/resetPwd";

    public static final String URL_EXCHANGE_RESET_PASSWORD_SMS = "/app/whwp/exchange/user/resetPwd/sms";

    /**
     * The Facebook login and register routes both end in /v3, while the Google and Apple login
     * routes above end in /v2.
     */
    public static final String URL_LOGIN_FACEBOOK = "/user/info/login/fbId/v3";

    public static final String URL_REGISTER_FACEBOOK = "/user/info/register/facebook/v3";

    public static final String URL_UPDATE_ID_NUMBER = "/user/profile/id/number/update";

    public static final String URL_SEND_MAIL_DEVICE_ID_CODE = "/user/info/send/mail/deviceId/code";

    public static final String URL_CHECK_MAIL_DEVICE_ID_CODE = "/user/info/check/mail/deviceId/code";

    public static final String URL_SEND_SMS = "/user/info/send/sms/v5";

    public static final String URL_CHECK_REGISTER_SMS = "/user/info/check/regist/sms";

    public static final String URL_LOGIN_DEVICE_ID_UPDATE = "/user/info/login/deviceId/update";

    public static final String URL_SEND_REGISTER_SMS = "/user/info/send/regist/sms/v3";

    public static final String URL_REGISTER = "/user/info/register/v3";

    public static final String URL_SEND_UPDATE_PASSWORD_CODE = "/user/info/send/updatePwd/code/v4";

    public static final String URL_SEND_SET_PASSWORD_EMAIL = "/user/info/send/setPwd/email";

    public static final String URL_COUNTRY_LIST = "/news/api/dict/country/v2";

    public static final String URL_LOGIN_COUNTRY_LIST = "/news/api/dict/login/country/v2";

    public static final String URL_NATIONALITY_LIST = "/news/api/dict/nationality";

    public static final String URL_PROFILE_COUNTRY_LIST = "/news/api/dict/profile/country";

    public static final String URL_UPDATE_FIREBASE_USER = "/app/firebase/user/update/firebase/user";

    public static final String URL_USER_POINT_SELECT = "/user/point/select/v2";

    public static final String URL_ALLOW_TRADE_PRODUCT = "/app/whwp/exchange/trade/allow/trade/product";

    public static final String URL_LOGIN_AUTH_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/login_auth/index.html?multipleWindows=true";

    public static final String URL_IM_CHAT_METHOD = "/app/im/chat/method";

    public static final String URL_IM_UPDATE_TOKEN = "/app/im/update/token";

    public static final String URL_POPUP_INSERT = "/user/popup/insert";

    public static final String URL_GG_REGISTER_SEND_SMS = "/gg/user/register/send/sms";

    public static final String URL_PROFILE_FLOW_PATH = "/user/profile/flow/path";
    /**
     * 保存引导节点
     */
    public static final String URL_LITE_GUIDE_STEP_SAVE = "/app/option/exchange/trade/lite/guide/step/save";
    /**
     * 上报节点
     */
    public static final String URL_NOVICE_GUIDE_STEP_REPORT = "/user/novice/flow/guide/step/report";
    /**
     * 将用户置为标准用户
     */
    public static final String URL_NOVICE_GUIDE_TO_STANDARD = "/user/novice/flow/guide/to/standard";
    /**
     * 查询个人资料接口
     */
    public static final String URL_PROFILE_COMPLETE_DETAIL = "/user/profile/complete/detail";

    /**
     * This V3 route and the V2 constant below are separate server paths that exist side by side,
     * so changing one does not affect callers that still use the other.
     */
    public static final String URL_PROFILE_QUESTION_UPDATE_V3 = "/user/profile/question/update/v3";
    /**
     * 修改proFile信息接口
     */
    public static final String URL_PROFILE_QUESTION_UPDATE_V2 = "/user/profile/question/update/v2";

    public static final String URL_ABOUT_US_PDF_PAGE = ApiConfig.ossUrl + "/app/lite/h5/aboutus/pdf.html";

    /**
     * 重新回答安全问题接口
     */
    public static final String URL_PROFILE_REDO_QUESTION = "/user/profile/redo/question";

    public static final String URL_PROFILE_CONTACT_UPDATE = "/user/profile/contact/update/v3";

    public static final String URL_PAY_AUTH_CC_ALL = "/user/pay/auth/my/home/cc/all";

    public static final String URL_PROFILE_COMPLETE_STATUS = "/user/profile/complete/status/v2";

    public static final String URL_PROFILE_GET_LIST = "/user/profile/get/list";

    public static final String URL_PROFILE_AY_UPDATE = "/user/profile/ay/update";

    /**
     * 查询风险测评题
     */
    public static final String URL_PROFILE_QUESTION_SELECT = "/user/profile/question/select";

    /**
     * 风险测评基础信息查询接口
     */
    public static final String URL_PROFILE_BASE_SELECT = "/user/profile/base/select/v2/jsonp";

    /**
     * 新用户风险测试基础信息
     */
    public static final String URL_PROFILE_LITE_BASE_UPDATE = "/user/profile/lite/base/update";

    public static final String URL_FORM_COMPONENT = "/news/api/dict/form/compent/v2";

    /**
     * 提交风控测试题
     */
    public static final String URL_PROFILE_QUESTION_UPDATE = "/user/profile/question/update";

    public static final String URL_PROFILE_GET_UPDATE_INFO = "/user/profile/get/update/info";

    public static final String URL_PROFILE_BANNER = "/user/profile/get/profile/banner";

    public static final String URL_RECHARGE_AMOUNT_LIST = "/app/whwp/exchange/recharge/amount/list/v7";

    public static final String URL_RECHARGE_LITE_LIST = "/app/recharge/lite/list";

    public static final String URL_RECHARGE_LITE_EXTRA = "/app/recharge/lite/extra";

    /**
     * 资金账户查询未支付订单
     */
    public static final String URL_RECHARGE_UNPAID_INFO = "/app/recharge/lite/unpaid/info";

    /**
     * This path is also the value stored under KEY_TRADE_CASH_IN in pathByKeyMap. Editing this
     * literal therefore also changes what getPathByKey returns for that key.
     */
    public static final String URL_TRADE_CASH_IN = "/app/whwp/exchange/recharge/pay/h5/v2";

    /**
     * 充值失败推荐合作方通道
     */
    public static final String URL_RECHARGE_FAIL_SUGGEST = "/app/whwp/exchange/recharge/fail/suggest";

    public static final String URL_GIFT_PACKAGE_SIGN_ADD = "/user/gift/package/sign/add";

    public static final String URL_CURRENCY_RATE_JSON = ApiConfig.hapiUrl + "/lite_currency_rate.json?t=";

    public static final String URL_RECHARGE_INSERT_FIRST_AMOUNT = "/app/recharge/insert/firstAmt";

    public static final String URL_RECHARGE_RETAIN_SHOW = "/app/whwp/exchange/recharge/retain/show/v2";

    public static final String URL_RECHARGE_REMOVE_WEB_RETAIN_DIALOG = "/app/whwp/exchange/recharge/remove/web/retainDialog";

    public static final String URL_RECHARGE_REMOVE_PAYPAL_AUTH_DIALOG = "/app/whwp/exchange/recharge/remove/paypal/authDialog";

    /**
     * 保存paypal线上签订协议状态
     */
    public static final String URL_RECHARGE_SAVE_PAYPAL_AUTH = "/app/whwp/exchange/recharge/save/paypal/auth";

    public static final String URL_ACCOUNT_VERIFY_DETAIL = "/user/profile/account/verify/detail";

    public static final String URL_RECHARGE_STAY_QUESTIONNAIRE = "/app/whwp/exchange/recharge/insert/stay/questionnaire";

    public static final String URL_IS_UK = "/news/api/dict/is/uk";

    public static final String URL_GIFT_PACKAGE_DIALOG_CLOSE = "/user/gift/package/dialog/close";

    public static final String URL_GIFT_PACKAGE_DIALOG_COUNTDOWN = "/user/gift/package/dialog/countdown";

    /**
     * The cash-out paths below mix prefixes: most sit under /app/whwp/exchange/cashOut, while the
     * Vietnam, Brazil and V2 cancel routes sit under /app/cashOut. Matching by a shared prefix
     * would therefore miss some of them.
     */
    public static final String URL_CASH_OUT_TYPES = "/app/whwp/exchange/cashOut/types/v3";

    public static final String URL_CASH_OUT_INDONESIA_USER_BANKS = "/app/whwp/exchange/cashOut/indonesia/user/banks";

    public static final String URL_CASH_OUT_INDONESIA_BANK_INSERT = "/app/whwp/exchange/cashOut/indonesia/bank/insert";

    /**
     * Unlike the Indonesia and India bank-insert routes, which are under /app/whwp/exchange, the
     * Vietnam and Brazil variants use the shorter /app/cashOut prefix.
     */
    public static final String URL_CASH_OUT_VIETNAM_BANK_INSERT = "/app/cashOut/vietnam/bank/insert";

    public static final String URL_CASH_OUT_BRAZIL_BANK_INSERT = "/app/cashOut/brazil/bank/insert";

    public static final String URL_CASH_OUT_INDONESIA_BANKS = "/app/whwp/exchange/cashOut/indonesia/banks";

    public static final String URL_CASH_OUT_INDONESIA_TRANSFER_INSERT = "/app/whwp/exchange/cashOut/indonesia/transfer/insert";

    /**
     * 查询印度出金业务绑定的银行卡列表
     */
    public static final String URL_CASH_OUT_INDIA_USER_BANKS = "/app/whwp/exchange/cashOut/india/user/banks";

    public static final String URL_CASH_OUT_VIETNAM_USER_BANKS = "/app/cashOut/vietnam/user/banks";

    public static final String URL_CASH_OUT_BRAZIL_USER_BANKS = "/app/cashOut/brazil/user/banks";

    public static final String URL_CASH_OUT_INDIA_BANK_INSERT = "/app/whwp/exchange/cashOut/india/bank/insert";

    public static final String URL_CASH_OUT_INDIA_TRANSFER_INSERT = "/app/whwp/exchange/cashOut/india/transfer/insert";

    public static final String URL_CASH_OUT_VIETNAM_TRANSFER_INSERT = "/app/cashOut/vietnam/transfer/insert";

    public static final String URL_CASH_OUT_BRAZIL_TRANSFER_INSERT = "/app/cashOut/brazil/transfer/insert";

    public static final String URL_CASH_OUT_DYNAMIC_USER_BANKS = "/app/whwp/exchange/cashOut/dynamic/user/banks/v2";

    public static final String URL_CASH_OUT_DYNAMIC_BANK_FIELDS_SELECT = "/app/whwp/exchange/cashOut/dynamic/bank/fileds/select";

    public static final String URL_CASH_OUT_DYNAMIC_BANK_INSERT = "/app/whwp/exchange/cashOut/dynamic/bank/insert";

    public static final String URL_CASH_OUT_DYNAMIC_TRANSFER_INSERT = "/app/whwp/exchange/cashOut/dynamic/transfer/insert/v3";

    /**
     * Differs from URL_CASH_OUT_CANCEL by more than the version segment, since this one lacks the
     * /whwp/exchange part. The two constants reach different server routes.
     */
    public static final String URL_CASH_OUT_CANCEL_V2 = "/app/cashOut/cancel/v2";

    public static final String URL_CASH_OUT_DYNAMIC_BANK_UPDATE_BRANCH_NAME = "/app/whwp/exchange/cashOut/dynamic/bank/update/branch/name";

    public static final String URL_CASH_OUT_DYNAMIC_SPLIT_LIST = "/app/whwp/exchange/cashOut/dynamic/split/list/v2";

    /**
     * The detail route exists as v3 here and v4 on the next constant, and callers choose one by
     * choosing the constant.
     */
    public static final String URL_CASH_OUT_DETAIL_V3 = "/app/whwp/exchange/cashOut/detail/v3";

    public static final String URL_CASH_OUT_DETAIL_V4 = "/app/whwp/exchange/cashOut/detail/v4";

    public static final String URL_CASH_OUT_SELECT_STAY_FRAME = "/app/whwp/exchange/cashOut/select/stay/frame";

    public static final String URL_USER_ACCOUNT_INFO = "/app/whwp/exchange/user/account/info/v1";

    public static final String URL_CASH_OUT_SPLIT_LIST = "/app/whwp/exchange/cashOut/split/list/v2";

    public static final String URL_CASH_OUT_USER_BANKS = "/app/whwp/exchange/cashOut/user/banks/v3";

    public static final String URL_CASH_OUT_CREDIT_LIST = "/app/whwp/exchange/cashOut/credit/list/v5";

    public static final String URL_CASH_OUT_EWALLET_ADD = "/app/whwp/exchange/cashOut/ewallet/add";

    public static final String URL_CASH_OUT_EWALLET_INFO = "/app/whwp/exchange/cashOut/ewallet/info";

    public static final String URL_CASH_OUT_CREDIT_INSERT = "/app/whwp/exchange/cashOut/credit/insert/v6";

    public static final String URL_CASH_OUT_WIRE_INSERT = "/app/whwp/exchange/cashOut/wire/insert/v4";

    public static final String URL_CASH_OUT_ENCRYPTION_BANK_LIST = "/app/whwp/exchange/cashOut/encryption/bank/list";

    public static final String URL_CASH_OUT_ENCRYPTION_WITHDRAWAL_INSERT = "/app/whwp/exchange/cashOut/encryption/withdrawal/insert";

    public static final String URL_CASH_OUT_BANK_CARD_INSERT = "/app/whwp/exchange/cashOut/bank/card/insert/v2";

    public static final String URL_CASH_OUT_EWALLET_CHECK = "/app/whwp/exchange/cashOut/ewallet/check";

    public static final String URL_PRODUCT_TYPES = "/app/whwp/exchange/trade/product/types";

    public static final String URL_PRODUCT_OPTIONAL_LIST = "/app/whwp/exchange/trade/product/optional/list";

    public static final String URL_CAN_TRADE_PRODUCT_LIST = "/app/whwp/exchange/trade/can/trade/product/list";

    public static final String URL_PRODUCT_ALL_LIST = "/app/whwp/exchange/trade/product/all/list";

    public static final String URL_PRODUCT_ROBOT_STARE_AT = "/app/whwp/exchange/trade/product/robot/stareAt";

    public static final String URL_QUOTE_REMINDER_VARIETY_DO_TIME = "/news/api/quotes/reminder/variety/doTime/v2";

    public static final String URL_OPTIONAL_ADD = "/group/product/optional/add";

    public static final String URL_OPTIONAL_DELETE = "/group/product/optional/delete";

    public static final String URL_QUOTATION_FUZZY_SEARCH = "/news/api/quotation/fuzzy/search";

    public static final String URL_OPTIONAL_SELECT = "/group/product/optional/select";

    public static final String URL_PRODUCT_DESCRIPTION_INFO = "/api/product/des/info";

    public static final String URL_PRODUCT_DESCRIPTION_STOCK_PK = "/api/product/des/stockpk";

    public static final String URL_STOCK_NEWS_LIST = "/api/stock/news/list";

    public static final String URL_STOCK_NEWS_DETAIL = "/api/stock/news/detail";

    public static final String URL_PRODUCT_HOLD_LIST = "/app/whwp/exchange/trade/product/hold/list";

    public static final String URL_ORDER_INFO = "/app/whwp/exchange/trade/order/info";

    public static final String URL_MARKET_CHANGES = "/app/whwp/exchange/trade/market/changes";

    public static final String URL_PRODUCT_DETAIL = "/app/whwp/exchange/trade/product/detail";

    public static final String URL_PRODUCT_DETAIL_V2 = "/app/whwp/exchange/trade/product/detail/v2";

    public static final String URL_OPTIONAL_STARE_AT_ADD = "/group/product/optional/stare/at/add";

    public static final String URL_PRODUCT_CLOSED_REMINDER = "/app/whwp/exchange/trade/product/closed/reminder";

    public static final String URL_QUOTE_TARGET_OFTEN_LIST = "/user/quo/target/often/list";

    public static final String URL_QUOTE_TARGET_CONFIG_DELETE = "/user/quo/target/config/delete";

    public static final String URL_QUOTE_TARGET_CONFIG_UPDATE = "/user/quo/target/config/update";

    public static final String URL_BID_AND_SALE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/app-xsxt/parpers/bid_and_sale.html";

    public static final String URL_PRODUCT_LEVER_CHANGE = "/app/whwp/exchange/trade/product/lever/change";

    public static final String URL_TRADE_BOTTOM_BANNER = "/app/whwp/exchange/trade/bottom/banner/v2";

    public static final String URL_GIFT_BANNER_CLOSE = "/activity/gift/banner/close";

    public static final String URL_BARRAGE_USER_SPREAD = "/news/api/barrage/user/spread";

    public static final String URL_USER_TRADE_GUIDE = "/app/whwp/exchange/user/trade/guide";

    public static final String URL_UPDATE_SHOW_VOUCHER = "/app/whwp/exchange/user/update/show/voucher";

    public static final String URL_QUOTATION_EXCHANGE_LIST = "/news/api/quotation/exchange/list/v2";

    public static final String URL_OPTIONAL_TRADE_COLLECT_SEARCH = "/group/product/optional/trade/collect/search";

    public static final String URL_OPTIONAL_TRADE_ADD = "/group/product/optional/trade/add";

    public static final String URL_GG_PRODUCT_DETAIL = "/api/gg/productDetail";

    public static final String URL_PRODUCT_DIVIDEND_AND_SPLIT = "/api/product/des/dividendAndSplit";

    public static final String URL_SPREAD_UPGRADE_GET = "/app/whwp/exchange/trade/spread/upgrade/get";

    public static final String URL_PRODUCT_FEE_DETAIL = "/app/whwp/exchange/trade/product/fee/detail";

    public static final String URL_HOLD_COUNT = "/app/whwp/exchange/trade/hold/count";

    public static final String URL_VOUCHER_QUOTE_PAGE_PUSH = "/voucher/trade/quoPage/3mim/push";

    public static final String URL_TRADE_QUICK_INFO = "/app/whwp/exchange/trade/quick/info";

    public static final String URL_DISCLAIMER_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/disclaimer.html";

    /**
     * Holds the same literal as URL_ENTRUST_CREATE_V5, so both constants reach the same /v5 route.
     * Editing one without the other makes them diverge.
     */
    public static final String URL_ENTRUST_CREATE = "/app/whwp/exchange/entrust/create/v5";

    public static final String URL_ENTRUST_CREATE_V5 = "/app/whwp/exchange/entrust/create/v5";

    /**
     * The only entrust-create constant pointing at /v6; the unversioned and V5 names both resolve
     * to /v5.
     */
    public static final String URL_ENTRUST_CREATE_V6 = "/app/whwp/exchange/entrust/create/v6";

    public static final String URL_ENTRUST_RULE = "/app/whwp/exchange/entrust/rule";

    public static final String URL_ENTRUST_HOLD_LIST = "/app/whwp/exchange/entrust/hold/list/v2";

    public static final String URL_ENTRUST_UPDATE = "/app/whwp/exchange/entrust/update";

    /**
     * The update route exists unversioned and as /v2, while the delete route exists only as /v2,
     * so the two do not share a version.
     */
    public static final String URL_ENTRUST_UPDATE_V2 = "/app/whwp/exchange/entrust/update/v2";

    public static final String URL_ENTRUST_DELETE = "/app/whwp/exchange/entrust/delete/v2";

    public static final String URL_ENTRUST_BATCH_DELETE = "/app/whwp/exchange/entrust/batch/delete";

    public static final String URL_ENTRUST_HISTORY_LIST = "/app/whwp/exchange/entrust/history/list/v2";

    public static final String URL_PRODUCT_LIST = "/app/whwp/exchange/trade/product/list/v4";

    public static final String URL_PRODUCT_LIST_BY_CODE = "/app/whwp/exchange/trade/product/list/by/code";

    public static final String URL_ORDER_CREATE = "/app/whwp/exchange/trade/order/create/v4";

    public static final String URL_CLASSIC_ORDER_CREATE = "/app/whwp/exchange/trade/classic/order/create/v2";

    /**
     * 杠杆下单
     */
    public static final String URL_LEVER_ORDER_CREATE = "/app/whwp/exchange/trade/lever/order/create/v2";

    public static final String URL_TRANSLATE_GOOGLE = "/news/api/translate/google";

    public static final String URL_MESSAGE_CENTER_COUNT = "/group/message/center/count/v3";

    public static final String URL_COW_USER_MISSED_DETAIL = "/app/cowUser/missed/detail";

    public static final String URL_COW_USER_CHECK_RELATION = "/app/cowUser/check/cow/relation";

    public static final String URL_MESSAGE_CENTER_TRADE = "/group/message/center/trade";

    public static final String URL_MESSAGE_CENTER_QUOTATION = "/group/message/center/quotation";

    public static final String URL_MESSAGE_CENTER_SYSTEM = "/group/message/center/system";

    public static final String URL_MESSAGE_CENTER_ACTIVITY = "/group/message/center/activity";

    public static final String URL_MESSAGE_CENTER_EMAIL = "/group/message/center/email";

    public static final String URL_GG_LIST = "/api/gg/list";

    public static final String URL_PUSH_SWITCH_LIST = "/user/push/switch/list/v2";

    public static final String URL_PUSH_SWITCH_SWITCHING = "/user/push/switch/switching";

    public static final String URL_QUOTE_REMINDER_GET_SEND_WAY = "/news/api/quotes/reminder/get/send/way";

    public static final String URL_QUOTE_REMINDER_SET_SEND_WAY = "/news/api/quotes/reminder/set/send/way";

    public static final String URL_QUOTE_REMINDER_MIND_LIST = "/news/api/quotes/reminder/mind/list";

    public static final String URL_QUOTE_REMINDER_SET_ON = "/news/api/quotes/reminder/set/on";

    public static final String URL_QUOTE_REMINDER_DELETE = "/news/api/quotes/reminder/delete";

    public static final String URL_QUOTE_REMINDER_DELETE_V2 = "/news/api/quotes/reminder/delete/v2";

    public static final String URL_QUOTE_REMINDER_PRODUCT_SETTING = "/news/api/quotes/reminder/product/setting/v2";

    public static final String URL_ACK_DELETE_ACCOUNT = "/user/info/ack/delete/account";

    public static final String URL_ACK_DELETE_ACCOUNT_QUESTION = "/user/info/ack/delete/account/que";

    public static final String URL_DELETE_ACCOUNT = "/user/info/delete/account";

    public static final String URL_SET_GESTURE_PASSWORD = "/user/info/set/gesture/password";

    public static final String URL_LOGIN_GESTURE = "/user/info/login/gesture/v2";

    public static final String URL_SET_FINGERPRINT = "/user/info/set/fingerPrint";

    public static final String URL_LOGIN_FINGERPRINT = "/user/info/finger/login";

    public static final String URL_UPDATE_TOKEN_EXPIRE_TYPE = "/user/info/updateTokenExpireType";

    public static final String URL_UPDATE_TOKEN_EXPIRE_ALERTED = "/user/info/updateTokenExpireAlerted";

    public static final String URL_INCOME_PROTECTION_INDEX = "/app/activity/common/income/protection/index";

    public static final String URL_RELOGIN = "/user/info/reLogin";

    public static final String URL_CHECK_RECHARGE_SUCCESS = "/app/recharge/check/recharge/success";

    public static final String URL_WELFARE_INDEX = "/app/user/welfare/index";

    public static final String URL_TASK_CREDIT_AMOUNT = "/user/task/core/credit/amount";

    public static final String URL_WELFARE_CAROUSEL_LIST = "/app/user/welfare/carousel/data/list";

    public static final String URL_LARGE_SCALE_TRADE_COUNTDOWN_REMINDER = "/app/activity/LargeScaleTrade/trade/countdown/reminder";

    public static final String URL_WELFARE_RECEIVE_DAILY_REWARD = "/app/user/welfare/receive/every/day/reward/v1";

    public static final String URL_GUIDE_SCREEN_SELECT_THREE = "/app/activity/guide/screen/select/three";

    public static final String URL_CIRCLE_QUIZ_INDEX = "/group/post/circle/quiz/index/v1";

    public static final String URL_CIRCLE_QUIZ_INSERT = "/group/post/insert/circle/quiz";

    public static final String URL_CIRCLE_QUIZ_RECORD = "/group/post/select/circle/quiz/record";

    public static final String URL_CIRCLE_QUIZ_TASK_RECORD_INSERT = "/group/post/insert/circle/quiz/task/record";

    public static final String URL_INVITE_FRIEND_PROFILE_INFO = "/activity/treasure/invite/friend/profile/info";

    public static final String URL_INVITE_FRIEND_MY_RECORD = "/activity/treasure/invite/friend/my/record";

    public static final String URL_INVITE_FRIEND_UPDATE_HOME_PAGE_RED = "/activity/treasure/invite/friend/update/home/page/red";

    public static final String URL_INVITE_FRIEND_MY_RECORD_PUSH = "/activity/treasure/invite/friend/my/record/push";

    public static final String URL_INVITE_FRIEND_BY_RECORD = "/activity/treasure/invite/friend/by/record";

    public static final String URL_USER_INVITE_INFO = "/user/invite/info";

    public static final String URL_USER_INVITE_RECORD = "/user/invite/record";

    public static final String URL_INVITE_FRIEND_LIMIT = "/activity/treasure/invite/friend/limit";

    public static final String URL_INVITE_FRIEND_HOME_PAGE = "/activity/treasure/invite/friend/get/home/page";

    public static final String URL_INVITE_FRIEND_CHECK_BLACK = "/activity/treasure/invite/friend/check/black";

    public static final String URL_INVITE_FRIEND_PRIZE_RECORD = "/activity/treasure/invite/friend/prize/record";

    public static final String URL_MY_SHARE_INVITE = "/activity/treasure/my/share/invite";

    public static final String URL_CLICK_SHARE_DREAM = "/activity/treasure/click/share/dream";

    public static final String URL_MY_SHARE_INVITE_LIST = "/activity/treasure/my/share/invite/list";

    public static final String URL_EVALUATION_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/evaluation/index.html";

    public static final String URL_ABOUT_US_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/aboutus/index.html";

    public static final String URL_SPREAD_UP_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/spreadup.html";

    public static final String URL_PROFILE_UPLOAD = "/user/profile/upload";

    public static final String URL_EVALUATION_CHECK_USER_VERSION = "/app/evaluation/check/user/version";

    public static final String URL_EVALUATION_IDEA_REPLY = "/app/evaluation/user/ideaReply/v2";

    public static final String URL_EVALUATION_RED_SHOW = "/app/evaluation/red/show";

    public static final String URL_EVALUATION_RED_RECORD_CLICK = "/app/evaluation/red/record/click";

    public static final String URL_EVALUATION_LIKE = "/app/evaluation/go/like";

    public static final String URL_EVALUATION_LIST = "/app/evaluation/list";

    public static final String URL_EVALUATION_UPLOAD = "/app/evaluation/upload";

    public static final String URL_EVALUATION_SAVE = "/app/evaluation/save/v1";

    public static final String URL_EVALUATION_INSERT_SCORE = "/app/evaluation/insert/score";

    public static final String URL_EVALUATION_MENU_INFO = "/app/evaluation/menu/info";

    public static final String URL_SET_THEME_COLOR = "/user/task/core/set/theme/color";

    public static final String URL_TRADE_SWITCH_CONFIG_UPDATE = "/app/whwp/exchange/trade/switch/config/update";

    public static final String URL_TRADE_SWITCH_CONFIG = "/app/whwp/exchange/trade/switch/config";

    /**
     * 新手学院
     */
    public static final String URL_NOVICE_SCHOOL_CHOOSE_EXP = "/novice/school/choose/exp";

    public static final String URL_NOVICE_SCHOOL_COURSE_TYPE = "/novice/school/course/type";

    public static final String URL_NOVICE_SCHOOL_COURSE_LIST = "/novice/school/course/list";

    public static final String URL_NOVICE_SCHOOL_ADVANCED_INVESTMENT_LIST = "/novice/school/advanced/investment/list";

    public static final String URL_TASK_BUBBLE_SAVE = "/user/task/core/bubble/save";

    public static final String URL_USER_FUND_DETAIL = "/app/whwp/exchange/user/fund/detail";

    public static final String URL_USER_FUND_LIST = "/app/whwp/exchange/user/fund/list/v3";

    /**
     * Sits under the /whwp/exchange prefix and has no version, unlike URL_CASH_OUT_CANCEL_V2.
     */
    public static final String URL_CASH_OUT_CANCEL = "/app/whwp/exchange/cashOut/cancel";

    public static final String URL_VOUCHER_WALLET = "/app/whwp/exchange/user/voucher/wallet/v4";

    /**
     * Marked deprecated, so the compiler warns wherever it is used, but its value still resolves
     * to the /v2 path.
     */
    @Deprecated
    public static final String URL_RED_POINT_LIST = "/user/red/point/list/v2";

    public static final String URL_RED_POINT_SAVE = "/user/red/point/save";

    public static final String URL_TRADE_SETTING_POINT_SELECT = "/app/whwp/exchange/trade/setting/point/select";

    public static final String URL_TRADE_SETTING_POINT_SAVE = "/app/whwp/exchange/trade/setting/point/save";

    public static final String URL_MAIL_DAILY_WEEKLY_CONFIG = "/app/mail/daily/weekly/config";

    public static final String URL_MAIL_SELECT_DAILY_WEEKLY_CONFIG = "/app/mail/select/daily/weekly/config";

    public static final String URL_PRODUCT_SETTING_SWITCH_SAVE = "/app/whwp/exchange/trade/product/setting/switch/save";

    public static final String URL_PRODUCT_SETTING_SWITCH = "/app/whwp/exchange/trade/product/setting/switch";

    public static final String URL_VOUCHER_AMOUNTS = "/app/whwp/exchange/user/voucher/amounts";

    public static final String URL_VOUCHER_RECEIVE_HISTORY = "/app/whwp/exchange/user/voucher/receive/history";

    public static final String URL_VOUCHER_USED_HISTORY = "/app/whwp/exchange/user/voucher/used/history";

    public static final String URL_REDEEM_CODE_SET = "/activity/redeem/code/set";

    public static final String URL_VOUCHER_PACKAGE_LIST = "/app/voucher/package/list";

    public static final String URL_VOUCHER_PACKAGE_GUARANTEE_HISTORY = "/app/voucher/package/guarantee/history/list";

    public static final String URL_TASK_BUBBLE = "/user/task/core/bubble";

    public static final String URL_GET_TRADE_ACCOUNT = "/user/info/get/trade/account";

    public static final String URL_SET_TRADE_ACCOUNT = "/user/info/set/trade/account";

    public static final String URL_MODULE_RED_DOT = "/app/index/lite/module/redDot";

    public static final String URL_ALL_RED_DOT = "/news/api/startup/all/red/dot";

    public static final String URL_CLEAR_RED_DOT = "/app/index/lite/clear/redDot";

    public static final String URL_MODULE_SCATTERED = "/app/index/module/scattered";

    public static final String URL_TASK_UNRECEIVED_CREDIT = "/user/task/core/unReceive/credit/v2";

    public static final String URL_HOME_AD_SUMMARY = "/app/home/ad/summary";

    public static final String URL_CASH_INTRODUCTION_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/cash_introduction.html";

    public static final String URL_SPECIAL_WELFARE_INDEX = "/app/special/welfare/regular/index";

    public static final String URL_SPECIAL_WELFARE_RECORD = "/app/special/welfare/regular/record";

    public static final String URL_SPECIAL_WELFARE_RECEIVE_AMOUNT = "/app/special/welfare/regular/receive/amount";

    public static final String URL_BARRAGE_GET = "/news/api/barrage/get/v4";

    public static final String URL_BARRAGE_BURIED_CONFIRM = "/news/api/barrage/buried/confirm";

    public static final String URL_RECHARGE_TYPES = "/app/whwp/exchange/recharge/recharge/types/v3";

    /**
     * Values are the names of URL constants written as strings, not paths. They serve only as keys
     * into pathByKeyMap, and getPathByKey turns them into the matching path.
     */
    public static final String KEY_TRADE_CASH_IN = "URL_TRADE_CASH_IN";

    public static final String KEY_TRADE_DEFERRED = "URL_TRADE_DEFERRED";

    public static final String URL_POPUP_LIMIT_FIRST_DEPOSIT = "/news/api/app/popup/limit/first/deposit/v2";

    public static final String URL_RECAPTCHA_PAGE = ApiConfig.hapiUrl + "/app/h5/recaptcha/index.html";

    public static final String URL_HOME_PAGE_SAVE_SHOW_MARK = "/app/home/page/save/show/mark";

    public static final String URL_HOME_PAGE_SELECT_SHOW_MARK = "/app/home/page/select/show/mark";

    /**
     * This constant and the next five are built from ossUrl under /lite/pdf/. Each file name also
     * appears in localizeDocumentUrl's list, so passing one of them through it enables language
     * localization.
     */
    public static final String URL_PDF_CLIENT_AGREEMENT = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Client_Agreement.pdf";

    public static final String URL_PDF_PRIVACY_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Privacy_Policy.pdf";

    public static final String URL_PDF_RISK_DISCLOSURE = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Risk_Disclosure.pdf";

    public static final String URL_PDF_ORDER_EXECUTION_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Order_Execution_Policy.pdf";

    public static final String URL_PDF_CONFLICTS_OF_INTEREST_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Conflicts_of_Interest_Policy.pdf";

    public static final String URL_PDF_COMPLAINT_HANDLING_PROCEDURE_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/pdf/Complaint_Handling_Procedure_Policy.pdf";

    /**
     * The six /lite/sc/ constants contain the "/sc/" segment, which localizePdfUrl checks to
     * prefix the pdf parameter with "Sc". That keeps them distinct from the same-named /lite/pdf/
     * files.
     */
    public static final String URL_SC_CLIENT_AGREEMENT = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Client_Agreement.pdf";

    public static final String URL_SC_PRIVACY_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Privacy_Policy.pdf";

    public static final String URL_SC_RISK_DISCLOSURE = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Risk_Disclosure.pdf";

    public static final String URL_SC_ORDER_EXECUTION_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Order_Execution_Policy.pdf";

    public static final String URL_SC_CONFLICTS_OF_INTEREST_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Conflicts_of_Interest_Policy.pdf";

    public static final String URL_SC_COMPLAINT_HANDLING_PROCEDURE_POLICY = ApiConfig.ossUrl + "/product/aboutus/lite/sc/Complaint_Handling_Procedure_Policy.pdf";

    public static final String URL_SALES_CONTACT = "/app/whwp/exchange/user/sales/contact";

    public static final String URL_FRONT_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/frontpage/index.html";

    public static final String URL_HELPLINE_ECHAT_CLICK = "/news/api/helpline/echat/click";

    /**
     * The option-trading routes share the /app/option/exchange/trade prefix; only order create and
     * history list carry a /v2 segment.
     */
    public static final String URL_OPTION_PRODUCT_LIST = "/app/option/exchange/trade/product/list";

    public static final String URL_OPTION_HOLD_LIST = "/app/option/exchange/trade/hold/list";

    public static final String URL_OPTION_ORDER_CREATE = "/app/option/exchange/trade/order/create/v2";

    public static final String URL_OPTION_NOTIFY_SHOW = "/app/option/exchange/trade/notify/show";

    public static final String URL_OPTION_CAN_TEST = "/app/option/exchange/trade/can/test";

    public static final String URL_OPTION_USER_SIMULATION = "/app/option/exchange/trade/user/simulation";

    public static final String URL_OPTION_INIT = "/app/option/exchange/trade/init";

    public static final String URL_OPTION_ADD_SIM_BALANCE = "/app/option/exchange/trade/add/sim/balance";

    public static final String URL_OPTION_RISK_TIPS_COUNTDOWN = "/app/option/exchange/trade/risk/tips/countdown";

    public static final String URL_OPTION_SIM_BALANCE_LIST = "/app/option/exchange/trade/sim/balance/list";

    public static final String URL_OPTION_ORDER_CLOSE = "/app/option/exchange/trade/order/close";

    public static final String URL_OPTION_VOUCHER_LIST = "/app/option/exchange/trade/voucher/list";

    public static final String URL_OPTION_NOTIFY_LIST = "/app/option/exchange/trade/notify/list";

    public static final String URL_OPTION_HISTORY_LIST = "/app/option/exchange/trade/history/list/v2";

    public static final String URL_POPUP_LIST = "/user/popup/list/v2";

    public static final String URL_POPUP_VOUCHER = "/user/popup/voucher/v2";

    public static final String URL_CREATE_ORDER_BEFORE = "/app/whwp/exchange/trade/create/order/before";

    public static final String URL_WHAT_IS_CREDIT_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/what_is_credit.html?isRefresh=1";

    public static final String URL_OPTION_LITE_HOME_INDEX = "/app/option/exchange/trade/lite/home/index";

    public static final String URL_LITE_ACTIVITY_LIST = "/app/lite/activity/list";

    public static final String URL_ASSET_GUARANTEE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/asset_guarantee.html";

    public static final String URL_FUNDS_SOURCE_INFO = "/user/funds/source/info";

    public static final String URL_FUNDS_SOURCE_DETAIL = "/user/funds/source/detail";

    public static final String URL_FUNDS_SOURCE_UPDATE = "/user/funds/source/update";

    public static final String URL_FUNDS_SOURCE_UPLOAD = "/user/funds/source/upload";

    public static final String URL_UPDATE_CONTACT_WAY = "/user/info/update/contact/way";

    public static final String URL_CHECK_PASSWORD = "/user/info/check/pwd";

    public static final String URL_LINK_EMAIL_UPDATE = "/user/info/linkEmail/update";

    public static final String URL_LINK_EMAIL_SEND_CODE = "/user/info/linkEmail/sendCode";

    public static final String URL_CHECK_EMAIL = "/user/info/check/email";

    public static final String URL_BIND_EMAIL = "/user/info/bind/email";

    public static final String URL_GET_THIRD_WAY = "/user/info/get/third/way";

    public static final String URL_THIRD_WAY_BIND = "/user/info/third/way/bind";

    public static final String URL_THIRD_WAY_UNBIND = "/user/info/third/way/unbind";

    public static final String URL_BIND_MOBILE = "/user/info/bind/mobile";

    public static final String URL_UPDATE_BIND_MOBILE = "/user/info/update/bind/mobile";

    public static final String URL_THIRD_LIMIT_CONTACT_WAY = "/user/info/third/limit/contact/way";

    public static final String URL_PROFILE_UPLOAD_V2 = "/user/profile/upload/v2";

    public static final String URL_PROFILE_POR_CONTACT_SELECT = "/user/profile/por/contact/select/v2";

    public static final String URL_PROFILE_CONTACT_SELECT = "/user/profile/contact/select/v2";

    /**
     * Like URL_PROFILE_BASE_SELECT, the literal ends in /jsonp after its version segment; that
     * suffix is part of the route and must be kept.
     */
    public static final String URL_PROFILE_URGENT_REVIEW = "/user/profile/urgent/review/v2/jsonp";

    public static final String URL_PAY_AUTH_UPDATE = "/user/pay/auth/update";

    public static final String URL_PAY_AUTH_CC_SHOW = "/user/pay/auth/my/home/cc/show";

    public static final String URL_PAY_AUTH_CC_DETAIL = "/user/pay/auth/get/cc/detail";

    public static final String URL_PROFILE_POR_UPDATE = "/user/profile/por/update/v2";

    /**
     * Built from hapiUrl under the same app-xsxt/parpers directory as URL_BID_AND_SALE_PAGE and
     * URL_COMMISSIONS_PAGE.
     */
    public static final String URL_OVERNIGHT_COMMISSIONS_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/app-xsxt/parpers/overnight_commissions.html";

    /**
     * Also stored in pathByKeyMap under KEY_TRADE_DEFERRED. Renaming the literal changes what
     * getPathByKey returns for that key.
     */
    public static final String URL_TRADE_DEFERRED = "/app/whwp/exchange/trade/deferred/list";

    public static final String URL_STOP_LOSS_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/stoploss.html";

    public static final String URL_ONE_CLICK_TRADE_RECORD = "/app/whwp/exchange/user/insert/one/click/trade/record";

    public static final String URL_XSXT_PRODUCT_PAGE = ApiConfig.staticUrl + "/product/xsxt/index.html";

    public static final String URL_HOLD_POSITION_HEADER_GET = "/app/whwp/exchange/trade/holdPosition/list/header/get";

    public static final String URL_HOLD_POSITION_HEADER_MODIFY = "/app/whwp/exchange/trade/holdPosition/list/header/modify";

    public static final String URL_MARGIN_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/margin.html";

    public static final String URL_ORDER_UPDATE = "/app/whwp/exchange/trade/order/update/v2";

    public static final String URL_BATCH_ORDER_CLOSE = "/app/whwp/exchange/trade/batch/order/close";

    public static final String URL_ORDER_CLOSE = "/app/whwp/exchange/trade/order/close/v3";

    public static final String URL_VOUCHER_FIRST_TRADE_PUSH = "/voucher/trade/firstTrade/push";

    public static final String URL_VOUCHER_FIRST_CLOSE_PUSH_OFF = "/voucher/trade/firstClosePush/off";

    public static final String URL_COMMISSIONS_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/app-xsxt/parpers/commissions.html";

    public static final String URL_ENTRUST_HISTORY_DETAIL = "/app/whwp/exchange/entrust/history/detail/v2";

    public static final String URL_PENDING_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/pending.html";

    public static final String URL_TRADE_HISTORY_LIST = "/app/whwp/exchange/trade/history/list/v2";

    public static final String URL_TRADE_HISTORY_DETAIL = "/app/whwp/exchange/trade/history/detail/v2";

    public static final String URL_IB_INFO = "/user/ib/info";

    public static final String URL_IB_INCOME_INFO = "/user/ib/income/info";

    /**
     * The apply route exists both unversioned and as /v2, and these two constants reach different
     * server paths.
     */
    public static final String URL_IB_APPLY_V2 = "/user/ib/apply/v2";

    public static final String URL_IB_APPLY = "/user/ib/apply";

    public static final String URL_IB_INVITE_INFO = "/user/ib/invite/info";

    public static final String URL_IB_REMOVE = "/user/ib/remove";

    public static final String URL_IB_CASH_OUT = "/user/ib/cashout";

    public static final String URL_IB_INVITE_CREDIT = "/user/ib/invite/credit";

    public static final String URL_IB_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/ibRule.html";

    public static final String URL_FACEBOOK_SHARE_SUCCESS = "/user/activity/facebook/share/success/v2";

    public static final String URL_FACEBOOK_SHARE_SHOW = "/user/activity/facebook/share/show";

    public static final String URL_RECHARGE_PUSH_GIFT_DIALOG = "/app/recharge/push/gift/dialog";

    public static final String URL_RECHARGE_SHOW_GIFT_DIALOG = "/app/recharge/show/gift/dialog";

    /**
     * The reminder add and update routes exist as /v2 here and unversioned just below, so callers
     * select the version through the constant name.
     */
    public static final String URL_QUOTE_REMINDER_ADD_V2 = "/news/api/quotes/reminder/add/v2";

    public static final String URL_QUOTE_REMINDER_UPDATE_V2 = "/news/api/quotes/reminder/update/v2";

    public static final String URL_QUOTE_REMINDER_ADD = "/news/api/quotes/reminder/add";

    public static final String URL_QUOTE_REMINDER_UPDATE = "/news/api/quotes/reminder/update";

    public static final String URL_CLEAR_POSITION_TYPE = "/app/whwp/exchange/trade/clear/position/type";

    public static final String URL_USER_POSITION_TYPE = "/app/whwp/exchange/trade/user/position/type";

    public static final String URL_COPY_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/copy.html";

    public static final String URL_LIVE_PRODUCT_TYPES = "/app/whwp/exchange/trade/live/product/types";

    public static final String URL_RECOMMEND_LOT_SAVE = "/app/whwp/exchange/trade/recommend/lot/save";

    public static final String URL_QUOTE_REMINDER_BATCH_DELETE = "/news/api/quotes/reminder/batch/delete";

    public static final String URL_SEARCH_DEFAULT_MORE = "/group/post/search/default/more/v2";

    public static final String URL_POST_SAVE_CLICK_RECORD = "/group/post/save/click/record";

    public static final String URL_SIGNAL_INFO = "/app/singal/info";

    public static final String URL_CANDLESTICK_CHART_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/app-xsxt/parpers/candlestick_chart_mix.html";

    public static final String URL_FUNCTION_RULE_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/rule_v2/function.html";

    public static final String URL_SIGNAL_SHARE = "/app/singal/share/jsonp";

    public static final String URL_QUOTATION_PAGE = ApiConfig.hapiUrl + "/app/lite/h5/h5static/quotation.html";

    public static final String URL_SELECT_RIGHT_ICON = "/app/whwp/exchange/trade/select/right/icon/v3";

    public static final String URL_LITE_OPTION_ICON = "/app/whwp/exchange/trade/lite/option/icon";

    public static final String URL_ACTIVITY_LIST = "/news/api/appcontent/activity/list/v3";

    public static final String URL_ORDER_BLAST_DETAIL = "/app/whwp/exchange/trade/order/blast/detail";

    /**
     * The sign-record routes place the version mid-path as /v3/ followed by the action, not at the
     * end like most routes here.
     */
    public static final String URL_SIGN_RECORD_LIST = "/user/sign/record/v3/list";

    public static final String URL_SIGN_RECORD_ADD = "/user/sign/record/v3/add";

    public static final String URL_SIGN_RECORD_PUSH_OPEN = "/user/sign/record/v3/push/open";

    public static final String URL_SIGN_RECORD_PUSH_CLOSE = "/user/sign/record/v3/push/close";

    public static final String URL_SIGN_TASK_NEW_LIST = "/app/sign/new/taskNewList";

    public static final String URL_SIGN_HORSE_RACE_LAMP = "/app/sign/new/horseRaceLamp";

    public static final String URL_SIGN_NEW = "/app/sign/new/signNew";

    public static final String URL_SIGN_SUCCESS_DIALOG = "/app/sign/new/successDialog";

    /**
     * Holds the same literal as URL_SIGN_TASK_NEW_LIST, so both names reach the same route.
     */
    public static final String URL_SIGN_TASK_LIST = "/app/sign/new/taskNewList";

    public static final String URL_SIGN_TASK_NEW_TAB = "/app/sign/new/taskNewTab";

    public static final String URL_TASK_COUNTDOWN_REMINDER = "/user/task/core/countdown/reminder";

    public static final String URL_SIGN_GIFT_PACK_DETAIL = "/app/sign/new/giftPackDetail";

    public static final String URL_SIGN_GIFT_PACK_LIST = "/app/sign/new/giftPackList";

    public static final String URL_SIGN_GIFT_RECORD_LIST = "/app/sign/new/giftRecordList";

    public static final String URL_SIGN_SET_BUY_NOTICE = "/app/sign/new/setBuyNotice";

    public static final String URL_TASK_DAILY_WINDOW = "/user/task/core/daily/window";

    public static final String URL_TASK_NEWHAND_LIST = "/user/task/core/newhand/list";

    public static final String URL_SIGN_TASK_RECEIVE_REWARD = "/app/sign/new/task/receive/reward";

    public static final String URL_SIGN_TASK_FINISH_RECORD = "/app/sign/new/select/task/finish/record";

    public static final String URL_PAY_DIALOG_PAY_LIST = "/pay/dialog/payList";

    public static final String URL_PAY_DIALOG_ACCOUNT_PAY = "/pay/dialog/account/pay";

    public static final String URL_TASK_QUESTION_LIST = "/user/task/question/list";

    public static final String URL_TASK_QUESTION_SAVE = "/user/task/question/save";

    public static final String URL_INSERT_SOCIAL_ACCOUNT = "/user/info/insert/social/account";

    public static final String URL_LIVE_VIDEO_LIST = "/news/api/v5/liveVideo/list";

    /**
     * 直播间列表
     */
    public static final String URL_LIVE_ROOM_LIST = "/live/class/room/list";

    /**
     * 直播间列表
     */
    public static final String URL_LIVE_ROOM_LIST_LOSS = "/live/class/room/list/loss";

    /**
     * 直播间点赞
     */
    public static final String URL_LIVE_ROOM_LIKE = "/live/class/room/like";

    /**
     * 直播间 观看直播
     */
    public static final String URL_LIVE_ROOM_WATCH = "/live/class/room/watch";

    /**
     * 收看视频记录
     */
    public static final String URL_LIVE_ROOM_WATCH_VIDEO_RECORD = "/live/class/room/add/watch/video/record";

    /***
     * 安装信息上报
     */
    public static final String URL_STARTUP_INSTALL_DATA = "/news/api/startup/install/data";

    public static final String URL_STARTUP_HOME_FRAME = "/news/api/startup/home/frame";

    public static final String URL_CLOSE_LOSS_OPEN_GIFT = "/user/close/loss/open/gift";

    public static final String URL_SELECT_LITE_ACCOUNT = "/user/info/select/lite/account";

    public static final String URL_SAVE_LITE_ACCOUNT = "/user/info/save/lite/account";

    public static final String URL_LEVER_OVERALL_DESC = "/app/whwp/exchange/trade/lever/overall/desc";

    public static final String URL_HMR_LEVER_SUBSCRIBE = "/app/whwp/exchange/trade/hmr/lever/subscribe";

    public static final String URL_HMR_LEVER_PERIOD = "/app/whwp/exchange/trade/hmr/lever/period";

    public static final String URL_PRODUCT_LEVER_DESC = "/app/whwp/exchange/trade/product/lever/desc";

    public static final String URL_PRODUCT_LEVER_QUERY = "/app/whwp/exchange/trade/product/lever/query";

    public static final String URL_PRODUCT_LEVER_QUERY_V2 = "/app/whwp/exchange/trade/product/lever/query/v2";

    public static final String URL_LEVER_BUBBLE = "/app/whwp/exchange/trade/lever/bubble";

    public static final String URL_COMPETITORS_LIST_JSON = ApiConfig.ossUrl + "/competitors_list.json";

    /**
     * 上传交易平台
     */
    public static final String URL_UPLOAD_COMPETITORS = "/user/info/upload/competitors";

    public static final String URL_BUBBLE_I18N_JSON = ApiConfig.hapiUrl + "/bubble/lite-bubble-i18n.json?t=";

    public static final String URL_NOVICE_PROCESS_STATUS = "/news/api/startup/lite/novice/process/status";

    public static final String URL_NOVICE_PROCESS_SAVE = "/news/api/startup/lite/novice/process/save";

    public static final String URL_TAB_ME_LIST = "/app/tab/me/list";

    public static final String URL_SIMPLE_RECHARGE_TYPES = "/app/recharge/lite/getSimpleRechargeTypes";

    public static final String URL_CHECK_ONLY_RECHARGE_TYPES = "/app/recharge/checkOnlyRechargeTypes";

    public static final String URL_BEGINNER_MODE_CHOOSE = "/user/beginner/process/mode/choose";

    public static final String URL_BEGINNER_PROCESS_CHOOSE = "/user/beginner/process/choose";

    public static final String URL_NEW_BONUS_SUMMARY = "/app/lite/new/bonus/summary";

    /**
     * These calendar routes start with /lite/group rather than /group, which sets them apart from
     * the other /group/post paths.
     */
    public static final String URL_CALENDAR_OR_HOLIDAY_LIST = "/lite/group/post/search/calendar/or/holiday/list";

    public static final String URL_CALENDAR_DETAIL = "/lite/group/post/search/calendar/detail";

    public static final String URL_CALENDAR_DETAIL_PREVIOUS_LIST = "/lite/group/post/search/calendar/detail/previous/list";

    public static final String URL_CALENDAR_OR_HOLIDAY_CURRENT_VALUE = "/lite/group/post/search/calendar/or/holiday/current/value";

    public static final String URL_TRANSACTION_INFO_UPDATE_LIKE = "/news/api/transaction/information/update/like";

    public static final String URL_TRANSACTION_OPPORTUNITY_LIST = "/news/api/transaction/opportunity/list/v2";

    public static final String URL_TRANSACTION_SUBSCRIBE = "/news/api/transaction/subscibe";

    public static final String URL_TRANSACTION_WATCH = "/news/api/transaction/watch";

    public static final String URL_RED_POINT_GUIDE_LIST = "/app/redpoint/guide/list";

    public static final String URL_RED_POINT_GUIDE_REPORT = "/app/redpoint/guide/report";

    /**
     * Maps the string keys in the KEY_ constants to relative paths. Because the field is a
     * protected, mutable HashMap, subclasses and same-package code can add entries after the
     * static block runs.
     */
    protected static HashMap<String, String> pathByKeyMap = new HashMap<>();

    static {
        // The static block runs after both KEY_ and both URL_ literals are defined, and being
        // compile-time constants they are available regardless. Filled this way, the map holds
        // exactly these two entries.
        pathByKeyMap.put(KEY_TRADE_CASH_IN, URL_TRADE_CASH_IN);
        pathByKeyMap.put(KEY_TRADE_DEFERRED, URL_TRADE_DEFERRED);
    }

    /**
     * Returns the path stored under key only when the device reports the app platform; otherwise
     * it returns "". For example, on the app platform, "URL_TRADE_CASH_IN" yields
     * "/app/whwp/exchange/recharge/pay/h5/v2", and on any other platform it yields "".
     */
    public static String getPathByKey(Context context, String key) {
        //仅app判断有效
        final String appPlatformName = DeviceUtils2.getAppPlatformName(context);
        // The constant is the receiver of equals, so a null platform name falls through to the
        // empty-string return instead of throwing.
        if(DeviceUtils2.APP_PLATFORM.equals(appPlatformName)){
            // A key that is absent from the map, or a null key, makes HashMap.get return null
            // rather than "". Callers therefore see two different empty results: null for an
            // unknown key and "" off the app platform.
            return ApiConfig.pathByKeyMap.get(key);
        }
        // Reached for every non-app platform, whatever the key, so a valid key still gives ""
        // there.
        return "";
    }

    /**
     * Log tag passed to LogUtil2.debug in localizeUrlForLanguage.
     */
    private static final String TAG = "AndroidAPIConfig";

    /**
     * Localizes only URLs that mention one of the listed policy PDF names and returns every other
     * URL unchanged. The six /lite/pdf/ and six /lite/sc/ constants above all match the list.
     */
    public static String localizeDocumentUrl(String htmlUrl){
        // Matching is by substring anywhere in the URL, so a directory or query parameter
        // containing a listed name also qualifies. The listed names are case-sensitive, so for
        // example "Cookies_Policy.pdf" would not match "cookies_Policy.pdf". A null htmlUrl throws
        // NullPointerException at the first contains call.
        if(htmlUrl.contains("Conflicts_of_Interest_Policy.pdf") ||
                htmlUrl.contains("Privacy_Policy.pdf") ||
                htmlUrl.contains("Client_Categorization.pdf") ||
                htmlUrl.contains("Investor_Compensation_Fund.pdf") ||
                htmlUrl.contains("Complaint_Handling_Procedure_Policy.pdf") ||
                htmlUrl.contains("Client_Agreement.pdf") ||
                htmlUrl.contains("Withdrawal_Policy.pdf") ||
                htmlUrl.contains("Risk_Disclosure.pdf") ||
                htmlUrl.contains("Complaint_Form.pdf") ||
                htmlUrl.contains("Order_Execution_Policy.pdf") ||
                htmlUrl.contains("cookies_Policy.pdf") ||
                htmlUrl.contains("Terms_of_Use.pdf") ||
                htmlUrl.contains("Terms_of_Business.pdf") ||
                htmlUrl.contains("My_Wallet.pdf") ||
                htmlUrl.contains("Social_Trading.pdf") ||
                htmlUrl.contains("Conflict_of_Interest_Management_Policy.pdf") ||
                htmlUrl.contains("Rynat_Capital_AML_Policy.pdf") ||
                htmlUrl.contains("FAIS_Upfront_Disclosure_Document.pdf") ||
                htmlUrl.contains("POPIA.pdf") ) {
            // The localized URL depends on the current language, so the same input can give
            // different results as the app language changes.
            return localizeUrlForLanguage(htmlUrl);
        }
        // Non-matching URLs come back as the same reference that was passed in, without logging.
        return htmlUrl;
    }

    /**
     * 根据西班牙或者葡萄牙用户情况来加载pdf
     */
    public static String localizeUrlForLanguage(String url) {
        // Reads the language tag through the application instance, so this requires
        // MyApplication.getInstance() to be available. equals compares the whole tag: "es-ES"
        // matches, while other Spanish tags such as "es-MX" leave the URL unchanged.
        final String language = LanguageUtils2.getLanguageTag(MyApplication.getInstance().getAttachedContext());
        // Exactly two tags lead to a change, "es-ES" giving "-es" and "pt-PT" giving "-pt"; every
        // other language returns the URL as given.
        if("es-ES".equals(language)) {
            // The guard looks for "-es" anywhere in the URL, not only in the file name. This stops
            // a second pass from producing "...Policy-es-es.pdf", but any "-es" elsewhere in the
            // URL also prevents localization.
            if(!url.contains("-es")){
                // The result of localizePdfUrl replaces url, so the log line and the return value
                // both show the localized form.
                url = localizePdfUrl(url,"-es");
            }
        }else if("pt-PT".equals(language)){
            // Uses the same whole-URL substring guard as the Spanish branch, this time with "-pt".
            if(!url.contains("-pt")){
                // For "pt-PT", ".../lite/pdf/Risk_Disclosure.pdf" becomes
                // ".../lite/pdf/Risk_Disclosure-pt.pdf" plus whatever pdf parameter localizePdfUrl
                // appends.
                url = localizePdfUrl(url,"-pt");
            }
        }
        // Logs on every call that reaches this method, including when the URL was left unchanged.
        LogUtil2.debug(TAG,"西班牙，葡萄牙协议：" + url);
        return url;
    }

    /**
     * Inserts lan before the first ".pdf" and appends a pdf query parameter naming the file. For
     * example, with lan "-es", ossUrl + "/product/aboutus/lite/pdf/Privacy_Policy.pdf" becomes
     * ".../lite/pdf/Privacy_Policy-es.pdf" with the parameter added. An empty lan, or a URL
     * without ".pdf", returns url untouched.
     */
    private static String localizePdfUrl(String url,String lan){
        try {
            // An empty lan has nothing to insert, so the URL is returned as given.
            if(StringUtils2.isNotEmpty(lan)){
                // indexOf finds the first ".pdf". If the text appears earlier in the path than the
                // file name, the suffix is inserted at that earlier point.
                if(url.contains(".pdf")) {
                    //分界符号是.pdf
                    final int pdfIndex = url.indexOf(".pdf");
                    // This buffer is reused on purpose. After producing the part before ".pdf", it
                    // still holds that text, and the later append adds lan and the tail to it to
                    // form localUrl. The local baseUrl declared next shadows the static field
                    // inside this block, so the host setting is never changed here.
                    StringBuffer stringBuffer = new StringBuffer();
                    //取从0到pdfIndex的字串,不包括pdfIndex位
                    final String baseUrl = stringBuffer.append(url.substring(0, pdfIndex)).toString();
                    // fileName becomes the pdf parameter value; it stays unset only until one of
                    // the two branches below assigns it.
                    String fileName;
                    // The "/sc/" test runs on the text before ".pdf". Files from the /lite/sc/
                    // constants get "Sc" in front of the last path segment, so their parameter
                    // differs from the same-named /lite/pdf/ file.
                    if(!baseUrl.contains("/sc/")){
                        fileName = UrlUtils2.lastPathSegment(baseUrl);
                    }else {
                        //需要区分sc档
                        fileName = "Sc" + UrlUtils2.lastPathSegment(baseUrl);
                    }
                    //在.pdf前插入语言后缀，拼接成完整的url
                    final String localUrl = stringBuffer.append(lan).append(url.substring(pdfIndex)).toString();

                    //再把pdf路径作为参数拼接好
                    Map<String,String> paramMap = new HashMap<>();
                    // An empty fileName adds no parameter. Otherwise every underscore is removed:
                    // a segment "Privacy_Policy" would give "PrivacyPolicy", and its /sc/
                    // counterpart would give "ScPrivacyPolicy".
                    if(StringUtils2.isNotEmpty(fileName)){
                        paramMap.put("pdf",fileName.replace("_",""));
                    }
                    // The parameter is appended to localUrl, not to the original url, so the
                    // returned URL carries both the language suffix and the pdf parameter.
                    url = UrlUtils2.appendParams(localUrl,paramMap);
                }
            }
            // url still holds the input when either the lan check or the ".pdf" check failed,
            // which is how those cases return unchanged.
            return url;
        } catch (Exception e) {
            // Any exception from the calls above is rethrown wrapped in an unchecked
            // RuntimeException. The caller then gets no URL at all, not even the original one.
            throw new RuntimeException(e);
        }
    }

    //设置url模式
    public static void setUrlMode(int urlMode) {
        // Assigns baseUrl, staticUrl, hapiUrl, imApiUrl, imWsUrl and speedTestUrl together for the
        // chosen mode; ossUrl and echatUrl are never touched. A mode other than 0 to 3 leaves
        // every field as it was. Constants already concatenated at class initialization keep their
        // mode 2 values after any later call.
        if (urlMode == 0) {
            // Mode 0 uses the "test-" hosts for base, static and hapi, and plain http for the
            // speed test.
            baseUrl = "https://test-q.brokerage.example";
            staticUrl = "https://test-static.brokerage.example";
            hapiUrl = "https://test-oss.brokerage.example";
            // In modes 0 and 3 the IM API and its WebSocket share one host, on ports 10000 and
            // 10001, over plain http and ws.
            imApiUrl = "http://203.0.113.21:10000";
            imWsUrl = "ws://203.0.113.21:10001";
            speedTestUrl = "http://test-m.brokerage.example/gen_speed_204";
        } else if (urlMode == 1) {
            // Mode 1 shares staticUrl and hapiUrl with mode 2 but uses the "uat-" base and
            // speed-test hosts.
            baseUrl = "https://uat-q.brokerage.example";
            staticUrl = "https://static.brokerage.example";
            hapiUrl = "https://oss.brokerage.example";
            // Mode 1 reaches the same IM hosts as mode 2, but over http and ws instead of https
            // and wss.
            imApiUrl = "http://openimapi.relay.example";
            imWsUrl = "ws://openimsdkws.relay.example";
            speedTestUrl = "https://uat-m.brokerage.example/gen_speed_204";
        } else if (urlMode == 2) {
            // Mode 2 is the mode the static block applies at class load, so these values are in
            // place before any concatenated constant is built.
            baseUrl = "https://q.brokerage.example";
            staticUrl = "https://static.brokerage.example";
            hapiUrl = "https://oss.brokerage.example";
            // Mode 2 is the only mode that reaches the IM hosts over https and wss.
            imApiUrl = "https://openimapi.relay.example";
            imWsUrl = "wss://openimsdkws.relay.example";
            // Replaces the speedTestUrl initializer during class initialization, so the
            // initializer value is not what the field holds afterwards.
            speedTestUrl = "https://m.brokerage.example/gen_speed_204";
        } else if (urlMode == 3) {
            //域名
            baseUrl = "http://dev-m-lite.devlab.example";
            // Mode 3 pairs the dev base host with the test static host over http and the test-oss
            // hapi host over https.
            staticUrl = "http://test-static.brokerage.example";
            hapiUrl = "https://test-oss.brokerage.example";
            imApiUrl = "http://203.0.113.21:10000";
            imWsUrl = "ws://203.0.113.21:10001";
            // Mode 3 sends speed tests to the dev host over plain http.
            speedTestUrl = "http://m.devlab.example/gen_speed_204";
        }
    }
}
