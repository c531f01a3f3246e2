package app.share;

import java.io.Serializable;

/**
 * A share target on the share sheets: its icon, the name shown and the channel type the share
 * click handler switches on (1 Twitter, 2 Facebook, 3 WhatsApp, 4 Telegram, 5 LinkedIn, 6 system,
 * 7 save to device, 8 Messenger).
 */
public class ShareChannel implements Serializable {
    private final int iconResId;
    private final String name;
    private final int type;

    public ShareChannel(int iconResId, String name, int type) {
        this.iconResId = iconResId;
        this.name = name;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
