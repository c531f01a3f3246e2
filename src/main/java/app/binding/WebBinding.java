/*
 * Binds the web layout: inflate builds the tree and calls bind, which finds five required children
 * and returns a binding that holds them together with the root. The root also serves as the
 * webLayout field. The red-point icon, content frame, status-bar view, web view and news widget
 * are exposed as final fields. If any child is missing, bind ends with a NullPointerException that
 * names that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.outterapp.view.WebStockNewsWidget;

public final class WebBinding implements ViewBinding {
    /**
     * This is the same RelativeLayout object as webLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView redPoint;

    @NonNull
    public final RelativeLayout webLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final View statusBarView;

    /**
     * Filled from webview1.
     */
    @NonNull
    public final WebView webView;

    /**
     * Filled from wsnw_stock_news. The field type is the custom widget, so a plain view with that
     * id would fail the implicit cast with ClassCastException.
     */
    @NonNull
    public final WebStockNewsWidget stockNewsWidget;

    private WebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRedPoint,
            @NonNull RelativeLayout lineRootWeb, @NonNull FrameLayout relContent,
            @NonNull View viewStatusBar, @NonNull WebView webview1,
            @NonNull WebStockNewsWidget wsnwStockNews) {
        this.root = rootView;
        this.redPoint = imgRedPoint;
        this.webLayout = lineRootWeb;
        this.contentLayout = relContent;
        this.statusBarView = viewStatusBar;
        this.webView = webview1;
        this.stockNewsWidget = wsnwStockNews;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here; the view is attached
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebBinding bind(@NonNull View rootView) {
        // id tracks the search in progress, so a break leaves the failing id; for example, if
        // webview1 is absent, the message ends in id/webview1.
        int id;
        missingId: {
            // img_red_point is looked up before the root is cast, so a missing red point is
            // reported even when the root has the wrong class.
            ImageView imgRedPoint;
            id = R.id.img_red_point;
            imgRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (imgRedPoint == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after
            // img_red_point was found and before the other four lookups run.
            RelativeLayout lineRootWeb = (RelativeLayout) rootView;

            FrameLayout relContent;
            id = R.id.rel_content;
            relContent = ViewBindings.findChildViewById(rootView, id);
            if (relContent == null) {
                break missingId;
            }

            View viewStatusBar;
            id = R.id.view_status_bar;
            viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            WebView webview1;
            id = R.id.webview1;
            webview1 = ViewBindings.findChildViewById(rootView, id);
            if (webview1 == null) {
                break missingId;
            }

            WebStockNewsWidget wsnwStockNews;
            id = R.id.wsnw_stock_news;
            wsnwStockNews = ViewBindings.findChildViewById(rootView, id);
            if (wsnwStockNews == null) {
                break missingId;
            }

            return new WebBinding((RelativeLayout) rootView, imgRedPoint, lineRootWeb,
                    relContent, viewStatusBar, webview1, wsnwStockNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
