/*
 * Wraps one inflated view tree so that callers reach its child views through typed final fields
 * instead of repeated id lookups. Both inflate overloads turn the layout into a view tree and pass
 * it to bind. bind looks up each expected child by id in a fixed order, stops at the first one it
 * cannot find, and reports that id in a NullPointerException. When every lookup succeeds, bind
 * passes the views to the private constructor, so any instance that exists has a non-null
 * reference in every field. The root must be a LinearLayout; getRoot returns that same view, which
 * is also exposed as lineRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

/**
 * Meets the ViewBinding getRoot contract by returning the LinearLayout handed to bind. Each
 * field's type must match the view declared under its id, because bind assigns each lookup result
 * straight to a local of that type.
 */
public final class ActUserSettingBinding implements ViewBinding {
    /**
     * The same object bind received and cast; it is kept private and exposed through getRoot so
     * the interface has a single root to return.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The fields that start with img or iv and are typed ImageView only require that a view with
     * the id exists and is an ImageView; bind checks nothing else about them.
     */
    @NonNull
    public final ImageView imgLabAboutYou;

    @NonNull
    public final ImageView imgLabAccountApprove;

    @NonNull
    public final ImageView imgLabAddressApprove;

    @NonNull
    public final ImageView imgLabEmail;

    @NonNull
    public final ImageView imgLabFundsSource;

    @NonNull
    public final ImageView imgLabMobnum;

    @NonNull
    public final ImageView imgLabNickname;

    @NonNull
    public final ImageView imgLabProfile;

    @NonNull
    public final ImageView imgLabSocial;

    @NonNull
    public final ImageView imgMissionTipsAvatar;

    @NonNull
    public final ImageView imgMore;

    /**
     * Typed as RoundImageView rather than ImageView, so the view found under this id in bind must
     * be that class or a subclass of it.
     */
    @NonNull
    public final RoundImageView imgPerson;

    @NonNull
    public final ImageView ivAfrica;

    @NonNull
    public final ImageView ivUname;

    /**
     * Not looked up by id: bind stores the root view itself here, so lineRoot and getRoot() are
     * one instance, and changes made through either show in the other.
     */
    @NonNull
    public final LinearLayout lineRoot;

    @NonNull
    public final LinearLayout llAboutYou;

    @NonNull
    public final LinearLayout llAccountApprove;

    @NonNull
    public final LinearLayout llAddressApprove;

    @NonNull
    public final LinearLayout llAfricaTradeQuestionnaire;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llFundsSource;

    @NonNull
    public final LinearLayout llGrowthValue;

    @NonNull
    public final LinearLayout llNick;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llProfile;

    /**
     * Declared as a plain View, unlike the LinearLayout-typed ll fields, so bind accepts any view
     * class under this id; code that needs layout methods on it must cast.
     */
    @NonNull
    public final View llProfileDivider;

    @NonNull
    public final LinearLayout llProfileOldPartTwo;

    @NonNull
    public final LinearLayout llProfileStatus;

    @NonNull
    public final LinearLayout llSocialAccount;

    @NonNull
    public final LinearLayout llThirdBind;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llUname;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final LinearLayout llVip;

    /**
     * Like llProfileDivider, this is a plain View, so only its presence is checked and no
     * layout-specific methods are available without a cast.
     */
    @NonNull
    public final View llVipDivider;

    /**
     * The rl fields form groups that share a prefix: a RelativeLayout plus an ImageView ending in
     * Array and two TextViews ending in State and Title. bind finds each member separately from
     * the root, so nothing here records which container holds which child.
     */
    @NonNull
    public final RelativeLayout rlAboutFinancial;

    @NonNull
    public final ImageView rlAboutFinancialArray;

    @NonNull
    public final TextView rlAboutFinancialState;

    @NonNull
    public final TextView rlAboutFinancialTitle;

    @NonNull
    public final ImageView rlBackCardArray;

    @NonNull
    public final RelativeLayout rlBackCardInfo;

    @NonNull
    public final TextView rlBackCardState;

    @NonNull
    public final TextView rlBackCardTitle;

    @NonNull
    public final RelativeLayout rlCloseAccount;

    @NonNull
    public final ImageView rlCloseAccountArray;

