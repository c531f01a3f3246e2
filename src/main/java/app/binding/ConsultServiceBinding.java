/*
 * Inflates and binds a layout whose root is a TintLinearLayout holding an image, a nested
 * LinearLayout and two text views. Callers use inflate or inflateStandalone, and both go through
 * bind. bind looks up each child by ID and only then calls the private constructor, so every
 * public field is non-null once an instance exists. The root is held privately for getRoot and
 * also publicly as layoutConsultService.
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

/** view binding */
public final class ConsultServiceBinding implements ViewBinding {
  /** source view*/
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView ivService;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for a child with
   * this ID.
   */
  @NonNull
  public final TintLinearLayout layoutConsultService;

  @NonNull
  public final LinearLayout layoutGotoService;

  @NonNull
  public final TextView tvConsultService;

  @NonNull
  public final TextView tvDetailPrompt;

  private ConsultServiceBinding(@NonNull TintLinearLayout rootView, @NonNull ImageView ivService, @NonNull TintLinearLayout layoutConsultService, @NonNull LinearLayout layoutGotoService, @NonNull TextView tvConsultService, @NonNull TextView tvDetailPrompt) {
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
    return this.rootView;
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  @NonNull
  public static ConsultServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while the branch below does the adding. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.layout_consult_service_1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Inflates the layout without a parent and binds it. */
  @NonNull
  public static ConsultServiceBinding inflateStandalone(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Binds the views of an inflated layout; throws if a required view is missing. */
  @NonNull
  public static ConsultServiceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a check fails it holds the first missing view's
    // ID. For example, if iv_service is found but layout_goto_service is not, the message names
    // layout_goto_service.
    int id= R.id.iv_service;
    ImageView ivService=ViewBindings.findChildViewById(rootView, R.id.iv_service);
    if (ivService != null) {
      // The root is cast without a check, so a root that is not a TintLinearLayout throws
      // ClassCastException.
      TintLinearLayout layoutConsultService=(TintLinearLayout) rootView;
      id= R.id.layout_goto_service;
      LinearLayout layoutGotoService=ViewBindings.findChildViewById(rootView, R.id.layout_goto_service);
      if (layoutGotoService != null) {
        id= R.id.tv_consult_service;
        TextView tvConsultService=ViewBindings.findChildViewById(rootView, R.id.tv_consult_service);
        if (tvConsultService != null) {
          id= R.id.tv_detail_prompt;
          TextView tvDetailPrompt=ViewBindings.findChildViewById(rootView, R.id.tv_detail_prompt);
          if (tvDetailPrompt != null) {
            return new ConsultServiceBinding(layoutConsultService, ivService, layoutConsultService, layoutGotoService, tvConsultService, tvDetailPrompt);
          }
        }
      }
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
