/*
 * Binds a layout with a RelativeLayout root. It holds a SurfaceView, image and button controls,
 * several LinearLayout and RelativeLayout panels, text views, a loading layout, and an included
 * sub-layout that gets its own nested binding. inflate builds the tree detached and passes it to
 * bind, which resolves twenty-three views in declaration order. The included view is bound through
 * ProfileProofOfIdBinding.bind before the remaining lookups continue. Either every view resolves
 * and one object holds them all, or bind throws for the first failure and nothing is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.AppLoadingLayout;

/**
 * Class containing named references to the views found in the "act_takephoto_4poi.xml" layout file.
 */
public final class TakePhotoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; every field below is a descendant of this view, found by ID in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AppLoadingLayout is a project class; the layout must inflate it or a subclass for the typed
   * lookup to be assignable.
   */
  @NonNull
  public final AppLoadingLayout appLoadingLayout;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final Button btnRequestPermission;

  @NonNull
  public final LinearLayout btnTakephoto;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFlashSwitch;

  @NonNull
  public final ImageView imgTakephoto;

  /**
   * Holds a nested binding object for the included layout rather than a View; the inner views are
   * reached through that binding's fields.
   */
  @NonNull
  public final ProfileProofOfIdBinding inclPro;

  @NonNull
  public final TextView ivCaseHint;

  @NonNull
  public final ImageView ivCasePhoto;

  @NonNull
  public final LinearLayout lineBack;

  @NonNull
  public final LinearLayout lineFlashSwitch;

  @NonNull
  public final LinearLayout lineNoPermission;

  @NonNull
  public final LinearLayout lineSample;

  @NonNull
  public final LinearLayout lineSearchfromAlbum;

  @NonNull
  public final LinearLayout relRecognizeFail;

  @NonNull
  public final RelativeLayout relRecognizeLoading;

  @NonNull
  public final RelativeLayout relSurface;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textFailResult;

  @NonNull
  public final TextView textSearchfromAlbum;

  @NonNull
  public final TextView textTakephotoAgain;

  @NonNull
  public final AppTextView tvFlashSwitch;

  /**
   * Called only from bind, after every lookup has succeeded, so all fields are non-null once a
   * binding exists.
   */
  private TakePhotoBinding(@NonNull RelativeLayout rootView, @NonNull AppLoadingLayout appLoadingLayout,
      @NonNull Button btnGotIt, @NonNull Button btnRequestPermission,
      @NonNull LinearLayout btnTakephoto, @NonNull ImageView imgBack,
      @NonNull ImageView imgFlashSwitch, @NonNull ImageView imgTakephoto,
      @NonNull ProfileProofOfIdBinding inclPro, @NonNull TextView ivCaseHint,
      @NonNull ImageView ivCasePhoto, @NonNull LinearLayout lineBack,
      @NonNull LinearLayout lineFlashSwitch, @NonNull LinearLayout lineNoPermission,
      @NonNull LinearLayout lineSample, @NonNull LinearLayout lineSearchfromAlbum,
      @NonNull LinearLayout relRecognizeFail, @NonNull RelativeLayout relRecognizeLoading,
      @NonNull RelativeLayout relSurface, @NonNull SurfaceView surfaceView,
      @NonNull TextView textFailResult, @NonNull TextView textSearchfromAlbum,
      @NonNull TextView textTakephotoAgain, @NonNull AppTextView tvFlashSwitch) {
    this.rootView = rootView;
    this.appLoadingLayout = appLoadingLayout;
    this.btnGotIt = btnGotIt;
    this.btnRequestPermission = btnRequestPermission;
    this.btnTakephoto = btnTakephoto;
    this.imgBack = imgBack;
    this.imgFlashSwitch = imgFlashSwitch;
    this.imgTakephoto = imgTakephoto;
    this.inclPro = inclPro;
    this.ivCaseHint = ivCaseHint;
    this.ivCasePhoto = ivCasePhoto;
    this.lineBack = lineBack;
    this.lineFlashSwitch = lineFlashSwitch;
    this.lineNoPermission = lineNoPermission;
    this.lineSample = lineSample;
    this.lineSearchfromAlbum = lineSearchfromAlbum;
    this.relRecognizeFail = relRecognizeFail;
    this.relRecognizeLoading = relRecognizeLoading;
    this.relSurface = relSurface;
    this.surfaceView = surfaceView;
    this.textFailResult = textFailResult;
    this.textSearchfromAlbum = textSearchfromAlbum;
    this.textTakephotoAgain = textTakephotoAgain;
    this.tvFlashSwitch = tvFlashSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so a layout lacking any of the twenty-three IDs fails when
   * the binding is created rather than on first use.
   */
  @NonNull
  public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below rather than by the inflater, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.act_takephoto_4poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups run in order inside this labeled block, and a break leaves id on the
    // first missing view. For example, if the first seven are found but incl_pro is absent, id
    // stays at R.id.incl_pro and the message ends in id/incl_pro.
    missingId: {
      id = R.id.appLoadingLayout;
      AppLoadingLayout appLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLoadingLayout == null) {
        break missingId;
      }

      id = R.id.btn_got_it;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_request_permission;
      Button btnRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPermission == null) {
        break missingId;
      }

      id = R.id.btn_takephoto;
      LinearLayout btnTakephoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakephoto == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_flash_switch;
      ImageView imgFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgFlashSwitch == null) {
        break missingId;
      }

      id = R.id.img_takephoto;
      ImageView imgTakephoto = ViewBindings.findChildViewById(rootView, id);
      if (imgTakephoto == null) {
        break missingId;
      }

      id = R.id.incl_pro;
      // The null check runs before the nested binding is built, so a missing include is reported
      // here with this method's message.
      View inclPro = ViewBindings.findChildViewById(rootView, id);
      if (inclPro == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method at once, so the later lookups
      // from iv_case_hint onward are not attempted.
      ProfileProofOfIdBinding bindingInclPro = ProfileProofOfIdBinding.bind(inclPro);

      id = R.id.iv_case_hint;
      TextView ivCaseHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCaseHint == null) {
        break missingId;
      }

      id = R.id.iv_case_photo;
      ImageView ivCasePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCasePhoto == null) {
        break missingId;
      }

      id = R.id.line_back;
      LinearLayout lineBack = ViewBindings.findChildViewById(rootView, id);
      if (lineBack == null) {
        break missingId;
      }

      id = R.id.line_flash_switch;
      LinearLayout lineFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lineFlashSwitch == null) {
        break missingId;
      }

      id = R.id.line_no_permission;
      LinearLayout lineNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (lineNoPermission == null) {
        break missingId;
      }

      id = R.id.line_sample;
      LinearLayout lineSample = ViewBindings.findChildViewById(rootView, id);
      if (lineSample == null) {
        break missingId;
      }

      id = R.id.line_searchfrom_album;
      LinearLayout lineSearchfromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (lineSearchfromAlbum == null) {
        break missingId;
      }

      id = R.id.rel_recognize_fail;
      // rel_recognize_fail resolves to a LinearLayout while rel_recognize_loading resolves to a
      // RelativeLayout. These declared types must match the layout's classes, or the assignment
      // throws ClassCastException.
      LinearLayout relRecognizeFail = ViewBindings.findChildViewById(rootView, id);
      if (relRecognizeFail == null) {
        break missingId;
      }

      id = R.id.rel_recognize_loading;
      RelativeLayout relRecognizeLoading = ViewBindings.findChildViewById(rootView, id);
      if (relRecognizeLoading == null) {
        break missingId;
      }

      id = R.id.rel_surface;
      RelativeLayout relSurface = ViewBindings.findChildViewById(rootView, id);
      if (relSurface == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.text_fail_result;
      TextView textFailResult = ViewBindings.findChildViewById(rootView, id);
      if (textFailResult == null) {
        break missingId;
      }

      id = R.id.text_searchfrom_album;
      TextView textSearchfromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textSearchfromAlbum == null) {
        break missingId;
      }

      id = R.id.text_takephoto_again;
      TextView textTakephotoAgain = ViewBindings.findChildViewById(rootView, id);
      if (textTakephotoAgain == null) {
        break missingId;
      }

      id = R.id.tv_flash_switch;
      // AppTextView is a project text view class, checked in the same way by the assignment's
      // implicit cast.
      AppTextView tvFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSwitch == null) {
        break missingId;
      }

      // bindingInclPro fills the inclPro field in place of the included View. The root cast
      // requires bind to be given a RelativeLayout.
      return new TakePhotoBinding((RelativeLayout) rootView, appLoadingLayout, btnGotIt,
          btnRequestPermission, btnTakephoto, imgBack, imgFlashSwitch, imgTakephoto, bindingInclPro,
          ivCaseHint, ivCasePhoto, lineBack, lineFlashSwitch, lineNoPermission, lineSample,
          lineSearchfromAlbum, relRecognizeFail, relRecognizeLoading, relSurface, surfaceView,
          textFailResult, textSearchfromAlbum, textTakephotoAgain, tvFlashSwitch);
    }
    // getResourceName yields the package:type/name text for the missing ID and throws
    // Resources.NotFoundException if id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
