/*
 * Converts deals in both directions. Marshal hands the deal to a JavaMarshaller registered with
 * the "fx-deal" mapping for DealImpl, while unmarshal rebuilds a Deal by hand from the map under
 * "fx-deal". The hand-written path goes from unmarshal to unmarshalDeal for the deal fields, then
 * to unmarshallLegs for each leg map and to unmarshallAllocations for each leg's allocation maps,
 * so nested lists become Leg and Allocation arrays. Decimal, time and date fields travel as
 * strings and are converted only when present; otherwise the property is left unset.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.Allocation;
import com.fenvolio.dm.fx.client.model.Deal;
import com.fenvolio.dm.fx.client.model.DealImpl;
import com.fenvolio.dm.fx.client.model.Leg;
import com.fenvolio.dm.fx.client.model.ObjectFactory;
import com.fenvolio.dm.marshaller.Marshaller;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.marshaller.impl.java.JavaMarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A southbound unmarshaller for {@link com.fenvolio.dm.fx.client.model.Deal} 
 * objects.
 */
public class DealMarshaller implements Marshaller, Unmarshaller {

	/**
	 * Serialisation Id
	 */
	private final static long serialVersionUID = 1L;

	private final static Logger LOG = Logger.getLogger(DealMarshaller.class);

	protected JavaMarshaller vanilla = null;

	public DealMarshaller() {
		this.vanilla = new JavaMarshaller(null);
		this.vanilla.registerMapping("fx-deal",DealImpl.class);
	}
	
	public Object marshal(Object src) { 
		return this.vanilla.marshal(src);
	}
	
	/**
	 * The casts below require dest to be a DealImpl; any other Deal implementation throws
	 * ClassCastException.
	 */
	protected void unmarshalDeal(final Map src, final Deal dest) {

		String ccyPairBase = (String) (src.get("baseCCY"));
		String ccyPairTerms = (String) (src.get("termsCCY"));
		// For example, base "EUR" and terms "USD" give "EUR/USD", and a missing side appears as
		// "null" in the pair.
		dest.setCCYPair(ccyPairBase + "/" + ccyPairTerms);
		dest.setClientRef((String) (src.get("clientRef")));
		dest.setClientUserId((String) (src.get("clientUserId")));
		dest.setCounterpartyId((String) (src.get("counterpartyId")));
		((DealImpl) dest).setId((String) (src.get("id")));
		((DealImpl) dest).setOrderId((String) (src.get("orderId")));
		((DealImpl) dest).setStatus((String) (src.get("status")));
		((DealImpl) dest).setSource((String) (src.get("source")));
		dest.setType((String) (src.get("type")));
		String tmpTime = (String) (src.get("timestamp"));
		if (tmpTime != null) {
			// The timestamp is a string of milliseconds since the epoch; a non-numeric value
			// throws NumberFormatException.
			dest.setTimestamp(new Date(Long.parseLong(tmpTime)));
		}
		dest.setUserId((String) (src.get("userId")));
		dest.setComments((String) (src.get("comments")));
		// This value must arrive as a Boolean object, not a string, or the cast throws
		// ClassCastException.
		dest.setNonDeliverableForward((Boolean) src.get("nonDeliverableForward"));
		String fixingDate = (String) src.get("ndfFixingDate");
		if (fixingDate != null) {
			((DealImpl) dest).setNdfFixingDate(new DMDate(fixingDate));
		}		
		String rollAggRate = (String) src.get("rollAggregateRate");
		if (rollAggRate != null) {
			((DealImpl) dest).setRollAggregateRate(new BigDecimal(rollAggRate));
		}		
		List legs = (List) (src.get("legs"));
		this.unmarshallLegs(legs, dest);
	}

	private void unmarshallLegs(final List src, final Deal dest) {
		// A missing legs entry leaves the deal's legs untouched instead of setting an empty array.
		if (src == null)
			return;
		// Legs keep the list's iteration order, with one array slot per map.
		Leg[] legs = new Leg[src.size()];
		int j = 0;
		for (Iterator i = src.iterator(); i.hasNext();) {
			Map legMap = (Map) (i.next());
			Leg leg = ObjectFactory.createLeg();

			String tAmount = (String) (legMap.get("amount"));
			if (tAmount != null)
				leg.setAmount(new BigDecimal(tAmount));
			String tContra = (String) (legMap.get("contraAmount"));
			if (tContra != null)
				leg.setContraAmount(new BigDecimal(tContra));
			leg.setCurrency((String) (legMap.get("currency")));

			String tForward = (String) (legMap.get("forwardPoints"));
			if (tForward != null)
				leg.setForwardPoints(new BigDecimal(tForward));

			leg.setForwardPointsId((String) (legMap.get("forwardPointsId")));

			String tOutright = (String) (legMap.get("outrightRate"));
			if (tOutright != null) {
				leg.setOutrightRate(new BigDecimal(tOutright));
			}

			// The side must be set before allocations are read below, because allocations without
			// their own side copy it from this leg.
			leg.setSide((String) (legMap.get("side")));

			String tSpotRate = (String) (legMap.get("spotRate"));
			if (tSpotRate != null) {
				leg.setSpotRate(new BigDecimal(tSpotRate));
			}

			leg.setSpotRateId((String) (legMap.get("spotRateId")));
			leg.setTenor((String) (legMap.get("tenor")));

			String tValueDate = (String) (legMap.get("valueDate"));
			if (tValueDate != null) {
				leg.setValueDate(new DMDate(tValueDate));
			}
			String tcomm = (String) (legMap.get("commission"));
			if (tcomm != null) {
				leg.setCommission(new BigDecimal(tcomm));
			}

			List primaryAllocationList = (List) (legMap.get("allocations"));
			unmarshallAllocations(primaryAllocationList, leg);

			legs[j++] = leg;
		}
		dest.setLegs(legs);
	}

	protected void unmarshallAllocations(Collection allocs, Leg dest) {

		// Likewise, a missing allocations list leaves the leg's allocations unset.
		if (allocs == null)
			return;

		Allocation[] allocArr = new Allocation[allocs.size()];
		int j = 0;
		for (Iterator i = allocs.iterator(); i.hasNext();) {
			Map allocMap = (Map) (i.next());

			String tAmount = (String) (allocMap.get("amount"));
			String tContra = (String) (allocMap.get("contraAmount"));
			String tside = (String) (allocMap.get("side"));

			// allocations without a side inherit the side of their leg
			if (tside == null) {
				tside = dest.getSide();
			}
			Allocation allocation  = ObjectFactory.createAllocation();
			allocation.setAccountName((String) (allocMap.get("accountName")));
			// A missing amount stays null on the allocation rather than defaulting to zero.
			allocation.setAmount(tAmount == null ? null : new BigDecimal(tAmount));
			allocation.setContraAmount(tContra == null ? null : new BigDecimal(tContra));
			allocation.setSide(tside);
			allocation.setClientReference((String) (allocMap.get("clientReference")));

			allocArr[j++] = allocation;
		}

		dest.setAllocations(allocArr);
	}

	public Object unmarshal(Object src) {
		Map wrapper = (Map) src;
		Map dealMap = (Map) (wrapper.get("fx-deal"));

		Deal dest = ObjectFactory.createDeal();
		this.unmarshalDeal(dealMap, dest);

		if (LOG.isDebugEnabled()) {
			LOG.debug("Unmarshalled object [src=" + src + ", dest="
					+ dest + "]");
		}

		return dest;
	}
}
