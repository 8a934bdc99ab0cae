/*
 * Posts the parameters saved by init to the list URL again and hands the reply to
 * NotificationLoadHandler.
 */
package com.welretia.sdk.moregame;

import com.welretia.sdk.moregame.bean.ApiUrls;
import com.welretia.sdk.moregame.util.HttpUtil;

final class NotificationLoader implements Runnable {
		ATPUSH owner;

		NotificationLoader(ATPUSH root) {
			this.owner = root;
		}

		@Override
		public final void run() {
			// The map must be non-empty. After init it holds four entries, so the post always goes
			// out.
			if(owner.map.size()>0){
				HttpUtil.httpPost(owner.context, ApiUrls.listUrl, owner.map, new NotificationLoadHandler(this));				
			}
		}
	}
