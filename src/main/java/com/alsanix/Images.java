/*
 * Wraps the ProgramImage list that a Programme reaches through its images field.
 */
package com.alsanix;

import java.util.List;

public class Images{
	public List<ProgramImage> image;
}
