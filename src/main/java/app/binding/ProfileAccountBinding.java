/*
 * Wraps an inflated account-profile layout whose root is a LinearLayout, holding a typed reference
 * to each of its named child views so callers avoid repeated findViewById calls. There are two
 * ways in: inflate builds the view tree and hands its root to bind, or a caller passes an existing
 * tree straight to bind. bind looks up every child by resource id in a fixed order and stops at
 * the first id it cannot find, throwing a NullPointerException that names that id. Only a full set
 * of lookups reaches the private constructor, so every public field of a returned binding is
 * non-null and refers to a view inside the same tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton;
import com.brilaria.xtrendlite.moudle.profile.view.CreditCardsView;
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadV3View;
import com.brilaria.xtrendlite.moudle.profile.view.ProfileTabLayoutV2;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.widget.SmsCodeHelpViewGroup;

/**
 * Immutable holder: every field is final and set once by the constructor. Instances come only from
 * bind, directly or through inflate, because the constructor is private.
 */
public final class ProfileAccountBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same object as llAccountLayout
     * because bind casts the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below holds a reference into the tree owned by rootView. It stays
     * valid only as long as that tree does, so a binding should not outlive the view hierarchy it
     * was built from.
     */
    @NonNull
    public final TextView btnGetCode;

    @NonNull
    public final CustomAppButton btnSubmit;

    @NonNull
    public final RelativeLayout codeView;

    @NonNull
    public final View codeViewLine;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerRejectReason;

    /**
     * The declared field type must match the real class of the view with that id. bind assigns the
     * untyped lookup result to this type, so a mismatched layout fails with a ClassCastException
     * inside bind, not later at use.
     */
    @NonNull
    public final EditText etCode;

    /**
     * Declared as TextInputEditText, unlike the plain EditText fields around it, so the view with
     * this id must be that class or a subclass.
     */
    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final EditText etTax;

    @NonNull
    public final EditText etVerifyId;

    @NonNull
    public final ImgUploadV3View flIdCardBack;

    @NonNull
    public final ImgUploadV3View flIdCardFront;

    @NonNull
    public final LinearLayout framSubmit;

    @NonNull
    public final ImageView ivCreditHelp;

    @NonNull
    public final ImageView ivIdHelp;

    @NonNull
    public final AppCompatImageView ivTelCode;

    @NonNull
    public final TextView labelCodeView;

    @NonNull
    public final TextView labelRejectReason;

    @NonNull
    public final TextView labelTranslation;

    /**
     * Not looked up by id: bind takes this from the root itself, so it and rootView always point
     * to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llAccountLayout;

    @NonNull
    public final LinearLayout llAutoVerify;

    @NonNull
    public final CreditCardsView llCreditCards;

    @NonNull
    public final LinearLayout llCreditMain;

    @NonNull
    public final TintLinearLayout llIbTop;

    @NonNull
    public final LinearLayout llIdCardBack;

    @NonNull
    public final LinearLayout llIdCardFront;

    @NonNull
    public final ProfileTabLayoutV2 llIdentityTab;

    @NonNull
    public final LinearLayout llPassportTip;

    @NonNull
    public final LinearLayout llRejectReason;

    @NonNull
    public final LinearLayout llTax;

    @NonNull
    public final TintLinearLayout llTranslationTxt;

    @NonNull
    public final RelativeLayout rltEmailError;

    @NonNull
    public final RCRelativeLayout rltIdCardBack;

    @NonNull
    public final RCRelativeLayout rltIdCardFront;

    @NonNull
    public final RelativeLayout rltPhoneError;

    @NonNull
    public final RelativeLayout rltSmsCodeError;

    /**
     * Found by id like the other children, so the ScrollView sits somewhere below the root, not at
     * the root.
     */
    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView tvCloseTranslation;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvEmailError;

    @NonNull
    public final TextView tvExpireDay;

    @NonNull
    public final TextView tvExpireMonth;

    @NonNull
    public final TextView tvExpireYear;

    @NonNull
    public final TextView tvHintNotPhoto;

    @NonNull
    public final TextView tvIdCardBack;

    @NonNull
    public final TextView tvIdCardFront;

    @NonNull
    public final TextView tvIssueDay;

    @NonNull
    public final TextView tvIssueMonth;

    @NonNull
    public final TextView tvIssueYear;

    @NonNull
    public final TextView tvLabelAboutUs;

    @NonNull
    public final TextView tvLabelAccount;

    @NonNull
    public final TextView tvPhoneError;

    @NonNull
    public final TextView tvRejectReason;

    @NonNull
    public final TextView tvSmsCodeError;

    @NonNull
    public final TextView tvTaxTip;

    @NonNull
    public final TextView tvTelCode;

    /**
     * Uses the library's AppTextView type rather than a plain TextView, so the view with id tv_tip
     * must be an AppTextView for bind to succeed.
     */
    @NonNull
    public final AppTextView tvTip;

    @NonNull
    public final TextView tvUploadMore;

    @NonNull
    public final TextView txtTranslationResult;

    @NonNull
    public final View vBluePoint;

    @NonNull
    public final View vGrayPoint;

    @NonNull
    public final View viewEmailLine;

    @NonNull
    public final View viewErrorCodeHintLine;

    @NonNull
    public final View viewErrorPhoneHintLine;

    @NonNull
    public final View viewPhoneLine;

    /**
     * Last field in lookup order, so a missing view here is reported only after all earlier ids
     * were found.
     */
    @NonNull
    public final SmsCodeHelpViewGroup viewSmsCodeHelp;

    /**
     * Stores the given references without checking them; bind proves each one non-null before it
     * gets here. The parameter order must match the argument list in bind exactly, because many
     * parameters share a type and a swap would still compile.
     */
    private ProfileAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
            @NonNull CustomAppButton btnSubmit, @NonNull RelativeLayout codeView,
            @NonNull View codeViewLine, @NonNull View divider, @NonNull View dividerRejectReason,
            @NonNull EditText etCode, @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etPhone, @NonNull EditText etTax,
            @NonNull EditText etVerifyId, @NonNull ImgUploadV3View flIdCardBack,
            @NonNull ImgUploadV3View flIdCardFront, @NonNull LinearLayout framSubmit,
            @NonNull ImageView ivCreditHelp, @NonNull ImageView ivIdHelp,
            @NonNull AppCompatImageView ivTelCode, @NonNull TextView labelCodeView,
            @NonNull TextView labelRejectReason, @NonNull TextView labelTranslation,
            @NonNull LinearLayout llAccountLayout, @NonNull LinearLayout llAutoVerify,
            @NonNull CreditCardsView llCreditCards, @NonNull LinearLayout llCreditMain,
            @NonNull TintLinearLayout llIbTop, @NonNull LinearLayout llIdCardBack,
            @NonNull LinearLayout llIdCardFront, @NonNull ProfileTabLayoutV2 llIdentityTab,
            @NonNull LinearLayout llPassportTip, @NonNull LinearLayout llRejectReason,
            @NonNull LinearLayout llTax, @NonNull TintLinearLayout llTranslationTxt,
            @NonNull RelativeLayout rltEmailError, @NonNull RCRelativeLayout rltIdCardBack,
            @NonNull RCRelativeLayout rltIdCardFront, @NonNull RelativeLayout rltPhoneError,
            @NonNull RelativeLayout rltSmsCodeError, @NonNull ScrollView sv,
            @NonNull TextView tvCloseTranslation, @NonNull TextView tvCustomerService,
            @NonNull TextView tvEmailError, @NonNull TextView tvExpireDay,
            @NonNull TextView tvExpireMonth, @NonNull TextView tvExpireYear,
            @NonNull TextView tvHintNotPhoto, @NonNull TextView tvIdCardBack,
            @NonNull TextView tvIdCardFront, @NonNull TextView tvIssueDay,
            @NonNull TextView tvIssueMonth, @NonNull TextView tvIssueYear,
            @NonNull TextView tvLabelAboutUs, @NonNull TextView tvLabelAccount,
            @NonNull TextView tvPhoneError, @NonNull TextView tvRejectReason,
            @NonNull TextView tvSmsCodeError, @NonNull TextView tvTaxTip,
            @NonNull TextView tvTelCode, @NonNull AppTextView tvTip, @NonNull TextView tvUploadMore,
            @NonNull TextView txtTranslationResult, @NonNull View vBluePoint,
            @NonNull View vGrayPoint, @NonNull View viewEmailLine,
            @NonNull View viewErrorCodeHintLine, @NonNull View viewErrorPhoneHintLine,
            @NonNull View viewPhoneLine, @NonNull SmsCodeHelpViewGroup viewSmsCodeHelp) {
        // Plain field stores with no copying or validation, so the binding shares its views with
        // whoever else holds the tree.
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.codeView = codeView;
        this.codeViewLine = codeViewLine;
        this.divider = divider;
        this.dividerRejectReason = dividerRejectReason;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.etTax = etTax;
        this.etVerifyId = etVerifyId;
        this.flIdCardBack = flIdCardBack;
        this.flIdCardFront = flIdCardFront;
        this.framSubmit = framSubmit;
        this.ivCreditHelp = ivCreditHelp;
        this.ivIdHelp = ivIdHelp;
        this.ivTelCode = ivTelCode;
        this.labelCodeView = labelCodeView;
        this.labelRejectReason = labelRejectReason;
        this.labelTranslation = labelTranslation;
        this.llAccountLayout = llAccountLayout;
        this.llAutoVerify = llAutoVerify;
        this.llCreditCards = llCreditCards;
        this.llCreditMain = llCreditMain;
        this.llIbTop = llIbTop;
        this.llIdCardBack = llIdCardBack;
        this.llIdCardFront = llIdCardFront;
        this.llIdentityTab = llIdentityTab;
        this.llPassportTip = llPassportTip;
        this.llRejectReason = llRejectReason;
        this.llTax = llTax;
        this.llTranslationTxt = llTranslationTxt;
        this.rltEmailError = rltEmailError;
        this.rltIdCardBack = rltIdCardBack;
        this.rltIdCardFront = rltIdCardFront;
        this.rltPhoneError = rltPhoneError;
        this.rltSmsCodeError = rltSmsCodeError;
        this.sv = sv;
        this.tvCloseTranslation = tvCloseTranslation;
        this.tvCustomerService = tvCustomerService;
        this.tvEmailError = tvEmailError;
        this.tvExpireDay = tvExpireDay;
        this.tvExpireMonth = tvExpireMonth;
        this.tvExpireYear = tvExpireYear;
        this.tvHintNotPhoto = tvHintNotPhoto;
        this.tvIdCardBack = tvIdCardBack;
        this.tvIdCardFront = tvIdCardFront;
        this.tvIssueDay = tvIssueDay;
        this.tvIssueMonth = tvIssueMonth;
        this.tvIssueYear = tvIssueYear;
        this.tvLabelAboutUs = tvLabelAboutUs;
        this.tvLabelAccount = tvLabelAccount;
        this.tvPhoneError = tvPhoneError;
        this.tvRejectReason = tvRejectReason;
        this.tvSmsCodeError = tvSmsCodeError;
        this.tvTaxTip = tvTaxTip;
        this.tvTelCode = tvTelCode;
        this.tvTip = tvTip;
        this.tvUploadMore = tvUploadMore;
        this.txtTranslationResult = txtTranslationResult;
        this.vBluePoint = vBluePoint;
        this.vGrayPoint = vGrayPoint;
        this.viewEmailLine = viewEmailLine;
        this.viewErrorCodeHintLine = viewErrorCodeHintLine;
        this.viewErrorPhoneHintLine = viewErrorPhoneHintLine;
        this.viewPhoneLine = viewPhoneLine;
        this.viewSmsCodeHelp = viewSmsCodeHelp;
    }

    /**
     * Returns the root LinearLayout, the same object as llAccountLayout, as ViewBinding requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. The root is then inflated without a parent, so its own
     * layout_* attributes cannot be resolved against one, and nothing is attached.
     */
    @NonNull
    public static ProfileAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which avoids the addView path
        // that needs a parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls
     * parent.addView on it. With a non-null parent and false, the parent only supplies layout
     * params and the view stays detached.
     */
    @NonNull
    public static ProfileAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, because
        // LayoutInflater.inflate with attachToRoot true returns the parent instead of the new
        // root. bind needs the layout's own LinearLayout root, and the cast there would fail on
        // the parent.
        View root = inflater.inflate(R.layout.profile_frag_account, parent, false);
        // Attaching by hand after inflation gives the same result as attachToRoot true while
        // keeping the returned view as the layout root.
        if (attachToParent) {
            // Adds the root as the last child of parent. This runs before bind, so if bind then
            // throws, the incomplete tree is already attached.
            parent.addView(root);
        }
        // Binding happens after any attach, and the result is the same either way, because lookups
        // depend only on the inflated subtree.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout whose descendants include a view for every id below. It
     * returns a fully populated binding or throws; it never returns null or a partial binding. The
     * lookup searches rootView's children and their subtrees rather than rootView itself, which is
     * why the root is taken by cast and not by id.
     */
    @NonNull
    public static ProfileAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A labeled block stands in for a goto: any failed lookup breaks out to the code after the
        // block, while the success path returns from inside it. The throw below is therefore
        // reached only when some view is missing, and id then still holds the id that failed.
        missingId: {
            // id is reassigned before each lookup, so at any break it names exactly the lookup
            // that returned null. With btnGetCode missing, for example, the block exits here and
            // the error names btnGetCode.
            id = R.id.btnGetCode;
            // findChildViewById returns null when no descendant has the id, and that null is the
            // only failure signal checked. A view of the wrong class fails differently, with a
            // ClassCastException at this assignment.
            TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            // Resource ids mix camelCase and snake_case (btnGetCode here, btn_submit next), so the
            // Java field name cannot be used to guess the XML id; each lookup uses its exact R.id
            // constant.
            id = R.id.btn_submit;
            CustomAppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.codeView;
            RelativeLayout codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.codeView_line;
            View codeViewLine = ViewBindings.findChildViewById(rootView, id);
            if (codeViewLine == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_reject_reason;
            View dividerRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (dividerRejectReason == null) {
                break missingId;
            }

            // The order of these lookups sets which id is reported when several are missing: only
            // the first in this order is named, so after fixing it another missing id may surface
            // on the next run.
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            // Example of a typed miss: if et_email exists but is a plain EditText, the null check
            // passes but the implicit cast to TextInputEditText throws a ClassCastException before
            // the next lookup.
            id = R.id.et_email;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_phone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_tax;
            EditText etTax = ViewBindings.findChildViewById(rootView, id);
            if (etTax == null) {
                break missingId;
            }

            id = R.id.et_verify_id;
            EditText etVerifyId = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyId == null) {
                break missingId;
            }

            id = R.id.fl_id_card_back;
            ImgUploadV3View flIdCardBack = ViewBindings.findChildViewById(rootView, id);
            if (flIdCardBack == null) {
                break missingId;
            }

            id = R.id.fl_id_card_front;
            ImgUploadV3View flIdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (flIdCardFront == null) {
                break missingId;
            }

            id = R.id.fram_submit;
            LinearLayout framSubmit = ViewBindings.findChildViewById(rootView, id);
            if (framSubmit == null) {
                break missingId;
            }

            id = R.id.iv_credit_help;
            ImageView ivCreditHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivCreditHelp == null) {
                break missingId;
            }

            id = R.id.iv_id_help;
            ImageView ivIdHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivIdHelp == null) {
                break missingId;
            }

            id = R.id.iv_tel_code;
            AppCompatImageView ivTelCode = ViewBindings.findChildViewById(rootView, id);
            if (ivTelCode == null) {
                break missingId;
            }

            id = R.id.label_codeView;
            TextView labelCodeView = ViewBindings.findChildViewById(rootView, id);
            if (labelCodeView == null) {
                break missingId;
            }

            id = R.id.label_reject_reason;
            TextView labelRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (labelRejectReason == null) {
                break missingId;
            }

            id = R.id.label_translation;
            TextView labelTranslation = ViewBindings.findChildViewById(rootView, id);
            if (labelTranslation == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the child search never matches rootView
            // itself. If rootView is not a LinearLayout, this cast throws a ClassCastException
            // here, midway through the lookups and after the earlier ids were already found.
            LinearLayout llAccountLayout = (LinearLayout) rootView;

            // Lookups resume after the root cast. The cast uses no id, so id is left at
            // label_translation until this reassignment, and the cast cannot be reported through
            // the missing-view path.
            id = R.id.ll_auto_verify;
            LinearLayout llAutoVerify = ViewBindings.findChildViewById(rootView, id);
            if (llAutoVerify == null) {
                break missingId;
            }

            id = R.id.ll_credit_cards;
            CreditCardsView llCreditCards = ViewBindings.findChildViewById(rootView, id);
            if (llCreditCards == null) {
                break missingId;
            }

            id = R.id.ll_credit_main;
            LinearLayout llCreditMain = ViewBindings.findChildViewById(rootView, id);
            if (llCreditMain == null) {
                break missingId;
            }

            id = R.id.ll_ib_top;
            TintLinearLayout llIbTop = ViewBindings.findChildViewById(rootView, id);
            if (llIbTop == null) {
                break missingId;
            }

            id = R.id.ll_id_card_back;
            LinearLayout llIdCardBack = ViewBindings.findChildViewById(rootView, id);
            if (llIdCardBack == null) {
                break missingId;
            }

            id = R.id.ll_id_card_front;
            LinearLayout llIdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (llIdCardFront == null) {
                break missingId;
            }

            id = R.id.ll_identity_tab;
            ProfileTabLayoutV2 llIdentityTab = ViewBindings.findChildViewById(rootView, id);
            if (llIdentityTab == null) {
                break missingId;
            }

            id = R.id.ll_passport_tip;
            LinearLayout llPassportTip = ViewBindings.findChildViewById(rootView, id);
            if (llPassportTip == null) {
                break missingId;
            }

            id = R.id.ll_reject_reason;
            LinearLayout llRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (llRejectReason == null) {
                break missingId;
            }

            id = R.id.ll_tax;
            LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
            if (llTax == null) {
                break missingId;
            }

            id = R.id.ll_translation_txt;
            TintLinearLayout llTranslationTxt = ViewBindings.findChildViewById(rootView, id);
            if (llTranslationTxt == null) {
                break missingId;
            }

            id = R.id.rlt_email_error;
            RelativeLayout rltEmailError = ViewBindings.findChildViewById(rootView, id);
            if (rltEmailError == null) {
                break missingId;
            }

            id = R.id.rlt_id_card_back;
            RCRelativeLayout rltIdCardBack = ViewBindings.findChildViewById(rootView, id);
            if (rltIdCardBack == null) {
                break missingId;
            }

            id = R.id.rlt_id_card_front;
            RCRelativeLayout rltIdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (rltIdCardFront == null) {
                break missingId;
            }

            id = R.id.rlt_phone_error;
            RelativeLayout rltPhoneError = ViewBindings.findChildViewById(rootView, id);
            if (rltPhoneError == null) {
                break missingId;
            }

            id = R.id.rlt_sms_code_error;
            RelativeLayout rltSmsCodeError = ViewBindings.findChildViewById(rootView, id);
            if (rltSmsCodeError == null) {
                break missingId;
            }

            // sv is found by id and is a ScrollView. Its child views are still found by the same
            // search from rootView, which searches through nested groups.
            id = R.id.sv;
            ScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tv_close_translation;
            TextView tvCloseTranslation = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTranslation == null) {
                break missingId;
            }

            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_email_error;
            TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailError == null) {
                break missingId;
            }

            id = R.id.tv_expire_day;
            TextView tvExpireDay = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireDay == null) {
                break missingId;
            }

            id = R.id.tv_expire_month;
            TextView tvExpireMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireMonth == null) {
                break missingId;
            }

            id = R.id.tv_expire_year;
            TextView tvExpireYear = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireYear == null) {
                break missingId;
            }

            id = R.id.tv_hint_not_photo;
            TextView tvHintNotPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvHintNotPhoto == null) {
                break missingId;
            }

            id = R.id.tv_id_card_back;
            TextView tvIdCardBack = ViewBindings.findChildViewById(rootView, id);
            if (tvIdCardBack == null) {
                break missingId;
            }

            id = R.id.tv_id_card_front;
            TextView tvIdCardFront = ViewBindings.findChildViewById(rootView, id);
            if (tvIdCardFront == null) {
                break missingId;
            }

            id = R.id.tv_issue_day;
            TextView tvIssueDay = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueDay == null) {
                break missingId;
            }

            id = R.id.tv_issue_month;
            TextView tvIssueMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueMonth == null) {
                break missingId;
            }

            id = R.id.tv_issue_year;
            TextView tvIssueYear = ViewBindings.findChildViewById(rootView, id);
            if (tvIssueYear == null) {
                break missingId;
            }

            id = R.id.tv_label_about_us;
            TextView tvLabelAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_label_account;
            TextView tvLabelAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAccount == null) {
                break missingId;
            }

            id = R.id.tv_phone_error;
            TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneError == null) {
                break missingId;
            }

            id = R.id.tv_reject_reason;
            TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectReason == null) {
                break missingId;
            }

            id = R.id.tv_sms_code_error;
            TextView tvSmsCodeError = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCodeError == null) {
                break missingId;
            }

            id = R.id.tv_tax_tip;
            TextView tvTaxTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxTip == null) {
                break missingId;
            }

            id = R.id.tv_tel_code;
            TextView tvTelCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTelCode == null) {
                break missingId;
            }

            // Looked up as AppTextView, a library type, so the layout must declare that class (or
            // a subclass) at tv_tip for the cast to hold.
            id = R.id.tv_tip;
            AppTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_upload_more;
            TextView tvUploadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadMore == null) {
                break missingId;
            }

            id = R.id.txt_translation_result;
            TextView txtTranslationResult = ViewBindings.findChildViewById(rootView, id);
            if (txtTranslationResult == null) {
                break missingId;
            }

            id = R.id.v_blue_point;
            View vBluePoint = ViewBindings.findChildViewById(rootView, id);
            if (vBluePoint == null) {
                break missingId;
            }

            id = R.id.v_gray_point;
            View vGrayPoint = ViewBindings.findChildViewById(rootView, id);
            if (vGrayPoint == null) {
                break missingId;
            }

            id = R.id.view_email_line;
            View viewEmailLine = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailLine == null) {
                break missingId;
            }

            id = R.id.view_error_code_hint_line;
            View viewErrorCodeHintLine = ViewBindings.findChildViewById(rootView, id);
            if (viewErrorCodeHintLine == null) {
                break missingId;
            }

            id = R.id.view_error_phone_hint_line;
            View viewErrorPhoneHintLine = ViewBindings.findChildViewById(rootView, id);
            if (viewErrorPhoneHintLine == null) {
                break missingId;
            }

            id = R.id.view_phone_line;
            View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneLine == null) {
                break missingId;
            }

            // Final lookup; once this passes, all the views the constructor needs are known to be
            // non-null.
            id = R.id.view_sms_code_help;
            SmsCodeHelpViewGroup viewSmsCodeHelp = ViewBindings.findChildViewById(rootView, id);
            if (viewSmsCodeHelp == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block. rootView is cast to LinearLayout
            // a second time here, the same object already held as llAccountLayout, so both
            // constructor arguments refer to one view.
            return new ProfileAccountBinding((LinearLayout) rootView, btnGetCode, btnSubmit,
                    codeView, codeViewLine, divider, dividerRejectReason, etCode, etEmail, etPhone,
                    etTax, etVerifyId, flIdCardBack, flIdCardFront, framSubmit, ivCreditHelp,
                    ivIdHelp, ivTelCode, labelCodeView, labelRejectReason, labelTranslation,
                    llAccountLayout, llAutoVerify, llCreditCards, llCreditMain, llIbTop,
                    llIdCardBack, llIdCardFront, llIdentityTab, llPassportTip, llRejectReason,
                    llTax, llTranslationTxt, rltEmailError, rltIdCardBack, rltIdCardFront,
                    rltPhoneError, rltSmsCodeError, sv, tvCloseTranslation, tvCustomerService,
                    tvEmailError, tvExpireDay, tvExpireMonth, tvExpireYear, tvHintNotPhoto,
                    tvIdCardBack, tvIdCardFront, tvIssueDay, tvIssueMonth, tvIssueYear,
                    tvLabelAboutUs, tvLabelAccount, tvPhoneError, tvRejectReason, tvSmsCodeError,
                    tvTaxTip, tvTelCode, tvTip, tvUploadMore, txtTranslationResult, vBluePoint,
                    vGrayPoint, viewEmailLine, viewErrorCodeHintLine, viewErrorPhoneHintLine,
                    viewPhoneLine, viewSmsCodeHelp);
        }
        // id still holds the last id tried, the one that returned null. getResourceName turns it
        // into the full resource name, for example a string ending in id/et_email when et_email
        // was missing, so the message names the exact XML id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing child as a NullPointerException rather than a layout-specific
        // exception, so callers that catch exceptions must catch that type to handle a layout
        // without all required views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
