/*
 * An activity that shows a fixed layout when created and carries helpers that do not use it. Three
 * getters return a new Date for the current moment, and three methods always throw a
 * RuntimeException wrapping a checked Exception. logClockState prints how the clock moved, and two
 * static methods print Hello.
 */
package com.ralvera.fmyj.ui.demo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class TimestampActivity extends Activity {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public TimestampActivity() {}

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call is required; Android throws SuperNotCalledException when an
        // activity's onCreate omits it, and setContentView then inflates the layout as the window
        // content.
        super.onCreate(savedInstanceState);

        // layout resource
        setContentView(2131427374);
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getTimestamp() {
        return new Date();
    }

    /**
     * Compares fresh clock readings with one saved at entry and prints exactly one of three lines.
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

    public Date getNow() {
        return new Date();
    }
}
