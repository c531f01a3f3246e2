/*
 * Gives typed access to the children of one inflated screen layout, so callers use fields instead
 * of repeated id lookups. Callers either inflate the layout through an inflate method or pass an
 * already inflated root to bind, and both paths end in bind. bind looks up each required child by
 * resource id under the root, stops at the first one not found and throws, and otherwise builds
 * the instance. The private constructor fills most fields, and bind then sets the five non-final
 * public fields itself, so an instance returned from bind has every field set. getRoot returns the
 * outer LinearLayout, which is the same object as llAboutYouContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brilaria.xtrendlite.moudle.profile.view.AboutYouSeekBar;
import com.brilaria.xtrendlite.view.CofferTextInputLayout;
import com.brilaria.xtrendlite.view.InterceptFrameLayout;

/**
 * View binding for the frag_about_you layout.
 */
public final class AboutYouBinding implements ViewBinding {

  /**
   * The outer view of the layout, exposed through getRoot. bind casts the view it receives to
   * LinearLayout, so a layout whose top element is another type fails with ClassCastException
   * before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public final field holds the child found under the root for the matching id and is
   * assigned once, by the constructor. The declared type must match the element in the layout,
   * because bind assigns the found view to a variable of this type and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnGetCode;

  /**
   * Written with its full package although AppButton is also imported; both names refer to the
   * same class.
   */
  @NonNull
  public final com.common.lib.language.AppButton btnSubmit;

  @NonNull
  public final CheckBox cbDeclare;

  @NonNull
  public final RelativeLayout codeView;

  @NonNull
  public final View divider;

  /**
   * Unlike etPep, etPhone and etTax, which are typed as TextInputEditText, the et_ fields typed as
   * CofferTextInputLayout hold that layout class, not an edit text view.
   */
  @NonNull
  public final CofferTextInputLayout etBirth;

  @NonNull
  public final CofferTextInputLayout etCity;

  /**
   * A plain EditText, the only et_ field that is neither a CofferTextInputLayout nor a
   * TextInputEditText.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final CofferTextInputLayout etCountry;

  @NonNull
  public final CofferTextInputLayout etFirstName;

  @NonNull
  public final CofferTextInputLayout etIdCard;

  @NonNull
  public final CofferTextInputLayout etLastName;

  @NonNull
  public final CofferTextInputLayout etMiddleName;

  @NonNull
  public final CofferTextInputLayout etNationality;

  /**
   * One of three et_ fields typed as TextInputEditText, so callers hold the editor itself and can
   * read or set its text directly.
   */
  @NonNull
  public final TextInputEditText etPep;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final CofferTextInputLayout etPostal;

  @NonNull
  public final CofferTextInputLayout etStreet;

  @NonNull
  public final TextInputEditText etTax;

  /**
   * flBirth, flCountry and flNationality are InterceptFrameLayout, while flIdCard, flPep and flTax
   * are plain FrameLayout. Changing the element type of any of these in the layout must be matched
   * here, or bind fails with ClassCastException.
   */
  @NonNull
  public final InterceptFrameLayout flBirth;

  @NonNull
  public final InterceptFrameLayout flCountry;

  @NonNull
  public final FrameLayout flIdCard;

  @NonNull
  public final InterceptFrameLayout flNationality;

  @NonNull
  public final FrameLayout flPep;

  @NonNull
  public final FrameLayout flTax;

  @NonNull
  public final AppCompatImageView ivTelCode;

  @NonNull
  public final TextView labelSex;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llAboutYouContent;

  @NonNull
  public final LinearLayout llComponents;

  @NonNull
  public final LinearLayout llFinancial;

  @NonNull
  public final LinearLayout llRadio;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final RadioButton rbCitizenNo;

  @NonNull
  public final RadioButton rbCitizenYes;

  @NonNull
  public final RadioButton rbPepNo;

  @NonNull
  public final RadioButton rbPepYes;

  @NonNull
  public final RadioButton rbSexFemale;

  @NonNull
  public final RadioButton rbSexMale;

