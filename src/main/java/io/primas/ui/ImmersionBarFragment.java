package io.primas.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab-like fragment with its own status bar setup: initArguments reads the arguments, the
 * layout from getLayoutId is inflated and bound, then initViews runs; configImmersionBar applies
 * while the fragment is shown. Fragments with @Subscribe methods are on the event bus while
 * their view exists.
 */
public abstract class ImmersionBarFragment extends RxFragment {
    protected Activity activity;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(rootView, savedInstanceState);
        if (BaseActivity.hasSubscriberMethods(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            applyImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initArguments(Bundle args) {
    }

    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    }

    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar;
    }

    private void applyImmersionBar() {
        ImmersionBar bar = configImmersionBar(ImmersionBar.with(this));
        if (bar != null) {
            bar.init();
        }
    }

}
