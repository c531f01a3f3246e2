/*
 * Wraps the set adapter and a private footer adapter in one ConcatAdapter, so the footers are rows
 * after the last item and follow changes in the item count. A scroll listener checks after each
 * downward scroll and each return to idle whether the list can scroll no further. If load-more is
 * on, no load is running, a listener is set and the adapter has items, it marks a load as running
 * and calls the listener. The mark blocks further calls until finishLoadMore or
 * setEnableLoadMore(false).
 */
package com.brilaria.xtrendlite.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.rynatsa.xtrendlite.R;

/**
 * A RecyclerView that shows footer views below the items of its adapter and can load more by
 * itself: with load-more on, scrolling to the end calls the OnLoadMoreListener once until
 * finishLoadMore. getAdapter returns the adapter that was set, not the one that adds the footers.
 */
public class SwipeRecyclerView extends RecyclerView {

    /** Told when the list was scrolled to its end and more data should be loaded. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Belongs to the view, so footers added before or after setAdapter stay across adapter
     * changes.
     */
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private Adapter<?> originAdapter;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onScrolled covers drags and flings toward the end; the idle check also runs when a
        // scroll settles at the end.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Stored before the null check, so getAdapter returns null after setAdapter(null).
        originAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // Isolated view types keep the footer adapter's types, which equal positions, apart from
        // the item adapter's types.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build();
        super.setAdapter(new ConcatAdapter(config, adapter, footerAdapter));
    }

    /** The adapter that was set (its items come before the footers). */
    @Nullable
    @Override
    public Adapter getAdapter() {
        return originAdapter;
    }

    public void addFooterView(View view) {
        // A view already in the list is not added again, since one view can have only one parent.
        if (view != null && !footerAdapter.views.contains(view)) {
            footerAdapter.views.add(view);
            // Positions are counted within the footer adapter; ConcatAdapter shifts them past the
            // items.
            footerAdapter.notifyItemInserted(footerAdapter.views.size() - 1);
        }
    }

    public void removeFooterView(View view) {
        int index = footerAdapter.views.indexOf(view);
        if (index >= 0) {
            footerAdapter.views.remove(index);
            footerAdapter.notifyItemRemoved(index);
        }
    }

    /** Makes view the only footer; null removes all footers. */
    public void setFooterView(@Nullable View view) {
        // Setting the current single footer again does nothing, so it is not removed and rebound.
        if (footerAdapter.views.size() == 1 && footerAdapter.views.get(0) == view) {
            return;
        }
        int count = footerAdapter.views.size();
        footerAdapter.views.clear();
        if (count > 0) {
            footerAdapter.notifyItemRangeRemoved(0, count);
        }
        // addFooterView ignores null, so null leaves no footer.
        addFooterView(view);
    }

    /** Sets the hint text of the footers (their pull_to_load_footer_hint_textview). */
    public void setFooterText(CharSequence text) {
        for (View footer : footerAdapter.views) {
            View hint = footer.findViewById(R.id.pull_to_load_footer_hint_textview);
            if (hint instanceof TextView) {
                ((TextView) hint).setText(text);
            }
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
        // Disabling also ends a running load, so re-enabling can trigger a load again.
        if (!enabled) {
            loadingMore = false;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Ends the current load; the next scroll to the end loads again. */
    public void finishLoadMore() {
        loadingMore = false;
    }

    private void checkLoadMore() {
        // canScrollVertically(1) is false once the end is reached; an empty adapter never triggers
        // a load.
        if (loadMoreEnabled && !loadingMore && loadMoreListener != null && originAdapter != null
                && originAdapter.getItemCount() > 0 && !canScrollVertically(1)) {
            // Set before the call so scrolls during or after it do not call again until
            // finishLoadMore.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    /** Shows the footer views, one per row, after the items. */
    private static final class FooterAdapter extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // A type per position means a holder is reused only at its own position, so it
            // normally still hosts its footer.
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder gets a wrapper, and the footer itself is moved into it on bind.
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(holderView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout holderView = (FrameLayout) holder.itemView;
            View footer = views.get(position);
            if (footer.getParent() == holderView) {
                return;
            }
            holderView.removeAllViews();
            ViewParent parent = footer.getParent();
            // A view can sit in only one parent; addView throws IllegalStateException while the
            // footer is still in an older wrapper.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(footer);
            }
            holderView.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
