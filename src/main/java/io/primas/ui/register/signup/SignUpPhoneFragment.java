/*
 * Collects the country code and phone number for a new account and asks the server whether that
 * number is already taken. An Rx chain watches the phone field and enables Next only while it
 * holds non-blank text. The country picker is opened with request code 3000, and onActivityResult
 * copies the chosen code into the area label. The area label and phone field are read together to
 * build the "area-phone" string sent to the server. When the number is free, the same two strings
 * are handed to SignupActivity.showCodeFragment. Taps on the phone field make the window resize
 * for the keyboard and scroll the form to its bottom.
 */
package io.primas.ui.register.signup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseFragment;
import io.primas.ui.dialog.RegisteredDialog;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.country.Country;
import io.reactivex.Observable;

public class SignUpPhoneFragment extends BaseFragment<SignupActivity> {

    @BindView(R.id.content_scroll)
    NestedScrollView mContentScroll;

    @BindView(R.id.edit_phone)
    EditText mPhoneEdit;

    @BindView(R.id.btn_next)
    View btnNext;

    @BindView(R.id.edit_area)
    TextView mEditArea;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 matches the request code passed when opening the country picker in onClick. A null
        // country or a code of 0 leaves the label unchanged; otherwise, for example, code 86 sets
        // it to "+86".
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            Country chooseCountry = data.getParcelableExtra("country");
            if (chooseCountry == null || chooseCountry.getCode() == 0) {
                return;
            }
            mEditArea.setText("+" + chooseCountry.getCode());
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View v, @Nullable Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);

        // SignupActivity adds each step's fragment over the previous one in the same container, so
        // the root view takes clicks that would otherwise reach the fragment underneath.
        v.setOnClickListener(SignUpPhoneFragment::onViewClicked);

        // RxTextView emits the current text on subscription and then on each edit, so Next starts
        // disabled for an empty field. allNotBlank turns each text into the Boolean passed to
        // setNextEnabled, and an error in the stream disables Next. The subscription ends when the
        // fragment's view is destroyed.
        RxTextView
                .textChanges(mPhoneEdit)
                .flatMap(text -> {
                    return Observable.just(
                            StringUtil.allNotBlank(text)
                    );
                })
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::setNextEnabled, this::disableNextOnError);
    }

    /**
     * Declared with throws Exception to match the Rx Consumer signature, so it can be passed to
     * subscribe as a method reference.
     */
    private void setNextEnabled(Boolean validated) throws Exception {
        btnNext.setEnabled(validated);
    }

    private void disableNextOnError(Throwable e) throws Exception {
        btnNext.setEnabled(false);
    }

    // Empty listener; only makes the root view consume clicks.
    private static void onViewClicked(View view) {
    }

    @OnTouch(R.id.edit_phone)
    public boolean onTouch(View view, MotionEvent event) {
        adjustForKeyboard(mContentScroll);
        // Returning false leaves the event to the EditText's own handling and to the click
        // listener bound on the same view, so a tap both places the cursor and reaches onClick.
        return false;
    }

    @OnClick({R.id.import_block_type, R.id.edit_phone, R.id.country_code_view, R.id.btn_next, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.import_block_type:
                ARouterUtil.go("/app/import");
                activity.finish();
                break;
            case R.id.edit_phone:
                adjustForKeyboard(mContentScroll);
                break;
            case R.id.country_code_view:
                // The picker's result is expected back under request code 3000, which
                // onActivityResult checks.
                ARouterUtil.go("/app/country", getActivity(), 3000);
                break;
            case R.id.btn_next:
                // Next is already disabled while the text is blank, but this guard still shows a
                // prompt if a click arrives with an empty field.
                if (TextUtils.isEmpty(mPhoneEdit.getText().toString())) {
                    ToastUtil.showShortToast(getResources().getString(R.string.mine_input_mobile));
                    return;
                }
                activity.trackEvent("new_account_phone_number_click_next");
                checkPhoneRegistered();
                break;
            case R.id.btn_back:
                activity.onBackPressed();
                break;
        }
    }

    private static void scrollToY(NestedScrollView scrollView, int y) {
        scrollView.scrollTo(0, y);
    }

    protected void scrollToDelayed(NestedScrollView scrollView, int y) {
        scrollView.postDelayed(() -> scrollToY(scrollView, y), 100);
    }

    /**
     * Adjust-resize lets the window shrink above the keyboard. The scroll view height is read only
     * after a first 100 ms post, and the scroll happens after a second 100 ms post in
     * scrollToDelayed, giving the layout time to change.
     */
    protected void adjustForKeyboard(NestedScrollView scrollView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView.postDelayed(() -> scrollToBottom(scrollView), 100);
    }

    private void scrollToBottom(NestedScrollView scrollView) {
        // Passing the view's own height asks for more than the scroll range; NestedScrollView
        // clamps scrollTo to that range, so this lands at the bottom.
        scrollToDelayed(scrollView, scrollView.getHeight());
    }

    private void checkPhoneRegistered() {
        // The number is sent as the area label, a dash, then the digits; for example "+86" and
        // "5551234" give "+86-5551234". The request is dropped if the view is destroyed first.
        Api.getService(UserService.class).discoverPhone(mEditArea.getText().toString() + "-" + mPhoneEdit.getText().toString())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new LoadingSubscriber<Resp<Integer>>(SignUpPhoneFragment.this.getContext()) {
                    @Override
                    public void onData(Resp<Integer> resp) {
                        if (resp.isSuccess()) {
                            // A data value of 0 is treated as already registered and offers the
                            // unregister or log-in routes. Any other value moves on to the code
                            // step with the area and phone strings.
                            if (resp.getData() == 0) {
                                RegisteredDialog registeredDialog = RegisteredDialog.newInstance();
                                registeredDialog.setListener(new RegisteredDialog.OnDialogClickListener() {
                                    @Override
                                    public void onUnbindClick() {
                                        ARouterUtil.go("/app/unregister");
                                    }

                                    @Override
                                    public void onLoginClick() {
                                        // Uses the same route as the import link in onClick, and
                                        // the sign-up activity is closed behind it.
                                        ARouterUtil.go("/app/import");
                                        activity.finish();
                                    }
                                });
                                registeredDialog.show(getChildFragmentManager(), "registered");
                            } else {
                                activity.showCodeFragment(mEditArea.getText().toString(), mPhoneEdit.getText().toString());
                            }
                        } else {
                            // On a server-side refusal the message is both shown and reported, and
                            // the user stays on this step.
                            ToastUtil.showShortToast(resp.getMessage());
                            LogManager.reportError(resp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                        LogManager.logException(e);
                    }
                });
    }
}
