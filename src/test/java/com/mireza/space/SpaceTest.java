/*
 * Checks what launching the space activity sets up: the CmgameApplication, the static
 * space.context and a Cocos2dxGLSurfaceView as the first content child, with its EGL sizes. It
 * also checks the SDK init calls, which the stubs report only as Log lines. The logs helper reads
 * those lines back per tag, and the bridge tests reuse it.
 */
package com.mireza.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpaceTest {
	/**
	 * Returns the messages in the order they were logged; Robolectric empties ShadowLog between
	 * tests, so only this test's lines appear.
	 */
	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startShowsTheGlViewAndInitializesTheSdks() {
		space activity = Robolectric.setupActivity(space.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, space.context);
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		// mEGLConfigChooser and the size fields are private, so reflection reads them. The
		// expected string keeps a trailing space after each value: red 5, green 6, blue 5, alpha
		// 0, depth 16 and stencil 8.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		String sizes = "";
		for (String field : new String[] { "mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize",
				"mDepthSize", "mStencilSize" }) {
			sizes += ReflectionHelpers.getField(chooser, field) + " ";
		}
		assertEquals("5 6 5 0 16 8 ", sizes);
		assertEquals(Arrays.asList("init"), logs("EgamePay"));
		assertEquals(Arrays.asList("init"), logs("MobClickCppHelper"));
	}

	@Test
	public void pauseAndResumeReachTheAgent() {
		// setup runs the activity through resume, which logs the first onResume before pause.
		ActivityController<space> controller = Robolectric.buildActivity(space.class).setup();
		controller.pause();
		assertEquals(Arrays.asList("onResume", "onPause"), logs("EgameAgent"));
		controller.resume();
		assertEquals(Arrays.asList("onResume", "onPause", "onResume"), logs("EgameAgent"));
	}
}
