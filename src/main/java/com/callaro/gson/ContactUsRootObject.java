/*
 * Root parsed by ContactUsSubmit, wrapping a Getoperatorcontactrequest and its response.
 */
package com.callaro.gson;

public class ContactUsRootObject {

	public Getoperatorcontactrequest getoperatorcontactrequest;

}
