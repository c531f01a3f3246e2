/*
 * Binds the views of the frag_kline layout into one object whose public final fields give typed
 * access to each child view. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required child by id in a fixed order, wraps the included layoutLoding subtree in
 * its own AppCommonProgressbarBinding, and hands all results to the private constructor. If any id
 * is not found, no binding is built and a NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.cross.KCrossLineView;

/**
 * View binding for the {@code frag_kline} layout.
 */
public final class KlineBinding implements ViewBinding
{

    /**
     * Root of the inflated layout, returned by getRoot; bind fills it with the same object as
     * realRoot, so both refer to one RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout crossInfoView;

    @NonNull
    public final KCrossLineView crossLineView;

    @NonNull
    public final ImageView ivKlineMore;

    @NonNull
    public final ImageView ivKlineMoreSub;

    @NonNull
    public final ImageView ivKlineSetting;

    @NonNull
    public final ImageView ivKlineSettingSub;

    @NonNull
    public final KLineView klineView;

    @NonNull
    public final TintLinearLayout landTypeView;

    @NonNull
    public final RelativeLayout layoutContent;

    /**
     * Nested binding for the included layout with id layoutLoding rather than a plain view; the
     * included layout's own children are reached through that binding's fields.
     */
    @NonNull
    public final AppCommonProgressbarBinding layoutLoding;

    @NonNull
    public final LinearLayout llLandRightTool;

    @NonNull
    public final TintLinearLayout llRightToolsView;

    @NonNull
    public final TintLinearLayout mainNormal;

    /**
     * Same instance as rootView: bind casts the root itself to RelativeLayout instead of looking
     * up a child, so this field exposes the root under a public name.
     */
    @NonNull
    public final RelativeLayout realRoot;

    @NonNull
    public final RecyclerView rvKlineTargetMain;

    @NonNull
    public final RecyclerView rvKlineTargetMainLand;

    @NonNull
    public final RecyclerView rvKlineTargetSub;

    @NonNull
    public final RecyclerView rvKlineTargetSubLand;

    @NonNull
    public final RecyclerView rvKlineTargetTool;

    @NonNull
    public final LinearLayout subNormal;

