/*
 * Adds no members to Deal; ProposalForQuoteImpl implements it by extending DealImpl.
 */
package com.fenvolio.dm.fx.client.model;

public interface ProposalForQuote extends Deal {

}
