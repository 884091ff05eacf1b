/*
 * Each case puts Property styles into the static Styles.styleHash by id, each with at most one
 * attribute chosen by its index in Styles.elements. It then calls a Styles getter with a parent id
 * first and a child id second.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import com.alnemex.parser.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Style lookups: the child style's value first, then the parent's. */
@RunWith(RobolectricTestRunner.class)
public class StylesTest {

	/**
	 * A negative key leaves the style empty, which serves as a parent with nothing set.
	 */
	private static Property style(String id, int key, String value) {
		Property p = new Property(null);
		if (key >= 0)
			p.setValue(Styles.elements[key], value);
		Styles.styleHash.put(id, p);
		return p;
	}

	@Test
	public void childSizeIndexIsMappedToAFontSize() {
		style("1", -1, null);
		style("2", 19, "1");
		assertEquals(Styles.MEDIUM_FONT, Styles.getTextSize("1", "2"));
	}

	@Test
	public void animationIdFromParentFirstKeyWhenChildIsMissing() {
		style("1", 54, "3");
		// Child id -1 has no style, so the value comes from attribute 54 of the parent.
		assertEquals(3, Styles.getAnimationId("1", "-1"));
	}

	@Test
	public void childDisabledTextSizeWinsOverParent() {
		style("1", 56, "0");
		style("2", 56, "1");
		assertEquals(Styles.MEDIUM_FONT, Styles.getDisableTextSize("1", "2"));
		style("3", 62, "20");
		// Here the size comes from attribute 62 of style 3, read as the plain number 20.
		assertEquals(20, Styles.getDisableTextSize("9", "3"));
	}

	@Test
	public void unsetBookedCellColorIsNotSet() {
		style("1", -1, null);
		style("2", 13, "--");
		// "--" in the child is expected to come back as "-1", meaning no color is set.
		assertEquals("-1", Styles.getTableBookedCellColor("1", "2"));
	}
}
