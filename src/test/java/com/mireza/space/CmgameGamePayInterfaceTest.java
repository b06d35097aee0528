/*
 * Drives the static CmgameGamePayInterface bridge against the GameInterface billing stub, with
 * ShadowCmgameGamePayInterface recording buyStatus and quitGame in NativeBridge.calls. The stub's
 * paid and musicEnabled fields and the bridge's isinit flag all survive between tests, so setup
 * puts each back before launching the activity. Each test calls buy or getFlag and answers the
 * dialog that appears. It then checks the dialog's text, the toast and the recorded calls.
 */
package com.mireza.space;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import cn.cmgame.billing.api.GameInterface;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeBridge.ShadowCmgameGamePayInterface.class)
public class CmgameGamePayInterfaceTest {
	space activity;

	@Before
	public void launch() {
		NativeBridge.calls.clear();
		ReflectionHelpers.setStaticField(GameInterface.class, "paid", false);
		ReflectionHelpers.setStaticField(GameInterface.class, "musicEnabled", true);
		// With isinit false, the next buy must initialize the billing SDK; the first-buy test
		// depends on starting from this state.
		CmgameGamePayInterface.isinit = false;
		activity = Robolectric.setupActivity(space.class);
	}

	@Test
	public void buyRepeatsOnlyForFlagZeroAndReportsEachOutcome() {
		ReflectionHelpers.setStaticField(GameInterface.class, "paid", true);
		// Flag 0 asks for a repeated billing, and the billing index is the key itself rather than
		// an alias map.
		CmgameGamePayInterface.buy("001", 0);
		assertEquals("Bill 001 (repeated)?", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		ReflectionHelpers.setStaticField(GameInterface.class, "paid", false);
		// Any nonzero flag, here 1 and below 5, gives a one-time billing.
		CmgameGamePayInterface.buy("002", 1);
		assertEquals("Bill 002 (once)?", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		CmgameGamePayInterface.buy("003", 5);
		assertEquals("Bill 003 (once)?", NativeBridge.answer(BUTTON_NEGATIVE));
		assertEquals("取消购买", ShadowToast.getTextOfLatestToast());
		// The stub answers 1 for paid, 2 for unpaid and 3 for cancel; the bridge passes 1 and 2 on
		// and turns 3 into 0, so the cancelled 003 becomes 2 003 0.
		assertEquals(Arrays.asList("2 001 1", "2 002 2", "2 003 0"), NativeBridge.calls);
	}

	@Test
	public void firstBuyInitializesOnlyWhenInitNeverRan() {
		CmgameGamePayInterface.buy("001", 1);
		CmgameGamePayInterface.buy("001", 1);
		// Launching logs no initializeApp, as getFlagRunsEachCode shows, so this single line
		// proves that only the first of the two buys initialized. Both billing dialogs are left
		// unanswered.
		assertEquals(Arrays.asList("initializeApp"), SpaceTest.logs("GameInterface"));
	}

	@Test
	public void getFlagRunsEachCode() {
		// Code 0 mirrors isMusicEnabled: 1 while music is on, 0 once it is off.
		assertEquals(1, CmgameGamePayInterface.getFlag(0));
		ReflectionHelpers.setStaticField(GameInterface.class, "musicEnabled", false);
		assertEquals(0, CmgameGamePayInterface.getFlag(0));
		assertEquals(2, CmgameGamePayInterface.getFlag(1));
		assertEquals(Arrays.asList("viewMoreGames"), SpaceTest.logs("GameInterface"));
		// Code 3 asks for activation; confirming starts a one-time billing of 001, which is then
		// cancelled.
		assertEquals(2, CmgameGamePayInterface.getFlag(3));
		assertEquals("游戏需要激活，是否激活游戏？", NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals("Bill 001 (once)?", NativeBridge.answer(BUTTON_NEGATIVE));
		assertEquals(-1, CmgameGamePayInterface.getFlag(4));
	}

	@Test
	public void exitCancelStaysAndConfirmQuits() {
		// GameInterface.exit posts its dialog through runOnUiThread, which runs at once on the
		// test's main thread, so answer finds the dialog straight away.
		assertEquals(2, CmgameGamePayInterface.getFlag(2));
		NativeBridge.answer(BUTTON_NEGATIVE);
		assertEquals(Collections.emptyList(), NativeBridge.calls);
		assertFalse(activity.isFinishing());
		CmgameGamePayInterface.getFlag(2);
		assertThrows(NativeBridge.QuitGame.class, () -> NativeBridge.answer(BUTTON_POSITIVE));
		assertEquals(Arrays.asList("quitGame"), NativeBridge.calls);
	}
}
