/*
 * Receives the result of reading the local config file and, on code 0, stores the decrypted
 * content as the client's local config. Any other code changes nothing.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.noxpay.entity.CloudPhoneConfig;
import com.telvovex.sdk.user.ClientContext;

final class ConfigLoadCallback implements ConfigCallback<CloudPhoneConfig> {

    ConfigLoadCallback(NoxPayContext context) {
    }

    @Override
    public final void finish(ApiResult<CloudPhoneConfig> result) {
        if (result.getCode() == 0) {
            CloudPhoneConfig config = result.getData();
            ClientContext.setLocalConfig(config.getContent());
        }
    }
}
