/*
 * A share poster that shows a user's avatar, a header background image, a nickname line and a QR
 * code for the share link. The constructor inflates the poster layout into this view and looks up
 * its parts. setData then fills them from the ProfileInfo share model, and hideBottomLayout can
 * remove the bottom strip beforehand.
 */
package com.brilaria.xtrendlite.moudle.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.tools.BitmapUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

public class GroupPlacardActivityView extends GroupPlacardView {

    private View contentView;
    private LinearLayout bottomLayout;
    private ImageView userLogo;
    private TextView userNickname;
    private ImageView qrCodeView;
    private ImageView headBg;

    public GroupPlacardActivityView(@NonNull Context context) {
        this(context, null);
    }

    public GroupPlacardActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupPlacardActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Because this view is passed as the root, the layout is attached as a child and the
        // returned contentView is this view itself. That is why finding qrCodeView directly on
        // this view gives the same result as the other lookups.
        contentView = View.inflate(context, R.layout.group_placard_activity_item_3, this);
        bottomLayout = contentView.findViewById(R.id.ll_bottom_layout);
        userLogo = contentView.findViewById(R.id.iv_user_logo);
        userNickname = contentView.findViewById(R.id.tv_user_nickname);
        qrCodeView = findViewById(R.id.iv_user_qrcode);
        headBg = contentView.findViewById(R.id.iv_head_bg);
    }

    /**
     * Returns this so a caller can chain it with setData on a newly built poster.
     */
    public GroupPlacardActivityView hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
        return this;
    }

    public void setData(Bitmap avatarBitmap, Bitmap shareHead, ProfileInfo profileInfoObj) {
        ProfileInfo.ShareContent shareModel = profileInfoObj.getShareModel();
        // Without a share model nothing is filled in, and the views keep their layout defaults;
        // the bitmaps passed in are then ignored as well.
        if (shareModel == null) {
            return;
        }

        // A null or recycled bitmap is skipped, since drawing a recycled bitmap throws. The image
        // view then keeps whatever it already showed.
        if (avatarBitmap != null && !BitmapUtils.isRecycled(avatarBitmap)) {
            userLogo.setImageBitmap(avatarBitmap);
        }

        if (shareHead != null && !BitmapUtils.isRecycled(shareHead)) {
            headBg.setBackground(new BitmapDrawable(shareHead));
        }
        // The nickname is placed into the format string s38_400; a null nickname goes through
        // nullToEmpty before formatting.
        String text = String.format(getResources().getString(R.string.s38_400), StringUtils2.nullToEmpty(shareModel.getNickName()));
        userNickname.setText(text);
        // The QR code is square, with both sides taken from the dp_size_273 dimension. It is only
        // drawn when the share URL is non-empty, as loadQrCode checks.
        loadQrCode(qrCodeView, shareModel.getShareUrl(), getResources().getDimensionPixelOffset(com.netease.nim.uikit.R.dimen.dp_size_273), getResources().getDimensionPixelOffset(com.netease.nim.uikit.R.dimen.dp_size_273));
    }
}
