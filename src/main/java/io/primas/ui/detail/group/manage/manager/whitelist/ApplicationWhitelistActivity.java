/*
 * Shows HTML tips about the group whitelist and a button with which a member can apply to join the
 * whitelist of a group that uses application-based management. groupInfo must already be set when
 * onPostCreated runs, because it is read there without a null check. onPostCreated uses groupInfo
 * and the wallet address to decide whether the button is shown and whether it is already locked. A
 * tap on the button sends addGroupWhitelistMember. On success the screen posts
 * PostApproveWhitelistEvent and freezes the button in its applied state.
 */
package io.primas.ui.detail.group.manage.manager.whitelist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ApplicationType;
import io.primas.api.module.GroupInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManageTypes;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.PostApproveWhitelistEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ApplicationWhitelistActivity extends ImmersionBarActivity {

    @BindView(R.id.whitelist_tips)
    WebView mWhitelistTips;

    @BindView(R.id.btn_application_whitelist)
    TextView mApplicationWhitelistBtn;

    @BindArray(R.array.manager_application_type)
    String[] mManagerApplicationTypeArray;

    @BindString(R.string.common_whitelist_tip)
    String mWhitelistTipsString;

    public GroupInfo groupInfo;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // The charset is part of the MIME type string, so the encoding argument is passed as null.
        mWhitelistTips.loadData(mWhitelistTipsString, "text/html; charset=UTF-8", null);

        String currentAddress = EthDroid.getInstance().getAddress();
        // Addresses are compared ignoring case, so "0xAb12" and "0xab12" count as the same owner.
        // A blank or null wallet address is never treated as the owner.
        boolean isGroupOwner = StringUtil.isNotBlank(currentAddress) && currentAddress.equalsIgnoreCase(groupInfo.getUserAddress());
        boolean isMember = groupInfo.getIsMember() != null && groupInfo.getIsMember().hasJoinedTheGroup();
        ManageTypes manageType = ManageTypes.from(groupInfo.getManageType());

        // The button appears only when all three conditions hold: the user is not the owner, the
        // group is managed by application, and the user has joined. In every other case it is
        // hidden.
        if (!isGroupOwner && manageType == ManageTypes.APPLICATION && isMember) {
            mApplicationWhitelistBtn.setVisibility(View.VISIBLE);
            ApplicationType applicationType = ApplicationType.from(groupInfo.getIsMember().getIsWhite());
            // For APPLYING or ALREADY, the enum's value indexes the label array and the button is
            // disabled. For any other state, the layout's default label stays and the button
            // remains tappable.
            if (applicationType == ApplicationType.APPLYING || applicationType == ApplicationType.ALREADY) {
                mApplicationWhitelistBtn.setText(mManagerApplicationTypeArray[applicationType.getValue()]);
                mApplicationWhitelistBtn.setEnabled(false);
            }
        } else {
            mApplicationWhitelistBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_application_whitelist;
    }

    @OnClick({R.id.btn_back, R.id.btn_application_whitelist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_application_whitelist: {
                // The applicant is identified by the account address from EthDroid.getAccount().
                // The request is authorised with the stored session key.
                Api.getService(GroupService.class).addGroupWhitelistMember(groupInfo.getDNA(), EthDroid.getInstance().getAccount().getAddress(), LocalUser.get().getSessionkey())
                        .compose(bindToLifecycle())
                        .compose(RxSchedulersHelper.applyIoSchedulers())
                        .subscribe(new LoadingSubscriber<Resp>(this) {

                            @Override
                            public void onData(Resp response) {
                                EventBus.getDefault().post(new PostApproveWhitelistEvent());

                                ToastUtil.showShortToastRes(R.string.apply_whitelist_send);
                                // Index 1 of the same label array marks the button after a
                                // successful request. Disabling it stops a second submission from
                                // this screen.
                                mApplicationWhitelistBtn.setText(mManagerApplicationTypeArray[1]);
                                mApplicationWhitelistBtn.setEnabled(false);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // On failure the button stays enabled, so the user can try again.
                                ToastUtil.showShortToast(throwable.getMessage());
                                LogManager.logException(throwable);
                            }
                        });
                break;
            }
        }
    }
}
