/*
 * Owns the single market-quote connection and the code strings it subscribes to. Each subscription
 * combines holdCodes, set from outside through setHoldCodes, with pageCodes, the codes the current
 * screen asked for: holdCodes come first, then pageCodes, joined by a comma. The connection is
 * built by MarketSocketFactory for socketIndex, and maxSockets, taken from the startup config's
 * quote connection list, bounds switchSocket, so stepping past the last index starts over at 0.
 * Most methods do nothing while socket is null; subscribeCodes instead opens a new connection.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import android.content.Context;
import android.text.TextUtils;

import socket.SocketConnection;
import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent;
import com.brilaria.xtrendlite.netty.response.NettyResponse;
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;
import com.brilaria.xtrendlite.trade.entity.startup.StockConfigMethodObj;

import java.util.ArrayList;
import java.util.List;

public class MarketSocketManager {
    private static MarketSocketManager instance;
    /** <!-- *****************直接将所有 持仓订阅代码保存，直接复用********************--> */
    private String holdCodes;
    private String pageCodes;
    private String subCode;
    private int socketIndex = 0;
    /**
     * Stays 2 when the startup config or its method list is absent; otherwise the constructor
     * replaces it with the list size, which may be 0.
     */
    private int maxSockets = 2;
    private SocketConnection socket;
    String TAG = "Market-Socket-netty";

    /**
     * The connection count is read once here; later changes reach maxSockets only through
     * setSocketCount.
     */
    private MarketSocketManager(Context context) {
        StartupConfigObj mStartupObj = StartupConfigManager.getInstance().getStartupConfig();
        if (mStartupObj != null) {
            List<StockConfigMethodObj> methodList = mStartupObj.getQuoConnMethod();
            if (methodList != null) {

                setSocketCount(methodList.size());
            }
        }
    }

    public static MarketSocketManager getInstance() {
        return obtainInstance(null);
    }


    /**
     * 订阅持仓代码（去掉包含 otherCodes 的项）加上 otherCodes
     *
     * @param otherCodes
     */
    public void replaceOtherCodes(String otherCodes) {

        // A successful event of type NO_RESPONSE_EXTRA_TIME_TYPE goes to OptionalQuoteCache before
        // resubscribing, even when there is no socket.
        NettyResponse<Optional> nettyResponse = new NettyResponse<Optional>();
        nettyResponse.setSuccess(true);
        nettyResponse.setType(MarketSocketUtil.NO_RESPONSE_EXTRA_TIME_TYPE);
        OptionalEvent event = new OptionalEvent(nettyResponse);
        OptionalQuoteCache.getInstance().onOptionalEvent(event);
        if (socket != null) {
            // 订阅这个code
            if (TextUtils.isEmpty(holdCodes)) {
                socket.subscribe(otherCodes);
            } else {
                StringBuilder builder = new StringBuilder();
                // Hold entries containing otherCodes as a substring are dropped and otherCodes is
                // appended once, e.g. holdCodes "A|x,A|y" with otherCodes "A|y" keeps "A|x" and
                // sends "A|x,A|y". Neither stored field changes.
                for (String string : holdCodes.split(",")) {
                    if (string.contains(otherCodes)) { // 过滤掉
                        continue;
                    }
                    builder.append(string);
                    builder.append(",");
                }
                String s = builder.toString();
                if (s.endsWith(",")) {
                    s = s.substring(0, s.lastIndexOf(","));
                }
                // If every hold entry was filtered out, otherCodes is sent alone.
                String cmdCode = TextUtils.isEmpty(s) ? otherCodes : s + "," + otherCodes;

                socket.subscribe(cmdCode);
            }

        }
    }



    public void close() {
        LogUtil2.debug(TAG, "close 4");
        if (socket != null) {
            // Exceptions from close are printed and swallowed, so callers carry on.
            try {
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取所有的订阅代码（包含持仓和界面）
     */
    public String getAllCodes() {
        // Returns "" without a socket; otherwise pageCodes alone when holdCodes is empty, else
        // holdCodes followed by pageCodes when pageCodes is non-empty.
        if (socket != null) {
            if (TextUtils.isEmpty(holdCodes)) {
                return pageCodes;
            } else {
                return TextUtils.isEmpty(pageCodes) ? holdCodes : holdCodes + "," + pageCodes;
            }
        }
        return "";
    }

    public boolean isActive() {
        if (socket != null) {
            return socket.isActive();
        }
        return false;
    }

    public void connect() {
        // Always targets index 0: a socket already at index 0 is kept and only reconnected if not
        // running, while one at another index is closed and replaced.
        socketIndex = 0;
        if (socket != null) {
            if (socket.getSocketIndex() == socketIndex) {
                LogUtil2.debug(TAG, "重新初始化和上一个相同就退出，不初始化了");
                if (!socket.isRunning()) {
                    socket.reconnect();
                }
                return;
            } else {
                LogUtil2.debug(TAG, "close 1");
                socket.close();
            }
        }
        socket = MarketSocketFactory.createClient(MyApplication.getInstance(), socketIndex);
        socket.connect();
        // Here the index is stored after connect is called, whereas switchSocket stores it before
        // connecting.
        socket.setSocketIndex(socketIndex);
        LogUtil2.debug(TAG, "启动长链接 socketIndex： " + socketIndex + " name:" + socket.getClass().getSimpleName());
    }

    public boolean isConnected() {
        if (socket != null) {
            return socket.isConnected();
        }
        return false;
    }

    public void reconnect() {
        if (socket != null) {
            socket.reconnect();
        }
    }

    /**
     * 重连长链接，从下标0开始
     */
    public void resetConnection() {
        // Unlike connect, this always closes the current socket and builds a new one at index 0,
        // even when it is already at index 0.
        socketIndex = 0;
        if (socket != null) {
            LogUtil2.debug(TAG, "close 2");
            socket.close();

        }
        socket = MarketSocketFactory.createClient(MyApplication.getInstance(), socketIndex);
        socket.connect();
        socket.setSocketIndex(socketIndex);
        LogUtil2.debug(TAG, "重连长链接 =0 ：" + socketIndex + " name:" + socket.getClass().getSimpleName());
    }

    public void clearCodes() {
        if (socket != null) {
            // Only pageCodes is cleared; holdCodes stay stored, so the next subscribeCodes sends
            // them again.
            pageCodes = "";
            socket.unsubscribeAll();
        }
    }

    /**
     * With maxSockets 2 and socketIndex 0, switchSocket(1) closes the socket and opens index 1;
     * switchSocket(2) then reaches the bound and resetConnection returns to index 0. A request for
     * the current index does nothing.
     */
    public void switchSocket(int nextIdx) {
        if (nextIdx == socketIndex) { // 不用去切换
            return;
        }

        if (nextIdx >= maxSockets) { // 退出并且切换长链接
            resetConnection();
            return;
        }
        this.socketIndex = nextIdx;
        if (socket != null) {
            LogUtil2.debug(TAG, "close 3");
            socket.close();

        }
        socket = MarketSocketFactory.createClient(MyApplication.getInstance(), socketIndex);
        socket.setSocketIndex(socketIndex);
        socket.connect();
        LogUtil2.debug(TAG, "切换长链接 +1：" + socketIndex + " name:" + socket.getClass().getSimpleName());
    }

    /**
     * 订阅单个产品
     *
     * @param mopt
     */
    public void subscribeOne(Optional mopt) {
        if (socket != null) {
            List<Optional> mlist = new ArrayList<Optional>();
            mlist.add(mopt);
            // joinCodes adds no zero-spread segment or |1 suffix, and the single code replaces
            // pageCodes through subscribeCodes.
            String cmdCode = MarketSocketUtil.joinCodes(mlist);
            subscribeCodes(cmdCode);
        }
    }

    /**
     * 订阅排除持仓的其他产品
     *
     * @param otherCodes
     */
    public void subscribeCodes(String otherCodes) {

        if (socket != null) {
            // pageCodes is replaced, not merged, so each call defines the whole page set; e.g.
            // holdCodes "A|x" and otherCodes "A|y" send "A|x,A|y".
            pageCodes = otherCodes;
            LogUtil2.debug(TAG, "订阅 code 持仓：" + holdCodes);
            LogUtil2.debug(TAG, "订阅 code 当前页面：" + pageCodes);
            // 订阅这个code 内部自动加上持仓的相关code
            if (TextUtils.isEmpty(holdCodes)) {
                socket.subscribe(pageCodes);
            } else {
                socket.subscribe(TextUtils.isEmpty(pageCodes) ? holdCodes : holdCodes + "," + pageCodes);
            }
        } else
        // =null
        {
            // Without a socket the codes are neither stored nor sent; only a fresh connection at
            // index 0 is started.
            resetConnection();
            return;
        }

    }

    /**
     * @param mlist 订阅列表
     */
    public void subscribeList(List<Optional> mlist) {
        if (socket != null) {
            // A null list is ignored, while an empty one becomes "" and leaves only holdCodes
            // subscribed.
            if (mlist == null) {
                return;
            }
            String otherCodes = MarketSocketUtil.joinCodes(mlist);
            subscribeCodes(otherCodes);
        }
    }

    public void replaceWith(Optional mopt) {



        NettyResponse<Optional> nettyResponse = new NettyResponse<Optional>();
        nettyResponse.setSuccess(true);
        nettyResponse.setType(MarketSocketUtil.NO_RESPONSE_EXTRA_TIME_TYPE);
        OptionalEvent event = new OptionalEvent(nettyResponse);

        OptionalQuoteCache.getInstance().onOptionalEvent(event);

        if (socket != null) {
            // 订阅这个code
            List<Optional> mlist = new ArrayList<Optional>();
            mlist.add(mopt);
            // Unlike replaceOtherCodes, pageCodes is overwritten with the product's code first,
            // and hold entries containing it are dropped before it is appended.
            pageCodes = MarketSocketUtil.joinCodes(mlist);
            if (TextUtils.isEmpty(holdCodes)) {
                socket.subscribe(pageCodes);
            } else {
                StringBuilder builder = new StringBuilder();
                for (String string : holdCodes.split(",")) {
                    if (string.contains(pageCodes)) { // 过滤掉
                        continue;
                    }
                    builder.append(string);
                    builder.append(",");
                }
                String s = builder.toString();
                if (s.endsWith(",")) {
                    s = s.substring(0, s.lastIndexOf(","));
                }
                String cmdCode = TextUtils.isEmpty(s) ? pageCodes : s + "," + pageCodes;

                socket.subscribe(cmdCode);
            }

        }
    }

    public String getHoldCodes() {
        return holdCodes;
    }

    public void setHoldCodes(String holdCodes) {
        this.holdCodes = holdCodes;
    }

    public String getPageCodes() {
        return pageCodes;
    }

    public void setPageCodes(String pageCodes) {
        this.pageCodes = pageCodes;
    }

    public int getSocketIndex() {
        return socketIndex;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public boolean isFirstSocket() {
        return socketIndex == 0;
    }

    /**
     * With maxSockets 2, index 0 has a next socket and index 1 is the last; with maxSockets 0,
     * neither holds at index 0.
     */
    public boolean hasNextSocket() {
        return socketIndex < maxSockets - 1;
    }

    public boolean isLastSocket() {
        return (socketIndex + 1 == maxSockets);
    }

    @Deprecated
    public static MarketSocketManager obtainInstance(Context context) {
        // The instance is built with the application from MyApplication whatever context is
        // passed; getInstance passes null.
        if (instance == null) {
            instance = new MarketSocketManager(MyApplication.getInstance());

        }
        return instance;
    }

    public void setSocketCount(int count) {
        // No check against socketIndex; the new bound applies at the next switchSocket,
        // hasNextSocket or isLastSocket call.
        this.maxSockets = count;

    }



}
