package io.primas.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * A screen whose fragments also hear the results of requests the activity started.
 */
public abstract class HandleResultBaseActivity extends ImmersionBarActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
