/*
 * Drives the static ayxInterface bridge inside a Robolectric activity. ShadowAyxInterface replaces
 * its buyStatus and quitGame, so each of their calls lands in NativeBridge.calls. Every purchase
 * or exit opens an EgamePay stub dialog, and NativeBridge.answer clicks it. The test then checks
 * the dialog text, the toast that follows and the recorded calls.
 */
package com.mireza.space;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeBridge.ShadowAyxInterface.class)
public class AyxInterfaceTest {
	space activity;

	@Before
	public void launch() {
		// calls and EgamePay.paid are static and outlive a test, so without this reset earlier
		// purchases would show up in the expected lists or turn a failure into a success.
		NativeBridge.calls.clear();
		ReflectionHelpers.setStaticField(EgamePay.class, "paid", false);
		activity = Robolectric.setupActivity(space.class);
	}

	@Test
	public void buyMapsTheKeyAndReportsEachOutcome() {
		ReflectionHelpers.setStaticField(EgamePay.class, "paid", true);
		// With paid set, Pay succeeds: key 001 becomes the map {toolsAlias=TOOL1}, and the bridge
		// records status 2, the key and result 1.
		ayxInterface.buy("001", 0);
		assertEquals("Pay for {toolsAlias=TOOL1}?", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setStaticField(EgamePay.class, "paid", false);
		// Key 011 maps to alias TOOL11; with paid false the stub calls payFailed, recorded as
		// result 2.
		ayxInterface.buy("011", 0);
		assertEquals("Pay for {toolsAlias=TOOL11}?", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		// Key 012 gets no alias, so the stub prints an empty map; cancelling is recorded as result
		// 0.
		ayxInterface.buy("012", 0);
		assertEquals("Pay for {}?", NativeBridge.answer(BUTTON_NEGATIVE));
		assertEquals("取消购买", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("2 001 1", "2 011 2", "2 012 0"), NativeBridge.calls);
	}

	@Test
	public void getFlagRunsEachCode() {
		// Code 0 returns 2 without opening any dialog, which the null check confirms.
		assertEquals(2, ayxInterface.getFlag(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, ayxInterface.getFlag(1));
		// The first init comes from launching the activity; only moreGame comes from code 1.
		assertEquals(Arrays.asList("init", "moreGame"), SpaceTest.logs("EgamePay"));
		// Code 3 asks for activation first; confirming opens the payment for alias TOOL1, which is
		// then cancelled.
		assertEquals(2, ayxInterface.getFlag(3));
		assertEquals("游戏需要激活，是否激活游戏？", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("Pay for {toolsAlias=TOOL1}?", NativeBridge.answer(BUTTON_NEGATIVE));
		assertEquals(-1, ayxInterface.getFlag(4));
	}

	@Test
	public void exitCancelStaysAndConfirmQuits() {
		// Code 2 opens the exit dialog; cancelling must neither reach buyStatus or quitGame nor
		// finish the activity.
		assertEquals(2, ayxInterface.getFlag(2));
		NativeBridge.answer(BUTTON_NEGATIVE);
		assertEquals(Collections.emptyList(), NativeBridge.calls);
		assertFalse(activity.isFinishing());
		ayxInterface.getFlag(2);
		// Confirming calls the shadowed quitGame, which throws QuitGame out of answer, so
		// assertThrows catches it before anything can end the process.
		assertThrows(NativeBridge.QuitGame.class, () -> NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals(Arrays.asList("quitGame"), NativeBridge.calls);
	}

	@Test
	public void cLogOfBothBridgesWritesAnErrorLine() {
		ayxInterface.C_Log(7);
		CmgameGamePayInterface.C_Log(8);
		// The loop alone would pass on an empty log; the last assertion makes sure both lines
		// exist, each being the same prefix followed by the number passed in.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
			assertEquals(Log.ERROR, item.type);
		}
		assertEquals(Arrays.asList("wcj7", "wcj8"), SpaceTest.logs(""));
	}
}
