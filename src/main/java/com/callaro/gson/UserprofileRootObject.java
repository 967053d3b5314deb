package com.callaro.gson;

public class UserprofileRootObject {

/**
 * Root parsed by loginAPI and kept in MainCallaroAPI.loginOBJ.
 */
public Userprofile userprofile;

}
