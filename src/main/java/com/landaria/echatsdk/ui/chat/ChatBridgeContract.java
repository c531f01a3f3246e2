package com.landaria.echatsdk.ui.chat;

/**
 * What the chat screen's view and bridges ask of its presenter.
 */
public interface ChatBridgeContract {

    interface ChatBridgeCallback {

        /** {"functionName", "value"} to the page's callEchatJs. */
        void callEChatjs(String functionName, Object value);

        /** {"functionName", "value"} to the page's callEchatJsConnect. */
        void callJSFunction(String functionName, Object value);

        /** Serialized call to callEchatJs. */
        void callEChatjs(String callMessage);

        /** Serialized call to callEchatJsConnect. */
        void callJSFunction(String callMessage);

        void handleWebsocketStatus(int status);

        void initOrCheckConnection(boolean connectActively);

        void shopActionClick();

        void resetStatus();
    }
}
