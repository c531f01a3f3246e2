/*
 * A pass-through activity opened from a notification that forwards the push to its real
 * destination and then closes. A serialized PushMsgObj extra is turned into a target intent by
 * PushActionUtil. A raw "pushJson" extra is relayed to MainActivity instead.
 */
package com.brilaria.xtrendlite.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.push.PushTracker;
import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.push.entity.PushMsgObj;

public class PushTransferAct extends AppCompatActivity {
    public void handlePushIntent() {
        LogUtil2.error("PushTransferAct", "onExcelNewHand");
        PushMsgObj pushMsgObj = null;
        try {
            // Forwarding happens only when PushTracker reports that the current top activity is
            // not allowed to show the push; otherwise the activity just finishes.
            if (!PushTracker.INSTANCE.isAllowedInPage(BaseActivity.getTopActivity())) {
                Intent intent = getIntent();
                if (intent != null) {
                    // When both extras are present, "systemExtraValue" wins and "pushJson" is
                    // ignored.
                    if (intent.hasExtra("systemExtraValue")) {
                        pushMsgObj = (PushMsgObj) intent.getSerializableExtra("systemExtraValue");
                        if (pushMsgObj != null) {
                            startActivity(PushActionUtil.buildPushIntent(BaseActivity.getTopActivity(), pushMsgObj));
                        }
                    } else if (intent.hasExtra("pushJson")) {
                        String json = getIntent().getStringExtra("pushJson");
                        Intent intent2 = new Intent(MyApplication.getInstance(), MainActivity.class);
                        // CLEAR_TOP brings an existing MainActivity forward and removes the
                        // activities above it. NEW_TASK is set because the intent is built from
                        // the application context.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("pushJson", json);
                        startActivity(intent2);
                    }
                }
            }
            // finish is inside the try, so an exception thrown earlier skips it and leaves this
            // activity open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePushIntent();
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // The same routine runs when a new notification reaches an already running instance.
        handlePushIntent();
    }
}
