/*
 * An activity that shows a fixed layout when created and carries helpers that do not use it. Five
 * static methods print Hello, logClockState prints how the clock moved between reads, and three
 * loop methods count to ten with empty bodies.
 */
package com.ralvera.fmyj.ui.demo;

import android.app.Activity;
import android.os.Bundle;

public class LoopActivity extends Activity {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public LoopActivity() {}

    /**
     * Reads the clock up to three times, and the branch taken depends on readings made after the
     * saved one, so the printed line can differ from run to run.
     */
    public void logClockState() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout resource
        setContentView(2131427371);
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void waitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
