/*
 * User record inside the profile that loginAPI returns, holding contact details, verification
 * flags, reminder settings and location ids as Strings. Several settings appear twice with
 * different case, such as isEmailReminder and isemailreminder, isSMSReminder and issmsreminder,
 * SocialSharing and socialsharing, or LanguageFilter and languagefilter. Gson fills only the
 * spelling the reply uses and leaves the other null.
 */
package com.callaro.gson;

public class User {

public String name;
public String email;
public String mobile;
public String mobilenumberverified;
public String emailverified;
public String password;
public String recordstatus;
public String userid;
public String utcoffsetinmin;
public String priortimeinminutes;
public String priortimeforreminder;
public String isrecurring;
public String isdevicereminder;
public String isEmailReminder;
public String isSMSReminder;
public String SocialSharing;
public String LanguageFilter;
public String countryid;
public String stateid;
public String cityid;
public String operatorid;
public String isemailreminder;
public String isphonereminder;
public String userimage;
public String hybridgenre;
public String profilesettings;
public String languagename;
public String socialsharing;
public String languagefilter;
public String headendlist;
public String headendid;
public String message;
public String emailaddress;
public String emailverificationdays;
public String issmsreminder;
public String reminderrepeatoption;

}
