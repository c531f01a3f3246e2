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
    }

    interface RewardsRoute {
        Object answer(BackendState.Account account, Rewards rewards) throws Exception;
    }

    @Override
    protected void register(Routes r) {
        r.json("/app/sign/new/taskNewTab", call -> with(call, (account, rewards) -> ok(Arrays.asList(tab("Sign in", 1, signedToday(rewards) ? "0" : "1")))));
        r.json("/app/sign/new/taskNewList", call -> with(call, (account, rewards) -> {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("expireDate", 0);
            list.put("taskType", call.param("type", "1"));
            list.put("infoList", new ArrayList<>());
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
            rewards.signDays.add(today());
            state.count(account, "signIn");
            BigDecimal amount = new BigDecimal(signCredits.get(day - 1));
            credit(rewards, amount, "Sign-in day " + day);
            Map<String, Object> popUp = new LinkedHashMap<>();
            popUp.put("title", "Signed in");
            popUp.put("middleText", "Day " + day + ": " + amount.toPlainString() + " credit is in your wallet");
            popUp.put("giftPackageId", "");
            popUp.put("isReward", "1");
            popUp.put("buttonList", new ArrayList<>());
            popUp.put("detailModelList", Arrays.asList(detail("+" + amount.toPlainString())));
            return ok(popUp);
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
        r.json("/app/special/welfare/regular/record", call -> with(call, (account, rewards) -> ok(page(call, rewards.bountyLines))));
        r.json("/app/whwp/exchange/user/voucher/wallet/v4", call -> with(call, (account, rewards) -> ok(wallet(rewards))));
        r.json("/app/whwp/exchange/user/voucher/amounts", call -> with(call, (account, rewards) -> ok(wallet(rewards))));
        r.json("/app/whwp/exchange/user/voucher/receive/history", call -> with(call, (account, rewards) -> ok(page(call, rewards.creditLines))));
        r.json("/app/whwp/exchange/user/voucher/used/history", call -> with(call, (account, rewards) -> ok(new ArrayList<>())));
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
            day.put("date", LocalDate.now(ZoneOffset.UTC).plusDays(i - done + (signed ? 1 : 0)).toString());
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
        record.put("problemList", new ArrayList<>());
        record.put("signRuleProtocol", "");
        record.put("signStatus", signed ? "1" : "4");
        return record;
    }

    /** One page (page from 1, pageSize) of the lines, newest first. */
    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> lines) {
        int size = Integer.parseInt(call.param("pageSize", "20"));
        int from = (Integer.parseInt(call.param("page", "1")) - 1) * size;
        List<Map<String, Object>> newest = new ArrayList<>(lines);
        java.util.Collections.reverse(newest);
        return newest.subList(Math.min(Math.max(from, 0), newest.size()), Math.min(Math.max(from, 0) + size, newest.size()));
    }

    /** The wallet (CreditInfo): the credit balance as its normal credit. */
    private static Map<String, Object> wallet(Rewards rewards) {
        Map<String, Object> normal = new LinkedHashMap<>();
        normal.put("amount", rewards.credit.toPlainString());
        normal.put("normalAmount", rewards.credit.toPlainString());
        normal.put("remark", "");
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("normalCredit", normal);
        wallet.put("limitCredits", new ArrayList<>());
        wallet.put("activityCredits", new ArrayList<>());
        return wallet;
    }
}
