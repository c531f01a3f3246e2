/*
 * Maps incoming messages to handler objects for the connect layer through IDataStreamFactory.
 * getDataStream first compares mt against the known message-type codes, then falls back on type
 * for the 152 and 154 codes, and otherwise returns an UnknownDataStream, so it never returns null.
 * Each call builds a fresh handler instance. getDataStreamCallback supplies a
 * ForwardMessageHandler, getVersion reports a fixed string, and dataStreamVersion is a plain
 * mutable int defaulting to 2 that nothing in this class reads.
 */
package com.landaria.echatsdk.data;

import androidx.annotation.Keep;

import com.landaria.echatsdk.connect.IDataStream;
import com.landaria.echatsdk.connect.IDataStreamFactory;
import com.landaria.echatsdk.sdk.pro.ChatChannelListener;
import com.landaria.echatsdk.sdk.pro.ChatStartDataStream;
import com.landaria.echatsdk.sdk.pro.ChatStatusHandler;
import com.landaria.echatsdk.sdk.pro.ChatStatusHandler2;
import com.landaria.echatsdk.sdk.pro.CompanyUpdateHandler;
import com.landaria.echatsdk.sdk.pro.FileIdentityMessageHandler;
import com.landaria.echatsdk.sdk.pro.ForwardMessageHandler;
import com.landaria.echatsdk.sdk.pro.H5ForceUpdateHandler;
import com.landaria.echatsdk.sdk.pro.HandshakeDataStream;
import com.landaria.echatsdk.sdk.pro.ImageUploadSuccessHandler;
import com.landaria.echatsdk.sdk.pro.LeaveStartHandler;
import com.landaria.echatsdk.sdk.pro.Mt152OverDataStream;
import com.landaria.echatsdk.sdk.pro.NoSaveMessageHandler;
import com.landaria.echatsdk.sdk.pro.NoSaveMessageHandler2;
import com.landaria.echatsdk.sdk.pro.RemoveTalkHandler;
import com.landaria.echatsdk.sdk.pro.RobotStartHandler;
import com.landaria.echatsdk.sdk.pro.RoamStatusMessageHandler;
import com.landaria.echatsdk.sdk.pro.StaffInfoDataStream;
import com.landaria.echatsdk.sdk.pro.TalkMessageListener;
import com.landaria.echatsdk.sdk.pro.UnknownDataStream;
import com.landaria.echatsdk.sdk.pro.UnreadListHandler;
import com.landaria.echatsdk.sdk.pro.VideoUploadSucceedDataStream;
import com.landaria.echatsdk.sdk.pro.WaitStartMessageHandler;
import com.landaria.echatsdk.sdk.pro.AnonymousVisitorMerger;

@Keep
public class DataStreamFactory implements IDataStreamFactory {

    // 分配坐席成功 握手建立成功
    public static final String HANDSHAKEN = "600";
    //等待开始
    public static final String WAIT_START = "697";
    //助手开始
    public static final String REBOT_CHAT_START = "687";
    /**
     * Messages with mt 604 are routed to ChatStartDataStream.
     */
    public static final String CHAT_START = "604";
    /**
     * Messages with mt 649 are routed to CompanyUpdateHandler.
     */
    public static final String CHAT_STYLE_CONFIG = "649";
    //留言开始
    public static final String LEAVE_CHAT_START = "677";
    //漫游状态
    public static final String ROAM_STATUS = "611";
    /**
     * Messages with mt 648 are routed to RemoveTalkHandler.
     */
    public static final String CHAT_WAIT = "648";
    /**
     * Messages with mt 610 are routed to ChatStatusHandler2, while 690 goes to ChatStatusHandler.
     */
    public static final String CHAT_610 = "610";
    //附件下载
    public static final String FILE_DOWNLOAD_MSG = "642";
    //消息:状态
    public static final String CHAT_STATUS = "690";
    /**
     * Messages with mt 605 are routed to TalkMessageListener.
     */
    public static final String CHAT_END = "605";
    //未读消息列表
    public static final String UNREAD_LIST = "693";
    //获取坐席信息状态
    public static final String STAFF_INFO = "689";
    //mt152 回执
    public static final String MT152_OVER_CALLBACK = "694";
    //图片上传成功消息送达
    public static final String IMAGE_UPLOAD_SUCCEED_MSG = "865";
    //视频上传成功消息送达
    public static final String VIDEO_UPLOAD_SUCCEED_MSG = "866";
    //强制更新H5
    public static final String FORCE_UPDATE_H5 = "11002";
    //关闭连接
    public static final String END_CONNECTION = "10009";

