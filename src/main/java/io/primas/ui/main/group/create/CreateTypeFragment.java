/*
 * Second page of group creation, where the user picks a join type and an article transmit type.
 * Each radio group's listener maps the checked button id to a GroupTypes or ManageTypes value and
 * pushes it into the hosting CreateGroupActivity, whose getters supply defaults when nothing was
 * picked. Tapping a whole row item checks that row's radio button. Next starts the cost check
 * through loadConsumption and records tracking events, while back defers to the activity's own
 * back handling.
 */
package io.primas.ui.main.group.create;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.GroupTypes;
import io.primas.api.module.ManageTypes;
import io.primas.ui.BaseActivity;
import io.primas.ui.ImmersionBarFragment;
import io.primas.widget.NestRadioGroup;

public class CreateTypeFragment extends ImmersionBarFragment {

    @BindView(R.id.article_transmit_for_application)
    RadioButton mArticleTransmitForApplicationRadio;
    @BindView(R.id.article_transmit_for_free)
    RadioButton mArticleTransmitForFreeRadio;
    @BindView(R.id.article_transmit_for_owner)
    RadioButton mArticleTransmitForOwnerRadio;
    @BindView(R.id.article_transmit_type)
    NestRadioGroup mArticleTransmitType;
    @BindView(R.id.group_join_type)
    NestRadioGroup mGroupJoinTypeRadioGroup;
    @BindView(R.id.join_group_for_application)
    RadioButton mJoinGroupForApplicationRadio;
    @BindView(R.id.join_group_for_free)
    RadioButton mJoinGroupForFreeRadio;

    /**
     * Returns a new instance with an empty arguments bundle; the activity's getter is what caches
     * it.
     */
    public static CreateTypeFragment lazyLoad() {
        CreateTypeFragment fragment = new CreateTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_type;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar bar) {
        // Requests dark status-bar font for this page.
        return bar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // The listeners fire only when the checked button changes. An untouched group therefore
        // leaves the activity's default in place.
        mGroupJoinTypeRadioGroup.setOnCheckedChangeListener(this::updateGroupType);
        mArticleTransmitType.setOnCheckedChangeListener(this::updateManageType);
    }

    private void updateGroupType(NestRadioGroup nestRadioGroup, int i) {
        GroupTypes type;
        // Any unrecognised id falls back to FREE, the same default as the activity's getGroupType.
        switch (i) {
            case R.id.join_group_for_free:
                type = GroupTypes.FREE;
                break;
            case R.id.join_group_for_application:
                type = GroupTypes.APPLICATION;
                break;
            default:
                type = GroupTypes.FREE;
        }
        // The instanceof check skips the update when another activity hosts the fragment, and also
        // when activity is null.
        if (activity instanceof CreateGroupActivity) {
            ((CreateGroupActivity) activity).setGroupType(type);
        }
    }

    private void updateManageType(NestRadioGroup nestRadioGroup, int i) {
        ManageTypes type;

        // Unrecognised ids fall back to APPLICATION, matching getManageType.
        switch (i) {
            case R.id.article_transmit_for_free:
                type = ManageTypes.FREE;
                break;
            case R.id.article_transmit_for_application:
                type = ManageTypes.APPLICATION;
                break;
            case R.id.article_transmit_for_owner:
                type = ManageTypes.OWNER;
                break;
            default:
                type = ManageTypes.APPLICATION;
        }
        if (activity instanceof CreateGroupActivity) {
            ((CreateGroupActivity) activity).setManageType(type);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (activity instanceof CreateGroupActivity) {
                    activity.onBackPressed();
                }
                break;
            // The cost check starts before the tracking calls. The permissions event records the
            // current transmit and join type names, defaults included.
            case R.id.btn_next:
                if (activity instanceof CreateGroupActivity) {
                    ((BaseActivity) getActivity()).trackEvent("create_group_info_click_next");
                    ((CreateGroupActivity) activity).loadConsumption();

                    ((CreateGroupActivity) activity).trackEvent("create_permissions_click_create");
                    ((CreateGroupActivity) activity).trackEvent("create_permissions", "transmit_type",
                            ((CreateGroupActivity) activity).getManageType().name(), "join_type",
                            ((CreateGroupActivity) activity).getGroupType().name());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every row item is bound here, so a tap anywhere on a row reaches onRadioItemClick.
     */
    @OnClick({R.id.join_group_for_free_item, R.id.join_group_for_application_item, R.id.article_transmit_for_free_item, R.id.article_transmit_for_application_item,
            R.id.article_transmit_for_owner_item})
    public void onRadioItemClick(View view) {
        // Maps each row id to its radio button and checks it; other ids do nothing.
        switch (view.getId()) {
            case R.id.join_group_for_free_item:
                mJoinGroupForFreeRadio.setChecked(true);
                break;
            case R.id.join_group_for_application_item:
                mJoinGroupForApplicationRadio.setChecked(true);
                break;
            case R.id.article_transmit_for_free_item:
                mArticleTransmitForFreeRadio.setChecked(true);
                break;
            case R.id.article_transmit_for_application_item:
                mArticleTransmitForApplicationRadio.setChecked(true);
                break;
            case R.id.article_transmit_for_owner_item:
                mArticleTransmitForOwnerRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

}
