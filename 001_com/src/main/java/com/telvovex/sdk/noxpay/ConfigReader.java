/*
 * Loads the app's locally stored config. loadConfig looks for config.dat in the private nox_config
 * directory. If the file is present, it reads it on a new thread through ConfigReadTask; otherwise
 * it reports code 1 to the callback at once. readFile and the nested key provider are
 * package-private helpers used by that task.
 */
package com.telvovex.sdk.noxpay;

import android.content.Context;

import com.telvovex.sdk.common.encrypt.KeyedCipher;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.config.callback.ConfigCallback;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class ConfigReader {
    private Context context;

    /**
     * 
     * @param context Context的子类实例.
     */
    public ConfigReader(Context context) {
        this.context = context;
    }

    /**
     * Derives the cipher key by hashing the request token, a fixed salt and the access token,
     * joined in that order.
     */
    static final class SignatureKeyProvider extends KeyedCipher {
        @Override
        public final String getKey(String requestToken, String accessToken) {
            String result = requestToken + "SALT_PLACEHOLDER" + accessToken;
            result = HashUtils.getHash(result);
            return result;
        }
    }

    /**
     * Concatenates the file's lines with their line breaks dropped, and returns null if opening or
     * reading fails.
     */
    static String readFile(File file) {
        FileReader fr = null;
        BufferedReader reader = null;
        String rawConfig = null;
        try {
            fr = new FileReader(file);
            reader = new BufferedReader(fr);
            String line = null;
            StringBuilder content = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            rawConfig = content.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rawConfig;
    }

    /**
     * 
     * @param callback 读取配置后执行的回调，传入配置数据.
     */
    public final void loadConfig(final ConfigCallback callback) {
        // getDir creates the directory if it is missing, and MODE_PRIVATE keeps it private to this
        // app.
        File dir = context.getDir("nox_config", Context.MODE_PRIVATE);
        File configFile = new File(dir, "config.dat");
        if (configFile.exists()) {
            Logger.info("cloudphoneConfig", "config file exists.");
            ConfigReadTask task = new ConfigReadTask(this, configFile, callback);
            // The callback then runs on this new thread, not on the caller's.
            new Thread(task).start();
        } else {
            // Called synchronously on the caller's thread when the file is absent.
            callback.finish(new ApiResult<>(1));
        }
    }
}
