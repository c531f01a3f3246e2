package com.landaria.echatsdk.connect.provider;

/**
 * Base of the transport providers that TransportFactory hands out.
 */
public abstract class AbstractTransportProvider implements ITransportProvider {
}
