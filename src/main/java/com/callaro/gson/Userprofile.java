/*
 * Middle level of the login reply, holding the User record.
 */
package com.callaro.gson;

public class Userprofile {

public User user;

}
