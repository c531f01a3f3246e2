/*
 * Shows a country and region list grouped under letter headers, with a side bar for jumping
 * between letters, and returns the picked country to the calling activity. launchForResult passes
 * isLogin, which chooses between two view-model loads. Both LiveData results go to
 * onCountriesLoaded, which dedupes and sorts the list and hands it to CountryAdapter. The adapter
 * inserts header rows and builds a letter-to-position map that the side bar uses to scroll, while
 * the scroll listener keeps the floating tab text and the side bar selection in step with the top
 * visible row. Picking a row with an area code finishes with RESULT_OK.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.view.SideBar;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;
import app.model2.CountryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择国家和地区
 */
public class SelectCountryAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

    private PullToRefreshListView refreshListView;
    private ListView listView;

    CountryAdapter adapter = null;

    // the side bar
    private SideBar sideBar;
    // the current char
    private TextView currentTabText;

    private CountryListViewModel viewModel;
    private boolean isLogin;

    /**
     * Both refresh indicators are ended first, so the spinner stops whatever the outcome. A null
     * or failed response re-enables pull-to-refresh as a retry gesture and hides the floating tab.
     * A successful response with no data leaves the list and the refresh state as they were.
     */
    private void onCountriesLoaded(HttpResponse<List<CountryInfo>> lastDataResponse) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (null == lastDataResponse) {
            refreshListView.setPullRefreshEnabled(true);
            currentTabText.setVisibility(View.GONE);
            showToastRes(R.string.s19_41);
        } else {
            if (lastDataResponse.isSuccess()) {
                if (lastDataResponse.getData() != null && lastDataResponse.getData().size() > 0) {
                    // Copies the data through a HashSet, so entries that are equal under
                    // CountryInfo's equals and hashCode appear once. The set loses the server's
                    // order, which the sort below replaces with first letter, then name.
                    Set<CountryInfo> set = new HashSet<>();
                    for (CountryInfo c : lastDataResponse.getData()) {
                        set.add(c);
                    }

                    List<CountryInfo> data = new ArrayList<>(set);
                    // Case-sensitive String ordering: first letter, then country name within a
                    // letter. The header insertion in setCountries depends on this order, since it
                    // starts a new group wherever the letter changes between neighbours.
                    Collections.sort(data, new Comparator<CountryInfo>() {
                        @Override
                        public int compare(CountryInfo o1, CountryInfo o2) {

                            if (!o1.getFirstLetter().equals(o2.getFirstLetter()))
                                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
                            else
                                return o1.getCountryName().compareTo(o2.getCountryName());
                        }
                    });
                    // The floating tab starts on the first group's letter, and pull-to-refresh is
                    // turned off once a list is shown.
                    currentTabText.setVisibility(View.VISIBLE);
                    currentTabText.setText(data.get(0).getFirstLetter());
                    refreshListView.setPullRefreshEnabled(false);
                    adapter.setCountries(data);
                }
            } else {
                // Shows the server's error text through NumberUtils.orDefault, with the generic
                // load-failure string as the other value.
                showToast(NumberUtils.orDefault( lastDataResponse.getErrorInfo(), getString( R.string.s19_41)));
                refreshListView.setPullRefreshEnabled(true);
                currentTabText.setVisibility(View.GONE);
            }
            ViewUtils2.updateRefreshTime(refreshListView);
        }
    }

    /**
     * Rows with an empty area code are drawn as letter headers, so tapping one does nothing; a
     * country row is returned in the extra named "object".
     */
    private void onCountryPicked(AdapterView<?> adapterView, View view, int position, long l) {
        CountryInfo country = adapter.getItem(position);
        if (!StringUtils2.isEmpty(country.getAreaCode())) {
            Intent intent = new Intent();
            intent.putExtra("object", country);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void loadCountries() {
        // isLogin comes from the launching intent and picks which of the two view-model loads
        // runs; each load has its own LiveData, observed in initViews.
        if (isLogin) {
            viewModel.loadLoginCountries();
        } else {
            viewModel.loadCountries();
        }
    }

    /**
     * Opens the picker in the non-login mode.
     */
    public static void start(Activity me, int requestCode) {
        launchForResult(me, requestCode, false);
    }

    public static void launchForResult(Activity me, int requestCode, boolean isLogin) {
        Intent intent = new Intent(me, SelectCountryAct.class);
        intent.putExtra("isLogin", isLogin);
        me.startActivityForResult(intent, requestCode);
    }

    void initViews() {
        setTitleText(getString(R.string.s1_32));
        setGobackIcon(ImageUtils.tintDrawableResWithColorRes(this, R.drawable.ic_keyboard_arrow_left, com.netease.nim.uikit.R.color.color_252C58_or_9498A3));
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        // Pull-down is off at rest; onCountriesLoaded turns it on only after a failure, giving a
        // retry gesture.
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);

        listView = refreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        int paddingRight = getResources().getDimensionPixelOffset(R.dimen.margin_35dp);
        listView.setPadding(0, 0, paddingRight, 0);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new CountryAdapter();
        listView.setOnItemClickListener((parent, view, position, id) -> onCountryPicked(parent, view, position, id));
        listView.setAdapter(adapter);
        currentTabText = findViewById(R.id.tv_current_tab);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        sideBar.setOnCurrentLetterListener(new SideBar.OnCurrentLetterListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition returns -1 for a letter with no group, such as a side bar
                // letter that no country starts with, and such touches are ignored.
                int position = adapter.getLetterPosition(letter);
                if (position != -1) {
                    listView.smoothScrollToPositionFromTop(position, 0);
                }
            }

            @Override
            public void onTouchReleased() {
            }
        });


        viewModel = ViewModelProviders.of(this).get(CountryListViewModel.class);
        viewModel.getCountryList().observe(this, response -> this.onCountriesLoaded(response));
        viewModel.getLoginCountryList().observe(this, response -> this.onCountriesLoaded(response));
        // Countries are loaded only from onPullDownToRefresh, so this programmatic refresh is what
        // starts the first load.
        refreshListView.doPullRefreshing(true, 0);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int paramVisibleItemCount, int totalItemCount) {
                int topPos = view.getFirstVisiblePosition();
                int bottomPos = view.getLastVisiblePosition();
                // Guards the empty adapter before the first load. topPos indexes the adapter's
                // list including header rows, and header rows carry their group letter too.
                if (adapter.getCount() > 0) {
                    String firstLetter = adapter.getItem(topPos).getFirstLetter();
                    // Reacts only when the top row's letter changes, then selects the side bar
                    // entry with the same text; a letter the side bar lacks leaves its selection
                    // unchanged.
                    if (!StringUtils2.isEmpty(firstLetter) && !firstLetter.equals(currentTabText.getText().toString())) {
                        currentTabText.setText(adapter.getItem(topPos).getFirstLetter());
                        for (int i = 0; i < sideBar.getLetterList().size(); i++) {
                            if (firstLetter.equals(sideBar.getLetterList().get(i)))
                                sideBar.setSelectPos(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_select_country, true);
        // Read before initViews, which starts the first refresh that reads this field.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        initViews();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadCountries();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
    }

    /**
     * Flat list of countries mixed with header rows, plus a map from each letter to the position
     * of its first row. setCountries needs a non-empty, sorted list and changes that list in
     * place.
     */
    private static class CountryAdapter extends BaseAdapter {
        List<CountryInfo> countries;
        private HashMap<String, Integer> letterIndex;

        /**
         * Looks up the map built by setCountries; returns -1 before any data is set or for an
         * unknown letter.
         */
        public int getLetterPosition(String letter) {
            if (letterIndex != null && letterIndex.get(letter) != null) {
                return letterIndex.get(letter);
            }
            return -1;
        }

        public void setCountries(List<CountryInfo> countries) {
            this.countries = countries;

            // The first header is added up front with the first country's letter, so the loop
            // below, which starts at 1, sees no letter change at index 1.
            CountryInfo item = new CountryInfo();
            item.setFirstLetter(this.countries.get(0).getFirstLetter());
            this.countries.add(0, item);

            // insert the letter headers
            for (int i = 1; i < this.countries.size(); i++) {
                // When a country's letter differs from the row before it, a header for the new
                // letter is inserted at i, pushing that country to i+1. i then steps onto the
                // country, so the next comparison is country against country. Insertion stops once
                // the inserted group's letter is z or Z. Example: A1, A2, B1 becomes hA, A1, A2,
                // hB, B1 after the first header plus one insertion at index 3.
                if (!this.countries.get(i).getFirstLetter().equals(this.countries.get(i - 1).getFirstLetter())) {
                    CountryInfo item1 = new CountryInfo();
                    item1.setFirstLetter(this.countries.get(i).getFirstLetter());
                    this.countries.add(i, item1);
                    if (this.countries.get(i + 1).getFirstLetter().equals("z") || this.countries.get(i + 1).getFirstLetter().equals("Z")) {
                        break;
                    } else {
                        i = i + 1;
                    }
                }
            }

            int size = this.countries.size();
            letterIndex = new HashMap<>();
            // Records the first index of each letter, giving A→0 and B→3 for the example above.
            // The first entry is renamed "#" only when its letter differs from the second entry's.
            for (int i = 0; i < size; i++) {
                String curFirstLetter = this.countries.get(i).getFirstLetter();
                if ((i == 0 && size > 1 && !curFirstLetter.equals(this.countries.get(1).getFirstLetter()))) {
                    curFirstLetter = "#";
                    this.countries.get(i).setFirstLetter("#");
                }
                String preFirstLetter = i > 0 ? this.countries.get(i - 1).getFirstLetter() : "";
                if (!curFirstLetter.equals(preFirstLetter) && !letterIndex.containsKey(curFirstLetter)) {
                    letterIndex.put(curFirstLetter, i);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_country, viewGroup, false);
            }
            LinearLayout llContent = view.findViewById(R.id.linear_layout);
            TextView tvCountryTab = view.findViewById(R.id.tv_country_tab);
            TextView tvCountry = view.findViewById(R.id.tv_country);

            // A non-empty area code marks a country row; any other entry shows only the letter
            // tab, the same test onCountryPicked uses.
            if (!StringUtils2.isEmpty(countries.get(i).getAreaCode())) {
                llContent.setVisibility(View.VISIBLE);
                tvCountryTab.setVisibility(View.GONE);
                tvCountry.setText(countries.get(i).getCountryName());
            } else {
                llContent.setVisibility(View.GONE);
                tvCountryTab.setVisibility(View.VISIBLE);
                tvCountryTab.setText(countries.get(i).getFirstLetter());
            }

            return view;
        }

        @Override
        public CountryInfo getItem(int i) {
            return countries.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public int getCount() {
            // Zero until setCountries runs, so the ListView and the scroll listener see an empty
            // list before loading.
            return countries == null ? 0 : countries.size();
        }
    }
}
