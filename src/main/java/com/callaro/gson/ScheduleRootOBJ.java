/*
 * Root that fetchScheduleApi returns; the JSON key Schedule is capitalised.
 */
package com.callaro.gson;

public class ScheduleRootOBJ {

public Schedule Schedule;

}
