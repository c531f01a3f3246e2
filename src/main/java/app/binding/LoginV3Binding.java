/*
 * Binds the login screen layout, a RelativeLayout root with fifteen named descendants. These are
 * text labels, three linear containers, a scroll view, a fragment container, a float layout, a
 * custom web view and two plain views. Both inflate overloads reach bind, which runs fifteen id
 * lookups in a fixed order. The binding is constructed only when every lookup succeeds. No public
 * field is the root itself; the root is kept privately and exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.QMUIFloatLayout;
import com.brilaria.xtrendlite.view.webview.MyWebViewDensity;

public final class LoginV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; because it is typed as RelativeLayout, bind requires the inflated root to
   * be one.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout idFragmentLayout;

  @NonNull
  public final LinearLayout llLoginBanner;

  @NonNull
  public final LinearLayout llLoginTitle;

  @NonNull
  public final LinearLayout llNoviceSchoolTip;

  @NonNull
  public final TextView rbLoginLogin;

  @NonNull
  public final TextView rbLoginSignup;

  /**
   * statusBar and viewTop are typed only as View, so callers get no widget-specific methods on
   * them without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ScrollView svLogin;

  @NonNull
  public final TextView tvLoginT1;

  @NonNull
  public final AppTextView tvLoginT2;

  @NonNull
  public final TextView tvLoginT3;

  /**
   * Typed as QMUIFloatLayout; the view under tv_login_t4 must be of that type, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final QMUIFloatLayout tvLoginT4;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final View viewTop;

  @NonNull
  public final MyWebViewDensity webview1;

  private LoginV3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout idFragmentLayout, @NonNull LinearLayout llLoginBanner,
      @NonNull LinearLayout llLoginTitle, @NonNull LinearLayout llNoviceSchoolTip,
      @NonNull TextView rbLoginLogin, @NonNull TextView rbLoginSignup, @NonNull View statusBar,
      @NonNull ScrollView svLogin, @NonNull TextView tvLoginT1, @NonNull AppTextView tvLoginT2,
      @NonNull TextView tvLoginT3, @NonNull QMUIFloatLayout tvLoginT4, @NonNull TextView tvSkip,
      @NonNull View viewTop, @NonNull MyWebViewDensity webview1) {
    this.root = rootView;
    this.idFragmentLayout = idFragmentLayout;
    this.llLoginBanner = llLoginBanner;
    this.llLoginTitle = llLoginTitle;
    this.llNoviceSchoolTip = llNoviceSchoolTip;
    this.rbLoginLogin = rbLoginLogin;
    this.rbLoginSignup = rbLoginSignup;
    this.statusBar = statusBar;
    this.svLogin = svLogin;
    this.tvLoginT1 = tvLoginT1;
    this.tvLoginT2 = tvLoginT2;
    this.tvLoginT3 = tvLoginT3;
    this.tvLoginT4 = tvLoginT4;
    this.tvSkip = tvSkip;
    this.viewTop = viewTop;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params. The addView below attaches the root when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_login_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in declaration order from id_fragment_layout to webview1, and each sets id
    // before searching, so on a break id names the first absent view. For example, if every view
    // but view_top exists, the first thirteen checks pass and the fourteenth breaks. The message
    // then names view_top, even though webview1 was never checked.
    missingId: {
      id = R.id.id_fragment_layout;
      FrameLayout idFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (idFragmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_banner;
      LinearLayout llLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBanner == null) {
        break missingId;
      }

      id = R.id.ll_login_title;
      LinearLayout llLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLoginTitle == null) {
        break missingId;
      }

      id = R.id.ll_novice_school_tip;
      LinearLayout llNoviceSchoolTip = ViewBindings.findChildViewById(rootView, id);
      if (llNoviceSchoolTip == null) {
        break missingId;
      }

      id = R.id.rb_login_login;
      TextView rbLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (rbLoginLogin == null) {
        break missingId;
      }

      id = R.id.rb_login_signup;
      TextView rbLoginSignup = ViewBindings.findChildViewById(rootView, id);
      if (rbLoginSignup == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sv_login;
      ScrollView svLogin = ViewBindings.findChildViewById(rootView, id);
      if (svLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_t1;
      TextView tvLoginT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginT1 == null) {
        break missingId;
      }

      id = R.id.tv_login_t2;
      AppTextView tvLoginT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginT2 == null) {
        break missingId;
      }

      id = R.id.tv_login_t3;
      TextView tvLoginT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginT3 == null) {
        break missingId;
      }

      id = R.id.tv_login_t4;
      QMUIFloatLayout tvLoginT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginT4 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.webview1;
      MyWebViewDensity webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // bind does not check the root type earlier, so a root that is not a RelativeLayout throws
      // ClassCastException only here, after all fifteen lookups.
      return new LoginV3Binding((RelativeLayout) rootView, idFragmentLayout, llLoginBanner,
          llLoginTitle, llNoviceSchoolTip, rbLoginLogin, rbLoginSignup, statusBar, svLogin,
          tvLoginT1, tvLoginT2, tvLoginT3, tvLoginT4, tvSkip, viewTop, webview1);
    }
    // Reached only through a break. getResourceName gives a package:type/entry name such as one
    // ending in id/view_top, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
