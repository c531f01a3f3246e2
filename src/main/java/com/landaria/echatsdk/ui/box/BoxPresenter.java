package com.landaria.echatsdk.ui.box;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.mvp.BasePresenter;
import com.landaria.echatsdk.core.base.rv.BaseDiffCallback;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.sdk.pro.ChatDataSource;
import com.landaria.echatsdk.sdk.pro.ChatItem;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;

import java.util.ArrayList;
import java.util.List;

public class BoxPresenter extends BasePresenter<BoxView> implements BoxContract.BoxPresenterContract, IConnectManager.WebsocketStatusCallback, NetworkUtils.OnNetworkStatusChangedListener, UiMessageUtils.UiMessageCallback {

    public BoxViewModel viewModel;

    public final Observer<Integer> unreadCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer count) {
            if (count != null) {
                UnreadCountModelImpl model = getModel(UnreadCountModelImpl.class);
                model.setCount(count);
                getView().setUnreadCount(count);
            }
        }
    };

    public final Observer<List<Chat>> chatsObserver = new Observer<List<Chat>>() {
        @Override
        public void onChanged(@Nullable List<Chat> chats) {
            updateChatList(chats);
            if (chats == null) {
                if (DebugConfig.isDebug()) {
                    Log.i("EChat_MVP", "onChanged: chats is empty");
                }
                return;
            }
            for (Chat chat : chats) {
                if (DebugConfig.isDebug()) {
                    int index = chats.indexOf(chat) + 1;
                    Log.i("EChat_MVP", "doInBackground: num: " + index + ", :" + GsonUtils.toJson(chat));
                }
            }
        }
    };

    public final void updateChatList(List<Chat> chats) {
        if (chats == null) {
            return;
        }
        BoxAdapter adapter = getView().getAdapter();
        if (adapter.getItems().isEmpty()) {
            if (chats.isEmpty()) {
                getView().reconnect();
                return;
            }
            List<ChatItem> chatItems = new ArrayList<>();
            int index = 0;
            for (Chat c : chats) {
                ChatItem item = new ChatItem(c);
                item.position = index;
                index += 1;
                chatItems.add(item);
            }
            getView().showLoading();
            adapter.setItems(chatItems);
            adapter.notifyDataSetChanged();
        } else {
            if (chats.isEmpty()) {
                adapter.setItems(new ArrayList<ChatItem>());
                adapter.notifyDataSetChanged();
                getView().reconnect();
                return;
            }
            int index = 0;
            List<ChatItem> chatItems = new ArrayList<>();
            for (Chat c : chats) {
                ChatItem item = new ChatItem(c);
                item.position = index;
                index += 1;
                chatItems.add(item);
            }
            BaseDiffCallback diffCallback = new DiffBoxCallback(chatItems);
            List<ChatItem> old = new ArrayList<>();
            old.addAll(adapter.getItems());
            diffCallback.setOldList(old);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
            adapter.updateAll(chatItems);
            diffResult.dispatchUpdatesTo(adapter);
            getView().showLoading();
        }
    }

    public final <TH extends ThreadUtils.Task> void executeTask(TH th) {
        ThreadUtils.executeByIo(th, 10);
    }

    @Override
    public void clearAllUnreadCount() {
        UnreadCountModelImpl model = getModel(UnreadCountModelImpl.class);
        if (model.getCount() > 0) {
            EChatCore.getInstance().getChatRecordRepository().clearUnreadByVisitor(EChatCore.getInstance().getVisitorId());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void errorClickHandle() {
        if (EChatConnectFacade.SingletonHolder.getInstance().getStatus3() == 3) {
            if (!NetworkUtils.isConnected()) {
                getView().release();
                EChatConnectFacade.SingletonHolder.getInstance().updateHandshakeAndConnect(false);
                return;
            }
            if (!EChatConnectFacade.SingletonHolder.getInstance().isConnected()) {
                initOrCheckConnection(false);
                getView().showEmpty();
            }
        } else {
            if (DebugConfig.isDebug()) {
                Log.i("EChat_MVP", "DEBUG errorClickHandle: 未超出重联限制");
            }
            if (NetworkUtils.isConnected()) {
                initOrCheckConnection(false);
            }
        }
    }

    @Override
    public void insertTestData() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {

            @Override
            public String doInBackground() throws Throwable {
                List<Chat> chats = new ArrayList<>();
                String visitorId = EChatCore.getInstance().getVisitorId();
                for (int i = 0; i < 100; ++i) {
                    Chat chat = new Chat();
                    chat.setVisitorId(visitorId);
                    chat.setCreateTime(System.currentTimeMillis());
                    chat.setCompanyId((long) ((i + 1) * 100));
                    chat.updateTm();
                    chat.setStaffId(12312);
                    chat.setTalkType(1);
                    chat.setChatStatus(0);
                    chat.setCanChatNow(0);
                    chat.setStatus(0);
                    if (i > 80 && i < 86) {
                        chat.setTop(1);
                    }
                    if (i > 90 && i < 96) {
                        chat.setHide(1);
                    }
                    chat.setTitle(String.format("%s公司", (i + 1) * 100));
                    chat.setLastMessage(String.format("%s公司", (i + 1) * 100));
                    chats.add(chat);
                }
                EChatCore.getInstance().getChatRecordRepository().deleteChats(chats);
                return GsonUtils.toJson(chats);
            }

            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort("插入完成");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable throwable) {
                Log.e("EChat_MVP", "onFail: ", throwable);
            }
        });
    }

    @Override
    public void testDeleteAllChats() {
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                EChatCore.getInstance().getChatRecordRepository().clear();
                return null;
            }

            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort("清空成功");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable throwable) {
                Log.e("EChat_MVP", "onFail: ", throwable);
            }
        });
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage localMessage) {
        int id = localMessage.getId();
        if (id == EChatConstants.HANDLE_SDK_CONFIG_ILLEGAL) {
            if (localMessage.getObject() != null && localMessage.getObject() instanceof String) {
                getView().openChat((String) localMessage.getObject());
            } else {
                getView().openChat("");
            }
        } else if (id == EChatConstants.HANDLE_MESSAGE_UPDATE_VISITORID) {
            if (viewModel != null) {
                viewModel.rebindObservers(getView().getActivity());
            }
            updateLiveDataObserver();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiMessageUtils.getInstance().removeListener(this);
        EChatConnectFacade.SingletonHolder.getInstance().removeStatusCallback(this);
        executeTask(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                EChatConnectFacade.SingletonHolder.getInstance().cancelKeepConnection();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
    }

    @Override
    public void onDisconnected() {
        if (!getView().isEmpty()) {
            getView().release();
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onBindView() {
        MessageBoxActivity activity = (MessageBoxActivity) getView().getActivity();
        UiMessageUtils.getInstance().addListener(this);
        viewModel = ViewModelProviders.of(activity).get(BoxViewModel.class);
        viewModel.getChats().observe(getView().getActivity(), chatsObserver);
        viewModel.getUnreadCount().observe(getView().getActivity(), unreadCountObserver);
        EChatConnectFacade.SingletonHolder.getInstance().addStatusCallback(this);

        NetworkUtils.registerNetworkStatusChangedListener(BoxPresenter.this);
        if (NetworkUtils.isConnected()) {
            // mode 状态下检查连接状态，并维持连接
            initOrCheckConnection(true);
        } else {
            // 无网络不连接
            EChatConnectFacade.SingletonHolder.getInstance().updateHandshakeAndConnect(true);
            getView().release();
        }
        EChatCore.getInstance().getChatRecordRepository().countUnread(EChatCore.getInstance().getVisitorId(), new ChatDataSource.CountCallback() {
            @Override
            public void onCount(int count) {
                getView().setUnreadCount(count);
            }
        });
    }

    @Override
    public void status(int status) {
        if (status == 3) {
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_MVP", "Websocket status: TRY_TO_LIMIT");
            }
            getView().hideLoading();
        }
        if (status == 4) {
            if (getView().isEmpty()) {
                getView().refresh();
            }
        }
        if (status == 0) {
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_MVP", "Websocket status: NO_OR_END");
            }
            if (!NetworkUtils.isConnected()) {
                EChatConnectFacade.SingletonHolder.getInstance().updateHandshakeAndConnect(false);
                if (!getView().isEmpty()) {
                    getView().release();
                }
            }
        }
        if (status == 2) {
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_MVP", "Websocket status: NORMAL");
            }
        }
        if (status == 1) {
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_MVP", "Websocket status: HANDSHAKING");
            }
        }
    }

    @Override
    public void updateLiveDataObserver() {
        MessageBoxActivity activity = (MessageBoxActivity) getView().getActivity();
        viewModel.getChats().observe(getView().getActivity(), chatsObserver);
        viewModel.getUnreadCount().observe(getView().getActivity(), unreadCountObserver);
    }

    public void initOrCheckConnection(boolean actively) {
        executeTask(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (!EChatConnectFacade.SingletonHolder.getInstance().isActive()) {
                    EChatConnectFacade.SingletonHolder.getInstance().init2().connectActively(actively).keepConnection2();
                } else {
                    EChatConnectFacade.SingletonHolder.getInstance().keepConnection2();
                }
                return null;
            }

            @Override
            public void onCancel() {
                LogUtils.iTag("EChat_MVP", "init or check run cancel");
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtils.eTag("EChat_MVP", "init or check run fail", throwable);
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.iTag("EChat_MVP", "init or check run successful");
            }
        });
    }
}
