/*
 * Robolectric tests that drive a ScreenManagerAppInterface on a real activity and check the views
 * and stored values that designComponents, createFrameLayout, designTabber, updateLatLong and
 * initAppProperties produce. Components are built from attribute name/value pairs, data objects
 * wrap values in a single segment, and view trees are flattened into their non-empty texts for
 * comparison. Several tests set static fields on ScreenManagerAppInterface or ScreenManager, and
 * those values outlive the test that sets them unless it resets them.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnemex.parser.Components;
import com.alnemex.parser.PGrids;
import com.alnemex.util.ClientDataSegment;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen manager built straight on an activity, without the server: components from parsed attributes, frames, tabs, location and phone number. */
@RunWith(RobolectricTestRunner.class)
public class ScreenManagerAppInterfaceTest {
	Activity activity;
	ScreenManagerAppInterface sm;

	@Before
	public void create() {
		// setup() takes the activity through create, start and resume, so the views the manager
		// builds have a live context.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// images come from the app's drawables, as the app's own controller finds them
		sm = new ScreenManagerAppInterface(activity) {
			@Override
			public int getResourceID(String name) {
				return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
			}
		};
	}

	/**
	 * Arguments are read in pairs, name then value, so ("ty", "lt", "td", "5") sets ty=lt and
	 * td=5; an odd count throws at attributes[i + 1].
	 */
	Components component(String... attributes) {
		Components c = new Components(activity);
		for (int i = 0; i < attributes.length; i += 2)
			c.putAttribute(attributes[i], attributes[i + 1]);
		return c;
	}

	/**
	 * The values go into a single segment, the only one the data object holds.
	 */
	static MClientDataObj data(String... values) {
		ClientDataSegment segment = new ClientDataSegment();
		segment.values = values;
		MClientDataObj data = new MClientDataObj();
		data.cvmclientDataSegObj = new ClientDataSegment[] { segment };
		return data;
	}

	/**
	 * Depth-first and parent before children, so a label inside a row comes after the row's own
	 * text; views with empty text are skipped, and the loop condition rechecks ViewGroup, so a
	 * leaf view runs it zero times.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	@Test
	public void listInSessionModeWithoutLookupKeyTakesItsOwnItems() {
		// The tx value is split at the backquote, so "Day`Week" becomes two item labels, Day and
		// Week.
		Object list = sm.designComponents(2, "lt", null, null, component("ty", "lt", "td", "5", "tx", "Day`Week"), null, -1);
		assertArrayEquals(new String[] { "Day", "Week" }, ((TableGridView) list).itemLabels);
	}

	/**
	 * attributes[1] is used as the component type, so callers must pass "ty" and its value first.
	 */
	String textOf(MClientDataObj data, String... attributes) {
		return texts((View) sm.designComponents(2, attributes[1], null, null, component(attributes), data, -1),
				new ArrayList<String>()).toString();
	}

	@Test
	public void componentsWithAnUnsetDataIndexShowTheirOwnText() {
		MClientDataObj data = data("x");
		// With dp set to -11111 the component shows its own tt, it or tx text, not the data value
		// "x".
		assertEquals("[No news]", textOf(data, "ty", "tk", "td", "1", "dp", "-11111", "tt", "No news"));
		assertEquals("[Your name]", textOf(data, "ty", "ti", "td", "1", "dp", "-11111", "it", "Your name"));
		// a label takes the data of the screen being built
		sm.currentDataObj = data;
		assertEquals("[Total]", textOf(data, "ty", "tb", "td", "1", "dp", "-11111", "tx", "Total"));
		sm.useOldAttProperties(true);
		assertEquals("[Pay]", textOf(data, "ty", "bt", "td", "1", "dp", "-11111", "tx", "Pay"));
	}

	@Test
	public void internationalTextInputFromDataIsDecodedOnce() {
		ScreenManagerAppInterface.isInternational = true;
		// "U1234" in the server's unicode form
		Object input = sm.designComponents(2, "ti", null, null, component("ty", "ti", "td", "1", "dp", "0"),
				data("U0055U0031U0032U0033U0034"), -1);
		// The flag is cleared before the assertion, so a failing check does not leave
		// international mode on for later tests.
		ScreenManagerAppInterface.isInternational = false;
		assertEquals("U1234", ((EditFieldHolder) input).editText.getText().toString());
	}

