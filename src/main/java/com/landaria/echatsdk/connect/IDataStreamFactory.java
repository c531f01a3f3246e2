package com.landaria.echatsdk.connect;

/**
 * Chooses the IDataStream of a message from its codes.
 */
public interface IDataStreamFactory {

    /**
     * @param type the et code of a sent message, or null for a received one
     * @param mt   the mt code of a received message, or null for a sent one
     */
    IDataStream getDataStream(String type, String mt);

    /**
     * The stream that hears the replies to and failures of sent messages.
     */
    IDataStream getDataStreamCallback();

    String getVersion();
}
