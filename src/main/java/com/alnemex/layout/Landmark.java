package com.alnemex.layout;

/**
 * One place shown by the AR view. Read directly by Balloon, MapOverlayView and ARLayout.
 */
public class Landmark {
	/** Position in the landmark list, so it is unique and never null. */
	String id;
	/**
	 * The same icon name is shared by every landmark in its group.
	 */
	String iconName;
	String title;
	String description;
	/** Event run by the action arrow, or null for none. */
	String action;
	/** Validation flag of the action. */
	boolean actionParameter;
	/**
	 * Degrees, as parsed from the coordinate string.
	 */
	double latitude;
	double longitude;
	/** Value sent for this landmark when it is the selected one, or null. */
	String value;
}
