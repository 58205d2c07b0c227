// Stand-in for the Alibaba verification SDK (vendor-distributed, not served): a small screen, built
// in code, with one step the user completes (a "Verify" button). Completing it reports a passed
// check (code 1 with a new "sessionID") to the callback and closes the screen.
package com.alibaba.verificationsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VerifyActivity extends Activity {

    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SUCCESS = 1;

    private static IActivityCallback sCallback;
    private static WeakReference<VerifyActivity> sCurrent = new WeakReference<>(null);

    public static void startSimpleVerifyUI(Context context, VerifyType type, String appCode, String extra,
                                           IActivityCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, VerifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishVerifyUI() {
        VerifyActivity current = sCurrent.get();
        if (current != null && !current.isFinishing()) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sCurrent = new WeakReference<>(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("Confirm that you are not a robot");
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        Button verify = new Button(this);
        verify.setText("Verify");
        verify.setOnClickListener(v -> onVerified());
        root.addView(verify);
        setContentView(root);
    }

    private void onVerified() {
        Map<String, String> result = new HashMap<>();
        result.put("sessionID", UUID.randomUUID().toString());
        IActivityCallback callback = sCallback;
        if (callback != null) {
            callback.onResult(RESULT_SUCCESS, result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        IActivityCallback callback = sCallback;
        if (callback != null) {
            callback.onNotifyBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (sCurrent.get() == this) {
            sCurrent = new WeakReference<>(null);
        }
        super.onDestroy();
    }
}
