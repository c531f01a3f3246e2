/*
 * Binds the act_market_notice_setting layout: a LinearLayout root holding a RelativeLayout and a
 * Switch. Callers either inflate, which builds the view tree and hands it to bind, or call bind on
 * a tree they already have. bind looks up both children by id and fails fast if either is absent,
 * so every instance holds non-null references to all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class MarketNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout symbolSettingLayout;

  @NonNull
  public final Switch pushSwitch;

  private MarketNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivSymbolSetting, @NonNull Switch switchPushAi) {
    this.rootView = rootView;
    this.symbolSettingLayout = ivSymbolSetting;
    this.pushSwitch = switchPushAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToRoot false even when attaching, because with true
    // LayoutInflater returns the parent instead of the new view. The view is added by hand below,
    // so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.act_market_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_symbol_setting;
      RelativeLayout ivSymbolSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolSetting == null) {
        break missingId;
      }

      id = R.id.switch_push_ai;
      Switch switchPushAi = ViewBindings.findChildViewById(rootView, id);
      if (switchPushAi == null) {
        break missingId;
      }

      return new MarketNoticeSettingBinding((LinearLayout) rootView, ivSymbolSetting, switchPushAi);
    }
    // This is reached only through a break, and id then holds the first lookup that failed, e.g.
    // R.id.switch_push_ai when the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
