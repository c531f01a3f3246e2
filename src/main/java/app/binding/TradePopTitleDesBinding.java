/*
 * Binds the trade popup layout: a LinearLayout root with a title, four content text views, a
 * common container and a close icon. Both inflate overloads pass the inflated root to bind, which
 * reuses the root as lineRoot and then finds seven children by id. Three of those ids come from
 * another module's R class rather than the app's own. The layout must use those shared ids for the
 * lookups to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class TradePopTitleDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The root itself, assigned without a lookup; lineRoot and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvContent1;

  @NonNull
  public final AppTextView tvContent2;

  @NonNull
  public final AppTextView tvContent3;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final ImageView viewClose;

  private TradePopTitleDesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineRoot,
      @NonNull LinearLayout llCommon, @NonNull AppTextView tvContent,
      @NonNull AppTextView tvContent1, @NonNull AppTextView tvContent2,
      @NonNull AppTextView tvContent3, @NonNull AppTextView tvTitle, @NonNull ImageView viewClose) {
    this.root = rootView;
    this.lineRoot = lineRoot;
    this.llCommon = llCommon;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradePopTitleDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradePopTitleDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand when attachToParent is true; that path
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_4_trade_pop_title_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradePopTitleDesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast happens first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is searched.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      // This id, the next one and tv_title below come from the other module's R class, while
      // tv_content2 and tv_content3 come from the app's.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_content1;
      AppTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      AppTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new TradePopTitleDesBinding((LinearLayout) rootView, lineRoot, llCommon, tvContent,
          tvContent1, tvContent2, tvContent3, tvTitle, viewClose);
    }
    // id holds the last id tried, for example the tv_title id when only the title is missing, so
    // the message names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
