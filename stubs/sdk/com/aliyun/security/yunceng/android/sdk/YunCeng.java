// Stand-in for the Aliyun YunCeng security SDK (vendor-distributed, native in real life): a plain
// start that succeeds, and a session string (a random token made once per process) as a completed
// start gives it.
package com.aliyun.security.yunceng.android.sdk;

import java.util.UUID;

public class YunCeng {

    private static volatile String session;

    /** Returns 0, the code of a successful start. */
    public static synchronized int initEx(String appKey, String token) {
        if (session == null) {
            session = UUID.randomUUID().toString().replace("-", "");
        }
        return 0;
    }

    /** Writes the session string into the buffer and returns 0. */
    public static synchronized int GetSession(StringBuffer buffer) {
        if (session == null) {
            initEx(null, null);
        }
        buffer.setLength(0);
        buffer.append(session);
        return 0;
    }
}
