/*
 * Stateless helpers: getNow returns a new Date for the current moment, and three methods always
 * throw a RuntimeException wrapping a checked Exception. logClockState prints how the clock moved
 * between reads, three loop methods count to ten with an empty body, and printHello prints a
 * greeting.
 */
package com.ralvera.fmyj.ui.demo;

import java.util.Date;

public class ExampleHelper {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public ExampleHelper() {}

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

    /**
     * Saves one reading, then reads the clock again for each test; a wall clock set back between
     * reads prints the time-travelling line.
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

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void waitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
