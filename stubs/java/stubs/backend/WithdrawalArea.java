/*
 * Stand-in for the app's backend, which can't be had: withdrawals: methods (cards, banks, e-wallets, addresses), withdrawal records, the funds record.
 * Each user's cards and withdrawals are kept in Withdrawals. A withdrawal takes its amount from
 * the balance at once (a line of the funds record) and stays "processing" (status 0) until it is
 * cancelled (status 3), which gives the amount back.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalArea extends Area {

    /** The smallest withdrawal; the largest is the withdrawable balance. */
    static final BigDecimal MIN_AMOUNT = new BigDecimal("10");
    /** The most one order carries: a larger withdrawal is split into orders of this size and the rest. */
    static final BigDecimal ORDER_LIMIT = new BigDecimal("1000");
    static final int PROCESSING = 0;
    static final int CANCELLED = 3;
    /** The app's funds-record types (CashoutRecord.type): deposit, withdrawal, and other lines with their remark. */
    static final int TYPE_DEPOSIT = 1;
    static final int TYPE_WITHDRAWAL = 2;
    static final int TYPE_OTHER = 13;
    /** The withdrawal screens offer a retry or a password reset on it. */
    static final String WRONG_PASSWORD = "20002";

    /** A card or bank account to withdraw to, as cashOut/bank/card/insert/v2 stores it. */
    public static final class Card {
        public final long id;
        public final String bankName;
        public final String bankCard;
        public final String bankBranch;
        public final String province;
        public final String city;
        public final String realName;
        public final String methodId;

        Card(long id, Map<String, String> p) {
            this.id = id;
            this.bankName = p.get("bankName");
            this.bankCard = p.get("bankCard");
            this.bankBranch = p.get("bankBranch");
            this.province = p.get("province");
            this.city = p.get("city");
            this.realName = p.get("realName");
            this.methodId = p.getOrDefault("methodId", "8");
        }
    }

    /** One withdrawal order. */
    public static final class Withdrawal {
        public final long id;
        public final BigDecimal amount;
        public final Card card;
        public final long fundId;
        public final long created = System.currentTimeMillis();
        public int status = PROCESSING;
        /** When it was handled (cancelled); 0 while it is processed. */
        long handled;

        Withdrawal(long id, BigDecimal amount, Card card, long fundId) {
            this.id = id;
            this.amount = amount;
            this.card = card;
            this.fundId = fundId;
        }
    }

    /** A user's cards and withdrawals. */
    public static final class Withdrawals {
        public final List<Card> cards = new ArrayList<>();
        /** The card the user deposited with, which refunds go back to; made with the first refund page. */
        Card depositCard;
        public final Map<Long, Withdrawal> records = new LinkedHashMap<>();
        /** The crypto wallet deposited from, which refunds go back to once its address is confirmed (made with the first refund page). */
        Card cryptoCard;
        /** The address confirmed for it, or null. */
        public String cryptoAddress;
        /** The e-wallets added, by id. */
        public final Map<Long, EWallet> ewallets = new LinkedHashMap<>();
        /** The local bank accounts of the country's automatic and fast withdrawals, as dynamic/bank/insert keeps them. */
        public final List<Card> localCards = new ArrayList<>();
        /** The system message of each withdrawal and cancel, by the message's id: its withdrawal and message type (1 made, 2 cancelled). */
        final Map<Long, long[]> notices = new LinkedHashMap<>();
    }

    /** Leaves the system message of a withdrawal made (1) or cancelled (2), which opens its detail. */
    private void notice(BackendState.Account account, Withdrawal w, int type) {
        String amount = account.currencySymbol + DepositArea.money(w.amount);
        BackendState.Notice notice = type == 1
                ? state.addNotice(account, "system", "Withdrawal submitted", "Your withdrawal of " + amount + " to " + w.card.bankName + " is being processed.")
                : state.addNotice(account, "system", "Withdrawal cancelled", "Your withdrawal of " + amount + " was cancelled and is back in your balance.");
        of(account).notices.put(notice.id, new long[] {w.id, type});
    }

    /** The CashOutMessage fields of a withdrawal's system message (type, cashOutId ...); none for another message. */
    public static Map<String, Object> noticeFields(BackendState.Account account, BackendState.Notice notice) {
        Map<String, Object> fields = new LinkedHashMap<>();
        long[] of = of(account).notices.get(notice.id);
        Withdrawal w = of == null ? null : of(account).records.get(of[0]);
        if (w != null) {
            fields.put("type", (int) of[1]);
            fields.put("cashOutId", w.id);
            fields.put("cashOutOrderNum", String.valueOf(w.id));
            fields.put("cashOutAmount", DepositArea.money(w.amount));
            fields.put("systemType", 1);
            fields.put("remark", notice.content);
        }
        return fields;
    }

    /** The e-wallets a withdrawal can go to (CashoutMethod.EwalletOption: methodId, name); PayPal's account needs its proof. */
    static final String[][] EWALLETS = {{"21", "PayPal"}, {"22", "Skrill"}};

    /** An e-wallet as cashOut/ewallet/add keeps it: it waits for review (auditStatus 0) with the screenshot uploaded. */
    public static final class EWallet {
        public final long id;
        public final String methodId;
        public final String name;
        public final String email;
        public final String pic;

        EWallet(long id, String methodId, String name, String email, String pic) {
            this.id = id;
            this.methodId = methodId;
            this.name = name;
            this.email = email;
            this.pic = pic;
        }
    }

    public static Withdrawals of(BackendState.Account account) {
        return account.data(Withdrawals.class, Withdrawals::new);
    }

    @Override
    protected void register(Routes r) {
        r.json("/app/whwp/exchange/user/fund/list/v3", call -> DepositArea.withAccount(call, account -> fundList(call, account)));
        r.json("/app/whwp/exchange/user/fund/detail", call -> DepositArea.withAccount(call, account -> fundDetail(call, account)));
        r.json("/app/whwp/exchange/cashOut/types/v3", call -> DepositArea.withAccount(call, account -> ok(types(account))));
        r.json("/app/whwp/exchange/cashOut/dynamic/user/banks/v2", call -> DepositArea.withAccount(call, account -> localBanks(call, account)));
        r.json("/app/whwp/exchange/cashOut/dynamic/bank/fileds/select", call -> DepositArea.withAccount(call, account -> localFields(call, account)));
        r.json("/app/whwp/exchange/cashOut/dynamic/bank/insert", call -> DepositArea.withAccount(call, account -> addLocalCard(call, account)));
        r.json("/app/whwp/exchange/cashOut/dynamic/split/list/v2", call -> DepositArea.withAccount(call, account -> split(call, account)));
        r.json("/app/whwp/exchange/cashOut/dynamic/transfer/insert/v3", call -> DepositArea.withAccount(call, account -> withdrawLocal(call, account)));
        r.json("/app/whwp/exchange/cashOut/ewallet/info", call -> DepositArea.withAccount(call, account -> ewalletInfo(call, account)));
        r.json("/app/whwp/exchange/cashOut/ewallet/check", call -> DepositArea.withAccount(call, account -> ewalletCheck(call, account)));
        r.json("/app/whwp/exchange/user/account/info/v1", call -> DepositArea.withAccount(call, account -> ok(accountInfo(account))));
        r.json("/app/whwp/exchange/cashOut/user/banks/v3", call -> DepositArea.withAccount(call, account -> ok(banks(account))));
        r.json("/app/whwp/exchange/cashOut/select/stay/frame", call -> DepositArea.withAccount(call, account -> ok(stayFrame())));
        r.json("/app/whwp/exchange/cashOut/split/list/v2", call -> DepositArea.withAccount(call, account -> split(call, account)));
        r.json("/app/whwp/exchange/cashOut/wire/insert/v4", call -> DepositArea.withAccount(call, account -> withdraw(call, account)));
        r.json("/app/whwp/exchange/cashOut/bank/card/insert/v2", call -> DepositArea.withAccount(call, account -> addCard(call, account)));
        r.json("/app/whwp/exchange/cashOut/detail/v3", call -> DepositArea.withAccount(call, account -> detail(call, account)));
        r.json("/app/whwp/exchange/cashOut/detail/v4", call -> DepositArea.withAccount(call, account -> detail(call, account)));
        r.json("/app/whwp/exchange/cashOut/credit/list/v5", call -> DepositArea.withAccount(call, account -> ok(creditList(account))));
        r.json("/app/whwp/exchange/cashOut/credit/insert/v6", call -> DepositArea.withAccount(call, account -> refund(call, account)));
        r.json("/app/whwp/exchange/cashOut/encryption/bank/list", call -> DepositArea.withAccount(call, account -> ok(cryptoWallets(call, account))));
        r.json("/app/whwp/exchange/cashOut/encryption/withdrawal/insert", call -> DepositArea.withAccount(call, account -> confirmAddress(call, account)));
        r.json("/app/whwp/exchange/cashOut/ewallet/add", call -> DepositArea.withAccount(call, account -> addEWallet(call, account)));
        r.json("/app/cashOut/cancel/v2", call -> DepositArea.withAccount(call, account -> cancel(call, account)));
        r.json("/app/whwp/exchange/cashOut/cancel", call -> DepositArea.withAccount(call, account -> cancel(call, account)));
    }

    /** The amount of the request, or null when it is not a number. */
    private static BigDecimal amount(Call call) {
        try {
            return new BigDecimal(call.param("amount", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Withdrawal find(Call call, BackendState.Account account) {
        String id = call.param("orderId", call.param("id", ""));
        return id.matches("\\d+") ? of(account).records.get(Long.parseLong(id)) : null;
    }

    // ---- the funds record ----

    /** CashoutRecord of one line of the funds record. */
    private Map<String, Object> record(BackendState.Account account, BackendState.Fund fund) {
        Map<String, Object> r = new LinkedHashMap<>();
        int type = TYPE_OTHER;
        int status = 1;
        String id = String.valueOf(fund.id);
        String payMethod = fund.remark;
        if ("deposit".equals(fund.type)) {
            type = TYPE_DEPOSIT;
            for (DepositArea.Order order : DepositArea.of(account).orders.values()) {
                if (order.fundId == fund.id) {
                    id = String.valueOf(order.id);
                    DepositArea.Method method = DepositArea.method(String.valueOf(order.methodId));
                    payMethod = method == null ? payMethod : method.payName;
                }
            }
        } else if ("withdrawal".equals(fund.type)) {
            type = TYPE_WITHDRAWAL;
            for (Withdrawal w : of(account).records.values()) {
                if (w.fundId == fund.id) {
                    id = String.valueOf(w.id);
                    status = w.status;
                    payMethod = w.card.bankName + " (" + w.card.bankCard + ")";
                }
            }
        }
        r.put("dataId", fund.id);
        r.put("id", id);
        r.put("type", type);
        r.put("typeStr", fund.type.substring(0, 1).toUpperCase() + fund.type.substring(1));
        r.put("status", status);
        r.put("amount", DepositArea.money(fund.amount.abs()));
        r.put("netAmount", DepositArea.money(fund.amount.abs()));
        r.put("fee", "0.00");
        r.put("currency", account.currency);
        r.put("currencySymbol", account.currencySymbol);
        r.put("createTime", fund.time);
        r.put("handleTime", fund.time);
        r.put("remark", fund.remark);
        r.put("payMethod", payMethod);
        r.put("inOut", fund.amount.signum() < 0 ? 1 : 2); // 1: money out (TradeFundDetailDialog puts a minus before it)
        r.put("orderNum", id);
        return r;
    }

    /** FundListObj: the lines of the funds record, newest first, filtered by status; cancel lines show as their withdrawal's status. */
    private Map<String, Object> fundList(Call call, BackendState.Account account) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        String status = call.param("status", "");
        List<Object> records = new ArrayList<>();
        BigDecimal deposits = BigDecimal.ZERO;
        BigDecimal withdrawals = BigDecimal.ZERO;
        synchronized (state) {
            // Deposits waiting to be paid come first (type 1, status 0 with the time they expire).
            for (DepositArea.Order order : DepositArea.of(account).orders.values()) {
                if (order.waiting() && (status.isEmpty() || status.equals("9") || status.equals("0"))) {
                    Map<String, Object> r = record(account, new BackendState.Fund(-order.id, "deposit", order.amount, "Deposit #" + order.id));
                    r.put("id", String.valueOf(order.id));
                    r.put("status", 0);
                    r.put("expireTime", String.valueOf(order.created + DepositArea.ORDER_VALID_MS));
                    records.add(r);
                }
            }
            for (int i = account.funds.size() - 1; i >= 0; i--) {
                BackendState.Fund fund = account.funds.get(i);
                if ("cancel".equals(fund.type)) {
                    continue;
                }
                Map<String, Object> r = record(account, fund);
                if ((int) r.get("type") == TYPE_DEPOSIT) {
                    deposits = deposits.add(fund.amount);
                } else if ((int) r.get("type") == TYPE_WITHDRAWAL && (int) r.get("status") != CANCELLED) {
                    withdrawals = withdrawals.add(fund.amount.negate());
                }
                if (status.isEmpty() || status.equals(String.valueOf(r.get("status")))) {
                    records.add(r);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("depositAmount", DepositArea.money(deposits));
        data.put("withdrawalAmount", DepositArea.money(withdrawals));
        data.put("records", records.subList(Math.min(records.size(), (page - 1) * size), Math.min(records.size(), page * size)));
        return ok(data);
    }

    private Object fundDetail(Call call, BackendState.Account account) {
        String id = call.param("fundId", "");
        synchronized (state) {
            for (BackendState.Fund fund : account.funds) {
                if (String.valueOf(fund.id).equals(id)) {
                    return ok(record(account, fund));
                }
            }
        }
        return fail(BackendStandIn.BAD_REQUEST, "No such record.");
    }

    // ---- withdrawing ----

    /**
     * The withdrawal to a local bank that a country has (its area code, the CashOutType type and name): an automatic one
     * (CashOutAutoFragment) or a fast one (types 15 to 19, CashOutFastFragment); elsewhere the international bank card (type 1).
     */
    static final String[][] LOCAL_TYPES = {{"BR", "3", "Local bank (PIX)"}, {"DE", "15", "Fast SEPA transfer"}, {"ES", "15", "Fast SEPA transfer"}};

    /** The user's country: the one About you gives, else that of the bound phone's code, else where the backend places the client. */
    private BackendState.Country country(BackendState.Account account) {
        String profileCountry = ProfileArea.profile(account).aboutYou.get("countryId");
        synchronized (state) {
            for (BackendState.Country country : state.countries) {
                if (profileCountry != null ? String.valueOf(country.countryId).equals(profileCountry)
                        : account.telCode != null && !account.telCode.isEmpty() ? country.telCode.equals(account.telCode)
                        : country.areaCode.equals(state.countryCode)) {
                    return country;
                }
            }
        }
        return null;
    }

    /** The local withdrawal of the user's country, or null when it has none. */
    private String[] localType(BackendState.Account account) {
        BackendState.Country country = country(account);
        for (String[] local : LOCAL_TYPES) {
            if (country != null && local[0].equals(country.areaCode)) {
                return local;
            }
        }
        return null;
    }

    /** CashOutTypeObj: the user's country's local withdrawal, or the card/bank page (type 1); then the refund to the deposit card (type 2). */
    private Map<String, Object> types(BackendState.Account account) {
        List<Object> types = new ArrayList<>();
        String[] local = localType(account);
        BackendState.Country country = country(account);
        String[][] offered = {local != null ? local : new String[] {"", "1", "Bank card"}, {"", "2", "Back to the deposit card"}};
        for (String[] offer : offered) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type", Integer.parseInt(offer[1]));
            type.put("name", offer[2]);
            type.put("countryId", offer == local ? country.countryId : 0);
            types.add(type);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("types", types);
        data.put("errorCode", "");
        data.put("errorMsg", "");
        data.put("cashoutMarquee", new ArrayList<>());
        data.put("cashoutExplain", "Withdrawals arrive in 1 to 3 working days.");
        data.put("qaUrl", "");
        data.put("profitLossStatus", 0);
        data.put("productCode", "");
        data.put("productName", "");
        data.put("avgAmount", "0");
        data.put("linkUrl", "");
        data.put("h5Icon", "");
        data.put("ccQa", new ArrayList<>());
        data.put("wtQa", new ArrayList<>());
        data.put("dyQa", new ArrayList<>());
        return data;
    }

    /** AccountInfo: the withdrawable balance is the balance (no open positions are held here). */
    private Map<String, Object> accountInfo(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", DepositArea.money(account.balance));
        data.put("freeMargin", DepositArea.money(account.balance));
        data.put("creditAmount", "0.00");
        data.put("voucherAmount", "0.00");
        data.put("isTrade", 1);
        data.put("tradeStatus", 1);
        return data;
    }

    /** CashoutOrderInfo: the user's cards and the limits. */
    private Map<String, Object> banks(BackendState.Account account) {
        List<Object> cards = new ArrayList<>();
        synchronized (state) {
            for (Card card : of(account).cards) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(card.id));
                c.put("bankName", card.bankName);
                c.put("bankAccount", card.bankCard);
                c.put("cardNo", card.bankCard);
                c.put("accountName", card.realName);
                c.put("swiftCode", card.bankBranch);
                c.put("beneficiaryAddress", card.province);
                c.put("bankAddress", card.city);
                c.put("methodId", card.methodId);
                c.put("type", 1);
                cards.add(c);
            }
        }
        Map<String, Object> data = limits(cards, account, "1-3 working days");
        data.put("cashoutExplain", "");
        data.put("methodIds", "8");
        return data;
    }

    /** The bank list with the limits a withdrawal form reads: the least and most to take out, when it arrives, no fee. */
    private static Map<String, Object> limits(Object bankInfos, BackendState.Account account, String arrival) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankInfos", bankInfos);
        data.put("cashMinAmount", DepositArea.money(MIN_AMOUNT));
        data.put("cashMaxAmount", DepositArea.money(account.balance));
        data.put("arrivalTime", arrival);
        data.put("fee", 0);
        data.put("feeType", 0);
        data.put("cashMinFee", "0");
        return data;
    }

    /** CashOutSelectStayFrame: no offer to stay. */
    private Map<String, Object> stayFrame() {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[] {"title", "buttonName", "buttonUrl", "titleRate", "content", "rightRate", "printRate",
                "productCode", "productName", "coefficient", "coefficientType", "showPoint", "closePoint", "allCashOutPoint", "leavePoint"}) {
            data.put(key, "");
        }
        data.put("type", 0);
        return data;
    }

    /** The refusal of an amount outside the limits, or null when it is within them. */
    private Map<String, Object> refuse(BigDecimal amount, BackendState.Account account) {
        if (amount == null || amount.compareTo(MIN_AMOUNT) < 0) {
            return fail(BackendStandIn.BAD_REQUEST, "The smallest withdrawal is " + account.currencySymbol + DepositArea.money(MIN_AMOUNT) + ".");
        }
        if (amount.compareTo(account.balance) > 0) {
            return fail(BackendStandIn.BAD_REQUEST, "You can withdraw at most " + account.currencySymbol + DepositArea.money(account.balance) + ".");
        }
        return null;
    }

    /** The orders an amount is split into: the part that goes back to the deposit card first, then the rest, none above ORDER_LIMIT. */
    static List<BigDecimal> parts(BigDecimal amount, BigDecimal cardPart) {
        List<BigDecimal> parts = new ArrayList<>();
        if (cardPart.signum() > 0) {
            parts.add(cardPart);
        }
        BigDecimal left = amount.subtract(cardPart);
        while (left.compareTo(ORDER_LIMIT) > 0) {
            parts.add(ORDER_LIMIT);
            left = left.subtract(ORDER_LIMIT);
        }
        if (left.signum() > 0) {
            parts.add(left);
        }
        return parts;
    }

    /**
     * CashoutFeeResult: no fee; what the deposit card can take back goes to it first (the app's note of several orders), and an
     * amount above the order limit is split (CashoutSplitItem each).
     */
    private Object split(Call call, BackendState.Account account) {
        BigDecimal amount = amount(call);
        Map<String, Object> refused = refuse(amount, account);
        if (refused != null) {
            return refused;
        }
        BigDecimal cardPart;
        Card back;
        synchronized (state) {
            cardPart = refundable(account).min(amount);
            back = cardPart.signum() > 0 ? depositCard(account) : null;
        }
        List<BigDecimal> parts = parts(amount, cardPart);
        List<Object> items = new ArrayList<>();
        // One item per order, a single one too: the confirm dialog reads the account from the first (CashOutConfirmDialog.kt:63-68).
        for (BigDecimal part : parts) {
            boolean toCard = items.isEmpty() && cardPart.signum() > 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cardId", toCard ? back.id : Long.parseLong(call.param("cardIds", call.param("cardId", "0")).replaceAll("\\D.*", "0")));
            item.put("cardNo", toCard ? back.bankCard : call.param("cardNum", ""));
            item.put("cardNum", toCard ? back.bankCard : call.param("cardNum", ""));
            item.put("cashoutAmount", DepositArea.money(part));
            item.put("cashoutType", toCard ? "2" : "1");
            item.put("fee", "0.00");
            item.put("originalFee", "0.00");
            item.put("methodId", Integer.parseInt(toCard ? back.methodId : call.param("methodId", "8").replaceAll("\\D", "0")));
            items.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", DepositArea.money(amount));
        data.put("arrivalAmount", DepositArea.money(amount));
        data.put("fee", "0.00");
        data.put("originalFee", "0.00");
        data.put("splitList", items);
        data.put("singleFlag", parts.size() == 1);
        return ok(data);
    }

    /** CashOutWireResObj of a new withdrawal to one of the user's cards; the amount leaves the balance. */
    private Object withdraw(Call call, BackendState.Account account) {
        return withdraw(call, account, of(account).cards, call.param("cardIds"));
    }

    /** The same to the card of the list with the id. */
    private Object withdraw(Call call, BackendState.Account account, List<Card> cards, String cardId) {
        BigDecimal amount = amount(call);
        synchronized (state) {
            Map<String, Object> refused = refuse(amount, account);
            if (refused != null) {
                return refused;
            }
            Card card = null;
            for (Card c : cards) {
                if (String.valueOf(c.id).equals(cardId)) {
                    card = c;
                }
            }
            if (card == null) {
                return fail(BackendStandIn.BAD_REQUEST, "Choose a card to withdraw to.");
            }
            if (!account.hasPassword() || !account.password.equals(call.param("password"))) {
                return fail(WRONG_PASSWORD, "The password is wrong.");
            }
            // Each order of the split is its own record; the deposit card's part first.
            List<String> fundIds = new ArrayList<>();
            BigDecimal cardPart = refundable(account).min(amount);
            for (BigDecimal part : parts(amount, cardPart)) {
                Card to = fundIds.isEmpty() && cardPart.signum() > 0 ? depositCard(account) : card;
                BackendState.Fund fund = state.addFund(account, "withdrawal", part.negate(), "Withdrawal to " + to.bankName);
                Withdrawal w = new Withdrawal(state.nextId(), part, to, fund.id);
                of(account).records.put(w.id, w);
                notice(account, w, 1);
                fundIds.add(String.valueOf(fund.id));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("msg", "Your withdrawal of " + account.currencySymbol + DepositArea.money(amount) + " is being processed.");
            body.put("remark", "");
            body.put("items", new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("message", body.get("msg"));
            data.put("url", "");
            data.put("body", body);
            data.put("buttons", new ArrayList<>());
            data.put("auto", 0);
            data.put("fundsRecordIds", fundIds);
            return ok(data);
        }
    }

    /** Stores a card; CashOutBCSpiltAddCardResObj. */
    private Object addCard(Call call, BackendState.Account account) {
        for (String field : new String[] {"bankName", "bankCard", "realName"}) {
            if (call.param(field, "").trim().isEmpty()) {
                return fail(BackendStandIn.BAD_REQUEST, "The card's " + field + " is missing.");
            }
        }
        Card card = new Card(state.nextId(), call.params);
        synchronized (state) {
            of(account).cards.add(card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardId", String.valueOf(card.id));
        return ok(data);
    }

    /** WithdrawRecord of one withdrawal. */
    private Map<String, Object> withdrawRecord(Withdrawal w) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", w.id);
        data.put("amount", DepositArea.money(w.amount));
        data.put("bank", w.card.bankName);
        data.put("branchBank", w.card.bankBranch);
        data.put("cardNo", w.card.bankCard);
        data.put("name", w.card.realName);
        data.put("province", w.card.province);
        data.put("city", w.card.city);
        data.put("charge", "0.00");
        data.put("orderNum", String.valueOf(w.id));
        data.put("status", w.status);
        data.put("payType", 1);
        data.put("payTypeStr", "Bank card");
        data.put("withdrawTime", String.valueOf(w.created));
        if (w.handled > 0) {
            data.put("handleTime", String.valueOf(w.handled));
        }
        data.put("items", new ArrayList<>());
        return data;
    }

    private Object detail(Call call, BackendState.Account account) {
        Withdrawal w = find(call, account);
        return w == null ? fail(BackendStandIn.BAD_REQUEST, "No such withdrawal.") : ok(withdrawRecord(w));
    }

    /** Cancels a processing withdrawal: the amount goes back to the balance. */
    private Object cancel(Call call, BackendState.Account account) {
        synchronized (state) {
            Withdrawal w = find(call, account);
            if (w == null) {
                return fail(BackendStandIn.BAD_REQUEST, "No such withdrawal.");
            }
            if (w.status != PROCESSING) {
                return fail(BackendStandIn.BAD_REQUEST, "This withdrawal can no longer be cancelled.");
            }
            w.status = CANCELLED;
            w.handled = System.currentTimeMillis();
            state.addFund(account, "cancel", w.amount, "Withdrawal #" + w.id + " cancelled");
            notice(account, w, 2);
            return ok(withdrawRecord(w));
        }
    }

    // ---- local banks (the country's automatic and fast withdrawals) ----

    /** The fields of a local bank account (CashOutAddCardObj: title, name, isRequired, type 1 a field the user fills in, placeHolder). */
    static final String[][] LOCAL_FIELDS = {{"Account holder", "account_name"}, {"Bank", "bank_name"}, {"Branch", "branch_code"}, {"Account number", "bank_account"}};

    /** Refuses a request for another withdrawal type or country than the user's own local one; null when it is that one. */
    private Map<String, Object> refuseType(Call call, BackendState.Account account) {
        String[] local = localType(account);
        if (local == null || !local[1].equals(call.param("type", call.param("payType", "")))
                || !String.valueOf(country(account).countryId).equals(call.param("countryId", ""))) {
            return fail(BackendStandIn.BAD_REQUEST, "This withdrawal is not offered in your country.");
        }
        return null;
    }

    /** CashoutDetail: the user's local bank accounts, the one bank type they can add, and the limits. */
    private Object localBanks(Call call, BackendState.Account account) {
        Map<String, Object> refused = refuseType(call, account);
        if (refused != null) {
            return refused;
        }
        List<Object> banks = new ArrayList<>();
        synchronized (state) {
            for (Card card : of(account).localCards) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", card.id);
                b.put("bankAccount", card.bankCard);
                b.put("bankName", card.bankName);
                b.put("branchCode", card.bankBranch);
                b.put("branchName", card.bankBranch);
                banks.add(b);
            }
        }
        Map<String, Object> bankInfos = new LinkedHashMap<>();
        bankInfos.put("bankList", banks);
        bankInfos.put("bankTypes", List.of(Map.of("type", Long.parseLong(call.param("type")), "typeName", localType(account)[2])));
        Map<String, Object> data = limits(bankInfos, account, "1 working day");
        data.put("isNeedSplit", 0);
        data.put("cashoutExplain", "");
        data.put("payType", call.param("type"));
        if (Integer.parseInt(call.param("type")) >= 15) {
            data.put("fastLimitModel", fastLimit(account));
        }
        return ok(data);
    }

    /** The most fast withdrawals a day (the fast page refuses another at this count). */
    static final int FAST_DAY_MAX = 3;

    /** FastLimitModel: the most one fast order carries, the most a day, and the user's fast withdrawals today not cancelled. */
    private Map<String, Object> fastLimit(BackendState.Account account) {
        java.time.LocalDate today = java.time.LocalDate.now();
        int count = 0;
        synchronized (state) {
            for (Withdrawal w : of(account).records.values()) {
                if (of(account).localCards.contains(w.card) && w.status != CANCELLED
                        && java.time.Instant.ofEpochMilli(w.created).atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(today)) {
                    count++;
                }
            }
        }
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("onePenMaxAmount", DepositArea.money(ORDER_LIMIT));
        limit.put("oneDayMaxCount", String.valueOf(FAST_DAY_MAX));
        limit.put("count", count);
        return limit;
    }

    /** The form of a local bank account: List of CashOutAddCardObj, each field required. */
    private Object localFields(Call call, BackendState.Account account) {
        Map<String, Object> refused = refuseType(call, account);
        if (refused != null) {
            return refused;
        }
        List<Object> fields = new ArrayList<>();
        for (String[] field : LOCAL_FIELDS) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("title", field[0]);
            f.put("value", "");
            f.put("name", field[1]);
            f.put("isRequired", 1);
            f.put("type", 1);
            f.put("bankFileds", new ArrayList<>());
            f.put("placeHolder", field[0]);
            f.put("remark", "");
            f.put("isCanUpdate", 1);
            f.put("cardLimitSize", 0);
            f.put("fastLimitInput", 0);
            f.put("selectPosIndex", 0);
            f.put("checkBoxTitle", "");
            f.put("bankBranchLastModifyTime", 0);
            fields.add(f);
        }
        return ok(fields);
    }

    /** Keeps a local bank account from the form's fields (bankFileds: a JSON object of field name to value). */
    private Object addLocalCard(Call call, BackendState.Account account) {
        Map<String, Object> refused = refuseType(call, account);
        if (refused != null) {
            return refused;
        }
        com.google.gson.JsonObject values = com.google.gson.JsonParser.parseString(call.param("bankFileds", "{}")).getAsJsonObject();
        Map<String, String> p = new LinkedHashMap<>();
        for (String[] field : LOCAL_FIELDS) {
            com.google.gson.JsonElement value = values.get(field[1]);
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                return fail(BackendStandIn.BAD_REQUEST, field[0] + " is missing.");
            }
            p.put(field[1], value.getAsString().trim());
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankName", p.get("bank_name"));
        card.put("bankCard", p.get("bank_account"));
        card.put("bankBranch", p.get("branch_code"));
        card.put("realName", p.get("account_name"));
        card.put("methodId", call.param("type"));
        synchronized (state) {
            of(account).localCards.add(new Card(state.nextId(), card));
        }
        return ok("");
    }

    /** CashOutWireResObj of a withdrawal to one of the user's local bank accounts, as withdraw does for a card. */
    private Object withdrawLocal(Call call, BackendState.Account account) {
        Map<String, Object> refused = refuseType(call, account);
        if (refused != null) {
            return refused;
        }
        return withdraw(call, account, of(account).localCards, call.param("cardId", ""));
    }

    /** WithdrawResult of an e-wallet the user added (cardId): its email, screenshot and review status. */
    private Object ewalletInfo(Call call, BackendState.Account account) {
        EWallet wallet = call.param("cardId", "").matches("\\d+") ? of(account).ewallets.get(Long.parseLong(call.param("cardId"))) : null;
        if (wallet == null) {
            return fail(BackendStandIn.BAD_REQUEST, "No such e-wallet.");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("email", wallet.email);
        data.put("pic", wallet.pic);
        data.put("ewalltName", wallet.name);
        data.put("status", 0);
        data.put("failReason", "");
        return ok(data);
    }

    /** Whether the amount can go to an e-wallet: at least the smallest withdrawal and at most the balance. */
    private Object ewalletCheck(Call call, BackendState.Account account) {
        BigDecimal amount = amount(call);
        return ok(amount != null && refuse(amount, account) == null);
    }

    // ---- refunds to the deposit card ----

    /** The card the user deposited with (the card method's deposits), as a withdrawal card. */
    private Card depositCard(BackendState.Account account) {
        Withdrawals w = of(account);
        if (w.depositCard == null) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("bankName", DepositArea.METHODS.get(0).payName);
            p.put("bankCard", "Deposit card");
            p.put("realName", account.nickName);
            p.put("methodId", String.valueOf(DepositArea.METHODS.get(0).payType));
            w.depositCard = new Card(state.nextId(), p);
        }
        return w.depositCard;
    }

    /** What can go back to the deposit card: its paid deposits less the refunds not cancelled, at most the balance. */
    private BigDecimal refundable(BackendState.Account account) {
        BigDecimal total = BigDecimal.ZERO;
        for (DepositArea.Order order : DepositArea.of(account).orders.values()) {
            if (order.paid && order.methodId == DepositArea.METHODS.get(0).payType) {
                total = total.add(order.amount);
            }
        }
        for (Withdrawal w : of(account).records.values()) {
            if (w.card == of(account).depositCard && w.status != CANCELLED) {
                total = total.subtract(w.amount);
            }
        }
        return total.min(account.balance).max(BigDecimal.ZERO);
    }

    /** CashoutMethod: the deposit card with what can go back to it (CashoutBankCard, isEwallet 2). */
    private Map<String, Object> creditList(BackendState.Account account) {
        List<Object> cards = new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            BigDecimal refundable = refundable(account);
            if (refundable.signum() > 0) {
                Card card = depositCard(account);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cardId", card.id);
                c.put("id", String.valueOf(card.id));
                c.put("bankCard", card.bankCard);
                c.put("cardName", card.bankName);
                c.put("realName", card.realName);
                c.put("methodId", card.methodId);
                c.put("balance", DepositArea.money(refundable));
                c.put("isEwallet", 2);
                c.put("auditStatus", 2);
                c.put("confirmStatus", "1");
                c.put("fee", "0");
                cards.add(c);
            }
            data.put("cashMaxAmount", DepositArea.money(refundable));
            if (paidWith(account, CRYPTO).signum() > 0) {
                // The crypto deposit's wallet: its refunds wait for the address to be confirmed (confirmStatus 0).
                Withdrawals w = of(account);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cardId", cryptoCard(account).id);
                c.put("id", String.valueOf(w.cryptoCard.id));
                c.put("bankCard", w.cryptoAddress == null ? "" : w.cryptoAddress);
                c.put("cardName", w.cryptoCard.bankName);
                c.put("methodId", w.cryptoCard.methodId);
                c.put("balance", DepositArea.money(paidWith(account, CRYPTO).min(account.balance)));
                c.put("isEwallet", 2);
                c.put("auditStatus", 2);
                c.put("confirmStatus", w.cryptoAddress == null ? "0" : "1");
                c.put("fee", "0");
                cards.add(c);
            }
            for (EWallet wallet : of(account).ewallets.values()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cardId", wallet.id);
                c.put("id", String.valueOf(wallet.id));
                c.put("bankCard", wallet.email);
                c.put("cardName", wallet.name);
                c.put("methodId", wallet.methodId);
                c.put("balance", "0");
                c.put("isEwallet", 1);
                c.put("auditStatus", 0);
                c.put("fee", "0");
                cards.add(c);
            }
        }
        List<Object> options = new ArrayList<>();
        for (String[] option : EWALLETS) {
            options.add(Map.of("methodId", option[0], "name", option[1]));
        }
        data.put("bankInfo", cards);
        data.put("canAddEwallet", 1);
        data.put("ewallet", options);
        data.put("explains", new ArrayList<>());
        data.put("cashMinAmount", DepositArea.money(MIN_AMOUNT));
        data.put("arrivalTime", "1-3 working days");
        data.put("fee", 0);
        data.put("feeType", 0);
        data.put("payType", 2);
        data.put("payPalMethodId", EWALLETS[0][0]);
        return data;
    }

    /** CashOutSuccessInfo of a refund to the deposit card: a withdrawal record of that card. */
    private Object refund(Call call, BackendState.Account account) {
        BigDecimal amount = amount(call);
        synchronized (state) {
            Card card = depositCard(account);
            if (!String.valueOf(card.id).equals(call.param("cardIds"))) {
                return fail(BackendStandIn.BAD_REQUEST, "Choose the card to refund to.");
            }
            if (amount == null || amount.compareTo(MIN_AMOUNT) < 0 || amount.compareTo(refundable(account)) > 0) {
                return fail(BackendStandIn.BAD_REQUEST, "The card takes back " + account.currencySymbol + DepositArea.money(MIN_AMOUNT)
                        + " to " + account.currencySymbol + DepositArea.money(refundable(account)) + ".");
            }
            if (!account.hasPassword() || !account.password.equals(call.param("password"))) {
                return fail(WRONG_PASSWORD, "The password is wrong.");
            }
            BackendState.Fund fund = state.addFund(account, "withdrawal", amount.negate(), "Refund to " + card.bankName);
            Withdrawal w = new Withdrawal(state.nextId(), amount, card, fund.id);
            of(account).records.put(w.id, w);
            notice(account, w, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", account.currencySymbol + DepositArea.money(amount) + " goes back to your deposit card.");
        return ok(data);
    }

    /** Adds (or, with its cardId, replaces) an e-wallet: one of the offered ones, with its account's email and the screenshot uploaded; answers its id. */
    private Object addEWallet(Call call, BackendState.Account account) {
        String name = null;
        for (String[] option : EWALLETS) {
            if (option[0].equals(call.param("methodId"))) {
                name = option[1];
            }
        }
        if (name == null) {
            return fail(BackendStandIn.BAD_REQUEST, "Choose the e-wallet.");
        }
        if (call.param("email", "").isEmpty() || call.param("pic", "").isEmpty()) {
            return fail(BackendStandIn.BAD_REQUEST, "Enter the account's email and upload its screenshot.");
        }
        synchronized (state) {
            String cardId = call.param("cardId", "");
            long id = cardId.matches("\\d+") && of(account).ewallets.containsKey(Long.parseLong(cardId)) ? Long.parseLong(cardId) : state.nextId();
            of(account).ewallets.put(id, new EWallet(id, call.param("methodId"), name, call.param("email"), call.param("pic")));
            return ok(id);
        }
    }

    /** The crypto deposit method, and the coin of its wallets. */
    static final int CRYPTO = 3;
    static final String COIN = "USDT";

    /** What the account paid in with the method. */
    private static BigDecimal paidWith(BackendState.Account account, int methodId) {
        BigDecimal total = BigDecimal.ZERO;
        for (DepositArea.Order order : DepositArea.of(account).orders.values()) {
            if (order.paid && order.methodId == methodId) {
                total = total.add(order.amount);
            }
        }
        return total;
    }

    private Card cryptoCard(BackendState.Account account) {
        Withdrawals w = of(account);
        if (w.cryptoCard == null) {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("bankName", DepositArea.method(String.valueOf(CRYPTO)).payName);
            p.put("bankCard", "");
            p.put("methodId", String.valueOf(CRYPTO));
            w.cryptoCard = new Card(state.nextId(), p);
        }
        return w.cryptoCard;
    }

    /** The address a crypto deposit came from: the one its refunds may go to without review. */
    public static String sourceAddress(BackendState.Account account) {
        return String.format("T%08xdepositwallet%08x", account.uuid.hashCode(), account.userId.hashCode());
    }

    /** The ids the app sends, each Base64 on its own and comma-joined. */
    private static List<String> decodedIds(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                list.add(new String(java.util.Base64.getDecoder().decode(id), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return list;
    }

    /** BankCurrencyInfo of each crypto wallet asked for: its coin and the address the deposit came from. */
    private List<Object> cryptoWallets(Call call, BackendState.Account account) {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (String id : decodedIds(call.param("ids", ""))) {
                if (paidWith(account, CRYPTO).signum() > 0 && id.equals(String.valueOf(cryptoCard(account).id))) {
                    list.add(Map.of("id", cryptoCard(account).id, "currency", COIN, "bankUrl", List.of(sourceAddress(account))));
                }
            }
        }
        return list;
    }

    /**
     * Confirms the address of each wallet sent (bankList: Base64 of the JSON list of BankUrlInfo, bankUrl "coin:address"):
     * the address the deposit came from passes (status 0), another well-formed one waits for review (1) and is kept too,
     * one that isn't an address of the coin is refused (2). Answers BankLinkStatus of each.
     */
    private Object confirmAddress(Call call, BackendState.Account account) {
        String json = new String(java.util.Base64.getDecoder().decode(call.param("bankList", "")), java.nio.charset.StandardCharsets.UTF_8);
        List<Object> answer = new ArrayList<>();
        synchronized (state) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                String bankUrl = e.getAsJsonObject().get("bankUrl").getAsString();
                if (of(account).cryptoCard == null || id != of(account).cryptoCard.id) {
                    return fail(BackendStandIn.BAD_REQUEST, "No such wallet.");
                }
                String address = bankUrl.substring(bankUrl.indexOf(':') + 1);
                String status = !bankUrl.toUpperCase().startsWith(COIN + ":") || !address.matches("[0-9A-Za-z]{26,64}") ? "2"
                        : address.equals(sourceAddress(account)) ? "0" : "1";
                if (!"2".equals(status)) {
                    of(account).cryptoAddress = address;
                }
                answer.add(Map.of("id", id, "bankUrl", bankUrl, "status", status));
            }
        }
        return ok(answer);
    }
}
