/*
 * Stand-in for the app's backend, which can't be had: sign-up, log-in and the session (the
 * registration codes, accounts, passwords, devices and tokens of BackendState), the user's
 * details.
 */
package stubs.backend;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SessionArea extends Area {

    static final String NOT_REGISTERED = BackendStandIn.NOT_REGISTERED;
    static final String BAD_REQUEST = BackendStandIn.BAD_REQUEST;
    static final String WRONG_PASSWORD = BackendStandIn.WRONG_PASSWORD;
    static final String WRONG_CODE = BackendStandIn.WRONG_CODE;
    static final String TOKEN_INVALID = BackendStandIn.TOKEN_INVALID;

    @Override
    protected void register(Routes r) {
        r.json("/user/info/send/regist/sms/v3", call -> sendRegisterCode(call.params));
        r.json("/user/info/register/v3", call -> register(call.params));
        r.json("/user/info/check/regist/sms", call -> checkRegisterCode(call.params));
        r.json("/user/info/check/account/number/status", call -> accountStatus(call.params));
        r.json("/user/info/login/v2", call -> login(call.params));
        r.json("/user/info/login/deviceId/check", call -> deviceCheck(call.params));
        r.json("/user/info/check/token", call -> ok(call.account() != null));
        r.json("/user/info/detail/v2", call -> userDetail(call.params));
        r.json("/user/info/selectUserTokenExpireType", call -> tokenExpireTypes(call.account()));
        r.json("/user/info/updateTokenExpireType", call -> updateTokenExpireType(call.account(), call.param("type")));
        r.json("/app/whwp/exchange/trade/user/position/type", call -> positionType(call.account()));
        r.json("/user/info/send/updatePwd/code/v4", call -> sendResetCode(call.params));
        r.json("/user/info/update/password", call -> resetPassword(call.params));
        r.json("/user/info/reLogin", call -> reLogin(call.params));
        r.json("/app/firebase/user/update/firebase/user", call -> ok(call.account() != null));
        r.json("/user/info/select/lite/account", call -> call.account() == null ? loggedOut() : ok(liteAccounts()));
        r.json("/user/info/save/lite/account", call -> saveLiteAccount(call.account(), call.param("selectCurrency")));
        r.json("/user/info/set/trade/account", call -> setTradeAccount(call.account(), call.param("chooseType")));
        r.json("/user/beginner/process/mode/choose", call -> call.account() == null ? loggedOut() : ok(modes()));
        r.json("/user/beginner/process/choose", call -> chooseMode(call.account(), call.param("steerType")));
        r.json("/news/api/startup/lite/novice/process/status", call -> noviceStatus(call.account()));
        r.json("/news/api/startup/lite/novice/process/save", call -> saveNoviceBubble(call.account(), call.param("bubbleCode", "")));
        r.json("/user/novice/flow/guide/to/standard", call -> guideToStandard(call.account(), call.param("sceneType", ""), call.param("hasShowBubble", "0")));
        r.json("/user/info/send/mail/deviceId/code", call -> sendDeviceCode(call.params));
        r.json("/user/info/send/sms/v5", call -> sendDeviceCode(call.params));
        r.json("/user/info/check/mail/deviceId/code", call -> checkDeviceCode(call.params));
        r.json("/user/info/login/deviceId/update", call -> addDevice(call.params));
        r.json("/user/info/login/gesture/v2", call -> secondFactorLogin(call.params, session -> session.gesturePassword));
        r.json("/user/info/finger/login", call -> secondFactorLogin(call.params, session -> session.fingerPrint));
        // Google, Facebook and Apple: their SDKs (the host's part) give the app a token or id, which logs in the account linked to it.
        r.json("/user/info/login/google/v2", call -> linkedLogin(session -> session.googleToken, call.param("idToken")));
        r.json("/user/info/register/google", call -> googleRegister(call.param("idToken"), call.param("password"), call.param("deviceId")));
        r.json("/user/info/login/fbId/v3", call -> linkedLogin(session -> session.facebookId, call.param("fbId")));
        r.json("/user/info/login/apple/v2", call -> linkedLogin(session -> session.appleId == null ? null : session.appleId + " " + session.appleToken,
                call.param("appleId", "") + " " + call.param("accessToken", "")));
    }

    /** What this area keeps per account. */
    public static final class Session {
        /** The chosen TokenExpireTypeSObj.type (TOKEN_TTL_HOURS). */
        public int tokenExpireType = 1;
        /** UserPositionTypeObj.type; "6" is what the app assumes without one (LotSettingManager). */
        public String positionType = "6";
        /** The code last "sent" to reset the password (what the user would read), until it is used. */
        public String resetCode;
        /** The gesture password and the fingerprint key the user set (as the app sends them), or null. */
        public String gesturePassword;
        public String fingerPrint;
        /** The code "sent" to confirm a new device, and whether it was given back right (then the device may be added). */
        public String deviceCode;
        boolean deviceConfirmed;
        /** The trade account type chosen on the zero-fee / spread page (AccountUpdateObj.chooseType), or null. */
        public String tradeAccount;
        /** UserInfo.accountSelectType: the novice mode the account chose (A8-1, A8-2), or null. */
        public String accountSelectType;
        /** The scenes (sceneType) whose bubble to the standard mode the app showed (guide/to/standard with hasShowBubble 1). */
        public final java.util.Set<String> standardGuideShown = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The novice guide's bubbles the app reported shown (novice/process/save), by key (A-a-2-1, B-b-1-1, C-b-3 ...). */
        public final java.util.Set<String> noviceBubbles = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The competitor types the app last uploaded (/user/info/upload/competitors). */
        public String competitorTypes;
        /** The account's Google id token, Facebook id, and Apple id with the identity token Apple gave, as their sign-ins give them; null when not linked. */
        public String googleToken;
        public String facebookId;
        public String appleId;
        public String appleToken;
    }

    /** Google identities not yet linked to an account: id token to the e-mail Google gives with it (register/google makes their account). */
    public final Map<String, String> googleIdentities = new java.util.concurrent.ConcurrentHashMap<>();

    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** A 4-digit code, the length the app's code fields take. */
    static String newCode() {
        return String.format(java.util.Locale.ROOT, "%04d", RANDOM.nextInt(10000));
    }

    /** The account named by a phone (with its country code) or an e-mail address (the country code is then not part of it). */
    private BackendState.Account accountOf(Map<String, String> params) {
        String username = params.get("username");
        boolean email = username != null && username.contains("@");
        return state.findAccount(email ? null : params.get("telCode"), username);
    }

    /** The session lengths a user can choose from, by type, in hours. */
    static final int[][] TOKEN_TTL_HOURS = {{1, 24}, {2, 24 * 7}, {3, 24 * 30}};

    public static Session session(BackendState.Account account) {
        return account.data(Session.class, Session::new);
    }

    private static Map<String, Object> loggedOut() {
        return fail(TOKEN_INVALID, "Please log in again.");
    }

    /** TokenExpireType: the lengths, the account's choice marked. */
    private Map<String, Object> tokenExpireTypes(BackendState.Account account) {
        if (account == null) {
            return loggedOut();
        }
        int chosen = session(account).tokenExpireType;
        java.util.List<Object> types = new java.util.ArrayList<>();
        String chosenName = "";
        for (int[] type : TOKEN_TTL_HOURS) {
            Map<String, Object> entry = new LinkedHashMap<>();
            String name = type[1] < 48 ? type[1] + " hours" : type[1] / 24 + " days";
            chosenName = type[0] == chosen ? name : chosenName;
            entry.put("type", type[0]);
            entry.put("typeI18n", name);
            entry.put("choose", type[0] == chosen);
            entry.put("gt24", type[1] > 24);
            entry.put("ttl", type[1] * 3600_000L);
            types.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", chosen);
        data.put("typeI18n", chosenName);
        data.put("types", types);
        data.put("alert", 0);
        return ok(data);
    }

    private Map<String, Object> updateTokenExpireType(BackendState.Account account, String type) {
        if (account == null) {
            return loggedOut();
        }
        for (int[] known : TOKEN_TTL_HOURS) {
            if (String.valueOf(known[0]).equals(type)) {
                session(account).tokenExpireType = known[0];
                return ok(known[0]);
            }
        }
        return fail(BAD_REQUEST, "Unknown session length.");
    }

    /** VoiceMessage; the code is kept for the account instead of being sent. */
    private Map<String, Object> sendResetCode(Map<String, String> params) {
        BackendState.Account account = accountOf(params);
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        session(account).resetCode = newCode();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "The code was sent to " + params.get("username") + ".");
        data.put("supportVoice", false);
        return ok(data);
    }

    /** Checks the reset code and replaces the password; the account's tokens stay. */
    private Map<String, Object> resetPassword(Map<String, String> params) {
        BackendState.Account account = accountOf(params);
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        Session session = session(account);
        String password = params.get("password");
        if (session.resetCode == null || !session.resetCode.equals(params.get("code"))) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired.");
        }
        if (password == null || password.isEmpty()) {
            return fail(BAD_REQUEST, "A password is required.");
        }
        session.resetCode = null;
        synchronized (state) {
            account.password = password;
        }
        return ok(userInfo(account, 0));
    }

    /** The password login of the re-login screen: new tokens when the password is right. */
    private Map<String, Object> reLogin(Map<String, String> params) {
        BackendState.Account account = accountOf(params);
        if (account == null) {
            account = state.findByUuid(params.get("uuid"));
        }
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        if (state.login(account, params.get("password")) == null) {
            return fail(WRONG_PASSWORD, "The password is wrong.");
        }
        return ok(userInfo(account, 0));
    }

    /** Gesture and fingerprint re-login of the stored user (uuid): new tokens when the secret is the one set. */
    private Map<String, Object> secondFactorLogin(Map<String, String> params, java.util.function.Function<Session, String> secret) {
        BackendState.Account account = state.findByUuid(params.get("uuid"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        String expected = secret.apply(session(account));
        if (expected == null || !expected.equals(params.get("password"))) {
            return fail(WRONG_PASSWORD, "The password is wrong.");
        }
        state.issueTokens(account);
        return ok(userInfo(account, 0));
    }

    /** The account of a uuid, as sent or as the new-device screen sends it (its MD5 hex, StringUtils2.encode). */
    private BackendState.Account byUuid(String uuid) {
        BackendState.Account account = state.findByUuid(uuid);
        if (account != null || uuid == null) {
            return account;
        }
        for (BackendState.Account candidate : state.accounts()) {
            try {
                byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(candidate.uuid.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                if (String.format("%032x", new java.math.BigInteger(1, digest)).equals(uuid)) {
                    return candidate;
                }
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** VoiceReply; the code for a new device of the account (uuid) is kept instead of being mailed or texted. */
    private Map<String, Object> sendDeviceCode(Map<String, String> params) {
        BackendState.Account account = byUuid(params.get("uuid"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        Session session = session(account);
        session.deviceCode = newCode();
        session.deviceConfirmed = false;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "The code was sent.");
        data.put("supportVoice", false);
        return ok(data);
    }

    private Map<String, Object> checkDeviceCode(Map<String, String> params) {
        BackendState.Account account = byUuid(params.get("uuid"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        Session session = session(account);
        if (session.deviceCode == null || !session.deviceCode.equals(params.get("code"))) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired.");
        }
        session.deviceCode = null;
        session.deviceConfirmed = true;
        return ok(new LinkedHashMap<>());
    }

    /** Adds the device (deviceId) to the account once a code confirmed it. */
    private Map<String, Object> addDevice(Map<String, String> params) {
        BackendState.Account account = byUuid(params.get("uuid"));
        String deviceId = params.get("deviceId");
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        Session session = session(account);
        if (!session.deviceConfirmed || deviceId == null || deviceId.isEmpty()) {
            return fail(WRONG_CODE, "Confirm the device with a code first.");
        }
        session.deviceConfirmed = false;
        synchronized (state) {
            account.devices.add(deviceId);
        }
        return ok(new LinkedHashMap<>());
    }

    /** The account currencies a user can choose: currency, symbol, minimum deposit and investment, leverage, what it suits, its name. */
    static final String[][] LITE_ACCOUNTS = {
            {"USD", "$", "10", "1", "1:500", "Trade in dollars", "Traders who know the markets", "US Dollar"},
            {"USC", "\u00a2", "1000", "100", "1:1000", "Trade in cents: small amounts, the same prices", "Newcomers", "US Cent"}};

    /** AccountTypeObj list: the dollar account first (the screen's left card), the cent account second. */
    private List<Object> liteAccounts() {
        List<Object> list = new ArrayList<>();
        for (String[] type : LITE_ACCOUNTS) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("currency", type[0]);
            entry.put("symbol", type[1]);
            entry.put("miniDepositAmount", type[2]);
            entry.put("miniInvestedAmount", type[3]);
            entry.put("tradeCount", String.valueOf(state.products.size()));
            entry.put("maxLever", type[4]);
            entry.put("advantageDesc", type[5]);
            entry.put("crowdDesc", type[6]);
            entry.put("currencyI18n", type[7]);
            list.add(entry);
        }
        return list;
    }

    /** AccountSelectType: the account's new currency, which later answers (UserInfo, the start-up config) carry. */
    private Map<String, Object> saveLiteAccount(BackendState.Account account, String currency) {
        if (account == null) {
            return loggedOut();
        }
        for (String[] type : LITE_ACCOUNTS) {
            if (type[0].equals(currency)) {
                synchronized (state) {
                    account.currency = type[0];
                    account.currencySymbol = type[1];
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("currency", type[0]);
                data.put("currencySymbol", type[1]);
                data.put("fundsCurrency", type[0]);
                data.put("fundsCurrencySymbol", type[1]);
                return ok(data);
            }
        }
        return fail(BAD_REQUEST, "Unknown account currency.");
    }

    /** AccountUpdateObj: the trade account type (AccountUpdateObj.CHOOSE_1..3) kept for the account. */
    private Map<String, Object> setTradeAccount(BackendState.Account account, String chooseType) {
        if (account == null) {
            return loggedOut();
        }
        if (!"1".equals(chooseType) && !"2".equals(chooseType) && !"3".equals(chooseType)) {
            return fail(BAD_REQUEST, "Unknown account type.");
        }
        session(account).tradeAccount = chooseType;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bodyDes", "Your account type is now " + chooseType + ".");
        data.put("chooseType", chooseType);
        return ok(data);
    }

    /** The novice modes (ChooseModeAct: index 0 the market mode A8-1, index 1 the quick mode A8-2): name, detail. */
    static final String[][] MODES = {{"A8-1", "Market\\nmode", "All products with charts and orders"}, {"A8-2", "Quick\\nmode", "Up or down in a few taps"}};

    /** PaymentModeList. */
    private Map<String, Object> modes() {
        List<Object> modes = new ArrayList<>();
        for (String[] mode : MODES) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("icon", "");
            entry.put("modeName", mode[1]);
            entry.put("modeDetail", mode[2]);
            modes.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("topMessage", "How do you want to trade?");
        data.put("modes", modes);
        return data;
    }

    /** Keeps the chosen mode as the account's type; the quick mode's shell is the option screen (screenType "1"), the market mode's the main one ("2"). */
    private Map<String, Object> chooseMode(BackendState.Account account, String steerType) {
        if (account == null) {
            return loggedOut();
        }
        if (!MODES[0][0].equals(steerType) && !MODES[1][0].equals(steerType)) {
            return fail(BAD_REQUEST, "Unknown mode.");
        }
        synchronized (state) {
            session(account).accountSelectType = steerType;
            account.screenType = MODES[1][0].equals(steerType) ? "1" : "2";
        }
        return ok(true);
    }

    /** The novice flow's state: whether the account still has a mode to choose, and the one it chose. */
    private Map<String, Object> noviceStatus(BackendState.Account account) {
        if (account == null) {
            return loggedOut();
        }
        String chosen = session(account).accountSelectType;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noviceFlowStatus", chosen == null ? "0" : "1");
        data.put("accountSelectType", chosen == null ? "" : chosen);
        // NoviceGuideObj.fromMap: each bubble shown, by its key, as true.
        session(account).noviceBubbles.forEach(key -> data.put(key, true));
        return ok(data);
    }

    /** Keeps a novice guide bubble as shown; the app reads the key it sent back on success (NoviceGuideBubbleVm.saveNoviceBubble). */
    private Map<String, Object> saveNoviceBubble(BackendState.Account account, String key) {
        if (account == null) {
            return loggedOut();
        }
        if (key.isEmpty()) {
            return fail(BAD_REQUEST, "No bubble named.");
        }
        session(account).noviceBubbles.add(key);
        return ok(key);
    }

    /** The days after the last use of the standard mode (DateUtils.getDayKey, 1 the same day) on which the quick mode's users are shown the way to it. */
    static final String STANDARD_GUIDE_DAYS = "1,3,7";

    /**
     * GuideBubbleObj: the bubble that takes an account in the quick novice mode (A8-2) to the standard mode, for the scene the app
     * asks about (1 the option screen's low balance, 2 the quick tab), until the app reports it shown (hasShowBubble 1): then none.
     */
    private Map<String, Object> guideToStandard(BackendState.Account account, String scene, String shown) {
        if (account == null) {
            return loggedOut();
        }
        if (!"1".equals(scene) && !"2".equals(scene)) {
            return fail(BAD_REQUEST, "Unknown scene.");
        }
        Session session = session(account);
        if ("1".equals(shown)) {
            session.standardGuideShown.add(scene);
            return ok(null);
        }
        if (!MODES[1][0].equals(session.accountSelectType) || session.standardGuideShown.contains(scene)) {
            return ok(null);
        }
        OptionArea.OptionBook book = account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        boolean traded = false;
        synchronized (book) {
            for (List<OptionArea.Order> orders : java.util.Arrays.asList(book.open, book.closed)) {
                for (OptionArea.Order order : orders) {
                    traded |= order.createTime >= today;
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("day", STANDARD_GUIDE_DAYS);
        data.put("currentDayTraded", traded);
        data.put("title", "Try the standard mode");
        data.put("content", "All products with charts, leverage and stop orders");
        data.put("btnTitle", "Go");
        data.put("btnProtocol", "bkfxgo://trade");
        return ok(data);
    }

    /** UserPositionTypeObj. */
    private Map<String, Object> positionType(BackendState.Account account) {
        if (account == null) {
            return loggedOut();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", session(account).positionType);
        return ok(data);
    }

    /** VoiceResult; the code is kept in the state instead of being sent. */
    private Map<String, Object> sendRegisterCode(Map<String, String> params) {
        String telCode = params.get("telCode");
        String username = params.get("username");
        if (BackendState.accountKey(telCode, username) == null || telCode == null || telCode.isEmpty()) {
            return fail(BAD_REQUEST, "A phone number and its country code are required.");
        }
        if (state.findAccount(telCode, username) != null) {
            return fail(BackendStandIn.PHONE_REGISTERED, "This account is already registered.");
        }
        state.issueRegisterCode(telCode, username);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg", "The code was sent to +" + telCode.replace("+", "") + " " + username + ".");
        data.put("supportVoice", false);
        return ok(data);
    }

    /**
     * Checks the code issued for the phone; it stays issued for register/v3 (or the binding). With none
     * issued and a uuid, the code confirms that account's new device.
     */
    private Map<String, Object> checkRegisterCode(Map<String, String> params) {
        String issued = state.issuedRegisterCode(params.get("telCode"), params.get("username"));
        if (issued == null && byUuid(params.get("uuid")) != null) {
            return checkDeviceCode(params);
        }
        if (issued == null || !issued.equals(params.get("code"))) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired.");
        }
        return ok(true);
    }

    /** UserInfo of the new account, logged in (isReg 1: a new registration). */
    private Map<String, Object> register(Map<String, String> params) {
        String telCode = params.get("telCode");
        String username = params.get("username");
        String password = params.get("password");
        if (BackendState.accountKey(telCode, username) == null || password == null || password.isEmpty()) {
            return fail(BAD_REQUEST, "An account and a password are required.");
        }
        if (state.findAccount(telCode, username) != null) {
            boolean phone = telCode != null && !telCode.isEmpty();
            return fail(phone ? BackendStandIn.PHONE_REGISTERED : BackendStandIn.EMAIL_REGISTERED, "This account is already registered.");
        }
        BackendState.Account account = state.register(telCode, username, password, params.get("code"), params.get("deviceId"));
        if (account == null) {
            return fail(WRONG_CODE, "The verification code is wrong or has expired.");
        }
        return ok(userInfo(account, 1));
    }

    /** The account linked to what the sign-in gave (its token or id), logged in; none linked: not registered. */
    private Map<String, Object> linkedLogin(java.util.function.Function<Session, String> linked, String given) {
        for (BackendState.Account account : state.accounts()) {
            String link = linked.apply(session(account));
            if (given != null && !given.trim().isEmpty() && given.equals(link)) {
                state.issueTokens(account);
                return ok(userInfo(account, 0));
            }
        }
        return fail(NOT_REGISTERED, "This account is not registered.");
    }

    /** A Google identity not yet linked gets an account with its e-mail (and the password given), linked to its token. */
    private Map<String, Object> googleRegister(String idToken, String password, String deviceId) {
        String email = idToken == null ? null : googleIdentities.get(idToken);
        if (email == null || state.findAccount(null, email) != null) {
            return fail(BAD_REQUEST, "The Google sign-in has expired.");
        }
        BackendState.Account account = state.register(null, email, password == null ? "" : password, null, deviceId);
        if (account == null) {
            return fail(BAD_REQUEST, "The Google sign-in has expired.");
        }
        googleIdentities.remove(idToken);
        session(account).googleToken = idToken;
        // The sign-up's Google login is one of the account's linked logins (by the e-mail Google gave), as a bound one is.
        SettingsArea.settings(account).thirdWays.put(1, email);
        return ok(userInfo(account, 1));
    }

    /** 2: the account has a password; 1: it has none yet (the app opens the password reset). */
    private Map<String, Object> accountStatus(Map<String, String> params) {
        BackendState.Account account = state.findAccount(params.get("telCode"), params.get("username"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        return ok(account.hasPassword() ? 2 : 1);
    }

    private Map<String, Object> login(Map<String, String> params) {
        BackendState.Account account = state.findAccount(params.get("telCode"), params.get("username"));
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        if (state.login(account, params.get("password")) == null) {
            return fail(WRONG_PASSWORD, "The account or the password is wrong.");
        }
        return ok(userInfo(account, 0));
    }

    /** No data when the device is known to the account; a LoginState (the contacts to verify the device with) when it is new. */
    private Map<String, Object> deviceCheck(Map<String, String> params) {
        BackendState.Account account = state.findByUuid(params.get("uuid"));
        if (account == null) {
            account = state.findAccount(params.get("telCode"), firstNonEmpty(params.get("telPhone"), params.get("email")));
        }
        if (account == null) {
            return fail(NOT_REGISTERED, "This account is not registered.");
        }
        if (state.knowsDevice(account, params.get("deviceId"))) {
            return ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cusService", 0);
        data.put("email", account.email);
        data.put("telCode", account.telCode);
        data.put("telPhone", account.mobileNum);
        data.put("uuid", account.uuid);
        return ok(data);
    }

    private Map<String, Object> userDetail(Map<String, String> params) {
        BackendState.Account account = backend.authorized(params);
        if (account == null) {
            return fail(TOKEN_INVALID, "Please log in again.");
        }
        return ok(userInfo(account, 0));
    }

    /** UserInfo, by its Gson field names. */
    Map<String, Object> userInfo(BackendState.Account account, int isReg) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("uuid", account.uuid);
            data.put("userId", account.userId);
            // The trading account's number (the settings' "Account number"): one per account, made from its user id.
            data.put("accountNum", "8" + account.userId);
            data.put("username", account.mobileNum.isEmpty() ? account.email : account.mobileNum);
            data.put("telCode", account.telCode);
            data.put("mobileNum", account.mobileNum);
            data.put("email", account.email);
            data.put("emailActive", account.email.isEmpty() ? 0 : 1);
            data.put("nickName", account.nickName);
            data.put("avatar", SettingsArea.settings(account).avatar);
            data.put("registerDate", account.registerDate);
            data.put("isReg", isReg);
            data.put("tradeToken", state.tradeToken(account));
            data.put("appToken", state.appToken(account));
            data.put("token", state.appToken(account));
            data.put("currency", account.currency);
            data.put("currencySymbol", account.currencySymbol);
            data.put("fundsCurrency", account.currency);
            data.put("fundsCurrencySymbol", account.currencySymbol);
            data.put("balance", account.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.put("screenType", account.screenType);
            data.put("rechargeSimpleProcess", account.rechargeSimpleProcess);
            data.put("noviceFlowStatus", "1");
            data.put("accountSelectType", session(account).accountSelectType);
            data.put("gesture", session(account).gesturePassword == null ? 0 : 1);
            data.put("fingerPrint", session(account).fingerPrint == null ? "" : session(account).fingerPrint);
            // The logins the user made or linked (ThirdWayObj types 1 Google, 2 Facebook, 3 Apple), as the re-login screens offer them.
            Map<Integer, String> linked = SettingsArea.settings(account).thirdWays;
            data.put("googleEmail", linked.getOrDefault(1, ""));
            data.put("facebookId", firstNonEmpty(linked.get(2), session(account).facebookId == null ? "" : session(account).facebookId));
            data.put("appleId", firstNonEmpty(linked.get(3), session(account).appleId == null ? "" : session(account).appleId));
            Object rechargeTab = state.moduleSwitch.get("indexRechargeTab");
            data.put("indexRechargeTab", rechargeTab == null ? 0 : rechargeTab);
        }
        return data;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }
}
