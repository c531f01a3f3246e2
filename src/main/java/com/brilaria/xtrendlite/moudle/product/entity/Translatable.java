/*
 * Base class for items whose text can be translated on demand, with the text supplied by a
 * subclass through getTextToTranslate. Both translate methods first show a language dialog, then
 * send the text to TextUtil.translateWithLocale. When the reply arrives, they store it in
 * translateResult and update translateStatus. Only a request still marked STATUS_1 changes the
 * status and notifies its caller.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.tools.trans.LanguageHelper;

import java.io.Serializable;

public abstract class Translatable implements Serializable {

    /**
     * translateStatus starts at 0, the STATE_0 value, before any translation; STATE_1 to STATE_3
     * share the values 1 to 3 with STATUS_1 to STATUS_3.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;

    //翻译实际结果
    String translateResult;

    //展示的页面状态
    int translateStatus;

    public abstract String getTextToTranslate();

    public String getTranslateResult() {
        return translateResult;
    }

    public int getTranslateStatus() {
        return translateStatus;
    }

    public void setTranslateStatus(int translateStatus) {
        this.translateStatus = translateStatus;
    }

    public static final int STATUS_1 = 1;//单次请求中
    public static final int STATUS_2 = 2;//有效翻译结果
    public static final int STATUS_3 = 3;//无效的翻译结果

    public void translate(final Handler.Callback callback, Context context) {

        LanguageHelper.Companion.showLanguageDialog(context, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Set only after the dialog's callback fires; the dialog's message is not read, so
                // no chosen language is passed to translateWithLocale from here.
                translateStatus = STATUS_1;
                TextUtil.translateWithLocale(Translatable.this.getTextToTranslate(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {

                        // Stored before the status check, so a late reply still replaces
                        // translateResult even when it no longer changes the status; a non-String
                        // obj throws ClassCastException here.
                        translateResult = (String) message.obj;

                        // If translateStatus was changed while the request was pending, the status
                        // stays as it is and the callback is not called.
                        if (translateStatus == STATUS_1) {
                            if (StringUtils2.isEmpty(translateResult)) {
                                translateStatus = STATUS_3;
                            } else {
                                translateStatus = STATUS_2;
                            }
                            // The message passed on is empty, so the receiver reads
                            // getTranslateResult and getTranslateStatus for the outcome.
                            callback.handleMessage(Message.obtain());
                        }
                        return false;
                    }
                });
                return false;
            }
        });
    }

    public void translateAndNotify(final BaseRecyclerAdapter adapter, final int pos, Context context) {
        LanguageHelper.Companion.showLanguageDialog(context, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                translateStatus = STATUS_1;
                TextUtil.translateWithLocale(Translatable.this.getTextToTranslate(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {

                        translateResult = (String) message.obj;

                        if (translateStatus == STATUS_1) {
                            if (StringUtils2.isEmpty(translateResult)) {
                                translateStatus = STATUS_3;
                            } else {
                                translateStatus = STATUS_2;
                            }
                            // pos is captured when translateAndNotify is called, so if items move
                            // before the reply arrives, the refresh goes to whatever item is then
                            // at that position.
                            adapter.notifyItemChanged(pos);

                        }
                        return false;
                    }
                });
                return false;
            }
        });
    }
}
