/*
 * Confirmation shown before spending PST tokens. newInstance packs a Consumption and a
 * needPassword flag into the arguments, and onCreate unpacks them. onCreateView picks the title,
 * tip, icon and available-balance text from the consumption type, shows the price, and shows or
 * hides the password field. Commit gives the confirm listener the password, or the fixed string
 * "noPassword" when none is asked for, and then dismisses. Cancel notifies the optional cancel
 * listener. The keyboard's done action on the password field is a second route to confirm, and it
 * is guarded by the submitted flag.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.widget.dialog.GravityDialogFragment;

public class CostPSTDialog extends GravityDialogFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.dialog_commit)
    View commit;
    @BindView(R.id.dialog_cost_token)
    TextView textCost;
    @BindView(R.id.dialog_token_available)
    TextView textAvailable;
    @BindView(R.id.dialog_cost_token_image)
    ImageView costImage;
    @BindView(R.id.dialog_text_tip)
    TextView textTip;
    @BindView(R.id.dialog_title)
    TextView title;

    @BindView(R.id.dialog_edit_password)
    EditText editPassword;

    /**
     * Read from the arguments in onCreate and dereferenced in onCreateView, so the dialog must be
     * created through newInstance with a non-null consumption.
     */
    private Consumption consumption;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    /**
     * Set by both confirm routes; the editor-action route reads it, so a done press after a submit
     * does nothing.
     */
    private boolean submitted;
    private boolean needPassword;

    public interface ConfirmListener {
        void onConfirm(String password);
    }

    public interface CancelListener {
        void onCancel();
    }

    public static CostPSTDialog newInstance(Consumption consumption,boolean needPassword) {
        CostPSTDialog authorizeDialogFragment = new CostPSTDialog();

        Bundle bundle = new Bundle();
        // The keys "ec" and "needPassword" must match those read in onCreate; Consumption being
        // Serializable is what lets it go into the bundle.
        bundle.putSerializable("ec", consumption);
        bundle.putBoolean("needPassword",needPassword);
        authorizeDialogFragment.setArguments(bundle);

        return authorizeDialogFragment;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        // Passing null clears any cancel listener set earlier, so use setListeners when both are
        // needed.
        setListeners(confirmListener, null);
    }

    public void setListeners(ConfirmListener confirmListener, CancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            consumption = (Consumption) bundle.getSerializable("ec");
            needPassword = bundle.getBoolean("needPassword");
        }
    }

    @Override
    protected View onCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cost_pst, null, false);
        ButterKnife.bind(this, view);
        // AUTHORIZE keeps the icon and uses the transfer string for the available balance; the
        // other types hide the icon and use the group balance string. Only PUBLISH and
        // CREATE_GROUP replace the tip text, so AUTHORIZE and JOIN_GROUP show the layout's default
        // tip.
        switch (consumption.getType()) {
            case AUTHORIZE:
                textTip.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.authorized_will_pay));
                costImage.setImageResource(R.drawable.ico_zhichu);
                // The amount fills the format placeholder in the string resource, for example
                // "12.5".
                textAvailable.setText(String.format(getString(R.string.post_transfer_pst), consumption.getAmount()));
                break;
            case PUBLISH:
                textTip.setVisibility(View.VISIBLE);
                textTip.setText(getString(R.string.post_article_tip));
                title.setText(getString(R.string.post_article_lock));
                costImage.setVisibility(View.GONE);
                textAvailable.setText(String.format(getString(R.string.group_available_pst), consumption.getAmount()));
                break;
            case CREATE_GROUP:
                textTip.setVisibility(View.VISIBLE);
                textTip.setText(getString(R.string.create_group_tip));
                title.setText(getString(R.string.create_group_lock));
                costImage.setVisibility(View.GONE);
                textAvailable.setText(String.format(getString(R.string.group_available_pst), consumption.getAmount()));
                break;
            case JOIN_GROUP:
                textTip.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.group_join_lock));
                costImage.setVisibility(View.GONE);
                textAvailable.setText(String.format(getString(R.string.group_available_pst), consumption.getAmount()));
                break;
            // No enum value reaches this branch at present, since all four are handled above.
            default:
                textTip.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.authorized_will_pay));
                costImage.setImageResource(R.drawable.ico_zhichu);
                textAvailable.setText(String.format(getString(R.string.group_available_pst), consumption.getAmount()));
                break;
        }

        if(needPassword){
            editPassword.setVisibility(View.VISIBLE);
        }else{
            editPassword.setVisibility(View.GONE);
        }

        // The price is shown as-is with the unit appended, for example "3" becomes "3PST".
        textCost.setText(consumption.getPrice() + "PST");

        // The dialog itself handles the password field's done key.
        editPassword.setOnEditorActionListener(this);

        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.dialog_commit:
                // Marks the dialog as submitted, so a later done press on the password field is
                // ignored.
                submitted = true;
                if (confirmListener != null) {
                    if(needPassword) {
                        // The password is trimmed on this path.
                        String password = editPassword.getText().toString().trim();
                        confirmListener.onConfirm(password);
                    }else {
                        // When no password is required, the listener receives this fixed
                        // placeholder instead of the field text.
                        confirmListener.onConfirm("noPassword");
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action counts, and returning true consumes it. Every other action returns
        // false, which leaves default handling to the editor.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if(!submitted) {
                submitted = true;
                if (confirmListener != null) {
                    // Here the field text is sent without trimming.
                    confirmListener.onConfirm(editPassword.getText().toString());
                }
                dismiss();
            }
            return true;
        }
        return false;
    }
}
