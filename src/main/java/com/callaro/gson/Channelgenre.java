/*
 * One genre entry from the genre list reply, all String fields.
 */
package com.callaro.gson;

public class Channelgenre {

	public String Hybridcategoryid;
	public String HybridCategoryName;
	public String genreimagepath;

}
