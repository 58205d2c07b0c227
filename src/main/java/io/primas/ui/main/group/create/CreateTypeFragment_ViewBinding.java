/*
 * Binds CreateTypeFragment's view fields and click handlers for a given root view and later clears
 * them. The constructor looks up each required view by id, assigns the fragment's seven view
 * fields, and wires seven clickable views to onClick or onRadioItemClick through debouncing
 * listeners. It keeps a reference to each clickable view. unbind reverses all of this, nulling the
 * fragment's fields and detaching every listener, and it may run only once per binding.
 */
package io.primas.ui.main.group.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.NestRadioGroup;

public class CreateTypeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as cleared.
     */
    private CreateTypeFragment target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View joinForFreeItem;
    private View joinForApplicationItem;
    private View transmitForApplicationItem;
    private View transmitForOwnerItem;
    private View transmitForFreeItem;
    private View backButton;
    private View nextButton;

    @UiThread
    public CreateTypeFragment_ViewBinding(final CreateTypeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when source lacks the id or the view has another type; the
        // description string names the field in that error.
        target.mGroupJoinTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.group_join_type, "field 'mGroupJoinTypeRadioGroup'", NestRadioGroup.class);
        target.mArticleTransmitType = Utils.findRequiredViewAsType(source, R.id.article_transmit_type, "field 'mArticleTransmitType'", NestRadioGroup.class);
        target.mJoinGroupForFreeRadio = Utils.findRequiredViewAsType(source, R.id.join_group_for_free, "field 'mJoinGroupForFreeRadio'", RadioButton.class);
        target.mJoinGroupForApplicationRadio = Utils.findRequiredViewAsType(source, R.id.join_group_for_application, "field 'mJoinGroupForApplicationRadio'", RadioButton.class);
        target.mArticleTransmitForFreeRadio = Utils.findRequiredViewAsType(source, R.id.article_transmit_for_free, "field 'mArticleTransmitForFreeRadio'", RadioButton.class);
        target.mArticleTransmitForApplicationRadio = Utils.findRequiredViewAsType(source, R.id.article_transmit_for_application, "field 'mArticleTransmitForApplicationRadio'", RadioButton.class);
        target.mArticleTransmitForOwnerRadio = Utils.findRequiredViewAsType(source, R.id.article_transmit_for_owner, "field 'mArticleTransmitForOwnerRadio'", RadioButton.class);

        // Both buttons route to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButton = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap on
        // Next does not start two cost checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The five row items all call onRadioItemClick, which checks the matching radio button.
        view = Utils.findRequiredView(source, R.id.join_group_for_free_item, "method 'onRadioItemClick'");
        joinForFreeItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioItemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.join_group_for_application_item, "method 'onRadioItemClick'");
        joinForApplicationItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioItemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.article_transmit_for_free_item, "method 'onRadioItemClick'");
        transmitForFreeItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioItemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.article_transmit_for_application_item, "method 'onRadioItemClick'");
        transmitForApplicationItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioItemClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.article_transmit_for_owner_item, "method 'onRadioItemClick'");
        transmitForOwnerItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioItemClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTypeFragment target = this.target;
        // A second unbind throws instead of running again on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is what makes any later unbind call hit the check above.
        this.target = null;

        // Nulling the view fields stops the fragment from holding the views once the binding is
        // released.
        target.mGroupJoinTypeRadioGroup = null;
        target.mArticleTransmitType = null;
        target.mJoinGroupForFreeRadio = null;
        target.mJoinGroupForApplicationRadio = null;
        target.mArticleTransmitForFreeRadio = null;
        target.mArticleTransmitForApplicationRadio = null;
        target.mArticleTransmitForOwnerRadio = null;

        // Each listener is removed before its view reference is dropped, so the views can no
        // longer call back into the fragment.
        backButton.setOnClickListener(null);
        backButton = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        joinForFreeItem.setOnClickListener(null);
        joinForFreeItem = null;

        joinForApplicationItem.setOnClickListener(null);
        joinForApplicationItem = null;

        transmitForFreeItem.setOnClickListener(null);
        transmitForFreeItem = null;

        transmitForApplicationItem.setOnClickListener(null);
        transmitForApplicationItem = null;

        transmitForOwnerItem.setOnClickListener(null);
        transmitForOwnerItem = null;
    }
}
