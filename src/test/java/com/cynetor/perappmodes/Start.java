/*
 * Runs StartScreen through JUnitCore and prints every failure's stack trace. It then exits with
 * status 0 when all tests passed and 1 otherwise.
 */
package com.cynetor.perappmodes;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: launches Main under Robolectric (StartScreen) and prints what the
 * screen shows. Robolectric leaves a non-daemon thread behind, hence the exit.
 */
public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
