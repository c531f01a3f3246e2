/*
 * Shows a ContentSection in a panel placed in the activity's fl_right_content container.
 * showLeftSlide stores the section in the fragment's arguments. onCreateView inflates the layout,
 * and initView reads the section back to fill a title and a vertical list. Tapping the close icon
 * or the ll_left area removes the fragment again.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.DetailItemAdapter;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentSection;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;

import app.click.DebouncedClickListener;

public class LeftSlideFragment extends BaseFragment {

    /**
     * Bundle key written by showLeftSlide and read by initView; if the two disagree, the panel
     * opens with no title or items.
     */
    public static final String leftSlideAnimObjKey = "left_slide_anim_obj";

    /**
     * Views and click listeners are wired before the arguments are checked, so the panel can still
     * be closed when no section arrives.
     */
    private void initView(View view) {
        View left = view.findViewById(R.id.ll_left);
        View right = view.findViewById(R.id.ll_right);
        ImageView iv_close = view.findViewById(com.landaria.echatsdk.R.id.iv_close);
        TextView tv_title = view.findViewById(com.netease.nim.uikit.R.id.tv_title);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_content_list);
        View root = view.findViewById(R.id.root_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DetailItemAdapter adapter = new DetailItemAdapter(new ArrayList<>());
        recycler_view.setAdapter(adapter);
        ListUtils.fitStatusBar(getActivity(), right);
        // 绑定点击关闭事件
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (view.getId() == com.landaria.echatsdk.R.id.iv_close) {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, accepting that the change may be lost on restore.
                    requireActivity().getSupportFragmentManager().beginTransaction().remove(LeftSlideFragment.this).commitAllowingStateLoss();
                } else if (view.getId() == R.id.ll_left) {
                    requireActivity().getSupportFragmentManager().beginTransaction().remove(LeftSlideFragment.this).commitAllowingStateLoss();
                }
            }
        };
        iv_close.setOnClickListener(debouncedClickListener);
        left.setOnClickListener(debouncedClickListener);
        // root shares the listener, but its id matches neither branch, so tapping it closes
        // nothing.
        root.setOnClickListener(debouncedClickListener);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        Serializable serializable = bundle.getSerializable(leftSlideAnimObjKey);
        // instanceof is also false for null, so a missing or wrongly typed value leaves the title
        // and list untouched.
        if (serializable instanceof ContentSection) {
            ContentSection leftSlideAnimObj = (ContentSection) serializable;
            // The normalized title is parsed as HTML, so markup in it is rendered rather than
            // shown as text.
            tv_title.setText(Html.fromHtml(StringUtils2.normalize(leftSlideAnimObj.getTitle())));
            // A null or empty item list keeps the adapter's initial empty list.
            if (ListUtils.isNotEmpty(leftSlideAnimObj.getItemContents())) {
                adapter.getDataList().clear();
                adapter.getDataList().addAll(leftSlideAnimObj.getItemContents());
                adapter.notifyDataSetChanged();
            }

        }

    }

    public static void showLeftSlide(BaseActivity activity, ContentSection leftSlideAnimObj) {
        // Nothing is shown when ActivityUtils2 reports the activity as not alive.
        if (!ActivityUtils2.isAlive(activity)) return;
        Fragment leftSlideFragment = new LeftSlideFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(leftSlideAnimObjKey, leftSlideAnimObj);
        // The transaction that follows uses replace, so any fragment already in fl_right_content
        // is removed and only one panel shows at a time.
        leftSlideFragment.setArguments(bundle);
        // 添加fragment
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_right_content, leftSlideFragment).commitAllowingStateLoss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_left_slide_anim, container, false);
        initView(view);
        return view;
    }
}
