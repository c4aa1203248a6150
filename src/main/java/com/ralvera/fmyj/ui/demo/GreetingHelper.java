/*
 * Stateless helpers: three static methods print Hello and ignore their arguments, and three
 * getters each return a new Date for the current moment. Two clock checks print whether the clock
 * went back, stood still or moved on between readings, and spinLoop has no effect.
 */
package com.ralvera.fmyj.ui.demo;

import java.util.Date;

public class GreetingHelper {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public GreetingHelper() {}

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * If the later readings land in the same millisecond as the saved one, the stood-still line
     * prints. A first reading above the saved value, followed by a second that differs from it,
     * falls through to the forward line.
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

    public Date getDateValue() {
        return new Date();
    }

    public Date getTimestamp() {
        return new Date();
    }

    public void reportClockDrift() {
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
