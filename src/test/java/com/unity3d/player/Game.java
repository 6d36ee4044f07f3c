/*
 * Shared test helpers. launch builds UnityPlayerActivity, runs it through setup and drains the
 * main looper. idle runs any work posted to that looper, such as billing and ad callbacks. logs
 * reads ShadowLog messages by tag, and sent picks out the ones addressed to GameContext.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's side for tests: launches the program and reads what reached it. */
final class Game {
    static ActivityController<UnityPlayerActivity> launch() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Idling here lets work posted during onCreate finish before a test reads any result.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that the game object GameContext got through the given method. */
    static List<String> sent(String method) {
        // A matching line reads GameContext|method|argument. For example,
        // "GameContext|OnBuyComplete|{...}" gives "{...}" for sent("OnBuyComplete"), and an empty
        // argument gives "".
        String prefix = "GameContext|" + method + "|";
        List<String> messages = new ArrayList<>();
        for (String line : logs(UnityPlayer.TAG)) {
            if (line.startsWith(prefix)) {
                messages.add(line.substring(prefix.length()));
            }
        }
        return messages;
    }

    /**
     * Messages come back in the order they were logged and stay there until ShadowLog.reset is
     * called.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
