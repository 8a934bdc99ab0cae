/*
 * Applies the result of a background reload to the owner's gameInfo, isType and isLoad. A failed
 * request clears both gameInfo and isLoad.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.callback.ResultCallback;
import com.welretia.sdk.moregame.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class NotificationLoadHandler implements ResultCallback {
		private NotificationLoader loader;

		NotificationLoadHandler(NotificationLoader loader) {
			this.loader = loader;
		}
		
		@Override
		public final void onSuccess(String response) {
        	JSONObject mJson = HttpUtil.parseJson(response);
			try {
				// gameInfo is assigned before "type" is read, so a missing type still keeps the
				// new gameInfo and the old isType.
				loader.owner.gameInfo = HttpUtil.parseGameInfo(response);
				loader.owner.isType = mJson.getInt("type");
				HttpUtil.logDebug("WelretiaSDK",String.valueOf(loader.owner.gameInfo));
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	if(loader.owner.gameInfo != null){
        		loader.owner.isLoad = true;
        	}
		}
		
		@Override
		public final void onFailure(String error) {
			// Resetting both makes the next showNotification show the reload toast instead of
			// stale content.
			loader.owner.gameInfo = null;
			loader.owner.isLoad = false;
		}
	}
