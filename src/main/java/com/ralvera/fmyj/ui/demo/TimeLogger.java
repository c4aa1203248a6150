/*
 * Clock helpers with no fields. Four methods share one body that saves the wall-clock time, reads
 * it again and prints whether it went back, stayed or moved forward. Two getters return a new Date
 * for the current moment, throwFailure always throws an unchecked exception, printHello prints a
 * greeting and spinLoop has no effect.
 */
package com.ralvera.fmyj.ui.demo;

import java.util.Date;

public class TimeLogger {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public TimeLogger() {}

    /**
     * Three outcomes are tested in order: earlier than saved, equal to saved, otherwise. Each test
     * calls currentTimeMillis again, so the second test can see a later time than the first.
     * Example: with 200 saved, readings of 200 and then 201 print the forward line.
     */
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

    public void verifyClock() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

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

    public void checkClockOrder() {
        long currentTime = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws a RuntimeException whose cause is a checked Exception with message Failed.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getTimestamp() {
        return new Date();
    }
}
