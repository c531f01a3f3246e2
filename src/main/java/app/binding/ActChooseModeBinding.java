/*
 * Wraps an inflated choose-mode layout and exposes its views as typed final fields. Callers either
 * call inflate, which inflates the layout and hands the root to bind, or call bind directly on a
 * view tree they already hold. bind checks each required view in a fixed order, casts it to its
 * declared type and passes all of them to the private constructor, so an instance exists only once
 * every view was found. If a lookup comes back null, no instance is built and a
 * NullPointerException naming the first missing ID is thrown instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.rynatsa.xtrendlite.R;

public final class ActChooseModeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Holds the same object as contentScroll, because bind passes rootView for both constructor
   * arguments; getRoot returns this field.
   */
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final LinearLayout fastContainer;

  @NonNull
  public final LinearLayout fastContainerExtra;

  @NonNull
  public final LinearLayout majorContainer;

  @NonNull
  public final LinearLayout majorContainerExtra;

  @NonNull
  public final AppCompatImageView fastImage;

  @NonNull
  public final AppCompatImageView fastArrowImage;

  @NonNull
  public final AppCompatImageView majorImage;

  @NonNull
  public final AppCompatImageView majorArrowImage;

  /**
   * Not a separate child view: this is the root NestedScrollView itself, so changes made through
   * it also affect what getRoot returns.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final NestedScrollView fastScroll;

  @NonNull
  public final NestedScrollView majorScroll;

  @NonNull
  public final AppCompatTextView fastDesc;

  @NonNull
  public final AppCompatTextView fastTitle;

  @NonNull
  public final AppCompatTextView majorDesc;

  @NonNull
  public final AppCompatTextView majorTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private so that bind is the only way to create an instance, which keeps every field non-null;
   * the parameter order must match the single call in bind.
   */
  private ActChooseModeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cltFast, @NonNull LinearLayout cltFast1,
      @NonNull LinearLayout cltMajor, @NonNull LinearLayout cltMajor1,
      @NonNull AppCompatImageView imgFast, @NonNull AppCompatImageView imgFastArrow,
      @NonNull AppCompatImageView imgMajor, @NonNull AppCompatImageView imgMajorArrow,
      @NonNull NestedScrollView rootView2, @NonNull NestedScrollView slvFast,
      @NonNull NestedScrollView slvMajor, @NonNull AppCompatTextView tvFastDes,
      @NonNull AppCompatTextView tvFastTitle, @NonNull AppCompatTextView tvMajorDes,
      @NonNull AppCompatTextView tvMajorTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootScroll = rootView;
    this.fastContainer = cltFast;
    this.fastContainerExtra = cltFast1;
    this.majorContainer = cltMajor;
    this.majorContainerExtra = cltMajor1;
    this.fastImage = imgFast;
    this.fastArrowImage = imgFastArrow;
    this.majorImage = imgMajor;
    this.majorArrowImage = imgMajorArrow;
    this.contentScroll = rootView2;
    this.fastScroll = slvFast;
    this.majorScroll = slvMajor;
    this.fastDesc = tvFastDes;
    this.fastTitle = tvFastTitle;
    this.majorDesc = tvMajorDes;
    this.majorTitle = tvMajorTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static ActChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the inflater can build
    // layout parameters suited to that parent while returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.act_choose_mode_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent;
      // inflate(inflater) passes false here, so its null parent never gets this far.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseModeBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before searching, so when the labelled block is left early this
    // still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.cltFast;
      // A view found under this ID but of another type fails the cast with ClassCastException
      // instead of producing the missing-view error.
      LinearLayout cltFast = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cltFast == null) {
        break missingId;
      }

      id = R.id.cltFast1;
      LinearLayout cltFast1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cltFast1 == null) {
        break missingId;
      }

      id = R.id.cltMajor;
      LinearLayout cltMajor = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cltMajor == null) {
        break missingId;
      }

      id = R.id.cltMajor1;
      LinearLayout cltMajor1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cltMajor1 == null) {
        break missingId;
      }

      id = R.id.imgFast;
      AppCompatImageView imgFast = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgFast == null) {
        break missingId;
      }

      id = R.id.imgFastArrow;
      AppCompatImageView imgFastArrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgFastArrow == null) {
        break missingId;
      }

      id = R.id.imgMajor;
      AppCompatImageView imgMajor = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgMajor == null) {
        break missingId;
      }

      id = R.id.imgMajorArrow;
      AppCompatImageView imgMajorArrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgMajorArrow == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of another type throws
      // ClassCastException here even if later views would also be missing.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = R.id.slvFast;
      NestedScrollView slvFast = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slvFast == null) {
        break missingId;
      }

      id = R.id.slvMajor;
      NestedScrollView slvMajor = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slvMajor == null) {
        break missingId;
      }

      id = R.id.tvFastDes;
      AppCompatTextView tvFastDes = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFastDes == null) {
        break missingId;
      }

      id = R.id.tvFastTitle;
      AppCompatTextView tvFastTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFastTitle == null) {
        break missingId;
      }

      id = R.id.tvMajorDes;
      AppCompatTextView tvMajorDes = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMajorDes == null) {
        break missingId;
      }

      id = R.id.tvMajorTitle;
      AppCompatTextView tvMajorTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMajorTitle == null) {
        break missingId;
      }

      // This ID is read from another package's R class rather than this app's, so the layout must
      // give its title view that exact ID for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActChooseModeBinding((NestedScrollView) rootView, cltFast, cltFast1, cltMajor,
          cltMajor1, imgFast, imgFastArrow, imgMajor, imgMajorArrow, rootView2, slvFast, slvMajor,
          tvFastDes, tvFastTitle, tvMajorDes, tvMajorTitle, tvTitle);
    }
    // Turns the numeric ID into its resource name; for example, when slvMajor is absent but the
    // nine earlier lookups succeeded, id still equals R.id.slvMajor and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; once one lookup fails, the later IDs are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
