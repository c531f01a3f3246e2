/*
 * Binds the suggestion history detail screen, exposing nineteen views by field: a grid, image and
 * text views for an empty state, a back image and its frame, two layout containers, text views for
 * suggestion, answer, times, problem type and tip, and image and text pairs for useful and
 * useless. inflate builds the tree and passes it to bind, which looks up all nineteen descendant
 * IDs in a fixed order and stops at the first one it cannot find. Every field is set once in the
 * constructor, so callers read views directly with no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class SuggestHistoryDetailBinding implements ViewBinding {
    /**
     * The LinearLayout given to bind; getRoot returns it, and all nineteen bound views lie below
     * it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final GridView gv;
    @NonNull
    public final ImageView ivEmptyImg;
    /**
     * Typed as TextView, found under iv_empty_msg.
     */
    @NonNull
    public final TextView ivEmptyMsg;
    @NonNull
    public final TintImageView ivGobackView;
    @NonNull
    public final ImageView ivUseful;
    @NonNull
    public final ImageView ivUseless;
    @NonNull
    public final LinearLayout llHaveData;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final FrameLayout rltBackLayout;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvAnswerTime;
    @NonNull
    public final TextView tvProblemType;
    @NonNull
    public final TextView tvSuggest;
    @NonNull
    public final TextView tvTextAnswer;
    @NonNull
    public final TextView tvTextSuggest;
    @NonNull
    public final TextView tvTime;
    /**
     * The only text field typed as AppCompatTextView, so AppCompat-specific methods are reachable
     * on it without a cast.
     */
    @NonNull
    public final AppCompatTextView tvTip;
    @NonNull
    public final TextView tvUseful;
    @NonNull
    public final TextView tvUseless;

    /**
     * Receives only views that bind has already checked for null; being private, instances come
     * only from bind.
     */
    private SuggestHistoryDetailBinding(@NonNull LinearLayout rootView,
            @NonNull GridView gv,
            @NonNull ImageView ivEmptyImg,
            @NonNull TextView ivEmptyMsg,
            @NonNull TintImageView ivGobackView,
            @NonNull ImageView ivUseful,
            @NonNull ImageView ivUseless,
            @NonNull LinearLayout llHaveData,
            @NonNull RelativeLayout rlEmpty,
            @NonNull FrameLayout rltBackLayout,
            @NonNull TextView tvAnswer,
            @NonNull TextView tvAnswerTime,
            @NonNull TextView tvProblemType,
            @NonNull TextView tvSuggest,
            @NonNull TextView tvTextAnswer,
            @NonNull TextView tvTextSuggest,
            @NonNull TextView tvTime,
            @NonNull AppCompatTextView tvTip,
            @NonNull TextView tvUseful,
            @NonNull TextView tvUseless) {
        this.rootView = rootView;
        this.gv = gv;
        this.ivEmptyImg = ivEmptyImg;
        this.ivEmptyMsg = ivEmptyMsg;
        this.ivGobackView = ivGobackView;
        this.ivUseful = ivUseful;
        this.ivUseless = ivUseless;
        this.llHaveData = llHaveData;
        this.rlEmpty = rlEmpty;
        this.rltBackLayout = rltBackLayout;
        this.tvAnswer = tvAnswer;
        this.tvAnswerTime = tvAnswerTime;
        this.tvProblemType = tvProblemType;
        this.tvSuggest = tvSuggest;
        this.tvTextAnswer = tvTextAnswer;
        this.tvTextSuggest = tvTextSuggest;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.tvUseful = tvUseful;
        this.tvUseless = tvUseless;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SuggestHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and the view is left
        // unattached.
        return SuggestHistoryDetailBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and addView
        // below does the attaching; when attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.act_suggest_history_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SuggestHistoryDetailBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so it still names the first view not found when the
        // chain exits: if gv and iv_empty_img are found but iv_empty_msg is not, the exception
        // names iv_empty_msg.
        int id = R.id.gv;
        // findChildViewById searches the root's descendants and not the root itself, so none of
        // these nineteen IDs can be satisfied by the root view.
        GridView gv = ViewBindings.findChildViewById(rootView, id);
        if (gv != null) {
            id = R.id.iv_empty_img;
            ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyImg != null) {
                id = R.id.iv_empty_msg;
                TextView ivEmptyMsg = ViewBindings.findChildViewById(rootView, id);
                if (ivEmptyMsg != null) {
                    id = R.id.iv_gobackView;
                    // Each result is assigned to its declared type, so a view of an unrelated
                    // class under this ID throws ClassCastException instead of returning null.
                    TintImageView ivGobackView = ViewBindings.findChildViewById(rootView, id);
                    if (ivGobackView != null) {
                        id = R.id.iv_useful;
                        ImageView ivUseful = ViewBindings.findChildViewById(rootView, id);
                        if (ivUseful != null) {
                            id = R.id.iv_useless;
                            ImageView ivUseless = ViewBindings.findChildViewById(rootView, id);
                            if (ivUseless != null) {
                                id = R.id.ll_have_data;
                                // ll_have_data and rl_empty are both required like every other ID,
                                // so both must exist in the layout when bind runs.
                                LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
                                if (llHaveData != null) {
                                    id = R.id.rl_empty;
                                    RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
                                    if (rlEmpty != null) {
                                        id = R.id.rlt_backLayout;
                                        FrameLayout rltBackLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (rltBackLayout != null) {
                                            id = R.id.tv_answer;
                                            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
                                            if (tvAnswer != null) {
                                                id = R.id.tv_answer_time;
                                                TextView tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
                                                if (tvAnswerTime != null) {
                                                    id = R.id.tv_problem_type;
                                                    TextView tvProblemType = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvProblemType != null) {
                                                        id = R.id.tv_suggest;
                                                        TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvSuggest != null) {
                                                            id = R.id.tv_text_answer;
                                                            TextView tvTextAnswer = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTextAnswer != null) {
                                                                id = R.id.tv_text_suggest;
                                                                TextView tvTextSuggest = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTextSuggest != null) {
                                                                    id = R.id.tv_time;
                                                                    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTime != null) {
                                                                        id = R.id.tv_tip;
                                                                        AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTip != null) {
                                                                            id = R.id.tv_useful;
                                                                            TextView tvUseful = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvUseful != null) {
                                                                                id = R.id.tv_useless;
                                                                                TextView tvUseless = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvUseless != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // the argument order must match the constructor's
                                                                                    // parameter order, since many neighbours share the
                                                                                    // TextView type and a swap would still compile.
                                                                                    return new SuggestHistoryDetailBinding((LinearLayout) rootView, gv, ivEmptyImg, ivEmptyMsg, ivGobackView, ivUseful, ivUseless, llHaveData, rlEmpty, rltBackLayout, tvAnswer, tvAnswerTime, tvProblemType, tvSuggest, tvTextAnswer, tvTextSuggest, tvTime, tvTip, tvUseful, tvUseless);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID left by the chain into a full package:type/entry name for
        // the message; an ID with no matching resource makes it throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
