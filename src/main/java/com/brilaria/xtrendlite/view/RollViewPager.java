package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of images loaded from URLs that goes round: after the last image comes the first. With
 * more than one image there is an extra page at each end, so page 1 shows the first image (open at
 * position + 1). A row of dots marks the image shown.
 *
 * <p>The adapter given to setAdapter is a hook: for each page, its instantiateItem gets the page
 * (a FrameLayout whose child 0 is the ImageView and whose tag is an Object[] holding, at index 0,
 * the ImageView the URL is loaded into) and the image's position, and may swap the image view.
 */
public class RollViewPager extends ViewPager {

    private final List<String> imageUrls = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    public RollViewPager(Context context) {
        this(context, null);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || !isLooping()) {
                    return;
                }
                // Standing on an extra end page: jump, unseen, to the same image in the middle.
                int current = getCurrentItem();
                if (current == 0) {
                    setCurrentItem(imageUrls.size(), false);
                } else if (current == imageUrls.size() + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public void setImageUrl(List<String> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Fills dotsLayout with one dot per image, drawn with dotRes (its selected state marks the image shown). */
    public void setIvDots(LinearLayout dotsLayout, int dotRes, LinearLayout.LayoutParams params) {
        dots.clear();
        dotsLayout.removeAllViews();
        if (imageUrls.size() <= 1) {
            return;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(dotRes);
            dotsLayout.addView(dot, new LinearLayout.LayoutParams(params));
            dots.add(dot);
        }
        selectDot(toRealPosition(getCurrentItem()));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(new LoopAdapter(adapter));
    }

    private boolean isLooping() {
        return imageUrls.size() > 1;
    }

    private int toRealPosition(int position) {
        int count = imageUrls.size();
        if (count == 0) {
            return 0;
        }
        if (!isLooping()) {
            return position;
        }
        return ((position - 1) % count + count) % count;
    }

    private void selectDot(int realPosition) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setSelected(i == realPosition);
        }
    }

    private final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter hook;

        LoopAdapter(PagerAdapter hook) {
            this.hook = hook;
        }

        @Override
        public int getCount() {
            return isLooping() ? imageUrls.size() + 2 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = toRealPosition(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new AppCompatImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setTag(new Object[]{image});
            if (hook != null) {
                hook.instantiateItem(page, real);
            }
            Object target = ((Object[]) page.getTag())[0];
            if (target instanceof ImageView && real < imageUrls.size()) {
                Glide.with(page).load(imageUrls.get(real)).into((ImageView) target);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
