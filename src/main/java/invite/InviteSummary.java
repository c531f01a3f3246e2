/*
 * Holds invitation summary data as a three-level tree: the summary has counts, a credit string and
 * a list of InvitedFriend, and each friend has a list of InviteTabCard. All three levels are
 * Serializable, and every setter returns this, so a whole object can be filled in one chained
 * expression. InvitedFriend also keeps two Android view-state ints, a visibility value and a
 * drawable resource id, both preset when an entry is created.
 */
package invite;

import android.view.View;

import com.rynatsa.xtrendlite.R;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object walks tabModels, so the List implementation and every InvitedFriend in
 * it must be serializable, or writing the object throws NotSerializableException.
 */
public class InviteSummary implements Serializable {
    /**
     * Kept as a String, not a number, so no parsing, arithmetic or rounding is applied to it here.
     */
    private String credit;
    private int dreamNum;
    /**
     * tabCount and the three tabCountOne, tabCountTwo and tabCountThree values are independent
     * ints; nothing here keeps them consistent with each other or with the size of tabModels.
     */
    private int tabCount;
    private int tabCountOne;
    private int tabCountThree;
    private int tabCountTwo;
    /**
     * Null until set; getTabModels hands back this same list object, so a caller that changes it
     * changes this summary.
     */
    private List<InvitedFriend> tabModels;
    private int yetInviteNum;

    public String getCredit() {
        return credit;
    }

    public int getDreamNum() {
        return dreamNum;
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getTabCountOne() {
        return tabCountOne;
    }

    public int getTabCountThree() {
        return tabCountThree;
    }

    public int getTabCountTwo() {
        return tabCountTwo;
    }

    public List<InvitedFriend> getTabModels() {
        return tabModels;
    }

    public int getYetInviteNum() {
        return yetInviteNum;
    }

    /**
     * Returns this, e.g. new InviteSummary().setCredit(c).setDreamNum(3) yields one instance with
     * both fields set.
     */
    public InviteSummary setCredit(String credit) {
        this.credit = credit;
        return this;
    }

    public InviteSummary setDreamNum(int dreamNum) {
        this.dreamNum = dreamNum;
        return this;
    }

    public InviteSummary setTabCount(int tabCount) {
        this.tabCount = tabCount;
        return this;
    }

    public InviteSummary setTabCountOne(int tabCountOne) {
        this.tabCountOne = tabCountOne;
        return this;
    }

    public InviteSummary setTabCountThree(int tabCountThree) {
        this.tabCountThree = tabCountThree;
        return this;
    }

    public InviteSummary setTabCountTwo(int tabCountTwo) {
        this.tabCountTwo = tabCountTwo;
        return this;
    }

    public InviteSummary setTabModels(List<InvitedFriend> tabModels) {
        this.tabModels = tabModels;
        return this;
    }

    public InviteSummary setYetInviteNum(int yetInviteNum) {
        this.yetInviteNum = yetInviteNum;
        return this;
    }

    /**
     * Static nested, so it holds no reference to an enclosing InviteSummary and can be created and
     * serialized without one.
     */
    public static class InvitedFriend implements Serializable {
        private String avatarPic;
        private String byInviteUuid;
        /**
         * Serialized along with the friend, so the list and each InviteTabCard in it must be
         * serializable.
         */
        private List<InviteTabCard> cardTabModels;
        private String personName;
        private long registerTime;
        private int serialNumber;
        /**
         * tabCount, taskMinCount and taskMaxCount are separate ints, with no check that the
         * minimum is at most the maximum.
         */
        private int tabCount;
        private int taskMaxCount;
        private int taskMinCount;
        //详情默认不显示
        private int visible = View.GONE;
        /**
         * Android resource id preset to common_icon_details_close; it is stored as a plain int,
         * and resource ids are regenerated per build, so a value serialized by one build may point
         * to a different drawable in another.
         */
        private int imageBg = R.drawable.common_icon_details_close;

        public String getAvatarPic() {
            return avatarPic;
        }

        public String getByInviteUuid() {
            return byInviteUuid;
        }

        public List<InviteTabCard> getCardTabModels() {
            return cardTabModels;
        }

        public int getImageBg() {
            return imageBg;
        }

        public String getPersonName() {
            return personName;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public int getTabCount() {
            return tabCount;
        }

        public int getTaskMaxCount() {
            return taskMaxCount;
        }

        public int getTaskMinCount() {
            return taskMinCount;
        }

        /**
         * Returns View.GONE unless setVisible stored another value.
         */
        public int getVisible() {
            return visible;
        }

        public InvitedFriend setAvatarPic(String avatarPic) {
            this.avatarPic = avatarPic;
            return this;
        }

        public InvitedFriend setByInviteUuid(String byInviteUuid) {
            this.byInviteUuid = byInviteUuid;
            return this;
        }

        public InvitedFriend setCardTabModels(List<InviteTabCard> cardTabModels) {
            this.cardTabModels = cardTabModels;
            return this;
        }

        /**
         * Accepts any int; the value is only meaningful when it is a valid drawable resource id.
         */
        public InvitedFriend setImageBg(int imageBg) {
            this.imageBg = imageBg;
            return this;
        }

        public InvitedFriend setPersonName(String personName) {
            this.personName = personName;
            return this;
        }

        public InvitedFriend setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
            return this;
        }

        public InvitedFriend setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public InvitedFriend setTabCount(int tabCount) {
            this.tabCount = tabCount;
            return this;
        }

        public InvitedFriend setTaskMaxCount(int taskMaxCount) {
            this.taskMaxCount = taskMaxCount;
            return this;
        }

        public InvitedFriend setTaskMinCount(int taskMinCount) {
            this.taskMinCount = taskMinCount;
            return this;
        }

        /**
         * Accepts any int, but an Android view recognises only View.VISIBLE, View.INVISIBLE and
         * View.GONE as visibility values.
         */
        public InvitedFriend setVisible(int visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Static and Serializable as well, because InvitedFriend serializes every card in
         * cardTabModels.
         */
        public static class InviteTabCard implements Serializable {
            /**
             * Color is kept as text here and is never parsed into a color int in this class.
             */
            private String color;
            private String friendGetDes;
            /**
             * level and levelStatus are plain ints with no range checks.
             */
            private int level;
            private int levelStatus;
            private String myGetDes;
            private String taskDes;

            public String getColor() {
                return color;
            }

            public String getFriendGetDes() {
                return friendGetDes;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelStatus() {
                return levelStatus;
            }

            public String getMyGetDes() {
                return myGetDes;
            }

            public String getTaskDes() {
                return taskDes;
            }

            public InviteTabCard setColor(String color) {
                this.color = color;
                return this;
            }

            public InviteTabCard setFriendGetDes(String friendGetDes) {
                this.friendGetDes = friendGetDes;
                return this;
            }

            public InviteTabCard setLevel(int level) {
                this.level = level;
                return this;
            }

            public InviteTabCard setLevelStatus(int levelStatus) {
                this.levelStatus = levelStatus;
                return this;
            }

            public InviteTabCard setMyGetDes(String myGetDes) {
                this.myGetDes = myGetDes;
                return this;
            }

            public InviteTabCard setTaskDes(String taskDes) {
                this.taskDes = taskDes;
                return this;
            }
        }
    }
}
