/*
 * Binds dialog_profile_pop_pager, exposing a close image, two LinearLayouts with ids ll_dots and
 * ll_signed, and a ViewPager. Unqualified R here is the imported com.landaria.echatsdk.R, so the
 * layout and most ids use the fully qualified app R, while iv_close comes from the imported one.
 * bind resolves all four children in order before constructing. inflate creates the LinearLayout
 * root and delegates to bind.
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
import androidx.viewpager.widget.ViewPager;

import com.landaria.echatsdk.R;

public final class ProfilePopPagerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final LinearLayout signedLayout;

  @NonNull
  public final ViewPager viewPager;

  private ProfilePopPagerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout dotsLayout,
      @NonNull LinearLayout signedLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.dotsLayout = dotsLayout;
    this.signedLayout = signedLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePopPagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePopPagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the imported R belongs to another library; parent is used only for
    // layout params here.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_profile_pop_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePopPagerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // iv_close is resolved from the imported library R, not the app's R, so the close image in
      // this layout must carry that id.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_dots;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_signed;
      LinearLayout signedLayout = ViewBindings.findChildViewById(rootView, id);
      if (signedLayout == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ProfilePopPagerDialogBinding((LinearLayout) rootView, closeImage, dotsLayout,
          signedLayout, viewPager);
    }
    // id holds the first lookup that failed; for example, it is ll_signed if iv_close and ll_dots
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
