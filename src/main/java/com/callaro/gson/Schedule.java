/*
 * Channel list level of the schedule reply parsed by fetchScheduleApi.
 */
package com.callaro.gson;

import java.util.List;

public class Schedule {

public List<Channel> channel;

}
