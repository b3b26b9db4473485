/*
 * Decodes binary rate-ladder records into RateLadderImpl objects. A DataInputStream reads the
 * payload in sequence, so each field's position depends on the widths of the fields before it. The
 * header (timestamp, status, currencies, tenor) is always read; the rest is read only when the
 * status byte maps to ACTIVE. Money values are stored as a long unscaled value followed by a
 * one-byte scale.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.DigitalMarketsRuntimeException;
import com.fenvolio.dm.common.DMDate;
import com.fenvolio.dm.fx.client.model.RateLadderImpl;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unmarshaller for rate-ladder messages.<p>
 */
public class RateUnmarshaller implements Unmarshaller {
	// Logger
	private final static Logger LOG = Logger.getLogger(RateUnmarshaller.class);

	/**
	 * Decodes a fixed-layout big-endian record, so field order and widths must match the writer. A
	 * null payload returns an empty ladder; a record that cannot be read throws
	 * DigitalMarketsRuntimeException.
	 */
	public Object unmarshal(Object object) {
		byte[] payload = (byte[])object;
		RateLadderImpl rtn = new RateLadderImpl();

		if(payload != null) {
			// Parse
			try {
		    	DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));
		    	
		    	// Timestamp
				long ms = dis.readLong();
				// The long is taken as epoch milliseconds, which is what java.util.Date expects.
				rtn.setTimestamp(new Date(ms));
				
				// Status
				char status = (char)dis.readByte();
				setStatus(status, rtn);

				// BaseCCY
				byte[] buf = new byte[3];
				// Each currency code takes three bytes, and the same buffer is reused for base and
				// terms. trim drops any padding.
				dis.read(buf);
				rtn.setBaseCCY(new String(buf).trim());

				// TermsCCY
				dis.read(buf);
				rtn.setTermsCCY(new String(buf).trim());
				
				// Tenor
				buf = new byte[6];
				dis.read(buf);
				rtn.setTenor(new String(buf).trim());
				
				// Continue if STATUS active
				if(rtn.getStatus().equals("ACTIVE")) {
					// Rate Id
					buf = new byte[8];
					dis.read(buf);
					rtn.setId(new String(buf).trim());

					// ValueDate
					short year = dis.readShort();
					short month = dis.readShort();
					short day = dis.readShort();
					rtn.setValueDate(new DMDate(year, month, day));
					
					// SwapSize
					long unscaled = dis.readLong();
					int scale = dis.readByte();
					// Example: an unscaled value of 1500000 with scale 2 gives 15000.00.
					BigDecimal value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
					// A negative swap size is treated as absent and left unset; zero is kept.
					if(value.signum() >= 0) rtn.setSwapSize(value);
					
					// No. of ladder bands
					int length = dis.readByte();
					if(length > 0) {
						List ladder = new ArrayList();
						for(int i = 0; i < length; i++) {
							// Band
							RateLadderImpl.Band b = new RateLadderImpl.Band();
							// Each band takes 37 bytes: a one-byte id, then bid rate, bid size,
							// ask rate and ask size, each a long plus a scale byte.
							b.setId(dis.readByte());
							
							// Bid Rate
							unscaled = dis.readLong();
							scale = dis.readByte();
							value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
							// Rates are stored whatever their sign, while a negative size is
							// skipped, as with the swap size.
							b.setBid(value);

							// Bid Size
							unscaled = dis.readLong();
							scale = dis.readByte();
							value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
							if(value.signum() >= 0) b.setBidSize(value);
							
							// Ask Rate
							unscaled = dis.readLong();
							scale = dis.readByte();
							value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
							b.setAsk(value);

							// Ask Size
							unscaled = dis.readLong();
							scale = dis.readByte();
							value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
							if(value.signum() >= 0) b.setAskSize(value);
							
							// Add 
							ladder.add(b);
						}
						rtn.setLadder(ladder);
					}
					
					// BidCommission
					unscaled = dis.readLong();
					scale = dis.readByte();
					value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
					rtn.setBidCommission(value);
					
					// AskCommission
					unscaled = dis.readLong();
					scale = dis.readByte();
					value = new BigDecimal(BigInteger.valueOf(unscaled), scale);
					rtn.setAskCommission(value);
					
					// PricerRateId
					long pricerRateId = dis.readLong();
					// The pricer rate id arrives as a long and is stored as its decimal string.
					rtn.setPricerRateId(String.valueOf(pricerRateId));
				}
			}
			catch(Exception e) {
				// Any read failure, such as the EOFException thrown when a readLong runs past the
				// end of the payload, is logged and rethrown as an unchecked exception.
				LOG.warn("Could not not parse rate from ["+new String(payload)+"]", e);
				throw new DigitalMarketsRuntimeException("Could not parse rate", e);
			}
		}

		return rtn;
	}
	
	/**
	 * Maps the single-letter codes A, C, S and U to status names; any other code leaves the
	 * ladder's status as it was.
	 */
	private void setStatus(char status, RateLadderImpl rtn) {
		if(status == 'A') rtn.setStatus("ACTIVE");
		else if(status == 'C') rtn.setStatus("CLOSED");
		else if(status == 'S') rtn.setStatus("STALE");
		else if(status == 'U') rtn.setStatus("UNSUBSCRIBED");
	}
	
}
