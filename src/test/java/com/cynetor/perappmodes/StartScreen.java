/*
 * Prepares the Robolectric application with two installed apps, Game and Mail, and launches Main.
 * After Host.settle(1000) it prints Host.screen's rendering of the screen. Nothing is asserted, so
 * the test fails only if a step throws.
 */
package com.cynetor.perappmodes;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Run by Start: a phone with two apps installed opens Main; prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        Host.install(app, "org.example.game", "Game", false);
        Host.install(app, "org.example.mail", "Mail", false);
        Main main = Host.launch().get();
        Host.settle(1000);
        System.out.println(Host.screen(main));
    }
}
