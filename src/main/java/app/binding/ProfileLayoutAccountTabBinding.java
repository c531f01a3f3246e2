/*
 * Binds the views of profile_layout_account_tab after they are inflated straight into a parent the
 * caller supplies, which then becomes the binding's root. There is no parentless inflate and no
 * attach flag: the single inflate adds the views to parent and calls bind on parent. bind looks up
 * six ids in order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class ProfileLayoutAccountTabBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it holds whatever container bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnIdCard;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnPassport;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPois1;

  @NonNull
  public final TextView tvPois2;

  private ProfileLayoutAccountTabBinding(@NonNull View rootView, @NonNull LinearLayout btnIdCard,
      @NonNull LinearLayout btnMore, @NonNull LinearLayout btnPassport, @NonNull TextView tvMore,
      @NonNull TextView tvPois1, @NonNull TextView tvPois2) {
    this.rootView = rootView;
    this.btnIdCard = btnIdCard;
    this.btnMore = btnMore;
    this.btnPassport = btnPassport;
    this.tvMore = tvMore;
    this.tvPois1 = tvPois1;
    this.tvPois2 = tvPois2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutAccountTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", because the inflation
    // below has to add to a real container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    inflater.inflate(R.layout.profile_layout_account_tab, parent);
    // bind runs on parent, so the lookups scan all of parent's children, including any it already
    // held; a view with the same id earlier in the child order would be found first.
    return bind(parent);
  }

  @NonNull
  public static ProfileLayoutAccountTabBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_id_card;
      LinearLayout btnIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnIdCard == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_passport;
      LinearLayout btnPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnPassport == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_pois1;
      TextView tvPois1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPois1 == null) {
        break missingId;
      }

      id = R.id.tv_pois2;
      TextView tvPois2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPois2 == null) {
        break missingId;
      }

      // There is no cast here, so any View root is accepted.
      return new ProfileLayoutAccountTabBinding(rootView, btnIdCard, btnMore, btnPassport, tvMore,
          tvPois1, tvPois2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
