/*
 * An activity that shows a fixed layout when created and also carries helpers that do not use it.
 * Four getters each return a new Date for the current moment, two methods always throw an
 * unchecked exception, two static methods print Hello, and spinLoop has no effect.
 */
package com.ralvera.fmyj.ui.demo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class CalendarActivity extends Activity {
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public CalendarActivity() {}

    public Date getNow() {
        return new Date();
    }

    public Date getTimestamp() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call is required; Android throws SuperNotCalledException if onCreate
        // omits it.
        super.onCreate(savedInstanceState);

        // layout resource
        setContentView(2131427373);
    }

    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * The checked exception is caught at once and rethrown wrapped, so this never returns normally
     * and needs no throws clause.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getDateValue() {
        return new Date();
    }

    public void raiseFailure() {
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
