/*
 * Fetches a share QR code with a GET request and parses the JSON reply. buildRequestBody reads
 * back the package name that ShareService stored in the common entity. On success, parseResponse
 * returns one entity carrying the qrCode param; otherwise it returns only a code.
 */
package com.telvovex.sdk.share.api;

import com.telvovex.sdk.common.http.ApiRequest;
import com.telvovex.lib.common.response.ResponseHolder;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.base.BaseService;
import com.telvovex.sdk.common.task.ApiTask;
import com.miralor.client.entity.KSCommonEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class QrCodeRequest extends ApiTask<KSCommonEntity, KSCommonEntity> {
    public QrCodeRequest(BaseService service) {
        super(service, "GET:https://app.vendor.example/games/qr");
    }

    @Override
    protected final ApiResponse<KSCommonEntity> parseResponse(ResponseHolder rawResponse) {
        ApiResponse<KSCommonEntity> response = new ApiResponse<>();
        // A non-zero code from the raw response is passed through unchanged; only code 0 is
        // parsed.
        if (rawResponse.getCode() == 0) {
            /* analyze and return data */
            try {
                JSONObject object = (JSONObject) rawResponse.convert(JSONObject.class);
                // error_code must be present and equal to 0, otherwise code 1008 is set.
                if (object.has("error_code") && 0 == object.getInt("error_code")) {
                    KSCommonEntity entity = new KSCommonEntity();
                    // A missing qrCodeData gives an empty string. A missing data object leaves
                    // null instead, so the call throws and ends in code 1 below.
                    entity.setParams("qrCode", object.optJSONObject("data").optString("qrCodeData"));
                    response.setCode(0);
                    List<KSCommonEntity> data = new ArrayList<>();
                    data.add(entity);
                    response.setData(data);
                } else {
                    //http status code is ok but api status code is failed
                    response.setCode(1008);
                }
            } catch (Exception e) {
                // Any exception while converting or reading the JSON, including the cast, sets
                // code 1.
                response.setCode(1);
            }
        } else {
            response.setCode(rawResponse.getCode());
        }
        return response;
    }

    @Override
    protected final String buildRequestBody(ApiRequest request) {
        KSCommonEntity entity = (KSCommonEntity) request.getData();
        String packetName = entity.getParams("packetName");
        return "packageName=" + packetName;
    }
}
