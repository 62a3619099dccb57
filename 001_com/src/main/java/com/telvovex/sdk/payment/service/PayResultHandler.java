package com.telvovex.sdk.payment.service;

import com.telvovex.sdk.common.callback.ApiCallback;
import com.telvovex.sdk.common.response.ApiResponse;
import com.telvovex.sdk.common.result.ApiResult;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSRechargeEntity;

import java.util.List;

/**
 * Handles the results of a pay result query made by <code>PayResultService</code>.
 */
final class PayResultHandler  implements ApiCallback<KSRechargeEntity> {

	/** Service that holds the state of the pay result query */
	private PayResultService payResultService;
	
	/**
	 * Order passed in by the caller. Its paid status and time are overwritten in place, and it is
	 * the data of every result sent to the listener.
	 */
	private KSRechargeEntity rechargeEntity;
	
	/**
	 * Constructor
	 * @param service service that queries the pay result
	 * @param rechargeEntity order whose pay result is queried
	 */
	PayResultHandler(final PayResultService service,
			final KSRechargeEntity rechargeEntity) {
		payResultService = service;
		this.rechargeEntity =rechargeEntity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onResult(
			final ApiResponse<KSRechargeEntity> returnValue) {
		
		List<KSRechargeEntity> infos = returnValue.getList();
		// Only the first returned entry is read; any further entries are ignored.
		if(!infos.isEmpty()){
			KSRechargeEntity info = infos.get(0);
			Integer status = info.getPayedStatus();
			
			// Copied onto the caller's order before the result is built, so the listener gets the
			// status and time the query returned.
			rechargeEntity.setPayedStatus(info.getPayedStatus());
			rechargeEntity.setPayedTime(info.getPayedTime());

			ApiResult<KSRechargeEntity> apiResult =new ApiResult<KSRechargeEntity>();
			apiResult.setCode(status);
			apiResult.setData(rechargeEntity);

			if(status.equals(2)){//pay order success
				// Cleared before onSuccess runs, so the listener already sees pending as false. In
				// the pending branch the listener runs before pending is set to true.
				payResultService.polling= false;
				payResultService.callback.onSuccess(apiResult);
				Logger.debug("PayResultService", "order of "+info.getOrderId()+" status = "+status+" result of SUCCESS");
			}else if(status.equals(1)){//pay order pending
				payResultService.callback.onPending();
				payResultService.polling= true;
				Logger.debug("PayResultService", "order of "+info.getOrderId()+" status = "+status+" result of PENDING");
			}else{//pay order fail
				
				// Any status other than 1 or 2 ends up here. onError chooses pending or failure by
				// the response code, not by this status, and also clears querying.
				onError(returnValue);
				
				Logger.debug("PayResultService", "order of "+info.getOrderId()+" status = "+status+" result of FAIL");
			}
		}else{// order not found
			Logger.debug("PayResultService", "order of "+rechargeEntity.getOrderId()+" result of EMPTY");
			
			// An empty list is reported as a failure with code 1611 and leaves pending unchanged.
			ApiResult<KSRechargeEntity> apiResult =new ApiResult<KSRechargeEntity>(1611);

			payResultService.callback.onFailure(apiResult);
		}
		payResultService.asking= false;// set query pay result running status to false

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onError(
			final ApiResponse<KSRechargeEntity> returnValue) {
		
		if(returnValue.getCode() == 1002){// code 1002 is treated as pending
			ApiResult<KSRechargeEntity> apiResult =new ApiResult<KSRechargeEntity>();
			apiResult.setCode(1002);
			apiResult.setData(rechargeEntity);

			payResultService.callback.onPending();
			payResultService.polling= true;
			Logger.debug("PayResultService", "order of "+rechargeEntity.getOrderId()+" status = 1002 result of PENDING");
			payResultService.asking= false;// set query pay result running status to false
		}else{//pay order fail
			Logger.debug("PayResultService", "order of "+rechargeEntity.getOrderId()+" result of FAIL");
			payResultService.polling= false;
			ApiResult<KSRechargeEntity> apiResult =new ApiResult<KSRechargeEntity>();
			apiResult.setCode(returnValue.getCode());
			apiResult.setData(rechargeEntity);
			payResultService.callback.onFailure(apiResult);
			payResultService.asking= false;// set query pay result running status to false
		}
		
	}
}
