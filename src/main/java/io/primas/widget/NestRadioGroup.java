/*
 * Keeps one checked RadioButton among those found anywhere in its subtree, not only among direct
 * children. Buttons are hooked when inflation finishes and whenever a child is added. Each button
 * shares one listener. When a button is checked, the group unchecks the button whose id it
 * remembers, then stores and reports the new id. That id is the only shared state, so any button
 * without an id is first given a generated one.
 */
package io.primas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth (inside row layouts): checking one
 * unchecks the others, and the listener hears the checked button's id.
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * Stays NO_ID until a button is checked; only ids of hooked buttons are ever stored here.
     */
    private int checkedId = View.NO_ID;
    /**
     * Raised while the previously checked button is being unchecked, so that change is not handled
     * as a user check.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = this::onChildCheckedChanged;

    public NestRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks the whole subtree once inflation is done.
        attachButtons(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the subtree of the view being added is walked here.
        attachButtons(child);
    }

    /**
     * Hooks every RadioButton under the view; a button inflated checked becomes the checked one.
     */
    private void attachButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Without an id, the button could not be found again by findViewById when another
            // button is checked.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // If several buttons start checked, each reports in turn and the last one met is kept.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachButtons(group.getChildAt(i));
            }
        }
    }

    private void onChildCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks, including the one the group makes itself below, are ignored; only a check
        // moves the selection.
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        protectFromCheckedChange = true;
        // The remembered button is looked up anywhere in the subtree; when it is the button just
        // checked, there is nothing to undo.
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View old = findViewById(checkedId);
            if (old instanceof RadioButton) {
                ((RadioButton) old).setChecked(false);
            }
        }
        protectFromCheckedChange = false;
        setCheckedId(button.getId());
    }

    /**
     * The id is stored before the listener runs, so getCheckedRadioButtonId already returns it
     * inside the callback.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }
}
