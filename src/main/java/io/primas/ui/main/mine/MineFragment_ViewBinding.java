/*
 * Attaches MineFragment's views and click handling to an inflated layout and detaches them later.
 * The constructor looks up each required view by id and stores seven of them in the fragment's
 * fields. For eleven clickable ids it keeps the view here and installs a debouncing listener that
 * forwards to MineFragment.onClick. unbind reverses all of this: it clears the fragment's fields
 * and this object's view references, and removes every listener. unbind may run only once.
 */
package io.primas.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses null as its marker that the bindings
     * are already cleared.
     */
    private MineFragment target;

    /**
     * Kept only so that unbind can remove the listener from each clickable view.
     */
    private View contentView;
    private View groupView;
    private View collectView;
    private View messageView;
    private View graftsView;
    private View reportView;
    private View scanView;
    private View settingView;
    private View userView;
    private View loginButtonView;
    private View applicationView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // from source or the view has another type, so the layout must contain every id bound
        // here.
        target.mineHp = Utils.findRequiredViewAsType(source, R.id.text_mine_hp, "field 'mineHp'", TextView.class);
        target.mineLevel = Utils.findRequiredViewAsType(source, R.id.text_mine_level, "field 'mineLevel'", TextView.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.text_mine_name, "field 'mineName'", TextView.class);
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.image_mine_head, "field 'mineHead'", RoundedImageView.class);
        target.mMessageNumber = Utils.findRequiredViewAsType(source, R.id.message_number, "field 'mMessageNumber'", TextView.class);
        target.loginLayout = Utils.findRequiredView(source, R.id.mine_login_layout, "field 'loginLayout'");
        target.userLayout = Utils.findRequiredView(source, R.id.mine_user_layout, "field 'userLayout'");
        // The same local variable is reused for each clickable id. The copy stored in a field is
        // what unbind later clears.
        view = Utils.findRequiredView(source, R.id.mine_content, "method 'onClick'");
        contentView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // listener forwards to the single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_group, "method 'onClick'");
        groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_collect, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_grafts, "method 'onClick'");
        graftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_application, "method 'onClick'");
        applicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_report, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_user, "method 'onClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_login_btn, "method 'onClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws instead of repeating the cleanup silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above already applies if a later
        // line throws.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment lives on. Any later use of these fields sees null.
        target.mineHp = null;
        target.mineLevel = null;
        target.mineName = null;
        target.mineHead = null;
        target.mMessageNumber = null;
        target.loginLayout = null;
        target.userLayout = null;

        // Removing each listener drops that listener's reference to the fragment before the view
        // reference held here is cleared.
        contentView.setOnClickListener(null);
        contentView = null;
        groupView.setOnClickListener(null);
        groupView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        graftsView.setOnClickListener(null);
        graftsView = null;
        applicationView.setOnClickListener(null);
        applicationView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        userView.setOnClickListener(null);
        userView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