    @NonNull
    public final TextView rlCloseAccountState;

    @NonNull
    public final TextView rlCloseAccountTitle;

    /**
     * This is the only field with the text prefix; bind looks it up like every other TextView.
     */
    @NonNull
    public final TextView textLabAvatar;

    /**
     * The tv fields share suffixes with ll containers, for example tvEmail with llEmail. bind
     * finds each one independently, so that pairing holds only through the names and the layout,
     * not through this class.
     */
    @NonNull
    public final TextView tvAboutYou;

    @NonNull
    public final TextView tvAccountApprove;

    @NonNull
    public final TextView tvAddressApprove;

    @NonNull
    public final TextView tvAfricaTradeQuestionnaire;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvFundsSource;

    @NonNull
    public final TextView tvGrowthValue;

    @NonNull
    public final TextView tvJoinSubtitle;

    @NonNull
    public final TextView tvJoinTitle;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvProfileStatus;

    @NonNull
    public final TextView tvSocial;

    @NonNull
    public final TextView tvUname;

    /**
     * Field declarations, constructor parameters and the locals in bind all follow the same
     * alphabetical order by name, which keeps the three lists easy to keep in step when a view is
     * added or removed.
     */
    @NonNull
    public final TextView tvVipValidity;

    /**
     * Private, so bind is the only way to get an instance. It receives each view already checked
     * for null and only stores references, doing no lookups or checks of its own.
     */
    private ActUserSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLabAboutYou,
            @NonNull ImageView imgLabAccountApprove, @NonNull ImageView imgLabAddressApprove,
            @NonNull ImageView imgLabEmail, @NonNull ImageView imgLabFundsSource, @NonNull ImageView imgLabMobnum,
            @NonNull ImageView imgLabNickname, @NonNull ImageView imgLabProfile, @NonNull ImageView imgLabSocial,
            @NonNull ImageView imgMissionTipsAvatar, @NonNull ImageView imgMore, @NonNull RoundImageView imgPerson,
            @NonNull ImageView ivAfrica, @NonNull ImageView ivUname, @NonNull LinearLayout lineRoot,
            @NonNull LinearLayout llAboutYou, @NonNull LinearLayout llAccountApprove,
            @NonNull LinearLayout llAddressApprove, @NonNull LinearLayout llAfricaTradeQuestionnaire,
            @NonNull LinearLayout llEmail, @NonNull LinearLayout llFundsSource, @NonNull LinearLayout llGrowthValue,
            @NonNull LinearLayout llNick, @NonNull LinearLayout llPhone, @NonNull LinearLayout llProfile,
            @NonNull View llProfileDivider, @NonNull LinearLayout llProfileOldPartTwo,
            @NonNull LinearLayout llProfileStatus, @NonNull LinearLayout llSocialAccount,
            @NonNull LinearLayout llThirdBind, @NonNull LinearLayout llTop, @NonNull LinearLayout llUname,
            @NonNull LinearLayout llUser, @NonNull LinearLayout llVip, @NonNull View llVipDivider,
            @NonNull RelativeLayout rlAboutFinancial, @NonNull ImageView rlAboutFinancialArray,
            @NonNull TextView rlAboutFinancialState, @NonNull TextView rlAboutFinancialTitle,
            @NonNull ImageView rlBackCardArray, @NonNull RelativeLayout rlBackCardInfo,
            @NonNull TextView rlBackCardState, @NonNull TextView rlBackCardTitle,
            @NonNull RelativeLayout rlCloseAccount, @NonNull ImageView rlCloseAccountArray,
            @NonNull TextView rlCloseAccountState, @NonNull TextView rlCloseAccountTitle,
            @NonNull TextView textLabAvatar, @NonNull TextView tvAboutYou, @NonNull TextView tvAccountApprove,
            @NonNull TextView tvAddressApprove, @NonNull TextView tvAfricaTradeQuestionnaire, @NonNull TextView tvEmail,
            @NonNull TextView tvFundsSource, @NonNull TextView tvGrowthValue, @NonNull TextView tvJoinSubtitle,
            @NonNull TextView tvJoinTitle, @NonNull TextView tvNickname, @NonNull TextView tvPhone,
            @NonNull TextView tvProfile, @NonNull TextView tvProfileStatus, @NonNull TextView tvSocial,
            @NonNull TextView tvUname, @NonNull TextView tvVipValidity) {
        // Assignments follow the parameter list. Many neighbouring parameters share a type, so
        // swapping two same-typed arguments at the call in bind would still compile and silently
        // point a field at the wrong view.
        this.rootView = rootView;
        this.imgLabAboutYou = imgLabAboutYou;
        this.imgLabAccountApprove = imgLabAccountApprove;
        this.imgLabAddressApprove = imgLabAddressApprove;
        this.imgLabEmail = imgLabEmail;
        this.imgLabFundsSource = imgLabFundsSource;
        this.imgLabMobnum = imgLabMobnum;
        this.imgLabNickname = imgLabNickname;
        this.imgLabProfile = imgLabProfile;
        this.imgLabSocial = imgLabSocial;
        this.imgMissionTipsAvatar = imgMissionTipsAvatar;
        this.imgMore = imgMore;
        this.imgPerson = imgPerson;
        this.ivAfrica = ivAfrica;
        this.ivUname = ivUname;
        this.lineRoot = lineRoot;
        this.llAboutYou = llAboutYou;
        this.llAccountApprove = llAccountApprove;
        this.llAddressApprove = llAddressApprove;
        this.llAfricaTradeQuestionnaire = llAfricaTradeQuestionnaire;
        this.llEmail = llEmail;
        this.llFundsSource = llFundsSource;
        this.llGrowthValue = llGrowthValue;
        this.llNick = llNick;
        this.llPhone = llPhone;
        this.llProfile = llProfile;
        this.llProfileDivider = llProfileDivider;
        this.llProfileOldPartTwo = llProfileOldPartTwo;
        this.llProfileStatus = llProfileStatus;
        this.llSocialAccount = llSocialAccount;
        this.llThirdBind = llThirdBind;
        this.llTop = llTop;
        this.llUname = llUname;
        this.llUser = llUser;
        this.llVip = llVip;
        this.llVipDivider = llVipDivider;
        this.rlAboutFinancial = rlAboutFinancial;
        this.rlAboutFinancialArray = rlAboutFinancialArray;
        this.rlAboutFinancialState = rlAboutFinancialState;
        this.rlAboutFinancialTitle = rlAboutFinancialTitle;
        this.rlBackCardArray = rlBackCardArray;
        this.rlBackCardInfo = rlBackCardInfo;
        this.rlBackCardState = rlBackCardState;
        this.rlBackCardTitle = rlBackCardTitle;
        this.rlCloseAccount = rlCloseAccount;
        this.rlCloseAccountArray = rlCloseAccountArray;
        this.rlCloseAccountState = rlCloseAccountState;
        this.rlCloseAccountTitle = rlCloseAccountTitle;
        this.textLabAvatar = textLabAvatar;
        this.tvAboutYou = tvAboutYou;
        this.tvAccountApprove = tvAccountApprove;
        this.tvAddressApprove = tvAddressApprove;
        this.tvAfricaTradeQuestionnaire = tvAfricaTradeQuestionnaire;
        this.tvEmail = tvEmail;
        this.tvFundsSource = tvFundsSource;
        this.tvGrowthValue = tvGrowthValue;
        this.tvJoinSubtitle = tvJoinSubtitle;
        this.tvJoinTitle = tvJoinTitle;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvProfile = tvProfile;
        this.tvProfileStatus = tvProfileStatus;
        this.tvSocial = tvSocial;
        this.tvUname = tvUname;
        this.tvVipValidity = tvVipValidity;
    }

    /**
     * Returns the root stored by the constructor, which is the very view passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater cannot build layout params from the root's layout attributes,
     * so the returned root has none until a container assigns its own.
     */
    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, the addView call below
     * dereferences parent and throws NullPointerException on null.
     */
    @NonNull
    public static ActUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachment is wanted. Passing parent
        // still lets LayoutInflater create the root's layout params, and the explicit addView then
        // attaches it. The result is the layout's own root rather than the parent, which bind
        // needs because it casts that root to LinearLayout.
        View root = inflater.inflate(R.layout.act_user_setting, parent, false);
        // Attachment happens before bind, so if bind then throws, the root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs at once on the newly inflated tree, so a layout that lacks any expected id
        // fails here with the exception from bind, not later when a field is read.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout whose tree contains every id looked up below, each with a
     * view of the declared type. Otherwise bind throws; it never returns null.
     */
    @NonNull
    public static ActUserSettingBinding bind(@NonNull View rootView) {
        // The first view that cannot be found leaves the block with its id for the error below.
        int id;
        // Every lookup in this block either assigns its local or breaks out. Reaching the return
        // at the end therefore proves all locals are non-null, which the @NonNull fields rely on.
        missingId: {
            // id is reassigned before each lookup so that it holds the failing id at the moment of
            // a break. For example, if the first three views exist but R.id.img_lab_email does
            // not, id equals R.id.img_lab_email when control reaches the error code, and the views
            // already found are discarded.
            id = R.id.img_lab_about_you;
            // ViewBindings.findChildViewById is generic in its return type, so this assignment
            // casts the found view to ImageView. A view of an unrelated class under this id throws
            // ClassCastException here instead of taking the break path.
            ImageView imgLabAboutYou = ViewBindings.findChildViewById(rootView, id);
            if (imgLabAboutYou == null) {
                break missingId;
            }

            id = R.id.img_lab_account_approve;
            ImageView imgLabAccountApprove = ViewBindings.findChildViewById(rootView, id);
            if (imgLabAccountApprove == null) {
                break missingId;
            }

            id = R.id.img_lab_address_approve;
            ImageView imgLabAddressApprove = ViewBindings.findChildViewById(rootView, id);
            if (imgLabAddressApprove == null) {
                break missingId;
            }

            id = R.id.img_lab_email;
            ImageView imgLabEmail = ViewBindings.findChildViewById(rootView, id);
            if (imgLabEmail == null) {
                break missingId;
            }

            id = R.id.img_lab_funds_source;
            ImageView imgLabFundsSource = ViewBindings.findChildViewById(rootView, id);
            if (imgLabFundsSource == null) {
                break missingId;
            }

            id = R.id.img_lab_mobnum;
            ImageView imgLabMobnum = ViewBindings.findChildViewById(rootView, id);
            if (imgLabMobnum == null) {
                break missingId;
            }

            id = R.id.img_lab_nickname;
            ImageView imgLabNickname = ViewBindings.findChildViewById(rootView, id);
            if (imgLabNickname == null) {
                break missingId;
            }

            id = R.id.img_lab_profile;
            ImageView imgLabProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgLabProfile == null) {
                break missingId;
            }

            id = R.id.img_lab_social;
            ImageView imgLabSocial = ViewBindings.findChildViewById(rootView, id);
            if (imgLabSocial == null) {
                break missingId;
            }

            id = R.id.img_mission_tips_avatar;
            ImageView imgMissionTipsAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgMissionTipsAvatar == null) {
                break missingId;
            }

            id = R.id.imgMore;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.img_person;
            // The same cast rule applies with a narrower type: a plain ImageView under this id
            // fails with ClassCastException rather than NullPointerException.
            RoundImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
            if (imgPerson == null) {
                break missingId;
            }

            id = R.id.iv_africa;
            ImageView ivAfrica = ViewBindings.findChildViewById(rootView, id);
            if (ivAfrica == null) {
                break missingId;
            }

            id = R.id.iv_uname;
            ImageView ivUname = ViewBindings.findChildViewById(rootView, id);
            if (ivUname == null) {
                break missingId;
            }

            // No lookup or null check here: the root itself is cast. A root that is not a
            // LinearLayout throws ClassCastException at this point, but only after all the image
            // views above were found; if one of those is absent, the NullPointerException path is
            // taken first.
            LinearLayout lineRoot = (LinearLayout) rootView;

            id = R.id.ll_about_you;
            LinearLayout llAboutYou = ViewBindings.findChildViewById(rootView, id);
            if (llAboutYou == null) {
                break missingId;
            }

            id = R.id.ll_account_approve;
            LinearLayout llAccountApprove = ViewBindings.findChildViewById(rootView, id);
            if (llAccountApprove == null) {
                break missingId;
            }

            id = R.id.ll_address_approve;
            LinearLayout llAddressApprove = ViewBindings.findChildViewById(rootView, id);
            if (llAddressApprove == null) {
                break missingId;
            }

            id = R.id.ll_africa_trade_questionnaire;
            LinearLayout llAfricaTradeQuestionnaire = ViewBindings.findChildViewById(rootView, id);
            if (llAfricaTradeQuestionnaire == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_funds_source;
            LinearLayout llFundsSource = ViewBindings.findChildViewById(rootView, id);
            if (llFundsSource == null) {
                break missingId;
            }

            id = R.id.ll_growth_value;
            LinearLayout llGrowthValue = ViewBindings.findChildViewById(rootView, id);
            if (llGrowthValue == null) {
                break missingId;
            }

            id = R.id.ll_nick;
            LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
            if (llNick == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_profile;
            LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }

            id = R.id.ll_profile_divider;
            // Looked up as a plain View, so any view class under this id is accepted and only its
            // presence matters.
            View llProfileDivider = ViewBindings.findChildViewById(rootView, id);
            if (llProfileDivider == null) {
                break missingId;
            }

            id = R.id.ll_profile_old_part_two;
            LinearLayout llProfileOldPartTwo = ViewBindings.findChildViewById(rootView, id);
            if (llProfileOldPartTwo == null) {
                break missingId;
            }

            id = R.id.ll_profile_status;
            LinearLayout llProfileStatus = ViewBindings.findChildViewById(rootView, id);
            if (llProfileStatus == null) {
                break missingId;
            }

            id = R.id.ll_social_account;
            LinearLayout llSocialAccount = ViewBindings.findChildViewById(rootView, id);
            if (llSocialAccount == null) {
                break missingId;
            }

            id = R.id.ll_third_bind;
            LinearLayout llThirdBind = ViewBindings.findChildViewById(rootView, id);
            if (llThirdBind == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_uname;
            LinearLayout llUname = ViewBindings.findChildViewById(rootView, id);
            if (llUname == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            id = R.id.ll_vip_divider;
            // Same plain View lookup as llProfileDivider: presence is the only requirement.
            View llVipDivider = ViewBindings.findChildViewById(rootView, id);
            if (llVipDivider == null) {
                break missingId;
            }

            id = R.id.rl_about_financial;
            // Each rl child is searched from rootView rather than from its RelativeLayout, so it
            // is found wherever it sits in the tree. Lookups follow name order, not nesting:
            // rlBackCardArray is looked up before its container rlBackCardInfo.
            RelativeLayout rlAboutFinancial = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutFinancial == null) {
                break missingId;
            }

            id = R.id.rl_about_financial_array;
            ImageView rlAboutFinancialArray = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutFinancialArray == null) {
                break missingId;
            }

            id = R.id.rl_about_financial_state;
            TextView rlAboutFinancialState = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutFinancialState == null) {
                break missingId;
            }

            id = R.id.rl_about_financial_title;
            TextView rlAboutFinancialTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlAboutFinancialTitle == null) {
                break missingId;
            }

            id = R.id.rl_back_card_array;
            ImageView rlBackCardArray = ViewBindings.findChildViewById(rootView, id);
            if (rlBackCardArray == null) {
                break missingId;
            }

            id = R.id.rl_back_card_info;
            RelativeLayout rlBackCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlBackCardInfo == null) {
                break missingId;
            }

            id = R.id.rl_back_card_state;
            TextView rlBackCardState = ViewBindings.findChildViewById(rootView, id);
            if (rlBackCardState == null) {
                break missingId;
            }

            id = R.id.rl_back_card_title;
            TextView rlBackCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlBackCardTitle == null) {
                break missingId;
            }

            id = R.id.rl_close_account;
            RelativeLayout rlCloseAccount = ViewBindings.findChildViewById(rootView, id);
            if (rlCloseAccount == null) {
                break missingId;
            }

            id = R.id.rl_close_account_array;
            ImageView rlCloseAccountArray = ViewBindings.findChildViewById(rootView, id);
            if (rlCloseAccountArray == null) {
                break missingId;
            }

            id = R.id.rl_close_account_state;
            TextView rlCloseAccountState = ViewBindings.findChildViewById(rootView, id);
            if (rlCloseAccountState == null) {
                break missingId;
            }

            id = R.id.rl_close_account_title;
            TextView rlCloseAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlCloseAccountTitle == null) {
                break missingId;
            }

            id = R.id.text_lab_avatar;
            // The lookup order is alphabetical by field name, so this comes after all rl views and
            // before every tv view; when several ids are absent, the one earliest in that order is
            // reported.
            TextView textLabAvatar = ViewBindings.findChildViewById(rootView, id);
            if (textLabAvatar == null) {
                break missingId;
            }

            id = R.id.tv_about_you;
            TextView tvAboutYou = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutYou == null) {
                break missingId;
            }

            id = R.id.tv_account_approve;
            TextView tvAccountApprove = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountApprove == null) {
                break missingId;
            }

            id = R.id.tv_address_approve;
            TextView tvAddressApprove = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressApprove == null) {
                break missingId;
            }

            id = R.id.tv_africa_trade_questionnaire;
            TextView tvAfricaTradeQuestionnaire = ViewBindings.findChildViewById(rootView, id);
            if (tvAfricaTradeQuestionnaire == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_funds_source;
            TextView tvFundsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvFundsSource == null) {
                break missingId;
            }

            id = R.id.tv_growth_value;
            TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGrowthValue == null) {
                break missingId;
            }

            // Subtitle sorts before title, so if both ids are absent, the error names
            // tv_join_subtitle.
            id = R.id.tv_join_subtitle;
            TextView tvJoinSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_join_title;
            TextView tvJoinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinTitle == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_profile;
            TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tv_profile_status;
            TextView tvProfileStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileStatus == null) {
                break missingId;
            }

            id = R.id.tv_social;
            TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
            if (tvSocial == null) {
                break missingId;
            }

            id = R.id.tv_uname;
            TextView tvUname = ViewBindings.findChildViewById(rootView, id);
            if (tvUname == null) {
                break missingId;
            }

            id = R.id.tv_vip_validity;
            // This is the last lookup, and construction happens only once it succeeds.
            TextView tvVipValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvVipValidity == null) {
                break missingId;
            }

            // The root is cast to LinearLayout a second time for the rootView parameter, so it and
            // lineRoot are the same object. The arguments must stay in the constructor's parameter
            // order, because the compiler cannot detect a swap between same-typed neighbours.
            return new ActUserSettingBinding((LinearLayout) rootView, imgLabAboutYou, imgLabAccountApprove,
                    imgLabAddressApprove, imgLabEmail, imgLabFundsSource, imgLabMobnum, imgLabNickname, imgLabProfile,
                    imgLabSocial, imgMissionTipsAvatar, imgMore, imgPerson, ivAfrica, ivUname, lineRoot, llAboutYou,
                    llAccountApprove, llAddressApprove, llAfricaTradeQuestionnaire, llEmail, llFundsSource, llGrowthValue,
                    llNick, llPhone, llProfile, llProfileDivider, llProfileOldPartTwo, llProfileStatus, llSocialAccount,
                    llThirdBind, llTop, llUname, llUser, llVip, llVipDivider, rlAboutFinancial, rlAboutFinancialArray,
                    rlAboutFinancialState, rlAboutFinancialTitle, rlBackCardArray, rlBackCardInfo, rlBackCardState,
                    rlBackCardTitle, rlCloseAccount, rlCloseAccountArray, rlCloseAccountState, rlCloseAccountTitle, textLabAvatar, tvAboutYou,
                    tvAccountApprove, tvAddressApprove, tvAfricaTradeQuestionnaire, tvEmail, tvFundsSource, tvGrowthValue,
                    tvJoinSubtitle, tvJoinTitle, tvNickname, tvPhone, tvProfile, tvProfileStatus,
                    tvSocial, tvUname, tvVipValidity);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        // getResourceName turns the int into the resource's full readable name so the message
        // names the view rather than a number. If rootView's resources do not know the id, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name. For a tree without
        // tv_vip_validity, for example, it ends with the full resource name for
        // R.id.tv_vip_validity. Callers get an exception, never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
