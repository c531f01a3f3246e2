/*
 * Wraps the views of the act_guess_vote_layout resource in typed, final fields so callers reach
 * each child without their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves every required child by ID in a fixed sequence and only then
 * calls the private constructor. The first lookup that comes back null stops the sequence, and
 * bind throws with that ID's resource name, so no instance ever exists with a field unset. The
 * root must be a NestedScrollView; it is exposed both through getRoot and as rootScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;

/**
 * Holds one reference per required child view; instances come only from bind, because the
 * constructor is private and bind is the only caller of it.
 */
public final class ActGuessVoteLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; kept private, while rootScrollView exposes the
   * same object publicly.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view below is assigned once in the constructor and never reassigned, so a binding
   * stays tied to the tree it was bound against; binding a different tree needs a new instance
   * from bind.
   */
  @NonNull
  public final TextView btnGuessFall;

  @NonNull
  public final TextView btnGuessGoup;

  @NonNull
  public final LinearLayout flGuessProduct;

  @NonNull
  public final ImageView ivGuessBat;

  @NonNull
  public final ImageView ivGuessHigh;

  @NonNull
  public final ImageView ivGuessHighResult;

  @NonNull
  public final ImageView ivGuessLow;

  @NonNull
  public final ImageView ivGuessLowResult;

  @NonNull
  public final ImageView ivGuessPercentHigh;

  @NonNull
  public final ImageView ivGuessPercentLow;

  @NonNull
  public final ImageView ivOpenPrice;

  @NonNull
  public final ImageView ivRightBack;

  @NonNull
  public final LinearLayout layoutGuessBat;

  @NonNull
  public final LinearLayout layoutGuessBonus;

  @NonNull
  public final LinearLayout layoutHighClosePrice;

  @NonNull
  public final RelativeLayout layoutLeftRadio;

  @NonNull
  public final LinearLayout layoutLowClosePrice;

  @NonNull
  public final LinearLayout layoutOpenPrice;

  @NonNull
  public final RelativeLayout layoutRightRadio;

  @NonNull
  public final LinearLayout layoutRowNum;

  @NonNull
  public final RelativeLayout layoutRowRecords;

  @NonNull
  public final RelativeLayout layoutTrendLeft;

  /**
   * Not found by a child lookup: bind fills this by casting the root itself, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final RecyclerView rvWinNumber;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvGuessBetInfo;

  @NonNull
  public final TextView tvGuessBetResult;

  /**
   * Declared as a LinearLayout despite its tv prefix; bind casts the found view to this type, so
   * the view with this ID in the layout must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout tvGuessHistory;

  @NonNull
  public final TextView tvGuessPercentHigh;

  @NonNull
  public final TextView tvGuessPercentLow;

  /**
   * Typed as TintLinearLayout, so the element with this ID must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final TintLinearLayout tvGuessRules;

  @NonNull
  public final TextView tvGuessVoteDesc;

  @NonNull
  public final TintTextView tvGuessVoteName;

  @NonNull
  public final TextView tvHighClosePrice;

  @NonNull
  public final TextView tvLowClosePrice;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvPriceGains;

  @NonNull
  public final TextView tvVoteProductCode;

  @NonNull
  public final TextView tvWinNumber;

  @NonNull
  public final TextView tvWiningCount;

  @NonNull
  public final View vCloseTimeLine;

  @NonNull
  public final View vGuessTrendLine;

  @NonNull
  public final View vOpenTimeLine;

  private ActGuessVoteLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnGuessFall, @NonNull TextView btnGuessGoup,
      @NonNull LinearLayout flGuessProduct, @NonNull ImageView ivGuessBat,
      @NonNull ImageView ivGuessHigh, @NonNull ImageView ivGuessHighResult,
      @NonNull ImageView ivGuessLow, @NonNull ImageView ivGuessLowResult,
      @NonNull ImageView ivGuessPercentHigh, @NonNull ImageView ivGuessPercentLow,
      @NonNull ImageView ivOpenPrice, @NonNull ImageView ivRightBack,
      @NonNull LinearLayout layoutGuessBat, @NonNull LinearLayout layoutGuessBonus,
      @NonNull LinearLayout layoutHighClosePrice, @NonNull RelativeLayout layoutLeftRadio,
      @NonNull LinearLayout layoutLowClosePrice, @NonNull LinearLayout layoutOpenPrice,
      @NonNull RelativeLayout layoutRightRadio, @NonNull LinearLayout layoutRowNum,
      @NonNull RelativeLayout layoutRowRecords, @NonNull RelativeLayout layoutTrendLeft,
      @NonNull NestedScrollView rootScrollView, @NonNull RecyclerView rvWinNumber,
      @NonNull TextView tvCloseTime, @NonNull TextView tvCountDown,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvGuessBetInfo,
      @NonNull TextView tvGuessBetResult, @NonNull LinearLayout tvGuessHistory,
      @NonNull TextView tvGuessPercentHigh, @NonNull TextView tvGuessPercentLow,
      @NonNull TintLinearLayout tvGuessRules, @NonNull TextView tvGuessVoteDesc,
      @NonNull TintTextView tvGuessVoteName, @NonNull TextView tvHighClosePrice,
      @NonNull TextView tvLowClosePrice, @NonNull TextView tvOpenPrice,
      @NonNull TextView tvOpenTime, @NonNull TextView tvPriceGains,
      @NonNull TextView tvVoteProductCode, @NonNull TextView tvWinNumber,
      @NonNull TextView tvWiningCount, @NonNull View vCloseTimeLine, @NonNull View vGuessTrendLine,
      @NonNull View vOpenTimeLine) {
    this.rootView = rootView;
    this.btnGuessFall = btnGuessFall;
    this.btnGuessGoup = btnGuessGoup;
    this.flGuessProduct = flGuessProduct;
    this.ivGuessBat = ivGuessBat;
    this.ivGuessHigh = ivGuessHigh;
    this.ivGuessHighResult = ivGuessHighResult;
    this.ivGuessLow = ivGuessLow;
    this.ivGuessLowResult = ivGuessLowResult;
    this.ivGuessPercentHigh = ivGuessPercentHigh;
    this.ivGuessPercentLow = ivGuessPercentLow;
    this.ivOpenPrice = ivOpenPrice;
    this.ivRightBack = ivRightBack;
    this.layoutGuessBat = layoutGuessBat;
    this.layoutGuessBonus = layoutGuessBonus;
    this.layoutHighClosePrice = layoutHighClosePrice;
    this.layoutLeftRadio = layoutLeftRadio;
    this.layoutLowClosePrice = layoutLowClosePrice;
    this.layoutOpenPrice = layoutOpenPrice;
    this.layoutRightRadio = layoutRightRadio;
    this.layoutRowNum = layoutRowNum;
    this.layoutRowRecords = layoutRowRecords;
    this.layoutTrendLeft = layoutTrendLeft;
    this.rootScrollView = rootScrollView;
    this.rvWinNumber = rvWinNumber;
    this.tvCloseTime = tvCloseTime;
    this.tvCountDown = tvCountDown;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvGuessBetInfo = tvGuessBetInfo;
    this.tvGuessBetResult = tvGuessBetResult;
    this.tvGuessHistory = tvGuessHistory;
    this.tvGuessPercentHigh = tvGuessPercentHigh;
    this.tvGuessPercentLow = tvGuessPercentLow;
    this.tvGuessRules = tvGuessRules;
    this.tvGuessVoteDesc = tvGuessVoteDesc;
    this.tvGuessVoteName = tvGuessVoteName;
    this.tvHighClosePrice = tvHighClosePrice;
    this.tvLowClosePrice = tvLowClosePrice;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenTime = tvOpenTime;
    this.tvPriceGains = tvPriceGains;
    this.tvVoteProductCode = tvVoteProductCode;
    this.tvWinNumber = tvWinNumber;
    this.tvWiningCount = tvWiningCount;
    this.vCloseTimeLine = vCloseTimeLine;
    this.vGuessTrendLine = vGuessTrendLine;
    this.vOpenTimeLine = vOpenTimeLine;
  }

  /**
   * Returns the NestedScrollView at the top of the bound tree; the narrowed return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuessVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; with no parent given, the inflater has nothing to
    // build layout parameters from, so the XML root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuessVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent is still given so the
    // root receives layout parameters that match it. Adding is done by hand below so that the
    // value handed to bind is the inflated root itself rather than the parent the inflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.act_guess_vote_layout, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an ID is absent bind throws with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required child of an existing tree, so callers that inflated the layout some
   * other way can use this directly. Throws NullPointerException naming the first ID not found,
   * and ClassCastException when a found view or the root is not of its declared type.
   */
  @NonNull
  public static ActGuessVoteLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the error message.
    int id;
    // Labeled block used as an early exit: any lookup that returns null breaks out here, skipping
    // the constructor and falling through to the throw; only reaching the return at its end means
    // all IDs were found.
    missingId: {
      id = R.id.btn_guess_fall;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself, and returns null when nothing has the ID; the result is cast to the type on the
      // left.
      TextView btnGuessFall = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessFall == null) {
        break missingId;
      }

      id = R.id.btn_guess_goup;
      TextView btnGuessGoup = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessGoup == null) {
        break missingId;
      }

      id = R.id.fl_guess_product;
      LinearLayout flGuessProduct = ViewBindings.findChildViewById(rootView, id);
      if (flGuessProduct == null) {
        break missingId;
      }

      id = R.id.iv_guess_bat;
      ImageView ivGuessBat = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessBat == null) {
        break missingId;
      }

      id = R.id.iv_guess_high;
      ImageView ivGuessHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessHigh == null) {
        break missingId;
      }

      id = R.id.iv_guess_high_result;
      ImageView ivGuessHighResult = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessHighResult == null) {
        break missingId;
      }

      id = R.id.iv_guess_low;
      ImageView ivGuessLow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessLow == null) {
        break missingId;
      }

      id = R.id.iv_guess_low_result;
      ImageView ivGuessLowResult = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessLowResult == null) {
        break missingId;
      }

      id = R.id.iv_guess_percent_high;
      ImageView ivGuessPercentHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessPercentHigh == null) {
        break missingId;
      }

      id = R.id.iv_guess_percent_low;
      ImageView ivGuessPercentLow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessPercentLow == null) {
        break missingId;
      }

      id = R.id.iv_open_price;
      ImageView ivOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPrice == null) {
        break missingId;
      }

      id = R.id.iv_right_back;
      ImageView ivRightBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBack == null) {
        break missingId;
      }

      id = R.id.layout_guess_bat;
      LinearLayout layoutGuessBat = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuessBat == null) {
        break missingId;
      }

      id = R.id.layout_guess_bonus;
      LinearLayout layoutGuessBonus = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuessBonus == null) {
        break missingId;
      }

      id = R.id.layout_high_close_price;
      LinearLayout layoutHighClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighClosePrice == null) {
        break missingId;
      }

      id = R.id.layout_left_radio;
      RelativeLayout layoutLeftRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftRadio == null) {
        break missingId;
      }

      id = R.id.layout_low_close_price;
      LinearLayout layoutLowClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowClosePrice == null) {
        break missingId;
      }

      id = R.id.layout_open_price;
      LinearLayout layoutOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenPrice == null) {
        break missingId;
      }

      id = R.id.layout_right_radio;
      RelativeLayout layoutRightRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightRadio == null) {
        break missingId;
      }

      id = R.id.layout_row_num;
      LinearLayout layoutRowNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowNum == null) {
        break missingId;
      }

      id = R.id.layout_row_records;
      RelativeLayout layoutRowRecords = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowRecords == null) {
        break missingId;
      }

      id = R.id.layout_trend_left;
      RelativeLayout layoutTrendLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendLeft == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, since the child search never matches the
      // root; a root that is not a NestedScrollView fails here with ClassCastException, after all
      // the earlier lookups have already succeeded.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      // Lookups keep the same order as the field declarations; the order only decides which ID is
      // reported when several are absent, because the first failure ends the search. Example: with
      // both tv_close_time and tv_open_time absent, the message names tv_close_time.
      id = R.id.rv_win_number;
      RecyclerView rvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvWinNumber == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_guess_bet_info;
      TextView tvGuessBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessBetInfo == null) {
        break missingId;
      }

      id = R.id.tv_guess_bet_result;
      TextView tvGuessBetResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessBetResult == null) {
        break missingId;
      }

      id = R.id.tv_guess_history;
      LinearLayout tvGuessHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessHistory == null) {
        break missingId;
      }

      id = R.id.tv_guess_percent_high;
      TextView tvGuessPercentHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessPercentHigh == null) {
        break missingId;
      }

      id = R.id.tv_guess_percent_low;
      TextView tvGuessPercentLow = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessPercentLow == null) {
        break missingId;
      }

      id = R.id.tv_guess_rules;
      TintLinearLayout tvGuessRules = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessRules == null) {
        break missingId;
      }

      id = R.id.tv_guess_vote_desc;
      TextView tvGuessVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessVoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_guess_vote_name;
      TintTextView tvGuessVoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessVoteName == null) {
        break missingId;
      }

      id = R.id.tv_high_close_price;
      TextView tvHighClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHighClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_low_close_price;
      TextView tvLowClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_price_gains;
      TextView tvPriceGains = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGains == null) {
        break missingId;
      }

      id = R.id.tv_vote_product_code;
      TextView tvVoteProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteProductCode == null) {
        break missingId;
      }

      id = R.id.tv_win_number;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      id = R.id.tv_wining_count;
      TextView tvWiningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWiningCount == null) {
        break missingId;
      }

      id = R.id.v_close_time_line;
      View vCloseTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vCloseTimeLine == null) {
        break missingId;
      }

      id = R.id.v_guess_trend_line;
      View vGuessTrendLine = ViewBindings.findChildViewById(rootView, id);
      if (vGuessTrendLine == null) {
        break missingId;
      }

      id = R.id.v_open_time_line;
      View vOpenTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vOpenTimeLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // argument, so getRoot and rootScrollView return the same object.
      return new ActGuessVoteLayoutBinding((NestedScrollView) rootView, btnGuessFall, btnGuessGoup,
          flGuessProduct, ivGuessBat, ivGuessHigh, ivGuessHighResult, ivGuessLow, ivGuessLowResult,
          ivGuessPercentHigh, ivGuessPercentLow, ivOpenPrice, ivRightBack, layoutGuessBat,
          layoutGuessBonus, layoutHighClosePrice, layoutLeftRadio, layoutLowClosePrice,
          layoutOpenPrice, layoutRightRadio, layoutRowNum, layoutRowRecords, layoutTrendLeft,
          rootScrollView, rvWinNumber, tvCloseTime, tvCountDown, tvCurrentPrice, tvGuessBetInfo,
          tvGuessBetResult, tvGuessHistory, tvGuessPercentHigh, tvGuessPercentLow, tvGuessRules,
          tvGuessVoteDesc, tvGuessVoteName, tvHighClosePrice, tvLowClosePrice, tvOpenPrice,
          tvOpenTime, tvPriceGains, tvVoteProductCode, tvWinNumber, tvWiningCount, vCloseTimeLine,
          vGuessTrendLine, vOpenTimeLine);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, in
    // package:type/entry form, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller either receives a fully bound instance or
    // an exception naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
