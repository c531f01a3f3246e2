/*
 * Stand-in for the app's backend, which can't be had: rewards: tasks, sign-in, welfare, wallet credits, coupons, codes, invitations, votes, popups and red dots.
 * Each user keeps a Rewards record: the days signed (a seven-day cycle, once a day), the wallet's
 * credit balance and its lines, and the promo codes redeemed. A sign-in credits the day's amount
 * to the wallet and counts "signIn" on the account; a promo code credits its amount once per user.
 */
package stubs.backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RewardsArea extends Area {

    /** The credit of each day of the seven-day sign-in cycle. */
    public List<String> signCredits = Arrays.asList("0.5", "0.5", "1", "1", "1.5", "1.5", "3");
    /** The promo codes held: code, then its credit; and those past their end. */
    public final Map<String, BigDecimal> codes = new LinkedHashMap<>();
    public final Set<String> expiredCodes = new HashSet<>();
    /** The bounty that each deposit earns; each trade after it makes one such bounty claimable. */
    public BigDecimal bountyPerDeposit = new BigDecimal("5");
    /** The bounty history's answers wait while this is up (a slow network). */
    public volatile java.util.concurrent.CountDownLatch recordHold = new java.util.concurrent.CountDownLatch(0);
    /** The welfare center's daily credit, and its activities (scheme routes). */
    public BigDecimal dailyWelfareCredit = new BigDecimal("2");
    public List<String> welfareActivities = Arrays.asList("bkfxgo://dailyGuess", "bkfxgo://inviteFriends");
    /** The welfare center's large-trade cash-back (LargeScaleTradeInfo: its amount, an hour left), none while null. */
    public String largeTradeCashback;
    /** The novice tasks (tab 2): id, name, the counter that completes it (or "quiz"), its route and its credit. */
    public List<String[]> noviceTasks = Arrays.asList(
            new String[] {"11", "Answer the trading quiz", "quiz", "bkfxgo://answer", "1"},
            new String[] {"12", "Make your first deposit", "deposit", "bkfxgo://cashin", "5"},
            new String[] {"13", "Open your first trade", "trade", "bkfxgo://trade", "3"});
    /** The quiz: each question, its right option (from 1), then its options. */
    public List<String[]> quiz = Arrays.asList(
            new String[] {"What does a stop loss do?", "2", "Doubles the position", "Closes the position at a set loss"},
            new String[] {"What is the spread?", "1", "The gap between the ask and the bid", "The daily fee"});
    /** The invitation levels: what the friend does (a counter), what the inviter gets (credit), what the friend gets. */
    public List<String[]> inviteLevels = Arrays.asList(
            new String[] {"register", "0", "Register"}, new String[] {"deposit", "10", "Deposit"}, new String[] {"trade", "5", "Trade"});
    /** The daily guess: its product, the credit amounts to guess with, and when a day's period closes (hours after 0:00 UTC). */
    public String guessProduct = "EURUSD";
    public List<String> guessAmounts = Arrays.asList("1", "2", "5");
    public int guessCloseHour = 24;
    /** The daily guess's tasks: id, name, the credit a guess in the period earns once. */
    public List<String[]> guessTasks = Arrays.<String[]>asList(new String[] {"guess-daily", "Guess today", "1"});
    /** The newcomer gift offered until the first deposit (null: no such campaign runs; the app then sends task-center routes to its link), and how long it lasts. */
    public BigDecimal newcomerGift;
    public long newcomerGiftDays = 7;
    /** The marketing popups: code, type (PopupDialogUtils TYPE_*), title, content; each shows to a user until it is recorded as shown. */
    public List<String[]> popups = Arrays.<String[]>asList(new String[] {"notice-welcome", "9", "Welcome", "Sign in every day for credits."});
    /** The home ads: code, title, amount, text, button, link; each offered once to a user. The version to update to (v, message, forcibly 1/0); null while the app is the newest. */
    public List<String[]> homeAds = Arrays.<String[]>asList(new String[] {"ad-invite", "Invite friends", "10", "Credit for each friend who deposits", "Invite now", "bkfxgo://inviteFriends"});
    public String[] appUpdate;
    /** The red-point guides of the main screen (GuideRedPointModel types), in order. */
    public List<Integer> guides = Arrays.asList(2);
    /** The first-deposit voucher (credit for a deposit of at least the amount), held until the first deposit; each deposit earns a loss-guarantee coupon of this amount. */
    public BigDecimal[] firstDepositVoucher = {new BigDecimal("10"), new BigDecimal("100")};
    public BigDecimal guaranteePerDeposit = new BigDecimal("10");
    /** The introducing broker's share of the deposits of the users the broker invited. */
    public BigDecimal ibRate = new BigDecimal("0.1");
    /** The guesses of all users, by period (GuessHistoryObj lines), for the pool and the ratios. */
    final Map<String, List<Map<String, Object>>> guesses = new LinkedHashMap<>();
    /** The daily rewards claimed by all users, newest last (the welfare center's marquee). */
    final List<Map<String, Object>> welfareClaims = new ArrayList<>();

    public RewardsArea() {
        codes.put("WELCOME20261", new BigDecimal("5"));
        codes.put("TRADER202612", new BigDecimal("10"));
        codes.put("SPRING202501", new BigDecimal("5"));
        expiredCodes.add("SPRING202501");
    }

    /** One user's rewards. */
    public static class Rewards {
        /** The days signed (UTC dates), oldest first. */
        public final List<String> signDays = new ArrayList<>();
        /** The wallet's credit balance and what moved it. */
        public BigDecimal credit = BigDecimal.ZERO;
        public final List<Map<String, Object>> creditLines = new ArrayList<>();
        public final Set<String> redeemed = new HashSet<>();
        /** The bounties received into the balance (BountyHistory lines). */
        public BigDecimal bountyReceived = BigDecimal.ZERO;
        public final List<Map<String, Object>> bountyLines = new ArrayList<>();
        /** The tasks done (by task id) and those whose reward was received. */
        public final Set<String> tasksDone = new HashSet<>();
        public final Set<String> tasksRewarded = new HashSet<>();
        /** The rewards received for tasks (MissionTaskHisRecordObj lines: the task records), oldest first. */
        public final List<Map<String, Object>> taskRecords = new ArrayList<>();
        /** The accounts this user invited (registered with the user's code), oldest first; the inviter. */
        public final List<BackendState.Account> invitees = new ArrayList<>();
        public BackendState.Account invitedBy;
        /** How many invitees the user has seen (the red dot of the invite page). */
        public int inviteesSeen;
        /** The user's guesses (GuessHistoryObj), oldest first; how many settled ones were shown. */
        public final List<Map<String, Object>> guessLines = new ArrayList<>();
        public int guessesShown;
        /** The guess tasks claimed (task id @ period). */
        public final Set<String> guessTasksClaimed = new HashSet<>();
        /** The day (UTC) the welfare center's daily reward was last claimed. */
        public String welfareDay;
        /** The popups recorded as shown (codes), the guides reported (types), and the red dots cleared (type, and what they showed then). */
        public final Set<String> popupsShown = new HashSet<>();
        /** The home ads offered (codes). */
        public final Set<String> homeAdsOffered = new HashSet<>();
        public final Set<Integer> guidesReported = new HashSet<>();
        public final Map<String, String> redDotsCleared = new LinkedHashMap<>();
        /** Whether the user is an introducing broker (applied, not removed), and the broker's cash-outs (IbIncomeInfoListObj). */
        public boolean ib;
        /** The credit used on trades (CreditUsageRecord lines: the used history of the wallet), oldest first. */
        public final List<Map<String, Object>> creditUsed = new ArrayList<>();
        public final List<Map<String, Object>> ibCashouts = new ArrayList<>();
        /** The shares offered (by shareId: what was shared), and those reported shared, each counted once (shareId, then the credit it gave). */
        public final Map<String, Map<String, Object>> sharesOffered = new LinkedHashMap<>();
        public final Map<String, BigDecimal> sharesDone = new LinkedHashMap<>();
    }

    interface RewardsRoute {
        Object answer(BackendState.Account account, Rewards rewards) throws Exception;
    }

    /** TradeEntranceFlags: the credit dot while credit waits unreceived, the sign-in dot until today's sign-in, the bounty's. */
    private Map<String, Object> redDots(BackendState.Account account, Rewards rewards) {
        Map<String, Object> flags = new LinkedHashMap<>();
        String unreceived = unreceived(account, rewards).toPlainString();
        flags.put("creditShow", !"0".equals(unreceived) && !unreceived.equals(rewards.redDotsCleared.get("1")));
        flags.put("signShow", !signedToday(rewards) && !today().equals(rewards.redDotsCleared.get("2")));
        flags.put("voucherRed", false);
        flags.put("limitGiftShow", false);
        flags.put("optionTrade", false);
        flags.put("optionTradeShow", false);
        flags.put("regularFlagShow", bounty(account, rewards)[1].signum() > 0);
        flags.put("aboutMe", false);
        return flags;
    }

    @Override
    protected void register(Routes r) {
        registerGiftPacksAndShares(r);
        r.json("/app/sign/new/taskNewTab", call -> with(call, (account, rewards) -> ok(Arrays.asList(tab("Sign in", 1, signedToday(rewards) ? "0" : "1"),
                tab("Novice", 2, novice(account, rewards).stream().anyMatch(task -> Integer.valueOf(0).equals(task.get("taskStatus"))) ? "1" : "0")))));
        r.json("/app/sign/new/taskNewList", call -> with(call, (account, rewards) -> {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("expireDate", account.registerDate + 30L * 24 * 3600 * 1000);
            list.put("taskType", call.param("type", "1"));
            list.put("infoList", "2".equals(call.param("type")) ? novice(account, rewards) : new ArrayList<>());
            list.put("recordNewResultModel", signRecord(account, rewards));
            return ok(list);
        }));
        r.json("/app/sign/new/signNew", call -> with(call, (account, rewards) -> {
            if (signedToday(rewards)) {
                return fail(BackendStandIn.BAD_REQUEST, "You have signed in today.");
            }
            int day = rewards.signDays.size() % signCredits.size() + 1;
            if (!String.valueOf(day).equals(call.param("day", String.valueOf(day)))) {
                return fail(BackendStandIn.BAD_REQUEST, "Sign in for day " + day + ".");
            }
            BigDecimal amount = signIn(account, rewards, day);
            Map<String, Object> popUp = new LinkedHashMap<>();
            popUp.put("title", "Signed in");
            popUp.put("middleText", "Day " + day + ": " + amount.toPlainString() + " credit is in your wallet");
            popUp.put("giftPackageId", "");
            popUp.put("isReward", "1");
            // SignPopUpButton: "3" leads to the tasks while a novice task's reward is still to be had, else "6" (got it) closes.
            boolean more = novice(account, rewards).stream().anyMatch(task -> !Integer.valueOf(2).equals(task.get("taskStatus")));
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("bubblingText", "");
            button.put("buttonText", more ? "Get more rewards" : "Got it");
            button.put("protocol", "");
            button.put("buttonType", more ? "3" : "6");
            popUp.put("buttonList", Arrays.asList(button));
            popUp.put("detailModelList", Arrays.asList(detail("+" + amount.toPlainString())));
            return ok(popUp);
        }));
        // the task center's other calls: the older sign-in (SignInInfo; RewardDetailObj, once a day), the task lists
        // (MissionTaskObj), the reminder (TaskReminder) and the task records (MissionHistoryActivity)
        r.json("/user/sign/record/v3/list", call -> with(call, (account, rewards) -> ok(signInfo(rewards))));
        r.json("/user/sign/record/v3/add", call -> with(call, (account, rewards) -> {
            if (signedToday(rewards)) {
                return fail(BackendStandIn.BAD_REQUEST, "You have signed in today.");
            }
            int day = rewards.signDays.size() % signCredits.size() + 1;
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("reward", signIn(account, rewards, day).toPlainString());
            reward.put("day", String.valueOf(day));
            reward.put("type", "1");
            reward.put("status", "1");
            reward.put("yellowTip", "");
            reward.put("icon", "");
            return ok(reward);
        }));
        r.json("/user/task/core/newhand/list", call -> with(call, (account, rewards) -> ok(taskList(2, novice(account, rewards), account))));
        r.json("/user/task/core/daily/window", call -> with(call, (account, rewards) -> ok(taskList(1, new ArrayList<>(), account))));
        r.json("/user/task/core/countdown/reminder", call -> with(call, (account, rewards) -> {
            Map<String, Object> reminder = new LinkedHashMap<>();
            reminder.put("frameMark", unreceived(account, rewards).signum() > 0);
            reminder.put("titleList", new ArrayList<>());
            reminder.put("newHandAmount", unreceived(account, rewards).toPlainString());
            reminder.put("expireDate", String.valueOf(account.registerDate + 30L * 24 * 3600 * 1000));
            reminder.put("taskType", 2);
            return ok(reminder);
        }));
        r.json("/app/sign/new/select/task/finish/record", call -> with(call, (account, rewards) -> ok(page(call, rewards.taskRecords))));
        r.json("/user/task/question/list", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (String[] question : quiz) {
                Map<String, Object> entity = new LinkedHashMap<>();
                entity.put("queSeqNum", questions.size() + 1);
                entity.put("question", question[0]);
                entity.put("explain", question[1 + Integer.parseInt(question[1])]);
                entity.put("answerSeqNum", Integer.parseInt(question[1]));
                List<Map<String, Object>> options = new ArrayList<>();
                for (int i = 2; i < question.length; i++) {
                    options.add(java.util.Collections.singletonMap("text", question[i]));
                }
                entity.put("options", options);
                questions.add(entity);
            }
            return ok(questions);
        }));
        r.json("/user/task/question/save", call -> with(call, (account, rewards) -> {
            // the app saves once the last question is answered right
            if (!String.valueOf(quiz.size()).equals(call.param("queSeqNum"))) {
                return fail(BackendStandIn.BAD_REQUEST, "Please answer every question.");
            }
            rewards.tasksDone.add(call.param("taskId"));
            return ok(null);
        }));
        r.json("/app/sign/new/task/receive/reward", call -> with(call, (account, rewards) -> {
            String id = call.param("taskId", "");
            Map<String, Object> task = novice(account, rewards).stream().filter(t -> id.equals(t.get("id"))).findFirst().orElse(null);
            if (task == null || !Integer.valueOf(0).equals(task.get("taskStatus"))) {
                return fail(BackendStandIn.BAD_REQUEST, task == null ? "There is no such task." : "This task has no reward to receive.");
            }
            rewards.tasksRewarded.add(id);
            credit(rewards, new BigDecimal((String) task.get("rewardValue")), (String) task.get("taskName"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("receiveTime", String.valueOf(System.currentTimeMillis()));
            record.put("title", task.get("taskName"));
            record.put("infoList", Arrays.asList(taskReward((String) task.get("rewardValue"))));
            rewards.taskRecords.add(record);
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("type", "0");
            reward.put("message", "");
            reward.put("rewardAmount", task.get("rewardValue"));
            return ok(reward);
        }));
        r.json("/activity/treasure/invite/friend/get/home/page", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (String[] level : inviteLevels) {
                cards.add(inviteCard(cards.size() + 1, level, false));
            }
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("topDes", "Invite friends and earn credit");
            home.put("sumDreamNum", rewards.invitees.size());
            home.put("sumCredit", inviteCredit(rewards).toPlainString());
            home.put("byInviteRecord", rewards.invitedBy == null ? 0 : 1);
            home.put("haveRedDot", rewards.invitees.size() > rewards.inviteesSeen ? 1 : 0);
            home.put("ruleUrl", "");
            home.put("cardModels", cards);
            return ok(home);
        }));
        // no limit on inviting: no limit model
        r.json("/activity/treasure/invite/friend/limit", call -> with(call, (account, rewards) -> ok(null)));
        // nobody is barred from inviting (no model), but a user with no e-mail is asked to bind one first (type 6)
        r.json("/activity/treasure/invite/friend/check/black", call -> with(call, (account, rewards) -> {
            if (account.email != null && !account.email.isEmpty()) {
                return ok(null);
            }
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("type", 6);
            limit.put("btnType", 0);
            limit.put("btnDes", "");
            limit.put("btnUrl", "");
            limit.put("body", "");
            return ok(limit);
        }));
        r.json("/activity/treasure/invite/friend/update/home/page/red", call -> with(call, (account, rewards) -> {
            rewards.inviteesSeen = rewards.invitees.size();
            return ok(java.util.Collections.singletonMap("ifSuccess", true));
        }));
        r.json("/activity/treasure/invite/friend/my/record", call -> with(call, (account, rewards) -> {
            // type 3: all invitees; 1: those still at a level to reach; 2: those who reached every level
            String type = call.param("type", "3");
            List<Map<String, Object>> friends = new ArrayList<>();
            int all = 0;
            for (BackendState.Account friend : rewards.invitees) {
                int reached = (int) inviteLevels.stream().filter(level -> reached(friend, level)).count();
                all += reached == inviteLevels.size() ? 1 : 0;
                if ("3".equals(type) || "2".equals(type) == (reached == inviteLevels.size())) {
                    List<Map<String, Object>> cards = new ArrayList<>();
                    for (String[] level : inviteLevels) {
                        cards.add(inviteCard(cards.size() + 1, level, reached(friend, level)));
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("avatarPic", "");
                    row.put("byInviteUuid", friend.uuid);
                    row.put("cardTabModels", cards);
                    row.put("personName", friend.nickName);
                    row.put("registerTime", friend.registerDate);
                    row.put("serialNumber", friends.size() + 1);
                    row.put("tabCount", reached);
                    row.put("taskMaxCount", inviteLevels.size());
                    row.put("taskMinCount", reached);
                    friends.add(row);
                }
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("credit", inviteCredit(rewards).toPlainString());
            summary.put("dreamNum", all);
            summary.put("tabCount", friends.size());
            summary.put("tabCountThree", rewards.invitees.size());
            summary.put("tabCountOne", rewards.invitees.size() - all);
            summary.put("tabCountTwo", all);
            summary.put("tabModels", page(call, friends));
            summary.put("yetInviteNum", rewards.invitees.size());
            return ok(summary);
        }));
        r.json("/activity/treasure/invite/friend/by/record", call -> with(call, (account, rewards) -> {
            // who invited the user (UserCardInfo), and the user's levels: type 1 those to reach, 2 those reached, 3 all
            if (rewards.invitedBy == null) {
                return ok(null);
            }
            String type = call.param("type", "3");
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String[] level : inviteLevels) {
                Map<String, Object> task = inviteCard(tasks.size() + 1, level, reached(account, level));
                if ("3".equals(type) || "2".equals(type) == reached(account, level)) {
                    task.put("time", account.registerDate + 30L * 24 * 3600 * 1000);
                    task.put("btnUrl", "");
                    tasks.add(task);
                }
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("avatarPic", "");
            card.put("myNickName", account.nickName);
            card.put("byNickName", rewards.invitedBy.nickName);
            card.put("registerTime", account.registerDate);
            card.put("day", (System.currentTimeMillis() - account.registerDate) / (24 * 3600 * 1000L));
            card.put("tabModels", tasks);
            return ok(card);
        }));
        r.json("/activity/treasure/invite/friend/prize/record", call -> with(call, (account, rewards) -> {
            // the credit of each level each invitee reached (InviteMyPrizeRecordModel)
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (BackendState.Account friend : rewards.invitees) {
                for (String[] level : inviteLevels) {
                    if (reached(friend, level) && new BigDecimal(level[1]).signum() > 0) {
                        Map<String, Object> prize = new LinkedHashMap<>();
                        prize.put("content", friend.nickName + ": " + level[2]);
                        prize.put("number", level[1]);
                        prize.put("prizeType", 1);
                        prize.put("createTime", String.valueOf(friend.registerDate));
                        prize.put("expireTime", String.valueOf(friend.registerDate + 30L * 24 * 3600 * 1000));
                        prizes.add(prize);
                    }
                }
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("dreamNumber", rewards.invitees.stream().filter(f -> inviteLevels.stream().allMatch(level -> reached(f, level))).count());
            record.put("credit", inviteCredit(rewards).toPlainString());
            record.put("records", page(call, prizes));
            return ok(record);
        }));
        // the older invite calls (InviteInfo, InviteRecord): the same invitees and credit
        r.json("/user/invite/info", call -> with(call, (account, rewards) -> ok(invite(account, rewards, null))));
        r.json("/user/invite/record", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> friends = new ArrayList<>();
            for (BackendState.Account friend : rewards.invitees) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", friend.nickName);
                row.put("invitationTime", friend.registerDate / 1000);
                row.put("creditStatus", friend.counters.getOrDefault("deposit", 0) > 0 ? 3 : 1);
                row.put("beInvitationStatus", 0);
                row.put("beInvitationCredit", "0");
                friends.add(row);
            }
            return ok(invite(account, rewards, page(call, friends)));
        }));
        r.json("/group/post/circle/quiz/index/v1", call -> with(call, (account, rewards) -> guessHome(rewards)));
        r.json("/group/post/insert/circle/quiz", call -> with(call, (account, rewards) -> {
            String period = today();
            BigDecimal amount = new BigDecimal(call.param("amount", "0"));
            if (!period.equals(call.param("period")) || System.currentTimeMillis() >= periodStart(period) + guessCloseHour * 3600_000L) {
                return fail(BackendStandIn.BAD_REQUEST, "This period is closed.");
            }
            if (rewards.guessLines.stream().anyMatch(line -> period.equals(line.get("period")))) {
                return fail(BackendStandIn.BAD_REQUEST, "You have guessed in this period.");
            }
            if (!guessAmounts.contains(amount.toPlainString()) || !"1".equals(call.param("direction")) && !"2".equals(call.param("direction"))) {
                return fail(BackendStandIn.BAD_REQUEST, "Choose an amount and a direction.");
            }
            if (rewards.credit.compareTo(amount) < 0) {
                return fail("600005", "Not enough credit: do tasks to earn more.");
            }
            rewards.credit = rewards.credit.subtract(amount);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("quizDate", period);
            line.put("productName", guessProduct);
            line.put("amount", amount.toPlainString());
            line.put("direction", Integer.parseInt(call.param("direction")));
            line.put("result", 0);
            line.put("status", 1);
            line.put("period", period);
            line.put("startPrice", product().bid(periodStart(period)).toPlainString());
            line.put("endPrice", "");
            line.put("quizAmount", "0");
            rewards.guessLines.add(line);
            guesses.computeIfAbsent(period, key -> new ArrayList<>()).add(line);
            return ok(null);
        }));
        r.json("/group/post/insert/circle/quiz/task/record", call -> with(call, (account, rewards) -> {
            String period = today();
            String[] task = guessTasks.stream().filter(t -> t[0].equals(call.param("id"))).findFirst().orElse(null);
            if (task == null || rewards.guessLines.stream().noneMatch(line -> period.equals(line.get("period")))) {
                return fail(BackendStandIn.BAD_REQUEST, "Guess in this period first.");
            }
            if (!rewards.guessTasksClaimed.add(task[0] + "@" + period)) {
                return fail(BackendStandIn.BAD_REQUEST, "This reward has been claimed.");
            }
            credit(rewards, new BigDecimal(task[2]), task[1]);
            return ok(null);
        }));
        r.json("/group/post/select/circle/quiz/record", call -> with(call, (account, rewards) -> {
            settle(rewards);
            return ok(page(call, rewards.guessLines));
        }));
        r.json("/activity/redeem/code/set", call -> with(call, (account, rewards) -> {
            String code = call.param("code", "").trim().toUpperCase();
            Map<String, Object> info = new LinkedHashMap<>();
            BigDecimal amount = codes.get(code);
            if (amount == null) {
                info.put("status", 5);
                info.put("content", "This code is not valid.");
            } else if (expiredCodes.contains(code)) {
                info.put("status", 3);
                info.put("content", "This code has expired.");
            } else if (!rewards.redeemed.add(code)) {
                info.put("status", 4);
                info.put("content", "This code has already been used.");
            } else {
                credit(rewards, amount, "Code " + code);
                info.put("status", 0);
                info.put("amount", amount.toPlainString());
                info.put("content", amount.toPlainString() + " credit is in your wallet.");
                info.put("btnOneMsg", "Use now");
                info.put("btnTwoMsg", "Later");
                info.put("btnUrl", "bkfxgo://myWallet");
            }
            return ok(info);
        }));
        r.json("/app/special/welfare/regular/index", call -> with(call, (account, rewards) -> {
            BigDecimal[] bounty = bounty(account, rewards);
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("pendingActiveAmount", bounty[0].toPlainString());
            index.put("claimedAmount", bounty[1].toPlainString());
            index.put("receivedAmount", rewards.bountyReceived.toPlainString());
            index.put("expiredAmount", "0");
            index.put("moreDesc", "");
            index.put("specialWelfareFlag", false);
            index.put("rechargeAgreement", "");
            index.put("buryPointKey", "");
            index.put("specialWelfareUrl", "");
            index.put("itemList", new ArrayList<>());
            return ok(index);
        }));
        r.json("/app/special/welfare/regular/receive/amount", call -> with(call, (account, rewards) -> {
            BigDecimal amount = bounty(account, rewards)[1];
            if (amount.signum() <= 0) {
                return fail(BackendStandIn.BAD_REQUEST, "There is no bounty to claim.");
            }
            rewards.bountyReceived = rewards.bountyReceived.add(amount);
            state.addFund(account, "credit", amount, "Bounty");
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("desc", "Bounty");
            line.put("amount", amount.toPlainString());
            line.put("createTime", System.currentTimeMillis());
            line.put("recallStatus", 0);
            line.put("recallAmount", "0");
            rewards.bountyLines.add(line);
            return ok(java.util.Collections.singletonMap("balance", account.balance.toPlainString()));
        }));
        r.json("/app/special/welfare/regular/record", call -> {
            recordHold.await();
            return with(call, (account, rewards) -> ok(page(call, rewards.bountyLines)));
        });
        r.json("/app/user/welfare/index", call -> with(call, (account, rewards) -> {
            Map<String, Object> welfare = new LinkedHashMap<>();
            welfare.put("everyDayInfo", today().equals(rewards.welfareDay) ? null : everyDay());
            if (largeTradeCashback != null) {
                welfare.put("largeScaleInfo", ProfileArea.map("id", 1, "type", 2, "amount", largeTradeCashback, "countdownMillis", 3600_000L));
            }
            List<Map<String, Object>> activities = new ArrayList<>();
            for (String scheme : welfareActivities) {
                Map<String, Object> activity = new LinkedHashMap<>();
                activity.put("eventId", String.valueOf(activities.size() + 1));
                activity.put("imageUrl", "");
                activity.put("scheme", scheme);
                activity.put("joinCount", String.valueOf(welfareClaims.size()));
                activity.put("status", 1);
                activity.put("showBottom", 0);
                activities.add(activity);
            }
            welfare.put("activityList", activities);
            welfare.put("helpUrl", "");
            return ok(welfare);
        }));
        r.json("/app/user/welfare/carousel/data/list", call -> with(call, (account, rewards) -> ok(new ArrayList<>(welfareClaims))));
        r.json("/user/task/core/credit/amount", call -> with(call, (account, rewards) -> ok(rewards.credit.toPlainString())));
        r.json("/app/user/welfare/receive/every/day/reward/v1", call -> with(call, (account, rewards) -> {
            if (today().equals(rewards.welfareDay)) {
                return fail("610004", "Today's reward has been claimed.");
            }
            if (!("day-" + today()).equals(call.param("welfareKey"))) {
                return fail("610000", "This reward has ended.");
            }
            rewards.welfareDay = today();
            credit(rewards, dailyWelfareCredit, "Daily reward");
            Map<String, Object> claim = new LinkedHashMap<>();
            claim.put("type", 1);
            claim.put("nickname", account.nickName);
            claim.put("avatarUrl", "");
            claim.put("amount", dailyWelfareCredit.toPlainString());
            claim.put("time", System.currentTimeMillis());
            welfareClaims.add(claim);
            return ok(null);
        }));
        r.json("/app/lite/new/bonus/summary", call -> with(call, (account, rewards) -> {
            // the newcomer gift, until the first deposit or its end
            long end = account.registerDate + newcomerGiftDays * 24 * 3600_000L;
            if (newcomerGift == null || account.counters.getOrDefault("deposit", 0) > 0 || System.currentTimeMillis() >= end) {
                return ok(null);
            }
            Map<String, Object> gift = icon("newComer", newcomerGift.toPlainString(), "bkfxgo://cashin");
            gift.put("riskLimit", "0");
            gift.put("expireDate", String.valueOf(end));
            gift.put("expireType", "2");
            return ok(gift);
        }));
        r.json("/app/whwp/exchange/trade/select/right/icon/v3", call -> with(call, (account, rewards) -> ok(rightIcon(account, rewards))));
        r.json("/app/whwp/exchange/trade/lite/option/icon", call -> with(call, (account, rewards) -> ok(rightIcon(account, rewards))));
        r.json("/user/popup/list/v2", call -> with(call, (account, rewards) -> ok(popups(rewards, call.param("type", "")))));
        r.json("/user/popup/voucher/v2", call -> with(call, (account, rewards) -> ok(popups(rewards, call.param("type", "")))));
        r.json("/user/popup/insert", call -> with(call, (account, rewards) -> {
            rewards.popupsShown.add(call.param("code", ""));
            return ok(null);
        }));
        // the home ads (HomeStartObj, its items' buttons linking to their pages), each offered once to a user; and the version to update to
        r.json("/news/api/startup/home/frame", call -> with(call, (account, rewards) -> ok(homeAd(rewards))));
        r.json("/app/home/ad/summary", call -> with(call, (account, rewards) -> {
            Map<String, Object> update = null;
            if (appUpdate != null) {
                update = new LinkedHashMap<>();
                update.put("v", appUpdate[0]);
                update.put("message", appUpdate[1]);
                update.put("isForcibly", Integer.parseInt(appUpdate[2]));
            }
            return ok(java.util.Collections.singletonMap("autoUpdate", update));
        }));
        r.json("/app/activity/guide/screen/select/three", call -> with(call, (account, rewards) -> ok(creditGuide(rewards))));
        r.json("/app/index/lite/module/redDot", call -> with(call, (account, rewards) -> {
            Map<String, Object> dots = new LinkedHashMap<>();
            dots.put("messageCenterCount", java.util.Collections.singletonMap("totalCount", account.notices.stream().filter(notice -> !notice.read).count()));
            dots.put("userRedPoint", null);
            dots.put("indexRedDot", redDots(account, rewards));
            return ok(dots);
        }));
        // The same flags (TradeEntranceFlags) on their own, as the calendar and Orders pages ask for them; a guest has none.
        r.json("/news/api/startup/all/red/dot", call -> call.account() == null ? ok(null) : with(call, (account, rewards) -> ok(redDots(account, rewards))));
        r.json("/app/index/lite/clear/redDot", call -> with(call, (account, rewards) -> {
            // 1: the credit dot (until more credit waits), 2: the sign-in dot (for today)
            String type = call.param("type", "");
            rewards.redDotsCleared.put(type, "1".equals(type) ? unreceived(account, rewards).toPlainString() : today());
            return ok("");
        }));
        r.json("/app/redpoint/guide/list", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Integer type : guides) {
                Map<String, Object> guide = new LinkedHashMap<>();
                guide.put("type", type);
                guide.put("reported", rewards.guidesReported.contains(type));
                list.add(guide);
            }
            return ok(list);
        }));
        r.json("/app/redpoint/guide/report", call -> with(call, (account, rewards) -> ok(rewards.guidesReported.add(Integer.valueOf(call.param("type", "0"))))));
        r.json("/user/task/core/unReceive/credit/v2", call -> with(call, (account, rewards) -> {
            BigDecimal amount = unreceived(account, rewards);
            return ok(amount.signum() > 0 ? amount.toPlainString() : "");
        }));
        r.json("/user/ib/apply", call -> with(call, this::ibApply));
        r.json("/user/ib/apply/v2", call -> with(call, this::ibApply));
        r.json("/user/ib/info", call -> with(call, (account, rewards) -> {
            BigDecimal[] fees = ibFees(rewards);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", rewards.ib ? account.userId.hashCode() & Integer.MAX_VALUE : 0);
            info.put("title", "Introducing broker");
            info.put("content", "Earn " + ibRate.movePointRight(2).stripTrailingZeros().toPlainString() + "% of what the friends you invite deposit.");
            info.put("image", "");
            info.put("inviteUrl", rewards.ib ? "bkfxgo://inviteFriends" : "");
            info.put("balance", fees[1].toPlainString());
            info.put("unsettleFee", "0");
            info.put("rate", ibRate.toPlainString());
            info.put("settleFee", fees[0].toPlainString());
            info.put("level", rewards.ib ? 1 : 0);
            info.put("totalFee", fees[0].toPlainString());
            info.put("rebate", fees[0].toPlainString());
            info.put("inviteNum", rewards.invitees.size());
            info.put("whatsapp", "");
            return ok(info);
        }));
        r.json("/user/ib/invite/info", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> invites = new ArrayList<>();
            for (BackendState.Account friend : rewards.invitees) {
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("nickName", friend.nickName);
                invite.put("registerTime", friend.registerDate);
                invite.put("rechargeAmount", deposits(friend).toPlainString());
                invite.put("fee", deposits(friend).multiply(ibRate).toPlainString());
                invites.add(invite);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("totalFee", ibFees(rewards)[0].toPlainString());
            info.put("rebate", ibFees(rewards)[0].toPlainString());
            info.put("inviteNum", rewards.invitees.size());
            info.put("invites", page(call, invites));
            return ok(info);
        }));
        r.json("/user/ib/income/info", call -> with(call, (account, rewards) -> {
            BigDecimal[] fees = ibFees(rewards);
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("balance", fees[1].toPlainString());
            income.put("unsettleFee", "0");
            income.put("rate", ibRate.toPlainString());
            income.put("settleFee", fees[0].toPlainString());
            income.put("level", rewards.ib ? 1 : 0);
            income.put("cashoutAmount", fees[0].subtract(fees[1]).toPlainString());
            income.put("cashouts", page(call, rewards.ibCashouts));
            return ok(income);
        }));
        r.json("/user/ib/remove", call -> with(call, (account, rewards) -> {
            rewards.ib = false;
            return ok("");
        }));
        r.json("/user/ib/cashout", call -> with(call, (account, rewards) -> {
            BigDecimal amount = new BigDecimal(call.param("amount", "0").matches("\\d+(\\.\\d+)?") ? call.param("amount") : "0");
            if (!rewards.ib || amount.signum() <= 0 || amount.compareTo(ibFees(rewards)[1]) > 0) {
                return fail(BackendStandIn.BAD_REQUEST, rewards.ib ? "Enter an amount up to your balance." : "You are not an introducing broker.");
            }
            state.addFund(account, "ib", amount, "IB cash-out");
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("amount", amount.toPlainString());
            line.put("status", 1);
            line.put("cashoutTime", System.currentTimeMillis());
            rewards.ibCashouts.add(line);
            return ok("");
        }));
        r.json("/user/ib/invite/credit", call -> with(call, (account, rewards) -> ok(java.util.Collections.singletonMap("credit", inviteCredit(rewards).toPlainString()))));
        r.json("/app/voucher/package/list", call -> with(call, (account, rewards) -> {
            // tab 1: the deposit vouchers; tab 2: the loss-guarantee coupons not used yet
            int deposits = account.counters.getOrDefault("deposit", 0);
            List<Map<String, Object>> vouchers = new ArrayList<>();
            List<Map<String, Object>> guarantees = new ArrayList<>();
            if ("1".equals(call.param("tabType")) && deposits == 0) {
                Map<String, Object> voucher = new LinkedHashMap<>();
                voucher.put("rechargeVoucherId", "first-" + account.userId);
                voucher.put("title", "First deposit bonus");
                voucher.put("amount", firstDepositVoucher[0].toPlainString());
                voucher.put("rechargeAmount", firstDepositVoucher[1].toPlainString());
                voucher.put("remark", "Deposit " + firstDepositVoucher[1].toPlainString() + " or more");
                voucher.put("expireDate", String.valueOf(account.registerDate + 30L * 24 * 3600 * 1000));
                voucher.put("link", "bkfxgo://cashin");
                voucher.put("currency", account.currency);
                voucher.put("type", 0);
                vouchers.add(voucher);
            }
            for (int i = guaranteesUsed(account).size() + 1; "2".equals(call.param("tabType")) && i <= deposits; i++) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("sourceId", account.userId + "-" + i);
                coupon.put("sourceType", "deposit");
                coupon.put("type", "1");
                coupon.put("amount", guaranteePerDeposit.toPlainString());
                coupon.put("createTime", String.valueOf(account.registerDate));
                coupon.put("expireTime", String.valueOf(account.registerDate + 30L * 24 * 3600 * 1000));
                coupon.put("guaranteeUrl", "bkfxgo://trade");
                guarantees.add(coupon);
            }
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("rechargeVoucherList", vouchers);
            index.put("guaranteeList", guarantees);
            return ok(index);
        }));
        r.json("/app/voucher/package/guarantee/history/list", call -> with(call, (account, rewards) -> ok(page(call, guaranteesUsed(account)))));
        r.json("/app/whwp/exchange/user/voucher/wallet/v4", call -> with(call, (account, rewards) -> ok(wallet(rewards))));
        r.json("/app/whwp/exchange/user/voucher/amounts", call -> with(call, (account, rewards) -> {
            // the wallet detail's totals: the credit to use, the credit used on trades, none expired
            Map<String, Object> amounts = wallet(rewards);
            amounts.put("active", rewards.credit.toPlainString());
            amounts.put("used", rewards.creditUsed.stream().map(line -> new BigDecimal((String) line.get("usedAmount"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
            amounts.put("expire", "0");
            return ok(amounts);
        }));
        r.json("/app/whwp/exchange/user/voucher/receive/history", call -> with(call, (account, rewards) -> ok(page(call, rewards.creditLines))));
        r.json("/app/whwp/exchange/user/voucher/used/history", call -> with(call, (account, rewards) -> ok(page(call, rewards.creditUsed))));
    }

    /** The application to become an introducing broker (IbApplyObj, 1 done / 0 to do per step): taken once the phone is bound. */
    private Object ibApply(BackendState.Account account, Rewards rewards) {
        ProfileArea profile = backend.area(ProfileArea.class);
        Map<String, Object> steps = new LinkedHashMap<>();
        steps.put("poiStatus", profile.reviewStatus(ProfileArea.profile(account).poiSubmitted) == ProfileArea.APPROVED ? 1 : 0);
        steps.put("aboutYouStatus", ProfileArea.profile(account).aboutYou.isEmpty() ? 0 : 1);
        steps.put("docStatus", ProfileArea.profile(account).poiSubmitted == 0 ? 0 : 1);
        steps.put("mobileStatus", account.mobileNum.isEmpty() ? 0 : 1);
        if (account.mobileNum.isEmpty()) {
            return fail(BackendStandIn.BAD_REQUEST, "Bind your phone first.");
        }
        rewards.ib = true;
        return ok(steps);
    }

    private static BigDecimal deposits(BackendState.Account account) {
        return account.funds.stream().filter(fund -> "deposit".equals(fund.type)).map(fund -> fund.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The broker's fees: all earned (the share of the invitees' deposits) and what is left after the cash-outs. */
    private BigDecimal[] ibFees(Rewards rewards) {
        BigDecimal earned = BigDecimal.ZERO;
        for (BackendState.Account friend : rewards.invitees) {
            earned = earned.add(deposits(friend).multiply(ibRate));
        }
        BigDecimal left = earned;
        for (Map<String, Object> cashout : rewards.ibCashouts) {
            left = left.subtract(new BigDecimal((String) cashout.get("amount")));
        }
        return new BigDecimal[] {earned, left};
    }

    /**
     * The loss-guarantee coupons used (AppVoucherGuaranteeHistoryModel lines), oldest first: each coupon a deposit earned guards the
     * margin of the next position the user opened with the balance (the trade page that the coupon's use opens), with its close.
     */
    private List<Map<String, Object>> guaranteesUsed(BackendState.Account account) {
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        List<TradingBook.Position> trades = new ArrayList<>(book.positions);
        trades.addAll(book.closed);
        trades.removeIf(pos -> pos.credit != null);
        trades.sort(java.util.Comparator.comparingLong((TradingBook.Position pos) -> pos.openTime).thenComparingLong(pos -> pos.id));
        List<Map<String, Object>> lines = new ArrayList<>();
        for (TradingBook.Position pos : trades.subList(0, Math.min(trades.size(), account.counters.getOrDefault("deposit", 0)))) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("type", "1");
            line.put("amount", pos.margin.toPlainString());
            line.put("guaranteeAmount", guaranteePerDeposit.min(pos.margin).toPlainString());
            line.put("productCode", pos.code);
            line.put("buyType", String.valueOf(pos.type));
            line.put("profitLoss", pos.profitLoss == null ? "0" : pos.profitLoss.toPlainString());
            line.put("createPrice", pos.openPrice.toPlainString());
            line.put("closePrice", pos.closePrice == null ? "" : pos.closePrice.toPlainString());
            line.put("useTime", String.valueOf(pos.openTime));
            line.put("number", pos.lots.toPlainString());
            lines.add(line);
        }
        return lines;
    }

    /** The credit of the tasks done whose reward is not received yet. */
    private BigDecimal unreceived(BackendState.Account account, Rewards rewards) {
        BigDecimal amount = BigDecimal.ZERO;
        for (Map<String, Object> task : novice(account, rewards)) {
            amount = Integer.valueOf(0).equals(task.get("taskStatus")) ? amount.add(new BigDecimal((String) task.get("rewardValue"))) : amount;
        }
        return amount;
    }

    /** The right icon of the main screen (RechargeFloatEntry): the floating task pack (style -1) while task credit waits, until the tasks end; else none. */
    private Map<String, Object> rightIcon(BackendState.Account account, Rewards rewards) {
        BigDecimal amount = unreceived(account, rewards);
        if (amount.signum() <= 0) {
            return null;
        }
        Map<String, Object> icon = icon("6", amount.toPlainString(), "bkfxgo://mission");
        icon.put("hasUnReceivedGift", 1);
        icon.put("styleType", -1);
        icon.put("expireDate", String.valueOf(account.registerDate + 30L * 24 * 3600 * 1000));
        return icon;
    }

    private static Map<String, Object> icon(String type, String amount, String link) {
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("type", type);
        icon.put("amount", amount);
        icon.put("totalAmount", amount);
        icon.put("topAmt", amount);
        icon.put("iconUrl", "");
        icon.put("linkType", 1);
        icon.put("linkUrl", link);
        icon.put("hasUnReceivedGift", 0);
        return icon;
    }

    /** The first home ad the user has not been offered yet (HomeStartObj: a list dialog of its items), kept as offered; null when none is left. */
    private Map<String, Object> homeAd(Rewards rewards) {
        for (String[] ad : homeAds) {
            if (rewards.homeAdsOffered.add(ad[0])) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sort", 1);
                item.put("type", 100);
                item.put("label", "");
                item.put("content1", ad[2]);
                item.put("content2", ad[3]);
                item.put("contentButtonName", ad[4]);
                item.put("contentButtonProtocol", ad[5]);
                item.put("key", ad[0]);
                item.put("gifts", new ArrayList<>());
                item.put("sendCount", "");
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("type", 1);
                frame.put("title", ad[1]);
                frame.put("description", ad[3]);
                frame.put("bottomContent", ad[1]);
                frame.put("bottomProtocol", ad[5]);
                frame.put("infoList", Arrays.asList(item));
                return frame;
            }
        }
        return null;
    }

    /** The first credit's guide (GuideScreenModel), shown once a claim brought credit: the credit the wallet holds and how it is earned. */
    private Map<String, Object> creditGuide(Rewards rewards) {
        List<Map<String, Object>> ways = new ArrayList<>();
        for (String way : Arrays.asList("Sign in every day", "Finish the novice tasks", "Invite friends")) {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("logo", "");
            line.put("title", way);
            ways.add(line);
        }
        Map<String, Object> guide = new LinkedHashMap<>();
        guide.put("type", "1");
        guide.put("title", "Your credit");
        guide.put("subtitle", "Trade with credit: the profit is yours");
        guide.put("aboutYouStatus", "");
        guide.put("img", "");
        guide.put("imageUrl", "");
        guide.put("video", "");
        guide.put("copywriting", "Earn more credit");
        guide.put("descriptionList", ways);
        guide.put("rewards", "You have <b>" + rewards.credit.setScale(2, java.math.RoundingMode.DOWN).toPlainString() + "</b> credit");
        return guide;
    }

    /** The popups (PopupListObj) of the type that the user has not been shown yet. */
    private Map<String, Object> popups(Rewards rewards, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] popup : popups) {
            if (popup[1].equals(type) && !rewards.popupsShown.contains(popup[0])) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", popup[0]);
                item.put("type", Integer.parseInt(popup[1]));
                item.put("title", popup[2]);
                item.put("content", popup[3]);
                item.put("contentId", list.size() + 1);
                item.put("receive", false);
                list.add(item);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        answer.put("receive", false);
        return answer;
    }

    /** The bounties of the account: earned by deposits, made claimable by trades. */
    private BigDecimal[] bounty(BackendState.Account account, Rewards rewards) {
        BigDecimal earned = bountyPerDeposit.multiply(BigDecimal.valueOf(account.counters.getOrDefault("deposit", 0)));
        BigDecimal active = earned.min(bountyPerDeposit.multiply(BigDecimal.valueOf(account.counters.getOrDefault("trade", 0))));
        return new BigDecimal[] {earned.subtract(active), active.subtract(rewards.bountyReceived)};
    }

    private Object with(Call call, RewardsRoute route) throws Exception {
        BackendState.Account account = call.account();
        if (account == null) {
            return fail(SessionArea.TOKEN_INVALID, "Please log in again.");
        }
        synchronized (state) {
            return route.answer(account, rewards(account));
        }
    }

    public static Rewards rewards(BackendState.Account account) {
        return account.data(Rewards.class, Rewards::new);
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static boolean signedToday(Rewards rewards) {
        return rewards.signDays.contains(today());
    }

    /** Credits the wallet and keeps the line (the receive history). */
    public static void credit(Rewards rewards, BigDecimal amount, String remark) {
        rewards.credit = rewards.credit.add(amount);
        Map<String, Object> line = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        line.put("type", remark);
        line.put("amount", amount.toPlainString());
        line.put("availableAmount", amount.toPlainString());
        line.put("expireAmount", "0");
        line.put("status", 1);
        line.put("rewardType", 1);
        line.put("beginTime", now);
        line.put("endTime", now + 30L * 24 * 3600 * 1000);
        rewards.creditLines.add(line);
    }

    /** The novice tasks (TaskInfo): status 1 to do, 0 done with its reward to receive, 2 received. */
    private List<Map<String, Object>> novice(BackendState.Account account, Rewards rewards) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String[] t : noviceTasks) {
            boolean done = "quiz".equals(t[2]) ? rewards.tasksDone.contains(t[0]) : account.counters.getOrDefault(t[2], 0) > 0;
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", t[0]);
            task.put("oldTaskId", Integer.parseInt(t[0]));
            task.put("taskName", t[1]);
            task.put("taskDescription", "");
            task.put("taskCode", t[2]);
            task.put("taskStatus", rewards.tasksRewarded.contains(t[0]) ? 2 : done ? 0 : 1);
            task.put("linkType", 1);
            task.put("linkUrl", t[3]);
            task.put("taskCategory", 2);
            task.put("completeValue", "1");
            task.put("completedValue", done ? "1" : "0");
            task.put("rewardValue", t[4]);
            task.put("type", 0);
            task.put("tabType", 2);
            task.put("receiveType", 0);
            task.put("showType", 0);
            task.put("h5Title", t[1]);
            for (String empty : Arrays.asList("sort", "taskGoldImg", "buryingPoint", "clickBuryingPoint", "receiveBuryingPoint", "iconImages")) {
                task.put(empty, "");
            }
            task.put("combinationList", new ArrayList<>());
            tasks.add(task);
        }
        return tasks;
    }

    private BackendState.Product product() {
        return state.products.stream().filter(product -> product.code.equals(guessProduct)).findFirst().get();
    }

    private static long periodStart(String period) {
        return LocalDate.parse(period).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** Settles the guesses of past periods against the product's price at the period's start and end (a day later): a right guess wins twice its amount. */
    private void settle(Rewards rewards) {
        for (Map<String, Object> line : rewards.guessLines) {
            long end = periodStart((String) line.get("period")) + 24 * 3600_000L;
            if (Integer.valueOf(1).equals(line.get("status")) && System.currentTimeMillis() >= end) {
                BigDecimal endPrice = product().bid(end);
                int move = endPrice.compareTo(new BigDecimal((String) line.get("startPrice")));
                int result = move == 0 ? 0 : (move > 0) == Integer.valueOf(1).equals(line.get("direction")) ? 1 : 2;
                BigDecimal amount = new BigDecimal((String) line.get("amount"));
                BigDecimal back = result == 1 ? amount.add(amount) : result == 0 ? amount : BigDecimal.ZERO;
                if (back.signum() > 0) {
                    credit(rewards, back, "Daily guess " + line.get("period"));
                }
                line.put("endPrice", endPrice.toPlainString());
                line.put("result", result);
                line.put("status", 2);
                line.put("quizAmount", back.subtract(amount).toPlainString());
            }
        }
    }

    /** Today's period (GuessActivityObj): 1 to guess, 2 guessed, 3 closed; the last settled guess and its result once. */
    private Map<String, Object> guessHome(Rewards rewards) {
        settle(rewards);
        String period = today();
        long start = periodStart(period);
        long close = start + guessCloseHour * 3600_000L;
        Map<String, Object> mine = rewards.guessLines.stream().filter(line -> period.equals(line.get("period"))).findFirst().orElse(null);
        List<Map<String, Object>> all = guesses.getOrDefault(period, new ArrayList<>());
        BigDecimal pool = BigDecimal.ZERO;
        int up = 0;
        for (Map<String, Object> line : all) {
            pool = pool.add(new BigDecimal((String) line.get("amount")));
            up += Integer.valueOf(1).equals(line.get("direction")) ? 1 : 0;
        }
        int upRatio = all.isEmpty() ? 50 : up * 100 / all.size();
        Map<String, Object> last = null;
        int settled = 0;
        for (Map<String, Object> line : rewards.guessLines) {
            if (Integer.valueOf(2).equals(line.get("status"))) {
                settled++;
                last = new LinkedHashMap<>();
                last.put("direction", line.get("direction"));
                last.put("quizResult", line.get("result"));
                last.put("sendAmount", line.get("amount"));
                last.put("quizAmount", line.get("quizAmount"));
            }
        }
        List<Map<String, Object>> config = new ArrayList<>();
        for (String amount : guessAmounts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(config.size() + 1));
            item.put("amount", amount);
            config.add(item);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("productCode", guessProduct);
        home.put("productName", guessProduct);
        home.put("prizePoolAmount", pool.toPlainString());
        home.put("status", System.currentTimeMillis() >= close ? 3 : mine == null ? 1 : 2);
        home.put("leftBetRatio", String.valueOf(100 - upRatio));
        home.put("rightBetRatio", String.valueOf(upRatio));
        home.put("betAmount", mine == null ? "0" : mine.get("amount"));
        home.put("direction", mine == null ? 0 : mine.get("direction"));
        home.put("sendAmount", pool.toPlainString());
        home.put("nextCircleTime", String.valueOf(start + 24 * 3600_000L));
        home.put("circleDeadlineTime", String.valueOf(close));
        home.put("deadlineCountdown", String.valueOf(Math.max(0, close - System.currentTimeMillis())));
        home.put("announcementTime", String.valueOf(start + 24 * 3600_000L));
        home.put("startTime", String.valueOf(start));
        home.put("startPrice", product().bid(start).toPlainString());
        home.put("endPrice", "");
        home.put("period", period);
        home.put("participateStatus", mine != null);
        home.put("configList", config);
        home.put("winningStreakCount", "0");
        // GuessTaskObj: 2 to do, 1 done (to claim), 0 claimed
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (String[] t : guessTasks) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", t[0]);
            task.put("name", t[1]);
            task.put("sendAmount", t[2]);
            task.put("status", rewards.guessTasksClaimed.contains(t[0] + "@" + period) ? 0 : mine != null ? 1 : 2);
            tasks.add(task);
        }
        home.put("taskList", tasks);
        home.put("ruleUrl", "");
        home.put("lastModel", last);
        home.put("showStatus", settled > rewards.guessesShown);
        home.put("resultAmount", last == null ? "0" : last.get("quizAmount"));
        rewards.guessesShown = settled;
        return ok(home);
    }

    /** Links an account registered with the inviter's code to the inviter. */
    public static void invited(BackendState.Account inviter, BackendState.Account invitee) {
        rewards(inviter).invitees.add(invitee);
        rewards(invitee).invitedBy = inviter;
    }

    /** InviteInfo, or with the invitees' rows InviteRecord. */
    private Map<String, Object> invite(BackendState.Account account, Rewards rewards, List<Map<String, Object>> friends) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("credit", inviteCredit(rewards).toPlainString());
        info.put("invite", rewards.invitees.size());
        info.put("title", "Invite friends and earn credit");
        info.put("content", "Join me and trade with a bonus");
        info.put("image", "");
        info.put("url", inviteLink + account.userId);
        info.put("summary", "Join me and trade with a bonus");
        if (friends != null) {
            info.put("inviteList", friends);
            return info;
        }
        info.put("status", 1);
        info.put("monthCreditLimit", "");
        info.put("inviteStatus", 1);
        info.put("inviteCredit", inviteLevels.stream().map(level -> new BigDecimal(level[1])).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
        info.put("friendCredit", "0");
        info.put("registerAmount", "0");
        info.put("termsUrl", "");
        info.put("hasInvite", 1);
        return info;
    }

    private static boolean reached(BackendState.Account friend, String[] level) {
        return "register".equals(level[0]) || friend.counters.getOrDefault(level[0], 0) > 0;
    }

    /** The credit the inviter earned: each level each invitee reached. */
    private BigDecimal inviteCredit(Rewards rewards) {
        BigDecimal credit = BigDecimal.ZERO;
        for (BackendState.Account friend : rewards.invitees) {
            for (String[] level : inviteLevels) {
                credit = reached(friend, level) ? credit.add(new BigDecimal(level[1])) : credit;
            }
        }
        return credit;
    }

    private Map<String, Object> inviteCard(int number, String[] level, boolean reached) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("level", number);
        card.put("levelStatus", reached ? 1 : 0);
        card.put("color", "#3D56FF");
        card.put("taskDes", level[2]);
        card.put("myGetDes", level[1] + " credit");
        // what the friend gets: the credit of the novice tasks that the level's counter completes
        card.put("friendGetDes", noviceTasks.stream().filter(task -> task[2].equals(level[0])).map(task -> new BigDecimal(task[4])).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString() + " credit");
        return card;
    }

    /** Today's daily reward (EveryDayInfo): one credit benefit; a day with no daily credit lists none. */
    private Map<String, Object> everyDay() {
        Map<String, Object> benefit = new LinkedHashMap<>();
        benefit.put("id", 1);
        benefit.put("awardType", 1);
        benefit.put("awardName", "credit");
        benefit.put("awardAmount", dailyWelfareCredit.toPlainString());
        benefit.put("desc", "Daily credit into your wallet");
        benefit.put("imageUrl", "");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", 1);
        if (dailyWelfareCredit.signum() > 0) {
            info.put("benefits", Arrays.asList(benefit));
        }
        info.put("status", 0);
        info.put("welfareKey", "day-" + today());
        return info;
    }

    private static Map<String, Object> tab(String name, int value, String red) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabName", name);
        tab.put("expireDate", "");
        tab.put("reminder", false);
        tab.put("frameMark", "0");
        tab.put("tabValue", value);
        tab.put("isRed", red);
        tab.put("rechargeStatus", "0");
        return tab;
    }

    private static Map<String, Object> detail(String text) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("rewardText", text);
        detail.put("icon", "");
        detail.put("width", "0");
        detail.put("height", "0");
        return detail;
    }

    /** The sign-in cycle (SignRecordResult): status "4" while today is not signed, "1" once it is. */
    private Map<String, Object> signRecord(BackendState.Account account, Rewards rewards) {
        boolean signed = signedToday(rewards);
        int total = rewards.signDays.size();
        int done = signed ? (total - 1) % signCredits.size() + 1 : total % signCredits.size();
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < signCredits.size(); i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("signStatus", i < done ? "1" : "0");
            day.put("rewardType", "1");
            day.put("detailModelList", Arrays.asList(detail("+" + signCredits.get(i))));
            day.put("credit", signCredits.get(i));
            day.put("date", String.valueOf(LocalDate.now(ZoneOffset.UTC).plusDays(i - done + (signed ? 1 : 0)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()));
            day.put("day", String.valueOf(i + 1));
            day.put("icon", "");
            days.add(day);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("title", "Sign in 7 days for credits");
        record.put("giftPackId", "");
        record.put("recordId", "sign-" + account.userId);
        record.put("signRecordList", days);
        record.put("toDayText", signed ? "Signed in today" : "Sign in today");
        record.put("is7Days", "0");
        record.put("giftAmount7Days", "0");
        record.put("originalAmount7Days", "0");
        record.put("toDayBuyCount", "0");
        record.put("calendarText", "");
        record.put("problemList", signQuestions());
        record.put("signRuleProtocol", "");
        record.put("signStatus", signed ? "1" : "4");
        return record;
    }

    /** The sign-in page's questions (GiftPackProblem), answered from the cycle's credits and the packs on sale. */
    private List<Map<String, Object>> signQuestions() {
        List<Map<String, Object>> questions = new ArrayList<>();
        questions.add(question("How does the daily sign-in work?", "Sign in once a day for " + signCredits.size() + " days; the days give "
                + String.join(", ", signCredits) + " credit in turn.", "Each day is signed once."));
        for (String[] pack : giftPacks) {
            questions.add(question("What does the " + pack[1] + " give?", "It costs $" + pack[2] + " and gives " + pack[3] + " credit over " + pack[4] + " days.", ""));
        }
        return questions;
    }

    private static Map<String, Object> question(String title, String content, String extraTips) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("title", title);
        question.put("content", content);
        question.put("extraTips", extraTips);
        return question;
    }

    /** Signs today in as the day of the cycle: counts it, credits its amount and gives the amount. */
    private BigDecimal signIn(BackendState.Account account, Rewards rewards, int day) {
        rewards.signDays.add(today());
        state.count(account, "signIn");
        BigDecimal amount = new BigDecimal(signCredits.get(day - 1));
        credit(rewards, amount, "Sign-in day " + day);
        return amount;
    }

    /** The sign-in cycle as the older calls read it (SignInInfo; each day a SignRewardItem: status 1 to sign, 2 signed, 3 missed). */
    private Map<String, Object> signInfo(Rewards rewards) {
        boolean signed = signedToday(rewards);
        int done = signed ? (rewards.signDays.size() - 1) % signCredits.size() + 1 : rewards.signDays.size() % signCredits.size();
        List<Map<String, Object>> days = new ArrayList<>();
        BigDecimal all = BigDecimal.ZERO;
        for (int i = 0; i < signCredits.size(); i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("credit", signCredits.get(i));
            day.put("point", "0");
            day.put("signDay", i + 1);
            day.put("type", 1);
            day.put("status", i < done ? 2 : 1);
            days.add(day);
            all = all.add(new BigDecimal(signCredits.get(i)));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("credit", rewards.credit.toPlainString());
        info.put("creditAmount", all.toPlainString());
        info.put("day", signed ? done : done + 1);
        info.put("list", days);
        info.put("nextSignTime", signed ? periodStart(today()) + 24 * 3600_000L : System.currentTimeMillis());
        info.put("point", "0");
        info.put("pushStatus", 0);
        info.put("signDay", done);
        info.put("status", signed ? 2 : 1);
        return info;
    }

    /** A task list (MissionTaskObj) of the tab. */
    private Map<String, Object> taskList(int type, List<Map<String, Object>> tasks, BackendState.Account account) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> task : tasks) {
            total = total.add(new BigDecimal((String) task.get("rewardValue")));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("taskType", type);
        list.put("expireDate", account.registerDate + 30L * 24 * 3600 * 1000);
        list.put("taskGoldImg", "");
        list.put("creditAmount", total.toPlainString());
        list.put("infoList", tasks);
        list.put("totalAmount", total.toPlainString());
        list.put("tabList", new ArrayList<>());
        return list;
    }

    private static Map<String, Object> taskReward(String amount) {
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("type", 0);
        reward.put("name", "credit");
        reward.put("amount", amount);
        return reward;
    }

    /** One page (page from 1, pageSize) of the lines, newest first. */
    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> lines) {
        int size = Integer.parseInt(call.param("pageSize", "20"));
        int from = (Integer.parseInt(call.param("page", "1")) - 1) * size;
        List<Map<String, Object>> newest = new ArrayList<>(lines);
        java.util.Collections.reverse(newest);
        return newest.subList(Math.min(Math.max(from, 0), newest.size()), Math.min(Math.max(from, 0) + size, newest.size()));
    }

    /** Takes credit out of the wallet for a trade (an order with isJuan 1) and keeps the line (the used history; its P/L "-" until the trade closes). */
    public static void useCredit(Rewards rewards, BigDecimal amount, long orderId, String code, int buyType, BigDecimal price) {
        rewards.credit = rewards.credit.subtract(amount);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("orderId", orderId);
        line.put("contactCode", code);
        line.put("buyType", buyType == 2 ? "Buy" : "Sell");
        line.put("productPrice", price.toPlainString());
        line.put("usedAmount", amount.toPlainString());
        line.put("remark", "");
        line.put("pl", "-");
        line.put("useTime", System.currentTimeMillis());
        rewards.creditUsed.add(line);
    }

    /** The trade the credit paid closed: its line shows the P/L. */
    public static void creditTradeClosed(Rewards rewards, long orderId, BigDecimal profitLoss) {
        rewards.creditUsed.stream().filter(line -> Long.valueOf(orderId).equals(line.get("orderId"))).forEach(line -> line.put("pl", profitLoss.toPlainString()));
    }

    /**
     * The wallet (CreditInfo): the credit balance as its normal credit (voucher 1, the one a trade names), with what it came
     * from and the nearest expiry: credit is spent oldest line first, so the first line not spent ends soonest, with its rest.
     */
    static Map<String, Object> wallet(Rewards rewards) {
        Map<String, Object> normal = new LinkedHashMap<>();
        normal.put("voucherId", "1");
        normal.put("amount", rewards.credit.toPlainString());
        normal.put("normalAmount", rewards.credit.toPlainString());
        BigDecimal spent = rewards.creditLines.stream().map(line -> new BigDecimal((String) line.get("amount"))).reduce(BigDecimal.ZERO, BigDecimal::add).subtract(rewards.credit);
        List<String> from = new ArrayList<>();
        for (Map<String, Object> line : rewards.creditLines) {
            BigDecimal rest = new BigDecimal((String) line.get("amount")).subtract(spent.max(BigDecimal.ZERO));
            spent = spent.subtract(new BigDecimal((String) line.get("amount")));
            if (rest.signum() > 0) {
                normal.putIfAbsent("recentExpire", line.get("endTime"));
                normal.putIfAbsent("recentExpireAmount", rest.toPlainString());
                from.add((String) line.get("type"));
            }
        }
        normal.put("remark", from.isEmpty() ? "" : "From " + String.join(", ", from));
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("normalCredit", normal);
        wallet.put("limitCredits", new ArrayList<>());
        wallet.put("activityCredits", new ArrayList<>());
        // the video on using credit (the first live class) and how often it was watched
        wallet.put("useCreditLink", SettingsArea.LIVE_FILES + SettingsArea.LIVE_VIDEOS[0][0] + ".mp4");
        wallet.put("watchNumber", "1200");
        return wallet;
    }

    // ---- Sign-in gift packs and shares ----

    /** The sign-in gift packs on sale: id, title, price, the credit it gives, the days it runs. */
    public List<String[]> giftPacks = Arrays.<String[]>asList(new String[] {"signpack-7", "7-day sign-in pack", "20", "35", "7"});
    /** The packs bought by all users, newest last (the sign-in page's marquee). */
    final List<Map<String, Object>> giftPackSales = new ArrayList<>();
    /** The invite link that the posters' QR codes carry (the user's id follows). */
    public String inviteLink = "https://www.brokerage.example/invite?code=";

    /** One user's gift pack records (SignBuyRecordObj lines, with what the detail shows), and the deposit orders already taken as purchases. */
    public static class GiftPacks {
        public final List<Map<String, Object>> records = new ArrayList<>();
        final Set<Long> ordersTaken = new HashSet<>();
    }

    public static GiftPacks giftPacks(BackendState.Account account) {
        return account.data(GiftPacks.class, GiftPacks::new);
    }

    /** The credit that a share reported to Facebook earns, once per share. */
    public BigDecimal shareCredit = new BigDecimal("1");

    private void registerGiftPacksAndShares(Routes r) {
        r.json("/user/activity/facebook/share/show", call -> with(call, (account, rewards) -> {
            // what a closed trade (shareOrderType 2) shares: its link and text; the shareId names it when it is reported
            String orderId = call.param("orderId", "");
            TradingBook.Position closed = null;
            for (TradingBook.Position p : account.data(TradingBook.class, TradingBook::new).closed) {
                closed = String.valueOf(p.id).equals(orderId) ? p : closed;
            }
            if (closed == null) {
                return fail(BackendStandIn.BAD_REQUEST, "No such closed trade.");
            }
            String shareId = "share-" + call.param("shareOrderType", "2") + "-" + orderId;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("shareId", shareId);
            info.put("title", "My " + closed.code + " trade");
            info.put("content", "I closed " + closed.code + " at " + closed.closePrice.toPlainString() + ", P/L " + closed.profitLoss.toPlainString());
            info.put("shareUrl", inviteLink + account.userId);
            info.put("imageUrl", "");
            rewards.sharesOffered.put(shareId, info);
            return ok(info);
        }));
        r.json("/user/activity/facebook/share/success/v2", call -> with(call, (account, rewards) -> {
            // the app reports the shareId (a closed trade's share) or, from its own text, the order's id; a share counts once
            String id = call.param("orderId", "");
            String shareId = rewards.sharesOffered.containsKey(id) ? id : "share-" + call.param("shareOrderType", "2") + "-" + id;
            if (rewards.sharesDone.containsKey(shareId)) {
                return ok(null);
            }
            rewards.sharesDone.put(shareId, shareCredit);
            credit(rewards, shareCredit, "Facebook share");
            return ok(shareCredit.toPlainString());
        }));
        r.json("/activity/treasure/click/share/dream", call -> with(call, (account, rewards) -> {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("nickName", account.nickName);
            detail.put("avatarPic", "");
            detail.put("shareUrl", inviteLink + account.userId);
            detail.put("shareType", call.param("market", ""));
            detail.put("imageUrl", "");
            detail.put("title", "Invite friends and earn credit");
            detail.put("summary", "Join me and trade with a bonus");
            return ok(detail);
        }));
        r.json("/activity/treasure/my/share/invite", call -> with(call, (account, rewards) -> {
            int dreams = (int) rewards.invitees.stream().filter(f -> inviteLevels.stream().allMatch(level -> reached(f, level))).count();
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("shareBlackList", false);
            invite.put("yetDreamNumber", dreams);
            invite.put("inviteListSize", rewards.invitees.size());
            List<String> avatars = new ArrayList<>();
            rewards.invitees.forEach(f -> avatars.add(""));
            invite.put("avatarPicList", avatars);
            invite.put("shareRuleUrl", "");
            invite.put("titleNum", String.valueOf(rewards.invitees.size()));
            invite.put("sumGainDreamNumber", dreams);
            invite.put("tieleDreamNum", String.valueOf(dreams));
            return ok(invite);
        }));
        r.json("/activity/treasure/my/share/invite/list", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (BackendState.Account friend : rewards.invitees) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickName", friend.nickName);
                row.put("avatarPic", "");
                row.put("registerTime", friend.registerDate);
                row.put("yetDreamTime", inviteLevels.stream().allMatch(level -> reached(friend, level)) ? System.currentTimeMillis() : 0L);
                row.put("limitPopHome", 0);
                rows.add(row);
            }
            return ok(page(call, rows));
        }));
        r.json("/pay/dialog/payList", call -> with(call, (account, rewards) -> {
            Map<String, Object> channels = new LinkedHashMap<>();
            List<Object> methods = new ArrayList<>();
            for (DepositArea.Method method : DepositArea.METHODS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("payType", method.payType);
                m.put("payName", method.payName);
                m.put("isDefault", method == DepositArea.METHODS.get(0) ? 1 : 0);
                m.put("canClickable", 0);
                methods.add(m);
            }
            channels.put("payType", "2");
            channels.put("accountBalance", account.balance.toPlainString());
            channels.put("channelAccountPrompt", "Pay with a deposit");
            channels.put("rechargePromptDesc", "");
            channels.put("rechargeTypeList", methods);
            channels.put("currencySymbol", account.currencySymbol);
            channels.put("rate", "1");
            return ok(Arrays.asList(channels));
        }));
        r.json("/app/sign/new/giftPackList", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> packs = new ArrayList<>();
            for (String[] pack : giftPacks) {
                Map<String, Object> record = lastRecord(account, pack[0]);
                Map<String, Object> p = packDetail(pack, record);
                p.put("giftPackageId", pack[0]);
                p.put("giftRecordId", record == null ? "" : record.get("giftRecordId"));
                p.put("status", record == null ? "0" : "1");
                p.put("lastBuy", record != null);
                p.put("countdown", 0L);
                p.put("nextBuyTime", record == null ? 0L : record.get("endTime"));
                p.put("selected", true);
                p.put("giftType", "1");
                packs.add(p);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("buyCount", String.valueOf(giftPackSales.size()));
            list.put("style", "0");
            list.put("signGiftPackList", packs);
            return ok(list);
        }));
        r.json("/app/sign/new/giftPackDetail", call -> with(call, (account, rewards) -> {
            String[] pack = giftPack(call.param("giftPackageId", ""));
            if (pack == null) {
                return fail(BackendStandIn.BAD_REQUEST, "This gift pack is not on sale.");
            }
            Map<String, Object> record = record(account, call.param("giftRecordId", ""));
            record = record != null ? record : lastRecord(account, pack[0]);
            Map<String, Object> detail = packDetail(pack, record);
            detail.put("status", record == null ? "0" : String.valueOf(record.get("status")));
            detail.put("payAmount", record == null ? "" : pack[2]);
            detail.put("payTime", record == null ? "" : record.get("payTime"));
            detail.put("nextBuyTime", record == null ? "" : String.valueOf(record.get("endTime")));
            detail.put("countdown", "");
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 1; i <= Integer.parseInt(pack[4]); i++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("day", String.valueOf(i));
                day.put("type", "1");
                day.put("status", record == null ? "0" : "1");
                day.put("yellowTip", "");
                day.put("reward", new BigDecimal(pack[3]).divide(new BigDecimal(pack[4]), 2, java.math.RoundingMode.DOWN).toPlainString());
                day.put("icon", "");
                days.add(day);
            }
            detail.put("rewardDetailModelList", days);
            return ok(detail);
        }));
        r.json("/app/sign/new/giftRecordList", call -> with(call, (account, rewards) -> ok(page(call, records(account)))));
        r.json("/app/sign/new/setBuyNotice", call -> with(call, (account, rewards) -> {
            Map<String, Object> record = record(account, call.param("giftRecordId", ""));
            if (record == null) {
                return fail(BackendStandIn.BAD_REQUEST, "Buy the gift pack first.");
            }
            record.put("pushStatus", "1");
            return ok(null);
        }));
        r.json("/app/sign/new/successDialog", call -> with(call, (account, rewards) -> {
            Map<String, Object> record = record(account, call.param("giftRecordId", ""));
            if (record == null) {
                return fail(BackendStandIn.BAD_REQUEST, "No such purchase.");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[] {"giftRecordId", "giftPackageId", "startTime", "endTime"}) {
                info.put(key, record.get(key));
            }
            info.put("credit", giftPack((String) record.get("giftPackageId"))[3]);
            info.put("voucher", "0");
            info.put("canSignNow", !signedToday(rewards));
            return ok(info);
        }));
        r.json("/app/sign/new/horseRaceLamp", call -> with(call, (account, rewards) -> {
            List<Map<String, Object>> lamp = new ArrayList<>();
            for (Map<String, Object> sale : giftPackSales) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("id", sale.get("giftRecordId"));
                line.put("imgLink", "");
                line.put("text", sale.get("buyer") + " bought the " + sale.get("title"));
                line.put("sortIndex", String.valueOf(lamp.size()));
                lamp.add(0, line);
            }
            return ok(lamp);
        }));
        r.json("/activity/treasure/invite/friend/profile/info", call -> with(call, (account, rewards) -> {
            // the invite poster (type 2): its QR code carries the user's invite link
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("shareUrl", inviteLink + account.userId);
            invite.put("plPriceTwo", inviteCredit(rewards).toPlainString());
            invite.put("summary", "Join me and trade with a bonus");
            invite.put("name", "Invite friends and earn credit");
            invite.put("subtitle", "Scan to join");
            Map<String, Object> poster = new LinkedHashMap<>();
            poster.put("type", 2);
            poster.put("varPubModel", invite);
            return ok(Arrays.asList(poster));
        }));
    }

    private String[] giftPack(String id) {
        for (String[] pack : giftPacks) {
            if (pack[0].equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /** What the list and the detail show of a pack: its price, credit and period (the bought record's, else from now). */
    private Map<String, Object> packDetail(String[] pack, Map<String, Object> record) {
        long start = record == null ? System.currentTimeMillis() : (Long) record.get("startTime");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("giftAmountTotal", pack[3]);
        p.put("startTime", start);
        p.put("endTime", record == null ? start + Long.parseLong(pack[4]) * 24 * 3600_000L : record.get("endTime"));
        p.put("imageLink", "");
        p.put("buyPrice", pack[2]);
        p.put("originPrice", "");
        p.put("buyCount", String.valueOf(giftPackSales.size()));
        p.put("pushStatus", record == null ? "0" : record.get("pushStatus"));
        p.put("btnLink", "");
        p.put("tracking", "");
        return p;
    }

    /**
     * The user's gift pack records: a paid deposit order that names a pack (the pay dialog's businessId)
     * is its purchase, taken once: the pack's credit goes to the wallet. A record past its days has ended (3).
     */
    private List<Map<String, Object>> records(BackendState.Account account) {
        GiftPacks packs = giftPacks(account);
        for (DepositArea.Order order : DepositArea.of(account).orders.values()) {
            String[] pack = giftPack(order.packageId);
            if (pack != null && order.paid && packs.ordersTaken.add(order.id)) {
                long now = System.currentTimeMillis();
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("giftRecordId", "giftrec-" + order.id);
                record.put("giftPackageId", pack[0]);
                record.put("title", pack[1]);
                record.put("startTime", now);
                record.put("endTime", now + Long.parseLong(pack[4]) * 24 * 3600_000L);
                record.put("payTime", String.valueOf(now));
                record.put("pushStatus", "0");
                packs.records.add(record);
                credit(rewards(account), new BigDecimal(pack[3]), pack[1]);
                Map<String, Object> sale = new LinkedHashMap<>(record);
                sale.put("buyer", account.email.replaceAll("@.*", ""));
                giftPackSales.add(sale);
            }
        }
        for (Map<String, Object> record : packs.records) {
            record.put("status", System.currentTimeMillis() < (Long) record.get("endTime") ? 2 : 3);
        }
        return packs.records;
    }

    private Map<String, Object> record(BackendState.Account account, String giftRecordId) {
        for (Map<String, Object> record : records(account)) {
            if (record.get("giftRecordId").equals(giftRecordId)) {
                return record;
            }
        }
        return null;
    }

    private Map<String, Object> lastRecord(BackendState.Account account, String packId) {
        Map<String, Object> last = null;
        for (Map<String, Object> record : records(account)) {
            last = record.get("giftPackageId").equals(packId) ? record : last;
        }
        return last;
    }
}
