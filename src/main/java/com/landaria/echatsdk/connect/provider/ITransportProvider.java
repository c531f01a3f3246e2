package com.landaria.echatsdk.connect.provider;

import java.util.Map;

import org.cometd.client.transport.ClientTransport;

/**
 * Gives the CometD client its transport.
 */
public interface ITransportProvider {

    Map<String, Object> getOptions();

    ClientTransport getTransport();
}