  /**
   * Only the view is bound; nothing in this class sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgCitizen;

  @NonNull
  public final RadioGroup rgPep;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final AboutYouSeekBar sbAboutyouValue;

  @NonNull
  public final Space spaceMiddleCitizen;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvCitizen;

  @NonNull
  public final AppCompatTextView tvCitizenHadChoose;

  @NonNull
  public final AppCompatTextView tvCitizenHadInput;

  @NonNull
  public final TextView tvDeclare;

  @NonNull
  public final TextView tvNoticeIdNumber;

  @NonNull
  public final TextView tvPep;

  @NonNull
  public final AppCompatTextView tvPepHadChoose;

  @NonNull
  public final AppCompatTextView tvPepHadInput;

  @NonNull
  public final TextView tvProcessTips;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final TextView tvTelCode;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vSexDivider;

  @NonNull
  public final View vSpaceCitizenHadInput;

  @NonNull
  public final View vSpaceDeclare;

  @NonNull
  public final View vSpaceSex;

  @NonNull
  public final View viewCitizen;

  /** Scrolls the page down to the questions. */
  @NonNull
  public ImageView ivScrollDown;

  /** The PEP declaration row under the PEP question. */
  @NonNull
  public LinearLayout llPepAgreement;

  /** The answered PEP question (answer and detail). */
  @NonNull
  public LinearLayout llPepResult;

  /** The answered tax question (answer and tax id). */
  @NonNull
  public LinearLayout llTaxAnswer;

  /**
   * Non-final like the four fields above it. The constructor takes no parameter for it, so it
   * stays null from construction until bind assigns it a few statements later.
   */
  @NonNull
  public View vTaxDivider;

