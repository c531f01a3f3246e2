/*
 * Binds the number keyboard layout's five child views into typed fields: two LinearLayouts, a
 * RecyclerView, a NumberKeyboardView and an AppCompatTextView. Either inflate overload ends in
 * bind. bind either returns a fully populated instance or throws, naming the first view it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.keyboard.NumberKeyboardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 数字键盘
 */
public final class NumberKeyboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind never searches it for ids; only its
   * descendants are searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout keyboardArea;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final RecyclerView keyboardRecommend;

  @NonNull
  public final NumberKeyboardView keyboardView;

  @NonNull
  public final AppCompatTextView tvKeyboardRate;

  private NumberKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyboardArea, @NonNull LinearLayout keyboardContainer,
      @NonNull RecyclerView keyboardRecommend, @NonNull NumberKeyboardView keyboardView,
      @NonNull AppCompatTextView tvKeyboardRate) {
    this.rootView = rootView;
    this.keyboardArea = keyboardArea;
    this.keyboardContainer = keyboardContainer;
    this.keyboardRecommend = keyboardRecommend;
    this.keyboardView = keyboardView;
    this.tvKeyboardRate = tvKeyboardRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keyboard_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five ids in the order listed and breaks out of the labeled block at the first
   * null. For example, if keyboard_view is absent, the three before it are found, id is left on
   * keyboard_view, and the exception names it.
   */
  @NonNull
  public static NumberKeyboardBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.keyboard_area;
      LinearLayout keyboardArea = ViewBindings.findChildViewById(rootView, id);
      if (keyboardArea == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_recommend;
      RecyclerView keyboardRecommend = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRecommend == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      NumberKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_rate;
      AppCompatTextView tvKeyboardRate = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardRate == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new NumberKeyboardBinding((LinearLayout) rootView, keyboardArea, keyboardContainer,
          keyboardRecommend, keyboardView, tvKeyboardRate);
    }
    // Resolves the id left by the failed step to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
