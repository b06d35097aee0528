// Stand-in for the telecom pay SDK; no billing service is reached. A purchase is answered unpaid
// unless a test sets paid.
package cn.egame.terminal.paysdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	static boolean paid = false;

	public static void init(Context context) {
		Log.i("EgamePay", "init");
	}

	public static void moreGame(Context context) {
		Log.i("EgamePay", "moreGame");
	}

	public static void exit(Context context, final EgameExitListener listener) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void pay(Context context, final Map<String, String> params,
			final EgamePayListener listener) {
		new AlertDialog.Builder(context).setMessage("Pay for " + params + "?")
				.setPositiveButton("Pay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (paid) {
							listener.paySuccess(params);
						} else {
							// The error code is always -1 in this stub, whereas the telecom SDK
							// passes a code for the cause of the failure.
							listener.payFailed(params, -1);
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.payCancel(params);
					}
				}).show();
	}
}
