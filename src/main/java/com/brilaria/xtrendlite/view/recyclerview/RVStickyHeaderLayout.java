/*
 * Pins a copy of the first visible row over the top of a child RecyclerView while that row is
 * partly scrolled off and the adapter allows it. The RecyclerView is found among the children
 * after inflation or when added. Its scroll callbacks and posted updates both run
 * updateStickyView, which creates a view holder from the list's own adapter, binds it through
 * SelectableAdapter.bindItem and positions it. A data observer, registered on the adapter only
 * while a holder exists, forces a rebind after any change.
 */
package com.brilaria.xtrendlite.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView (its first RecyclerView child) and, while sticky is on, keeps a copy of the
 * top row pinned above the list whenever its {@link SelectableAdapter} says that row may stick;
 * the next row pushes the copy up as it arrives.
 */
public class RVStickyHeaderLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private boolean sticky = false;
    /**
     * Holder of the pinned copy, added as a child of this layout; holderAdapter is the adapter
     * that made it and that carries dataObserver.
     */
    private RecyclerView.ViewHolder stickyHolder;
    private RecyclerView.Adapter<?> holderAdapter;
    /**
     * Position last bound into the copy; NO_POSITION forces the next update to bind again.
     */
    private int stickyPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebindSticky();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebindSticky();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebindSticky();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebindSticky();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebindSticky();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            updateStickyView();
        }
    };

    public RVStickyHeaderLayout(Context context) {
        super(context);
    }

    public RVStickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RVStickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachRecyclerView();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (recyclerView == null && child instanceof RecyclerView) {
            attachRecyclerView();
        }
    }

    /**
     * Takes the first RecyclerView child only, and only once; the scroll listener is added with
     * it.
     */
    private void attachRecyclerView() {
        if (recyclerView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                recyclerView.addOnScrollListener(scrollListener);
                break;
            }
        }
    }

    /** Turns pinning on or off; off removes the pinned copy. */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        if (sticky) {
            // Posted to the UI thread queue rather than run now, so the list can lay out its rows
            // first.
            post(this::updateStickyView);
        } else {
            removeStickyView();
        }
    }

    private void rebindSticky() {
        // Cleared so that the same position is bound again with its changed data.
        stickyPosition = RecyclerView.NO_POSITION;
        post(this::updateStickyView);
    }

    private void removeStickyView() {
        if (stickyHolder != null) {
            removeView(stickyHolder.itemView);
        }
        if (holderAdapter != null) {
            // Unregistering here keeps the observer attached only while a copy exists.
            holderAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        stickyHolder = null;
        holderAdapter = null;
        stickyPosition = RecyclerView.NO_POSITION;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateStickyView() {
        if (!sticky || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a SelectableAdapter can say which rows stick, and the position lookups need a
        // LinearLayoutManager; with either missing, the copy is dropped.
        if (!(adapter instanceof SelectableAdapter) || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            removeStickyView();
            return;
        }
        SelectableAdapter selectable = (SelectableAdapter) adapter;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        View firstView = first == RecyclerView.NO_POSITION ? null : manager.findViewByPosition(first);
        // Only a row partly scrolled past the top is pinned.
        if (firstView == null || firstView.getTop() >= 0 || !selectable.isSelectable(first)) {
            if (stickyHolder != null) {
                // Hidden rather than removed, so the holder is reused when pinning resumes.
                stickyHolder.itemView.setVisibility(GONE);
            }
            return;
        }
        if (stickyHolder == null || holderAdapter != adapter
                || stickyHolder.getItemViewType() != adapter.getItemViewType(first)) {
            removeStickyView();
            stickyHolder = adapter.createViewHolder(this, adapter.getItemViewType(first));
            holderAdapter = adapter;
            adapter.registerAdapterDataObserver(dataObserver);
            addView(stickyHolder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Binding only when the first row changes avoids rebinding on every scroll step.
        if (stickyPosition != first) {
            stickyPosition = first;
            selectable.bindItem(stickyHolder, first, true);
        }
        View stickyView = stickyHolder.itemView;
        stickyView.setVisibility(VISIBLE);
        // The next row pushes the pinned copy up once it reaches the copy's bottom.
        View next = manager.findViewByPosition(first + 1);
        int offset = 0;
        int height = stickyView.getHeight();
        if (next != null && height > 0 && next.getTop() < height) {
            // Example: a copy 60 pixels tall and a next row whose top is at 40 give an offset of
            // -20, lifting the copy by 20; a height of 0, before the copy is laid out, means no
            // push.
            offset = next.getTop() - height;
        }
        // Adding the list's top aligns the copy with the list inside this frame.
        stickyView.setTranslationY(recyclerView.getTop() + offset);
    }
}
