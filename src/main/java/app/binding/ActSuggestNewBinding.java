/*
 * Binds the act_suggest_new layout, whose root is a LinearLayoutCompat. The layout holds a back
 * image, a back FrameLayout, a RecyclerView, a right-hand action bar text and a status bar view.
 * inflate creates the tree and delegates to bind, which resolves five children by id in a fixed
 * order. It returns a binding only when all five are found; otherwise it throws a
 * NullPointerException built from the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class ActSuggestNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TintImageView gobackImage;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final AppTextView actionBarRightText;

  @NonNull
  public final View statusBarView;

  private ActSuggestNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TintImageView ivGobackView, @NonNull RecyclerView recyclerDataList,
      @NonNull FrameLayout rltBackLayout, @NonNull AppTextView tvActionBarRight,
      @NonNull View viewStatusBar) {
    this.root = rootView;
    this.gobackImage = ivGobackView;
    this.dataList = recyclerDataList;
    this.backLayout = rltBackLayout;
    this.actionBarRightText = tvActionBarRight;
    this.statusBarView = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActSuggestNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSuggestNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the inflated root, but attachment waits for the flag so
    // that bind always receives the detached root returned here.
    View root = inflater.inflate(R.layout.act_suggest_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSuggestNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById casts to the declared type, so the view in the layout with this id must
      // be a TintImageView or a ClassCastException occurs here.
      id = R.id.iv_gobackView;
      TintImageView ivGobackView = ViewBindings.findChildViewById(rootView, id);
      if (ivGobackView == null) {
        break missingId;
      }

      // Each successful lookup overwrites id before the next one, so on a break id always names
      // the view that was just searched for.
      id = R.id.recycler_data_list;
      RecyclerView recyclerDataList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDataList == null) {
        break missingId;
      }

      id = R.id.rlt_backLayout;
      FrameLayout rltBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (rltBackLayout == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // This is kept as a plain View, so any view class with this id is accepted without a cast.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // All five children exist at this point, and the root must be a LinearLayoutCompat for the
      // cast to succeed.
      return new ActSuggestNewBinding((LinearLayoutCompat) rootView, ivGobackView, recyclerDataList,
          rltBackLayout, tvActionBarRight, viewStatusBar);
    }
    // For example, if rlt_backLayout is absent, the three earlier lookups pass and this message
    // ends in id/rlt_backLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
