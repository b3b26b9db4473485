package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.common.DMDate;

import java.util.Date;

/**
 * Mutable deal; source and the NDF fixing date have getters only here, so they can be set only
 * through an implementation.
 */
public interface Deal {
    String getId();
    void setId(String id);
    String getType();
    void setType(String type);
    String getStatus();
    void setStatus(String status);
    String getSource();
    String getUserId();
    void setUserId(String userId);
    String getClientRef();
    void setClientRef(String clientRef);
    String getClientUserId();
    void setClientUserId(String clientUserId);
    String getCCYPair();
    void setCCYPair(String ccyPair);
    Leg[] getLegs();
    void setLegs(Leg[] legs);
    Date getTimestamp();
    void setTimestamp(Date timestamp);

    /**
     * @return The id of the counter party for the deal
     */
    String getCounterpartyId();

    /**
     * Sets the id of the counter party for the deal
     * @param counterpartyId
     */
    void setCounterpartyId(String counterpartyId);

    /**
     * @return An optional comment for the deal
     */
    String getComments();

    /**
     * Sets an optional comment for the deal
     * @param comments
     */
    void setComments(String comments);

    boolean isSpot();
    boolean isForward();
    boolean isSwap();

    String getBaseCCY();
    String getTermsCCY();

    boolean isNonDeliverableForward();
    void setNonDeliverableForward(boolean isNdf);
    DMDate getNdfFixingDate();
}
