/*
 * Wraps Glide with ready-made load calls that share one placeholder and one error resource and
 * differ in their transformations, cache flags, size or priority. Most calls build a
 * RequestOptions and pass it to loadInto. loadInto attaches a fallback request with the same
 * options but a signature of lastSignature + 1, so a failed load is fetched again under a cache
 * key that differs from the first one. The placeholder ids and lastSignature are mutable state on
 * the shared instance, so setters and refreshSignature affect every later call. ForwardingListener
 * passes callbacks on to an optional inner listener and never consumes them.
 */
package com.brilaria.xtrendlite.tools.glideutil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

import java.io.File;

public class GlideLoader {
    private static final String TAG = "d";

    private volatile static GlideLoader instance;

    /**
     * Read each time a request is built, so a change through the setters applies only to loads
     * that start afterwards.
     */
    public int placeholderRes = 0;

    public int errorRes = 0;

    /**
     * Field initializers run before the constructor body, so the later "= 0" on lastSignature is
     * overwritten here by the creation time.
     */
    public GlideLoader() {
        lastSignature = System.currentTimeMillis();
    }

    /**
     * Lazily creates the shared instance with double-checked locking on the volatile field; the
     * public constructor can still make separate instances with their own state.
     */
    public static GlideLoader getInstance() {
        if (instance == null) {
            synchronized (GlideLoader.class) {
                if (instance == null) {
                    instance = new GlideLoader();
                }
            }
        }
        return instance;
    }

    public long getLastSignature() {
        return lastSignature;
    }

    private long lastSignature = 0;

    /**
     * Moves the signature to the current time, so later signature-based loads and fallback
     * requests use new cache keys and bypass entries stored under the old ones.
     */
    public void refreshSignature() {
        this.lastSignature = System.currentTimeMillis();
    }

    /**
     * 先按指定签名加载并显示，如果加载失败，则换用新的签名再次拉取数据
     *
     * @param sign      URL的签名，这里用时间戳
     */
    public void loadWithSignature(Context context, String url, ImageView imageView, long sign) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        // The primary request is keyed by the caller's sign. Its error fallback is keyed by
        // getLastSignature() + 1, not by sign + 1. The listener has no inner listener, so it only
        // returns false and lets Glide go on to the error request.
        Glide.with(context).load(url).apply(options).signature(new ObjectKey(sign)).addListener(new ForwardingListener<>(context, url, imageView, options, sign)).error(Glide.with(context).load(url).apply(options).signature(new ObjectKey(getLastSignature() + 1))).into(imageView);

