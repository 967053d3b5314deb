/*
 * Root wrapper for a reply with one programme's full details.
 */
package com.callaro.gson;

public class ProgramFullDetailsbyStartTimeRoot {

public Programdetails programdetails;
}
