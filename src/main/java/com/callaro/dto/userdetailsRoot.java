/*
 * Top-level Gson target for the reply parsed in fetchThirdPartyAPI.
 */
package com.callaro.dto;

public class userdetailsRoot {

public Userdetails userdetails;
}
