package com.landaria.echatsdk.model;

/**
 * The credentials of a work-order (ticket) upload, handed over by the chat page and sent with the
 * upload request.
 */
public class WorkOrderToken {

    public final String token;
    public final String nonce;

    public WorkOrderToken(String token, String nonce) {
        this.token = token;
        this.nonce = nonce;
    }
}
