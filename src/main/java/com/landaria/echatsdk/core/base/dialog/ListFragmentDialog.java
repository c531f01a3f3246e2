package com.landaria.echatsdk.core.base.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A list of choices for a long-pressed video: 0 cancel, 1 save the video. The listener hears
 * the position picked; the dialog closes either way.
 */
public class ListFragmentDialog extends DialogFragment {

    /**
     * Hears the position of the picked choice.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public static final String[] DEFAULT_ITEMS = {"Cancel", "Save video"};

    private OnItemClickListener listener;
    private final String[] items;

    public ListFragmentDialog() {
        this(null);
    }

    public ListFragmentDialog(OnItemClickListener listener) {
        this.listener = listener;
        this.items = DEFAULT_ITEMS;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A dialog recreated by the system has lost its listener; it then only closes.
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                })
                .create();
    }
}
