/*
 * Wraps the act_suggest_submit layout, whose root is a RelativeLayout, in an object with
 * twenty-seven typed child references. Callers either inflate through one of the two inflate
 * methods or pass an existing tree to bind. bind resolves every child in field order inside a
 * labelled block and leaves the block on the first null. The last id tried then becomes the
 * exception message. One lookup, tvTitle, takes its id from a library's R class rather than the
 * app's own, so that view must carry the library's id in this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DisAllowInterceptEditText;

public final class SuggestSubmitBinding implements ViewBinding {

  /**
   * Not looked up: bind only casts the view it is given, which is why the root needs no id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final DisAllowInterceptEditText et;

  @NonNull
  public final AppCompatAutoCompleteTextView etEmail;

  @NonNull
  public final GridView gv;

  @NonNull
  public final TintImageView ivGobackView;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final ConstraintLayout llTipsTypeContent;

  @NonNull
  public final LinearLayout llTipsTypeHint;

  @NonNull
  public final FrameLayout rltBackLayout;

  @NonNull
  public final RelativeLayout rltTipsUpdate;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up separately from etEmail and layoutEmail. The three are independent lookups, and each
   * must be present.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHelpHint;

  @NonNull
  public final TextView tvImgRequiredTag;

  @NonNull
  public final TextView tvImgTitle;

  @NonNull
  public final TextView tvInputRequiredTag;

  @NonNull
  public final TextView tvNumberOfWords;

  @NonNull
  public final TextView tvReviewTip;

  @NonNull
  public final TextView tvTipsRequiredEmail;

  @NonNull
  public final TextView tvTipsRequiredTag;

  @NonNull
  public final TextView tvTipsUpdate;

  /**
   * Resolved with com.netease.nim.uikit.R.id.tv_title, not the app's R.id. A view in this layout
   * that uses the app's own tv_title id would not match.
   */
  @NonNull
  public final AppTextView tvTitle;

  /**
   * Declared as plain View, so any class at view_status_bar passes the cast; only its presence is
   * checked.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so the only way to get an instance is through bind, after every one of the
   * twenty-seven lookups has returned non-null.
   */
  private SuggestSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull DisAllowInterceptEditText et,
      @NonNull AppCompatAutoCompleteTextView etEmail, @NonNull GridView gv,
      @NonNull TintImageView ivGobackView, @NonNull LinearLayout layoutEmail,
      @NonNull LinearLayout llForm, @NonNull ConstraintLayout llTipsTypeContent,
      @NonNull LinearLayout llTipsTypeHint, @NonNull FrameLayout rltBackLayout,
      @NonNull RelativeLayout rltTipsUpdate, @NonNull RecyclerView rvTips,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout tilEmail, @NonNull TextView tv,
      @NonNull TextView tvEmail, @NonNull TextView tvHelpHint, @NonNull TextView tvImgRequiredTag,
      @NonNull TextView tvImgTitle, @NonNull TextView tvInputRequiredTag,
      @NonNull TextView tvNumberOfWords, @NonNull TextView tvReviewTip,
      @NonNull TextView tvTipsRequiredEmail, @NonNull TextView tvTipsRequiredTag,
      @NonNull TextView tvTipsUpdate, @NonNull AppTextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.et = et;
    this.etEmail = etEmail;
    this.gv = gv;
    this.ivGobackView = ivGobackView;
    this.layoutEmail = layoutEmail;
    this.llForm = llForm;
    this.llTipsTypeContent = llTipsTypeContent;
    this.llTipsTypeHint = llTipsTypeHint;
    this.rltBackLayout = rltBackLayout;
    this.rltTipsUpdate = rltTipsUpdate;
    this.rvTips = rvTips;
    this.scrollView = scrollView;
    this.tilEmail = tilEmail;
    this.tv = tv;
    this.tvEmail = tvEmail;
    this.tvHelpHint = tvHelpHint;
    this.tvImgRequiredTag = tvImgRequiredTag;
    this.tvImgTitle = tvImgTitle;
    this.tvInputRequiredTag = tvInputRequiredTag;
    this.tvNumberOfWords = tvNumberOfWords;
    this.tvReviewTip = tvReviewTip;
    this.tvTipsRequiredEmail = tvTipsRequiredEmail;
    this.tvTipsRequiredTag = tvTipsRequiredTag;
    this.tvTipsUpdate = tvTipsUpdate;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as the RelativeLayout cast in bind, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static SuggestSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater only uses parent for
    // layout params. The addView step below then attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_suggest_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestSubmitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Every lookup searches below the root, returns null on a missing id, and casts to the
      // local's type. A view of the wrong class therefore throws ClassCastException rather than
      // reaching the missing-id message.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et;
      DisAllowInterceptEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatAutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.gv;
      GridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_gobackView;
      TintImageView ivGobackView = ViewBindings.findChildViewById(rootView, id);
      if (ivGobackView == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.ll_tips_type_content;
      ConstraintLayout llTipsTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (llTipsTypeContent == null) {
        break missingId;
      }

      id = R.id.ll_tips_type_hint;
      LinearLayout llTipsTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (llTipsTypeHint == null) {
        break missingId;
      }

      id = R.id.rlt_backLayout;
      FrameLayout rltBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (rltBackLayout == null) {
        break missingId;
      }

      id = R.id.rlt_tips_update;
      RelativeLayout rltTipsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rltTipsUpdate == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // The id here is named tv, the same as the field. It still goes through the same null check
      // as the others.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_help_hint;
      TextView tvHelpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpHint == null) {
        break missingId;
      }

      id = R.id.tv_img_required_tag;
      TextView tvImgRequiredTag = ViewBindings.findChildViewById(rootView, id);
      if (tvImgRequiredTag == null) {
        break missingId;
      }

      id = R.id.tv_img_title;
      TextView tvImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_required_tag;
      TextView tvInputRequiredTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRequiredTag == null) {
        break missingId;
      }

      id = R.id.tv_number_of_words;
      TextView tvNumberOfWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfWords == null) {
        break missingId;
      }

      id = R.id.tv_review_tip;
      TextView tvReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTip == null) {
        break missingId;
      }

      id = R.id.tv_tips_required_email;
      TextView tvTipsRequiredEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRequiredEmail == null) {
        break missingId;
      }

      id = R.id.tv_tips_required_tag;
      TextView tvTipsRequiredTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRequiredTag == null) {
        break missingId;
      }

      id = R.id.tv_tips_update;
      TextView tvTipsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsUpdate == null) {
        break missingId;
      }

      // The only id in this method not taken from the app's R class. If the library's R lacks this
      // entry, the code does not compile, rather than failing at run time.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Plain View needs no class match, so this check fails only when no descendant has
      // view_status_bar.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all lookups passed. The root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new SuggestSubmitBinding((RelativeLayout) rootView, btnSubmit, et, etEmail, gv,
          ivGobackView, layoutEmail, llForm, llTipsTypeContent, llTipsTypeHint, rltBackLayout,
          rltTipsUpdate, rvTips, scrollView, tilEmail, tv, tvEmail, tvHelpHint, tvImgRequiredTag,
          tvImgTitle, tvInputRequiredTag, tvNumberOfWords, tvReviewTip, tvTipsRequiredEmail,
          tvTipsRequiredTag, tvTipsUpdate, tvTitle, viewStatusBar);
    }
    // id holds the id whose lookup failed. For example, a layout without rv_tips leaves id as
    // R.id.rv_tips, and the message ends with id/rv_tips; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
