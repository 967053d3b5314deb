/*
 * Holds one Programme, the detail record for a single show.
 */
package com.callaro.gson;

public class Programdetails {

public Programme programme;
}
