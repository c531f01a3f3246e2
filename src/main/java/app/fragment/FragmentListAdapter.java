/*
 * Pages a list of BaseFragment through a FragmentStatePagerAdapter and supports adding, inserting,
 * removing and replacing pages at run time. Each fragment is keyed by its hashCode in two maps
 * from key to position. On every change, refreshPositions records the new positions in
 * snapshotPositions, calls notifyDataSetChanged, and only afterwards copies them into
 * currentPositions. During that notify, getItemPosition therefore compares new positions with old
 * ones and tells the pager which pages to rebuild. Removals and replacements also take the old
 * fragment out of the FragmentManager synchronously before the refresh.
 */
package app.fragment;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;

    /**
     * The constructor stores the caller's list without copying it, so outside edits to that list
     * show up here; setFragments, by contrast, installs a copy.
     */
    private List<BaseFragment> fragments;
    /**
     * Keys are hashCodes narrowed back from the long that getFragmentId returns, which loses
     * nothing; two fragments with equal hashCodes share a key, and the later position wins.
     */
    private SparseArray<String> currentPositions;
    private SparseArray<String> snapshotPositions;

    /**
     * 构造函数。
     *
     * @param fm       FragmentManager
     * @param fragmets Fragment列表
     */
    public FragmentListAdapter(FragmentManager fm, List<BaseFragment> fragmets) {
        // Flag 1 selects the behavior in which only the current page is moved to the resumed
        // state.
        super(fm, 1);
        this.fragments = fragmets;
        this.fragmentManager = fm;
        currentPositions = new SparseArray<>();
        snapshotPositions = new SparseArray<>();
        updateCurrentPositions();
        updateSnapshotPositions();
    }

    /**
     * 刷新位置。
     */
    private void refreshPositions() {
        updateSnapshotPositions();
        // The order matters: the snapshot must already hold the new positions while the current
        // map still holds the old ones as the pager queries getItemPosition.
        notifyDataSetChanged();
        updateCurrentPositions();
    }

    /**
     * 将Fragment从FragmentManager中移除。
     *
     * @param f Fragment，需要移除的Fragment
     */
    private void removeFragmentFromManager(Fragment f) {
        FragmentTransaction t = fragmentManager.beginTransaction();
        t.remove(f);
        // commitNow removes the fragment at once, so it is gone before notifyDataSetChanged asks
        // for positions.
        t.commitNow();
    }

    /**
     * 更新Fragment当前在列表的位置。
     */
    private void updateCurrentPositions() {
        currentPositions.clear();
        for (int pos = 0; pos < fragments.size(); pos++)
            currentPositions.put(Long.valueOf(getFragmentId(pos)).intValue(), String.valueOf(pos));
    }

    /**
     * 更新快照中Fragment在列表的位置。
     */
    private void updateSnapshotPositions() {
        snapshotPositions.clear();
        for (int pos = 0; pos < fragments.size(); pos++)
            snapshotPositions.put(Long.valueOf(getFragmentId(pos)).intValue(), String.valueOf(pos));
    }

    /**
     * 将Fragment追加到列表的最后。
     *
     * @param f Fragment，需要加入的Fragment
     */
    public void addFragment(BaseFragment f) {
        fragments.add(f);
        refreshPositions();
    }

    /**
     * 将Fragment列表追加到列表的最后。
     *
     * @param f Fragment列表，需要添加的Fragment列表
     */
    public void addFragments(List<BaseFragment> f) {
        fragments.addAll(f);
        refreshPositions();
    }

    /**
     * 将Fragment插入到指定列表的位置，位置后的Fragment均后移一位 。
     *
     * @param position int，插入的位置
     * @param f        Fragment，需要插入的Fragment
     */
    public void insertFragment(int position, BaseFragment f) {
        fragments.add(position, f);
        refreshPositions();
    }

    /**
     * 设置Fragment列表。
     *
     * @param fs List&lt;Fragment&gt;，新的Fragment列表
     */
    public void setFragments(List<BaseFragment> fs) {
        // When the list field is null the new list is ignored and nothing is refreshed.
        if (fragments != null) {
            fragments = new ArrayList<>(fs);
            refreshPositions();
        }
    }

    /**
     * 通过快照与当前位置判断Fragment位置是否变化。
     */
    @Override
    public int getItemPosition(Object object) {
        // Example, removing B from [A,B,C]: snapshot {A:0,C:1}, current {A:0,B:1,C:2}; B is
        // missing from the snapshot and gets NONE, C gets NONE for "1" against "2", and A gets
        // UNCHANGED.
        int hashcode = object.hashCode();
        String snapshotPos = snapshotPositions.get(hashcode);
        if (snapshotPos == null)
            return POSITION_NONE;

        int nowPosSize = currentPositions.size();
        for (int i = 0; i < nowPosSize; i++) {
            int key = currentPositions.keyAt(i);
            if (key == hashcode) {
                String currPos = currentPositions.get(key);
                if (snapshotPos.equals(currPos))
                    return POSITION_UNCHANGED;
                else
                    return POSITION_NONE;
            }
        }
        // A key in the snapshot but not in the current map is a page added since the last refresh,
        // and it is reported unchanged.
        return POSITION_UNCHANGED;
    }

    /**
     * 将Fragment移除列表，并从FragmentManager中移除。
     *
     * @param position 需要移除的位置。
     */
    public void removeFragmentAt(int position) {
        Fragment fragment = fragments.get(position);
        fragments.remove(fragment);
        removeFragmentFromManager(fragment);
        refreshPositions();
    }

    /**
     * 将Fragment移除列表，并从FragmentManager中移除。
     *
     * @param f 需要移除的Fragment类
     */
    public void removeFragment(BaseFragment f) {
        // The fragment is removed from the FragmentManager even when it was not in the list.
        fragments.remove(f);
        removeFragmentFromManager(f);
        refreshPositions();
    }

    /**
     * 将指定位置的Fragment替换成另外的Fragment。
     *
     * @param position    需要替换的位置
     * @param newFragment 新的Fragment
     */
    public void replaceFragmentAt(int position, BaseFragment newFragment) {
        Fragment fragment = fragments.get(position);
        removeFragmentFromManager(fragment);
        fragments.set(position, newFragment);
        refreshPositions();
    }

    /**
     * 将指定Fragment替换成另外的Fragment。
     *
     * @param oldFragment 老的Fragment
     * @param newFragment 新的Fragment
     */
    public void replaceFragment(BaseFragment oldFragment, BaseFragment newFragment) {
        int index = fragments.indexOf(oldFragment);
        // An old fragment that is not in the list changes nothing.
        if (index == -1)
            return;

        removeFragmentFromManager(oldFragment);
        fragments.set(index, newFragment);
        refreshPositions();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no page state, so none is restored after
        // recreation.
        return null;
    }

    public long getFragmentId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount(){
        return fragments.size();
    }
}
