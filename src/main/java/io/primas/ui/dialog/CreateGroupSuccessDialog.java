/*
 * Shows a notice after a group is created, with a button to post an article to that group and a
 * button to close. The group DNA travels in the fragment arguments under "egd", so it survives
 * recreation. onCreate reads it back, and tapping post passes it to the routed screen.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.widget.dialog.GravityDialogFragment;

public class CreateGroupSuccessDialog extends GravityDialogFragment {

    /**
     * Stays null unless arguments were set, as newInstance does, or if a null DNA was passed in.
     */
    private String groupDna;

    public static CreateGroupSuccessDialog newInstance(String groupDna) {

        Bundle args = new Bundle();
        args.putString("egd", groupDna);
        CreateGroupSuccessDialog fragment = new CreateGroupSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupDna = bundle.getString("egd");
        }
    }

    @Override
    protected View onCreateView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_group_success, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.post_article, R.id.post_later})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_article:
                // Opens the route with the DNA under the key transfer_group_dna and then closes
                // this dialog. The later button only closes it.
                ARouterUtil.go("/app/mine/content", "transfer_group_dna", groupDna);

                dismiss();
                break;
            case R.id.post_later:
                dismiss();
                break;
        }
    }
}
