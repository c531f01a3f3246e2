/*
 * Gives typed access to the root LinearLayout and twelve child views of the act_language_set
 * layout. Both inflate overloads create the view tree and pass it to bind, which is the only place
 * instances are built; bind can also wrap a tree inflated elsewhere. bind resolves each required
 * id in a fixed order and either returns a binding with every field set or throws, so no caller
 * ever sees a null view. Each call produces a new binding over the given tree, and nothing is
 * shared between instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLanguageSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCheckApp;

  @NonNull
  public final AppCompatImageView ivCheckSystem;

  @NonNull
  public final LinearLayout llTapToTranslateApp;

  @NonNull
  public final LinearLayout llTapToTranslateSystem;

  @NonNull
  public final RecyclerView rvLangugeList;

  @NonNull
  public final TextView tvAppLanguageDes;

  @NonNull
  public final TextView tvAppLanguageTitle;

  @NonNull
  public final TextView tvTapToTranslateApp;

  @NonNull
  public final TextView tvTapToTranslateDes;

  @NonNull
  public final TextView tvTapToTranslateSystem;

  @NonNull
  public final TextView tvTapToTranslateTitle;

  /**
   * Private so that only bind can create instances, after it has checked that every argument is
   * non-null.
   */
  private ActLanguageSetBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivCheckApp, @NonNull AppCompatImageView ivCheckSystem,
      @NonNull LinearLayout llTapToTranslateApp, @NonNull LinearLayout llTapToTranslateSystem,
      @NonNull RecyclerView rvLangugeList, @NonNull TextView tvAppLanguageDes,
      @NonNull TextView tvAppLanguageTitle, @NonNull TextView tvTapToTranslateApp,
      @NonNull TextView tvTapToTranslateDes, @NonNull TextView tvTapToTranslateSystem,
      @NonNull TextView tvTapToTranslateTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheckApp = ivCheckApp;
    this.ivCheckSystem = ivCheckSystem;
    this.llTapToTranslateApp = llTapToTranslateApp;
    this.llTapToTranslateSystem = llTapToTranslateSystem;
    this.rvLangugeList = rvLangugeList;
    this.tvAppLanguageDes = tvAppLanguageDes;
    this.tvAppLanguageTitle = tvAppLanguageTitle;
    this.tvTapToTranslateApp = tvTapToTranslateApp;
    this.tvTapToTranslateDes = tvTapToTranslateDes;
    this.tvTapToTranslateSystem = tvTapToTranslateSystem;
    this.tvTapToTranslateTitle = tvTapToTranslateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to resolve
   * against, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent only supplies layout params during inflation.
   */
  @NonNull
  public static ActLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout root rather than parent. Attaching
    // is then done by hand, and only when requested.
    View root = inflater.inflate(R.layout.act_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout that contains every required id; otherwise bind
   * throws instead of returning.
   */
  @NonNull
  public static ActLanguageSetBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The lookups run in this fixed order, which decides the reported id when several are
      // absent. If both divider and iv_check_app are missing, the block is left at divider and
      // that name appears in the message.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_check_app;
      // If a view with this id exists but is not an AppCompatImageView, the cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      AppCompatImageView ivCheckApp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckApp == null) {
        break missingId;
      }

      id = R.id.iv_check_system;
      AppCompatImageView ivCheckSystem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSystem == null) {
        break missingId;
      }

      id = R.id.ll_tap_to_translate_app;
      LinearLayout llTapToTranslateApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTapToTranslateApp == null) {
        break missingId;
      }

      id = R.id.ll_tap_to_translate_system;
      LinearLayout llTapToTranslateSystem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTapToTranslateSystem == null) {
        break missingId;
      }

      id = R.id.rv_languge_list;
      RecyclerView rvLangugeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLangugeList == null) {
        break missingId;
      }

      id = R.id.tv_app_language_des;
      TextView tvAppLanguageDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageDes == null) {
        break missingId;
      }

      id = R.id.tv_app_language_title;
      TextView tvAppLanguageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_translate_app;
      TextView tvTapToTranslateApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToTranslateApp == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_translate_des;
      TextView tvTapToTranslateDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToTranslateDes == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_translate_system;
      TextView tvTapToTranslateSystem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToTranslateSystem == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_translate_title;
      TextView tvTapToTranslateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToTranslateTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActLanguageSetBinding((LinearLayout) rootView, divider, ivCheckApp, ivCheckSystem,
          llTapToTranslateApp, llTapToTranslateSystem, rvLangugeList, tvAppLanguageDes,
          tvAppLanguageTitle, tvTapToTranslateApp, tvTapToTranslateDes, tvTapToTranslateSystem,
          tvTapToTranslateTitle);
    }
    // id still holds the value assigned just before the break, which is the missing one.
    // getResourceName turns it into a package:type/name string and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
