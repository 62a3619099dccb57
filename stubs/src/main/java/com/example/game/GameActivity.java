// Example host: a small game Activity standing in for a game built on the QuickSDK host. It does
// what a game does through QuickSDK and the channel adapters (002_com) and prints each notifier
// result; the README's start command drives it under Robolectric.
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.yeshen.ActivityAdapter;
import com.quicksdk.apiadapter.yeshen.ExtendAdapter;
import com.quicksdk.apiadapter.yeshen.PayAdapter;
import com.quicksdk.apiadapter.yeshen.SdkAdapter;
import com.quicksdk.apiadapter.yeshen.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

public class GameActivity extends Activity {

    /** Number of notifier results printed so far; the runner waits on it. */
    public volatile int results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's packaged channel configuration.
        AppConfig config = AppConfig.getInstance();
        config.setConfigValue("channel_app_id", "10001");
        config.setConfigValue("channel_app_key", "example-app-key");
        config.setConfigValue("quicksdk_channel_name", "yeshen");
        config.setChannelType(5);
        config.setProductCode("example-product");

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                print("init success");
            }

            @Override
            public void onFailed(String message, String trace) {
                print("init failed: " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                print("login success: uid=" + userInfo.getUID() + " userName=" + userInfo.getUserName());
            }

            @Override
            public void onCancel() {
                print("login cancelled");
            }

            @Override
            public void onFailed(String message, String trace) {
                print("login failed: " + message);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                print("logout success");
            }

            @Override
            public void onFailed(String message, String trace) {
                print("logout failed: " + message);
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderID, String cpOrderID, String extrasParams) {
                print("pay success: order=" + orderID + " cpOrder=" + cpOrderID);
            }

            @Override
            public void onCancel(String cpOrderID) {
                print("pay cancelled: cpOrder=" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                print("pay failed: cpOrder=" + cpOrderID + " " + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                print("exit success");
                finish();
            }

            @Override
            public void onFailed(String message, String trace) {
                print("exit failed: " + message);
            }
        });

        // What the QuickSDK Application does, then the Activity's own forwarding and init.
        ActivityAdapter.getInstance().onApplicationInit(getApplicationContext());
        ActivityAdapter.getInstance().onCreate(this);
        SdkAdapter.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityAdapter.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        ActivityAdapter.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityAdapter.getInstance().onDestroy(this);
        super.onDestroy();
    }

    public void login() {
        UserAdapter.getInstance().login(this);
    }

    public GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("一区");
        role.setGameRoleID("9527");
        role.setGameRoleName("勇者");
        role.setGameRoleLevel("1");
        role.setVipLevel("0");
        return role;
    }

    public void createRole() {
        UserAdapter.getInstance().setGameRoleInfo(this, role(), true);
        System.out.println("[game] role created: " + role().getGameRoleName());
    }

    public void enterGame() {
        UserAdapter.getInstance().setGameRoleInfo(this, role(), false);
        System.out.println("[game] role entered: " + role().getGameRoleName());
    }

    public void pay() {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-0001");
        order.setGoodsName("钻石");
        order.setCount(60);
        order.setAmount(6.0);
        order.setExtrasParams("example");
        PayAdapter.getInstance().pay(this, "qk-0001", "", order, role());
    }

    public void logout() {
        UserAdapter.getInstance().logout(this);
    }

    /** The host's small queries, answered by the adapters at once. */
    public void queries() {
        SdkAdapter sdk = SdkAdapter.getInstance();
        UserInfo user = UserAdapter.getInstance().getUserInfo(this);
        sdk.checkUpdate(this);
        PayAdapter.getInstance().charge(this, null, role());
        System.out.println("[game] channel exit dialog=" + sdk.isShowExitDialog() + " sub-version=" + sdk.getSdkSubVersion()
                + " channel SDK=" + sdk.getChannelSdkVersion() + " user=" + (user == null ? null : user.getUID())
                + " pay params=" + PayAdapter.getInstance().getPayParams()
                + " extend function 1 supported=" + ExtendAdapter.getInstance().isFunctionSupported(1)
                + " call=\"" + ExtendAdapter.getInstance().callFunction(this, 1) + "\"");
    }

    public void exit() {
        SdkAdapter.getInstance().exit(this);
    }

    void print(String line) {
        System.out.println("[game] " + line);
        results++;
    }
}