    //匿名用户登陆系统用户
    public static final String ANONYMOUS_TO_VIP_UPDATE_CALLBACK = "923";

    /**
     * This constant and ET154 are compared with the type argument, not with mt, and only after
     * every mt code has failed to match.
     */
    public static final String ET152_GET_INFO = "152";

    public static final String ET154_KEEP_CONNECTION = "154";

    public static final String ET161_SEND_IMAGE = "161";

    public static final String ET162_SEND_VIDEO = "162";

    public static final String ET163_SEND_VOICE = "163";

    public static final String ET164_SEND_FILE = "164";


    /**
     * Starts at 2 and changes only through the setter; neither getDataStream nor getVersion
     * consults it.
     */
    private int dataStreamVersion = 2;


    @Override
    public IDataStream getDataStream(String type, String mt) {
        // Every branch below assigns a handler, so this null never reaches the return.
        IDataStream dataStream = null;
        // The mt codes take precedence: a call with type "152" and mt "600" yields a
        // HandshakeDataStream, not a NoSaveMessageHandler. A null mt matches none of them because
        // equals is called on the constant.
        if (HANDSHAKEN.equals(mt)) {
            dataStream = new HandshakeDataStream();
        } else if (CHAT_START.equals(mt)) {
            dataStream = new ChatStartDataStream();
        } else if (ROAM_STATUS.equals(mt)) {
            dataStream = new RoamStatusMessageHandler();
        } else if (CHAT_END.equals(mt)) {
            dataStream = new TalkMessageListener();
        } else if (CHAT_610.equals(mt)) {
            dataStream = new ChatStatusHandler2();
        } else if (CHAT_WAIT.equals(mt)) {
            dataStream = new RemoveTalkHandler();
        } else if (CHAT_STYLE_CONFIG.equals(mt)) {
            dataStream = new CompanyUpdateHandler();
        } else if (LEAVE_CHAT_START.equals(mt)) {
            dataStream = new LeaveStartHandler();
        } else if (REBOT_CHAT_START.equals(mt)) {
            dataStream = new RobotStartHandler();
        } else if (STAFF_INFO.equals(mt)) {
            dataStream = new StaffInfoDataStream();
        } else if (CHAT_STATUS.equals(mt)) {
            dataStream = new ChatStatusHandler();
        } else if (UNREAD_LIST.equals(mt)) {
            dataStream = new UnreadListHandler();
        } else if (MT152_OVER_CALLBACK.equals(mt)) {
            dataStream = new Mt152OverDataStream();
        } else if (WAIT_START.equals(mt)) {
            dataStream = new WaitStartMessageHandler();
        } else if (ANONYMOUS_TO_VIP_UPDATE_CALLBACK.equals(mt)) {
            dataStream = new AnonymousVisitorMerger();
        } else if (IMAGE_UPLOAD_SUCCEED_MSG.equals(mt)) {
            dataStream = new ImageUploadSuccessHandler();
        } else if (VIDEO_UPLOAD_SUCCEED_MSG.equals(mt)) {
            dataStream = new VideoUploadSucceedDataStream();
        } else if (FILE_DOWNLOAD_MSG.equals(mt)) {
            dataStream = new FileIdentityMessageHandler();
        } else if (END_CONNECTION.equals(mt)) {
            dataStream = new ChatChannelListener();
        } else if(FORCE_UPDATE_H5.equals(mt)){
            dataStream = new H5ForceUpdateHandler();
        } else if (ET152_GET_INFO.equals(type)) {
            dataStream = new NoSaveMessageHandler();
        } else if (ET154_KEEP_CONNECTION.equals(type)) {
            dataStream = new NoSaveMessageHandler2();
        } else {
            // Any unmatched pair, including both arguments null, falls back to this handler
            // instead of null.
            dataStream = new UnknownDataStream();
        }

        return dataStream;
    }


    @Override
    public IDataStream getDataStreamCallback() {
        // A new ForwardMessageHandler is created on each call; no instance is cached.
        return new ForwardMessageHandler();
    }

    @Override
    public String getVersion() {
        // A fixed string, independent of dataStreamVersion.
        return "1.0.0.0";
    }



    public int getDataStreamVersion() {
        return dataStreamVersion;
    }



    /**
     * Accepts any int without a range check; the value is only returned by the getter above.
     */
    public void setDataStreamVersion(int dataStreamVersion) {
        this.dataStreamVersion = dataStreamVersion;
    }
}
