// Stand-in for MMKV's initialize: the real library needs its native code, which cannot load on the
// JVM that runs this build. It only makes MMKV's root folder and returns its path.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public final class MMKV {
    private MMKV() {}

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
