/*
 * Fetches the invite-friend profile list for the sharing screens. loadProfileInfo reads the saved
 * invite source from shared preferences through the current top activity and sends it as the
 * inviteSource parameter. It then posts the whole HttpResponse into a LiveData that observers
 * reach through getProfileInfoLiveData.
 */
package com.brilaria.xtrendlite.moudle.share.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.prefs.SpUtils;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.Collections;
import java.util.List;

public class InviteFriendProfileViewModel extends ViewModel {

    /**
     * Holds the full response rather than just the list, so observers can tell a failed request
     * from an empty result.
     */
    private final MutableLiveData<HttpResponse<List<ProfileInfo>>> profileInfoLiveData = new MutableLiveData<>();

    public void loadProfileInfo() {
        // The key is read anew on every call, so a source saved after the ViewModel was created is
        // still sent.
        String string = SpUtils.getString(BaseActivity.getTopActivity(), "key_invite_friends_source");
        HttpClient.submit("/activity/treasure/invite/friend/profile/info",
                Collections.singletonMap("inviteSource", StringUtils2.nullToEmpty(string)),
                new ApiCallback<List<ProfileInfo>>() {
            @Override
            public void onResponse(HttpResponse<List<ProfileInfo>> response) {
                // postValue works from any thread, and every response is posted whether or not it
                // succeeded, so observers must check it themselves.
                getProfileInfoLiveData().postValue(response);
            }
        });
    }

    public MutableLiveData<HttpResponse<List<ProfileInfo>>> getProfileInfoLiveData() {
        return profileInfoLiveData;
    }
}
