/*
 * Lets the user change their nickname. The field is prefilled from the cached user, falling back
 * from nickname to user name to mobile number to an empty string. On commit the trimmed text must
 * pass StringUtils2.checkNickName before UserService.updateNickName is called. Success toasts and
 * closes the screen; errors go to ErrorHandler first and otherwise show a toast. With no cached
 * user the screen toasts and closes at once.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

/**
 * 修改昵称
 */
public class UserInfoEditAct extends BaseActivity implements View.OnClickListener {
    public static final String TAG21 = UserInfoEditAct.class.getSimpleName();

    EditText nicknameEdit;
    Button commitButton;

    /**
     * Used inside the anonymous network callback, where this would be the callback.
     */
    UserInfoEditAct self = this;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_userinfo_edit, true);
        setTitleText(getResources().getString(R.string.s16_19));
        initViews();
    }

    void initViews() {
        nicknameEdit = findViewById(R.id.editText);
        commitButton = findViewById(R.id.btnCommit);
        commitButton.setOnClickListener(this);
        UserInfo user = new UserInfoDao(self).getUser();
        if (user == null) {
            showToastRes(R.string.s7_30);
            finish();
            return;
        }
        // Example: with an empty nickname and user name "abc", the field shows "abc".
        String nickname = NumberUtils.defaultIfEmpty(user.getNickName(), NumberUtils.defaultIfEmpty(user.getUserName(), NumberUtils.defaultIfEmpty(user.getMobileNum(), "")));
        nicknameEdit.setText(nickname);
        nicknameEdit.requestFocus();
        nicknameEdit.setSelectAllOnFocus(true);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        switch (v.getId()) {
            case R.id.btnCommit: {
                String nickname = nicknameEdit.getText().toString().trim();
                // An invalid name stops here and no request is sent.
                if (!StringUtils2.checkNickName(self, nickname)) {
                    return;
                }
                submitNickname(nickname);
                break;
            }
            default:
                break;
        }
    }

    private void submitNickname(String nickname) {
        showLoading2(getString(R.string.s19_60));
        UserService.updateNickName(this, nickname, new ObjectNetCallback<CommonResponse<Object>>() {
            @Override
            public void onError(String resultCode, String resultMsg) {
                dismissLoading2();
                // When handleTokenError returns true the token error is already handled; otherwise
                // the server message is toasted, or a generic string if it is empty.
                if (!ErrorHandler.handleTokenError(self, resultCode, resultMsg)) {
                    showToast(NumberUtils.defaultIfEmpty(resultMsg, getString(R.string.s19_41)));
                }
            }

            @Override
            public void onSuccess(CommonResponse<Object> o) {
                dismissLoading2();
                showToastRes(R.string.s19_25);
                // Nothing is written to the local UserInfo here.
                finish();
            }
        });
    }
}
