/*
 * Bridges native game code to the GameInterface billing SDK: native code calls getFlag for the
 * music state, more games, exit and an activation prompt, and calls buy to start a purchase. Every
 * SDK call uses the activity held in space.context, so that activity must exist first. Purchase
 * outcomes flow back to native code through buyStatus, and a confirmed exit calls the native
 * quitGame before the process ends.
 */
package com.mireza.space;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class CmgameGamePayInterface {
	/**
	 * Set by init; buy checks it so the SDK is initialized on the first purchase if nothing did so
	 * earlier.
	 */
	public static boolean isinit = false;
	public static int flag = 2;

	private native static void quitGame();

	static native void buyStatus(int status, String key, int result);

	public static void C_Log(int a) {
		Log.e("", "wcj" + a);
	}

	/**
	 * Code 0 returns 1 or 0 for music on or off. Codes 1 to 3 return 2, and any other code
	 * returns -1.
	 */
	public static int getFlag(int code) {
		int result = 2;
		switch (code) {
		case 0: {
			if (GameInterface.isMusicEnabled()) {
				result = 1;
			} else {
				result = 0;
			}
		}
			break;
		case 1: {
			GameInterface.viewMoreGames(space.context);

		}
			break;
		case 2: {
			// Shows the SDK exit prompt; only a confirmed exit tears down native state, finishes
			// the activity and ends the process.
			GameInterface.exit(space.context, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					quitGame();
					space.context.finish();
					System.exit(0);
				}
				@Override
				public void onCancelExit() {

				}
			});
		}
			break;
		case 3: {
			space.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(space.context)
							.setTitle("激活")
							.setMessage("游戏需要激活，是否激活游戏？")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Confirming activation buys key 001 with flag 1, so
											// the billing request runs with the repeat argument
											// false.
											buy("001", 1);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									}).show();
				}
			});
		}
			break;
		default:
			result = -1;
			break;
		}
		return result;
	}

	public static void init() {
		GameInterface.initializeApp(space.context);
		isinit = true;
	}

	public static void buy(final String key, final int flag) {
		space.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The parameter flag shadows the static field; flag 0 gives paycode 1, while 1 or
				// any other value leaves paycode 0.
				int paycode = 0;
				if (flag == 0) {
					paycode = 1;
				} else if (flag == 1) {
					paycode = 0;
				}
				if (isinit == false) {
					init();
				}
				final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						// Result code 1 reports 1 to native code, 2 reports 2, and any other code
						// counts as a cancel and reports 0; the status argument is always 2.
						switch (resultCode) {
						case 1:
							Toast.makeText(space.context, "购买成功",
									Toast.LENGTH_SHORT).show();
							buyStatus(2, key, 1);
							break;
						case 2:
							Toast.makeText(space.context, "购买失败",
									Toast.LENGTH_SHORT).show();
							buyStatus(2, key, 2);
							break;
						default:
							Toast.makeText(space.context, "取消购买",
									Toast.LENGTH_SHORT).show();
							buyStatus(2, key, 0);
							break;
						}
					}
				};
				// repeated billing only when flag is 0
				GameInterface.doBilling(space.context, true, paycode == 1, key,
						null, payCallback);
			}
		});
	}
}
