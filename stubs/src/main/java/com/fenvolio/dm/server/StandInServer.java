package com.fenvolio.dm.server;

import com.fenvolio.dm.client.api.Session;
import com.fenvolio.dm.common.dataobject.InvokeMethodRequestDataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Plain in-process stand-in for the dealing server, which is not rebuilt. It has no prices,
 * dates, accounts or deals of its own: it records the requests it receives, answers with what
 * its user set, and pushes what its user gives it.
 */
public class StandInServer
{
    private final List sessions = new ArrayList();

    private final List requests = new ArrayList();

    private final Map answers = new HashMap();

    /**
     * @param session a session connected to this server
     */
    public void join(Session session)
    {
        sessions.add(session);
    }

    /**
     * @param request a request from a session
     * @return the payload set for its service and method, or null
     */
    public Object receive(InvokeMethodRequestDataObject request)
    {
        requests.add(request);
        return answers.get(request.getServiceName() + "#" + request.getMethodName());
    }

    /**
     * @return every request received, in order
     */
    public List getRequests()
    {
        return requests;
    }

    /**
     * @param service the service name
     * @param method the method name
     * @param payload the wire-form payload to answer its calls with
     */
    public void answer(String service, String method, Object payload)
    {
        answers.put(service + "#" + method, payload);
    }

    /**
     * @param service the service name
     * @param payload the wire-form payload to push to every session
     */
    public void publish(String service, Serializable payload)
    {
        for (Iterator it = sessions.iterator(); it.hasNext();)
            ((Session) it.next()).push(service, payload);
    }

    /**
     * Sends a heartbeat to every session
     */
    public void heartbeat()
    {
        for (Iterator it = sessions.iterator(); it.hasNext();)
            ((Session) it.next()).connectionEvent(null);
    }

    /**
     * Drops every session's connection
     * @param reason why
     */
    public void drop(String reason)
    {
        for (Iterator it = sessions.iterator(); it.hasNext();)
            ((Session) it.next()).connectionEvent(reason);
    }
}
