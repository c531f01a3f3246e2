/*
 * Shows each placard as a full page in a pager. For every PlacardConfig it loads the image file at
 * the config's placard path into the page's ImageView with Glide, using the activity that was on
 * top when the adapter was made.
 */
package com.brilaria.xtrendlite.moudle.share.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.prefs.LogUtil2;
import app.share.PlacardConfig;

import java.io.File;
import java.util.List;

/**
 * Placard page adapter for the ViewPager
 */
public class PlacardContentAdapter extends BaseHolderAdapter<PlacardConfig, CommonViewHolder> {
    /**
     * Taken once when the adapter is built, so every Glide load here is tied to that activity's
     * lifecycle and not to the holder's own context.
     */
    private Activity activity = BaseActivity.getTopActivity();

    public PlacardContentAdapter(List<PlacardConfig> mDatas) {
        super(mDatas);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, PlacardConfig info) {
        ImageView placard = holder.get(R.id.iv_placard_content);
        // An empty path, or a file that is not on disk, skips the load and leaves the ImageView as
        // it was; the path is still logged below.
        if (!TextUtils.isEmpty(info.getPlacardPath())) {
            File file = new File(info.getPlacardPath());
            if (file.exists()) {
                Glide.with(activity).load(file).into(placard);
            }
        }
        LogUtil2.debug("SharePlacardMainAct", "file == " + info.getPlacardPath());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_viewpager_placard_content;
    }
}
