package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.callback.InitCallback;
import com.welretia.sdk.moregame.callback.ResultCallback;
import com.welretia.sdk.moregame.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the init reply by setting the owner's flags and gameInfo and reporting 1 (promotion on)
 * or 0 (off) to the InitCallback. A JSON error is reported through onFailer.
 */
final class InitResponseHandler implements ResultCallback {
		private final InitCallback callback;
		private ATPUSH owner;
		
		InitResponseHandler(ATPUSH root, InitCallback callback) {
			this.owner = root;
			this.callback = callback;
		}
		
		@Override
		public final void onSuccess(String response) {
			JSONObject mJson = HttpUtil.parseJson(response);
			try {
            // Compared as a string. org.json's getString also turns a numeric 1 into "1", so
            // either form matches.
            if ("1".equals(mJson.getString("status"))) {
            	owner.isOpen = true;
            	// isOpen is already true here. If "type" is missing, the JSONException leaves
            	// promotion open while the caller is told about a failure.
            	owner.isType = mJson.getInt("type");
                // The callback runs before gameInfo is parsed, so code inside it still sees the
                // previous isLoad and gameInfo.
                callback.onSuccess(1);
                    owner.gameInfo = HttpUtil.parseGameInfo(response);
                    HttpUtil.logDebug("WelretiaSDK",String.valueOf(owner.gameInfo));
                    // A null parse leaves isLoad unchanged, so showNotification keeps showing its
                    // reload toast until some load succeeds.
                    if(owner.gameInfo != null) owner.isLoad = true;
            } else {
            	//关闭推广功能
            	owner.isOpen = false;
            	callback.onSuccess(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailer(e.toString());
        }

		}
		
		@Override
		public final void onFailure(String error) {
			callback.onFailer(error);
			HttpUtil.logDebug("WelretiaSDK","init onError, "+error);
		}
	}
