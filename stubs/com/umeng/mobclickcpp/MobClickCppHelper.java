// Stand-in for the analytics SDK's C++ helper: there is no native library, so each call only
// writes a log line.
package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {
	public static void loadLibrary() {
		Log.i("MobClickCppHelper", "loadLibrary");
	}

	public static void init(Context context) {
		Log.i("MobClickCppHelper", "init");
	}
}
