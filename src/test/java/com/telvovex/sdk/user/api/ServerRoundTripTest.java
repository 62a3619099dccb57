package com.telvovex.sdk.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.stub.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {

    /** A user request sent encrypted by ApiTask reaches the server decrypted, and its encrypted reply comes back decrypted and mapped. */
    @Test
    public void encryptedRequestAndReplyMakeTheRoundTrip() throws Exception {
        SdkServer.start();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("1001");
        app.setAppKey("app-key-1001");
        BaseService session = new BaseService(null, RuntimeEnvironment.getApplication(), app);
        session.getUser().setAccessToken("token-1");
        KSUserEntity phone = new KSUserEntity();
        phone.setTelephone("13800000001");
        final ApiResponse<?>[] reply = new ApiResponse<?>[1];
        ResponseCallback<KSUserEntity> callback = new ResponseCallback<KSUserEntity>() {
            @Override
            public void onSuccess(ApiResponse<KSUserEntity> response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(ApiResponse<KSUserEntity> response) {
                reply[0] = response;
            }
        };

        new TaskLauncher<KSUserEntity, KSUserEntity>(
                new UserApi.UserRequest(session, "POST:https://passport.sdk.example/ws/user/phone/check"), phone, callback).execute();
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, reply[0].getCode());
        assertEquals(1, reply[0].getList().size());
        boolean seen = false;
        for (String request : SdkServer.getRequests()) {
            seen |= request.startsWith("/ws/user/phone/check ") && request.contains("13800000001");
        }
        assertTrue(seen);
    }
}
