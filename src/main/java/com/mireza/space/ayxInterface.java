/*
 * Bridges native game code to the EgamePay SDK: getFlag triggers more games, exit and an
 * activation prompt, and buy starts a purchase for a numbered item key. SDK calls are posted to
 * the UI thread of the activity stored in space.context, which space.onCreate sets before it calls
 * init. Each payment outcome is reported to native code through buyStatus with status 2, and a
 * confirmed exit calls the native quitGame before the process ends.
 */
package com.mireza.space;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class ayxInterface {

	public static boolean isinit = false;
	public static int flag = 2;

	/**
	 * Implemented in native code; in this class it is called only after the user confirms exit.
	 */
	native static void quitGame();

	static native void buyStatus(int status, String key, int result);

	public static void C_Log(int a) {
		Log.e("", "wcj" + a);
	}

	/**
	 * Code 0 does nothing. Codes 0 to 3 return 2, and any other code returns -1.
	 */
	public static int getFlag(int code) {
		int result = 2;
		switch (code) {
		case 0: {

		}
			break;
		case 1: {
			space.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EgamePay.moreGame(space.context);
				}
			});
		}
			break;
		case 2: {
			space.context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The listener's exit callback tears down native state, finishes the activity
					// and ends the process with status 0; cancel leaves the game running.
					EgamePay.exit(space.context, new EgameExitListener() {
						@Override
						public void exit() {
							quitGame();
							space.context.finish();
							System.exit(0);
						}
						@Override
						public void cancel() {
						}
					});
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
											// Confirming the activation dialog buys key 001, which
											// the mapping in buy turns into TOOL1.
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
		EgamePay.init(space.context);
	}

	public static void buy(final String key, final int flag) {
		space.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Keys 001 to 011 map to toolsAlias TOOL1 to TOOL11, so key 007 sends TOOL7; any
				// other key leaves the map empty, and the empty map is still passed to
				// EgamePay.pay.
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				 if (key.equals("001")) {
					 paramsMap.put("toolsAlias", "TOOL1");
				 } else if (key.equals("002")) {
					 paramsMap.put("toolsAlias", "TOOL2");
				 } else if (key.equals("003")) {
					 paramsMap.put("toolsAlias", "TOOL3");
				 } else if (key.equals("004")) {
					 paramsMap.put("toolsAlias", "TOOL4");
				 } else if (key.equals("005")) {
					 paramsMap.put("toolsAlias", "TOOL5");
				 } else if (key.equals("006")) {
					 paramsMap.put("toolsAlias", "TOOL6");
				 } else if (key.equals("007")) {
					 paramsMap.put("toolsAlias", "TOOL7");
				 } else if (key.equals("008")) {
					 paramsMap.put("toolsAlias", "TOOL8");
				 } else if (key.equals("009")) {
					 paramsMap.put("toolsAlias", "TOOL9");
				 } else if (key.equals("010")) {
					 paramsMap.put("toolsAlias", "TOOL10");
				 } else if (key.equals("011")) {
					 paramsMap.put("toolsAlias", "TOOL11");
				 } 
				// Each callback shows a toast and reports to native code with status 2: success
				// sends 1, failure sends 2 whatever errorInt is, and cancel sends 0.
				EgamePay.pay(space.context, paramsMap,
						new EgamePayListener() {
							@Override
							public void paySuccess(Map<String, String> params) {
								Toast.makeText(space.context, "购买成功",
										Toast.LENGTH_SHORT).show();
								buyStatus(2, key, 1);
							}
							@Override
							public void payFailed(Map<String, String> params,
									int errorInt) {
								Toast.makeText(space.context, "购买失败",
										Toast.LENGTH_SHORT).show();
								buyStatus(2, key, 2);
							}
							@Override
							public void payCancel(Map<String, String> params) {
								Toast.makeText(space.context, "取消购买",
										Toast.LENGTH_SHORT).show();
								buyStatus(2, key, 0);
							}
						});
			}
		});
	}
}
