/*
 * Finishes an ID-number submission for the IdCardClickListener that created it. Both outcomes hide
 * the loading indicator. On success it closes the dialog and notifies the optional callback. On
 * error it shows the server message inline, unless the error was handled as a token error.
 */
package com.brilaria.xtrendlite.tools;

import android.os.Handler;
import android.view.View;

import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;

class IdCardSubmitCallback extends ObjectNetCallback<CommonResponse<Object>> {

    final IdCardClickListener outer;

    IdCardSubmitCallback(final IdCardClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onError(final String code, final String msg) {
        this.outer.context.dismissLoading2();
        // When ErrorHandler reports that it handled the code as a token error, the dialog shows
        // nothing more.
        if (!ErrorHandler.handleTokenError(this.outer.context, code, msg)) {
            this.outer.tvShowErrorMsg.setText(msg);
            this.outer.tvShowErrorMsg.setVisibility(View.VISIBLE);
            this.outer.etIdCard.clearFocus();
        }
    }

    @Override
    public void onSuccess(final CommonResponse<Object> response) {
        this.outer.context.dismissLoading2();
        this.outer.dialog.dismiss();
        Handler.Callback callback = this.outer.callbackOk;
        if (callback != null) {
            // The callback receives a null Message, so it learns only that the update succeeded.
            callback.handleMessage(null);
        }
    }
}
