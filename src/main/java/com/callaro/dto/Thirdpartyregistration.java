/*
 * Gson target for the registration reply read by fetchThirdPartyAPI through userdetailsRoot and
 * Userdetails. Every value, including flags and numeric ids, stays a String.
 */
package com.callaro.dto;

public class Thirdpartyregistration {

public String responsestatus;
public String message;
public String userid;
public String mobilenumberverified;
public String emailverified;
public String priortimeinminutes;
public String isrecurring;
public String isdevicereminder;
public String isEmailReminder;
public String isSMSReminder;
public String SocialSharing;
public String LanguageFilter;
public String name;
public String mobile;
public String cityid;
public String stateid;
public String countryid;
public String utcoffsetinmin;
public String emailaddress;
}