        // 失败时换用一个不同的签名重新加载，避开当前的失败缓存
    }

    /**
     * 使用当前签名加载
     */
    public void loadWithSignature(Context context, String url, ImageView imageView) {
        // Uses whatever signature was set at construction or at the last refreshSignature call.
        loadWithSignature(context, url, imageView, lastSignature);
    }

    public void loadInto(Context context,String url,ImageView imageView,RequestOptions options, @Nullable RequestListener<Drawable> listener) {
        // The fallback reuses the same options, so the transformations, cache flags and
        // placeholders apply to the retry too; only its signature differs from the primary
        // request.
        Glide.with(context).load(url).apply(options).addListener(listener).error(Glide.with(context).load(url).apply(options).signature(new ObjectKey(getLastSignature() + 1))).into(imageView);
    }

    public void loadDefault(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    /**
     * 转换加载
     */
    public void loadCroppedRoundedCorners(Context context, String url, ImageView imageView, float radius) {
        // Center-crops to the target size first, then rounds the corners of that result; the
        // radius goes through DensityUtils.dip2px with the context.
        RequestOptions options = RequestOptions.bitmapTransform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(DensityUtils.dip2px(context, radius)))
                ).placeholder(placeholderRes).
                error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    /**
     * 圆形裁剪加载
     */
    public void loadCircleCrop(Context context, String url, ImageView imageView) {
        // The request is set to high priority, so Glide can schedule it ahead of normal-priority
        // loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderRes)
                .error(errorRes).
                priority(Priority.HIGH);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    /**
     * 带边框的圆形加载
     */
    public void loadBorderedCircle(Context context, String url, ImageView imageView, float borderSize, @ColorInt int borderColor) {
        // Same order as the corner variant: center crop, then BorderedCircleCrop with the border
        // width passed through dip2px.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new BorderedCircleCrop(DensityUtils.dip2px(context, borderSize), borderColor))
                ).placeholder(placeholderRes)
                .error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void loadWithDrawables(Context context, String url, ImageView imageView, Drawable placeholderRes, Drawable errorRes) {
        // The Drawable parameters hide the resource-id fields, so this call uses the given
        // Drawables and ignores placeholderRes and errorRes.
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    /**
     * 圆角裁剪
     */
    public void loadCroppedRounded(Context context, String url, ImageView imageView, float radius) {
        // Rounds all corners through RoundedCornerTransform after a center crop.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornerTransform(DensityUtils.dip2px(context, radius), 0, RoundedCornerTransform.CornerType.ALL))
                ).placeholder(placeholderRes)
                .error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void loadCroppedRoundedType(Context context, String url, ImageView imageView, float radius, RoundedCornerTransform.CornerType type) {
        // Same as loadCroppedRounded, except that the caller picks which corners are rounded.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornerTransform(DensityUtils.dip2px(context, radius), 0, type))
                ).placeholder(placeholderRes)
                .error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void loadNoCache(Context context, String url, ImageView imageView) {
        // Neither the memory cache nor the disk cache is read or written, and loadInto copies
        // these options onto the fallback request as well.
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void loadResized(Context context, String url, ImageView imageView, int width, int height) {
        // override fixes the decoded size in pixels to the given width and height, whatever the
        // view measures.
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes).override(width, height).priority(Priority.HIGH);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void loadSquare(Context context, String url, ImageView imageView) {
        // Center-crops to the target, then SquareCrop crops again to a square whose side is the
        // larger of the two target dimensions.
        RequestOptions options = RequestOptions.bitmapTransform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new SquareCrop())
                ).placeholder(placeholderRes)
                .error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    public void preloadFile(Context context, String url, RequestListener<File> requestListener) {
        // downloadOnly fetches the source into Glide's disk cache without decoding it, and the
        // listener receives the cached File.
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .addListener(requestListener)
                .preload();
    }

    public void preload2(Context context, String url) {
        // Loads and decodes the image into Glide's caches with no view attached.
        Glide.with(context).load(url).preload();
    }




    /**
     * Setters return this so that calls can be chained before a load.
     */
    public GlideLoader setErrorImage(int errorImage) {
        this.errorRes = errorImage;
        return this;
    }

    public GlideLoader setPlaceholderImage(int placeholderImage) {
        this.placeholderRes = placeholderImage;
        return this;
    }

    /**
     * Puts both ids back to 0, the value the fields start with.
     */
    public GlideLoader resetPlaceholders() {
        this.placeholderRes = 0;
        this.errorRes = 0;
        return this;
    }

    private void loadWithPlaceholders(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes);
        loadInto(context,url,imageView,options,new ForwardingListener<>(context, url, imageView, options));
    }

    /**
     * The type parameter is named Drawable and hides android.graphics.drawable.Drawable inside
     * this class.
     */
    static
    class ForwardingListener<Drawable> implements RequestListener<Drawable> {

        private long signature = 0;
        private RequestListener<Drawable> listener;

        private Context context;
        private String url;
        private ImageView imageView;
        private RequestOptions options;

        public ForwardingListener(Context context, String url, ImageView imageView, RequestOptions options) {
            this.context = context;
            this.url = url;
            this.imageView = imageView;
            this.options = options;
        }

        /**
         * Only this constructor sets the inner listener; with the other two, the callbacks have
         * nothing to forward to.
         */
        public ForwardingListener(Context context, String url, ImageView imageView, RequestOptions options, RequestListener<Drawable> listener) {
            this.context = context;
            this.url = url;
            this.imageView = imageView;
            this.options = options;
            this.listener = listener;
        }

        public ForwardingListener(Context context, String url, ImageView imageView, RequestOptions options, long signature) {
            this.context = context;
            this.url = url;
            this.imageView = imageView;
            this.options = options;
            this.signature = signature;
        }


        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
            if (listener != null) {
                listener.onLoadFailed(e, model, target, isFirstResource);
            }
            // Returning false leaves failure handling to Glide, so the error drawable and any
            // error request still run.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (listener != null) {
                listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            // Returning false lets Glide deliver the resource to the target as usual.
            return false;
        }
    }
}
