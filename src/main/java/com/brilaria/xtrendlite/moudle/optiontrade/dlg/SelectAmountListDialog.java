/*
 * Reads the bottom sheet's arguments in onViewCreated and fills the header with the balance,
 * formatted with the app's currency symbol. It shows the recharge link for real accounts and works
 * out where locked amounts begin before filling the adapter. Tapping an unlocked row reports it to
 * the listener and then dismisses; the close icon, rlAll and the recharge link also dismiss. The
 * style is set in onCreate and the window layout in onStart. The listener is a plain field set by
 * show(), not part of the arguments, so after the system recreates the fragment it is null and
 * taps only dismiss.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.AmountSelectAdapter;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.binding.FragQuickTradeSelectAmountBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to pick the amount of a quick trade. The arguments carry the amounts
 * ("selectAmts"), the one now chosen ("selectAmountIndex"), the balance shown on top ("balance"),
 * whether it is the real account, which offers a recharge link ("isRealAccount"), and whether
 * amounts above the balance are locked ("isDisableGt").
 */
public class SelectAmountListDialog extends DialogFragment {

    /**
     * Used as the fragment tag when the sheet is shown.
     */
    private static final String TAG = "SelectAmountListDialog";

    public interface OnItemSelectListener {
        void onItemSelect(Object item, View view, int pos);
    }

    private OnItemSelectListener listener;
    private FragQuickTradeSelectAmountBinding binding;

    /**
     * Arguments and listener are set before show(), because the views read them once in
     * onViewCreated.
     */
    public static SelectAmountListDialog show(FragmentManager manager, Bundle args, OnItemSelectListener listener) {
        SelectAmountListDialog dialog = new SelectAmountListDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(manager, TAG);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before DialogFragment creates its Dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for onViewCreated. attachToParent is false because DialogFragment
        // adds the view itself.
        binding = FragQuickTradeSelectAmountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog first, so its window exists here.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Full width, content height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty bundle, so all defaults apply: no amounts, index
        // -1, no recharge link and no locking.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        List<String> amounts = args.getStringArrayList("selectAmts");
        if (amounts == null) {
            amounts = new ArrayList<>();
        }
        // The -1 default is passed to the adapter as is.
        int selected = args.getInt("selectAmountIndex", -1);
        String balance = args.getString("balance");
        boolean realAccount = args.getBoolean("isRealAccount", false);
        boolean disableGreater = args.getBoolean("isDisableGt", false);

        // A null balance is shown as "0".
        binding.tvAccountBalance.setText(CurrencyUtil.INSTANCE.formatSignedAmount(
                AppSettings.getInstance().getCurrencySymbol(), NumberUtils.valueOrDefault(balance, "0")));
        binding.tvRecharge.setVisibility(realAccount ? View.VISIBLE : View.GONE);
        binding.tvRecharge.setOnClickListener(v -> {
            // Routes to the cash-in scheme, then dismisses. dismissAllowingStateLoss avoids the
            // exception a plain dismiss throws once state is saved.
            SchemeRouter.startScheme(v.getContext(), "bkfxgo://cashin");
            dismissAllowingStateLoss();
        });
        binding.ivQuickSelectClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.rlAll.setOnClickListener(v -> dismissAllowingStateLoss());

        // With isDisableGt the first amount above the balance and all after it are locked.
        int disableFrom = -1;
        if (disableGreater) {
            // Unparseable balance or amount strings count as 0.0. Example: balance "25" with
            // amounts ["10","20","50","100"] stops at index 2, so rows 2 and 3 are locked. An
            // amount equal to the balance is not locked, because the test is strict.
            double available = NumberUtils.parseDouble(NumberUtils.valueOrDefault(balance, "0"), 0.0);
            for (int i = 0; i < amounts.size(); i++) {
                if (NumberUtils.parseDouble(amounts.get(i), 0.0) > available) {
                    disableFrom = i;
                    break;
                }
            }
        }
        // A final copy is needed for capture by the anonymous click listener.
        final int lockedFrom = disableFrom;
        AmountSelectAdapter adapter = new AmountSelectAdapter(getContext(), true);
        // The same lock index goes to the adapter for display and is checked again on click.
        adapter.setData(amounts, selected, lockedFrom);
        binding.recyclerAmounts.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerAmounts.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View v, int position) {
                // A tap on a locked row does nothing and the sheet stays open.
                if (lockedFrom != -1 && position >= lockedFrom) {
                    return;
                }
                if (listener != null) {
                    listener.onItemSelect(item, v, position);
                }
                // Dismisses only after the listener has run, so the listener still sees a live
                // sheet.
                dismissAllowingStateLoss();
            }
        });
    }
}
