package com.fenvolio.dm.fx.client.model;

import com.fenvolio.dm.util.logging.Logger;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base calculation functions for FX price determination.
 *
 */
public class Calculation {
    private static final Logger LOG = Logger.getLogger(Calculation.class);

    // Constants
    static final BigDecimal HALF = new BigDecimal("0.5");
    /**
     * Starting value for the running band total; the double 0.0 gives an exact zero of scale 0.
     */
    static final BigDecimal ZERO = new BigDecimal(0.0);


    // Private Constructor - Utility Class
    private Calculation() {}

    /**
     * Determine an execution rate from a price band array using relative rates.
     *
     * Ask price = Base Rate + Price Band Ask
     * Bid price = Base Rate - Price Band Bid
     *
     * @return A Price for the fx trade, or null if none is available
     */
    public static BigDecimal getPrice(boolean isBid,
                                      BigDecimal size,
                                      BigDecimal maxSize,
                                      Collection priceBands,
                                      BigDecimal baseRate,
                                      boolean termsSpecified,
                                      int quotingDps) {
        // Relative rates: each band's value is an offset applied cumulatively to the base rate.
        return getPrice(isBid, size, maxSize, priceBands, baseRate, false, termsSpecified, quotingDps);
    }

    /**
     * Determine an execution rate from a price band array using absolute rates.
     *
     * Ask price = Price Band Ask
     * Bid price = Price Band Bid
     *
     * @return A Price for the fx trade, or null if none is available
     */
    public static BigDecimal getPrice(boolean isBid,
                                      BigDecimal size,
                                      Collection priceBands,
                                      boolean termsSpecified,
                                      int quotingDps) {
        // Absolute rates need no base rate; with maxSize null, the limit is always summed from the
        // bands.
        return getPrice(isBid, size, null, priceBands, null, true, termsSpecified, quotingDps);
    }

