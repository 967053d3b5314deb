/*
 * Top-level object wrapping a Userfavouriteprogrammes, which in turn holds the Programme list.
 */
package com.alsanix;

public class FavoriteprogrammeRootObject{
	public Userfavouriteprogrammes userfavouriteprogrammes;
}
