/*
 * Holds the lists of actor and director names for a programme's credits.
 */
package com.alsanix;

import java.util.List;

public class Credits{
	public List<String> actor;
	public List<String> director;
}
