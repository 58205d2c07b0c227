/*
 * Screen that edits one field of a group, either its name or its description, chosen by the routed
 * editInfoType. onPostCreated sets the title and input limit for that type and prefills the old
 * value. The complete button checks the trimmed text and asks for the password in a dialog;
 * updateGroupInfo then signs groupDna plus the text and passes the signature to
 * requestGroupInfoUpdate. Success posts UpdateGroupInfoEvent and closes the screen, while any
 * error is toasted and logged.
 */
package io.primas.ui.detail.group.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.UpdateGroupInfoEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/group/edit")
public class GroupInfoEditActivity extends ImmersionBarActivity {

    @BindView(R.id.title)
    TextView mEditInfoTitle;
    @BindView(R.id.edit_info)
    EditText mEditInfoText;

    /**
     * These must be filled from the intent before onPostCreated runs, since it reads editInfoType
     * and editInfo.
     */
    public EditInfoType editInfoType;
    public String groupDna;
    public String editInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info_edit;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Without a type there is nothing to edit, so the screen closes at once.
        if (editInfoType == null) {
            finish();
            return;
        }
        switch (editInfoType){
            case NAME:
                mEditInfoTitle.setText(R.string.modify_group_info_title);
                // Names are capped at 20 characters while typing; descriptions get no filter.
                mEditInfoText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case DESCRIPTION:
                mEditInfoTitle.setText(R.string.modify_group_info_des);
                break;
            default:
                // UNKNOWN lands here; finish only schedules the close, so the prefill below still
                // runs.
                finish();
                break;
        }
        mEditInfoText.setText(editInfo);
    }

    @OnClick({R.id.btn_back, R.id.complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.complete:
                // The text is trimmed before both checks, so with editInfo "Team" an input of
                // "Team  " counts as unchanged.
                String text = mEditInfoText.getText().toString().trim();
                if (StringUtil.isBlank(text)) {
                    ToastUtil.showShortToastRes(R.string.content_is_empty);
                } else if (text.equals(editInfo)) {
                    ToastUtil.showShortToastRes(R.string.content_unchanged);
                } else {
                    final ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                    // The request starts from the dialog's listener, with the password that the
                    // dialog supplies.
                    dialog.setListener(password -> submitEdit(text, password));
                    dialog.show(getSupportFragmentManager(), "dropOutGroup");
                }
                break;
        }
    }

    private void submitEdit(String text, String password) {
        updateGroupInfo(editInfoType, groupDna, text, password);
    }

    private void updateGroupInfo(EditInfoType editInfoType, String groupDNA, String text, String password) {
        // The signed message is the group DNA followed directly by the new text; for example, DNA
        // "g1" and text "News" sign "g1News".
        String message = groupDNA + text;
        // Signing runs first and its signature string feeds requestGroupInfoUpdate, so a signing
        // error ends the chain before any request is made.
        EthDroid.getInstance().signMessageAsync(message, password)
                .flatMap((Function) ((Function<String, ObservableSource>) signature ->
                        requestGroupInfoUpdate(editInfoType, groupDNA, text, signature)))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp data) {
                        EventBus.getDefault().post(new UpdateGroupInfoEvent());
                        GroupInfoEditActivity.this.finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Signing and request errors both end here, and the screen stays open so
                        // the user can retry.
                        ToastUtil.showShortToast(t.getMessage());
                        LogManager.logException(t);
                    }
                });
    }


    /**
     * Carried between screens as the Serializable extra group_edit_type; the type picks the title,
     * the length limit and the endpoint.
     */
    public enum EditInfoType {
        // 未知
        UNKNOWN(0),
        // 修改群名
        NAME(1),
        // 修改群简介
        DESCRIPTION(2);

        private int value;

        EditInfoType(int value) {
            this.value = value;
        }
    }

    /**
     * Maps the edit type to its GroupService call, and each call sends the LocalUser session key,
     * the signature and the new text. UNKNOWN yields an error Observable, so that failure reaches
     * onFailure instead of being thrown.
     */
    private static ObservableSource requestGroupInfoUpdate(EditInfoType editInfoType, String groupDNA,
                                                  String text, String signMsg) throws Exception {
        switch (editInfoType) {
            case NAME:
                return Api.getService(GroupService.class).updateGroupTitle(groupDNA, groupDNA,
                        LocalUser.get().getSessionkey(), signMsg, text);
            case DESCRIPTION:
                return Api.getService(GroupService.class).updateGroupDescription(
                        groupDNA, groupDNA, LocalUser.get().getSessionkey(), signMsg, text);
            default:
                return Observable.error(new Throwable("未知类型"));
        }
    }

}
