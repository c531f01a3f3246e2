/*
 * Holds one user card and its list of TaskItem; both levels are Serializable, and every setter
 * returns this for chaining. TaskItem shares several field names with
 * InviteSummary.InvitedFriend.InviteTabCard (level, levelStatus, myGetDes, taskDes) but is a
 * separate type, so one cannot be passed where the other is expected.
 */
package invite;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing includes tabModels, so the list and each TaskItem in it must be serializable.
 */
public class UserCardInfo implements Serializable {
    private String avatarPic;
    private String byNickName;
    /**
     * day and registerTime are stored separately; no relation between them is computed or checked
     * here.
     */
    private int day;
    private String myNickName;
    private long registerTime;
    private List<TaskItem> tabModels;

    public String getAvatarPic() {
        return avatarPic;
    }

    public String getByNickName() {
        return byNickName;
    }

    public int getDay() {
        return day;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    /**
     * Returns the stored list itself, possibly null, rather than a copy.
     */
    public List<TaskItem> getTabModels() {
        return tabModels;
    }

    public UserCardInfo setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
        return this;
    }

    public UserCardInfo setByNickName(String byNickName) {
        this.byNickName = byNickName;
        return this;
    }

    public UserCardInfo setDay(int day) {
        this.day = day;
        return this;
    }

    public UserCardInfo setMyNickName(String myNickName) {
        this.myNickName = myNickName;
        return this;
    }

    public UserCardInfo setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
        return this;
    }

    public UserCardInfo setTabModels(List<TaskItem> tabModels) {
        this.tabModels = tabModels;
        return this;
    }

    /**
     * Static nested, so a TaskItem carries no reference to an enclosing UserCardInfo.
     */
    public static class TaskItem implements Serializable {
        /**
         * Kept as a plain String; it is not parsed or validated as a URL here.
         */
        private String btnUrl;
        private int level;
        private int levelStatus;
        private String myGetDes;
        private String taskDes;
        /**
         * A long with no unit set or checked in this class.
         */
        private long time;

        public String getBtnUrl() {
            return btnUrl;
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

        public long getTime() {
            return time;
        }

        public TaskItem setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
            return this;
        }

        public TaskItem setLevel(int level) {
            this.level = level;
            return this;
        }

        public TaskItem setLevelStatus(int levelStatus) {
            this.levelStatus = levelStatus;
            return this;
        }

        public TaskItem setMyGetDes(String myGetDes) {
            this.myGetDes = myGetDes;
            return this;
        }

        public TaskItem setTaskDes(String taskDes) {
            this.taskDes = taskDes;
            return this;
        }

        public TaskItem setTime(long time) {
            this.time = time;
            return this;
        }
    }
}
