/*
 * Binds act_notice_setting_item_top to a holder of its LinearLayout root and one AppTextView.
 * inflate passes the new tree to bind, which requires that child and throws NullPointerException
 * naming its ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class NoticeSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView noticeTitle;

  /**
   * The parameter tvNoticeTitle is stored in the public field noticeTitle, so callers reach the
   * view as noticeTitle.
   */
  private NoticeSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvNoticeTitle) {
    this.rootView = rootView;
    this.noticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than through attachToRoot, so the view handed to bind is the
    // inflated root.
    View root = inflater.inflate(R.layout.act_notice_setting_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_notice_title;
      AppTextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new NoticeSettingItemBinding((LinearLayout) rootView, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
