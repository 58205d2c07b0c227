package io.primas.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts token amounts between wei and ether (1 ether = 10^18 wei).
 */
public class EthUtil {

    private static final BigDecimal WEI_PER_ETHER = BigDecimal.TEN.pow(18);

    /**
     * Ether to wei; any fraction below one wei is dropped.
     */
    public static BigInteger etherToWei(BigDecimal ether) {
        // toBigInteger truncates, so 0.0000000000000000015 ether gives 1 wei.
        return ether.multiply(WEI_PER_ETHER).toBigInteger();
    }

    /**
     * Wei to ether, with no trailing zeros, e.g. 150000000000000000000 gives 150.
     */
    public static BigDecimal weiToEther(BigInteger wei) {
        // Dividing by a power of ten always terminates, so divide needs no rounding mode here.
        BigDecimal ether = new BigDecimal(wei).divide(WEI_PER_ETHER).stripTrailingZeros();
        // A negative scale (150 as 1.5E+2) would print in exponent form, so it is set back to 0.
        return ether.scale() < 0 ? ether.setScale(0) : ether;
    }

    /**
     * Wei as an ether amount in plain decimal text, e.g. "0.5".
     */
    public static String weiToPlainString(BigInteger wei) {
        return weiToEther(wei).toPlainString();
    }
}
