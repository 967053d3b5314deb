/*
 * Root wrapper for the next-schedule reply and its programme groups.
 */
package com.callaro.gson;

public class NextScheduleRoot {

public Programnextschedule programnextschedule;
}
