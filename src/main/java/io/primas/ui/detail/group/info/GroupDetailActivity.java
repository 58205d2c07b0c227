/*
 * Shows a group's detail screen, opened by the route "/app/group/detail". The screen hosts a
 * GroupDetailListFragment and moves the floating join and post buttons in and out of view as the
 * list scrolls. Joining runs as a chain. A tap sends a guest to the account screen; for anyone
 * else, joinGroup fetches token info and the current price in parallel and merges them into a
 * Consumption. showConsumption then shows either a not-enough-funds dialog or a cost dialog. On
 * confirm, joinGroupWithToken signs the group DNA, calls GroupService.joinGroup and, on success,
 * posts JoinGroupEvent. updateGroupInfo sets the joined and owner flags that the scroll listener
 * reads.
 */
package io.primas.ui.detail.group.info;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ApplicationType;
import io.primas.api.module.GroupInfo;
import io.primas.api.module.GroupTypes;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetJoinGroupResponse;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.service.GroupService;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.DissolveGroup;
import io.primas.event.JoinGroupEvent;
import io.primas.event.LoginEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.share.ShareBean;
import io.primas.share.SharePopupWindow;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.CostPSTDialog;
import io.primas.ui.dialog.CreateGroupSuccessDialog;
import io.primas.ui.dialog.NoEnoughPSTDialog;
import io.primas.util.DisplayUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/group/detail")
public class GroupDetailActivity extends ImmersionBarActivity {

