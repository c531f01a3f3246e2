/*
 * Binds the recharge web page layout, whose views include a loading layout, a banner tip with its
 * close image and text, a content container and a custom web view. inflate builds the layout and
 * calls bind; bind looks up the seven child views in a fixed order, casts each to its declared
 * type and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.AppLoadingLayout;
import com.brilaria.xtrendlite.view.webview.MyWebViewDensity;

public final class ActRechargeWebBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout root returned by getRoot; it is not among the seven looked-up children.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppLoadingLayout loadingLayout;

  @NonNull
  public final ImageView bannerCloseImage;

  @NonNull
  public final LinearLayout loadingLine;

  @NonNull
  public final LinearLayout bannerTipLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView bannerTipText;

  @NonNull
  public final MyWebViewDensity webView;

  /**
   * Private so that bind, which checks each view first, is the only source of instances.
   */
  private ActRechargeWebBinding(@NonNull LinearLayout rootView,
      @NonNull AppLoadingLayout appLoadingLayout, @NonNull ImageView ivBannerClose,
      @NonNull LinearLayout lineLoading, @NonNull LinearLayout llBannerTip,
      @NonNull RelativeLayout relContent, @NonNull TextView tvBannerTip,
      @NonNull MyWebViewDensity wv) {
    this.rootLayout = rootView;
    this.loadingLayout = appLoadingLayout;
    this.bannerCloseImage = ivBannerClose;
    this.loadingLine = lineLoading;
    this.bannerTipLayout = llBannerTip;
    this.contentLayout = relContent;
    this.bannerTipText = tvBannerTip;
    this.webView = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActRechargeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeWebBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.act_recharge_web, parent, false);
    // Requires a non-null parent; inflate(inflater) passes false here, so its null parent is never
    // dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeWebBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after any break it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.appLoadingLayout;
      AppLoadingLayout appLoadingLayout = (AppLoadingLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appLoadingLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView ivBannerClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.line_loading;
      LinearLayout lineLoading = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineLoading == null) {
        break missingId;
      }

      id = R.id.ll_banner_tip;
      LinearLayout llBannerTip = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBannerTip == null) {
        break missingId;
      }

      id = R.id.rel_content;
      RelativeLayout relContent = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_tip;
      TextView tvBannerTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTip == null) {
        break missingId;
      }

      id = R.id.wv;
      // The cast expects the app's own web view type; a view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      MyWebViewDensity wv = (MyWebViewDensity) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // root of the wrong type would be noticed.
      return new ActRechargeWebBinding((LinearLayout) rootView, appLoadingLayout, ivBannerClose,
          lineLoading, llBannerTip, relContent, tvBannerTip, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
