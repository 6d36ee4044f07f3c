// Stand-in for Unity's UnityPlayer: the engine is not here, so every message the game would get
// is logged under one tag, where the example shows it and tests read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnitySendMessage";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "|" + method + "|" + message);
    }
}
