/*
 * Dialog for picking the server environment of one RunMode.Type: a product preset, a develop
 * preset, or a custom host built from three text fields. The type comes from the fragment
 * arguments and chooses the two presets in onCreate, which must run before onCreateContentView
 * reads them. The choice is not applied here; it goes to the hosting activity if that activity
 * implements OnRunModeSelectListener. The custom fields are restored from per-type
 * SharedPreferences when the view is built and saved back on cancel or dismiss.
 */
package io.primas.ui.develop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.RunMode;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.dialog.CommonDialogFragment;

public class SelectRunModeDialog extends CommonDialogFragment {

    @Override
    protected String getTitle() {
        return "选择环境";
    }

    @Override
    protected String getMessage() {
        return null;
    }

    protected boolean isTitleVisible() {
        return true;
    }

    /**
     * Presets for the current type; assigned in onCreate only for GENERIC.
     */
    private RunMode productMode;
    private RunMode developMode;

    private EditText protocolInput;
    private EditText hostInput;
    private EditText portInput;

    /**
     * Environment family this dialog edits; it also names the preferences file, so GENERIC uses
     * "run_mode_GENERIC".
     */
    private RunMode.Type runModeType;

    /**
     * Implemented by the host activity to receive the chosen mode and its type; the dialog keeps
     * no copy of the choice.
     */
    public interface OnRunModeSelectListener {
        void onRunModeSelect(RunMode runMode, RunMode.Type type);
    }

    public static SelectRunModeDialog newInstance(RunMode.Type type) {
        SelectRunModeDialog dialog = new SelectRunModeDialog();

        Bundle argument = new Bundle();
        // Type stored as a Serializable under "t" in the arguments, so it is available again when
        // the fragment is re-created.
        argument.putSerializable("t", type);
        dialog.setArguments(argument);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            runModeType = (RunMode.Type) arguments.getSerializable("t");
        }
        // A missing or null argument falls back to GENERIC.
        if (runModeType == null) {
            runModeType = RunMode.Type.GENERIC;
        }

        // Only GENERIC sets presets; any other type leaves productMode and developMode null.
        switch (runModeType) {
            case GENERIC:
                productMode = RunMode.MODE_GENERIC_PRODUCT;
                developMode = RunMode.MODE_GENERIC_DEVELOP;
                break;
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        final View contentView = inflater.inflate(R.layout.dialog_content_select_run_mode, null, false);

        final TextView productViewEntrance = (TextView) contentView.findViewById(R.id.txt_product);
        // The labels prefix the product preset with "online" (线上) and the develop preset with
        // "test" (测试).
        productViewEntrance.setText("(线上)" + productMode.toString());

        final TextView developEntrance = (TextView) contentView.findViewById(R.id.txt_develop);
        developEntrance.setText("(测试)" + developMode.toString());

        protocolInput = (EditText) contentView.findViewById(R.id.ipt_protocol);
        hostInput = (EditText) contentView.findViewById(R.id.ipt_host);
        portInput = (EditText) contentView.findViewById(R.id.ipt_port);

        // Must run after the three fields are found, because restoreSettings writes into them.
        restoreSettings();

        return contentView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void notifyRunModeSelected(RunMode runMode, RunMode.Type type) {
        final FragmentActivity activity = getActivity();
        // The instanceof check is already false for null, so a host that is not a listener
        // receives nothing and the choice is dropped.
        if (activity != null && activity instanceof OnRunModeSelectListener) {
            ((OnRunModeSelectListener) activity).onRunModeSelect(runMode, type);
        }
    }

    @Override
    protected void initButtons() {
        setButtons(new int[]{
                R.string.dialog_btn_product,
                R.string.dialog_btn_develop,
                R.string.dialog_btn_custom
        });
    }

    @Override
    protected void onButtonClick(int id) {
        switch (id) {
            case R.string.dialog_btn_product:
                notifyRunModeSelected(new RunMode(productMode), runModeType);
                ToastUtil.showShortToast("已切换到线上环境");
                dismiss();
                break;
            case R.string.dialog_btn_develop:
                notifyRunModeSelected(developMode, runModeType);
                ToastUtil.showShortToast("已切换到测试环境");
                dismiss();
                break;
            case R.string.dialog_btn_custom:
                // A custom environment needs all three fields non-blank after trimming.
                final String protocol = protocolInput.getText().toString().trim();
                final String host = hostInput.getText().toString().trim();
                final String port = portInput.getText().toString().trim();
                if (StringUtil.isNotBlank(protocol) && StringUtil.isNotBlank(host) && StringUtil.isNotBlank(port)) {
                    final int portNumber;
                    try {
                        // A non-numeric port such as "80a" shows the prompt and leaves the dialog
                        // open; break exits the switch.
                        portNumber = Integer.parseInt(port);
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("请先指定服务器环境");
                        break;
                    }
                    // Only the exact text "https" sets the third argument to true; "HTTPS" or
                    // "http" give false.
                    final RunMode runMode = new RunMode(host, portNumber, "https".equals(protocol));
                    notifyRunModeSelected(runMode, runModeType);
                    ToastUtil.showShortToast("已切换到自定义环境");
                    dismiss();
                } else {
                    // Any blank field keeps the dialog open and shows the prompt.
                    ToastUtil.showShortToast("请先指定服务器环境");
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Saving on cancel as well as on dismiss keeps the typed fields even when the dialog is
        // closed without a choice.
        saveSettings();
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        saveSettings();
        super.onDismiss(dialog);
    }

    private void saveSettings() {
        // Values are saved trimmed, empty ones included; apply writes them in the background.
        final SharedPreferences.Editor localSettings = getActivity().getSharedPreferences("run_mode_" + runModeType.name(), Context.MODE_PRIVATE).edit();
        localSettings.putString("protocol", protocolInput.getText().toString().trim());
        localSettings.putString("host", hostInput.getText().toString().trim());
        localSettings.putString("port", portInput.getText().toString().trim());
        localSettings.apply();
    }

    private void restoreSettings() {
        final SharedPreferences localSettings = getActivity().getSharedPreferences("run_mode_" + runModeType.name(), Context.MODE_PRIVATE);
        final String protocol = localSettings.getString("protocol", null);
        final String host = localSettings.getString("host", null);
        final String port = localSettings.getString("port", null);
        // Blank stored values are skipped, so those fields keep the text the layout gives them.
        if (StringUtil.isNotBlank(protocol)) {
            protocolInput.setText(protocol);
        }
        if (StringUtil.isNotBlank(host)) {
            hostInput.setText(host);
        }
        if (StringUtil.isNotBlank(port)) {
            portInput.setText(port);
        }
    }
}
