/*
 * Wraps a test-environment layout with a LinearLayout root, exposing seven buttons, a
 * RelativeLayout and eight TextViews. inflate always routes through bind, which checks all sixteen
 * children by ID in field order before building the instance. A binding is therefore either
 * complete or never created. One ID comes from a library module's R class rather than the app's,
 * so that text view must carry the library's ID. A missing view surfaces as a NullPointerException
 * naming the first absent resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TestEnvironActBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefreshDns;

  @NonNull
  public final Button btnSetSysDns;

  @NonNull
  public final Button btnTestb;

  @NonNull
  public final Button btnUrlPro;

  @NonNull
  public final Button btnUrlProHttp;

  @NonNull
  public final Button btnUrlTest;

  @NonNull
  public final Button btnUrlUat;

  @NonNull
  public final RelativeLayout rlUatSet;

  @NonNull
  public final TextView tvHtmlUrl;

  @NonNull
  public final TextView tvHttpUrl;

  @NonNull
  public final TextView tvMarketUrl;

  @NonNull
  public final TextView tvNdsUrl;

  @NonNull
  public final TextView tvPacktTime;

  /**
   * Its ID is resolved from another module's R class, unlike every other field here.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWsHold;

  @NonNull
  public final TextView tvWsMarket;

  /**
   * Arguments arrive in the same order in which bind finds them, and only bind constructs
   * instances.
   */
  private TestEnvironActBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefreshDns,
      @NonNull Button btnSetSysDns, @NonNull Button btnTestb, @NonNull Button btnUrlPro,
      @NonNull Button btnUrlProHttp, @NonNull Button btnUrlTest, @NonNull Button btnUrlUat,
      @NonNull RelativeLayout rlUatSet, @NonNull TextView tvHtmlUrl, @NonNull TextView tvHttpUrl,
      @NonNull TextView tvMarketUrl, @NonNull TextView tvNdsUrl, @NonNull TextView tvPacktTime,
      @NonNull TextView tvTitle, @NonNull TextView tvWsHold, @NonNull TextView tvWsMarket) {
    this.rootView = rootView;
    this.btnRefreshDns = btnRefreshDns;
    this.btnSetSysDns = btnSetSysDns;
    this.btnTestb = btnTestb;
    this.btnUrlPro = btnUrlPro;
    this.btnUrlProHttp = btnUrlProHttp;
    this.btnUrlTest = btnUrlTest;
    this.btnUrlUat = btnUrlUat;
    this.rlUatSet = rlUatSet;
    this.tvHtmlUrl = tvHtmlUrl;
    this.tvHttpUrl = tvHttpUrl;
    this.tvMarketUrl = tvMarketUrl;
    this.tvNdsUrl = tvNdsUrl;
    this.tvPacktTime = tvPacktTime;
    this.tvTitle = tvTitle;
    this.tvWsHold = tvWsHold;
    this.tvWsMarket = tvWsMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestEnvironActBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestEnvironActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params. The root is added separately,
    // so bind always receives the inflated root itself.
    @NonNull View root = inflater.inflate(R.layout.test_environ_act, parent, false);
    if (attachToParent) {
      // When attachToParent is true, this step needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEnvironActBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The sixteen lookups run in field order, and the first null leaves the block. If both
    // btn_refresh_dns and tv_ws_market were absent, only btn_refresh_dns would be named.
    missingId: {
      id = R.id.btn_refresh_dns;
      // The Button cast throws ClassCastException if the view under this ID is of another class.
      Button btnRefreshDns = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshDns == null) {
        break missingId;
      }

      id = R.id.btn_set_sys_dns;
      Button btnSetSysDns = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSetSysDns == null) {
        break missingId;
      }

      id = R.id.btn_testb;
      Button btnTestb = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTestb == null) {
        break missingId;
      }

      id = R.id.btn_url_pro;
      Button btnUrlPro = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUrlPro == null) {
        break missingId;
      }

      id = R.id.btn_url_pro_http;
      Button btnUrlProHttp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUrlProHttp == null) {
        break missingId;
      }

      id = R.id.btn_url_test;
      Button btnUrlTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUrlTest == null) {
        break missingId;
      }

      id = R.id.btn_url_uat;
      Button btnUrlUat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUrlUat == null) {
        break missingId;
      }

      id = R.id.rl_uat_set;
      // The view under rl_uat_set must be a RelativeLayout or a subclass of it; otherwise the cast
      // throws.
      RelativeLayout rlUatSet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUatSet == null) {
        break missingId;
      }

      id = R.id.tv_html_url;
      TextView tvHtmlUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHtmlUrl == null) {
        break missingId;
      }

      id = R.id.tv_http_url;
      TextView tvHttpUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHttpUrl == null) {
        break missingId;
      }

      id = R.id.tv_market_url;
      TextView tvMarketUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketUrl == null) {
        break missingId;
      }

      id = R.id.tv_nds_url;
      TextView tvNdsUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNdsUrl == null) {
        break missingId;
      }

      id = R.id.tv_packt_time;
      TextView tvPacktTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPacktTime == null) {
        break missingId;
      }

      // The ID is taken from the library's R class, so the layout must declare this text view with
      // that resource ID. If it is missing, the exception message names the library's resource.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_ws_hold;
      TextView tvWsHold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWsHold == null) {
        break missingId;
      }

      id = R.id.tv_ws_market;
      TextView tvWsMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWsMarket == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast requires a LinearLayout root.
      return new TestEnvironActBinding((LinearLayout) rootView, btnRefreshDns, btnSetSysDns,
          btnTestb, btnUrlPro, btnUrlProHttp, btnUrlTest, btnUrlUat, rlUatSet, tvHtmlUrl, tvHttpUrl,
          tvMarketUrl, tvNdsUrl, tvPacktTime, tvTitle, tvWsHold, tvWsMarket);
    }
    // getResourceName yields the package:type/name string that is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
