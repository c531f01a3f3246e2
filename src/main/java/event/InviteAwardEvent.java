/*
 * Holds the values of one invite event in mutable fields, each set through a chained setter that
 * returns this, so an event can be built in one expression. The type field tells which of its uses
 * the rest serves; the other fields are plain values with no checks.
 */
package event;

/**
 * The inviter card of the "invited by" page (type 1), or a request to go back to its first tab
 * (type 2).
 */
public class InviteAwardEvent {
    /**
     * Receivers read it to choose between the two uses; nothing here limits it to those values,
     * and it is 0 until set.
     */
    private int type;
    private String avatarPic;
    private String myNickName;
    private long registerTime;
    private int day;
    private String byNickName;

    public int getType() {
        return type;
    }

    public InviteAwardEvent setType(int type) {
        this.type = type;
        return this;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public InviteAwardEvent setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
        return this;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public InviteAwardEvent setMyNickName(String myNickName) {
        this.myNickName = myNickName;
        return this;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public InviteAwardEvent setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
        return this;
    }

    public int getDay() {
        return day;
    }

    public InviteAwardEvent setDay(int day) {
        this.day = day;
        return this;
    }

    public String getByNickName() {
        return byNickName;
    }

    public InviteAwardEvent setByNickName(String byNickName) {
        this.byNickName = byNickName;
        return this;
    }
}
