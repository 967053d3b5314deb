/*
 * One image entry holding gallery URL, file path and thumbnail strings.
 */
package com.alsanix;

public class ProgramImage{
	public String galleryimageUrl;
	public String imagefilepath;
	public String thumbnail;
}
