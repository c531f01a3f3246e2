/*
 * Bridges the page's "voice" calls to audio recording and playback. handle reads a JSON type. Type
 * 1 checks or requests RECORD_AUDIO and initializes the recorder, types 2 to 5 drive
 * AudioRecordManager only once initialized is true, and types 6 and 7 start and stop playback.
 * Recorder and player callbacks become STATUS_ events pushed to the page through callEchatJs on
 * the UI thread. A finished recording is stored as a ChatMessage on an IO thread, after which the
 * page gets a prepareUpload call and EChatUploadService is started.
 */
package com.landaria.echatsdk.sdk.pro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.PermissionUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.audio.AudioPlayManager;
import com.landaria.echatsdk.core.utils.audio.AudioRecordManager;
import com.landaria.echatsdk.core.utils.audio.IAudioPlayListener;
import com.landaria.echatsdk.core.utils.audio.IAudioRecordListener;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.local.VoiceLocalMsg;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;
import com.landaria.echatsdk.service.EChatUploadService;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceBridgeHandler extends JsBridge implements IAudioRecordListener,
    IAudioPlayListener {

  public static final String FUNCTION_NAME = "voice";

  /**
   * Set once by initRecorder and never reset here. It gates record types 2 to 5 in handle.
   */
  public boolean initialized = false;

  public VoiceBridgeHandler(Activity activity, AgentWeb agentWeb) {
    super(activity, agentWeb);
  }

  /**
   * A record time of zero or less, such as a missing record_time that optInt reads as 0, becomes
   * 60. If the audio path is missing or is a plain file, it is deleted and recreated as a
   * directory. Later calls only resend the init event, so a new record time passed after the first
   * call is ignored.
   */
  public final void initRecorder(int recordMaxTime) {
    if (!initialized) {
      int maxTime = recordMaxTime <= 0 ? 60 : recordMaxTime;
      String audioPath = EChatCoreUtils.getAudioDstFilePath();
      File audioDir = new File(audioPath);
      if (!audioDir.exists() || audioDir.isFile()) {
        audioDir.delete();
        audioDir.mkdirs();
      }
      AudioRecordManager.getInstance(getActivity()).setAudioSavePath(audioPath);
      AudioRecordManager.getInstance(getActivity()).setMaxVoiceDuration(maxTime);
      AudioRecordManager.getInstance(getActivity()).setAudioRecordListener(this);

      sendInitSuccess();
      initialized = true;
    } else {
      sendInitSuccess();
    }
  }

  /**
   * These codes are sent as the event's "type". sendError passes its caller's code instead, and
   * every caller shown passes 0.
   */
  public static final int STATUS_INIT = 0x01;
  public static final int STATUS_DB = 0x02;
  public static final int STATUS_TIMEOUT = 0x03;
  public static final int STATUS_DURATION = 0x04;
  public static final int STATUS_SHORT = 0x05;
  public static final int STATUS_COMPLETE = 0x06;
  public static final int STATUS_PERMISSION = 0x07;

  public final void sendError(int errorCode, String errorTips) {
    sendVoiceEvent(errorCode, null, null, null, errorTips);
  }

  public final void sendInitSuccess() {
    sendVoiceEvent(STATUS_INIT, null, null, null, "初始化成功");
  }

  public final void sendPermissionRequired() {
    sendVoiceEvent(STATUS_PERMISSION, null, null, null, "弹出提示允许录制等权限窗口");
  }

  public final void sendDbLevel(int db) {
    sendVoiceEvent(STATUS_DB, db, null, null, null);
  }

  public final void sendTimeout(int timeout) {
    sendVoiceEvent(STATUS_TIMEOUT, null, timeout, null, null);
  }

  public final void sendDuration(int duration) {
    sendVoiceEvent(STATUS_DURATION, null, null, duration, null);
  }

  public final void sendRecordTooShort() {
    sendVoiceEvent(STATUS_SHORT, null, null, null, null);
  }

  /**
   * Builds a payload with functionName "voice" and a value holding type plus only the non-null
   * extras; an empty errorMsg is left out as reason. For example, sendDbLevel(42) yields a value
   * of type 2 and db 42. The JS call is posted to the UI thread because WebView methods must run
   * there. A JSONException is only logged, so nothing reaches the page.
   */
  public final void sendVoiceEvent(int type, Integer db, Integer timeout, Integer duration, String errorMsg) {
    try {
      final JSONObject resultMap = new JSONObject();

      JSONObject value = new JSONObject();

      value.putOpt("type", type);

      if (timeout != null) {
        value.putOpt("timeout", timeout);
      }

      if (db != null) {
        value.putOpt("db", db);
      }

      if (duration != null) {
        value.putOpt("duration", duration);
      }

      if (!TextUtils.isEmpty(errorMsg)) {
        value.putOpt("reason", errorMsg);
      }

      resultMap.putOpt("functionName", FUNCTION_NAME);
      resultMap.putOpt("value", value);

      ThreadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Log.w("EChat_Bridge", "Voice: " + resultMap.toString());
          agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", resultMap.toString());
        }
      });

    } catch (JSONException e) {
      LogUtils.eTag("EChat_Bridge", e);
    }
  }

  @Override
  public void onStartRecord() {

  }

  @Override
  public void onAudioDBChanged(int db) {
    sendDbLevel(db);
  }

  /**
   * A null Uri is ignored without any event. If the file exists, the duration event is sent before
   * the message is saved; otherwise an error with code 0 is sent.
   */
  @Override
  public void onFinish(Uri audioPath, int duration) {
    if (audioPath == null) {
      return;
    }
    if (new File(audioPath.getPath()).exists()) {
      sendDuration(duration);
      saveRecordedVoice(audioPath, duration);
    } else {
      sendError(0, "录制失败");
    }
  }

  @Override
  public void setTimeoutTipView(int counter) {
    sendTimeout(counter);
  }

  @Override
  public void setRecordingTipView() {

  }

  @Override
  public void setAudioShortTipView() {
    sendRecordTooShort();
  }

  @Override
  public void setCancelTipView() {

  }

  @Override
  public void destroyTipView() {

  }

  /**
   * Probes recording by opening an AudioRecord at 8000 Hz, mono, 16-bit and reading 640 bytes. It
   * returns false if construction or start throws, the state is not recording, or the read returns
   * no data, and it releases the recorder on every path. handle uses it only below API 23.
   */
  @SuppressLint("MissingPermission")
  public static boolean canRecordAudio() {
    int frequency = 8000;
    int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    int bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfig, audioEncoding);
    byte data[] = new byte[640];
    AudioRecord recorder = null;
    try {
      recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, frequency, channelConfig, audioEncoding, bufferSize);
      recorder.startRecording();
    } catch (Exception e) {
      //没有录音权限，直接返回false
      if (recorder != null) {
        recorder.release();
      }
      return false;
    }

    if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
      recorder.stop();
      recorder.release();
      return false;
    }

    if (recorder.read(data, 0, data.length) <= 0) {
      //取不到录音资源则认为权限不够
      recorder.stop();
      recorder.release();
      return false;
    }

    recorder.stop();
    recorder.release();
    return true;
  }

  @Override
  public void onStart(Uri uri) {

  }

  @Override
  public void onStop(Uri uri) {

  }

  @Override
  public void onComplete(Uri uri) {
    sendVoiceEvent(STATUS_COMPLETE, null, null, null, null);
  }

  /**
   * The message gets msgType 1 and sendStatus 2. The company id comes from the activity cast to
   * ChatSnapshot, so any other activity type throws here. The id is truncated to int on the
   * message, while the full long is passed on for the later lookup.
   */
  public final void saveRecordedVoice(Uri audioPath, int duration) {
    VoiceLocalMsg voiceLocalMsg = new VoiceLocalMsg();
    voiceLocalMsg.setLocalFile(audioPath.getPath());
    voiceLocalMsg.setDuration(duration);
    voiceLocalMsg.setMsgType(1);
    voiceLocalMsg.setSendStatus(2);
    voiceLocalMsg.setVisitorId(EChatCore.getInstance().getVisitorId());

    long companyId = ((ChatSnapshot) getActivity()).getLastTimestamp();
    voiceLocalMsg.setCompanyId(new Long(companyId).intValue());

    createVoiceMessage(voiceLocalMsg, companyId);
  }

  /**
   * On an IO thread, builds a ChatMessage with et "163". Its create time is the visitor's latest,
   * or now when that is null or not positive, and its mid is the latest for the visitor and
   * company. The body is the map parsed from the local message's JSON.
   */
  public final void createVoiceMessage(final VoiceLocalMsg msg, final long companyId) {
    if (msg == null) {
      return;
    }

    ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {

      @Override
      public String doInBackground() throws Throwable {
        final CachedMessageDataSource repository = EChatCore.getInstance().getMessageRepository();

        Long maxTm = repository.getLatestCreateTime(msg.getVisitorId());
        maxTm = maxTm == null || maxTm <= 0 ? TimeUtils.getNowMills() : maxTm;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setCreateTime(maxTm);
        chatMessage.updateTm();
        chatMessage.setVisitorId(msg.getVisitorId());
        chatMessage.setCompanyId(msg.getCompanyId());
        chatMessage.setClientFileId(msg.getClientFileId());
        chatMessage.setIsForward(1);
        chatMessage.setShow(1);
        chatMessage.setEt("163");
        chatMessage.setSendStatus(msg.getSendStatus());
        chatMessage.setMt(null);

        Map<?, ?> dataMap = GsonUtils.fromJson(msg.toJSONString(), GsonUtils.getMapType(String.class, Object.class));
        chatMessage.setData((Map<String, Object>) dataMap);

        long maxMid = repository.getLatestMessageId(chatMessage.getVisitorId(), Long.valueOf(chatMessage.getCompanyId()));
        chatMessage.setMid((int) maxMid);

        repository.saveMessage(chatMessage);

        // echatId is read back from the row found by clientFileId after saving. If no row matches,
        // the null result throws and control ends in onFail.
        ChatMessage queryMessage = repository.findMessageByKey(EChatCore.getInstance().getVisitorId(), companyId, msg.getClientFileId());
        int echatId = queryMessage.getEchatId();

        chatMessage.setEchatId(echatId);

        // The local message is registered with the MaxSizeConfig holder before the prepareUpload
        // payload is returned for onSuccess.
        MaxSizeConfig.Holder.getInstance().addMessage(msg);

        final Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("functionName", "prepareUpload");
        sendMap.put("value", chatMessage);
        final String value = GsonUtils.toJson(sendMap);
        return value;
      }

      // The page receives the prepareUpload payload first, and then the upload service is started.
      @Override
      public void onSuccess(String result) {
        LogUtils.iTag("EChat_Bridge", "[DEBUG] 上传 转发H5数据: " + result);
        callJSFunction(result);

        Intent intent = new Intent(getActivity(), EChatUploadService.class);
        getActivity().startService(intent);
      }

      @Override
      public void onFail(Throwable t) {
        LogUtils.eTag("EChat_Bridge", "SDK error, create voice msg failed", t);
        sendError(0, "处理数据/db失败");
      }

      @Override
      public void onCancel() {

      }
    });
  }


  /**
   * Always returns null; every result reaches the page through events instead.
   */
  @Override
  public String handle(String params) {

    if (DebugConfig.isDebug()) {
      LogUtils.iTag("EChat_Bridge", "[DEBUG] Voice h5 params: " + params);
    }

    if (TextUtils.isEmpty(params)) {
      sendError(0, "参数为空");
      return null;
    }

    JSONObject paramsObject;
    try {
      paramsObject = new JSONObject(params);
    } catch (JSONException e) {
      sendError(0, "参数错误,无法解析JSON");
      return null;
    }

    // A missing type reads as 0. It then does nothing when initialized is true, or sends the "not
    // initialized" error when it is false.
    int type = paramsObject.optInt("type");
    if (type == 1) {
      int recordMaxTime = paramsObject.optInt("record_time");
      boolean granted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
      // Below API 23 a reported grant is confirmed by actually probing the microphone; a probe
      // exception counts as not granted.
      if (granted && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        try {
          granted = canRecordAudio();
        } catch (Exception e) {
          granted = false;
        }
      }
      if (!granted) {

        // The page is told a permission prompt is coming before it is requested. The recorder is
        // then initialized only if every requested permission was granted, and a denial sends an
        // error.
        sendPermissionRequired();

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

        EPermissions.with(getActivity()).permission(permissions)
            .interceptor(new RealPermissionInterceptor(getActivity()))
            .request(new OnPermissionCallback() {
          @Override
          public void onGranted(@NonNull List<String> permissions, boolean all) {
            if (all) {
              VoiceBridgeHandler.this.initRecorder(recordMaxTime);
            }
          }

          @Override
          public void onDenied(@NonNull List<String> permissions, boolean never) {
            sendError(0, "用户未授权");
          }
        });
      } else {
        initRecorder(recordMaxTime);
      }
    } else if (type >= 6) {
      // 语音播放
      if (type == 6) {
        // A local file is played when the path is non-empty and exists; otherwise the url
        // parameter is parsed instead.
        String localFile = paramsObject.optString("localFile");
        if (TextUtils.isEmpty(localFile) || !new File(localFile).exists()) {
          localFile = paramsObject.optString("url");
        }
        AudioPlayManager.getInstance().startPlay(getActivity(), Uri.parse(localFile), this);
      }
      if (type == 7) {
        AudioPlayManager.getInstance().stopPlay();
      }
    } else if (initialized) {
      // 语音录制
      if (type == 2) {
        LogManager.getInstance().v(LogAction.VOICE, new LogContent("startRecord"));
        AudioRecordManager.getInstance(getActivity()).startRecord();
      }
      if (type == 3) {
        AudioRecordManager.getInstance(getActivity()).willCancelRecord();
      }
      if (type == 4) {
        AudioRecordManager.getInstance(getActivity()).continueRecord();
      }
      if (type == 5) {
        AudioRecordManager.getInstance(getActivity()).stopRecord();
      }
    } else {
      sendError(0, "未初始化");
    }
    return null;
  }

  @Override
  public int getType() {
    return 0;
  }

  @Override
  public void initTipView() {
  }
}
