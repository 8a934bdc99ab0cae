/*
 * Toast asking the user to reload more games. It is posted to the main thread because a Toast must
 * be created on a Looper thread.
 */
package com.welretia.sdk.moregame;

import android.widget.Toast;

final class ReloadToastTask implements Runnable {
		private ATPUSH owner;

		ReloadToastTask(ATPUSH root) {
			this.owner = root;
		}

		@Override
		public final void run() {
            Toast.makeText(owner.context, "请重新加载更多游戏", Toast.LENGTH_SHORT).show();
		}
	}