    @BindArray(R.array.group_application_type)
    String[] mGroupApplicationTypeArray;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.join_group)
    TextView mJoinGroup;
    @BindView(R.id.post_group)
    View mPostGroup;

    /**
     * The ARouter injector fills this from the launch intent's "group_dna" extra by writing the
     * field directly, which is why it is public. Every join request, signature and route on this
     * screen uses it.
     */
    public String groupDna;

    /**
     * Filled from the "group_is_create" extra. Any non-blank value makes onPostCreated show the
     * creation success dialog.
     */
    public String groupIsCreate;

    /**
     * Wallet address, read once in onPostCreated. It is used for the owner check and as the member
     * address in the token and join requests.
     */
    private String userAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    /**
     * Shared by hideView and showView across both buttons. While one fade runs, every other call
     * returns without animating. Only the end of a fade's alpha animation resets it.
     */
    boolean animating = false;
    /**
     * updateGroupInfo sets joined and owner, and the scroll listener reads them. Until the first
     * update, a downward scroll shows the join button and leaves the post button hidden.
     */
    boolean joined = false;
    boolean owner = false;

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        userAddress = EthDroid.getInstance().getAddress();

        // Looked up under R.id.container. If no fragment is found there, no scroll listener is set
        // and the buttons never react to scrolling.
        GroupDetailListFragment listFragment = (GroupDetailListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (listFragment != null) {
            listFragment.setScrollStateListener(new GroupDetailListFragment.ScrollStateListener() {
                @Override
                public void onScrollUp() {
                    hideView(mJoinGroup);
                    hideView(mPostGroup);
                }

                @Override
                public void onScrollDown() {
                    // Brings back only the buttons that apply: join while the user is not a
                    // member, post only for the owner.
                    if (!joined) {
                        showView(mJoinGroup);
                    }
                    if (owner) {
                        showView(mPostGroup);
                    }
                }
            });
        }

        if (StringUtil.isNotBlank(groupIsCreate)) {
            CreateGroupSuccessDialog.newInstance(groupDna).show(getSupportFragmentManager(), "create");
        }
    }

    @OnClick({R.id.join_group, R.id.post_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.join_group:
                // Guests go to the account screen instead of starting the paid join flow.
                if (LocalUser.isGuest()) {
                    ARouterUtil.go("/app/account");
                } else {
                    joinGroup();
                }
                break;
            case R.id.post_group:
                // The extras go as a key/value pair array, so the content screen receives the
                // group DNA under "transfer_group_dna".
                ARouterUtil.go("/app/mine/content", new String[]{"transfer_group_dna", groupDna});
                break;
            default:
                break;
        }
    }

    private void hideView(View view) {
        // Skips the call when a fade is already running or the view is fully transparent, so
        // repeated scroll callbacks don't stack animations. For example, after a finished hide the
        // alpha is 0, so a second scroll up does nothing.
        if (!animating && view.getAlpha() != 0) {
            animating = true;
            // The view slides down 30dp over 200 ms while its alpha fades over 300 ms. The
            // listener sits on the longer fade, so the reset waits for both animations.
            ObjectAnimator.ofFloat(view, "y", view.getY(), view.getY() + DisplayUtil.dip2px(GroupDetailActivity.this, 30))
                    .setDuration(200).start();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    // GONE is set only after the fade, so the view stays visible while it fades.
                    // Afterwards it takes no clicks and no layout space.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    private void showView(View view) {
        // Works like hideView in reverse: it skips while animating or when the view is already
        // opaque, and moves the view back up 30dp to undo the hide offset.
        if (!animating && view.getAlpha() != 1) {
            animating = true;
            ObjectAnimator.ofFloat(view, "y", view.getY(), view.getY() - DisplayUtil.dip2px(GroupDetailActivity.this, 30))
                    .setDuration(200).start();
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Visibility must come back at the start, because hideView left the view GONE
                    // and a GONE view would fade in unseen.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    /**
     * Public entry point for group data. It sets the owner and joined flags that the scroll
     * listener relies on, along with the buttons' visibility and the join label.
     */
    public void updateGroupInfo(GroupInfo info) {
        owner = info.isGroupOwner(userAddress);
        if (owner) {
            mPostGroup.setVisibility(View.VISIBLE);
        } else {
            mPostGroup.setVisibility(View.GONE);
        }

        // A null membership record counts as not joined.
        if (info.getIsMember() != null && info.getIsMember().hasJoinedTheGroup()) {
            mJoinGroup.setVisibility(View.GONE);
            joined = true;
        } else {
            joined = false;
            mJoinGroup.setVisibility(View.VISIBLE);
            // Only application-type groups change the join label. For other group types, the
            // button keeps whatever text and enabled state it already had.
            if (GroupTypes.from(info.getGroupType()) == GroupTypes.APPLICATION) {
                ApplicationType type = ApplicationType.from(info.getIsApply());

                // APPLYING and REFUSED disable the button and show the array entry at the type's
                // value. Any other state enables it again with entry 0. The string array therefore
                // needs an entry at each value used here.
                switch (type) {
                    case APPLYING:
                        mJoinGroup.setEnabled(false);
                        mJoinGroup.setText(mGroupApplicationTypeArray[type.getValue()]);
                        break;
                    case REFUSED:
                        mJoinGroup.setEnabled(false);
                        mJoinGroup.setText(mGroupApplicationTypeArray[type.getValue()]);
                        break;
                    default:
                        mJoinGroup.setEnabled(true);
                        mJoinGroup.setText(mGroupApplicationTypeArray[0]);
                        break;
                }
            }
        }
    }

    public void showConsumption(Consumption consumption) {
        // If the user cannot afford the cost, the flow stops at a notice dialog and never reaches
        // the join request.
        if (!consumption.isAffordable()) {
            NoEnoughPSTDialog.newInstance(consumption).show(getSupportFragmentManager(), "enoughPST");
        } else {
            // The cost dialog gets a flag that is true when the local user's agent is 0.
            // Confirming passes the dialog's string to joinGroupWithToken.
            CostPSTDialog dialog = CostPSTDialog.newInstance(consumption, LocalUser.get().getAgent() == 0);
            dialog.setConfirmListener(this::joinGroupWithToken);
            dialog.show(getSupportFragmentManager(), "costPst");
        }
    }

    @SuppressLint("CheckResult")
    public void joinGroup() {
        // Records the join tap, with a fixed source label and the group DNA, before any network
        // call.
        trackEvent("group_click_join", new String[]{"event_from_params", "圈子列表", "groupDna", groupDna});

        // zip waits for both token info and price and then combines them in buildJoinConsumption,
        // so a failure in either request goes to onFailure. The stream is tied to this activity's
        // lifecycle and switched onto the helper's schedulers.
        Observable.zip(
                Api.getService(ValueService.class).getTokenInfo(userAddress, LocalUser.get().getSessionkey()),
                Api.getService(ValueService.class).getPrice(),
                GroupDetailActivity::buildJoinConsumption
        ).compose(this.bindToLifecycle()).compose(RxSchedulersHelper.applySchedulers()).subscribe(new LoadingSubscriber<Consumption>(this) {
            @Override
            public void onData(Consumption consumption) {
                // A null Consumption is ignored and no dialog opens.
                if (consumption != null) {
                    showConsumption(consumption);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogManager.logException(throwable);
            }
        });
    }

    /**
     * Combiner for zip: it unwraps the data from both responses and builds a JOIN_GROUP
     * consumption. An exception thrown here fails the zipped stream.
     */
    private static Consumption buildJoinConsumption(GetTokenInfoResponse pst, GetPriceResponse price) throws Exception {
        return Consumption.fromTokenInfo(ConsumptionType.JOIN_GROUP, pst.getData(), price.getData());
    }

    @SuppressLint("CheckResult")
    public void joinGroupWithToken(String pst) {
        // The session key is read before the async signing starts, so the later join request uses
        // this same value.
        String sessionToken = LocalUser.get().getSessionkey();
        // Signs groupDna with the confirmed token value and the user's agent setting, then chains
        // the signature into the join request. The raw Function casts let flatMap accept the
        // untyped ObservableSource.
        EthDroid.getInstance().signMessageAsync(groupDna, pst, LocalUser.get().getAgent())
                .flatMap((Function) (Function<String, ObservableSource>) signature -> requestJoinGroup(sessionToken, signature))
                .compose(bindToLifecycle()).compose(RxSchedulersHelper.applySchedulers())
                .subscribe(new LoadingSubscriber<GetJoinGroupResponse>(this) {
                    @Override
                    public void onData(GetJoinGroupResponse response) {
                        // Only a successful response posts JoinGroupEvent; any other response ends
                        // here with no event.
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new JoinGroupEvent());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogManager.logException(throwable);
                    }
                });
    }

    /**
     * The raw ObservableSource return type matches the untyped flatMap in joinGroupWithToken.
     */
    private ObservableSource requestJoinGroup(String sessionToken, String signature) throws Exception {
        return Api.getService(GroupService.class)
                .joinGroup(groupDna, userAddress, sessionToken, signature);
    }

    protected void share(ShareBean bean) {
        SharePopupWindow.create(this, bean, new ShareProgress(this)).showAtBottom(mContentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the UMShareAPI state held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to UMShareAPI so share flows started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // Recreating rebuilds the screen for the newly logged-in user.
        this.recreate();
    }

    /**
     * 圈子已关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DissolveGroup dg) {
        this.finish();
    }

}
