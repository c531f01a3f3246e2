/*
 * Wraps the views of the layout_consult_service layout so callers reach an icon, two text views
 * and an inner linear layout as typed fields instead of repeated findViewById calls. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks each child up once,
 * casts the root, and fails fast with the id's resource name when any required view is absent. The
 * root itself is exposed twice, through getRoot and as layoutConsultService.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class ConsultServiceBinding2 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView ivService;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final TintLinearLayout layoutConsultService;

  @NonNull
  public final LinearLayout layoutGotoService;

  @NonNull
  public final TextView tvConsultService;

  @NonNull
  public final TextView tvDetailPrompt;

  private ConsultServiceBinding2(@NonNull TintLinearLayout rootView, @NonNull ImageView ivService,
      @NonNull TintLinearLayout layoutConsultService, @NonNull LinearLayout layoutGotoService,
      @NonNull TextView tvConsultService, @NonNull TextView tvDetailPrompt) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.layoutConsultService = layoutConsultService;
    this.layoutGotoService = layoutGotoService;
    this.tvConsultService = tvConsultService;
    this.tvDetailPrompt = tvDetailPrompt;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultServiceBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultServiceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // layout's own root rather than parent. Attaching is done by hand below, so the binding is
    // always built on that root. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_consult_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultServiceBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block. Later views are then not searched, and only
    // that first missing id reaches the exception below.
    missingId: {
      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      // The root is cast directly, after iv_service is checked. A root that is not a
      // TintLinearLayout throws ClassCastException instead of the missing-view error.
      TintLinearLayout layoutConsultService = (TintLinearLayout) rootView;

      id = R.id.layout_goto_service;
      LinearLayout layoutGotoService = ViewBindings.findChildViewById(rootView, id);
      if (layoutGotoService == null) {
        break missingId;
      }

      id = R.id.tv_consult_service;
      TextView tvConsultService = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultService == null) {
        break missingId;
      }

      id = R.id.tv_detail_prompt;
      TextView tvDetailPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPrompt == null) {
        break missingId;
      }

      return new ConsultServiceBinding2((TintLinearLayout) rootView, ivService,
          layoutConsultService, layoutGotoService, tvConsultService, tvDetailPrompt);
    }
    // Reached only through break, with id still holding the failed lookup. For example, if the
    // first two views were found and tv_consult_service was not, it names tv_consult_service.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
