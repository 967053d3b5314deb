/*
 * Holds the Programme list nested under FavoriteprogrammeRootObject.
 */
package com.alsanix;

import java.util.List;

public class Userfavouriteprogrammes{
	public List<Programme> programme;
}
