/*
 * Computes and shows the withdrawal fee, original fee and arrival amount for an amount typed into
 * the input box, as a base that subclasses extend through validateInput. onViewCreated finds the
 * views, reads typeTag and payType from the arguments and binds one of three Handler.Callback
 * objects to the input's focus loss; initBind then observes the two view models. Each callback
 * parses the amount, collects card fields from cardAdapter or cardListAdapter and asks a view
 * model for the fee; both observers write cashOutData and call updateFeeInfo. Failed replies reset
 * the fee views and retry once after E milliseconds through triggerCallback, with retryEnabled
 * shared by both observers.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashout.adapter.CreditCardMethodAdapter;
import com.brilaria.xtrendlite.moudle.cashout.adapter.WireTransferCardAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutDetail;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutFeeResult;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel;
import com.brilaria.xtrendlite.moudle.cashout.vm.CashOutViewModel2;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import app.prefs.LogUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出金相关界面基类
 */
public abstract class CashOutBaseFragment extends BaseFragment {

    /**
     * Log tag passed to LogUtil2.error when either observer receives a reply.
     */
    public static final String D = CashOutBaseFragment.class.getSimpleName();

    public static final int A = 1;

    /**
     * 获取手续费
     */
    public static final int C = 888293;
    /**
     * Arguments key whose int value becomes typeTag; C selects cashOutCallback, 2 selects
     * cardListCallback and 15 to 19 select bankCardCallback.
     */
    public static final String B = "type_tag";

    /**
     * 出金入口类型
     */
    protected int payType;
    /**
     * Sent as the countryId parameter by cashOutCallback and bankCardCallback; nothing in this
     * class assigns it, so it is sent as 0 unless set elsewhere.
     */
    protected int countryId;

    /**
     * Source of the selected cards for cardListCallback and for the getIsSofort check in
     * updateFeeInfo; while it is null, cardListCallback returns without a request.
     */
    public CreditCardMethodAdapter cardListAdapter;
    /**
     * 出金viewmodel
     */
    private CashOutViewModel2 cashOutVm = null;
    /**
     * Fetches the fee for card-list input (typeTag 2); its replies get the same handling as
     * cashOutVm's.
     */
    private CashOutViewModel creditCardVm;
    private EditText inputMoneyEdit;
    private TextView arrivalAmountText;

    /**
     * 原价
     */
    private TextView originalPriceText;
    /**
     * 手续费
     */
    private TextView cashOutAmountText;
    /**
     * 原价容器
     */
    private View originalPriceLayout;
    /**
     * Chooses which callback handles the input, both at binding and in triggerCallback, and turns
     * on the card check in updateFeeInfo when it is 2; any other value binds no callback.
     */
    private int typeTag;
    /**
     * 左，右括号
     */
    private TextView leftBracketText, rightBracketText;

    /**
     * 票面金额，手续费说明
     */
    View feeStateView;

    /**
     * 手续费明细
     */
    View feeDetailLine;

    /**
     * Made visible, with feeStateView and feeDetailLine hidden, when a selected card's
     * getIsSofort() returns 1.
     */
    View brokerageBankView;

    /**
     * Gives the selected bank branch to cashOutCallback and bankCardCallback; while it is null,
     * cashOutCallback sends no card fields and bankCardCallback resets the views instead of
     * requesting.
     */
    protected WireTransferCardAdapter cardAdapter;
    protected CashoutMethod cashOutInfo;
    /**
     * Latest successful fee reply from either view model, overwritten on each success and kept
     * unchanged after failures.
     */
    protected CashoutFeeResult cashOutData;
    protected CashoutDetail defaultCard, selectedCard;

    /**
     * 是否允许重试
     */
    private boolean retryEnabled = true;
    /**
     * 当前回调
     */
    protected Handler.Callback currentCallback = null;

    /**
     * Delay in milliseconds before retryOnError re-runs the active callback.
     */
    public static final int E = 1000;


