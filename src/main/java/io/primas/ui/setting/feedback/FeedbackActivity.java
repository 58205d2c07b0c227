/*
 * Screen that collects a contact and a feedback text, checks them locally, and posts them with the
 * address from the EthDroid singleton to the user service. Taps on back and submit reach onClick.
 * Submit runs submitFeedback, which stops at the first failing check with a toast and otherwise
 * hands the trimmed values to sendFeedback. The server's reply decides whether the screen closes
 * or stays open showing the returned message, and network errors are shown and logged.
 */
package io.primas.ui.setting.feedback;

import android.view.View;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LogManager;
import io.primas.util.RegexUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

/**
 * Registered with ARouter under this path so other screens can open it by path.
 */
@Route(path = "/app/setting/feedback")
public class FeedbackActivity extends ImmersionBarActivity {

    @BindView(R.id.feedback_contact)
    EditText mContactEditText;

    @BindView(R.id.feedback_content)
    EditText mContentEditText;

    @BindString(R.string.setting_feedback_contact_is_empty)
    String mContactIsEmpty;

    @BindString(R.string.setting_feedback_contact_format_error)
    String mContactFormatError;

    @BindString(R.string.setting_feedback_content_is_empty)
    String mFeedbackIsEmpty;

    @BindString(R.string.setting_feedback_submit_successful)
    String mSubmitSuccessful;

    @BindString(R.string.setting_feedback_submit_failed)
    String mSubmitFailed;

    @BindString(R.string.committing)
    String committing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    /**
     * 提交反馈信息
     */
    private void submitFeedback() {
        // Both inputs are trimmed first, so whitespace-only input counts as blank and the server
        // never receives surrounding spaces.
        String contact = mContactEditText.getText().toString().trim();
        String feedback = mContentEditText.getText().toString().trim();
        // Checks run in a fixed order: contact presence, then contact format, then content. Only
        // the first failure is toasted, so an empty contact with empty content shows only the
        // empty-contact message.
        if (StringUtil.isBlank(contact)) {
            ToastUtil.showShortToast(mContactIsEmpty);
        } else if (!RegexUtil.isValidContact(contact)) {
            ToastUtil.showShortToast(mContactFormatError);
        } else if (StringUtil.isBlank(feedback)) {
            ToastUtil.showShortToast(mFeedbackIsEmpty);
        } else {
            sendFeedback(contact, feedback);
        }
    }

    private void sendFeedback(String contact, String feedback) {
        EthDroid ethDroid = EthDroid.getInstance();
        Api.getService(UserService.class)
                .submitFeedback(ethDroid.getAddress(), contact, feedback)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(this) {
                    @Override
                    public void onData(Resp resp) {
                        // A reply can arrive yet report failure. In that case the screen stays
                        // open so the user can edit and retry, and the server's message is shown.
                        if (resp.isSuccess()) {
                            // Closing goes through onBackPressed rather than finish, so any
                            // override of onBackPressed also runs.
                            FeedbackActivity.this.onBackPressed();
                            ToastUtil.showShortToast("success");
                        } else {
                            ToastUtil.showShortToast(resp.getMessage());
                        }
                    }


                    @Override
                    public void onFailure(Throwable e) {
                        // Errors that produce no reply land here. The raw exception message is
                        // toasted and the exception is also passed to LogManager.
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }
}
