/*
 * Switches the tabs of a main screen by keeping one fragment per tab id, tagged with the id as a
 * string, and hiding the others. selectTab hides the current fragment, then adds or shows the
 * target, commits at once, records a page event when the tab changes and then calls onTabSelected.
 * clearFragments removes them all so that the next selectTab creates them anew. A ZXing scan
 * result is parsed into a ScanningCode for handleScanResult.
 */
package io.primas.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.primas.util.ScanningCode;

/**
 * Tabs by id: each tab's fragment is made once by createFragment and shown in getContainerId,
 * the others hidden. A scan's result comes back as a ScanningCode.
 */
public abstract class AbstractMainActivity extends ImmersionBarActivity {
    /**
     * Starts at 0 and goes back to 0 in clearFragments.
     */
    private int currentTabId;

    protected abstract int getContainerId();

    protected abstract Fragment createFragment(int tabId);

    protected abstract String getPageName(int tabId);

    protected abstract void onTabSelected(int tabId);

    protected abstract void handleScanResult(ScanningCode code);

    public void selectTab(int tabId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = fm.findFragmentByTag(String.valueOf(currentTabId));
        // Skipped when the same tab is selected again, so its fragment is not hidden.
        if (current != null && currentTabId != tabId) {
            transaction.hide(current);
        }
        Fragment target = fm.findFragmentByTag(String.valueOf(tabId));
        if (target == null) {
            target = createFragment(tabId);
            transaction.add(getContainerId(), target, String.valueOf(tabId));
        } else {
            transaction.show(target);
        }
        // Committed at once so that the next call can find the fragment by its tag; state loss is
        // allowed so that a selection after onSaveInstanceState does not throw.
        transaction.commitNowAllowingStateLoss();
        // Selecting the current tab again records no page event, but onTabSelected still runs.
        if (currentTabId != tabId) {
            trackEvent(getPageName(tabId));
        }
        currentTabId = tabId;
        onTabSelected(tabId);
    }

    /**
     * Drops every tab fragment, e.g. before the screen is rebuilt for another user.
     */
    protected void clearFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTabId = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && resultCode == Activity.RESULT_OK && result.getContents() != null) {
            handleScanResult(ScanningCode.parse(result.getContents()));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
