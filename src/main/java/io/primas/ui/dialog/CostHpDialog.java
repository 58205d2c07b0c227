/*
 * Lets the user choose how much HP to spend. When the view is created, the dialog requests the
 * current and total HP for the wallet address. A seek bar then maps 0 to 100 percent onto the
 * current HP. The needPassword argument decides whether the password field is shown; when it is
 * hidden, the field holds a fixed placeholder that is still passed on. Commit reports the chosen
 * amount and password once, cancel reports a cancel, and both dismiss.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.response.GetHpInfoResponse;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.dialog.GravityDialogFragment;
import io.reactivex.disposables.Disposable;

public class CostHpDialog extends GravityDialogFragment{

    @BindView(R.id.hp_cost)
    TextView hpCost;
    @BindView(R.id.cur_hp)
    TextView curHp;
    @BindView(R.id.max_hp)
    TextView maxHp;
    @BindView(R.id.hp_seek)
    SeekBar seekBarHp;
    @BindView(R.id.edit_password)
    TextView editPassword;

    private ConfirmListener listener;
    /**
     * The HP chosen on the seek bar, recomputed on every progress change.
     */
    private int selectedHp;
    private int totalHp;
    /**
     * Current HP; the slider's 100 percent equals this value.
     */
    private int hp;
    private boolean submitted;
    private boolean needPassword;
    private Disposable request;

    public interface ConfirmListener {
        void onConfirm(int amount,String password);
        void onCancel();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing key reads as false, so the field stays hidden unless a caller sets the
            // flag.
            needPassword = bundle.getBoolean("needPassword");
        }
    }

    @Override
    protected View onCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cost_hp, null, false);
        ButterKnife.bind(this, view);
        // Fires while the view is being built; results arrive later through onHpInfo or
        // onHpInfoError. Until then hp is 0, so any slider move yields 0.
        request = Api.getService(ValueService.class)
                .getHpInfo(EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(this::onHpInfo, this::onHpInfoError);
        if(needPassword){
            view.findViewById(R.id.edit_password).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.edit_password).setVisibility(View.GONE);
            // Placeholder text, so the commit path sends a fixed string when no password is asked
            // for.
            editPassword.setText("noPassword");
        }
        seekBarHp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Integer arithmetic with the multiplication done first. For example, hp 250 at 25
                // percent gives 250*25/100 = 62, and the fraction is dropped.
                selectedHp = hp * i / 100;
                hpCost.setText(String.valueOf(selectedHp) + "HP");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }


    private void onHpInfo(GetHpInfoResponse response) throws Exception {
        // A non-numeric value throws here, and RxJava routes that throw to onHpInfoError.
        totalHp = Integer.valueOf(response.getData().total);
        hp = Integer.valueOf(response.getData().hp);
        curHp.setText(response.getData().hp);
        maxHp.setText(response.getData().total);
        // Moves the slider to 25 percent. When this changes the progress, the listener works out
        // the starting cost; for example, hp 80 shows 20HP.
        seekBarHp.setProgress(25);
    }

    private void onHpInfoError(Throwable error) throws Exception {
        ToastUtil.showShortToast(getString(R.string.get_hp_failed));
        LogManager.logException(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the HP request if it is still pending, so its callbacks do not touch released
        // views.
        request.dispose();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.dialog_commit:
                // Stops a quick second tap from confirming again.
                if(!submitted) {
                    submitted = true;
                    if (listener != null) {
                        listener.onConfirm(selectedHp,editPassword.getText().toString());
                    }
                    dismiss();
                }
            default:
                break;
        }
    }

}
