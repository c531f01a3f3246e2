/*
 * Bundles the summary figures of the invite pages in mutable fields, each set through a setter
 * that returns the same event, so several setters can be chained when it is built. All fields stay
 * zero or null until set, and nothing here checks their values.
 */
package event;

/**
 * Summary figures of the "my invites" pages: reward credit, dream numbers, invited users and the
 * counts shown on the three tabs.
 */
public class InviteHistoryEvent {
    private int type;
    /**
     * Kept as text, unlike the counts, so it is passed on exactly as given rather than as a
     * number.
     */
    private String credit;
    private int dreamNum;
    private int yetInviteNum;
    /**
     * The three tab counts are independent fields; no total is derived from them here.
     */
    private int tabCountOne;
    private int tabCountTwo;
    private int tabCountThree;

    public int getType() {
        return type;
    }

    public InviteHistoryEvent setType(int type) {
        this.type = type;
        return this;
    }

    public String getCredit() {
        return credit;
    }

    public InviteHistoryEvent setCredit(String credit) {
        this.credit = credit;
        return this;
    }

    public int getDreamNum() {
        return dreamNum;
    }

    public InviteHistoryEvent setDreamNum(int dreamNum) {
        this.dreamNum = dreamNum;
        return this;
    }

    public int getYetInviteNum() {
        return yetInviteNum;
    }

    public InviteHistoryEvent setYetInviteNum(int yetInviteNum) {
        this.yetInviteNum = yetInviteNum;
        return this;
    }

    public int getTabCountOne() {
        return tabCountOne;
    }

    public InviteHistoryEvent setTabCountOne(int tabCountOne) {
        this.tabCountOne = tabCountOne;
        return this;
    }

    public int getTabCountTwo() {
        return tabCountTwo;
    }

    public InviteHistoryEvent setTabCountTwo(int tabCountTwo) {
        this.tabCountTwo = tabCountTwo;
        return this;
    }

    public int getTabCountThree() {
        return tabCountThree;
    }

    public InviteHistoryEvent setTabCountThree(int tabCountThree) {
        this.tabCountThree = tabCountThree;
        return this;
    }
}
