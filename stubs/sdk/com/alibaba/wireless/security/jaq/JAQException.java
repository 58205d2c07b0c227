// Stand-in for the Alibaba JAQ security SDK (vendor-distributed, native in real life): the error
// its initialisation may throw.
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
    }
}
