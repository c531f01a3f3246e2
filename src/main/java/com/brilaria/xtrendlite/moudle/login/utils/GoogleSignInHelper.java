/*
 * Signs a user in with a Google ID token through AndroidX Credential Manager and reports the
 * outcome to the SignInListener held in the listener field. Callers set that listener with
 * setListener or setFragmentListener before calling signInWithGoogle. The callback reads the field
 * when the result arrives, so a later set replaces the listener and a null field drops the
 * outcome. signInWithGoogle requests a credential asynchronously, checks its type and passes the
 * ID token and id to onSignInSucceeded, or calls onSignInFailed otherwise. Listener methods run on
 * the executor's background thread, so any UI work there must move to the main thread.
 */
package com.brilaria.xtrendlite.moudle.login.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoogleSignInHelper {
    private static final String LOG_TAG = "b";
    /**
     * Read inside the credential callback rather than captured when the request starts, so
     * whichever listener is set when the result arrives receives it.
     */
    private SignInListener listener;

    /**
     * 通过凭据管理器发起google登录
     *
     */
    public void signInWithGoogle(Activity bgActivity, SignInStartListener signInStartListener) {
        // Read from resources on every call and passed to setServerClientId for the Google ID
        // request.
        String DEFAULT_SERVER_CLIENT_ID = bgActivity.getResources().getString(R.string.google_server_client_id);
        CredentialManager credentialManager = CredentialManager.create(bgActivity);

        // With filtering off, any Google account on the device is offered, not only accounts that
        // authorized the app before; with auto-select off, the user picks an account each time.
        GetGoogleIdOption googleIdOption = new GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)//是否要求支持支持获取授权凭据
                .setServerClientId(DEFAULT_SERVER_CLIENT_ID)//设置服务器客户端ID
               .setAutoSelectEnabled(false)
               .build();

        // 创建获取凭据请求，定义了凭据管理器在尝试获取用户凭据时应遵循的条件
        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build();

        // The signal is local to this call, and its cancel listener only logs.
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                Log.d(LOG_TAG,"新版本google登录v3 onCancel");
            }
        });
        Log.d(LOG_TAG,"新版本google登录v3 serverClientId："+DEFAULT_SERVER_CLIENT_ID);
        // A new single-thread executor is created on every call, so each sign-in gets its own
        // thread. The executor is shut down once the callback runs.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        credentialManager
                .getCredentialAsync(
                        bgActivity,
                        request,
                        cancellationSignal,
                        executor,
                        new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onError(GetCredentialException e) {
                // shutdown only stops the executor from taking new work; this callback still runs
                // to the end, after which the thread can exit.
                executor.shutdown();
                e.printStackTrace();
                Log.d(LOG_TAG,"新版本google登录v3 onError:"+e);
                // With no listener set, the failure is only logged.
                if (listener != null) {
                    listener.onSignInFailed();
                }
            }

            @Override
            public void onResult(GetCredentialResponse result) {
                executor.shutdown();
                Log.d(LOG_TAG,"新版本google登录v3 onResult:"+result);
                Credential credential = result.getCredential();
                // Only a CustomCredential of the Google ID token type is accepted; any other
                // credential goes to the else branch and is reported as a failure.
                if (credential instanceof CustomCredential
                        && "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(credential.getType())) {
                        try {
                            // Use googleIdTokenCredential and extract id to validate and
                            // authenticate on your server.
                            GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential
                                    .createFrom(credential.getData());

                            String idToken = googleIdTokenCredential.getIdToken();
                            String userId = googleIdTokenCredential.getId();
                            Log.d(LOG_TAG,"新版本google登录v3 idToken received");
                            // 登录成功，执行相关操作
                            if (StringUtils2.isNotEmpty(idToken)) {
                                if (listener != null) {
                                    listener.onSignInSucceeded(
                                            idToken,
                                            userId
                                    );
                                }
                            }else{
                                if (listener != null) {
                                    listener.onSignInFailed();
                                }
                            }
                            // Profile fields are read only for logging, inside their own try, so
                            // an error here cannot add a failure after success was already
                            // reported.
                            try {
                                String displayName=googleIdTokenCredential.getDisplayName();
                                String phoneNumber=googleIdTokenCredential.getPhoneNumber();
                                Uri profilePictureUri=googleIdTokenCredential.getProfilePictureUri();
                                String familyName=googleIdTokenCredential.getFamilyName();

                                Log.d(LOG_TAG,"新版本google登录v3 id："+userId+"\n displayName:"+displayName
                                        +"\n phoneNumber:"+phoneNumber
                                        +"\n profilePictureUri:"+profilePictureUri
                                        +"\n familyName:"+familyName
                                );

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            // Handle potential issues with data
                            e.printStackTrace();
                            // This catch also covers an exception thrown by onSignInSucceeded
                            // itself, in which case the listener also receives onSignInFailed
                            // after the success call.
                            if (listener != null) {
                                listener.onSignInFailed();
                            }
                        }
                } else {
                    if (listener != null) {
                        listener.onSignInFailed();
                    }
                }
            }

        });

    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data, SignInListener listener) {
    }

    /**
     * The Activity arguments are ignored and only the listener is kept, replacing any earlier one;
     * setFragmentListener does the same.
     */
    public void setListener(Activity act, BaseActivity bgActivity, SignInListener onSignStatusListener) {
        this.listener = onSignStatusListener;
    }
    public void  setFragmentListener(Activity act, BaseFragment bgActivity, SignInListener onSignStatusListener) {
        this.listener = onSignStatusListener;
    }

    public interface SignInStartListener {
        void onSuccess();

        void onStarted();
    }

    /**
     * authenticationToken receives the Google ID token, and userId receives the credential's id.
     */
    public interface SignInListener {
        void onSignInSucceeded(String authenticationToken, String userId);

        void onSignInFailed();
    }
}
