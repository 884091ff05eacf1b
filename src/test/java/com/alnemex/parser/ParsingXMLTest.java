/*
 * Runs a small pageflow through ParsingXML's parse-and-store steps, then reads the stored data
 * back to check the screen tree, the theme and a message. Before any parser runs,
 * MClientUtils.createRMSAndSession sets up the store the parser writes to, and each case does this
 * again. The second case stores a screen that has no id and then finds it under the dynamic screen
 * id set afterwards.
 */
package com.alnemex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnemex.ui.Styles;
import com.alnemex.util.MClientUtils;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A small pageflow stored, then read back as a screen tree, a theme and messages. */
@RunWith(RobolectricTestRunner.class)
public class ParsingXMLTest {
	/**
	 * The pageflow holds one screen, 51, with two grids and one event, plus one message, one
	 * theme, 21, and one image. Style 1 of that theme carries an attribute zz that the test
	 * expects to be dropped. The backquotes inside values are expected to come back unchanged.
	 */
	static final String PAGEFLOW = "<pf pkt='P7'><scrs>"
			+ "<scr si='51' sti='1' mi='M1'><gds ne='2'>"
			+ "<gd gi='g1' gt='0' gcw='100`'><com ty='tb' ci='lbl' tx='User'/></gd>"
			+ "<gd gi='g2'><com ty='ti' ci='usr' lt='20'/><com ty='bt' ci='go' na='PBLOGIN'/></gd>"
			+ "</gds><evs><ev src='a`b`c' dst='d`e`f`g'/></evs></scr></scrs>"
			+ "<msgs><msg k='en_User'>Name</msg></msgs>"
			+ "<thms><thm id='21'><sty id='1' bga='FFFFFF' txc='000000' zz='1'/></thm></thms>"
			+ "<imgs><img id='logo'>89504E47</img></imgs></pf>";

	@Test
	public void storesAndRebuildsPageflow() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MClientUtils.createRMSAndSession(activity);
		ParsingXML parser = new ParsingXML(activity);
		assertFalse(parser.isDefaultThemeParsed("21"));
		// Initialize reads the stream, and then each parse call stores one section; trackerID is
		// expected to hold the pkt value of the pf tag.
		parser.Initialize(new ByteArrayInputStream(PAGEFLOW.getBytes()));
		parser.parseAndUpdateScreen();
		parser.parsingAndStoringMessage();
		parser.parseAndUpdateTheme();
		parser.parsingAndStoringImage();
		parser.ClearParserData();
		assertEquals("P7", parser.trackerID);
		assertEquals("Name", MClientUtils.getDataFromRMS("en_User"));

		// A fresh parser reads the screen back from storage, so this check does not rely on state
		// held by the first parser.
		Screens screen = new ParsingXML(activity).parseScreen("51");
		assertEquals("M1", screen.getProperty("mi"));
		assertEquals(2, screen.getNumberOfGrids());
		assertEquals("100`", screen.getGrid(0).getProperty("gcw"));
		assertEquals("go", screen.getGrid(1).getComponents(1).getProperty("ci"));
		assertEquals("d`e`f`g", screen.getEvent(0).getAttribute("dst"));
		assertNull(parser.parseScreen("52"));

		assertTrue(parser.isDefaultThemeParsed("21"));
		Styles.styleHash.clear();
		parser.loadTheme("21");
		Property style = (Property) Styles.styleHash.get("1");
		assertEquals("FFFFFF", style.getValue("bga"));
		assertNull(style.getValue("zz"));

		// After reinitializeRMS the stored screen is expected to be gone, while the message stored
		// under en_User stays.
		parser.reinitializeRMS(activity);
		assertNull(parser.parseScreen("51"));
		assertEquals("Name", MClientUtils.getDataFromRMS("en_User"));
	}

	@Test
	public void screenWithoutIdIsTheResponseScreen() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MClientUtils.createRMSAndSession(activity);
		ParsingXML parser = new ParsingXML(activity);
		parser.Initialize(new ByteArrayInputStream("<pf><scr sti='3'><gds/><evs/></scr></pf>".getBytes()));
		parser.parseAndUpdateScreen();
		parser.DynamicScreenID = "77";
		assertEquals("3", parser.parseScreen("77").getProperty("sti"));
		// CreateScreen on a fragment whose tags are never closed is expected to return null.
		assertNull(parser.CreateScreen("x", "<scr si='1'><gds>", "1"));
	}
}
