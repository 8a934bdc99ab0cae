/*
 * Opens the web "more games" page, using the URL in the detail reply to launch MoregameActivity.
 */
package com.welretia.sdk.moregame;

import android.content.Intent;

import com.welretia.sdk.moregame.callback.ResultCallback;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.view.MoregameActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class WebOpenHandler implements ResultCallback {
		private ATPUSH owner;

		WebOpenHandler(ATPUSH root) {
			this.owner = root;
		}

		@Override
		public final void onSuccess(String response) {
			try {
				JSONObject mJson = HttpUtil.parseJson(response);
				
				Intent intent = new Intent(owner.context, MoregameActivity.class);
				// A reply without "url" throws JSONException, which is only printed, so nothing
				// opens.
				intent.putExtra("web_url", mJson.getString("url"));
				owner.context.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * A failed request is dropped silently, and the caller gets no notice.
		 */
		@Override
		public final void onFailure(String error) {
		}
	}