    /**
     * Determine an execution rate from a price band array.  If termsSpecified is set the size is
     * taken to be in the terms currency and is converted to base at each band rate; the max size
     * check is then skipped.
     * @return A Price for the fx trade, or null if none is available
     */
    public static BigDecimal getPrice(boolean isBid,
                                      BigDecimal size,
                                      BigDecimal maxSize,
                                      Collection priceBands,
                                      BigDecimal baseRate,
                                      boolean absoluteRates,
                                      boolean termsSpecified,
                                      int quotingDps) {

        // Rejects null size or bands, negative size, and a missing base rate for relative pricing.
        verifyInputArguments(size, priceBands, baseRate, absoluteRates);

        // Deal with 0 size requested
        if (size.signum() == 0) {
            // A zero size skips the size limit and the band walk entirely.
            return getPriceForZeroSize(baseRate, priceBands, isBid, quotingDps);
        }

        // Validate against overall max size
        if (maxSize == null) {
            // Sums every band's size on the requested side, whatever its price; any null size
            // makes the limit unlimited.
            maxSize = calculateMaxSize(priceBands, isBid, maxSize);
        }

        // Return null if insufficient liquidity to hit this size
        if (!termsSpecified && maxSize != null && size.compareTo(maxSize) > 0) {
            LOG.info("Size [" + size + "] is " +
                     "> max " + (isBid ? "Bid" : "Ask") + " size [" + maxSize + "]");

            return null;
        }

        // For relative rates the running rate starts at the base and each priced band moves it
        // further; for absolute rates each band replaces it.
        BigDecimal rate = baseRate;
        BigDecimal totalBandSize = ZERO;
        BigDecimal priceRtn = null;
        Iterator iter = priceBands.iterator();
        while (iter.hasNext()) {
            PriceBand priceBand = (PriceBand)iter.next();

            if (isBid) {
                BigDecimal thisBid = priceBand.getBid();
                // A null price means no liquidity on this band; it is skipped and its size is not
                // counted.
                if (thisBid == null) {
                    continue;
                }

                if (absoluteRates) {
                    rate = thisBid;
                } else {
                    // Offsets accumulate: base 1.2500 with bid bands of 0.0002 and 0.0003 gives
                    // 1.2498, then 1.2495.
                    rate = rate.subtract(thisBid);
                }
            } else {
                BigDecimal thisAsk = priceBand.getAsk();
                if (thisAsk == null) {
                    continue;
                }

                if (absoluteRates) {
                    rate = thisAsk;
                } else {
                    rate = rate.add(thisAsk);
                }
            }

            // Now work out the price band size
            BigDecimal thisBandSize = isBid ? priceBand.getBidSize() : priceBand.getAskSize();
            // A band without a size ends the search at its rate, whatever size was requested.
            if (thisBandSize == null) {
                // No size on this band means that we can trade as much as we like at this price
                priceRtn = rate;
                break;
            } else if (thisBandSize.signum() <= 0) {
                // Bands with zero or negative size are skipped, but for relative rates their
                // offset has already been applied to the running rate.
                continue;
            }

            // Having got the band rate, work out if this order would take us into the
            // band or within it - if this is the case then take the rate.
            totalBandSize = totalBandSize.add(thisBandSize);

            // A terms size is converted to base at this band's rate, rounded to 2 places:
            // 1,000,000 at 1.25 gives 800000.00. A zero rate throws ArithmeticException.
            BigDecimal sizeToCompare = termsSpecified ? size.divide(rate, 2, BigDecimal.ROUND_HALF_EVEN) : size;

            // The band total is cumulative, so a size of 3M against bands of 1M, 2M and 5M fills
            // at the second band's rate.
            if (sizeToCompare.compareTo(totalBandSize) <= 0) {
                priceRtn = rate;
                break;
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("getting price [pre-rounded=" + priceRtn + "]");
        }

        if (priceRtn == null) {
            // Null when the bands ran out before the size was covered, or when no band had a
            // price.
            return null;
        }

        // Rounding favours the quoting side: 1.23456 at 4 places gives a bid of 1.2345 and an ask
        // of 1.2346.
        if (priceRtn.scale() > quotingDps) {
            // Ask rounds up (choose higher rate), bid rounds down.
            priceRtn = priceRtn.setScale(quotingDps, isBid ? BigDecimal.ROUND_FLOOR : BigDecimal.ROUND_CEILING);
        }

        if (priceRtn.scale() < quotingDps) {
            // Pads with zeros so every result has exactly quotingDps places; widening the scale
            // needs no rounding mode.
            priceRtn = priceRtn.setScale(quotingDps);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("getting price [post-rounded=" + priceRtn + "]");
        }

        return priceRtn;
    }

    /**
     * A zero size passes; only a negative size is rejected.
     */
    private static void verifyInputArguments(BigDecimal size,
                                             Collection priceBands,
                                             BigDecimal baseRate,
                                             boolean absoluteRates) {
        if (size == null || priceBands == null) {
            throw new IllegalArgumentException("Size [" + size + "]" + ", PriceBands must all be specified");
        }

        if (size.signum() < 0) {
            throw new IllegalArgumentException("Trade size [" + size + "] must be > 0");
        }

        if (baseRate == null && absoluteRates == false) {
            throw new IllegalArgumentException("BaseRate must be specified if absoluteRates is false");
        }
    }

    /**
     * Adds the side's band sizes onto max, returning null (unlimited) as soon as any band size is
     * null; an empty collection returns max unchanged.
     */
    private static BigDecimal calculateMaxSize(Collection priceBands,
                                               boolean isBid,
                                               BigDecimal max) {
        Iterator iter = priceBands.iterator();
        while (iter.hasNext()) {
            BigDecimal tmpSize;
            if (isBid) {
                tmpSize = ((PriceBand)iter.next()).getBidSize();
            } else {
                tmpSize = ((PriceBand)iter.next()).getAskSize();
            }

            if (tmpSize == null) {
                // Indicates unlimited size
                max = null;
                break;
            }

            if (max == null) {
                max = tmpSize;
            } else {
                max = max.add(tmpSize);
            }
        }
        return max;
    }

    /**
     * Get the trading rate for a 0 trade size.  If a base rate has been supplied then it is
     * the rate that is used to bid/ask.  Failing which the lowest pricing band is used.
     * @param baseRate base rate, may be null
     * @param priceBands price bands
     * @param isBid true for the bid side
     * @param quotingDps number of decimal places to quote
     * @return the rate, or null if none is available
     */
    private static BigDecimal getPriceForZeroSize(BigDecimal baseRate, Collection priceBands, boolean isBid, int quotingDps) {
        // With a base rate, zero size is priced at that rate with no band offset applied.
        BigDecimal retRate = null;
        if (baseRate != null) {
            retRate = baseRate;
        } else {
            // Choose lowest band
            for (Iterator iter = priceBands.iterator(); iter.hasNext();) {
                PriceBand lowestPriceBand = (PriceBand)iter.next();
                if (isBid) {
                    retRate = lowestPriceBand.getBid();
                } else {
                    retRate = lowestPriceBand.getAsk();
                }
                break;
            }
            if (retRate == null) {
                return null;
            }
        }

        // Same side-favouring rounding and zero padding as the main price path.
        if (retRate.scale() > quotingDps) {
            // Ask rounds up (choose higher rate), bid rounds down.
            retRate = retRate.setScale(quotingDps, isBid ? BigDecimal.ROUND_FLOOR : BigDecimal.ROUND_CEILING);
        }

        if (retRate.scale() < quotingDps) {
            retRate = retRate.setScale(quotingDps);
        }

        return retRate;
    }

    /**
     * Interface for passing in the price bands used by the price calculation.  The
     * implementation should pass in all the price bands in terms of the currency pair being
     * priced, e.g. for EUR/USD, the trading rates passed in must be
     * Euro buy/sell rates in the appropriate bands paired with their respective size.
     *
     * Interface methods return null for sizes to indicate no max amount (i.e. no limit to the size
     * which can be traded at a particular price level).
     *
     * Interface methods return null for price to indicate there is no liquidity at this price level.
     */
    public interface PriceBand {
        BigDecimal getAsk();
        BigDecimal getBid();

        /**
         * The bid size as per the terms of the currency pair being priced
         */
        BigDecimal getBidSize();

       /**
        * The ask size as per the terms of the currency pair being priced
        */
        BigDecimal getAskSize();
    }
}
