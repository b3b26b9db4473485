/*
 * Builds a ClientMessage from a map that holds a second map under "client-messaging"; that map's
 * "message" value becomes the message text.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.messaging.ClientMessage;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * A southbound unmarshaller for {@link ClientMessage} objects. 
 */
public class ClientMessageUnmarshaller implements Unmarshaller {
    /**
     * Serialisation Id
     */
    private final static long serialVersionUID = 1L;

    private final static Logger LOG = Logger.getLogger(ClientMessageUnmarshaller.class);

    public ClientMessageUnmarshaller()
    {
    }

    public Object unmarshal(Object src)
    {
        Map topLevel = (Map) src;
        // If the key is absent, clientMessaging is null and the next get throws
        // NullPointerException.
        Map clientMessaging = (Map) (topLevel.get("client-messaging"));

        ClientMessage dest = new ClientMessage((String) (clientMessaging.get("message")));

        return dest;
    }

}
