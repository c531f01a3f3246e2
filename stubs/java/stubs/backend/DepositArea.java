/*
 * Stand-in for the app's backend, which can't be had: deposits: methods, orders, the cashier page that pays them, gifts and bonuses.
 * The methods are the operator's (METHODS); each user's orders are kept in Deposits. The cashier
 * page (the payment provider's page) pays the order whose id it is fetched with: the amount is
 * credited to the balance, a message and the deposit-success push (sendType 49) are sent.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DepositArea extends Area {

    /** The path of the cashier page; the URL that pay/h5/v2 hands out names it with the order id. */
    static final String CASHIER = "/deposit/cashier";
    static final String CASHIER_HOST = "https://pay.brokerage.example";
    /** Where the cashier returns to once paid (RechargeWebAct closes on it). */
    static final String CALLBACK = "https://pay.brokerage.example/deposit/done";

    /** A deposit method the operator offers: RechargeTypeV2's payType and payName, with its limits. */
    static final class Method {
        final int payType;
        final String payName;
        final BigDecimal min;
        final BigDecimal max;

        Method(int payType, String payName, String min, String max) {
            this.payType = payType;
            this.payName = payName;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
        }
    }

    /** How long an order waits to be paid. */
    static final long ORDER_VALID_MS = 30 * 60 * 1000L;
    /** The gift offered with the first deposit: deposit SECOND_DEPOSIT again and get SECOND_BONUS, within a day. */
    static final BigDecimal SECOND_DEPOSIT = new BigDecimal("200");
    static final BigDecimal SECOND_BONUS = new BigDecimal("20");
    static final long GIFT_VALID_MS = 24 * 60 * 60 * 1000L;
    /** Deposits beyond this total need the profile's financial questions answered (About you's, which ask where the funds come from). */
    static final BigDecimal PROFILE_FREE_TOTAL = new BigDecimal("500");
    /** Deposits beyond this total want the identity document (unsent: asked, the deposit may go on; under review: they wait for it). */
    static final BigDecimal IDENTITY_FREE_TOTAL = new BigDecimal("2000");
    /** Deposits beyond this total need the source of the funds declared (FundsSourceAct). */
    static final BigDecimal FUNDS_FREE_TOTAL = new BigDecimal("5000");

    static final List<Method> METHODS = List.of(
            new Method(1, "Bank card", "10", "10000"),
            new Method(2, "E-wallet", "50", "5000"),
            new Method(3, "Crypto (USDT)", "20", "50000"));

    /** One deposit order. */
    public static final class Order {
        public final long id;
        public final BigDecimal amount;
        public final String currency;
        /** The method it is paid with; a resumed order takes the method chosen then. */
        public int methodId;
        public final String source;
        public final String packageId;
        public final long created = System.currentTimeMillis();
        public boolean paid;
        /** Whether the order still waits to be paid. */
        public boolean waiting() {
            return !paid && System.currentTimeMillis() < created + ORDER_VALID_MS;
        }

        /** The funds-record line of the payment, once paid. */
        public long fundId = -1;

        Order(long id, BigDecimal amount, String currency, int methodId, String source, String packageId) {
            this.id = id;
            this.amount = amount;
            this.currency = currency;
            this.methodId = methodId;
            this.source = source;
            this.packageId = packageId;
        }
    }

    /** A gift offered to the user: a bonus credited once with a deposit of at least the amount that names its package. */
    public static final class Gift {
        public final long id;
        public final String packageId;
        public final BigDecimal amount;
        public final BigDecimal bonus;
        public final long expireTime = System.currentTimeMillis() + GIFT_VALID_MS;
        public boolean taken;
        /** How often its dialog was shown (/app/recharge/show/gift/dialog). */
        public int shown;

        Gift(long id, BigDecimal amount, BigDecimal bonus) {
            this.id = id;
            this.packageId = "gift-" + id;
            this.amount = amount;
            this.bonus = bonus;
        }

        boolean open() {
            return !taken && System.currentTimeMillis() < expireTime;
        }
    }

    /** A user's deposit orders, by id. */
    public static final class Deposits {
        public final Map<Long, Order> orders = new LinkedHashMap<>();
        /** The gifts offered, by id (the push's dialogId). */
        public final Map<Long, Gift> gifts = new LinkedHashMap<>();
        /** The answers to the survey after leaving the cashier unpaid: reason, then the text given. */
        public final List<String[]> surveyAnswers = new ArrayList<>();
        /** How often the cashier was left unpaid (retain/show), and whether the user asked not to be asked to stay again. */
        public int leftUnpaid;
        public boolean retainDialogRemoved;
        /** The screenshot that proves the e-wallet the user deposited with is theirs; null until given. */
        public String walletProof;
        /** The bank cards the user deposited with, by number, in the order first used. */
        public final Map<String, Card> cards = new LinkedHashMap<>();
    }

    /** A bank card a deposit was paid with, and the photos of it sent for verification (pic URLs; submitted 0 until sent). */
    public static final class Card {
        public final String number;
        public String frontPic = "";
        public String backPic = "";
        public long submitted;

        Card(String number) {
            this.number = number;
        }
    }

    public static Deposits of(BackendState.Account account) {
        return account.data(Deposits.class, Deposits::new);
    }

    @Override
    protected void register(Routes r) {
        r.json("/app/recharge/lite/list", call -> withAccount(call, this::cashInObj));
        r.json("/app/recharge/lite/extra", call -> withAccount(call, account -> ok(extra(account))));
        r.json("/user/profile/account/verify/detail", call -> withAccount(call, account -> ok(walletAccount(account))));
        r.json("/app/whwp/exchange/recharge/save/paypal/auth", call -> withAccount(call, account -> {
            if (call.param("pic", "").isEmpty()) {
                return fail(BackendStandIn.BAD_REQUEST, "Upload the screenshot first.");
            }
            synchronized (state) {
                of(account).walletProof = call.param("pic");
            }
            return ok("The screenshot is being reviewed.");
        }));
        r.json("/app/whwp/exchange/recharge/recharge/types/v3", call -> withAccount(call, account -> ok(channel(account))));
        r.json("/app/recharge/lite/getSimpleRechargeTypes", call -> withAccount(call, account -> ok(simpleTypes(account))));
        r.json("/app/recharge/checkOnlyRechargeTypes", call -> withAccount(call, account -> method(call.param("methodId")) == null
                ? fail(BackendStandIn.BAD_REQUEST, "Choose how to pay.") : ok(new LinkedHashMap<>())));
        r.json("/app/recharge/insert/firstAmt", call -> withAccount(call, account -> ok(true)));
        r.raw("/lite_currency_rate.json", call -> call.send(200, "application/json; charset=utf-8",
                new com.google.gson.Gson().toJson(currencies(null)).getBytes(StandardCharsets.UTF_8)));
        r.json("/app/whwp/exchange/recharge/pay/h5/v2", call -> withAccount(call, account -> pay(call, account)));
        // The profile step the deposit's profile check opens (ProfileAct3.checkCompleteStatus): 5 About you, 0 none left.
        r.json("/user/profile/complete/status/v2", call -> withAccount(call, account -> ok(profileDone(account) ? 0 : 5)));
        r.raw(CASHIER, this::cashier);
        r.json("/app/recharge/push/gift/dialog", call -> withAccount(call, account -> giftDialog(call, account)));
        r.json("/app/recharge/show/gift/dialog", call -> withAccount(call, account -> {
            synchronized (state) {
                Gift gift = call.param("dialogId", "").matches("\\d+") ? of(account).gifts.get(Long.parseLong(call.param("dialogId"))) : null;
                return gift == null ? fail(BackendStandIn.BAD_REQUEST, "No such gift.") : ok(String.valueOf(++gift.shown));
            }
        }));
        r.json("/app/recharge/lite/unpaid/info", call -> withAccount(call, account -> unpaid(call, account)));
        r.json("/app/whwp/exchange/recharge/retain/show/v2", call -> withAccount(call, account -> {
            synchronized (state) {
                return ok(++of(account).leftUnpaid);
            }
        }));
        r.json("/app/whwp/exchange/recharge/remove/web/retainDialog", call -> withAccount(call, account -> {
            of(account).retainDialogRemoved = true;
            return ok(true);
        }));
        r.json("/app/whwp/exchange/recharge/insert/stay/questionnaire", call -> withAccount(call, account -> survey(call, account)));
        r.json("/app/whwp/exchange/recharge/fail/suggest", call -> withAccount(call, account -> ok(failSuggestion(account))));
    }

    interface AccountAnswer {
        Object answer(BackendState.Account account) throws Exception;
    }

    static Object withAccount(Call call, AccountAnswer answer) throws Exception {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(BackendStandIn.TOKEN_INVALID, "Please log in again.");
        }
        return answer.answer(account);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Method method(String payType) {
        for (Method method : METHODS) {
            if (String.valueOf(method.payType).equals(payType)) {
                return method;
            }
        }
        return null;
    }

    /** CurrencysObj of the account's currency (every method takes it at rate 1). */
    private List<Object> currencies(BackendState.Account account) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("currency", account == null ? state.currency : account.currency);
        c.put("amountScope", "");
        c.put("symbol", account == null ? state.currencySymbol : account.currencySymbol);
        c.put("rate", "1");
        c.put("rateCurrency", account == null ? state.currency : account.currency);
        List<Object> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    /** RechargeTypeV2 of each method, the first the default. */
    private List<Object> methods(BackendState.Account account) {
        List<Object> list = new ArrayList<>();
        for (Method method : METHODS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payType", method.payType);
            m.put("payName", method.payName);
            m.put("isDefault", method == METHODS.get(0) ? 1 : 0);
            m.put("sort", method.payType);
            m.put("version", "1");
            m.put("pic", "");
            m.put("prompt", account.currencySymbol + money(method.min) + " - " + account.currencySymbol + money(method.max));
            m.put("giveRate", "0");
            m.put("currencys", currencies(account));
            m.put("currency", account.currency);
            m.put("canClickable", 1);
            list.add(m);
        }
        return list;
    }

    /** CashInObj: one tab, the account's currency with the methods, the preset amounts and the limits over all methods. */
    private Map<String, Object> cashInObj(BackendState.Account account) {
        BigDecimal min = METHODS.get(0).min;
        BigDecimal max = METHODS.get(0).max;
        for (Method method : METHODS) {
            min = min.min(method.min);
            max = max.max(method.max);
        }
        List<Object> amounts = new ArrayList<>();
        for (String preset : new String[] {"50", "100", "500"}) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("amount", preset);
            a.put("default", "100".equals(preset));
            amounts.add(a);
        }
        Map<String, Object> currency = new LinkedHashMap<>();
        currency.put("currency", account.currency);
        currency.put("currencyName", account.currency);
        currency.put("symbol", account.currencySymbol);
        currency.put("list", methods(account));
        currency.put("rechargeAmount", amounts);
        currency.put("minAmount", money(min));
        currency.put("maxAmount", money(max));
        currency.put("isDefault", 1);
        currency.put("rate", "1");
        currency.put("showMin", 1);
        currency.put("uploadFirstAmt", of(account).orders.isEmpty() ? 1 : 0);
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tableName", "Deposit");
        tab.put("type", 1);
        tab.put("willExpireTime", "0");
        List<Object> tabs = new ArrayList<>();
        tabs.add(tab);
        List<Object> list = new ArrayList<>();
        list.add(currency);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cashRate", "");
        data.put("creditRate", "0");
        data.put("lowCashRate", "0");
        data.put("list", list);
        data.put("methods", methods(account));
        data.put("payTypeShow", "1");
        data.put("showRechargeBtnDialog", false);
        data.put("style", 1);
        data.put("tabs", tabs);
        data.put("topMessage", "Balance " + account.currencySymbol + money(account.balance));
        data.put("gradeStyle", 0);
        data.put("gradeMessageTop", "");
        data.put("amountGearShow", "1");
        data.put("inputAmountSave", "1");
        return ok(data);
    }

    /** RechargeTypeOnlyResult of the simple deposit flow: each method (RechargeTypeItem) with its limits in the account's currency, and an order waiting to be paid. */
    private Map<String, Object> simpleTypes(BackendState.Account account) {
        List<Object> items = new ArrayList<>();
        for (Method method : METHODS) {
            Map<String, Object> currency = new LinkedHashMap<>();
            currency.put("currency", account.currency);
            currency.put("symbol", account.currencySymbol);
            currency.put("local", true);
            currency.put("rate", "1");
            currency.put("rateCurrency", account.currency);
            currency.put("minAmount", money(method.min));
            currency.put("maxAmount", money(method.max));
            currency.put("defaultAmount", "100");
            currency.put("pointStep", 2);
            currency.put("supportPay", true);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pic", "");
            item.put("payName", method.payName);
            item.put("symbol", account.currencySymbol);
            item.put("minAmount", money(method.min));
            item.put("maxAmount", money(method.max));
            item.put("methodId", String.valueOf(method.payType));
            item.put("pointStep", 2);
            item.put("recommend", method == METHODS.get(0));
            item.put("currencys", List.of(currency));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qaUrl", "");
        data.put("callback", CALLBACK);
        data.put("resultUrls", List.of(CALLBACK));
        data.put("webviewJs", 0);
        data.put("rechargeTypes", items);
        data.put("rechargeTypeShowCount", METHODS.size());
        data.put("recommend", new ArrayList<>());
        data.put("uiType", 1);
        data.put("disableFlag", 0);
        data.put("stayStatus", 0);
        data.put("receivePointStep", 2);
        synchronized (state) {
            for (Order order : of(account).orders.values()) {
                if (order.waiting()) {
                    data.put("unPay", unpaidOrder(account, order));
                }
            }
        }
        return data;
    }

    /** RechargeChannel: the methods in the account's currency, for the method dialog. */
    private Map<String, Object> channel(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", methods(account));
        data.put("currencySymbol", account.currencySymbol);
        data.put("minAmount", money(METHODS.get(0).min));
        data.put("rate", "1");
        data.put("callback", CALLBACK);
        data.put("resultUrls", List.of(CALLBACK));
        return data;
    }

    /** Whether the user paid with the e-wallet and has not yet proved that it is theirs. */
    private boolean needsWalletProof(BackendState.Account account) {
        synchronized (state) {
            for (Order order : of(account).orders.values()) {
                if (order.paid && order.methodId == METHODS.get(1).payType && of(account).walletProof == null) {
                    return true;
                }
            }
            return false;
        }
    }

    /** PayPalAccount: the examples of the screenshot asked for. */
    private Map<String, Object> walletAccount(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payPalAccountImageUrl", CASHIER_HOST + "/deposit/proof-example.png");
        data.put("payPalAccountFileUrl", of(account).walletProof == null ? "" : of(account).walletProof);
        return data;
    }

    /** CashInRechargeExtra: where the cashier returns to, with no offer running; it asks for the e-wallet proof when one is due. */
    private Map<String, Object> extra(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("callback", CALLBACK);
        data.put("resultUrls", List.of(CALLBACK));
        data.put("qas", new ArrayList<>());
        data.put("qaUrl", "");
        data.put("stayStatus", 0);
        data.put("webviewJs", 0);
        data.put("paypalAuthDialog", needsWalletProof(account));
        data.put("topText", "");
        data.put("joinNum", 0);
        data.put("creditEndTime", "0");
        data.put("extraCreditEndTime", "0");
        data.put("limitCountry", false);
        data.put("rechargeStatus", 0);
        data.put("useSuggest", false);
        data.put("hasPackage", false);
        return data;
    }

    /**
     * RechargeInfo of a new order with the cashier's URL; an amount outside the method's limits
     * answers with the limits (limitAmount, code 70012 that the app shows as a message).
     */
    private Object pay(Call call, BackendState.Account account) {
        Method method = method(call.param("methodId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount", ""));
        } catch (NumberFormatException e) {
            return fail(BackendStandIn.BAD_REQUEST, "Enter the amount to deposit.");
        }
        if (method == null) {
            return fail(BackendStandIn.BAD_REQUEST, "Choose how to pay.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("currencySymbol", account.currencySymbol);
        data.put("rechargeAmount", money(amount));
        if (amount.compareTo(method.min) < 0 || amount.compareTo(method.max) > 0) {
            data.put("limitAmount", true);
            data.put("code", "70012");
            data.put("message", method.payName + " takes " + account.currencySymbol + money(method.min)
                    + " to " + account.currencySymbol + money(method.max) + ".");
            data.put("rechargeMinAmount", money(method.min));
            data.put("maxRechargeAmount", money(method.max));
            return ok(data);
        }
        Order order = null;
        synchronized (state) {
            BigDecimal total = amount;
            for (Order paid : of(account).orders.values()) {
                total = paid.paid ? total.add(paid.amount) : total;
            }
            if (SettingsArea.thirdParty(account) && (empty(account.email) || empty(account.mobileNum))) {
                // An account signed in through Google, Facebook or Apple binds its e-mail and phone first
                // (GuideVerificationAccountAct: nothing left to deposit, its verify button binds the one missing).
                data.put("limitAmount", true);
                data.put("code", "80004");
                data.put("message", "Add your " + (empty(account.email) ? "e-mail address" : "phone number") + " to deposit.");
                data.put("amount", money(amount));
                data.put("maxRechargeAmount", "0");
                data.put("depositedAmount", money(total.subtract(amount)));
                data.put("remainingAmount", "0");
                return ok(data);
            }
            if (total.compareTo(PROFILE_FREE_TOTAL) > 0 && !profileDone(account)) {
                // DepositErrorHandler offers the profile screen.
                return fail("80000", "Complete your profile to deposit more than " + account.currencySymbol + money(PROFILE_FREE_TOTAL) + " in all.");
            }
            int identity = backend.area(ProfileArea.class).reviewStatus(ProfileArea.profile(account).poiSubmitted);
            if (total.compareTo(IDENTITY_FREE_TOTAL) > 0 && identity == ProfileArea.PENDING) {
                // DepositErrorHandler offers the help page.
                return fail("80001", "Your identity document is being reviewed. Deposits beyond " + account.currencySymbol
                        + money(IDENTITY_FREE_TOTAL) + " in all wait for the review.");
            }
            if (total.compareTo(FUNDS_FREE_TOTAL) > 0 && ProfileArea.profile(account).funds.isEmpty()) {
                // RechargeManager offers the customer service's chat.
                return fail("30055", "Declare the source of your funds to deposit more than " + account.currencySymbol
                        + money(FUNDS_FREE_TOTAL) + " in all. Our customer service can help.");
            }
            // An order of the same amount and method still waiting to be paid is taken up again.
            for (Order waiting : of(account).orders.values()) {
                if (waiting.waiting() && waiting.methodId == method.payType && waiting.amount.compareTo(amount) == 0) {
                    order = waiting;
                }
            }
            // The unpaid order that retryId names (the unpaid/pending dialogs) is resumed, with the method chosen now.
            String retryId = call.param("retryId", "");
            Order retried = retryId.matches("\\d+") ? of(account).orders.get(Long.parseLong(retryId)) : null;
            if (retried != null && retried.waiting()) {
                retried.methodId = method.payType;
                order = retried;
            }
            if (order == null) {
                order = new Order(state.nextId(), amount, call.param("currency", account.currency), method.payType,
                        call.param("rechargeSource", ""), call.param("packageId", call.param("businessId", "")));
                of(account).orders.put(order.id, order);
            }
            if (total.compareTo(IDENTITY_FREE_TOTAL) > 0 && identity == ProfileArea.TODO) {
                // The order is made; DepositErrorHandler lets the user pay it or complete the profile first.
                data.put("limitAmount", true);
                data.put("code", "80006");
                data.put("message", "Deposits beyond " + account.currencySymbol + money(IDENTITY_FREE_TOTAL)
                        + " in all limit your trading until your identity is verified.");
            }
        }
        data.put("id", String.valueOf(order.id));
        data.put("url", CASHIER_HOST + CASHIER + "?orderId=" + order.id);
        data.put("callback", CALLBACK);
        data.put("amount", "0");
        return ok(data);
    }

    static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the profile's financial questions (About you's, queType 3: where the funds come from) are answered. */
    private boolean profileDone(BackendState.Account account) {
        synchronized (state) {
            return ProfileArea.profile(account).answers.containsKey("3");
        }
    }

    /**
     * The cashier page: fetched with an unpaid order's id, it pays the order and returns to the app. A bank card
     * order paid with the card number the page's form sends (cardNumber) keeps the card as one the user used.
     */
    private void cashier(Call call) throws Exception {
        String id = call.param("orderId", "");
        String cardNumber = call.param("cardNumber", "").replaceAll("\\s", "");
        Order order = null;
        BackendState.Account owner = null;
        synchronized (state) {
            for (BackendState.Account account : state.accounts()) {
                Order found = id.matches("\\d+") ? of(account).orders.get(Long.parseLong(id)) : null;
                if (found != null) {
                    order = found;
                    owner = account;
                }
            }
            if (order != null && !order.paid) {
                order.paid = true;
                if (order.methodId == METHODS.get(0).payType && cardNumber.matches("\\d{12,19}")) {
                    of(owner).cards.putIfAbsent(cardNumber, new Card(cardNumber));
                }
                order.fundId = state.addFund(owner, "deposit", order.amount, "Deposit #" + order.id).id;
                state.count(owner, "deposit");
                String text = "Your deposit of " + owner.currencySymbol + money(order.amount) + " has arrived.";
                state.addNotice(owner, "system", "Deposit successful", text);
                Deposits deposits = of(owner);
                String dialogId = "";
                for (Gift gift : deposits.gifts.values()) {
                    if (gift.packageId.equals(order.packageId) && gift.open() && order.amount.compareTo(gift.amount) >= 0) {
                        gift.taken = true;
                        state.addFund(owner, "credit", gift.bonus, "Deposit bonus");
                    }
                }
                if (deposits.gifts.isEmpty()) {
                    // The first deposit is answered with a gift for the next one, which the push offers.
                    Gift gift = new Gift(state.nextId(), SECOND_DEPOSIT, SECOND_BONUS);
                    deposits.gifts.put(gift.id, gift);
                    dialogId = String.valueOf(gift.id);
                }
                Map<String, String> push = new LinkedHashMap<>();
                push.put("data", new com.google.gson.Gson().toJson(Map.of("sendType", 49, "title", "Deposit successful",
                        "body", text, "pushRecordId", String.valueOf(order.id), "data", Map.of("dialogId", dialogId))));
                state.push(owner, push);
            }
        }
        String page = order == null ? "<html><body>No such order.</body></html>"
                : "<html><body>Paid. <a href=\"" + CALLBACK + "\">Back to the app</a></body></html>";
        call.send(order == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** RechargeOrder of an unpaid order, with the methods it can be paid with. */
    private Object unpaid(Call call, BackendState.Account account) {
        String id = call.param("unpaidId", "");
        Order order = id.matches("\\d+") ? of(account).orders.get(Long.parseLong(id)) : null;
        if (order == null || !order.waiting()) {
            return fail(BackendStandIn.BAD_REQUEST, "This deposit is no longer waiting to be paid.");
        }
        return ok(unpaidOrder(account, order));
    }

    /** RechargeOrder of an order waiting to be paid, with the methods it can be paid with. */
    private Map<String, Object> unpaidOrder(BackendState.Account account, Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.id);
        data.put("amount", money(order.amount));
        data.put("currency", order.currency);
        data.put("currencySymbol", account.currencySymbol);
        data.put("rate", "1");
        data.put("cashAmount", "0");
        data.put("credit", "0");
        data.put("extraCredit", "0");
        data.put("packageId", order.packageId);
        data.put("expireTime", order.created + ORDER_VALID_MS);
        data.put("list", methods(account));
        data.put("resultUrls", List.of(CALLBACK));
        return data;
    }

    /** Keeps the reason for leaving the cashier unpaid; reason 4 needs its text (10 to 500 characters). Answers the method to try instead. */
    private Object survey(Call call, BackendState.Account account) {
        String option = call.param("option", "");
        String remark = call.param("remark", "");
        if (!option.matches("[1-4]")) {
            return fail(BackendStandIn.BAD_REQUEST, "Choose a reason.");
        }
        if ("4".equals(option) && (remark.length() < 10 || remark.length() > 500)) {
            return fail(BackendStandIn.BAD_REQUEST, "Tell us in 10 to 500 characters.");
        }
        synchronized (state) {
            of(account).surveyAnswers.add(new String[] {option, remark});
        }
        return ok(METHODS.get(METHODS.size() - 1).payName);
    }

    /** PayFailSuggestion: another method to try. */
    private Map<String, Object> failSuggestion(BackendState.Account account) {
        Method other = METHODS.get(METHODS.size() - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("failContent", "Try paying with " + other.payName + ".");
        data.put("suggestMethodId", other.payType);
        data.put("suggestStatus", 1);
        return data;
    }

    /** RechargeGiftPackInfo of the open gift the push named (or the newest open one): one pack, style 0. */
    private Object giftDialog(Call call, BackendState.Account account) {
        Gift gift = null;
        synchronized (state) {
            for (Gift g : of(account).gifts.values()) {
                if (g.open() && (call.param("dialogId", "").isEmpty() || call.param("dialogId").equals(String.valueOf(g.id)))) {
                    gift = g;
                }
            }
        }
        if (gift == null) {
            return ok(null);
        }
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("amount", money(gift.amount));
        pack.put("currency", account.currency);
        pack.put("currencySymbol", account.currencySymbol);
        pack.put("expireTime", String.valueOf(gift.expireTime));
        pack.put("credit", money(gift.bonus));
        pack.put("cashAmount", "");
        pack.put("styleType", 0);
        pack.put("packageId", gift.packageId);
        pack.put("extraIcon", 0);
        pack.put("isHot", 1);
        pack.put("giveRate", gift.bonus.divide(gift.amount, 2, RoundingMode.HALF_UP).toPlainString());
        pack.put("showRechargeAmount", 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dialogType", 0);
        data.put("id", String.valueOf(gift.id));
        data.put("joinNum", 0);
        data.put("giftDialogs", List.of(pack));
        return ok(data);
    }
}
