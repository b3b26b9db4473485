/*
 * Carries one server message as text; ClientMessagingServiceHandler unpacks instances sent to its
 * service and passes the text to each listener.
 */
package com.fenvolio.dm.fx.client.messaging;

import com.fenvolio.dm.util.logging.Logger;

/**
 * Message sent from server to client
 */
public class ClientMessage {
    private static final Logger LOG = Logger.getLogger(ClientMessage.class);
    private static final long serialVersionUID = 1L;
    private String message = "";

    public ClientMessage(String msg) {
        // The argument replaces the default, so a null here stays null.
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
