/*
 * Hosts a vertical LinearLayout as the refreshable view of the pull-to-refresh base. After
 * inflation, it moves the fourth XML child into that LinearLayout, then finds the RecyclerView and
 * footer LinearLayout inside that child. Whether a pull down or pull up may begin depends on the
 * base's mode field, the footer's visibility and the list's scroll position. Mode is cleared back
 * to 0 whenever the state returns to RESET or NONE. A scroll listener on the list starts loading
 * when the list stops or settles at its bottom, and the nested-scrolling interface is implemented
 * with stubs that report no parent and consume nothing.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.EmuiCalendar;

/**
 * After inflation there must be four children; the one at index 3 must be a FrameLayout. It is
 * moved into the refreshable view (which fills the content layout) and searched for the RecyclerView and the footer LinearLayout.
 */
public class PullToRefreshLinearGroupLayout extends PullToRefreshBase<LinearLayout> implements NestedScrollingChild3 {
    private static final String TAG = PullToRefreshLinearGroupLayout.class.getSimpleName();
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;


    public PullToRefreshLinearGroupLayout(Context context) {
        super(context);
    }

    public PullToRefreshLinearGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLinearGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addRecyclerScrollListener() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Checking SETTLING as well as IDLE lets a fling that hits the bottom start
                    // loading before it fully stops. The negated footer height is applied as an
                    // offset before startRefreshing is called.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (!PullToRefreshLinearGroupLayout.this.recyclerView.canScrollVertically(1) && isPullLoadEnabled()) {
                            scrollByOffset(-getFooterHeight());
                            startRefreshing();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        // 模式1：下拉
        if (mode == 1) {
            // A pull down can begin only while mode is 1. A visible footer LinearLayout allows it
            // at once; otherwise the list must be unable to scroll up (direction -1). If neither
            // the footer nor the list is found, the answer is false.
            if (footerLayout != null && footerLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
            if (recyclerView != null) {
                return !recyclerView.canScrollVertically(-1);
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // 模式2：上拉
        if (mode == 2) {
            // Mirrors isReadyForPullDown for mode 2, but uses direction 1, so the list must be
            // unable to scroll further down.
            if (footerLayout != null && footerLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
            if (recyclerView != null) {
                return !recyclerView.canScrollVertically(1);
            }
        }
        return false;
    }

    @Override
    protected void onStateChanged(LoadingState.State state, boolean isPullDown) {
        super.onStateChanged(state, isPullDown);
        // Clearing mode here means neither isReadyForPullDown nor isReadyForPullUp returns true
        // until mode is set to 1 or 2 again.
        if (LoadingState.State.RESET == state || LoadingState.State.NONE == state) {
            mode = 0;
        }
    }

    @Override
    protected LinearLayout createRefreshView(Context context, AttributeSet attrs) {
        // The attributes given to this view are also passed to the inner LinearLayout.
        LinearLayout linearLayout = new LinearLayout(context, attrs);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    private EmuiCalendar emuiCalendar;


    public void findCalendar(View view) {
        if (view != null) {
            // Climbs the parent chain and keeps the first ancestor that is an EmuiCalendar. The
            // climb stops at a parent that is not a View, and if no EmuiCalendar is found, the
            // field keeps its earlier value.
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (view.getParent() instanceof EmuiCalendar) {
                    emuiCalendar = (EmuiCalendar) parent;
                } else if (parent instanceof View) {
                    findCalendar((View) parent);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;
        int count = getChildCount();
        // The child count must be exactly four at this point, otherwise inflation fails with a
        // RuntimeException.
        if (count != 4) {
            throw new RuntimeException("里面只能允许包含一个视图，请重新查看布局文件");
        }
        View childAt = getChildAt(3);
        // If the child at index 3 is not a FrameLayout, nothing is moved, recyclerView stays null
        // and no scroll listener is added.
        if (childAt instanceof FrameLayout) {
            // A view can have only one parent, so it must be removed here; otherwise the addView
            // below would throw IllegalStateException.
            removeView(childAt);
            LinearLayout linearLayout = getRefreshableView();
            if (linearLayout != null) {
                linearLayout.addView(childAt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                FrameLayout frameLayout = (FrameLayout) childAt;
                int frameCount = frameLayout.getChildCount();
                // Only direct children of the FrameLayout are checked. If several match, the last
                // RecyclerView and the last LinearLayout found are the ones kept.
                for (int i = 0; i < frameCount; i++) {
                    childAt = frameLayout.getChildAt(i);
                    if (childAt instanceof RecyclerView) {
                        recyclerView = (RecyclerView) childAt;
                    } else if (childAt instanceof LinearLayout) {
                        footerLayout = (LinearLayout) childAt;
                    }
                }
                // Starting the search from this view looks for an EmuiCalendar among this layout's
                // own ancestors.
                findCalendar(this);
                addRecyclerScrollListener();
            }
        }
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);

    }

    public void setLoadingStr(String loadingStr) {
        // The text is applied only if getFooterLayout returns a FooterLoadingLayout; otherwise the
        // call has no effect.
        if (getFooterLayout() instanceof FooterLoadingLayout) {
            ((FooterLoadingLayout) getFooterLayout()).setLoadingStr(loadingStr);
        }
    }

    public void setRefreshStr(String refreshStr) {
        if (getFooterLayout() instanceof FooterLoadingLayout) {
            ((FooterLoadingLayout) getFooterLayout()).setRefreshStr(refreshStr);
        }
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return false;
    }

    @Override
    public void stopNestedScroll(int type) {

    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return false;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return false;
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {

    }

    public void setEmuiCalendar(EmuiCalendar emuiCalendar) {
        this.emuiCalendar = emuiCalendar;
    }

    public EmuiCalendar getEmuiCalendar() {
        return emuiCalendar;
    }
}
