package com.cytetra.xzyx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: mvn test -Dtest=Start -Dmessages=messages.txt -Drobolectric.logging=stdout
 * Starts the app on a device with OpenGL ES 2 whose user grants the permissions, starts the
 * activities that it asks for, then sends each line of the messages file to sendToNative.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Activity activity = Game.start().get();
        Intent started;
        // Each activity that MainActivity started, such as the splash, is set up in turn;
        // activities they start in turn are not followed.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup();
        }
        // messages names a file path; a blank line is skipped, and each other line goes to the
        // game as one message.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!line.isBlank()) {
                System.out.println("game sends: " + line);
                Game.send(line);
            }
        }
    }
}
