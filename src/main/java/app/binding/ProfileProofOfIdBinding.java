/*
 * Binds the profile_include_proof_of_id_v2 layout to its LinearLayout root and four TextViews for
 * name, birthday, effective date and official card. The root is exposed twice, through getRoot and
 * as photoLayout, so both refer to one object and changes through either affect the same view.
 * bind checks the four text views in order and throws NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProfileProofOfIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView effectiveDateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView officialCardText;

  private ProfileProofOfIdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhoto,
      @NonNull TextView tvBirthday, @NonNull TextView tvEffectiveDate, @NonNull TextView tvName,
      @NonNull TextView tvOfficialCard) {
    this.rootView = rootView;
    this.photoLayout = llPhoto;
    this.birthdayText = tvBirthday;
    this.effectiveDateText = tvEffectiveDate;
    this.nameText = tvName;
    this.officialCardText = tvOfficialCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileProofOfIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileProofOfIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false so the result is the layout's own
    // root. attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.profile_include_proof_of_id_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileProofOfIdBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the text views, the photo layout needs no lookup. The cast below is the only check on
    // it, and it fails with ClassCastException rather than the missing-id error.
    missingId: {
      // The photo layout is the root view itself.
      LinearLayout llPhoto = (LinearLayout) rootView;

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_effective_date;
      TextView tvEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official_card;
      TextView tvOfficialCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialCard == null) {
        break missingId;
      }

      // llPhoto fills both the rootView and the photoLayout parameters.
      return new ProfileProofOfIdBinding(llPhoto, llPhoto, tvBirthday, tvEffectiveDate, tvName,
          tvOfficialCard);
    }
    // When tv_name is absent, birthday and effective date are found first, id holds R.id.tv_name,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