    /**
     * 获取手续费用的回调方法
     */
    protected final Handler.Callback cashOutCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // isResumed() is tested first so that, by short-circuiting, requireActivity() is
            // reached only while the fragment is attached; otherwise it would throw
            // IllegalStateException.
            if (CashOutBaseFragment.this.isResumed() && CashOutBaseFragment.this.isVisible() && ActivityUtils2.isActivityAlive(requireActivity())) {
                // Subclass check of the input; a false result sets the fee and arrival texts to "
                // -" and sends nothing.
                boolean result = validateInput();
                if (!result) {
                    resetAmountViews();
                    return false;
                }
                String amountText = KeyboardUtil.getTrimmedText(inputMoneyEdit);
                amountText = StringUtils2.nullToEmpty(amountText);
                double amount;
                try {
                    // Thousands separators are removed before parsing, so "1,250.5" is parsed as
                    // 1250.5; any exception leaves the amount at 0.
                    amount = NumberUtils.parseDouble(amountText.replaceAll(",", ""), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0;
                }
                // Zero, negative or unparsable amounts end here without touching the fee views.
                if (amount <= 0) {
                    return false;
                }
                Map<String, String> param = new HashMap<>();
                param.put("payType", payType + "");
                param.put("countryId", countryId + "");
                param.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
                // Card fields are added only when a branch is selected; the request is sent even
                // without them, and an exception from the adapter is only printed.
                WireTransferCardAdapter adapter = cardAdapter;
                if (adapter != null) {
                    CashoutDetail.BankBranchInfo address = null;
                    try {
                        address = adapter.getSelectedBank();
                        if (address != null) {
                            param.put("cardId", address.getId() + "");
                            param.put("cardNum", address.getBankAccount() + "");
                            param.put("methodId", "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cashOutVm.loadSplitList(param);
            }
            return false;
        }
    };

    /**
     * 获取手续费用的回调方法
     */
    protected final Handler.Callback cardListCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            String ids = "";
            String methodIds = "";
            // Unlike cashOutCallback, this path does not call validateInput; it only requires a
            // positive amount.
            if (CashOutBaseFragment.this.isResumed() && CashOutBaseFragment.this.isVisible() && ActivityUtils2.isActivityAlive(requireActivity())) {
                String amountText = KeyboardUtil.getTrimmedText(inputMoneyEdit);
                amountText = StringUtils2.nullToEmpty(amountText);
                double amount = 0;
                try {
                    amount = NumberUtils.parseDouble(amountText.replaceAll(",", ""), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0;
                }
                if (amount <= 0) {
                    return false;
                }

                UserInfoDao userInfoDao = new UserInfoDao(requireActivity());
                List<CashoutMethod.CashoutBankCard> address = null;
                try {
                    CreditCardMethodAdapter adapter = cardListAdapter;
                    if (adapter != null) {
                        address = adapter.getSelectedItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops without a request when hasUser() is false or no card is selected, leaving
                // the fee views unchanged.
                if (!userInfoDao.hasUser() || address == null || address.size() == 0) {
                    return false;
                }
                Map<String, String> param = new HashMap<>();
                param.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
                // Several cards are sent as comma lists: card ids 11 and 12 with method ids 3 and
                // 4 give cardIds "11,12" and methodIds "3,4" once the trailing comma is cut off.
                if (address.size() > 1) {
                    for (int i = 0; i < address.size(); i++) {
                        ids = ids + address.get(i).getCardId() + ",";
                        methodIds = methodIds + address.get(i).getMethodId() + ",";
                    }
                    methodIds = methodIds.substring(0, methodIds.length() - 1);
                    ids = ids.substring(0, ids.length() - 1);
                    param.put("methodIds", methodIds);
                    param.put("cardIds", ids);
                } else {
                    // A single card is sent with cardNum and a singular methodId key, while
                    // cardIds still carries its one id.
                    param.put("cardNum", address.get(0).getBankCard() + "");
                    param.put("methodId", address.get(0).getMethodId());
                    param.put("cardIds", address.get(0).getCardId() + "");
                }
                // payType is fixed to 2 here, instead of the argument value used by the other
                // callbacks.
                param.put("payType", "2");
                creditCardVm.requestSplitList(param);
            }
            return false;
        }
    };

    /**
     * 银行卡回调
     */
    protected final Handler.Callback bankCardCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (CashOutBaseFragment.this.isResumed() && CashOutBaseFragment.this.isVisible() && ActivityUtils2.isActivityAlive(requireActivity())) {
                String amountText = KeyboardUtil.getTrimmedText(inputMoneyEdit);
                amountText = StringUtils2.nullToEmpty(amountText);
                double amount = 0;
                try {
                    amount = NumberUtils.parseDouble(amountText.replaceAll(",", ""), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    amount = 0;
                }
                if (amount <= 0) {
                    return false;
                }

                // The request needs the user's id as uuid, so no user means no request and no view
                // reset.
                UserInfoDao userInfoDao = new UserInfoDao(requireActivity());
                CashoutDetail.BankBranchInfo cardBranch = null;
                if (!userInfoDao.hasUser()) {
                    return false;
                }
                try {
                    WireTransferCardAdapter adapter = cardAdapter;
                    if (adapter != null) {
                        cardBranch = adapter.getSelectedBank();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts from ErrorHandler's common parameters and adds uuid and amount, so this
                // request carries more fields than cashOutCallback's.
                Map<String, String> param = ErrorHandler.getCommonParams(requireActivity());
                param.put("uuid", userInfoDao.getUser().getUserId());
                param.put("amount", DecimalUtils.toPlainNoTrailingZeros(amount));
                DecimalUtils.toPlainNoTrailingZeros(amount);
                // Without a selected branch nothing is requested and the fee views go back to "
                // -".
                if (cardBranch != null) {
                    param.put("cardId", cardBranch.getId() + "");
                    param.put("cardNum", cardBranch.getBankAccount() + "");
                    param.put("methodId", "0");
                    param.put("payType", payType + "");
                    param.put("countryId", countryId + "");
                    cashOutVm.loadSplitList(param);
                } else {
                    resetAmountViews();
                }
            }
            return false;
        }
    };

    /**
     * Retries a failed fee reply at most once until a success re-enables it: the first failure
     * clears the views and re-runs the callback after E ms, and a second failure does nothing. A
     * null reply, or a successful reply with null data, reaches here but matches no branch.
     */
    private void retryOnError(HttpResponse<CashoutFeeResult> response) {
        //错误码99999时不重试，其余失败只自动重试一次
        if (response != null && !response.isSuccess()) {
            // Error code 99999 gives up at once, without clearing the views or using the retry.
            if ("99999".equals(response.getErrorCode())) {
                return;
            }
            if (retryEnabled) {
                retryEnabled = false;
                resetAmountViews();
                // triggerCallback picks the callback from typeTag again, so the retry uses the
                // amount and card shown in the views at that moment.
                ThreadUtil.runDelayed(() -> triggerCallback(), E);
            }
        }
    }


    /**
     * Both view models are scoped to this fragment and observed with the view lifecycle owner, so
     * this must run after the view exists; onViewCreated calls it after initView.
     */
    private void initBind() {
        cashOutVm = ViewModelProviders.of(this).get(CashOutViewModel2.class);
        creditCardVm = ViewModelProviders.of(this).get(CashOutViewModel.class);

        cashOutVm.getSplitList().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CashoutFeeResult>>() {
            @Override
            public void onChanged(HttpResponse<CashoutFeeResult> response) {
                LogUtil2.error(D, "cashOutVMNew");
                // Any failure, null reply or missing data goes to retryOnError and leaves
                // cashOutData as it was.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    retryOnError(response);
                    return;
                }
                // A success re-arms the single retry for the next failure.
                retryEnabled = true;
                cashOutData = response.getData();
                updateFeeInfo(cashOutData.getFee(), cashOutData.getOriginalFee(), cashOutData.getArrivalAmount());
            }
        });

        // Same handling as the cashOutVm observer; both share retryEnabled and cashOutData, so a
        // success from either re-arms the retry for both.
        creditCardVm.getSplitList().observe(getViewLifecycleOwner(), new Observer<HttpResponse<CashoutFeeResult>>() {
            @Override
            public void onChanged(HttpResponse<CashoutFeeResult> response) {
                LogUtil2.error(D, "cashOutCreditCardVMNew");
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    retryOnError(response);
                    return;
                }
                retryEnabled = true;
                cashOutData = response.getData();
                updateFeeInfo(cashOutData.getFee(), cashOutData.getOriginalFee(), cashOutData.getArrivalAmount());
            }
        });
    }

    /**
     * 根据类型绑定输入框失去焦点时的回调
     */
    private void initView(View view) {
        inputMoneyEdit = view.findViewById(R.id.ed_inputMoney);
        arrivalAmountText = view.findViewById(R.id.tv_arrival_amount);
        originalPriceText = view.findViewById(R.id.tv_original_price);
        cashOutAmountText = view.findViewById(R.id.tv_cashout_jn);
        originalPriceLayout = view.findViewById(R.id.ll_original_price);
        leftBracketText = view.findViewById(R.id.tv_left_bracket);
        rightBracketText = view.findViewById(R.id.tv_right_bracket);
        feeStateView = view.findViewById(R.id.rlt_fee_state);
        feeDetailLine = view.findViewById(R.id.line_feeinfo_detail);
        brokerageBankView = view.findViewById(R.id.rlt_brokerage_bank_collect);

        // Without arguments, typeTag and payType stay 0 and no callback is bound, so losing focus
        // requests nothing.
        if (getArguments() != null) {
            typeTag = getArguments().getInt(B);
            payType = getArguments().getInt("type");
            // This dispatch must match triggerCallback, which repeats it for retries.
            if (typeTag == C) {
                bindCallback(cashOutCallback);
            } else if (typeTag == 2) {
                bindCallback(cardListCallback);
            } else if (typeTag == 15 || typeTag == 16 || typeTag == 17 || typeTag == 18 || typeTag == 19) {
                bindCallback(bankCardCallback);
            }
        }
    }

    /**
     * Records the callback as currentCallback for refreshDelayed and runs it each time the input
     * loses focus; a null callback changes nothing.
     */
    private void bindCallback(Handler.Callback callback) {
        if (callback == null) {
            return;
        }
        currentCallback = callback;
        inputMoneyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                callback.handleMessage(Message.obtain());
            }
        });
    }

    /**
     * Runs the callback that typeTag selects, for the delayed retry; none of the three callbacks
     * reads the Message argument.
     */
    private void triggerCallback() {
        if (typeTag == C) {
            cashOutCallback.handleMessage(Message.obtain());
        } else if (typeTag == 2) {
            cardListCallback.handleMessage(Message.obtain());
        } else if (typeTag == 15 || typeTag == 16 || typeTag == 17 || typeTag == 18 || typeTag == 19) {
            bankCardCallback.handleMessage(Message.obtain());
        }
    }

    /**
     * 手续费优惠
     */
    public void showFeeReduce(View rootView, int cashFeeReduce, int sumCashFeeReduce) {
        // Shows the fee discount row only when sumCashFeeReduce is above 0; the text shows
        // cashFeeReduce clamped at 0 together with the funds currency symbol, so -3 is shown as 0.
        // A missing rlt_fee_state view skips the update.
        if (rootView == null) {
            return;
        }
        TextView tvFeeDesc = rootView.findViewById(R.id.tv_fee_desc);
        View rltFeeState = rootView.findViewById(R.id.rlt_fee_state);
        if (rltFeeState != null) {
            if (sumCashFeeReduce <= 0) {
                rltFeeState.setVisibility(View.GONE);
            } else {
                rltFeeState.setVisibility(View.VISIBLE);
                String reduce = String.format(requireActivity().getString(R.string.s11_359), String.valueOf(Math.max(cashFeeReduce, 0)), AppSettings.getInstance().getFundsCurrencySymbol());
                tvFeeDesc.setText(reduce);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initBind, since it resolves the views and typeTag that the
        // observers and updateFeeInfo use.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initBind();
    }

    /**
     * 更新费率信息的公共方法
     */
    protected void updateFeeInfo(String cashOutFeeStr, String cashOutOriginFeeStr, String arrivalAmountStr) {
        //手续费
        cashOutAmountText.setText(StringUtils2.nullToEmpty(cashOutFeeStr));
        //原价处理
        String feeStr = StringUtils2.nullToEmpty(cashOutFeeStr).replaceAll("\\$", "");
        // The currency signs $, ￡ and € are removed from both fee strings before their numeric
        // values are compared; $ needs escaping because replaceAll takes a regular expression.
        feeStr = feeStr.replace("￡", "");
        feeStr = feeStr.replace("€", "");
        String originFeeStr = StringUtils2.nullToEmpty(cashOutOriginFeeStr).replaceAll("\\$", "");
        originFeeStr = originFeeStr.replace("￡", "");
        originFeeStr = originFeeStr.replace("€", "");

        // Equal values hide the original price and its brackets; otherwise they show only if the
        // original fee string is non-empty, e.g. fee "$2" with original "$5" shows "$5" struck
        // through in brackets.
        if (DecimalUtils.parseNumericOrZero(feeStr) == DecimalUtils.parseNumericOrZero(originFeeStr)) {//原价等于手续费隐藏原价
            //原价为等于手续费，隐藏原价
            leftBracketText.setVisibility(View.GONE);
            rightBracketText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
            originalPriceLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cashOutOriginFeeStr)) {
                leftBracketText.setVisibility(View.VISIBLE);
                rightBracketText.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceLayout.setVisibility(View.VISIBLE);
            } else {
                leftBracketText.setVisibility(View.GONE);
                rightBracketText.setVisibility(View.GONE);
                originalPriceText.setVisibility(View.GONE);
                originalPriceLayout.setVisibility(View.GONE);
            }
            //添加中间线
            originalPriceText.setText(StringUtils2.nullToEmpty(cashOutOriginFeeStr));
            // Strike-through is added to the existing paint flags, and it is applied even
            // when the original price is hidden.
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //预计金额，接口返回什么就展示什么
        arrivalAmountText.setText((TextUtils.isEmpty(arrivalAmountStr)) ? " -" : arrivalAmountStr);

        // For typeTag 2, the first selected card whose getIsSofort() returns 1 hides the fee
        // statement and detail line and shows brokerageBankView; if any of the three views is
        // null, the change is skipped.
        if (typeTag == 2) {
            try {
                CreditCardMethodAdapter adapter = cardListAdapter;
                if (adapter != null) {
                    List<CashoutMethod.CashoutBankCard> selectList = adapter.getSelectedItems();
                    if (!ListUtils.isNotEmpty(selectList)) {
                        return;
                    }
                    for (int i = 0; i < selectList.size(); i++) {
                        CashoutMethod.CashoutBankCard cashoutBankCard = selectList.get(i);
                        if (cashoutBankCard != null && cashoutBankCard.getIsSofort() == 1) {
                            if (feeStateView != null && feeDetailLine != null && brokerageBankView != null) {
                                feeStateView.setVisibility(View.GONE);
                                feeDetailLine.setVisibility(View.GONE);
                                brokerageBankView.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 输入框清空后填充默认值
     */
    public void resetAmountViews() {
        //隐藏原价
        originalPriceLayout.setVisibility(View.GONE);
        // Hides the original price layout and sets both the fee and arrival texts to " -", the
        // same placeholder updateFeeInfo uses for an empty arrival amount; the brackets and
        // original price text keep their visibility.
        arrivalAmountText.setVisibility(View.VISIBLE);
        cashOutAmountText.setVisibility(View.VISIBLE);
        //预计金额
        arrivalAmountText.setText(" -");
        //手续费
        cashOutAmountText.setText(" -");
    }

    /**
     * 展示无可用金额
     */
    public void showNoAmount() {
        //隐藏原价
        originalPriceLayout.setVisibility(View.GONE);
        // Same as resetAmountViews, except that the fee text comes from string resource s11_367.
        arrivalAmountText.setVisibility(View.VISIBLE);
        cashOutAmountText.setVisibility(View.VISIBLE);
        //预计金额
        arrivalAmountText.setText(" -");
        //手续费
        cashOutAmountText.setText(getString(R.string.s11_367));
    }


    /**
     * 延迟刷新，延迟60ms 等待没有输入校验失败的状态回来
     */
    public void refreshDelayed() {
        // Posting is skipped when the fragment is not added; inside the runnable, getView() is
        // checked again because the view may be gone after 60 ms.
        if (isAdded()) {
            ThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // When tv_input_tips exists and is not visible, the input is taken as valid
                    // and currentCallback is run; a null currentCallback does nothing.
                    if (getView() != null && getView().findViewById(R.id.tv_input_tips) != null
                            && getView().findViewById(R.id.tv_input_tips).getVisibility() != View.VISIBLE) {
                        if (currentCallback != null) {
                            currentCallback.handleMessage(Message.obtain());
                        }
                        return;
                    }
                    // A missing view, a missing tips view or visible tips resets the fee views
                    // instead.
                    resetAmountViews();
                }
            }, 60);
        }
    }


    /**
     * 校验价钱
     */
    public abstract boolean validateInput();
}
