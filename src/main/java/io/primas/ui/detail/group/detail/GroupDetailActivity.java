/*
 * Hosts one group's detail screen: a list fragment in the container, plus a join button and a post
 * button whose visibility follows the viewer's role. updateGroupInfo receives a GroupInfo, records
 * isGroupOwner and isMember, and sets up both buttons. Scroll callbacks from the fragment then
 * slide and fade the buttons out or back in according to those two flags. Joining goes through the
 * group service and, on success, posts a JoinGroupEvent on EventBus. A LoginEvent rebuilds the
 * activity, a DissolveGroup event closes it, and share results are forwarded to UMShareAPI.
 */
package io.primas.ui.detail.group.detail;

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

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ApplicationType;
import io.primas.api.module.GroupInfo;
import io.primas.api.module.GroupTypes;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetJoinGroupResponse;
import io.primas.api.service.GroupService;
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
import io.primas.ui.detail.group.info.ShareProgress;
import io.primas.ui.dialog.CreateGroupSuccessDialog;
import io.primas.util.DisplayUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailActivity extends ImmersionBarActivity {

  public String groupDna;
  public String groupIsCreate;

  /**
   * Wallet address, read once in onPostCreated. It is used both to test ownership and to join the
   * group.
   */
  private String ethAddress;

  @BindView(R.id.join_group)
  TextView mJoinGroup;

  @BindView(R.id.post_group)
  View mPostGroup;

  @BindView(R.id.content)
  View mContentView;

  @BindArray(R.array.group_application_type)
  String[] mGroupApplicationTypeArray;

  /**
   * One flag serves both buttons. While any hide or show animation runs, calls for either button
   * return at once.
   */
  boolean animating = false;//先默认可以开始动画
  boolean isMember = false;
  boolean isGroupOwner = false;

  @Override
  protected void onPostCreated(Bundle savedInstanceState) {
    super.onPostCreated(savedInstanceState);
    ethAddress = EthDroid.getInstance().getAddress();

    // If no fragment is in the container, the buttons never react to scrolling.
    GroupDetailListFragment fragment = (GroupDetailListFragment) this
        .getSupportFragmentManager()
        .findFragmentById(R.id.container);


    if (fragment != null) {
      fragment.setScrollStateListener(new GroupDetailListFragment.ScrollStateListener() {
        @Override
        public void onScrollDown() {
          hideView(mJoinGroup);
          hideView(mPostGroup);
        }

        @Override
        public void onScrollUp() {
          // Only non-members get the join button back, and only owners get the post button back,
          // so this relies on the flags set by updateGroupInfo.
          if (!isMember) {
            showView(mJoinGroup);
          }

          if (isGroupOwner) {
            showView(mPostGroup);
          }
        }
      });
    }

    // Any non-blank group_is_create extra shows the success dialog for groupDna. The extra's
    // content is not read otherwise.
    if (StringUtil.isNotBlank(groupIsCreate)) {
      CreateGroupSuccessDialog.newInstance(groupDna).show(getSupportFragmentManager(), "create");
    }
  }


  @OnClick({R.id.join_group, R.id.post_group})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.join_group:
        // Guests are sent to the account route instead of joining.
        if (LocalUser.isGuest()) {
          ARouterUtil.go("/app/account");
          return;
        }
        joinGroup();
        break;
      case R.id.post_group:
        // Passes this group's DNA to the /app/mine/content route as transfer_group_dna.
        ARouterUtil.go("/app/mine/content", "transfer_group_dna", groupDna);
        break;
      default:
        break;
    }
  }


  private void hideView(final View view) {
    // Alpha 0 means the view is already hidden. The exact float compare holds because the fade
    // ends at exactly 0.
    if (animating || view.getAlpha() == 0.0F) {//正在执行隐藏或显示动画时,或自身已隐藏的view,直接返回
      return;
    }

    animating = true;

    // Slides the view down 30 dp over 200 ms while the fade below takes 300 ms. The flag clears
    // only when the fade ends, so the longer animation decides when new calls are accepted.
    // Example: after a hide starts at 0 ms, a show at 250 ms is ignored and one at 310 ms runs.
    ObjectAnimator.ofFloat(view, "y", view.getY(), view.getY() + DisplayUtil.dpToPx(this, 30.0F))
        .setDuration(200L).start();
    ObjectAnimator objectAnimator =
        ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.0F).setDuration(300L);
    objectAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        animating = false;
        // The view is set to GONE after the fade so the hidden button no longer takes clicks or
        // layout space.
        view.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    objectAnimator.start();
  }

  private void showView(final View view) {
    if (animating || view.getAlpha() == 1.0F) {//正在执行隐藏或显示动画时,或自身已显示的,直接返回
      return;
    }
    animating = true;

    // Reverses hideView by moving the view 30 dp back up from its current y.
    ObjectAnimator.ofFloat(view, "y", view.getY(), view.getY() - DisplayUtil.dpToPx(this, 30.0F))
        .setDuration(200L).start();
    ObjectAnimator objectAnimator =
        ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F).setDuration(300L);
    objectAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        // The view is made visible at fade start so it is on screen while alpha rises from 0.
        view.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }
    });
    objectAnimator.start();
  }

  @Override
  protected ImmersionBar configImmersionBar(ImmersionBar iBar) {
    return iBar.statusBarDarkFont(true, 0.2f);
  }

  public void updateGroupInfo(GroupInfo groupInfo) {

    // Ownership is decided against this device's wallet address.
    isGroupOwner = groupInfo.isGroupOwner(ethAddress);
    if (isGroupOwner) {
      mPostGroup.setVisibility(View.VISIBLE);
    } else {
      mPostGroup.setVisibility(View.GONE);
    }

    // A missing membership record counts as not joined.
    if (groupInfo.getIsMember() == null || !groupInfo.getIsMember().hasJoinedTheGroup()) {
      isMember=false;
      mJoinGroup.setVisibility(View.VISIBLE);
      // Only application-type groups change the join button. For other types, its text and enabled
      // state stay as they were.
      int type = groupInfo.getGroupType();
      if (GroupTypes.from(type) == GroupTypes.APPLICATION) {

        ApplicationType applicationType = ApplicationType.from(groupInfo.getIsApply());
        // The string array is indexed by the application state's value, so its order must match
        // ApplicationType. APPLYING and REFUSED disable the button, and any other state enables it
        // with entry 0.
        switch (applicationType) {

          case APPLYING:
            mJoinGroup.setEnabled(false);
            mJoinGroup.setText(mGroupApplicationTypeArray[applicationType.getValue()]);
            break;
          case REFUSED:
            mJoinGroup.setEnabled(false);
            mJoinGroup.setText(mGroupApplicationTypeArray[applicationType.getValue()]);
            break;
          default:
            mJoinGroup.setEnabled(true);
            mJoinGroup.setText(mGroupApplicationTypeArray[0]);
            break;
        }

      }
    } else {
      isMember=true;
      mJoinGroup.setVisibility(View.GONE);
    }
  }

  @SuppressLint("CheckResult")
  public void joinGroup() {
    // Expects a logged-in local user, since onClick routes guests away before calling this.
    String sessionkey = LocalUser.get().getSessionkey();
    Api.getService(GroupService.class).joinGroup(groupDna, ethAddress, sessionkey, "")
        .compose(bindToLifecycle())
        .compose(RxSchedulersHelper.applyIoSchedulers())
        .subscribe(new LoadingSubscriber<GetJoinGroupResponse>(
            GroupDetailActivity.this) {
          @Override
          public void onData(GetJoinGroupResponse getJoinGroupResponse) {
            if (getJoinGroupResponse.isSuccess()) {
              // This method itself leaves the join button and isMember untouched. It only
              // broadcasts the event and shows a toast.
              EventBus.getDefault()
                  .post(new JoinGroupEvent());
              ToastUtil.showShortToastRes(R.string.join_group_successfully);
            }
          }

          @Override
          public void onFailure(Throwable throwable) {
            LogManager.logException(throwable);
            ToastUtil.showShortToastRes(R.string.join_group_failed);
          }
        });
  }


  protected void share(ShareBean groupInfo) {
    // The share popup is anchored at the bottom of the content view.
    SharePopupWindow window = SharePopupWindow.create(this, groupInfo, new ShareProgress(this));
    window.showAtBottom(mContentView);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases UMShareAPI's hold on this activity after the base teardown.
    UMShareAPI.get(this).release();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Share flows return here, so results must reach UMShareAPI for its callbacks to fire.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LoginEvent event) {
    // Rebuilds the screen so it reflects the newly logged-in user.
    recreate();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DissolveGroup event) {
    finish();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_detail;
  }


}