	@Test
	public void frameForAnUnknownScreenKeepsTheScreenId() {
		ScreenManagerAppInterface.vscreenPrimManager.cvscreenId = 52;
		// No screen is defined under "4242", so the screen id set just before must survive the
		// call unchanged.
		sm.createFrameLayout("4242");
		assertEquals(52, ScreenManagerAppInterface.vscreenPrimManager.cvscreenId);
	}

	@Test
	public void frameWithAnUntypedComponentIsShown() {
		ScreenManagerAppInterface.parseXML.DynamicScreenID = "4301";
		// The first component has no ty attribute; the frame must still be built and must show the
		// label that follows it.
		ScreenManagerAppInterface.parseXML.DynamicScreenVal = "<scr si='4301'><gds><gd gi='3' sv='2' sh='1'>"
				+ "<com ci='x' hp='0' vp='0'/><com ty='tb' ci='lbl' hp='0' vp='1' tx='Hello'/></gd></gds><evs/></scr>";
		sm.createFrameLayout("4301");
		assertTrue(sm.viewToRemove != null && texts(sm.viewToRemove, new ArrayList<String>()).contains("Hello"));
	}

	@Test
	public void frameWithItsOwnBarShowsTheBarOnTopAndTheRestInTheFrame() {
		ScreenManagerAppInterface.parseXML.DynamicScreenID = "4302";
		ScreenManagerAppInterface.parseXML.DynamicScreenVal = "<scr si='4302'><gds>"
				+ "<gd gi='3' sv='1' sh='1'><com ty='bb' ci='bar' hp='0' vp='0' lsa='-101' lst='back' n='1' w='100'/></gd>"
				+ "<gd gi='3' sv='1' sh='1'><com ty='tb' ci='lbl' hp='0' vp='0' tx='Hello'/></gd></gds><evs/></scr>";
		sm.createFrameLayout("4302");
		assertTrue(sm.viewToRemove != null && texts(sm.viewToRemove, new ArrayList<String>()).contains("Hello"));
		ViewGroup top = (ViewGroup) ScreenManagerAppInterface.vscreenPrimManager.topGridLayout.getChildAt(0);
		// the top grid's first row holds the bar's cell
		assertTrue(((ViewGroup) ((ViewGroup) top.getChildAt(0)).getChildAt(0)).getChildAt(0) instanceof NavigationBar);
	}

	@Test
	public void tabberWithHiddenFirstTabAndNoMatchingScreenReturns() throws Exception {
		PGrids hidden = new PGrids(activity);
		hidden.putAttribute("sid", "60");
		hidden.putAttribute("gnr", "1");
		PGrids shown = new PGrids(activity);
		shown.putAttribute("sid", "61");
		// The hidden tab comes first and neither id matches the current screen id "99".
		sm.tabberGrids = new Vector(java.util.Arrays.asList(hidden, shown));
		sm.tabberScreenIds = new String[] { "60", "61" };
		ScreenManagerAppInterface.currentScreenId = "99";
		// designTabber runs on its own daemon thread, so a call that never returns fails the
		// assertion after the 5-second join rather than hanging the run.
		Thread t = new Thread(() -> sm.designTabber(null));
		t.setDaemon(true);
		t.start();
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test
	public void firstLocationIsSentAndStored() {
		ScreenManager.currLat = 1.3;
		ScreenManager.currLong = 103.8;
		sm.updateLatLong();
		// The stored session value joins latitude and longitude with a colon.
		assertEquals("1.3:103.8", MClientUtils.getSessionData("MXCurrentLatLong"));
	}

	@Test
	public void deviceLineNumberIsStoredWhenNoneIs() {
		// The shadowed telephony service reports this line-1 number, which initAppProperties saves
		// under the "pn" key.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5550100");
		sm.initAppProperties();
		assertEquals("5550100", MClientUtils.getDataFromRMS("pn"));
	}
}