  /**
   * Private, so bind is the only way to get an instance. It stores each passed view as given
   * without checks, and relies on bind having rejected every null lookup before the call.
   */
  private AboutYouBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull AppButton btnSubmit, @NonNull CheckBox cbDeclare,
      @NonNull RelativeLayout codeView, @NonNull View divider, @NonNull CofferTextInputLayout etBirth,
      @NonNull CofferTextInputLayout etCity, @NonNull EditText etCode,
      @NonNull CofferTextInputLayout etCountry, @NonNull CofferTextInputLayout etFirstName,
      @NonNull CofferTextInputLayout etIdCard, @NonNull CofferTextInputLayout etLastName,
      @NonNull CofferTextInputLayout etMiddleName, @NonNull CofferTextInputLayout etNationality,
      @NonNull TextInputEditText etPep, @NonNull TextInputEditText etPhone,
      @NonNull CofferTextInputLayout etPostal, @NonNull CofferTextInputLayout etStreet,
      @NonNull TextInputEditText etTax, @NonNull InterceptFrameLayout flBirth,
      @NonNull InterceptFrameLayout flCountry, @NonNull FrameLayout flIdCard,
      @NonNull InterceptFrameLayout flNationality, @NonNull FrameLayout flPep,
      @NonNull FrameLayout flTax, @NonNull AppCompatImageView ivTelCode,
      @NonNull TextView labelSex, @NonNull LinearLayout llAboutYouContent,
      @NonNull LinearLayout llComponents, @NonNull LinearLayout llFinancial,
      @NonNull LinearLayout llRadio, @NonNull LinearLayout llSex, @NonNull RadioButton rbCitizenNo,
      @NonNull RadioButton rbCitizenYes, @NonNull RadioButton rbPepNo,
      @NonNull RadioButton rbPepYes, @NonNull RadioButton rbSexFemale,
      @NonNull RadioButton rbSexMale, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgCitizen, @NonNull RadioGroup rgPep, @NonNull RadioGroup rgSex,
      @NonNull AboutYouSeekBar sbAboutyouValue, @NonNull Space spaceMiddleCitizen,
      @NonNull NestedScrollView sv, @NonNull TextView tvBottomTips, @NonNull TextView tvCitizen,
      @NonNull AppCompatTextView tvCitizenHadChoose, @NonNull AppCompatTextView tvCitizenHadInput,
      @NonNull TextView tvDeclare, @NonNull TextView tvNoticeIdNumber, @NonNull TextView tvPep,
      @NonNull AppCompatTextView tvPepHadChoose, @NonNull AppCompatTextView tvPepHadInput,
      @NonNull TextView tvProcessTips, @NonNull AppCompatTextView tvSex,
      @NonNull TextView tvTelCode, @NonNull TextView tvTip, @NonNull View vSexDivider,
      @NonNull View vSpaceCitizenHadInput, @NonNull View vSpaceDeclare, @NonNull View vSpaceSex,
      @NonNull View viewCitizen) {
    // Assignments follow the parameter order. The five non-final fields declared after viewCitizen
    // are not parameters and remain null when the constructor returns.
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.cbDeclare = cbDeclare;
    this.codeView = codeView;
    this.divider = divider;
    this.etBirth = etBirth;
    this.etCity = etCity;
    this.etCode = etCode;
    this.etCountry = etCountry;
    this.etFirstName = etFirstName;
    this.etIdCard = etIdCard;
    this.etLastName = etLastName;
    this.etMiddleName = etMiddleName;
    this.etNationality = etNationality;
    this.etPep = etPep;
    this.etPhone = etPhone;
    this.etPostal = etPostal;
    this.etStreet = etStreet;
    this.etTax = etTax;
    this.flBirth = flBirth;
    this.flCountry = flCountry;
    this.flIdCard = flIdCard;
    this.flNationality = flNationality;
    this.flPep = flPep;
    this.flTax = flTax;
    this.ivTelCode = ivTelCode;
    this.labelSex = labelSex;
    this.llAboutYouContent = llAboutYouContent;
    this.llComponents = llComponents;
    this.llFinancial = llFinancial;
    this.llRadio = llRadio;
    this.llSex = llSex;
    this.rbCitizenNo = rbCitizenNo;
    this.rbCitizenYes = rbCitizenYes;
    this.rbPepNo = rbPepNo;
    this.rbPepYes = rbPepYes;
    this.rbSexFemale = rbSexFemale;
    this.rbSexMale = rbSexMale;
    this.recyclerView = recyclerView;
    this.rgCitizen = rgCitizen;
    this.rgPep = rgPep;
    this.rgSex = rgSex;
    this.sbAboutyouValue = sbAboutyouValue;
    this.spaceMiddleCitizen = spaceMiddleCitizen;
    this.sv = sv;
    this.tvBottomTips = tvBottomTips;
    this.tvCitizen = tvCitizen;
    this.tvCitizenHadChoose = tvCitizenHadChoose;
    this.tvCitizenHadInput = tvCitizenHadInput;
    this.tvDeclare = tvDeclare;
    this.tvNoticeIdNumber = tvNoticeIdNumber;
    this.tvPep = tvPep;
    this.tvPepHadChoose = tvPepHadChoose;
    this.tvPepHadInput = tvPepHadInput;
    this.tvProcessTips = tvProcessTips;
    this.tvSex = tvSex;
    this.tvTelCode = tvTelCode;
    this.tvTip = tvTip;
    this.vSexDivider = vSexDivider;
    this.vSpaceCitizenHadInput = vSpaceCitizenHadInput;
    this.vSpaceDeclare = vSpaceDeclare;
    this.vSpaceSex = vSpaceSex;
    this.viewCitizen = viewCitizen;
  }

  /**
   * Returns the LinearLayout passed to bind, which is also llAboutYouContent; this is the view a
   * caller adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout params
   * from and the root is not attached. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static AboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater uses it to build the root's layout params even though it
   * is told not to attach. Attaching happens afterwards through addView, and only when
   * attachToParent is true. Passing true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static AboutYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view by hand below means the call returns the layout's own
    // top view, not the parent, and parent only supplies layout params.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.frag_about_you, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child before bind runs, so if a required
      // child id is absent, the root stays attached while bind throws.
      parent.addView(root);
    }
    // bind performs all child lookups and throws if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Looks up each required child in turn under rootView. The first lookup that returns null breaks
   * out of the labeled block with id still holding that child's resource id, and the statements
   * after the block turn it into an exception. Example: if the layout had btn_submit but no
   * cb_declare, the third lookup fails and id equals R.id.cb_declare. The message then ends with
   * that id's resource name, and no view after it is looked up.
   */
  @NonNull
  public static AboutYouBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // the missing view.
    int id;
    // A labeled block that serves as the single exit for every failed lookup. break missingId
    // skips the remaining lookups and the return at the end of the block.
    missingId: {
      // id is set before each lookup, never after, so a failure leaves it pointing at the view
      // that was just searched for.
      id = com.rynatsa.xtrendlite.R.id.btnGetCode;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id. The result is assigned to the declared type, so a view of the wrong type throws
      // ClassCastException here instead of reaching the null check.
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      // Lookups go by the layout's id spellings, such as btn_submit and cb_declare, not by field
      // names. Renaming a field alone does not change which view is found.
      id = com.rynatsa.xtrendlite.R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.cb_declare;
      CheckBox cbDeclare = ViewBindings.findChildViewById(rootView, id);
      if (cbDeclare == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.codeView;
      RelativeLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_birth;
      CofferTextInputLayout etBirth = ViewBindings.findChildViewById(rootView, id);
      if (etBirth == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_city;
      CofferTextInputLayout etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_country;
      CofferTextInputLayout etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_first_name;
      CofferTextInputLayout etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_id_card;
      CofferTextInputLayout etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_last_name;
      CofferTextInputLayout etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_middle_name;
      CofferTextInputLayout etMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_nationality;
      CofferTextInputLayout etNationality = ViewBindings.findChildViewById(rootView, id);
      if (etNationality == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_pep;
      TextInputEditText etPep = ViewBindings.findChildViewById(rootView, id);
      if (etPep == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_postal;
      CofferTextInputLayout etPostal = ViewBindings.findChildViewById(rootView, id);
      if (etPostal == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_street;
      CofferTextInputLayout etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.et_tax;
      TextInputEditText etTax = ViewBindings.findChildViewById(rootView, id);
      if (etTax == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_birth;
      InterceptFrameLayout flBirth = ViewBindings.findChildViewById(rootView, id);
      if (flBirth == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_country;
      InterceptFrameLayout flCountry = ViewBindings.findChildViewById(rootView, id);
      if (flCountry == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_id_card;
      FrameLayout flIdCard = ViewBindings.findChildViewById(rootView, id);
      if (flIdCard == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_nationality;
      InterceptFrameLayout flNationality = ViewBindings.findChildViewById(rootView, id);
      if (flNationality == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_pep;
      FrameLayout flPep = ViewBindings.findChildViewById(rootView, id);
      if (flPep == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.fl_tax;
      FrameLayout flTax = ViewBindings.findChildViewById(rootView, id);
      if (flTax == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_tel_code;
      AppCompatImageView ivTelCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTelCode == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.label_sex;
      TextView labelSex = ViewBindings.findChildViewById(rootView, id);
      if (labelSex == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so llAboutYouContent needs no null check. The cast
      // throws ClassCastException if the layout's top element is not a LinearLayout, and it runs
      // only after every lookup before it has succeeded.
      LinearLayout llAboutYouContent = (LinearLayout) rootView;

      id = com.rynatsa.xtrendlite.R.id.ll_components;
      LinearLayout llComponents = ViewBindings.findChildViewById(rootView, id);
      if (llComponents == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_financial;
      LinearLayout llFinancial = ViewBindings.findChildViewById(rootView, id);
      if (llFinancial == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_radio;
      LinearLayout llRadio = ViewBindings.findChildViewById(rootView, id);
      if (llRadio == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_citizen_no;
      RadioButton rbCitizenNo = ViewBindings.findChildViewById(rootView, id);
      if (rbCitizenNo == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_citizen_yes;
      RadioButton rbCitizenYes = ViewBindings.findChildViewById(rootView, id);
      if (rbCitizenYes == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_pep_no;
      RadioButton rbPepNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPepNo == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_pep_yes;
      RadioButton rbPepYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPepYes == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_sex_female;
      RadioButton rbSexFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbSexFemale == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rb_sex_male;
      RadioButton rbSexMale = ViewBindings.findChildViewById(rootView, id);
      if (rbSexMale == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rg_citizen;
      RadioGroup rgCitizen = ViewBindings.findChildViewById(rootView, id);
      if (rgCitizen == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rg_pep;
      RadioGroup rgPep = ViewBindings.findChildViewById(rootView, id);
      if (rgPep == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.sb_aboutyou_value;
      AboutYouSeekBar sbAboutyouValue = ViewBindings.findChildViewById(rootView, id);
      if (sbAboutyouValue == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.space_middle_citizen;
      Space spaceMiddleCitizen = ViewBindings.findChildViewById(rootView, id);
      if (spaceMiddleCitizen == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_citizen;
      TextView tvCitizen = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizen == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_citizen_had_choose;
      AppCompatTextView tvCitizenHadChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenHadChoose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_citizen_had_input;
      AppCompatTextView tvCitizenHadInput = ViewBindings.findChildViewById(rootView, id);
      if (tvCitizenHadInput == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_declare;
      TextView tvDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclare == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_notice_id_number;
      TextView tvNoticeIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeIdNumber == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_pep;
      TextView tvPep = ViewBindings.findChildViewById(rootView, id);
      if (tvPep == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_pep_had_choose;
      AppCompatTextView tvPepHadChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvPepHadChoose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_pep_had_input;
      AppCompatTextView tvPepHadInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPepHadInput == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_process_tips;
      TextView tvProcessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessTips == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_sex;
      AppCompatTextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_tel_code;
      TextView tvTelCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTelCode == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_sex_divider;
      View vSexDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSexDivider == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_space_citizen_had_input;
      View vSpaceCitizenHadInput = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceCitizenHadInput == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_space_declare;
      View vSpaceDeclare = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceDeclare == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_space_sex;
      View vSpaceSex = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceSex == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_citizen;
      View viewCitizen = ViewBindings.findChildViewById(rootView, id);
      if (viewCitizen == null) {
        break missingId;
      }

      // The last five lookups feed the non-final fields. They are still required: a layout without
      // iv_scroll_down or any of the other four throws, just as it would for a missing final
      // field.
      id = com.rynatsa.xtrendlite.R.id.iv_scroll_down;
      ImageView ivScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_pep_agreement;
      LinearLayout llPepAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPepAgreement == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_pep_result;
      LinearLayout llPepResult = ViewBindings.findChildViewById(rootView, id);
      if (llPepResult == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_tax_answer;
      LinearLayout llTaxAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llTaxAnswer == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_tax_divider;
      View vTaxDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTaxDivider == null) {
        break missingId;
      }

      // This cast repeats the one made for llAboutYouContent, so rootView and llAboutYouContent
      // end up holding the same object.
      AboutYouBinding binding = new AboutYouBinding((LinearLayout) rootView, btnGetCode, btnSubmit, cbDeclare,
          codeView, divider, etBirth, etCity, etCode, etCountry, etFirstName, etIdCard, etLastName,
          etMiddleName, etNationality, etPep, etPhone, etPostal, etStreet, etTax, flBirth,
          flCountry, flIdCard, flNationality, flPep, flTax, ivTelCode, labelSex, llAboutYouContent,
          llComponents, llFinancial, llRadio, llSex, rbCitizenNo, rbCitizenYes, rbPepNo, rbPepYes,
          rbSexFemale, rbSexMale, recyclerView, rgCitizen, rgPep, rgSex, sbAboutyouValue,
          spaceMiddleCitizen, sv, tvBottomTips, tvCitizen, tvCitizenHadChoose, tvCitizenHadInput,
          tvDeclare, tvNoticeIdNumber, tvPep, tvPepHadChoose, tvPepHadInput, tvProcessTips, tvSex,
          tvTelCode, tvTip, vSexDivider, vSpaceCitizenHadInput, vSpaceDeclare, vSpaceSex,
          viewCitizen);
      // These five fields are set after construction because the constructor has no parameters for
      // them. The instance is not visible to any other code before these assignments finish.
      binding.ivScrollDown = ivScrollDown;
      binding.llPepAgreement = llPepAgreement;
      binding.llPepResult = llPepResult;
      binding.llTaxAnswer = llTaxAnswer;
      binding.vTaxDivider = vTaxDivider;
      // Returning from inside the labeled block is the only success exit, so the statements after
      // the block run only after a break.
      return binding;
    }
    // getResourceName gives the package-qualified name of the id that failed, so the message names
    // the missing view rather than a bare integer. The label and this local share a name without
    // clashing, because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance; the
    // returned binding always has all fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
