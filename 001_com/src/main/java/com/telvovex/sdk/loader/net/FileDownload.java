/*
 * Downloads a file over HTTP GET to a local path. It reports success only if the byte count
 * matches the length the server declared and the file's hash equals the expected checksum. create
 * builds the task with an empty endpoint, because the URL comes from the DownloadInfo parameter
 * instead. execute does the transfer and returns code 0 or 1. parseResponse copies only that code
 * into the ApiResponse, so callers learn nothing beyond success or failure.
 */
package com.telvovex.sdk.loader.net;

import com.telvovex.sdk.SdkHelper;
import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.lib.common.response.ResponseHolder;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.telvovex.sdk.loader.model.DownloadInfo;
import com.telvovex.sdk.utils.HashUtils;
import com.telvovex.sdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载
 */
public final class FileDownload extends ApiTask<DownloadInfo, DownloadInfo> {

    private FileDownload(BaseService context, String endpoint) {
        super(context, endpoint);
    }

    public static FileDownload create(BaseService context) {
        FileDownload download = new FileDownload(context, "");
        // Tags the request with the value SdkHelper.getCallerMethodName returns, which is the
        // method that called create.
        download.setRequestTag(SdkHelper.getCallerMethodName());
        return download;
    }

    @Override
    protected final ResponseHolder execute(ApiRequest... request) {
        long beginMills = System.currentTimeMillis();

        // Only the first request is used, and its parameter must be a DownloadInfo or the cast
        // throws.
        DownloadInfo param = (DownloadInfo) request[0].getParam();
        String url = param.getUrl();
        String filePath = param.getFilePath();
        String checksum = param.getChecksum();

        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            // Is -1 when the server sends no content length, and the length check below then
            // passes.
            int length = conn.getContentLength();
            InputStream input = conn.getInputStream();
            File storePath = new File(filePath);
            FileOutputStream output = new FileOutputStream(storePath);
            // Reads in 1 MiB chunks, and current counts the total bytes written so it can be
            // compared with length.
            byte[] buffer = new byte[1024 * 1024];
            int readed = 0;
            int current = 0;
            while ((readed = input.read(buffer)) > 0) {
                current += readed;
                output.write(buffer, 0, readed);
            }
            input.close();
            output.flush();
            output.close();
            // 长度一致（未给出长度时为-1，不比较）且校验值相符才视为下载成功
            if (length < 0 || current == length) {
                String fileCheckSum = HashUtils.getFileHash(storePath);
                if (fileCheckSum.equals(checksum)) {
                    return new ResponseHolder(0, "");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.debug(this.tag, "httpclient,used time:" + (System.currentTimeMillis() - beginMills));
        // Reached after any exception, a length mismatch or a checksum mismatch, and all of these
        // give code 1.
        return new ResponseHolder(1, "");
    }

    @Override
    protected final ApiResponse<DownloadInfo> parseResponse(ResponseHolder response) {
        ApiResponse<DownloadInfo> responseInfo = new ApiResponse<DownloadInfo>();
        // Only the code is carried over, so the response data stays empty.
        responseInfo.setCode(response.getCode());
        return responseInfo;
    }
}
