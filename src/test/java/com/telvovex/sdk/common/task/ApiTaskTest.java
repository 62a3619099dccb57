/*
 * Tests ApiTask's request body encoding and the failure codes TaskLauncher reports. setUp builds a
 * BaseService for app 10001 with key app-key and access token token-1, the two values the content
 * cipher is keyed with. task wraps an anonymous ApiTask around an endpoint string made of method,
 * colon and URL. run launches one task and polls until its failure callback fires.
 */
package com.telvovex.sdk.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSLoaderEntity;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.callback.ResponseCallback;
import com.telvovex.sdk.common.encrypt.CipherFactory;
import com.telvovex.sdk.common.encrypt.ContentCipher;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.token.TaskLauncher;
import com.telvovex.sdk.utils.HashUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request machinery: body, sign and content cipher, and the codes of a failed exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {

    private BaseService service;
    private ApiResponse<KSLoaderEntity> failure;

    @Before
    public void setUp() {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("app-key");
        service = new BaseService(null, RuntimeEnvironment.getApplication(), app);
        service.getUser().setAccessToken("token-1");
    }

    private ApiTask<KSAppEntity, KSLoaderEntity> task(String endpoint) {
        return new ApiTask<KSAppEntity, KSLoaderEntity>(service, endpoint) {
        };
    }

    @Test
    public void bodyCarriesSignedEntityEncryptedWithAppKeyAndToken() throws Exception {
        KSAppEntity entity = new KSAppEntity();
        entity.setAppId("10001");
        ApiRequest request = new ApiRequest();
        request.setEntity(entity);

        // The body is JSON with a version field and the signed, encrypted entity in contentBody.
        JSONObject body = new JSONObject(task("POST:https://pay.sdk.example/x").buildRequestBody(request));
        assertEquals("2.0", body.getString("version"));
        ContentCipher cipher = CipherFactory.getCipher(CipherFactory.CipherType.DEFAULT);
        // Decrypting needs both the app key and the user's access token.
        JSONObject content = new JSONObject(cipher.decrypt(body.getString("contentBody"), "app-key", "token-1"));
        assertEquals("10001", content.getString("appId"));
        // The sign is recomputed from the entity's toString with sign cleared first. Characters 8
        // to 23 of the hash give the 16-character sign.
        entity.setSign(null);
        assertEquals(HashUtils.hash(entity.toString()).substring(8, 24), content.getString("sign"));
        // A different token must make decrypt throw, and any exception counts as a pass.
        try {
            cipher.decrypt(body.getString("contentBody"), "app-key", "token-2");
            fail("another token must not decrypt");
        } catch (Exception expected) {
        }
    }

    @Test
    public void unreachableHostGives1003AndUnreadableReplyGives4() throws Exception {
        // Names under .invalid never resolve, so this exchange cannot connect and reports 1003.
        assertEquals(1003, run(task("POST:https://nowhere.invalid/x")));
        // A NONE method prefix against the same host ends in code 4, which the test name ties to
        // an unreadable reply.
        assertEquals(4, run(task("NONE:https://pay.sdk.example/x")));
    }

    private int run(ApiTask<KSAppEntity, KSLoaderEntity> task) throws InterruptedException {
        // Resetting failure keeps a result from an earlier run from being read as this one's.
        failure = null;
        new TaskLauncher<KSAppEntity, KSLoaderEntity>(task, new KSAppEntity(), new ResponseCallback<KSLoaderEntity>() {
            @Override
            public void onSuccess(ApiResponse<KSLoaderEntity> response) {
                fail("no success expected");
            }

            @Override
            public void onFailure(ApiResponse<KSLoaderEntity> response) {
                failure = response;
            }
        }).execute();
        // Polls at most 500 rounds of 20 ms, about 10 s. Sleeping before idling lets the work
        // finish and post its result to the main looper.
        for (int i = 0; i < 500 && failure == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failure != null);
        // Even a failed response carries a non-null list.
        assertFalse(failure.getList() == null);
        return failure.getCode();
    }
}
