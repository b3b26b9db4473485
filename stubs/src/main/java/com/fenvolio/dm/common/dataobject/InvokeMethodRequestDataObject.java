package com.fenvolio.dm.common.dataobject;

import java.io.Serializable;

/**
 * Stand-in for the framework the client was written on: one call of a service method, with its
 * arguments in wire form, as the server receives it.
 */
public class InvokeMethodRequestDataObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String serviceName;

    private final String methodName;

    private final Object[] arguments;

    /**
     * @param serviceName the service called
     * @param methodName the method called
     * @param arguments the marshalled arguments
     */
    public InvokeMethodRequestDataObject(String serviceName, String methodName, Object[] arguments)
    {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.arguments = arguments;
    }

    /**
     * @return the service called
     */
    public String getServiceName()
    {
        return serviceName;
    }

    /**
     * @return the method called
     */
    public String getMethodName()
    {
        return methodName;
    }

    /**
     * @return the marshalled arguments
     */
    public Object[] getArguments()
    {
        return arguments;
    }
}
