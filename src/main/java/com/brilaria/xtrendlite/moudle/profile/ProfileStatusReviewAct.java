/*
 * Shows the user's profile review status as a list and routes each row to the screen that
 * completes or shows it. onCreate reads sourcePage, builds the adapter and click routing in
 * initView, then creates MeViewModel and observes its profile list in loadStatus. Every onResume
 * reloads the list with "2", so returning from a sub-screen refreshes the statuses. Each response
 * is flattened into header, category-title and entry rows. It also records reviewType and the type
 * 1 and type 7 entries, which the click handler and the analytics events read later.
 */
package com.brilaria.xtrendlite.moudle.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailPhoneSuccessAct;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.profile.adapter.ProfileStatusAdapter;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import audit.AuditCategory;
import app.model3.AuditList;
import app.model3.AuditRecord;
import app.model3.BindRequest;
import app.model.ProfileStatusObj;

public class ProfileStatusReviewAct extends BaseActivity {

    private static final String TAG = "ProfileStatusReviewAct";
    private MeViewModel viewModel;
    private RecyclerView recyclerView;
    private ProfileStatusAdapter adapter;
    private String sourcePage;
    /**
     * Last entries of type 1 and type 7 seen in a successful response; they are not cleared, so a
     * value from an earlier response stays if a later one lacks that type.
     */
    private AuditList ayEntry;
    private AuditList contactEntry;
    /**
     * Taken from the last successful response and 0 before any arrives; a value of 1 selects the
     * "_t5" analytics event names.
     */
    int reviewType;
    /**
     * Values for the "ifToFillAY" URL parameter; VALUE_TWO is also the argument passed to
     * loadProfileList.
     */
    public static final String VALUE_YES = "YES";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    /**
     * Must run before onResume, which calls viewModel.loadProfileList without a null check.
     */
    private void loadStatus() {

        viewModel = new ViewModelProvider(this).get(MeViewModel.class);

        viewModel.getProfileList().observe(this, new Observer<HttpResponse<AuditRecord>>() {
            @Override
            public void onChanged(HttpResponse<AuditRecord> auditListHttpResponse) {

                AuditRecord result = auditListHttpResponse.getData();
                if (auditListHttpResponse.isSuccess() && result != null) {
                     List<AuditCategory> cats  = result.getCategories();
                    reviewType = result.getReviewType();
                     List<ProfileStatusObj> items = new ArrayList<>();
                        // A type 2 header row always comes first, even when the response has no
                        // categories.
                        items.add(new ProfileStatusObj(2, "", null));
                    if (ListUtils.isNotEmpty(cats)) {

                        for (AuditCategory cat: cats) {

                             List<AuditList> auditLists = cat.getAuditLists();

                            // Categories with no entries add neither a title row nor entries.
                            if (ListUtils.isNotEmpty(auditLists) ) {
                                // Title rows carry no AuditList, so the click handler ignores
                                // them.
                                items.add(new ProfileStatusObj(0, cat.getTitle(), null));

                                for (AuditList entry : auditLists) {
                                    // type 1 is the AY entry, type 7 the contact data entry
                                    if (1 == entry.getType()) {
                                        ayEntry = entry;
                                    } else if (7 == entry.getType()) {
                                        contactEntry = entry;
                                    }
                                    ProfileStatusObj obj = new ProfileStatusObj(1, "", entry);
                                    items.add(obj);
                                }
                            }
                        }

                        // The trailing type 0 row is added only when at least one category exists.
                        items.add(new ProfileStatusObj(0, "", null));
                    }

                    adapter.setListData(items, recyclerView);

                } else {
                    // On failure the previous list stays on screen and only the error toast
                    // appears.
                    showToast(auditListHttpResponse.getErrorInfo());
                }

                // Logged on every emission, failures included; after a failure reviewType still
                // holds the value from the last successful response.
                if (reviewType == 1){
                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this,"show_all_account_page_t5");
                }else {
                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this,"show_all_account_page");
                }

            }
        });
    }

    /**
     * Copies all extras into the intent; the only extra onCreate reads is "sourcePage".
     */
    public static void start(Context mContext, Bundle extras) {
        Intent intent = new Intent(mContext, ProfileStatusReviewAct.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        mContext.startActivity(intent);
    }

    public static void startWithSource(Context mContext, String sourcePage) {
        Intent intent = new Intent(mContext, ProfileStatusReviewAct.class);
        intent.putExtra("sourcePage", sourcePage);
        mContext.startActivity(intent);
    }

    private void initView() {

        setTitleText(getResources().getString(R.string.s32_450));

        recyclerView = findViewById(R.id.rv_profile_status_list);

        adapter = new ProfileStatusAdapter(new ArrayList<>());

        // Only rows that carry an AuditList react. The branch is chosen by the entry's type, and
        // the "_t5" or plain event name follows reviewType.
        adapter.setItemClickListener(new ViewHolderClickListener<CommonViewHolder>() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position, Object obj) {

                if (obj instanceof ProfileStatusObj) {
                    ProfileStatusObj info = (ProfileStatusObj) obj;
                    AuditList optionVo = info.getAuditList();
                    if (optionVo != null) {
                        HashMap<String, String> extraParams = new HashMap<>();
                        // Priority is AY unfinished, then contact unfinished, then neither. For
                        // example, ayEntry with status 2 and contactEntry with status 1 give "2".
                        if (ayEntry != null && ayEntry.getStatus() == 1) {
                            extraParams.put("ifToFillAY", VALUE_ONE);
                        } else if (contactEntry != null && contactEntry.getStatus() == 1) {
                            extraParams.put("ifToFillAY", VALUE_TWO);
                        } else {
                            extraParams.put("ifToFillAY", VALUE_YES);
                        }
                        // sourcePage is forwarded only when the launching intent supplied a
                        // non-empty one.
                        if (!TextUtils.isEmpty(sourcePage)) {
                            extraParams.put("sourcePage", sourcePage);
                        }
                        if (optionVo.getType() == 1) {
                            SchemeRouter.openUrlWithParams(ProfileStatusReviewAct.this, optionVo.getUrl(), extraParams);
                            if (reviewType==1) {
                                AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_ay_not_write_t5");
                            }else {
                                AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_ay_not_write");
                            }
                        } else if (optionVo.getType() == 2) {

                            // these statuses open the completed page instead of the form
                            if (optionVo.getStatus() == 4 || optionVo.getStatus() == 6 ||
                                    optionVo.getStatus() == 5 || optionVo.getStatus() == 3 ||
                                    optionVo.getStatus() == 10
                            ) {
                                // Statuses 3, 4, 5, 6 and 10 lead to the completed page with the
                                // POI card type; other statuses open the entry's URL as a form.
                                Bundle bundle = new Bundle();
                                bundle.putString("sourcePage" , "mePage");
                                bundle.putString("cardType", AccountPorCompletedAct.Companion.getPoiCardType());
                                AccountPorCompletedAct.Companion.start(ProfileStatusReviewAct.this, bundle);
                            } else {

                                SchemeRouter.openUrlWithParams(ProfileStatusReviewAct.this, optionVo.getUrl(), extraParams);
                                if (reviewType==1){
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_poi_not_write_t5");
                                }else {
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_poi_not_write");
                                }
                            }
                        } else if (optionVo.getType() == 3) {

                            // Same status set as type 2, but the bundle carries the POR card type
                            // and no sourcePage.
                            if (optionVo.getStatus() == 4 || optionVo.getStatus() == 6 ||
                                    optionVo.getStatus() == 5 || optionVo.getStatus() == 3 ||
                                    optionVo.getStatus() == 10
                            ) {
                                Bundle bundle = new Bundle();
                                bundle.putString("cardType", AccountPorCompletedAct.Companion.getPorCardType());
                                AccountPorCompletedAct.Companion.start(ProfileStatusReviewAct.this, bundle);
                            } else {

                                SchemeRouter.openUrlWithParams(ProfileStatusReviewAct.this, optionVo.getUrl(), extraParams);
                                if (reviewType==1){
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_por_not_write_t5");
                                }else {
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_por_not_write");
                                }
                            }
                        } else if (optionVo.getType() == 4) {

                            // Type 4 always opens its URL; the analytics event fires only when the
                            // status is 1.
                            SchemeRouter.openUrlWithParams(ProfileStatusReviewAct.this, optionVo.getUrl(), extraParams);

                            if (optionVo.getStatus() == 1) {
                                if (reviewType==1){
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_sof_not_write_t5");
                                }else {
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_sof_not_write");
                                }
                            }
                        } else if (optionVo.getType() == 6) {

                            // Type 6 always opens the bank card list, whatever the status; the
                            // analytics event fires only when the status is 1.
                            BankCardAuthListAct.Companion.start(ProfileStatusReviewAct.this);
                            if (optionVo.getStatus() == 1) {
                                if (reviewType==1){
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_cc_not_write_t5");
                                }else {
                                    AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_cc_not_write");
                                }
                            }
                        } else if (optionVo.getType() == 7) {

                            if (reviewType==1){
                                AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_contact_data_T5");
                            }else {
                                AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_contact_data_not_T5");
                            }

                            // Type 7 starts the bind flow instead of opening a URL. On a result it
                            // shows the success screen with the returned email and phone.
                            BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                                    .setSourceType(BindRequest.SOURCE_PROFILE_STATUS)
                                    .setCallBack(new BindStartUtil.ContactWayCallback() {
                                        @Override
                                        public void onResult(@NonNull LimitContactWayObj data) {

                                            // The phone is shown as telCode, a space and the
                                            // number, e.g. "86" and "12345" become "86 12345".
                                            BindEmailPhoneSuccessAct.Companion.start(ProfileStatusReviewAct.this, data.getEmail(), data.getTelCode() + " " + data.getTelphone(),reviewType);
                                        }
                                    }));
                        } else {

                            // Any other type simply opens its URL with the shared parameters.
                            SchemeRouter.openUrlWithParams(ProfileStatusReviewAct.this, optionVo.getUrl(), extraParams);
                        }


                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onBackAction() {
        // The back event is logged after the base class has handled the back action.
        super.onBackAction();

        if (reviewType == 1){
            AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_back_all_account_t5");
        }else {
            AnalyticsTracker.logEvent2(ProfileStatusReviewAct.this, "click_back_all_account");
        }

    }

    /**
     * Guarded because viewModel exists only after loadStatus has run in onCreate.
     */
    public void refreshStatus() {
        if (viewModel != null) {
            viewModel.loadProfileList(VALUE_TWO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithStatusBarRes(R.layout.act_profile_status_review);

        // May be null; it is added to the URL parameters only when non-empty.
        sourcePage = getIntent().getStringExtra("sourcePage");
        // initView must come first, because the observer set up in loadStatus writes to adapter
        // and recyclerView.
        initView();
        loadStatus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every return to the foreground; the observer from loadStatus then rebuilds
        // the list.
        viewModel.loadProfileList(VALUE_TWO);
    }
}
