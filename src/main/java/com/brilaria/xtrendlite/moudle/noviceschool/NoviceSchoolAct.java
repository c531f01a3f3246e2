/*
 * Shows a tabbed course screen built from course types fetched by NoviceSchoolViewModel. onCreate
 * binds the title, tab strip and pager, reads an optional "type" extra, registers with EventBus
 * and asks the view model for course types. When the response arrives, setupTabs turns each course
 * type into one page fragment chosen by its numeric type. It then picks the starting tab from the
 * type extra, the saved selection, the default flag or an explicit index from startWithSelection.
 * The pager is public so that page adapters can read the current tab when they open web pages.
 */
package com.brilaria.xtrendlite.moudle.noviceschool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.course.CourseType;
import app.prefs.LogUtil2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter;
import com.brilaria.xtrendlite.moudle.noviceschool.fragment.AdvancedInvestmentFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.fragment.CourseGridFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.fragment.CustomerNoticeFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.fragment.ForexWikiFragment;
import com.brilaria.xtrendlite.moudle.noviceschool.vm.NoviceSchoolViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoviceSchoolAct extends BaseActivity {

    private String logTag = "NoviceSchoolAct";

    SmartTabLayout tabLayout;
    public ViewPager viewPager;
    private String type ;
    NoviceSchoolViewModel viewModel ;
    /**
     * Index of the tab shown once setup ends; it starts at 0, so the first tab opens when no rule
     * picks another.
     */
    private int selectIndex = 0;

    public static String NAME = "NoviceSchool";
    public static void start(Context context) {
        Intent intent = new Intent(context, NoviceSchoolAct.class);
        context.startActivity(intent);
    }
    /**
     * setupTabs uses the index only when isAutoSelect is true, and then it replaces whatever the
     * type rules chose.
     */
    public static void startWithSelection(Context context, int selectIndex,boolean isAutoSelect) {
        Intent intent = new Intent(context, NoviceSchoolAct.class);
        intent.putExtra("selectIndex", selectIndex);
        intent.putExtra("isAutoSelect",isAutoSelect);
        context.startActivity(intent);
    }

    /**
     * Maps type 1 to a course grid, 2 to a wiki page, 3 to advanced investment and 4 to customer
     * notices, each given the course type under "data". Any other type gets a bare course grid
     * with no arguments, so its "data" is absent.
     */
    private Fragment createFragment(CourseType levelItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", levelItem);

        switch (levelItem.getType()) {
            case 1:
                CourseGridFragment fragment1 = new CourseGridFragment();
                fragment1.setArguments(bundle);
                return fragment1;
            case 2:
                ForexWikiFragment fragment2 = new ForexWikiFragment();
                fragment2.setArguments(bundle);
                return fragment2;

            case 3:
                Fragment fragment3 = new AdvancedInvestmentFragment();
                fragment3.setArguments(bundle);
                return fragment3;

            case 4:
                Fragment fragment4 = new CustomerNoticeFragment();
                fragment4.setArguments(bundle);
                return fragment4;

            default:
                return new CourseGridFragment();
        }
    }
    private void initView() {
        setTitle(getString(com.rynatsa.xtrendlite.R.string.s42_1));
        tabLayout = findViewById(com.rynatsa.xtrendlite.R.id.tab_layout);
        viewPager = findViewById(com.rynatsa.xtrendlite.R.id.vp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentViewWithStatusBarRes(com.rynatsa.xtrendlite.R.layout.act_novice_school);
        Intent intent = getIntent();

        TextView title_tv = (TextView) findViewById(com.rynatsa.xtrendlite.R.id.title_tv);
        title_tv.setTextColor(ContextCompat.getColor(NoviceSchoolAct.this,
                com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7));

        // Paired with unregister in onDestroy so the bus does not keep this activity after it is
        // destroyed.
        EventBus.getDefault().register(this);
        // The extra is null when the screen is opened through start or startWithSelection, and
        // setupTabs then falls back to the saved type.
        type = intent.getStringExtra("type");
        LogUtil2.debug(logTag,"传进来的 type="+type);
        initView();
        initViewModel7();
        if ("1".equals(intent.getStringExtra("bubble"))){
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * The observer is attached before loadCourseTypes so the response reaches handleCourseLevels,
     * and with this activity as owner it stops on destroy. saveBubbleTask runs on every creation.
     */
    private void initViewModel7() {
        viewModel = ViewModelProviders.of(this).get(NoviceSchoolViewModel.class);

        viewModel.getCourseTypesData().observe(this, this::handleCourseLevels);

        viewModel.loadCourseTypes();
        viewModel.saveBubbleTask();

    }

    /**
     * A failed response or null data is ignored, which leaves the pager with no pages.
     */
    private void handleCourseLevels(HttpResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            // Unchecked cast: the data must be a list of CourseType, or reading its items fails
            // later.
            List<CourseType> courseLevels = (List<CourseType>) response.getData();
            setupTabs(courseLevels);
        }
    }
    private void setupTabs(List<CourseType> courseLevels) {

        // An empty list returns before any adapter is set, so no tabs appear.
        if (courseLevels.size() == 0){
            return;
        }
        ArrayList<Fragment> list = new ArrayList<>();
        String[] tabTitles = new String[courseLevels.size()];

        for (int i = 0; i < courseLevels.size(); i++) {
            CourseType levelItem = courseLevels.get(i);
            Fragment fragment = createFragment(levelItem);
            list.add(fragment);
            tabTitles[i] = courseLevels.get(i).getName();
        }
        // A type match (or, with no type extra, the saved type) wins over the default flag,
        // wherever it stands: with types [1,2,3], item 0 marked default and type "3", the result
        // is index 2. If nothing matches, selectIndex keeps its earlier value.
        for (int i = 0; i < courseLevels.size(); i++) {
            String selectType = AppSettings.getInstance().getSelectType();
            if (String.valueOf(courseLevels.get(i).getType()).equals(type)){
                selectIndex = i;
                // Saves the matched type so a later visit without a type extra reopens this tab.
                AppSettings.getInstance().setSelectType(type);
                break;
            }else if (StringUtils2.isEmpty(type) && String.valueOf(courseLevels.get(i).getType()).equals(selectType)){
                selectIndex = i;
                break;
            }else if (courseLevels.get(i).getIsDefault()==1){
                selectIndex = i;
            }
        }

        NoticePagerAdapter pageAdapter = new NoticePagerAdapter(getSupportFragmentManager(), list);

        pageAdapter.setTitles(tabTitles);
        viewPager.setAdapter(pageAdapter);

        // Setting the limit to the page count keeps every page fragment alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab strip is bound after the adapter is set, because it reads the titles from it.
        tabLayout.setViewPager(viewPager);
        if (getIntent().getBooleanExtra("isAutoSelect",false)){
            // For example, startWithSelection(ctx, 1, true) opens the second tab whatever the type
            // rules chose.
            selectIndex = getIntent().getIntExtra("selectIndex",0);
        }

        LogUtil2.debug(logTag, "LLL =selectIndex="+selectIndex);
        // ViewPager clamps an index outside the page range to the nearest valid page.
        viewPager.setCurrentItem(selectIndex);
    }



}
