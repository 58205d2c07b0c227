// Stand-in for the Alibaba JAQ security SDK (vendor-distributed, native in real life): a plain
// initialisation that returns normally, so the app starts as it does with the SDK in place.
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {

    public static int Initialize(Context context) throws JAQException {
        if (context == null) {
            throw new JAQException(-1);
        }
        return 0;
    }
}
