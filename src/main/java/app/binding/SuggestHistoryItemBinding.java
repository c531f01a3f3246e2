/*
 * Binds one row of the suggestion history layout: three images, a tinted relative container and
 * three text views under a LinearLayout root. inflate builds the row and calls bind, which looks
 * up the seven children in order and constructs the binding only when all are found; otherwise a
 * NullPointerException names the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class SuggestHistoryItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView labSuggestImage;

  @NonNull
  public final ImageView repliedImage;

  @NonNull
  public final ImageView suggestBackImage;

  @NonNull
  public final TintRelativeLayout suggestItem;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toDetail;

  /**
   * Reached only through bind, so callers can use every field without null checks.
   */
  private SuggestHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLabSuggest, @NonNull ImageView ivReplied,
      @NonNull ImageView ivSuggestBack, @NonNull TintRelativeLayout rlSuggestItem,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvToDetail) {
    this.rootLayout = rootView;
    this.labSuggestImage = imgLabSuggest;
    this.repliedImage = ivReplied;
    this.suggestBackImage = ivSuggestBack;
    this.suggestItem = rlSuggestItem;
    this.content = tvContent;
    this.time = tvTime;
    this.toDetail = tvToDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SuggestHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout parameters suited to that container without attaching
    // it; attaching is left to addView below.
    View root = inflater.inflate(R.layout.suggest_history_item, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestHistoryItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that the error path below reports the view that failed.
    int id;
    missingId: {
      id = R.id.img_lab_suggest;
      ImageView imgLabSuggest = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgLabSuggest == null) {
        break missingId;
      }

      id = R.id.iv_replied;
      ImageView ivReplied = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivReplied == null) {
        break missingId;
      }

      id = R.id.iv_suggest_back;
      ImageView ivSuggestBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestBack == null) {
        break missingId;
      }

      id = R.id.rl_suggest_item;
      // The cast needs the tinted layout type; a plain RelativeLayout under this ID would fail
      // with ClassCastException.
      TintRelativeLayout rlSuggestItem = (TintRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestItem == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the app's own, so the row layout
      // must use that exact ID for its content text.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_to_detail;
      TextView tvToDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvToDetail == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new SuggestHistoryItemBinding((LinearLayout) rootView, imgLabSuggest, ivReplied,
          ivSuggestBack, rlSuggestItem, tvContent, tvTime, tvToDetail);
    }
    // For example, with tv_time absent and the five views before it present, id still equals
    // R.id.tv_time and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
