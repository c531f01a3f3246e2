/*
 * Binds a chart test fragment layout holding a candle chart, a cross-line overlay with its info
 * panel, a content container, a skeleton placeholder and a nested loading binding. inflate creates
 * the tree, and bind finds each child in order, wraps the loading include in its own binding and
 * treats the top-level view as realRoot. A missing child ends the lookups with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle.KLineView;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.cross.KCrossLineView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.KLineEmptyView;

public final class OptionTradeChatTestFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout crossInfoView;

  @NonNull
  public final KCrossLineView crossLineView;

  @NonNull
  public final KLineView klineView;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Nested binding for the included loading layout, built from the view found under layoutLoding.
   */
  @NonNull
  public final AppCommonProgressbarBinding layoutLoding;

  /**
   * The top-level view itself, so realRoot and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout realRoot;

  @NonNull
  public final KLineEmptyView skeletonView;

  private OptionTradeChatTestFragmentBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout crossInfoView, @NonNull KCrossLineView crossLineView,
      @NonNull KLineView klineView, @NonNull RelativeLayout layoutContent,
      @NonNull AppCommonProgressbarBinding layoutLoding, @NonNull RelativeLayout realRoot,
      @NonNull KLineEmptyView skeletonView) {
    this.root = root;
    this.crossInfoView = crossInfoView;
    this.crossLineView = crossLineView;
    this.klineView = klineView;
    this.layoutContent = layoutContent;
    this.layoutLoding = layoutLoding;
    this.realRoot = realRoot;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionTradeChatTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeChatTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added by addView only when attachToParent is true; a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.frag_optiona_tradechat_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTradeChatTestFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.crossInfoView;
      LinearLayout crossInfoView = ViewBindings.findChildViewById(rootView, id);
      if (crossInfoView == null) {
        break missingId;
      }

      id = R.id.crossLineView;
      KCrossLineView crossLineView = ViewBindings.findChildViewById(rootView, id);
      if (crossLineView == null) {
        break missingId;
      }

      id = R.id.klineView;
      KLineView klineView = ViewBindings.findChildViewById(rootView, id);
      if (klineView == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutLoding;
      // Kept as View and passed to the nested bind; if that call finds one of its own views
      // missing it throws with the inner id, not this one.
      View layoutLoding = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoding == null) {
        break missingId;
      }
      AppCommonProgressbarBinding binding_layoutLoding = AppCommonProgressbarBinding.bind(layoutLoding);

      // Assigned by cast without touching id, so it cannot lead to the missing-view message; a
      // wrong root type throws ClassCastException.
      RelativeLayout realRoot = (RelativeLayout) rootView;

      id = R.id.skeleton_view;
      KLineEmptyView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      return new OptionTradeChatTestFragmentBinding((RelativeLayout) rootView, crossInfoView,
          crossLineView, klineView, layoutContent, binding_layoutLoding, realRoot, skeletonView);
    }
    // id is the last value set before the break, for example R.id.skeleton_view when only the
    // skeleton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
