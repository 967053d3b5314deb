/*
 * Gson wrapper level between userdetailsRoot and the Thirdpartyregistration record.
 */
package com.callaro.dto;

public class Userdetails {

public Thirdpartyregistration thirdpartyregistration;
}
