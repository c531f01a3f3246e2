/*
 * View layer of the message box screen. The constructor looks up the hosting MessageBoxActivity's
 * widgets once, wires the list to a BoxAdapter, and sends clicks on the clear-all bar, the status
 * banner and debug menu items to the BoxPresenter. The presenter drives the screen through the
 * contract methods, which switch between the chat list and the no-chat layout and set the status
 * banner's text, icon and background for connecting and network-error states. The banner's
 * visibility is also shared state: isEmpty reads it and updateErrorState flips it.
 */
package com.landaria.echatsdk.ui.box;

import android.content.res.Configuration;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.base.mvp.BaseView;
import com.landaria.echatsdk.core.base.rv.LinearLayoutManagerWrapper;
import com.landaria.echatsdk.core.utils.BarUtils;
import com.landaria.echatsdk.core.utils.ClickUtils;
import com.landaria.echatsdk.core.utils.ColorUtils;
import com.landaria.echatsdk.core.utils.ViewUtils;
import com.landaria.echatsdk.sdk.pro.ChatItem;
import com.landaria.echatsdk.sdk.pro.ConfigErrorWarning;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BoxView extends BaseView<BoxView> implements BoxContract.BoxViewContract {

    public CoordinatorLayout rootLayout;
    public Toolbar toolbar;
    public TextView titleView;
    public LinearLayout clearLayout;
    public FrameLayout statusLayout;
    public BoxAdapter adapter;
    public RecyclerView listView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView statusImage;
    public TextView statusText;
    public RelativeLayout noChatLayout;
    /**
     * Last seen orientation, so onConfigurationChanged can ignore changes that keep it.
     */
    public int orientation;
    public ConfigErrorWarning toaster = new ConfigErrorWarning();

    public BoxView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        initViews();
    }

    @Override
    public void setUnreadCount(int count) {
        String title = getActivity().getString(R.string.echat_title_message);
        // Counts above 999 are capped: 42 gives "(42)", 1500 gives "(999+)", and zero or a
        // negative count leaves the bare title.
        if (count > 0) {
            String number = String.valueOf(count);
            int maxCount = 999;
            title += ("(" + (count > maxCount ? (maxCount + "+") : number) + ")");
        }
        titleView.setText(title);
    }

    @Override
    public void showEmpty() {
        if (statusLayout == null || statusText == null) {
            return;
        }
        // The connecting state has no icon and uses the plain line color, unlike the red error
        // style.
        statusImage.setVisibility(View.GONE);
        statusText.setText(R.string.echat_connecting);
        statusLayout.setBackgroundColor(ColorUtils.getColor(R.color.echat_box_line));
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isEmpty() {
        if (statusLayout == null) {
            return false;
        }
        // True whenever the banner is VISIBLE or INVISIBLE, so it reports a showing banner rather
        // than an empty list; updateErrorState relies on this.
        return statusLayout.getVisibility() != View.GONE;
    }

    @Override
    public void showLoading() {
        // Shows the list and hides the no-chat placeholder; reconnect does the reverse.
        if (noChatLayout != null) {
            noChatLayout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (statusLayout == null || statusText == null) {
            return;
        }
        // Masking with 0xFFFFFF drops the alpha byte so the string is an RGB hex for the HTML
        // text, e.g. 0xFFE53935 becomes "#e53935".
        String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.echat_box_red_refresh) & 0xFFFFFF);
        statusText.setText(Html.fromHtml(getActivity().getString(R.string.echat_netowrk_error_click_refresh, color)));
        showErrorStatus();
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void reconnect() {
        if (noChatLayout != null) {
            noChatLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        if (statusLayout == null || statusText == null) {
            return;
        }
        statusText.setText(R.string.echat_netowrk_error);
        showErrorStatus();
        statusLayout.setVisibility(View.VISIBLE);
    }

    public final void initViews() {
        // The cast fails if the host is not a MessageBoxActivity; every view must be found here
        // before any contract method or listener uses it.
        MessageBoxActivity activity = (MessageBoxActivity) getActivity();
        orientation = activity.getResources().getConfiguration().orientation;
        rootLayout = activity.findViewById(R.id.baseTitleRootLayout);
        toolbar = activity.findViewById(R.id.baseTitleToolbar);
        titleView = activity.findViewById(R.id.baseTitle);
        clearLayout = activity.findViewById(R.id.clearLayout);
        statusLayout = activity.findViewById(R.id.statusLayout);
        statusImage = activity.findViewById(R.id.statusImageView);
        statusText = activity.findViewById(R.id.statusTextView);
        noChatLayout = activity.findViewById(R.id.noChatLayout);
        ClickUtils.applyPressedBgDark(clearLayout);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is fetched when the click happens rather than held in a field.
                BoxPresenter presenter = getPresenter(BoxPresenter.class);
                presenter.clearAllUnreadCount();
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoxPresenter presenter = getPresenter(BoxPresenter.class);
                presenter.errorClickHandle();
            }
        });
        // The status bar takes the primary color with dark icons, and the root is pushed down by
        // the status bar height.
        BarUtils.setStatusBarColor(activity, ColorUtils.getColor(R.color.echatColorPrimary));
        BarUtils.addMarginTopEqualStatusBarHeight(rootLayout);
        BarUtils.setStatusBarLightMode(activity, true);
        //listView
        refreshLayout = activity.findViewById(R.id.refreshLayout);
        listView = activity.findViewById(R.id.list);
        // The toolbar must be set as the action bar before getSupportActionBar can return it; the
        // up arrow is shown and the toolbar's own title is hidden in favor of titleView.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        adapter = new BoxAdapter(false, activity);
        // The adapter starts with an empty list and carries the activity's echatTag.
        adapter.setTag(activity.echatTag);
        adapter.setItems(new ArrayList<ChatItem>());
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        listView.setAdapter(adapter);
        // The swipe-to-refresh gesture is turned off; the layout is only shown or hidden.
        refreshLayout.setEnabled(false);
    }

    /**
     * 图片Icon+红色背景
     */
    public final void showErrorStatus() {
        // No null checks here; callers check statusLayout first.
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.echat_ic_error_status);
        statusLayout.setBackgroundColor(ColorUtils.getColor(R.color.echat_box_red_error_background));
    }

    /**
     * 刷新红色文字颜色
     */
    public final void refreshErrorText() {
        // Re-renders the first AppCompatTextView under the banner with the same colored
        // error-and-refresh text that hideLoading sets; nothing happens if the banner holds none.
        List<View> childViews = ViewUtils.getAllChildViews(statusLayout, AppCompatTextView.class);
        if (childViews.size() > 0) {
            TextView textView = (TextView) childViews.get(0);
            String color = "#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.echat_box_red_refresh) & 0xFFFFFF);
            String str = getActivity().getString(R.string.echat_netowrk_error_click_refresh, color);
            textView.setText(Html.fromHtml(getActivity().getString(R.string.echat_netowrk_error_click_refresh, color)));
        }
    }

    public final void updateErrorState() {
        // Toggles the banner: a showing banner is hidden by refresh, and a hidden one shows the
        // network error through release.
        if (isEmpty()) {
            refresh();
        } else {
            release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (orientation == newConfig.orientation) return;
        // Setting the same adapter again makes the RecyclerView drop and rebind its row views for
        // the new orientation.
        listView.setAdapter(adapter);
        orientation = newConfig.orientation;
    }

    @Override
    public void refresh() {
        if (statusLayout == null) {
            return;
        }
        // Error styling is applied before hiding, so the banner keeps the red style until another
        // method restyles it.
        showErrorStatus();
        statusLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean createOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean prepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean optionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Menu ids 2, 3, 7, 8 and 9 trigger test-data insert, delete-all, the banner toggle, the
        // network-error banner and the connecting banner; any other id is ignored, and false is
        // returned in every case.
        if (itemId == 2) {
            BoxPresenter presenter = getPresenter(BoxPresenter.class);
            presenter.insertTestData();
        }
        if (itemId == 3) {
            BoxPresenter presenter = getPresenter(BoxPresenter.class);
            presenter.testDeleteAllChats();
        }
        if (itemId == 7) {
            this.updateErrorState();
        }
        if (itemId == 8) {
            hideLoading();
        }
        if (itemId == 9) {
            showEmpty();
        }
        return false;
    }

    @Override
    public void openChat(String message) {
        // The message is shown as a warning through ConfigErrorWarning; nothing is opened here.
        toaster.showWarning(getActivity(), message);
    }

    @Override
    public BoxAdapter getAdapter() {
        // Throws NullPointerException with this message if initViews has not set the adapter.
        return Objects.requireNonNull(adapter, "Chat Adapter is null");
    }
}
