/*
 * Wraps the inflated item_cashin_new layout in an object with typed references to its LinearLayout
 * root and six more views. One of those views, flItem, is the root itself rather than a child.
 * inflate builds the view tree and passes it to bind. bind finds each child by id and returns the
 * binding only when all are present, otherwise it throws a NullPointerException naming the first
 * absent id. Callers may reach the root either through getRoot or through flItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemCashinNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnText;

  /**
   * Refers to the same object as rootView, so getRoot and flItem always return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout flItem;

  @NonNull
  public final AppCompatImageView ivAmountDefault;

  @NonNull
  public final AppCompatImageView ivAmountFire;

  @NonNull
  public final FrameLayout layoutGive;

  @NonNull
  public final AppCompatTextView tvPrompt;

  /**
   * Declared as a plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vTvPromptBg;

  private ItemCashinNewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnText,
      @NonNull LinearLayout flItem, @NonNull AppCompatImageView ivAmountDefault,
      @NonNull AppCompatImageView ivAmountFire, @NonNull FrameLayout layoutGive,
      @NonNull AppCompatTextView tvPrompt, @NonNull View vTvPromptBg) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.flItem = flItem;
    this.ivAmountDefault = ivAmountDefault;
    this.ivAmountFire = ivAmountFire;
    this.layoutGive = layoutGive;
    this.tvPrompt = tvPrompt;
    this.vTvPromptBg = vTvPromptBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashinNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the manual addView that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cashin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashinNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming it. Example: if
    // iv_amount_fire is absent, btn_text and iv_amount_default have already been found, and the
    // exception reports iv_amount_fire.
    missingId: {
      id = R.id.btn_text;
      AppCompatTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The root itself is the item layout.
      LinearLayout flItem = (LinearLayout) rootView;

      // flItem needed no null check, because it comes from casting the root rather than from a
      // lookup. A root that is not a LinearLayout would fail that cast with ClassCastException
      // instead of the missing-id error.
      id = R.id.iv_amount_default;
      AppCompatImageView ivAmountDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountDefault == null) {
        break missingId;
      }

      id = R.id.iv_amount_fire;
      AppCompatImageView ivAmountFire = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountFire == null) {
        break missingId;
      }

      id = R.id.layout_give;
      FrameLayout layoutGive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGive == null) {
        break missingId;
      }

      // This id comes from a library module's R class, not the app's. Matching is by integer
      // value, so the layout's view must carry exactly that id.
      id = com.netease.nim.uikit.R.id.tv_prompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.v_tv_prompt_bg;
      View vTvPromptBg = ViewBindings.findChildViewById(rootView, id);
      if (vTvPromptBg == null) {
        break missingId;
      }

      return new ItemCashinNewBinding((LinearLayout) rootView, btnText, flItem, ivAmountDefault,
          ivAmountFire, layoutGive, tvPrompt, vTvPromptBg);
    }
    // getResourceName converts the id left by the failing lookup into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
