/*
 * Records what both game bridges send outward. Two shadow classes replace each bridge's static
 * buyStatus and quitGame: buyStatus appends a line to the shared calls list, and quitGame appends
 * a line and then throws QuitGame. Tests clear calls before each run and work dialogs through
 * answer.
 */
package com.mireza.space;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** Watches the native side of both bridges. quitGame throws, so System.exit never runs. */
public class NativeBridge {
	/**
	 * Each entry reads status, key and result joined by spaces, or quitGame.
	 */
	static final List<String> calls = new ArrayList<String>();

	static class QuitGame extends RuntimeException {
	}

	/** Clicks a button of the latest dialog and returns the dialog's message. */
	static String answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		// The button's listener is dispatched through the main looper, so idling runs it before
		// returning; the toast, the next dialog or a thrown QuitGame exist by then.
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	static void quit() {
		calls.add("quitGame");
		throw new QuitGame();
	}

	@Implements(ayxInterface.class)
	public static class ShadowAyxInterface {
		@Implementation
		protected static void quitGame() {
			quit();
		}

		@Implementation
		protected static void buyStatus(int status, String key, int result) {
			calls.add(status + " " + key + " " + result);
		}
	}

	@Implements(CmgameGamePayInterface.class)
	public static class ShadowCmgameGamePayInterface {
		@Implementation
		protected static void quitGame() {
			quit();
		}

		@Implementation
		protected static void buyStatus(int status, String key, int result) {
			calls.add(status + " " + key + " " + result);
		}
	}
}
