/*
 * Keeps one process-wide set of in-memory app state: the exchange list, filter objects, UI flags,
 * a counter and the display, funds and tourist currencies. The constructor is private, and
 * getInstance and the static instance field both return the one object built by the nested holder
 * class. Each currency getter caches the first non-empty value it finds, searching ModuleSwitch
 * and then UserInfo for the display currency, only UserInfo for funds and only ModuleSwitch for
 * tourist. When nothing is found it returns a fixed default without caching it. loadExchanges
 * fetches the exchange list over HttpClient only when the cache is empty or the app language has
 * changed.
 */
package com.brilaria.xtrendlite.app;

import android.util.Pair;

import com.common.lib.language.LanguageUtils2;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.EconomicFilterObj;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import app.order.OrderClickState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppSettings {

    /**
     * Created lazily by loadExchanges and then reused, so every listener receives this same list
     * object; a later successful fetch changes its contents in place rather than swapping in a new
     * list.
     */
    private List<Exchange> exchanges;
    /**
     * Language that was current when the list was last filled; it stays null until a fetch returns
     * non-empty data, and while null loadExchanges always goes to the network.
     */
    private String exchangeLanguage;


    /**
     * Floors at zero: with count at 0 a call leaves it at 0, while incrementCount has no upper
     * bound.
     */
    public void decrementCount() {
        if (count > 0)
            count--;
    }

    private EconomicFilterObj economicCalendaFilterObj;
    private EconomicFilterObj economicDlgFilterObj;
    /**
     * Built once together with the singleton; getConfigHolder hands out this same object, so every
     * caller reads and changes one shared instance.
     */
    private OrderClickState configHolder = new OrderClickState();
    private EconomicFilterObj economicFilterObj;


    private boolean clickDetailPage = false;
    /**
     * Holds -1 until setCurrentType is called.
     */
    private int currentType = -1;
    /** How quotes are shown, as the product's trade data last gave it. */
    private int quoteMode;
    private boolean aboutYouStatus = false;
    private boolean selectCreditTradeDialog = false;
    private int showCanTradeLink = 0;
    private String selectType;
    private String myWalletSelectType;
    private boolean vipBlack = false;
    /**
     * Cache for the display currency; a null or empty value makes getCurrency and
     * getCurrencySymbol run their lookups again. The pair is package-private, so other classes in
     * this package can write it directly as well.
     */
    String currencySymbol = null;
    String currency = null;

    /**
     * Funds currency cache, filled by setFundsCurrency or by the first getter call that finds a
     * non-empty value on UserInfo.
     */
    String fundsCurrency = null;
    String fundsCurrencySymbol = null;
    /**
     * Tourist currency cache, filled by setTouristCurrency or from ModuleSwitch; UserInfo is never
     * consulted for these two.
     */
    String touristCurrency = null;
    String touristCurrencySymbol = null;



    /**
     * Overwrites the cache as given; passing null or an empty string makes the next
     * getFundsCurrency or getFundsCurrencySymbol call look at UserInfo again.
     */
    public void setFundsCurrency(String fundsCurrency, String fundsCurrencySymbol){
        this.fundsCurrency = fundsCurrency;
        this.fundsCurrencySymbol = fundsCurrencySymbol;
    }

    /**
     * Same as the two-argument form with inMainThread set to false.
     */
    public void loadExchanges(ExchangeListener listener) {
        loadExchanges(false, listener);
    }

    //获取交易所列表数据
    public void loadExchanges(boolean inMainThread,ExchangeListener listener) {
        // The list is created here on first use, so the listener always receives a non-null list,
        // possibly an empty one.
        if (exchanges == null) {
            exchanges = new ArrayList<Exchange>();
        }
        String curLanguage = LanguageUtils2.getLanguage(MyApplication.getInstance());
        // A fetch is needed when there is no data, when either language is unknown, or when they
        // differ; for example a list filled under one language is refetched after the user
        // switches to another.
        if(exchanges.isEmpty() || StringUtils2.isEmpty(curLanguage) ||
                StringUtils2.isEmpty(exchangeLanguage) || !Objects.equals(curLanguage, exchangeLanguage)){
            // Request body sent along with the exchange list path.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            HttpClient.submit("/news/api/quotation/exchange/list/v2", params, new ApiCallback<List<Exchange>>() {
                @Override
                public void onResponse(HttpResponse<List<Exchange>> response) {
                    if (response.isSuccess()) {
                        List<Exchange> data = response.getData();
                        // Only a successful response with at least one item replaces the list, so
                        // a failure or an empty reply keeps whatever was cached before.
                        if (data != null && data.size() > 0) {
                            exchanges.clear();
                            exchanges.addAll(data);
                            // The language is read again at response time, not taken from
                            // curLanguage, so it records the language current when the data
                            // arrived.
                            exchangeLanguage = LanguageUtils2.getLanguage(MyApplication.getInstance());
                        }
                    }

                    // Runs after both success and failure, so listeners must cope with an empty or
                    // unchanged list.
                    if (listener != null) {
                        listener.onExchangesLoaded(exchanges);
                    }
                }

                @Override
                protected boolean shouldInMainThread() {
                    // Passes the caller's inMainThread choice through to the ApiCallback.
                    return inMainThread;
                }
            });
        }else {
            // Cache hit: the listener runs at once on the calling thread, before loadExchanges
            // returns.
            if (listener != null) {
                listener.onExchangesLoaded(exchanges);
            }
        }

    }

    // 当前货币符号对应的图标资源
    public int getCurrencyIcon() {
        // The symbol must be one of the six keys in currencyIconMap; for any other symbol get
        // returns null and unboxing it with intValue throws NullPointerException.
        String symbol = getCurrencySymbol();
        return currencyIconMap.get(symbol).intValue();
    }

    /**
     * Lookup order is cached field, ModuleSwitch, UserInfo, then "USD". For example, with the
     * field empty and ModuleSwitch reporting "EUR", the first call caches "EUR" and later calls
     * return it without looking again.
     */
    public String getCurrency(){
        if(StringUtils2.isNotEmpty(currency)){
            return currency;
        }
        ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();
        if (moduleSwitch != null && StringUtils2.isNotEmpty(moduleSwitch.getCurrency())) {
            currency = moduleSwitch.getCurrency();
            return currency;
        }
        UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.getInstance());
        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getCurrency())) {
            currency = userInfo.getCurrency();
            return currency;
        }
        // The default is returned but not stored, so a later call can still pick up a value that
        // ModuleSwitch or UserInfo gains afterwards.
        return "USD";
    }

    /**
     * Same search order as getCurrency, with "$" as the uncached default.
     */
    public String getCurrencySymbol(){
        if(StringUtils2.isNotEmpty(currencySymbol)){
            return currencySymbol;
        }
        ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();
        if (moduleSwitch != null && StringUtils2.isNotEmpty(moduleSwitch.getCurrencySymbol())) {
            currencySymbol = moduleSwitch.getCurrencySymbol();
            return currencySymbol;
        }
        UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.getInstance());
        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getCurrencySymbol())) {
            currencySymbol = userInfo.getCurrencySymbol();
            return currencySymbol;
        }
        return "$";
    }

    /** 获取当前货币单位 */
    public String getCurrencyName(){
        // Starts from the s11_91 string and replaces it only when the resolved symbol equals one
        // of the six literals below; any other symbol keeps s11_91. These six literals are the
        // same keys as currencyIconMap.
        String currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_91);
        // Resolves the symbol into a local, so an uncached default is not stored in the field.
        String currencySymbol = getCurrencySymbol();
        if("$".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_91);
        }else if("\u20ac".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_92);
        }else if("\uffe1".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s10_173);
        }else if("\u00a2".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_721);
        }else if("c".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_722);
        }else if("p".equals(currencySymbol)){
            currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_723);
        }
        return currencyName;
    }


    public void setTouristCurrency(String touristCurrency, String touristCurrencySymbol){
        this.touristCurrency = touristCurrency;
        this.touristCurrencySymbol = touristCurrencySymbol;
    }


    /**
     * Sets both display-currency caches at once; null or empty values make the getters fall back
     * to ModuleSwitch and UserInfo again.
     */
    public void setUserCurrency(String currency, String currencySymbol){
        this.currency = currency;
        this.currencySymbol = currencySymbol;
    }

    /**
     * Looks only at UserInfo, never ModuleSwitch, and returns "USD" uncached when UserInfo has no
     * funds currency.
     */
    public String getFundsCurrency(){
        if(StringUtils2.isNotEmpty(fundsCurrency)){
            return fundsCurrency;
        }else {
            UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.getInstance());
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getFundsCurrency())) {
                fundsCurrency =userInfo.getFundsCurrency();
                return fundsCurrency;
            } else {
                return "USD";
            }
        }

    }

    public String getFundsCurrencySymbol(){
        if(StringUtils2.isNotEmpty(fundsCurrencySymbol)){
            return fundsCurrencySymbol;
        }
        else {
            UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.getInstance());
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getFundsCurrencySymbol())) {
                fundsCurrencySymbol =userInfo.getFundsCurrencySymbol();
                return fundsCurrencySymbol;
            } else {
                return "$";
            }
        }

    }

    /**
     * Reads the field rather than calling getFundsCurrencySymbol, so the UserInfo lookup is
     * repeated inline below. For example, a cached symbol "c" gives the s6_722 string, and a
     * symbol outside the six literals gives s11_91.
     */
    public String getFundsCurrencyName(){
        String currencyName= MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_91);
        if(StringUtils2.isNotEmpty(fundsCurrencySymbol)) {
            if ("$".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_91);
            } else if ("\u20ac".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_92);
            } else if ("\uffe1".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s10_173);
            } else if ("\u00a2".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_721);
            } else if ("c".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_722);
            } else if ("p".equals(fundsCurrencySymbol)) {
                currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_723);
            }
            return currencyName;
        }else {
            // Caches the UserInfo symbol in the field before mapping it, so the next call takes
            // the first branch.
            UserInfo userInfo = TradeHelper.getUserInfo(MyApplication.getInstance());
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getFundsCurrencySymbol())) {
                fundsCurrencySymbol =userInfo.getFundsCurrencySymbol();
                if ("$".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_91);
                } else if ("\u20ac".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s11_92);
                } else if ("\uffe1".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s10_173);
                } else if ("\u00a2".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_721);
                } else if ("c".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_722);
                } else if ("p".equals(fundsCurrencySymbol)) {
                    currencyName = MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s6_723);
                }
                return currencyName;
            }
        }
        // Reached only when there is no cached symbol and UserInfo has none either, so the s11_91
        // default is returned and nothing is cached.
        return currencyName;
    }

    /**
     * Falls back to ModuleSwitch only; "USD" is returned uncached when it has no tourist currency.
     */
    public String getTouristCurrency(){
        if(StringUtils2.isNotEmpty(touristCurrency)){
            return touristCurrency;
        }
        else {
            ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();
            if (moduleSwitch != null && StringUtils2.isNotEmpty(moduleSwitch.getTouristCurrency())) {
                touristCurrency =moduleSwitch.getTouristCurrency();
                return touristCurrency;
            } else {
                return "USD";
            }
        }

    }

    public String getTouristCurrencySymbol(){
        if(StringUtils2.isNotEmpty(touristCurrencySymbol)){
            return touristCurrencySymbol;
        }
        else {
            ModuleSwitch moduleSwitch = ModuleSwitch.getModuleSwitch();
            if (moduleSwitch != null && StringUtils2.isNotEmpty(moduleSwitch.getTouristCurrencySymbol())) {
                touristCurrencySymbol =moduleSwitch.getTouristCurrencySymbol();
                return touristCurrencySymbol;
            } else {
                return "$";
            }
        }

    }


    /**
     * Receives the live exchanges list from AppSettings, not a copy.
     */
    public interface ExchangeListener {
        void onExchangesLoaded(List<Exchange> exchanges);
    }

    private boolean backCoupon = false;

    private String cowSettingMap2;
    private String cashFilterMapStr;

    /**
     * Private, so the only instance is the one made by AppSettingsHolder.
     */
    private AppSettings() {
    }

    /**
     * The holder class is initialized on first use, and JVM class initialization creates INSTANCE
     * exactly once, even when several threads call at the same time.
     */
    public static AppSettings getInstance() {
        return AppSettingsHolder.INSTANCE;
    }

    public OrderClickState getConfigHolder() {
        return configHolder;
    }

    public boolean isAboutYouStatus() {
        return aboutYouStatus;
    }

    public boolean isBackCoupon() {
        return backCoupon;
    }

    public boolean isClickDetailPage() {
        return clickDetailPage;
    }

    public boolean isHideNewComerBubble() {
        return hideNewComerBubble;
    }

    public boolean isHideNewComerIcon() {
        return hideNewComerIcon;
    }

    public boolean isNewHandCashIn() {
        return newHandCashIn;
    }

    public boolean isRedoAccBoo() {
        return redoAccBoo;
    }

    public boolean isSelectCreditTradeDialog() {
        return selectCreditTradeDialog;
    }

    public boolean isShowCreditPoint() {
        return showCreditPoint;
    }

    public boolean isVipBlack() {
        return vipBlack;
    }

    public void incrementCount() {
        count++;
    }

    public void setAboutYouStatus(boolean aboutYouStatus) {
        this.aboutYouStatus = aboutYouStatus;
    }

    public void setBackCoupon(boolean backCoupon) {
        this.backCoupon = backCoupon;
    }

    public void setCashFilterMapStr(String cashFilterMapStr) {
        this.cashFilterMapStr = cashFilterMapStr;
    }


    public void setClickDetailPage(boolean clickDetailPage) {
        this.clickDetailPage = clickDetailPage;
    }


    public void setCowSettingMapStr(String cowSettingMapStr) {
        this.cowSettingMap2 = cowSettingMapStr;
    }


    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setQuoteMode(int quoteMode) {
        this.quoteMode = quoteMode;
    }

    public void setEconomicCalendaFilterObj(EconomicFilterObj economicCalendaFilterObj) {
        this.economicCalendaFilterObj = economicCalendaFilterObj;
    }

    public void setEconomicDlgFilterObj(EconomicFilterObj economicDlgFilterObj) {
        this.economicDlgFilterObj = economicDlgFilterObj;
    }

    public void setEconomicFilterObj(EconomicFilterObj economicFilterObj) {
        this.economicFilterObj = economicFilterObj;
    }

    public void setHideNewComerBubble(boolean hideNewComerBubble) {
        this.hideNewComerBubble = hideNewComerBubble;
    }

    public void setHideNewComerIcon(boolean hideNewComerIcon) {
        this.hideNewComerIcon = hideNewComerIcon;
    }

    public void setMyWalletSelectType(String myWalletSelectType) {
        this.myWalletSelectType = myWalletSelectType;
    }

    public void setNewHandCashIn(boolean newHandCashIn) {
        this.newHandCashIn = newHandCashIn;
    }

    public void setPayOrderInfo(Pair<String, String> payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public void setRedoAccBoo(boolean redoAccBoo) {
        this.redoAccBoo = redoAccBoo;
    }


    /**
     * Replaces the map that getRedoAccBooMap returns; the field starts as an empty HashMap.
     */
    public void setRedoAccBooMap(Map<String, Boolean> redoAccBooMap) {
        this.redoAccBooMap = redoAccBooMap;
    }

    private Pair<String, String> payOrderInfo;


    private int count = 0;
    private boolean newHandCashIn = false;
    private boolean hideNewComerIcon = false;
    private boolean hideNewComerBubble = false;

    public void setSelectCreditTradeDialog(boolean selectCreditTradeDialog) {
        this.selectCreditTradeDialog = selectCreditTradeDialog;
    }

    public String getCashFilterMapStr() {
        return cashFilterMapStr;
    }

    public String getCowSettingMapStr() {
        return cowSettingMap2;
    }

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public int getShowCanTradeLink() {
        return showCanTradeLink;
    }

    public void setShowCanTradeLink(int showCanTradeLink) {
        this.showCanTradeLink = showCanTradeLink;
    }

    private boolean showCreditPoint = false;

    /**
     * getRedoAccBooMap returns this same object, so entries callers put into it change the shared
     * state.
     */
    private Map<String, Boolean> redoAccBooMap = new HashMap<>();
    private boolean redoAccBoo = false;

    public static final String MORE_PRODUCT_LIST = "moreProductList";

    public void setShowCreditPoint(boolean showCreditPoint) {
        this.showCreditPoint = showCreditPoint;
    }

    public void setVipBlack(boolean vipBlack) {
        this.vipBlack = vipBlack;
    }

    public int getCurrentType() {
        return currentType;
    }

    public EconomicFilterObj getEconomicCalendaFilterObj() {
        return economicCalendaFilterObj;
    }

    public EconomicFilterObj getEconomicDlgFilterObj() {
        return economicDlgFilterObj;
    }

    public EconomicFilterObj getEconomicFilterObj() {
        return economicFilterObj;
    }


    public String getMyWalletSelectType() {
        return myWalletSelectType;
    }



    public Pair<String, String> getPayOrderInfo() {
        return payOrderInfo;
    }


    public Map<String, Boolean> getRedoAccBooMap() {
        return redoAccBooMap;
    }

    private static class AppSettingsHolder {
        private static final AppSettings INSTANCE = new AppSettings();
    }


    /**
     * Public, static and not final; it starts at 5 and any code can reassign it.
     */
    public static int DEFAULT_COUNT = 5;

    public int getCount() {
        return count;
    }

    /**
     * Same object getInstance returns, assigned during AppSettings static initialization, which in
     * turn triggers initialization of the holder.
     */
    public static final AppSettings instance = getInstance();

    // 货币符号 -> 图标资源
    public static Map<String, Integer> currencyIconMap = new HashMap<>();

    static {
        // Six entries, keyed by the same six symbols that getCurrencyName and getFundsCurrencyName
        // test. The map is public and mutable, so entries added elsewhere also change what
        // getCurrencyIcon can resolve.
        currencyIconMap.put("$", R.drawable.ic_money_tips_usd);
        currencyIconMap.put("\uffe1", R.drawable.ic_money_tips_eng);
        currencyIconMap.put("\u20ac", R.drawable.ic_money_tips_eur);
        currencyIconMap.put("\u00a2", R.drawable.ic_money_tips_usc);
        currencyIconMap.put("c", R.drawable.ic_money_tips_cent);
        currencyIconMap.put("p", R.drawable.ic_money_tips_p);
    }

}