    @NonNull
    public final View viewPopAnchor;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so each field is
     * assigned exactly once and none is null; the root arrives twice, once as rootView and once as
     * realRoot.
     */
    private KlineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout crossInfoView
        , @NonNull KCrossLineView crossLineView, @NonNull ImageView ivKlineMore, @NonNull ImageView
        ivKlineMoreSub, @NonNull ImageView ivKlineSetting, @NonNull ImageView ivKlineSettingSub
        , @NonNull KLineView klineView, @NonNull TintLinearLayout landTypeView, @NonNull
        RelativeLayout layoutContent, @NonNull AppCommonProgressbarBinding layoutLoding, @NonNull
        LinearLayout llLandRightTool, @NonNull TintLinearLayout llRightToolsView, @NonNull
        TintLinearLayout mainNormal, @NonNull RelativeLayout realRoot, @NonNull RecyclerView
        rvKlineTargetMain, @NonNull RecyclerView rvKlineTargetMainLand, @NonNull RecyclerView
        rvKlineTargetSub, @NonNull RecyclerView rvKlineTargetSubLand, @NonNull RecyclerView
        rvKlineTargetTool, @NonNull LinearLayout subNormal, @NonNull View viewPopAnchor)
    {
        this.rootView = rootView;
        this.crossInfoView = crossInfoView;
        this.crossLineView = crossLineView;
        this.ivKlineMore = ivKlineMore;
        this.ivKlineMoreSub = ivKlineMoreSub;
        this.ivKlineSetting = ivKlineSetting;
        this.ivKlineSettingSub = ivKlineSettingSub;
        this.klineView = klineView;
        this.landTypeView = landTypeView;
        this.layoutContent = layoutContent;
        this.layoutLoding = layoutLoding;
        this.llLandRightTool = llLandRightTool;
        this.llRightToolsView = llRightToolsView;
        this.mainNormal = mainNormal;
        this.realRoot = realRoot;
        this.rvKlineTargetMain = rvKlineTargetMain;
        this.rvKlineTargetMainLand = rvKlineTargetMainLand;
        this.rvKlineTargetSub = rvKlineTargetSub;
        this.rvKlineTargetSubLand = rvKlineTargetSubLand;
        this.rvKlineTargetTool = rvKlineTargetTool;
        this.subNormal = subNormal;
        this.viewPopAnchor = viewPopAnchor;
    }

    /**
     * With no parent the inflater has nothing to derive the root's layout params from; this is the
     * same as inflate(inflater, null, false).
     */
    @NonNull
    public static KlineBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that parent, if given, only supplies layout
     * params to the root, and attaching is done separately by addView. If attachToParent is true,
     * parent must not be null, or addView throws a NullPointerException. The binding is then built
     * from the new root, so a missing child id fails here too.
     */
    @NonNull
    public static KlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
        , boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.frag_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind (root);
    }

    /**
     * Works for any root that holds these ids and is itself a RelativeLayout; the root does not
     * have to come from inflate.
     */
    @NonNull
    public static KlineBinding bind(@NonNull View rootView)
    {
        LinearLayout crossInfoView;

        KCrossLineView crossLineView;

        ImageView ivKlineMore;

        ImageView ivKlineMoreSub;

        ImageView ivKlineSetting;

        ImageView ivKlineSettingSub;

        KLineView klineView;

        TintLinearLayout landTypeView;

        RelativeLayout layoutContent;

        AppCommonProgressbarBinding layoutLoding;

        LinearLayout llLandRightTool;

        TintLinearLayout llRightToolsView;

        TintLinearLayout mainNormal;

        RelativeLayout realRoot;

        RecyclerView rvKlineTargetMain;

        RecyclerView rvKlineTargetMainLand;

        RecyclerView rvKlineTargetSub;

        RecyclerView rvKlineTargetSubLand;

        RecyclerView rvKlineTargetTool;

        LinearLayout subNormal;

        View viewPopAnchor;

        // Id of the view being looked up; named in the exception when it is missing
        int id;
        // Each step sets id before its lookup and leaves the labeled block on the first null
        // result, so after the block id holds exactly the id that was not found and the lookups
        // after it never run. Reaching the return inside the block means every local above has
        // been assigned.
        missingId: {
            id = R.id.crossInfoView;
            // findChildViewById searches beneath rootView and returns null when the id is absent;
            // the result type is inferred from the local it is assigned to, so a view with this id
            // but another class throws ClassCastException here rather than the missing-view error.
            crossInfoView = ViewBindings.findChildViewById(rootView, id);
            if (crossInfoView == null) {
                break missingId;
            }
            id = R.id.crossLineView;
            crossLineView = ViewBindings.findChildViewById(rootView, id);
            if (crossLineView == null) {
                break missingId;
            }
            id = R.id.iv_kline_more;
            ivKlineMore = ViewBindings.findChildViewById(rootView, id);
            if (ivKlineMore == null) {
                break missingId;
            }
            id = R.id.iv_kline_more_sub;
            ivKlineMoreSub = ViewBindings.findChildViewById(rootView, id);
            if (ivKlineMoreSub == null) {
                break missingId;
            }
            id = R.id.iv_kline_setting;
            ivKlineSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivKlineSetting == null) {
                break missingId;
            }
            id = R.id.iv_kline_setting_sub;
            ivKlineSettingSub = ViewBindings.findChildViewById(rootView, id);
            if (ivKlineSettingSub == null) {
                break missingId;
            }
            id = R.id.klineView;
            klineView = ViewBindings.findChildViewById(rootView, id);
            if (klineView == null) {
                break missingId;
            }
            id = R.id.landTypeView;
            landTypeView = ViewBindings.findChildViewById(rootView, id);
            if (landTypeView == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layoutLoding;
            // The include is found as a plain View because only its id is needed here; the typed
            // fields come from binding that subtree with AppCommonProgressbarBinding.bind.
            View childLayoutLoding = ViewBindings.findChildViewById(rootView, id);
            if (childLayoutLoding == null) {
                break missingId;
            }
            layoutLoding = AppCommonProgressbarBinding.bind(childLayoutLoding);
            id = R.id.ll_land_right_tool;
            llLandRightTool = ViewBindings.findChildViewById(rootView, id);
            if (llLandRightTool == null) {
                break missingId;
            }
            id = R.id.ll_right_tools_view;
            llRightToolsView = ViewBindings.findChildViewById(rootView, id);
            if (llRightToolsView == null) {
                break missingId;
            }
            id = R.id.mainNormal;
            mainNormal = ViewBindings.findChildViewById(rootView, id);
            if (mainNormal == null) {
                break missingId;
            }
            // The root is cast rather than looked up, after mainNormal and before the list
            // lookups, so a root that is not a RelativeLayout throws ClassCastException here even
            // when a later id would also be missing.
            realRoot = (RelativeLayout) rootView;
            id = R.id.rv_kline_target_main;
            rvKlineTargetMain = ViewBindings.findChildViewById(rootView, id);
            if (rvKlineTargetMain == null) {
                break missingId;
            }
            id = R.id.rv_kline_target_main_land;
            rvKlineTargetMainLand = ViewBindings.findChildViewById(rootView, id);
            if (rvKlineTargetMainLand == null) {
                break missingId;
            }
            id = R.id.rv_kline_target_sub;
            rvKlineTargetSub = ViewBindings.findChildViewById(rootView, id);
            if (rvKlineTargetSub == null) {
                break missingId;
            }
            id = R.id.rv_kline_target_sub_land;
            rvKlineTargetSubLand = ViewBindings.findChildViewById(rootView, id);
            if (rvKlineTargetSubLand == null) {
                break missingId;
            }
            id = R.id.rv_kline_target_tool;
            rvKlineTargetTool = ViewBindings.findChildViewById(rootView, id);
            if (rvKlineTargetTool == null) {
                break missingId;
            }
            id = R.id.subNormal;
            subNormal = ViewBindings.findChildViewById(rootView, id);
            if (subNormal == null) {
                break missingId;
            }
            id = R.id.view_pop_anchor;
            viewPopAnchor = ViewBindings.findChildViewById(rootView, id);
            if (viewPopAnchor == null) {
                break missingId;
            }

            return new KlineBinding(realRoot, crossInfoView, crossLineView, ivKlineMore
                , ivKlineMoreSub, ivKlineSetting, ivKlineSettingSub, klineView, landTypeView, layoutContent
                , layoutLoding, llLandRightTool, llRightToolsView, mainNormal, realRoot, rvKlineTargetMain
                , rvKlineTargetMainLand, rvKlineTargetSub, rvKlineTargetSubLand, rvKlineTargetTool
                , subNormal, viewPopAnchor);
        }
        // getResourceName gives the full package:type/entry name, so when klineView is missing the
        // message is the fixed prefix followed by a name ending in id/klineView.
        String resourceName = rootView.getResources().getResourceName(id);
        // Only the first missing id of the fixed lookup order is reported, even when several are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
     * the root without casting.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return rootView;
    }

}
