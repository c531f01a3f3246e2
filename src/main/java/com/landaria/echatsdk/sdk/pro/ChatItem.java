/*
 * Builds and binds one row of the message box entirely in code, with no layout resource.
 * onCreateView stacks a red delete button under a white front panel holding the icon, the texts
 * and a side column. It tags each view with an id generated once per process. onBindView finds
 * those views by id, fills them from the chat and wires a tap on the front to open the chat and a
 * tap on the delete button to hideChat. When the adapter is a BoxAdapter, its tag goes into the
 * opened chat's parameters, and its viewBinderHelper pairs the front with the delete button under
 * the chat's id.
 */
package com.landaria.echatsdk.sdk.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.rv.BaseItemAdapter;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.ui.box.BoxAdapter;

import java.util.Date;

/**
 * One chat of the message box: the company's icon and name, the last message, its time and the
 * unread count. A tap opens the chat; a long press reveals the delete action, which hides the
 * chat from the box.
 */
public class ChatItem implements BaseItemAdapter.Item {

    /**
     * Returned by getViewType for every chat row.
     */
    public static final int VIEW_TYPE = 1;

    /**
     * Generated once, when the class loads, so every row built by onCreateView carries the same
     * ids and onBindView can find its parts by them.
     */
    private static final int ID_FRONT = View.generateViewId();
    private static final int ID_ACTIONS = View.generateViewId();
    private static final int ID_ICON = View.generateViewId();
    private static final int ID_TITLE = View.generateViewId();
    private static final int ID_MESSAGE = View.generateViewId();
    private static final int ID_TIME = View.generateViewId();
    private static final int ID_UNREAD = View.generateViewId();

    /**
     * Final, so the row's id and everything bound below always come from the chat given to the
     * constructor.
     */
    public final Chat chat;

    /** Place of the item in the list when it was built. */
    public int position;

    public ChatItem(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        // The chat's echatId doubles as the key for the swipe binding at the end of onBindView.
        return chat.getEchatId();
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        Context context = parent.getContext();
        int pad = ConvertUtils.dp2px(12);
        // A FrameLayout draws children in the order they are added, so the delete button added
        // first lies under the front panel and shows only when the front is moved aside.
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(72)));

        ImageView delete = new ImageView(context);
        delete.setId(ID_ACTIONS);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        delete.setScaleType(ImageView.ScaleType.CENTER);
        // The delete button is 72dp wide and pinned to the end, as wide as the row is high.
        root.addView(delete, new FrameLayout.LayoutParams(ConvertUtils.dp2px(72), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        LinearLayout front = new LinearLayout(context);
        front.setId(ID_FRONT);
        front.setOrientation(LinearLayout.HORIZONTAL);
        front.setGravity(Gravity.CENTER_VERTICAL);
        front.setPadding(pad, 0, pad, 0);
        // The solid white background is what hides the delete button beneath; without it the
        // button would show through.
        front.setBackgroundColor(Color.WHITE);
        root.addView(front, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView icon = new ImageView(context);
        icon.setId(ID_ICON);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        front.addView(icon, new LinearLayout.LayoutParams(ConvertUtils.dp2px(48), ConvertUtils.dp2px(48)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 hands the texts whatever the icon and side column leave, so a long
        // title or message is cut with an ellipsis instead of pushing the time out of the row.
        front.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView title = new TextView(context);
        title.setId(ID_TITLE);
        title.setTextSize(16);
        title.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(title);
        TextView message = new TextView(context);
        message.setId(ID_MESSAGE);
        message.setTextSize(13);
        message.setTextColor(Color.rgb(0x75, 0x75, 0x75));
        message.setSingleLine();
        message.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(message);

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        front.addView(side, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView time = new TextView(context);
        time.setId(ID_TIME);
        time.setTextSize(12);
        time.setTextColor(Color.rgb(0x9E, 0x9E, 0x9E));
        side.addView(time);
        TextView unread = new TextView(context);
        unread.setId(ID_UNREAD);
        unread.setTextSize(11);
        unread.setTextColor(Color.WHITE);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(ConvertUtils.dp2px(18));
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.rgb(0xE5, 0x39, 0x35));
        // A radius of 9dp is half the 18dp badge height, with a minimum width of 18dp, so one
        // digit sits in a circle and more digits in a pill.
        badge.setCornerRadius(ConvertUtils.dp2px(9));
        unread.setBackground(badge);
        LinearLayout.LayoutParams unreadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(18));
        unreadParams.gravity = Gravity.END;
        side.addView(unread, unreadParams);
        return root;
    }

    @Override
    public void onBindView(@NonNull BaseItemAdapter<?> adapter, @NonNull BaseItemAdapter.ItemViewHolder holder, int position) {
        // Views are looked up by id on each bind, because the holder is used only through its
        // itemView.
        View root = holder.itemView;
        ImageView icon = root.findViewById(ID_ICON);
        TextView title = root.findViewById(ID_TITLE);
        TextView message = root.findViewById(ID_MESSAGE);
        TextView time = root.findViewById(ID_TIME);
        TextView unread = root.findViewById(ID_UNREAD);
        View front = root.findViewById(ID_FRONT);
        View delete = root.findViewById(ID_ACTIONS);

        // With a null or empty icon URL, the image is cleared and a grey square is shown instead.
        if (TextUtils.isEmpty(chat.getIcon())) {
            icon.setImageDrawable(null);
            icon.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        } else {
            Glide.with(icon).load(chat.getIcon()).into(icon);
        }
        // With no title, the company id is shown, so a company 1024 appears as "1024".
        title.setText(TextUtils.isEmpty(chat.getTitle()) ? String.valueOf(chat.getCompanyId()) : chat.getTitle());
        message.setText(chat.getLastMessage() == null ? "" : chat.getLastMessage());
        long updateTime = chat.getUpdateTime();
        // A time of 0 or less shows nothing; a time from today shows as "HH:mm", such as 14:05,
        // and any other time as "MM-dd".
        time.setText(updateTime <= 0 ? "" : TimeUtils.date2String(new Date(updateTime),
                TimeUtils.isToday(updateTime) ? "HH:mm" : "MM-dd"));
        int count = chat.getUnreadCount();
        // A count of 0 or less hides the badge; 7 shows "7" and 150 shows "99+".
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));

        // Read once per bind and captured by the click listener; for any adapter other than
        // BoxAdapter the opened chat gets a null tag.
        final String tag = adapter instanceof BoxAdapter ? ((BoxAdapter) adapter).getTag() : null;
        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatParamConfig params = new ChatParamConfig();
                params.setEchatTag(tag);
                // The chat is opened by its company id, not by echatId.
                EChatCore.getInstance().openChat(v.getContext(), chat.getCompanyId(), params, null);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideChat();
            }
        });
        // The swipe pairing is keyed by the echatId as text, so the same chat keeps its open or
        // closed state across rebinds.
        if (adapter instanceof BoxAdapter) {
            ((BoxAdapter) adapter).viewBinderHelper.bind(front, delete, String.valueOf(chat.getEchatId()));
        }
    }

    /**
     * Hides the chat from the box; the box's live list drops it.
     */
    public final void hideChat() {
        // The repository write runs on an IO thread; onSuccess does nothing, so the row itself is
        // not touched here.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The flag is set for the chat's visitor and company pair, not for its echatId.
                EChatCore.getInstance().getChatRecordRepository().updateFlag(chat.getVisitorId(), chat.getCompanyId(), 1);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }
}
