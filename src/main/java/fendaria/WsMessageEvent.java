package fendaria;

/**
 * A market socket message arrived; visible market pages refresh what depends on it.
 */
public class WsMessageEvent {
}
