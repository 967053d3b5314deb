package com.callaro.gson;

public class ScheduleRoolOBJ {

/**
 * Root parsed by fetchScheduleApi; the JSON key Schedule is capitalised.
 */
public Schedule Schedule;

}
