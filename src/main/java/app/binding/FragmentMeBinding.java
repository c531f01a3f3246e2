/*
 * Wraps an inflated fragment_me view and the ten child views read from it, exposing each as a
 * typed final field. inflate builds the view and hands it to bind; bind looks each child up by id
 * in a fixed order and constructs the binding only when all are found, so a binding in hand has
 * every field non-null.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

/**
 * Binding for fragment_me, the "me" tab of MainActivity (MeFragment).
 */
public final class FragmentMeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMeAvatar;

  @NonNull
  public final ImageView ivMeSetting;

  @NonNull
  public final LinearLayout llMeProfileBanner;

  @NonNull
  public final RelativeLayout rlMeHeader;

  @NonNull
  public final RecyclerView rvMeMenu;

  @NonNull
  public final TextView tvMeLogin;

  @NonNull
  public final TextView tvMeNickName;

  @NonNull
  public final TextView tvMeProfileContent;

  @NonNull
  public final TextView tvMeProfileTitle;

  @NonNull
  public final TextView tvMeUserId;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMeAvatar,
      @NonNull ImageView ivMeSetting, @NonNull LinearLayout llMeProfileBanner,
      @NonNull RelativeLayout rlMeHeader, @NonNull RecyclerView rvMeMenu,
      @NonNull TextView tvMeLogin, @NonNull TextView tvMeNickName,
      @NonNull TextView tvMeProfileContent, @NonNull TextView tvMeProfileTitle,
      @NonNull TextView tvMeUserId) {
    this.rootView = rootView;
    this.ivMeAvatar = ivMeAvatar;
    this.ivMeSetting = ivMeSetting;
    this.llMeProfileBanner = llMeProfileBanner;
    this.rlMeHeader = rlMeHeader;
    this.rvMeMenu = rvMeMenu;
    this.tvMeLogin = tvMeLogin;
    this.tvMeNickName = tvMeNickName;
    this.tvMeProfileContent = tvMeProfileContent;
    this.tvMeProfileTitle = tvMeProfileTitle;
    this.tvMeUserId = tvMeUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching is done by addView below so that bind
    // receives the inflated root itself rather than the parent, which inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends early at the first missing child, and id keeps that child's id, so
    // the message below names the first absent view in the order checked: if iv_me_avatar is
    // present but iv_me_setting is not, it reports iv_me_setting and checks nothing further.
    missingId: {
      id = R.id.iv_me_avatar;
      ImageView ivMeAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_me_setting;
      ImageView ivMeSetting = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivMeSetting == null) {
        break missingId;
      }

      id = R.id.ll_me_profile_banner;
      LinearLayout llMeProfileBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llMeProfileBanner == null) {
        break missingId;
      }

      id = R.id.rl_me_header;
      RelativeLayout rlMeHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlMeHeader == null) {
        break missingId;
      }

      id = R.id.rv_me_menu;
      RecyclerView rvMeMenu = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvMeMenu == null) {
        break missingId;
      }

      id = R.id.tv_me_login;
      TextView tvMeLogin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeLogin == null) {
        break missingId;
      }

      id = R.id.tv_me_nick_name;
      TextView tvMeNickName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeNickName == null) {
        break missingId;
      }

      id = R.id.tv_me_profile_content;
      TextView tvMeProfileContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeProfileContent == null) {
        break missingId;
      }

      id = R.id.tv_me_profile_title;
      TextView tvMeProfileTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeProfileTitle == null) {
        break missingId;
      }

      id = R.id.tv_me_user_id;
      TextView tvMeUserId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMeUserId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if fragment_me's root is not a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, ivMeAvatar, ivMeSetting,
          llMeProfileBanner, rlMeHeader, rvMeMenu, tvMeLogin, tvMeNickName, tvMeProfileContent,
          tvMeProfileTitle, tvMeUserId);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
