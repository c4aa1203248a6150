/*
 * Four getters each return a new Date for the current moment. Four other methods always fail by
 * wrapping a checked Exception with message Failed in a RuntimeException, and spinLoop counts to
 * ten doing nothing.
 */
package com.ralvera.fmyj.ui.demo;

import java.util.Date;

public class DateHelper {
    public DateHelper() {}

    /**
     * Date records the system time in milliseconds when built, so each call returns its own
     * object.
     */
    public Date getCurrentDate() {
        return new Date();
    }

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

    public Date getTimestamp() {
        return new Date();
    }

    public Date getNow() {
        return new Date();
    }

    public void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getDateValue() {
        return new Date();
    }

    public void failAlways() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
