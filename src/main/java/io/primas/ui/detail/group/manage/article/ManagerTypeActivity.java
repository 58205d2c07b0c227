/*
 * Lets the user change a group's manager type. onPostCreated turns the injected type code into a
 * starting type, shows the whitelist-approval entry only for APPLICATION, and fills a radio list;
 * row clicks then move the selection. Complete opens a password dialog only when the selection
 * differs from the starting type. Confirming signs a message with the wallet and sends it with the
 * signature to the group service. Success posts ModifyManagerTypeEvent, which this activity's own
 * subscriber answers by finishing.
 */
package io.primas.ui.detail.group.manage.article;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManageTypes;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ModifyManagerTypeEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.ConfirmPasswordDialog;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers reach this screen by path and pass the group_dna, group_owner_address and
 * group_manager_type extras.
 */
@Route(path = "/app/group/managerType")
public class ManagerTypeActivity extends ImmersionBarActivity {

    @BindView(R.id.manager_type_container)
    ListView mGroupListView;
    @BindView(R.id.group_manager_approve)
    View mGroupManagerApproval;

    /**
     * Row names; a row's index in this array is the value handed to ManageTypes.from.
     */
    @BindArray(R.array.manager_type)
    String[] mManagerTypeArray;

    /**
     * Public so the injector can assign them straight from Intent extras; a missing extra stays
     * null.
     */
    public String groupDna;
    public String groupOwnerAddress;
    public String managerTypeCode;

    private ManageTypes selectedType;
    private ManagerTypeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_type;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // Example: code "2" gives ManageTypes.from(2) and a blank code gives from(0); a
        // non-numeric code makes parseInt throw NumberFormatException.
        this.selectedType = ManageTypes.from(StringUtil.isNotBlank(managerTypeCode) ? Integer.parseInt(managerTypeCode) : 0);
        // Decided once from the starting type; picking another row does not change it.
        this.mGroupManagerApproval.setVisibility(selectedType == ManageTypes.APPLICATION ? View.VISIBLE : View.GONE);
        this.adapter = new ManagerTypeListAdapter(this, mManagerTypeArray, selectedType);
        this.mGroupListView.setAdapter(adapter);
    }

    @OnItemClick(R.id.manager_type_container)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's ManageTypes.from(position); if that is null or
        // not a ManageTypes, the selection stays unchanged.
        if (parent.getItemAtPosition(position) instanceof ManageTypes) {
            this.selectedType = (ManageTypes) parent.getItemAtPosition(position);
            // An explicit position overrides the adapter's starting-type check, and the redraw
            // leaves only the clicked row checked.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.complete, R.id.btn_back, R.id.group_manager_approve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete:
                // The stored code is parsed again here. Choosing the type the screen opened with,
                // e.g. row 1 when the code is "1", opens no dialog and does nothing.
                if (selectedType != null && !selectedType.equals(ManageTypes.from(StringUtil.isNotBlank(managerTypeCode) ? Integer.parseInt(managerTypeCode) : 0))) {
                    ConfirmPasswordDialog dialog = ConfirmPasswordDialog.newInstance();
                    dialog.setListener(password -> confirmModify(dialog, password));
                    dialog.show(getSupportFragmentManager(), "logout");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.group_manager_approve:
                ARouterUtil.go("/app/group/approve/whitelist",
                        "group_dna", groupDna,
                        "group_owner_address", groupOwnerAddress);
                break;
        }
    }

    /**
     * Runs on the main thread; finishing here is how a successful submit closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyManagerTypeEvent event) {
        finish();
    }

    /**
     * The dialog is dismissed right after the request starts; the result arrives later as a toast.
     */
    private void confirmModify(ConfirmPasswordDialog dialog, String password) {
        submitModify(selectedType, password);
        dialog.dismiss();
    }

    private void submitModify(ManageTypes typeCode, String password) {
        // Sign the change with the wallet, then send the signature to the server
        String message = groupDna + groupOwnerAddress + "ManagerType" + String.valueOf(typeCode.getValue());
        // Signing emits the signature, which flatMap turns into the server call. The raw casts
        // only satisfy flatMap's generics. An error from either step goes to the subscriber's
        // error path.
        EthDroid.getInstance().signMessageAsync(message, password)
                .flatMap((Function) (Function<String, ObservableSource>) s -> buildModifyRequest(typeCode, s))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        ToastUtil.showShortToast(getString(R.string.common_modify_success));
                        // Delivered to onEventMainThread above and to any other subscriber of this
                        // event type.
                        EventBus.getDefault().post(new ModifyManagerTypeEvent());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // After a failure the screen stays open, so the user can submit again.
                        ToastUtil.showShortToast(t.getMessage());
                        LogManager.logException(t);
                    }
                });
    }

    /**
     * groupDna fills both the first and the fourth argument; the field name and value sent match
     * those in the signed message.
     */
    private ObservableSource buildModifyRequest(ManageTypes typeCode, String signature) throws Exception {
        return Api.getService(GroupService.class)
                .manageGroup(groupDna, LocalUser.get().getSessionkey(), groupOwnerAddress, groupDna, signature, "ManagerType", String.valueOf(typeCode.getValue()));
    }
}
