/*
 * Stand-in for the app's backend, which can't be had: the state that BackendStandIn answers from.
 * It keeps the accounts (registration creates them, login checks them and issues the tokens that
 * later calls are checked against), the verification codes it would have sent, and the values of
 * the start-up configuration, the language bubbles, the country list and the quotes. Every
 * answer of BackendStandIn is worked out from this state and the request.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendState {

    /** One registered account, as the backend keeps it. */
    public static class Account {
        public final String uuid;
        public final String userId;
        /** The bound phone (country code and number) and e-mail address; empty when none (bind changes them). */
        public String telCode;
        public String mobileNum;
        public String email;
        /** The password in the form the app sends it (PasswordEncryptor's digest); null when none was set. */
        String password;
        public final long registerDate;
        public String nickName;
        public BigDecimal balance = BigDecimal.ZERO;
        public String currency;
        public String currencySymbol;
        /** Empty keeps the device's screen mode; "1" option screen, "2"/"3" main screen (QuickModeRouter). */
        public String screenType = "";
        /** Whether the account deposits through the simple flow (TradeHelper.isRechargeSimple). */
        public boolean rechargeSimpleProcess;
        final Set<String> devices = new HashSet<>();
        String tradeToken;
        String appToken;
        /** What each area keeps for the account, by the area's own class. */
        private final Map<Class<?>, Object> data = new HashMap<>();
        /** The funds record: deposits, withdrawals, settlements and credits, oldest first. */
        public final List<Fund> funds = new ArrayList<>();
        /** The account's messages (notice center), newest last. */
        public final List<Notice> notices = new ArrayList<>();
        /** Push messages waiting for the device (the data map an FCM message carries). */
        public final List<Map<String, String>> pushes = new ArrayList<>();
        /** How often the account did what tasks count (sign-in, deposit, trade ...), by name. */
        public final Map<String, Integer> counters = new HashMap<>();

        Account(String uuid, String userId, String telCode, String mobileNum, String email, long registerDate) {
            this.uuid = uuid;
            this.userId = userId;
            this.telCode = telCode;
            this.mobileNum = mobileNum;
            this.email = email;
            this.registerDate = registerDate;
        }

        public boolean hasPassword() {
            return password != null && !password.isEmpty();
        }

        /** The area data of the given type, made the first time it is asked for. */
        public synchronized <T> T data(Class<T> type, java.util.function.Supplier<T> create) {
            return type.cast(data.computeIfAbsent(type, key -> create.get()));
        }
    }

    /** One line of the funds record. */
    public static class Fund {
        public final long id;
        /** What moved the balance: "deposit", "withdrawal", "trade", "credit", "cancel" ... */
        public final String type;
        public final BigDecimal amount;
        public final String remark;
        public final long time = System.currentTimeMillis();

        Fund(long id, String type, BigDecimal amount, String remark) {
            this.id = id;
            this.type = type;
            this.amount = amount;
            this.remark = remark;
        }
    }

    /** One message of the notice center. */
    public static class Notice {
        public final long id;
        /** The notice center's tab: "trade", "activity", "mail", "system", "quotation", "announcement". */
        public final String type;
        public final String title;
        public final String content;
        public final long time = System.currentTimeMillis();
        public boolean read;

        Notice(long id, String type, String title, String content) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
        }
    }

    /** One product of the quote list. Prices are kept as text with the product's digits. */
    public static class Product {
        public final String code;
        public final String name;
        public final String fullName;
        public String sell;
        public String buy;
        public String open;
        public String high;
        public String low;
        public String lastClose;
        public String margin;
        public int multiply;
        public long updateTime;
        /** The category (market list tab) and the exchange the product is listed on. */
        public String type = "1";
        public String excode = "XTREND";

        public Product(String code, String name, String fullName, String sell, String buy, String open,
                       String high, String low, String lastClose, String margin, int multiply) {
            this.code = code;
            this.name = name;
            this.fullName = fullName;
            this.sell = sell;
            this.buy = buy;
            this.open = open;
            this.high = high;
            this.low = low;
            this.lastClose = lastClose;
            this.margin = margin;
            this.multiply = multiply;
            this.updateTime = System.currentTimeMillis();
        }

        /** The digits the product's prices are given with. */
        public int digits() {
            int dot = sell.indexOf('.');
            return dot < 0 ? 0 : sell.length() - dot - 1;
        }

        /**
         * The sell (bid) price at a time: the listed sell price moved by the stand-in's own rule,
         * two waves (a minute and seven seconds long, shifted by the code) of 0.3% and 0.05%.
         */
        public BigDecimal bid(long timeMillis) {
            double phase = (code.hashCode() & 0xffff) / 65536.0 * 2 * Math.PI;
            double move = 0.003 * Math.sin(2 * Math.PI * timeMillis / 60000.0 + phase)
                    + 0.0005 * Math.sin(2 * Math.PI * timeMillis / 7000.0 + 2 * phase);
            return new BigDecimal(sell).multiply(BigDecimal.valueOf(1 + move)).setScale(digits(), java.math.RoundingMode.HALF_UP);
        }

        /** The buy (ask) price at a time: the bid plus the listed spread. */
        public BigDecimal ask(long timeMillis) {
            return bid(timeMillis).add(new BigDecimal(buy).subtract(new BigDecimal(sell)));
        }

        public BigDecimal bid() {
            return bid(System.currentTimeMillis());
        }

        public BigDecimal ask() {
            return ask(System.currentTimeMillis());
        }

        /** Places the product in a category (ThreeTabTypes.PRODUCT_TYPE_*) and on an exchange. */
        public Product listed(String type, String excode) {
            this.type = type;
            this.excode = excode;
            return this;
        }
    }

    /** One entry of the country list (CountryInfo). */
    public static class Country {
        public final long countryId;
        public final String countryName;
        public final String areaCode;
        public final String telCode;

        public Country(long countryId, String countryName, String areaCode, String telCode) {
            this.countryId = countryId;
            this.countryName = countryName;
            this.areaCode = areaCode;
            this.telCode = telCode;
        }
    }

    // ---- configuration (the values an operator would set) ----

    /** The country the backend places this client in (the IP lookups and the start-up config). */
    public String countryCode = "GB";
    /** The countries where sharing to social networks first shows a risk warning (the start-up config's showRiskCC). */
    public List<String> shareRiskCountries = new ArrayList<>(java.util.Collections.singletonList("GB"));
    public String city = "London";
    public String timezone = "Europe/London";
    public String currency = "USD";
    public String currencySymbol = "$";
    /** StartupConfigObj.tradeStatus: 0 open, 1 closed; closed also marks every quote closed. */
    public int tradeStatus = 0;
    /** StartupConfigObj.notifyMessageStatus: "1" push on, "0" off. */
    public String notifyMessageStatus = "1";
    /** EmailSignUpForIpObj: "1" hides the e-mail registration, "1" gives the registration voucher. */
    public String hideEmailRegister = "0";
    public String giveRegisterVoucher = "0";
    /** The registration gift (RegGiftBannerObj); the total is their sum. */
    public BigDecimal giftCash = new BigDecimal("0");
    public BigDecimal giftDeposit = new BigDecimal("0");
    public BigDecimal giftStock = new BigDecimal("0");
    /** The exchange the app trades on (StartupConfigObj.exchangeList, the quotes' excode). */
    public int exchangeId = 1;
    public String exchangeCode = "XTREND";
    public String exchangeName = "XTREND";
    /** The country lines of the domain list (ReqInterfaceObj.countryCode); each is served by this stand-in. */
    public final List<String> domainLines = new ArrayList<>();
    /** StartupConfigObj.moduleSwitch, by the field names of ModuleSwitch. */
    public final Map<String, Object> moduleSwitch = new LinkedHashMap<>();
    /** The language bubbles: language, then key to text (LanguageMapManager). */
    public final Map<String, Map<String, String>> bubbles = new LinkedHashMap<>();
    /** When the bubbles last changed (the Last-Modified of the bubble file). */
    public long bubblesModified = System.currentTimeMillis() / 1000 * 1000;
    public final List<Country> countries = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();

    // ---- accounts ----

    private final Map<String, Account> accountsByKey = new LinkedHashMap<>();
    private final Map<String, Account> accountsByUuid = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    /** The verification codes "sent" for registration, by account key. */
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;

    /** A state with the configuration the app needs to start: one domain line, the five main tabs, a few countries and products. */
    public static BackendState withDefaults() {
        BackendState state = new BackendState();
        state.domainLines.add("DEFAULT");
        Map<String, Object> s = state.moduleSwitch;
        s.put("indexRechargeTab", 1);
        s.put("calendarTab", 1);
        s.put("welcomeBanner", 1);
        s.put("newHandProcess", 1);
        s.put("newHandProtocol", "");
        s.put("guideStep", "");
        s.put("registerAllowClose", 1);
        s.put("googleLogin", 0);
        s.put("quotationShowStatus", 1);
        s.put("taskStatus", 0);
        s.put("activityStatus", 1);
        s.put("h5local", 0);
        state.countries.add(new Country(1, "United Kingdom", "GB", "44"));
        state.countries.add(new Country(2, "Germany", "DE", "49"));
        state.countries.add(new Country(3, "Spain", "ES", "34"));
        state.countries.add(new Country(4, "Brazil", "BR", "55"));
        state.products.add(new Product("EURUSD", "EURUSD", "Euro / US Dollar", "1.08412", "1.08426", "1.08310", "1.08530", "1.08207", "1.08298", "1000", 100000).listed("2", "XTREND"));
        state.products.add(new Product("GBPUSD", "GBPUSD", "British Pound / US Dollar", "1.27105", "1.27123", "1.26980", "1.27240", "1.26911", "1.26975", "1000", 100000).listed("2", "XTREND"));
        state.products.add(new Product("XAUUSD", "XAUUSD", "Gold / US Dollar", "2331.45", "2331.85", "2325.10", "2336.20", "2321.40", "2324.90", "2000", 100).listed("4", "XTREND"));
        state.products.add(new Product("USOIL", "USOIL", "Crude Oil", "78.412", "78.452", "78.105", "78.903", "77.860", "78.050", "500", 1000).listed("4", "XTREND"));
        state.products.add(new Product("BTCUSD", "BTCUSD", "Bitcoin / US Dollar", "64210.50", "64245.50", "63880.00", "64590.00", "63510.00", "63920.00", "100", 1).listed("3", "CRYPTO"));
        // The guide bubbles, by the keys that QuickLandGuide, QuickTradeProductDlg and GuideOverlayHelper read.
        Map<String, String> en = new LinkedHashMap<>();
        en.put("A-a-1-1", "Leverage multiplies both gains and losses.");
        en.put("A-a-2-1", "Set how much leverage to use.");
        en.put("A-a-2-2", "Higher leverage needs less margin.");
        en.put("B-a-1-1", "Choose a product to trade.");
        en.put("B-a-2-1-t", "Up or down?");
        en.put("B-a-2-1", "Say where the price goes next.");
        en.put("B-a-3-1", "Pick an amount and confirm.");
        state.bubbles.put("en", en);
        return state;
    }

    /** The key an account is found under: the phone with its country code, or the e-mail address. */
    public static String accountKey(String telCode, String username) {
        if (username == null || username.trim().isEmpty()) {
            return null;
        }
        if (telCode == null || telCode.trim().isEmpty()) {
            return username.trim().toLowerCase(Locale.ROOT);
        }
        return telCode.trim().replace("+", "") + ":" + username.trim();
    }

    public synchronized Account findAccount(String telCode, String username) {
        String key = accountKey(telCode, username);
        return key == null ? null : accountsByKey.get(key);
    }

    public synchronized Account findByUuid(String uuid) {
        return uuid == null ? null : accountsByUuid.get(uuid);
    }

    /** The account a token was issued to, or null when the token is unknown or was replaced by a later login. */
    public synchronized Account findByToken(String token) {
        return token == null || token.isEmpty() ? null : accountsByToken.get(token);
    }

    /** Keeps a verification code (4 digits, as VerifyCodeAct takes) for a phone that is not registered yet, as if it had been sent by SMS. */
    public synchronized String issueRegisterCode(String telCode, String username) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        issuedCodes.put(accountKey(telCode, username), code);
        return code;
    }

    /** The code last issued for the phone (what the user would have read in the SMS), or null. */
    public synchronized String issuedRegisterCode(String telCode, String username) {
        return issuedCodes.get(accountKey(telCode, username));
    }

    /**
     * Creates an account. A phone registration needs the code issued for that phone; an e-mail
     * registration needs none. Returns null when the account exists or the code does not match.
     */
    public synchronized Account register(String telCode, String username, String password, String code, String deviceId) {
        String key = accountKey(telCode, username);
        if (key == null || accountsByKey.containsKey(key)) {
            return null;
        }
        boolean phone = telCode != null && !telCode.trim().isEmpty();
        if (phone) {
            String issued = issuedCodes.get(key);
            if (issued == null || !issued.equals(code)) {
                return null;
            }
            issuedCodes.remove(key);
        }
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), String.valueOf(nextUserId++),
                phone ? telCode.trim().replace("+", "") : "", phone ? username.trim() : "",
                phone ? "" : username.trim().toLowerCase(Locale.ROOT), System.currentTimeMillis());
        account.password = password;
        account.nickName = phone ? username.trim() : account.email.substring(0, Math.max(1, account.email.indexOf('@')));
        account.currency = currency;
        account.currencySymbol = currencySymbol;
        if (deviceId != null && !deviceId.isEmpty()) {
            account.devices.add(deviceId);
        }
        accountsByKey.put(key, account);
        accountsByUuid.put(account.uuid, account);
        issueTokens(account);
        return account;
    }

    /**
     * Binds a phone (with its country code) or, without one, an e-mail address to the account, in place of the
     * one it had; the account logs in with it from then on. False when another account has it.
     */
    public synchronized boolean bind(Account account, String telCode, String username) {
        String key = accountKey(telCode, username);
        if (key == null || accountsByKey.containsKey(key)) {
            return false;
        }
        boolean phone = telCode != null && !telCode.trim().isEmpty();
        accountsByKey.remove(phone ? accountKey(account.telCode, account.mobileNum) : accountKey("", account.email));
        if (phone) {
            account.telCode = telCode.trim().replace("+", "");
            account.mobileNum = username.trim();
        } else {
            account.email = username.trim().toLowerCase(Locale.ROOT);
        }
        accountsByKey.put(key, account);
        issuedCodes.remove(key);
        return true;
    }

    /** Checks the password and issues new tokens, which replace the account's earlier ones. Null when the password is wrong. */
    public synchronized Account login(Account account, String password) {
        if (account == null || !account.hasPassword() || !account.password.equals(password)) {
            return null;
        }
        issueTokens(account);
        return account;
    }

    public synchronized boolean knowsDevice(Account account, String deviceId) {
        return deviceId != null && account.devices.contains(deviceId);
    }

    public synchronized String tradeToken(Account account) {
        return account.tradeToken;
    }

    public synchronized String appToken(Account account) {
        return account.appToken;
    }

    /** New tokens for the account, which replace its earlier ones (a login by other means than the password). */
    synchronized void issueTokens(Account account) {
        if (account.tradeToken != null) {
            accountsByToken.remove(account.tradeToken);
        }
        if (account.appToken != null) {
            accountsByToken.remove(account.appToken);
        }
        account.tradeToken = newToken();
        account.appToken = newToken();
        accountsByToken.put(account.tradeToken, account);
        accountsByToken.put(account.appToken, account);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public synchronized Product findProduct(String code) {
        for (Product product : products) {
            if (product.code.equalsIgnoreCase(code)) {
                return product;
            }
        }
        return null;
    }

    // ---- what the areas share ----

    private long nextId = 1;

    /** A new id for an order, record or message. */
    public synchronized long nextId() {
        return nextId++;
    }

    /** Moves the balance by the amount (negative takes) and adds a line to the funds record. */
    public synchronized Fund addFund(Account account, String type, BigDecimal amount, String remark) {
        account.balance = account.balance.add(amount);
        Fund fund = new Fund(nextId(), type, amount, remark);
        account.funds.add(fund);
        return fund;
    }

    /** Adds a message to the account's notice center. */
    public synchronized Notice addNotice(Account account, String type, String title, String content) {
        Notice notice = new Notice(nextId(), type, title, content);
        account.notices.add(notice);
        return notice;
    }

    /** Queues a push message (the FCM data map) for the account's device. */
    public synchronized void push(Account account, Map<String, String> data) {
        account.pushes.add(new LinkedHashMap<>(data));
    }

    /** The pushes queued for the account, which are then gone from the queue. */
    public synchronized List<Map<String, String>> takePushes(Account account) {
        List<Map<String, String>> taken = new ArrayList<>(account.pushes);
        account.pushes.clear();
        return taken;
    }

    /** Counts one more of what the account did; returns the new count. */
    public synchronized int count(Account account, String what) {
        return account.counters.merge(what, 1, Integer::sum);
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accountsByUuid.values());
    }
}
