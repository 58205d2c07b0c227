/*
 * Screen registered with the router at "/app/authorization/list" that shows the authorization list
 * layout with dark status bar icons. Once the base class finishes creating the screen, it reads
 * the wallet address and the session key. The back button is wired through the generated binding
 * and only calls onBackPressed.
 */
package io.primas.ui.authorization.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.ethdroid.EthDroid;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/authorization/list")
public class AuthorizationListActivity extends ImmersionBarActivity {

    protected String walletAddress;
    protected String sessionKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_authorization;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // These are read after super.onPostCreated, so the base setup has already run. They are
        // protected, so subclasses can read them.
        walletAddress = EthDroid.getInstance().getAddress();
        sessionKey = LocalUser.get().getSessionkey();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        onBackPressed();
    }
}
