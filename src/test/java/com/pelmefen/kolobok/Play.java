/*
 * Runs the app from the command line. main hands Session to JUnitCore so that Robolectric builds
 * the Android environment. Session starts GameManager with its own update loop running and plays
 * the steps of the play system property one by one. It prints each step with the scene code that
 * follows and writes shots as PNG files under target/play. The process exits with 0 only when the
 * session passed.
 */
package com.pelmefen.kolobok;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches GameManager in Robolectric and plays the steps of -Dplay, separated by
 * ';'. With no -Dplay it waits a few seconds and writes one shot.
 */
public class Play {
    public static void main(String[] args) {
        // Set before runClasses, so that the Robolectric runner it starts sees the value.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures())
            System.out.println("failed: " + failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = Device.SCREEN)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private Device device;

        @Test
        public void play() throws Exception {
            // The default waits three seconds and saves one shot named start.
            String play = System.getProperty("play", "wait 3000; shot start");
            device = new Device().start();
            int count = 0;
            for (String step : play.split(";")) {
                // A step such as " tap 130 75 " becomes the words tap, 130 and 75.
                String[] w = step.trim().split("\\s+");
                // An empty step, as from a trailing ';', splits to one empty word; it is skipped
                // and not counted.
                if (w[0].isEmpty())
                    continue;
                run(w);
                count++;
                System.out.println(step.trim() + "  -> scene " + device.scenes().getSceneCode());
            }
            device.controller.pause().stop().destroy();
            System.out.println("played " + count + " steps; shots in target/play");
        }

        private void run(String[] w) throws Exception {
            switch (w[0]) {
                case "wait":
                    long end = System.currentTimeMillis() + Long.parseLong(w[1]);
                    // The do-while draws at least one frame even for wait 0. The sleeps give the
                    // app's own loop, which is not stopped here, time to run between frames.
                    do {
                        device.frame();
                        Thread.sleep(GameManager.SLEEP_TIME);
                    } while (System.currentTimeMillis() < end);
                    break;
                case "tap":
                    device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                    break;
                case "down":
                    device.down(Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]));
                    break;
                case "move":
                    device.move(Integer.parseInt(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]));
                    break;
                case "up":
                    device.up(Integer.parseInt(w[1]));
                    break;
                case "back":
                    device.back();
                    break;
                case "shot":
                    // mkdirs makes target/play on the first shot; a shot with the same name
                    // overwrites the earlier file.
                    File file = new File("target/play/" + w[1] + ".png");
                    file.getParentFile().mkdirs();
                    Bitmap bitmap = device.frame();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so Android ignores the quality value of 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                case "pause":
                    device.controller.pause();
                    break;
                case "resume":
                    device.controller.resume();
                    break;
                case "restart":
                    device.restart();
                    break;
                default:
                    // An unknown step, like a step missing its numbers, throws and fails the
                    // session, so main exits with 1.
                    throw new IllegalArgumentException("unknown step: " + String.join(" ", w));
            }
        }
    }
}
