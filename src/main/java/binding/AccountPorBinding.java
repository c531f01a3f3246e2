/*
 * Binds the proof-of-residence layout to typed fields, so callers reach each view without their
 * own lookups. inflate builds the view tree and passes it to bind, which looks up every required
 * view by id. If any lookup fails, bind reports which id is missing. Otherwise it returns a
 * binding that holds the root and each child view as final fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.xtrendlite.moudle.profile.view.ProfileTabLayoutV2;
import com.brilaria.xtrendlite.moudle.profile.view.ProofResidenceViewV2;
import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * Binding for act_account_por, the proof-of-residence page: the status line and banner, the
 * document type tabs (proofTabLayout), the upload pages (proofResidence) with the link to add a
 * page, the help text and the submit button in the bottom layout. llDisabled wraps the editable
 * part.
 */
public final class AccountPorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the layout's top-level LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView ivProofHelp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDisabled;

  @NonNull
  public final LinearLayout llProBanner;

  @NonNull
  public final ProofResidenceViewV2 proofResidence;

  @NonNull
  public final ProfileTabLayoutV2 proofTabLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final AppTextView tvProofMore;

  @NonNull
  public final AppTextView tvStatus;

  private AccountPorBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull ImageView ivProofHelp, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDisabled, @NonNull LinearLayout llProBanner,
      @NonNull ProofResidenceViewV2 proofResidence, @NonNull ProfileTabLayoutV2 proofTabLayout,
      @NonNull ScrollView scrollView, @NonNull TextView tvHelp, @NonNull AppTextView tvProofMore,
      @NonNull AppTextView tvStatus) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivProofHelp = ivProofHelp;
    this.llBottom = llBottom;
    this.llDisabled = llDisabled;
    this.llProBanner = llProBanner;
    this.proofResidence = proofResidence;
    this.proofTabLayout = proofTabLayout;
    this.scrollView = scrollView;
    this.tvHelp = tvHelp;
    this.tvProofMore = tvProofMore;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout parameters; they
    // are applied only when a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view and not the parent,
    // which bind needs. The view is then added by hand; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.act_account_por, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was looking for,
    // so the code after the block can name it.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_proof_help;
      ImageView ivProofHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivProofHelp == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_disabled;
      LinearLayout llDisabled = ViewBindings.findChildViewById(rootView, id);
      if (llDisabled == null) {
        break missingId;
      }

      id = R.id.ll_pro_banner;
      LinearLayout llProBanner = ViewBindings.findChildViewById(rootView, id);
      if (llProBanner == null) {
        break missingId;
      }

      id = R.id.proof_residence;
      ProofResidenceViewV2 proofResidence = ViewBindings.findChildViewById(rootView, id);
      if (proofResidence == null) {
        break missingId;
      }

      id = R.id.proof_tab_layout;
      ProfileTabLayoutV2 proofTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (proofTabLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_proof_more;
      AppTextView tvProofMore = ViewBindings.findChildViewById(rootView, id);
      if (tvProofMore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast holds only if the layout's root is
      // a LinearLayout.
      return new AccountPorBinding((LinearLayout) rootView, btnSubmit, ivProofHelp, llBottom,
          llDisabled, llProBanner, proofResidence, proofTabLayout, scrollView, tvHelp, tvProofMore,
          tvStatus);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
