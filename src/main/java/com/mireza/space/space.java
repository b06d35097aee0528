/*
 * Hosts the Cocos2d-x game: loads the native libraries when the class loads, stores itself in the
 * static context used by both billing bridges, initializes EgamePay and analytics, and forwards
 * pause and resume to EgameAgent.
 */
package com.mireza.space;

import android.app.Activity;
import android.os.Bundle;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.umeng.mobclickcpp.MobClickCppHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class space extends Cocos2dxActivity {
	public static Activity context;

	static {
		MobClickCppHelper.loadLibrary();
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before ayxInterface.init, which reads this field.
		context = this;
		// 初始化支付SDK
		ayxInterface.init();
		MobClickCppHelper.init(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB 5-6-5 color, no alpha, 16-bit depth and 8-bit stencil.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	// 监测onPause
	@Override
	protected void onPause() {
		super.onPause();
		// 暂停
		EgameAgent.onPause(this);
	}

	// 监测onResume
	@Override
	protected void onResume() {
		super.onResume();
		// 恢复
		EgameAgent.onResume(this);
	}
}
