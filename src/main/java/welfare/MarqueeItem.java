package welfare;

import java.io.Serializable;
import java.util.List;

/**
 * A winner line of the welfare marquee: type (0 credit, else cash), user, avatar, amount and time.
 */
public class MarqueeItem implements Serializable {
    private int type;
    private String nickname;
    private String avatarUrl;
    private String amount;
    private long time;

    public int getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }
}
