/*
 * Stand-in for the app's backend, which can't be had: the Me tab, account settings, bindings, switches, learning pages, messages and feedback.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsArea extends Area {

    /** MeTabListItem.linkType of a row that opens an app scheme. */
    static final int LINK_SCHEME = 2;
    /** MeTabListItem.showStatus of a row with news (a red dot). */
    static final int SHOW_NEW = 1;
    /** The notice center's lists: path, then the type of BackendState.Notice it lists. */
    static final String[][] NOTICE_TABS = {
            {"/group/message/center/trade", "trade"}, {"/group/message/center/system", "system"},
            {"/group/message/center/email", "mail"}, {"/group/message/center/activity", "activity"},
            {"/group/message/center/quotation", "quotation"}, {"/api/gg/list", "announcement"}};
    /**
     * The push switch groups (PushSwitchList): code, name, then each switch's code and name. The market group's QUOTATION row
     * opens the price alerts' switch, its QUOTATIONV2 row the alerts' channels (PushSettingAdapter.handleItemClick).
     */
    static final String[][] PUSH_GROUPS = {
            {"TRADE", "Trades", "ORDER_FILLED", "Orders filled", "STOP_TRIGGERED", "Stop loss and take profit"},
            {"FUNDS", "Funds", "DEPOSIT", "Deposits", "WITHDRAWAL", "Withdrawals"},
            {"ACTIVITY", "Activities", "SPECIAL_WELFARE", "Offers and rewards"},
            {"MARKET", "Market", "QUOTATION", "Price alerts", "QUOTATIONV2", "Alert channels"}};
    /** Why users close their accounts (AskQueObj groups): the group, then its reasons; the last one is "other". */
    static final String[][] CLOSE_REASONS = {
            {"Trading", "Fees are too high", "I lost money", "Other"},
            {"The app", "It is hard to use", "I use another app", "Other"}};
    /** The novice school's courses: the tab (CourseType.type 1 grid of lessons, 2 the forex wiki) and its lessons' titles and texts. */
    static final String[][] COURSES = {
            {"Basics", "What is a CFD?", "A contract for the difference in a price between opening and closing.",
                    "Leverage and margin", "Leverage lets a small margin move a larger position."},
            {"Forex wiki", "What is a pip?", "The smallest step in which a currency pair's price is quoted."}};
    /** The feedback categories (SuggestCategory): name, then what the form says of it. */
    static final String[][] FEEDBACK_CATEGORIES = {
            {"Trading", "Tell us what happened with your orders or positions."},
            {"Deposits and withdrawals", "Tell us which payment and when."},
            {"Suggestions", "Tell us what would make the app better for you."}};
    /** The sales team (name, WhatsApp number); each user is looked after by one of them, by user id. */
    static final String[][] SALES = {{"Anna", "447700900101"}, {"Ben", "447700900102"}, {"Chloe", "447700900103"}};
    /** The live classes' recorded videos (EduVideoObj): unique code, title, length; their files are under LIVE_FILES. */
    static final String[][] LIVE_VIDEOS = {
            {"edu-101", "Reading a price chart", "12:30"}, {"edu-102", "Stop loss and take profit", "09:45"},
            {"edu-103", "Managing your risk", "15:10"}, {"edu-104", "Trading the news", "11:05"}};
    static final String LIVE_FILES = "https://static.demoapp.example/live/";
    /** Likes and views of each live-class video (by unique code), all users together. */
    final Map<String, Integer> videoLikes = new LinkedHashMap<>(), videoViews = new LinkedHashMap<>();
    /** The mission bubbles (MissionConstants): code, credit; 24 is the novice school's (NoviceSchoolViewModel.saveBubbleTask). */
    static final String[][] BUBBLES = {{"24", "1"}};
    /** Where the files users upload (avatars, feedback images) are served, and the files by name. */
    static final String UPLOADS = "https://static.demoapp.example/uploads/";
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** Days between the closing request and the account's end. */
    static final int CLOSE_DAYS = 7;

    /** The Me tab's rows (title, bkfxgo:// link), in the order the operator set them. */
    public final List<String[]> meRows = new ArrayList<>();

    /** What the stand-in keeps per user for this area. */
    static final class Settings {
        /** Red points the user has seen (saved), by tab type and code. */
        final Map<String, Map<String, Integer>> redPoints = new LinkedHashMap<>();
        /** The push switches the user turned off (PushSwitchType.status 1), by code. */
        final Map<String, Integer> pushOff = new LinkedHashMap<>();
        /** The quote reminders' channels (SendWayQuoReminderModel): sms, e-mail, push; 0 on, 1 off, as the app checks and sends them (NoticePushSettingAct). Push alone starts on. */
        final int[] sendWay = {1, 1, 0};
        /** The products whose price alerts the user turned off on the alerts-by-product screen, by code; none at first. */
        final java.util.Set<String> productAlertsOff = new java.util.LinkedHashSet<>();
        /** When the user asked to close the account; 0 when not. */
        long closeAsked;
        /** The linked logins (ThirdWayObj.type: 1 Google, 2 Facebook, 3 web) and the login id of each. */
        final Map<Integer, String> thirdWays = new LinkedHashMap<>();
        /** The live-class videos the user liked, and the watch time (ms) recorded for each video watched to its end. */
        final java.util.Set<String> likedVideos = new java.util.LinkedHashSet<>();
        final Map<String, Long> watchedVideos = new LinkedHashMap<>();
        /** The feedback sent (SuggestReply), oldest first. */
        final List<Map<String, Object>> feedback = new ArrayList<>();
        /** The replies the user rated (feedback id, 1 useful or 2 not), and the app's score the user gave (0 none). */
        final Map<Object, Integer> replyRatings = new LinkedHashMap<>();
        int score;
        /** The avatar's address ("" none), and the mission bubbles (MissionConstants codes) the user has done. */
        String avatar = "";
        final java.util.Set<Integer> bubblesDone = new java.util.LinkedHashSet<>();
    }

    public SettingsArea() {
        String[][] rows = {
                {"Deposit", "cashin"}, {"Withdrawal", "cashout"}, {"Funds record", "tradeFunds"},
                {"Profile", "profileMain"}, {"My wallet", "myWallet"}, {"Coupons", "voucherPackage"},
                {"Task center", "mission"}, {"Invite friends", "inviteFriends"}, {"Messages", "notificationsTrades"},
                {"Customer service", "customerService?openEChat=1"}, {"Feedback", "suggest"}, {"Novice school", "xsxt"},
                {"My sales contact", "vipcs"}};
        for (String[] row : rows) {
            meRows.add(new String[]{row[0], "bkfxgo://" + row[1]});
        }
    }

    static Settings settings(BackendState.Account account) {
        return account.data(Settings.class, Settings::new);
    }

    @Override
    protected void register(Routes r) {
        r.json("/app/tab/me/list", call -> ok(meList(call.account())));
        r.json("/user/red/point/list/v2", call -> withAccount(call, a -> redPoints(a, call.param("tabType", ""))));
        for (String[] tab : NOTICE_TABS) {
            r.json(tab[0], call -> withAccount(call, a -> notices(a, tab[1], call)));
        }
        r.json("/user/push/switch/list/v2", call -> withAccount(call, this::pushSwitches));
        r.json("/user/push/switch/switching", call -> withAccount(call, a -> pushSwitch(a, call.param("code", ""), call.param("status", ""))));
        r.json("/news/api/quotes/reminder/get/send/way", call -> withAccount(call, a -> ok(sendWay(a))));
        r.json("/news/api/quotes/reminder/set/send/way", call -> withAccount(call, a -> setSendWay(a, call)));
        r.json("/news/api/quotes/reminder/mind/list", call -> withAccount(call, a -> ok(productAlerts(a))));
        r.json("/news/api/quotes/reminder/set/on", call -> withAccount(call, a -> setProductAlerts(a, call)));
        r.json("/user/info/ack/delete/account/que", call -> ok(closeQuestions()));
        r.json("/user/info/delete/account", call -> withAccount(call, a -> closeAccount(a, call)));
        r.json("/user/info/third/limit/contact/way", call -> withAccount(call, this::contactWay));
        r.json("/news/api/helpline/echat/click", call -> withAccount(call, this::chatMetaData));
        r.json("/novice/school/course/type", call -> ok(courseTypes()));
        r.json("/novice/school/course/list", call -> ok(courses(call.param("type", "1"))));
        r.json("/user/info/update/nickName", call -> withAccount(call, a -> nickName(a, call.param("nickName", "").trim())));
        r.json("/user/info/ack/delete/account", call -> withAccount(call, this::closeCase));
        r.json("/user/info/check/mobile", call -> ok(ProfileArea.map("exist", state.findAccount(call.param("telCode", ""), call.param("username", "")) != null)));
        r.json("/user/info/check/email", call -> ok(ProfileArea.map("exist", state.findAccount("", call.param("username", "")) != null)));
        r.json("/user/info/bind/mobile", call -> withAccount(call, a -> bindMobile(a, call, false)));
        r.json("/user/info/update/bind/mobile", call -> withAccount(call, a -> bindMobile(a, call, true)));
        r.json("/user/info/bind/email", call -> withAccount(call, a -> bindEmail(a, call.param("email", ""))));
        r.prefix("/school/", this::lessonPage);
        r.prefix("/live/", call -> {
            String[] video = liveVideo(call.path.substring("/live/".length()).replace(".mp4", ""));
            if (video == null || !call.path.endsWith(".mp4")) {
                call.send(404, null, null);
                return;
            }
            // An MP4 file's type box, then the video's title as its (empty) media.
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            file.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
            file.write(video[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
            call.send(200, "video/mp4", file.toByteArray());
        });
        r.json("/user/info/get/third/way", call -> withAccount(call, a -> ok(thirdWays(a))));
        r.json("/user/info/third/way/bind", call -> withAccount(call, a -> bindThirdWay(a, call.param("type", ""), call.param("loginId", ""), call.param("accessToken", ""))));
        r.json("/user/info/third/way/unbind", call -> withAccount(call, a -> {
            synchronized (state) {
                settings(a).thirdWays.remove(call.param("type", "").matches("[123]") ? Integer.parseInt(call.param("type")) : 0);
            }
            return ok(thirdWays(a));
        }));
        r.json("/user/info/set/gesture/password", call -> withAccount(call, a -> {
            if (call.param("password", "").isEmpty()) {
                return fail(BackendStandIn.BAD_REQUEST, "Draw a gesture first.");
            }
            synchronized (state) {
                SessionArea.session(a).gesturePassword = call.param("password");
            }
            return ok(null);
        }));
        r.json("/user/info/set/fingerPrint", call -> withAccount(call, a -> {
            if (call.param("password", "").isEmpty()) {
                return fail(BackendStandIn.BAD_REQUEST, "No fingerprint key.");
            }
            synchronized (state) {
                SessionArea.session(a).fingerPrint = call.param("password");
            }
            return ok(call.param("password"));
        }));
        r.json("/app/whwp/exchange/user/sales/contact", call -> withAccount(call, a -> ok(salesContact(a))));
        r.json("/live/class/room/list/loss", call -> withAccount(call, a -> ok(liveVideos(a))));
        r.json("/live/class/room/like", call -> withAccount(call, a -> videoCount(a, call.param("uniqueCode", ""), true)));
        r.json("/live/class/room/watch", call -> withAccount(call, a -> videoCount(a, call.param("uniqueCode", ""), false)));
        r.json("/live/class/room/add/watch/video/record", call -> withAccount(call, a -> {
            String code = call.param("uniqueCode", "");
            if (liveVideo(code) == null || !call.param("watchTime", "").matches("\\d+")) {
                return fail(BackendStandIn.BAD_REQUEST, "Unknown video.");
            }
            synchronized (state) {
                settings(a).watchedVideos.merge(code, Long.parseLong(call.param("watchTime")), Long::sum);
            }
            return ok(null);
        }));
        r.json("/app/evaluation/menu/info", call -> ok(feedbackCategories()));
        r.json("/app/evaluation/save/v1", call -> withAccount(call, a -> saveFeedback(a, call)));
        r.json("/app/evaluation/user/ideaReply/v2", call -> withAccount(call, a -> feedback(a, call.param("type", "1"),
                Integer.parseInt(call.param("page", "1")), Integer.parseInt(call.param("pageSize", "20")))));
        r.json("/user/red/point/save", call -> withAccount(call, a -> saveRedPoint(a, call.param("tabType", ""), call.param("redPointCode", ""))));
        // A wrong password is refused with the login's error (VerifyPwdBeforeUpdateAct marks the field on 10103).
        r.json("/user/info/check/pwd", call -> withAccount(call, a -> a.hasPassword() && a.password.equals(call.param("password"))
                ? ok(true) : fail(BackendStandIn.WRONG_PASSWORD, "The password is wrong.")));
        r.json("/user/info/linkEmail/sendCode", call -> withAccount(call, a -> linkEmailCode(a, call.param("email", "").trim().toLowerCase(java.util.Locale.ROOT), call.param("type", ""))));
        r.json("/user/info/linkEmail/update", call -> withAccount(call, a -> linkEmail(a, call.param("email", "").trim().toLowerCase(java.util.Locale.ROOT), call.param("code", ""), call.param("type", ""))));
        r.json("/user/info/update/avatar", call -> {
            // A multipart form (FileUploader): its signed fields carry the tokens, its "file" part the picture.
            Map<String, Object> form = ChatArea.multipart(call);
            Map<String, String> fields = new LinkedHashMap<>(call.params);
            form.forEach((name, value) -> {
                if (value instanceof String) {
                    fields.put(name, (String) value);
                }
            });
            BackendState.Account a = call.backend().authorized(fields);
            if (a == null) {
                return fail(BackendStandIn.TOKEN_INVALID, "Please log in again.");
            }
            Object file = form.get("file");
            if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
                return fail(BackendStandIn.BAD_REQUEST, "No picture was sent.");
            }
            String address = upload((byte[]) file);
            synchronized (state) {
                settings(a).avatar = address;
            }
            return ok(address);
        });
        r.prefix("/uploads/", call -> {
            byte[] file = uploads.get(call.path.substring("/uploads/".length()));
            call.send(file == null ? 404 : 200, file == null ? null : "image/jpeg", file);
        });
        r.json("/group/message/center/count/v3", call -> withAccount(call, a -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            synchronized (state) {
                for (String[] tab : NOTICE_TABS) {
                    counts.put(tab[1] + "Count", a.notices.stream().filter(n -> n.type.equals(tab[1]) && !n.read).count());
                }
                counts.put("totalCount", a.notices.stream().filter(n -> !n.read).count());
            }
            return ok(counts);
        }));
        r.json("/app/evaluation/upload", call -> withAccount(call, a -> {
            byte[] image;
            try {
                image = java.util.Base64.getMimeDecoder().decode(call.param("baseStr", "").replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return fail(BackendStandIn.BAD_REQUEST, "No picture was sent.");
            }
            return ok(ProfileArea.map("inGbgList", false, "pic", upload(image), "showExtra", 0));
        }));
        r.json("/app/evaluation/insert/score", call -> withAccount(call, a -> {
            if (!call.param("score", "").matches("[1-5]")) {
                return fail(BackendStandIn.BAD_REQUEST, "A score from 1 to 5, please.");
            }
            synchronized (state) {
                settings(a).score = Integer.parseInt(call.param("score"));
            }
            return ok(null);
        }));
        r.json("/app/evaluation/go/like", call -> withAccount(call, a -> rateReply(a, call.param("evaId", ""), call.param("type", ""))));
        // The reply was read (its detail opened): replyStatus 1 (new, labelled in the record) becomes 2.
        r.json("/app/evaluation/red/record/click", call -> withAccount(call, a -> {
            synchronized (state) {
                for (Map<String, Object> sent : settings(a).feedback) {
                    if (String.valueOf(sent.get("id")).equals(call.param("id", "")) && !"".equals(sent.get("replyContent"))) {
                        sent.put("replyStatus", 2);
                        return ok(true);
                    }
                }
            }
            return fail(BackendStandIn.BAD_REQUEST, "No such reply.");
        }));
        r.json("/user/task/core/bubble/save", call -> withAccount(call, a -> {
            String code = call.param("code", "");
            if (java.util.Arrays.stream(BUBBLES).noneMatch(b -> b[0].equals(code))) {
                return fail(BackendStandIn.BAD_REQUEST, "No such mission.");
            }
            synchronized (state) {
                settings(a).bubblesDone.add(Integer.parseInt(code));
            }
            return ok(null);
        }));
        r.json("/user/task/core/bubble", call -> withAccount(call, a -> {
            List<Map<String, Object>> bubbles = new ArrayList<>();
            synchronized (state) {
                for (String[] bubble : BUBBLES) {
                    int code = Integer.parseInt(bubble[0]);
                    bubbles.add(ProfileArea.map("code", code, "credit", bubble[1], "status", settings(a).bubblesDone.contains(code) ? 2 : 1));
                }
            }
            return ok(bubbles);
        }));
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    private String upload(byte[] file) {
        String name = state.nextId() + ".jpg";
        uploads.put(name, file);
        return UPLOADS + name;
    }

    /**
     * The code to change the e-mail (type 214: a new address no account has) or to confirm the user's own (216); the user
     * reads it as the stand-in keeps it (BackendState.issuedRegisterCode).
     */
    private Map<String, Object> linkEmailCode(BackendState.Account account, String email, String type) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(BackendStandIn.BAD_REQUEST, "The e-mail address is not valid.");
        }
        if ("214".equals(type) ? state.findAccount("", email) != null : !("216".equals(type) && email.equals(account.email))) {
            return fail(BackendStandIn.EMAIL_REGISTERED, "This e-mail address can't be used.");
        }
        state.issueRegisterCode("", email);
        return ok(ProfileArea.map("msg", email));
    }

    /** Checks the code sent to the address; a change (214) makes it the account's e-mail. */
    private Map<String, Object> linkEmail(BackendState.Account account, String email, String code, String type) {
        String issued = state.issuedRegisterCode("", email);
        if (issued == null || !issued.equals(code)) {
            return fail(BackendStandIn.WRONG_CODE, "The verification code is wrong or has expired.");
        }
        if ("214".equals(type) && !state.bind(account, "", email)) {
            return fail(BackendStandIn.EMAIL_REGISTERED, "This e-mail address is already registered.");
        }
        return ok(account.email);
    }

    /** Rates the reply to one of the user's feedback once: 1 useful (likeCount), 2 not (unLikeCount). */
    private Map<String, Object> rateReply(BackendState.Account account, String id, String type) {
        if (!type.matches("[12]")) {
            return fail(BackendStandIn.BAD_REQUEST, "Useful or not, please.");
        }
        synchronized (state) {
            Settings settings = settings(account);
            for (Map<String, Object> sent : settings.feedback) {
                if (String.valueOf(sent.get("id")).equals(id)) {
                    if (settings.replyRatings.putIfAbsent(sent.get("id"), Integer.parseInt(type)) == null) {
                        sent.merge(type.equals("1") ? "likeCount" : "unLikeCount", 1, (a, b) -> (Integer) a + (Integer) b);
                    }
                    return ok(null);
                }
            }
        }
        return fail(BackendStandIn.BAD_REQUEST, "No such feedback.");
    }

    interface AccountAnswer {
        Object answer(BackendState.Account account) throws Exception;
    }

    /** Answers for the logged-in user; the token error otherwise. */
    static Object withAccount(Call call, AccountAnswer answer) throws Exception {
        BackendState.Account account = call.account();
        return account == null ? fail(BackendStandIn.TOKEN_INVALID, "Please log in again.") : answer.answer(account);
    }

    /** ThirdAccountObj: the user's sales rep on WhatsApp; no OpenIM chat (showVipcs off). */
    private Map<String, Object> salesContact(BackendState.Account account) {
        String[] rep = SALES[(int) Math.floorMod((long) account.uuid.hashCode(), (long) SALES.length)];
        return ProfileArea.map("whatsapp", ProfileArea.map("mobileNum", "+" + rep[1], "whatAppsLink", "https://wa.me/" + rep[1]),
                "openIm", ProfileArea.map("uid", "", "token", "", "cid", "", "csImage", "", "userImage", "", "showVipcs", 0,
                        "unreadNum", 0, "clab", rep[0], "clabIcon", ""));
    }

    static String[] liveVideo(String code) {
        for (String[] video : LIVE_VIDEOS) {
            if (video[0].equals(code)) {
                return video;
            }
        }
        return null;
    }

    /** EduVideoListObj: the videos with their counts, what the user liked and watched. */
    private Map<String, Object> liveVideos(BackendState.Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            Settings mine = settings(account);
            for (int v = 0; v < LIVE_VIDEOS.length; v++) {
                String code = LIVE_VIDEOS[v][0];
                list.add(ProfileArea.map("videoId", String.valueOf(v + 1), "uniqueCode", code, "imageUrl", LIVE_FILES + code + ".jpg",
                        "link", LIVE_FILES + code + ".mp4", "title", LIVE_VIDEOS[v][1], "videoTime", LIVE_VIDEOS[v][2],
                        "watchCount", String.valueOf(videoViews.getOrDefault(code, 0)), "likeCount", videoLikes.getOrDefault(code, 0),
                        "likeStatus", mine.likedVideos.contains(code) ? 1 : 0, "isplay", 0,
                        "watchStatus", mine.watchedVideos.containsKey(code) ? 1 : 0));
            }
            return ProfileArea.map("list", list, "updateClassRoomId", "", "credit", String.valueOf(mine.watchedVideos.size()));
        }
    }

    /** A like (once per user) or a view of the video. */
    private Map<String, Object> videoCount(BackendState.Account account, String code, boolean like) {
        if (liveVideo(code) == null) {
            return fail(BackendStandIn.BAD_REQUEST, "Unknown video.");
        }
        synchronized (state) {
            if (!like) {
                videoViews.merge(code, 1, Integer::sum);
            } else if (settings(account).likedVideos.add(code)) {
                videoLikes.merge(code, 1, Integer::sum);
            }
        }
        return ok(null);
    }

    private Map<String, Object> nickName(BackendState.Account account, String nickName) {
        if (nickName.isEmpty()) {
            return fail(BackendStandIn.BAD_REQUEST, "A nickname is required.");
        }
        synchronized (state) {
            account.nickName = nickName;
        }
        return ok(null);
    }

    /** Binds the texted phone (a change needs the password too); VoiceMessage. */
    private Map<String, Object> bindMobile(BackendState.Account account, Call call, boolean change) {
        String telCode = call.param("telCode", ""), number = call.param("username", "");
        String issued = state.issuedRegisterCode(telCode, number);
        if (issued == null || !issued.equals(call.param("code"))) {
            return fail(BackendStandIn.WRONG_CODE, "The verification code is wrong or has expired.");
        }
        if (change && !(account.hasPassword() && account.password.equals(call.param("password")))) {
            return fail(BackendStandIn.WRONG_PASSWORD, "The password is wrong.");
        }
        if (telCode.isEmpty() || !state.bind(account, telCode, number)) {
            return fail(BackendStandIn.PHONE_REGISTERED, "This number is already registered.");
        }
        return ok(ProfileArea.map("msg", "+" + account.telCode + " " + number, "supportVoice", false));
    }

    private Map<String, Object> bindEmail(BackendState.Account account, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(BackendStandIn.BAD_REQUEST, "The e-mail address is not valid.");
        }
        if (!state.bind(account, "", email)) {
            return fail(BackendStandIn.EMAIL_REGISTERED, "This e-mail address is already registered.");
        }
        return ok(ProfileArea.map("msg", account.email, "supportVoice", false));
    }

    private List<Map<String, Object>> feedbackCategories() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (int c = 0; c < FEEDBACK_CATEGORIES.length; c++) {
            categories.add(ProfileArea.map("id", c + 1, "name", FEEDBACK_CATEGORIES[c][0], "firstMenuDsc", FEEDBACK_CATEGORIES[c][1],
                    "firstBuriedPoint", "", "sort", c + 1, "issue", new ArrayList<>()));
        }
        return categories;
    }

    /** Keeps the feedback (ids: the category's id first) and answers it: the reply names the category. */
    private Map<String, Object> saveFeedback(BackendState.Account account, Call call) {
        String remark = call.param("remark", "").trim();
        String category = call.param("ids", "").split(",")[0];
        if (!category.matches("\\d+") || Integer.parseInt(category) < 1 || Integer.parseInt(category) > FEEDBACK_CATEGORIES.length) {
            return fail(BackendStandIn.BAD_REQUEST, "Please choose what your feedback is about.");
        }
        if (remark.length() < 10) {
            return fail(BackendStandIn.BAD_REQUEST, "Please tell us a little more.");
        }
        String name = FEEDBACK_CATEGORIES[Integer.parseInt(category) - 1][0];
        long now = System.currentTimeMillis();
        synchronized (state) {
            settings(account).feedback.add(ProfileArea.map("id", (int) state.nextId(), "idea", remark, "ideaTime", now,
                    "image", call.param("pictures", ""), "remarkType", name, "titleDes", name, "likeCount", 0, "unLikeCount", 0,
                    "replyContent", "Thank you for your feedback on " + name.toLowerCase(java.util.Locale.ROOT) + ", " + account.nickName
                            + ". We have passed it on to the team.", "replyStatus", 1, "replyTime", now));
        }
        return ok(null);
    }

    /** SuggestReplyThread: one page of the feedback of the kind (1 all, 2 waiting for a reply, 3 replied), newest first. */
    private Map<String, Object> feedback(BackendState.Account account, String type, int page, int size) {
        List<Map<String, Object>> reply = new ArrayList<>();
        synchronized (state) {
            for (Map<String, Object> sent : settings(account).feedback) {
                boolean replied = !"".equals(sent.get("replyContent"));
                if (type.equals("1") || type.equals("3") == replied) {
                    reply.add(0, new LinkedHashMap<>(sent));
                }
            }
        }
        int from = Math.min(reply.size(), Math.max(0, (page - 1) * size));
        return ok(ProfileArea.map("avatar", "", "reply", new ArrayList<>(reply.subList(from, Math.min(reply.size(), from + Math.max(1, size))))));
    }

    /** List of ThirdWayObj: each kind of login, linked (status 1, with its login id) or not (0). */
    private List<Map<String, Object>> thirdWays(BackendState.Account account) {
        List<Map<String, Object>> ways = new ArrayList<>();
        synchronized (state) {
            for (int type = 1; type <= 3; type++) {
                String linked = settings(account).thirdWays.get(type);
                ways.add(ProfileArea.map("type", type, "status", linked == null ? 0 : 1, "nickName", linked == null ? "" : linked));
            }
        }
        return ways;
    }

    /** Links the login the sign-in returned (its id and token); one that another account has is refused (10072). */
    private Map<String, Object> bindThirdWay(BackendState.Account account, String type, String loginId, String token) {
        if (!type.matches("[123]") || loginId.isEmpty() || token.isEmpty()) {
            return fail(BackendStandIn.BAD_REQUEST, "The sign-in did not complete.");
        }
        synchronized (state) {
            for (BackendState.Account other : state.accounts()) {
                if (other != account && loginId.equals(settings(other).thirdWays.get(Integer.parseInt(type)))) {
                    return fail("10072", "This login is linked to another account.");
                }
            }
            settings(account).thirdWays.put(Integer.parseInt(type), loginId);
        }
        return ok(thirdWays(account));
    }

    /** UserAppCase: 1 no closing asked for (`day`: the days a close takes); 2 the account closes in `day` days (CloseAccountFinalAct). */
    private Map<String, Object> closeCase(BackendState.Account account) {
        Settings settings = settings(account);
        Map<String, Object> detail = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            detail.put("nickName", account.nickName);
            detail.put("date", account.registerDate);
            detail.put("amount", account.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            // What closing leaves: withdrawals cost no fee here (WithdrawalArea), so the whole balance is paid out; the open
            // positions' margin and their count are what the user still has to close.
            TradingBook book = account.data(TradingBook.class, TradingBook::new);
            java.math.BigDecimal margin = java.math.BigDecimal.ZERO;
            for (TradingBook.Position position : book.positions) {
                margin = margin.add(position.margin);
            }
            detail.put("fee", "0.00");
            detail.put("total", account.balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            detail.put("margin", margin.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            detail.put("count", String.valueOf(book.positions.size()));
            data.put("status", settings.closeAsked == 0 ? 1 : 2);
            data.put("day", settings.closeAsked == 0 ? CLOSE_DAYS : Math.max(0, CLOSE_DAYS - (System.currentTimeMillis() - settings.closeAsked) / 86_400_000L));
        }
        data.put("caseDetail", detail);
        return ok(data);
    }

    /**
     * One page of the user's messages of the type, newest first, in the fields of the entity its tab
     * parses (OrderRecord, CashOutMessage, Announcement, RedeemCode, ArticleItem); the page is read.
     */
    private Map<String, Object> notices(BackendState.Account account, String type, Call call) {
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int size = Math.max(1, Integer.parseInt(call.param("pageSize", "20")));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            List<BackendState.Notice> ofType = new ArrayList<>();
            for (BackendState.Notice notice : account.notices) {
                if (notice.type.equals(type)) {
                    ofType.add(0, notice);
                }
            }
            for (BackendState.Notice notice : ofType.subList(Math.min(ofType.size(), (page - 1) * size), Math.min(ofType.size(), page * size))) {
                notice.read = true;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", type.equals("announcement") ? String.valueOf(notice.id) : notice.id);
                item.put("title", notice.title);
                item.put("name", notice.title);
                item.put("productName", notice.title);
                item.put("content", notice.content);
                item.put("subTitle", notice.content);
                item.put("description", notice.content);
                item.put("createTime", notice.time);
                item.putAll(WithdrawalArea.noticeFields(account, notice));
                list.add(item);
            }
        }
        return ok(list);
    }

    /** List of PushSwitchList: each group's switches with the user's status (0 on, 1 off). */
    private Map<String, Object> pushSwitches(BackendState.Account account) {
        List<Map<String, Object>> groups = new ArrayList<>();
        synchronized (state) {
            for (String[] group : PUSH_GROUPS) {
                List<Map<String, Object>> types = new ArrayList<>();
                for (int i = 2; i < group.length; i += 2) {
                    types.add(pushType(group[i], group[i + 1], settings(account).pushOff.getOrDefault(group[i], 0)));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pushCode", group[0]);
                item.put("pushTypeName", group[1]);
                item.put("typeList", types);
                groups.add(item);
            }
        }
        return ok(groups);
    }

    private static Map<String, Object> pushType(String code, String name, int status) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("code", code);
        type.put("name", name);
        type.put("itemType", 1);
        type.put("status", status);
        return type;
    }

    private Map<String, Object> pushSwitch(BackendState.Account account, String code, String status) {
        for (String[] group : PUSH_GROUPS) {
            for (int i = 2; i < group.length; i += 2) {
                if (group[i].equals(code) && status.matches("[01]")) {
                    synchronized (state) {
                        settings(account).pushOff.put(code, Integer.parseInt(status));
                    }
                    return ok(pushType(code, group[i + 1], Integer.parseInt(status)));
                }
            }
        }
        return fail(BackendStandIn.BAD_REQUEST, "Unknown switch.");
    }

    private Map<String, Object> sendWay(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            int[] way = settings(account).sendWay;
            data.put("smsStatus", way[0]);
            data.put("emailStatus", way[1]);
            data.put("pushStaus", way[2]);
        }
        return data;
    }

    private Map<String, Object> setSendWay(BackendState.Account account, Call call) {
        String[] names = {"smsStatus", "emailStatus", "pushStaus"};
        synchronized (state) {
            for (int i = 0; i < names.length; i++) {
                settings(account).sendWay[i] = "1".equals(call.param(names[i])) ? 1 : 0;
            }
        }
        return ok(sendWay(account));
    }

    /**
     * The alerts by product (RemindCodeSwitchListModel): each product under its category (codeType, the product's type), 0 on
     * or 1 off; allCodeStatus 0 all on, 1 all off, 2 some; pushStaus the push channel's.
     */
    private Map<String, Object> productAlerts(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            java.util.Set<String> off = settings(account).productAlertsOff;
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (BackendState.Product product : state.products) {
                byType.computeIfAbsent(product.type, type -> new ArrayList<>()).add(ProfileArea.map("status", off.contains(product.code) ? 1 : 0, "code", product.code));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            byType.forEach((type, codes) -> groups.add(ProfileArea.map("codeType", Integer.parseInt(type), "codeList", codes)));
            data.put("allCodeStatus", off.isEmpty() ? 0 : off.size() == state.products.size() ? 1 : 2);
            data.put("codeSwitchList", groups);
            data.put("pushStaus", settings(account).sendWay[2]);
        }
        return data;
    }

    /** Keeps the products chosen on the alerts-by-product screen: remindStaus 0 all, 1 none, 2 those in remindCode ("A,B,"). */
    private Map<String, Object> setProductAlerts(BackendState.Account account, Call call) {
        String status = call.param("remindStaus", "");
        List<String> chosen = java.util.Arrays.asList(call.param("remindCode", "").split(","));
        synchronized (state) {
            java.util.Set<String> off = settings(account).productAlertsOff;
            off.clear();
            for (BackendState.Product product : state.products) {
                if ("1".equals(status) || "2".equals(status) && !chosen.contains(product.code)) {
                    off.add(product.code);
                }
            }
        }
        return ok(null);
    }

    private List<Map<String, Object>> closeQuestions() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int g = 0; g < CLOSE_REASONS.length; g++) {
            List<Map<String, Object>> issues = new ArrayList<>();
            for (int i = 1; i < CLOSE_REASONS[g].length; i++) {
                Map<String, Object> issue = new LinkedHashMap<>();
                issue.put("classId", String.valueOf(g * 10 + i));
                issue.put("queId", String.valueOf(g + 1));
                issue.put("name", CLOSE_REASONS[g][i]);
                issue.put("type", i == CLOSE_REASONS[g].length - 1 ? 1 : 0);
                issues.add(issue);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("categoryName", CLOSE_REASONS[g][0]);
            group.put("name", CLOSE_REASONS[g][0]);
            group.put("questionIssues", issues);
            groups.add(group);
        }
        return groups;
    }

    /** The closing request: it needs a reason; from then on the account can't log in (its password is gone). */
    private Map<String, Object> closeAccount(BackendState.Account account, Call call) {
        if (call.param("queClassIds", "").isEmpty() && call.param("elseReason", "").isEmpty()) {
            return fail(BackendStandIn.BAD_REQUEST, "Please tell us why.");
        }
        synchronized (state) {
            settings(account).closeAsked = System.currentTimeMillis();
            account.password = null;
        }
        return ok(String.valueOf(CLOSE_DAYS));
    }

    /** LimitContactWayObj: the user's contacts; type "0" asks for no binding before the screen goes on. */
    private Map<String, Object> contactWay(BackendState.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("pw", account.hasPassword());
            data.put("type", "0");
            data.put("telCode", account.telCode);
            data.put("telphone", account.mobileNum);
            data.put("email", account.email);
        }
        data.put("isThird", thirdParty(account) ? 1 : 0);
        data.put("limitCountry", 0);
        return ok(data);
    }

    /** Whether the account signs in through Google, Facebook or Apple. */
    static boolean thirdParty(BackendState.Account account) {
        SessionArea.Session session = SessionArea.session(account);
        return session.googleToken != null || session.facebookId != null || session.appleId != null;
    }

    /** EChatMetaDataObj: who the chat is with (the user's id, name and contacts), encoded as the chat service takes it. */
    private Map<String, Object> chatMetaData(BackendState.Account account) {
        String user;
        synchronized (state) {
            user = "uid=" + account.uuid + "&name=" + account.nickName + "&email=" + account.email + "&tel=" + account.telCode + account.mobileNum;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("metaData", java.util.Base64.getEncoder().encodeToString(user.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return ok(data);
    }

    /**
     * The lesson page (/school/ID.html) of a course of COURSES: its title and text; its script names the page
     * through the app's bridge and its button opens the school's next step in the app, by a link with a query, to which
     * the app adds the school's parameters.
     */
    private void lessonPage(Call call) throws java.io.IOException {
        String id = call.path.substring("/school/".length()).replace(".html", "");
        int t = id.matches("\\d{3,}") ? Integer.parseInt(id) / 100 - 1 : -1;
        int i = t < 0 ? -1 : Integer.parseInt(id) % 100;
        if (t < 0 || t >= COURSES.length || i < 1 || i % 2 == 0 || i + 1 >= COURSES[t].length) {
            call.send(404, null, null);
            return;
        }
        String title = COURSES[t][i];
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p>" + COURSES[t][i + 1] + "</p>"
                + "<button onclick=\"plus.emit('openActivity', JSON.stringify({url: 'bkfxgo://suggest?from=school'}))\">Ask us</button>"
                + "<script>plus.setTitle(" + new com.google.gson.Gson().toJson(title) + ");</script></body></html>";
        call.send(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** List of CourseType: one tab per entry of COURSES, the first one the default. */
    private List<Map<String, Object>> courseTypes() {
        List<Map<String, Object>> types = new ArrayList<>();
        for (int t = 0; t < COURSES.length; t++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("name", COURSES[t][0]);
            type.put("desc", "");
            type.put("type", t + 1);
            type.put("isDefault", t == 0 ? 1 : 0);
            type.put("courseLevels", new ArrayList<>());
            types.add(type);
        }
        return types;
    }

    /** CourseBundle: the lessons (CourseDetail) of the tab's type, each opening its lesson page. */
    private Map<String, Object> courses(String type) {
        List<Map<String, Object>> courses = new ArrayList<>();
        int t = type.matches("\\d+") ? Integer.parseInt(type) - 1 : -1;
        if (t >= 0 && t < COURSES.length) {
            for (int i = 1; i + 1 < COURSES[t].length; i += 2) {
                Map<String, Object> course = new LinkedHashMap<>();
                course.put("id", (t + 1) * 100 + i);
                course.put("type", t + 1);
                course.put("courseType", t + 1);
                course.put("title", COURSES[t][i]);
                course.put("content", COURSES[t][i + 1]);
                course.put("courseName", COURSES[t][0]);
                course.put("url", "https://static.demoapp.example/school/" + ((t + 1) * 100 + i) + ".html");
                course.put("list", new ArrayList<>());
                courses.add(course);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("videos", new ArrayList<>());
        data.put("courses", courses);
        return data;
    }

    /** List of MeTabListItem; the messages row has news while the user has unread messages. */
    private List<Map<String, Object>> meList(BackendState.Account account) {
        boolean unread = false;
        if (account != null) {
            synchronized (state) {
                for (BackendState.Notice notice : account.notices) {
                    unread |= !notice.read;
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : meRows) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", row[0]);
            item.put("linkType", LINK_SCHEME);
            item.put("link", row[1]);
            item.put("showStatus", unread && row[1].endsWith("//notificationsTrades") ? SHOW_NEW : 0);
            item.put("type", list.size() + 1);
            list.add(item);
        }
        return list;
    }

    /** ConfigHolder: the red points the user has seen on the tab, hidden (status 0). */
    private Map<String, Object> redPoints(BackendState.Account account, String tabType) {
        List<Map<String, Object>> objs = new ArrayList<>();
        synchronized (state) {
            for (Map.Entry<String, Integer> seen : settings(account).redPoints.getOrDefault(tabType, new LinkedHashMap<>()).entrySet()) {
                Map<String, Object> obj = new LinkedHashMap<>();
                obj.put("code", Integer.parseInt(seen.getKey()));
                obj.put("status", seen.getValue());
                obj.put("tabType", Integer.parseInt(tabType));
                obj.put("needRequest", false);
                obj.put("credit", "");
                obj.put("bubbleMsg", "");
                objs.add(obj);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("redPointObjs", objs);
        data.put("redPointTabObjs", new ArrayList<>());
        return ok(data);
    }

    private Map<String, Object> saveRedPoint(BackendState.Account account, String tabType, String code) {
        if (!code.matches("\\d+") || !tabType.matches("\\d+")) {
            return fail(BackendStandIn.BAD_REQUEST, "No red point code.");
        }
        synchronized (state) {
            settings(account).redPoints.computeIfAbsent(tabType, k -> new LinkedHashMap<>()).put(code, 0);
        }
        return redPoints(account, tabType);
    }
}
