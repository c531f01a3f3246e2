/*
 * Shows a list of image URLs full-screen in a RollViewPager with a dot indicator, opening at a
 * chosen position and closing when a photo is tapped. The start helper packs the URL list and
 * position into the Intent that onCreate reads back. The adapter does not build pages itself; it
 * reuses the container the pager passes in, swapping its first child for a PhotoImageView and
 * storing that view in slot 0 of the container's tag array. Each time that view receives a
 * drawable it attaches a PhotoViewAttacher whose tap listener finishes the activity.
 */
package com.brilaria.xtrendlite.moudle.outterapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.view.RollViewPager;
import com.brilaria.xtrendlite.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ImageViewAttachActivity2 extends BaseActivity {

    private RollViewPager pager;
    private LinearLayout dotsLayout;
    private List<String> imageUrls;
    private int startPos;

    /**
     * The extra keys "urls" and "pos" must match the ones onCreate reads.
     */
    public static void start(Context context, ArrayList<String> urls, int pos) {
        Intent intent = new Intent(context, ImageViewAttachActivity2.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.activity_full_image2);

        imageUrls = getIntent().getStringArrayListExtra("urls");
        // Without a "pos" extra the viewer opens on position 0.
        startPos = getIntent().getIntExtra("pos", 0);
        pager = findViewById(R.id.vp);

        dotsLayout = findViewById(R.id.ll_dots);
        pager.setImageUrl(imageUrls);
        // Each indicator dot is 12dp wide by 4dp high, converted to whole pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.margin_12dp),
                getResources().getDimensionPixelOffset(R.dimen.margin_4dp)
        );
        pager.setIvDots(dotsLayout, R.drawable.ic_img_dot, layoutParams);

        pager.setAdapter(
                new androidx.viewpager.widget.PagerAdapter() {
                    @Override
                    public int getCount() {
                        return imageUrls.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return false;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // tag[0] = imageview
                        final View childAt = container.getChildAt(0);
                        // Only a container whose first child is not yet a PhotoImageView is
                        // changed; one already holding a PhotoImageView is returned as it is, so
                        // each container keeps a single such view.
                        if (!(childAt instanceof PhotoImageView)) {
                            container.removeViewAt(0);

                            final PhotoImageView view = new PhotoImageView(container.getContext());
                            // The new view takes index 0 and the old child's layout params, so it
                            // fills the same slot the replaced view had.
                            container.addView(view, 0, childAt.getLayoutParams());
                            ((Object[]) container.getTag())[0] = view;//change tag[0]
                        }

                        return container;
                    }
                }
        );

        // The pager is moved to startPos + 1, so list position 0 opens pager item 1 and position 2
        // opens item 3.
        pager.setCurrentItem(startPos + 1);
    }


    private class PhotoImageView extends AppCompatImageView {

        public PhotoImageView(Context context) {
            super(context);
        }

        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            super.setImageDrawable(drawable);
            // A fresh attacher is created on every setImageDrawable call, so each newly set image
            // gets the tap-to-close listener.
            new PhotoViewAttacher(this).setOnPhotoTapListener(new TapCloseListener());
        }
    }

    private class TapCloseListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // Any tap on the photo closes the viewer.
            finish();
        }
    }
}
