/*
 * Runs on a background thread started by ConfigReader. It reads the whole config file, decrypts it
 * with the signature-key cipher and passes the plain text to the callback with code 0.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.encrypt.KeyedCipher;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.noxpay.entity.CloudPhoneConfig;
import com.telvovex.sdk.utils.Logger;

import java.io.File;

final class ConfigReadTask implements Runnable {
    private ConfigCallback callback;
    private ConfigReader reader;
    private File configFile;

    ConfigReadTask(ConfigReader reader, File configFile, ConfigCallback callback) {
        this.reader = reader;
        this.configFile = configFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String rawConfig = ConfigReader.readFile(configFile);
            Logger.info("cloudphoneConfig", rawConfig);
            // The config object only carries the decrypted text, and it is built fresh on every
            // run.
            CloudPhoneConfig config = new CloudPhoneConfig();
            KeyedCipher cipher = new ConfigReader.SignatureKeyProvider();
            String content = cipher.decrypt(rawConfig, "", "");
            config.setContent(content);
            ApiResult<CloudPhoneConfig> ret = new ApiResult<CloudPhoneConfig>(0);
            ret.setData(config);
            // Reached only if reading and decryption did not throw, so the callback sees code 0 or
            // nothing.
            callback.finish(ret);
        } catch (Exception e) {
            Logger.error("cloudphoneConfig", e.toString());
        }
    }
}
