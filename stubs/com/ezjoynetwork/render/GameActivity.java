// Stand-in for the game engine's activity: runs tasks on a render thread of its own.
package com.ezjoynetwork.render;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class GameActivity extends Activity {
    public static GameActivity instance;
    private HandlerThread renderThread;
    private Handler renderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        renderThread = new HandlerThread("render");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
    }

    public void runOnRenderThread(Runnable task) {
        renderHandler.post(task);
    }

    @Override
    protected void onDestroy() {
        renderThread.quit();
        super.onDestroy();
    }
}
