/*
 * Exercises the static stores of MClientUtils: the RMS, the session and the back-screen tracker.
 * The RMS keeps keyed strings across a new activity and clearSharedData, while clearSharedData
 * empties the session. The tracker holds a path of screen ids. These stores are static and outlive
 * each test, so every test first sets up the data it reads, and the RMS tests call
 * createRMSAndSession first.
 */
package com.alnemex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The session, the RMS and the back-screen tracker. */
@RunWith(RobolectricTestRunner.class)
public class MClientUtilsTest {

	@Test
	public void rmsSurvivesNewActivityAndLogout() {
		MClientUtils.createRMSAndSession(Robolectric.buildActivity(Activity.class).setup().get());
		MClientUtils.setLocalIndexData("ai", "A77");
		MClientUtils.setSessionData("MUSR", "alice");
		MClientUtils.clearSharedData();
		MClientUtils.createRMSAndSession(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals("A77", MClientUtils.getDataFromRMS("ai"));
		// clearSharedData dropped the session value, and a key never stored reads as null.
		assertNull(MClientUtils.getSessionData("MUSR"));
		assertNull(MClientUtils.getDataFromRMS("pn"));
	}

	@Test
	public void recordsAreParallelKeys() {
		MClientUtils.createRMSAndSession(Robolectric.buildActivity(Activity.class).setup().get());
		MClientUtils.setLocalIndexData("acct.1", "111");
		MClientUtils.setLocalIndexData("acct.2", "222");
		MClientUtils.setLocalIndexData("name.1", "Savings");
		MClientUtils.setLocalIndexData("name.2", "Current");
		// The two acct keys match and neither name key does.
		String[] keys = MClientUtils.getDataFromRMSLike("acct");
		assertArrayEquals(new String[] { "acct.1", "acct.2" }, keys);
		assertArrayEquals(new String[] { "111", "222" }, MClientUtils.getDataLike("acct"));
		// Putting name in place of acct in each key gives name.1 and name.2, so the names come
		// back in step with the account values.
		assertArrayEquals(new String[] { "Savings", "Current" }, MClientUtils.getDataLike(keys, "acct", "name"));
		// Taking acct out of each key leaves the suffixes .1 and .2.
		assertArrayEquals(new String[] { ".1", ".2" }, MClientUtils.getDelDataLike(keys, "acct", "acct"));
		MClientUtils.deleteDataInRMS("acct.1");
		assertArrayEquals(new String[] { "acct.2" }, MClientUtils.getDataFromRMSLike("acct"));
		assertNull(MClientUtils.getDataFromRMSLike("none"));
	}

	@Test
	public void sessionKeysLike() {
		MClientUtils.setSessionData("Aacc", new String[] { "1" });
		MClientUtils.setSessionData("Aacc_pCaCur", "x");
		MClientUtils.setSessionData("Mbal", "5");
		// Aacc and Aacc_pCaCur both match and Mbal does not, giving 2.
		assertEquals(2, MClientUtils.getSessionDataLike("Aacc").length);
		MClientUtils.removeSessionData("Aacc");
		assertNull(MClientUtils.getSessionData("Aacc"));
	}

	@Test
	public void backTrackerGivesPreviousScreenAndCutsOnReturn() {
		MClientUtils.clearSharedData();
		MClientUtils.updatebackScrTracker("10");
		MClientUtils.updatebackScrTracker("51");
		MClientUtils.updatebackScrTracker("52");
		assertEquals("51", MClientUtils.getPrevScreen("52"));
		// Trace: pushing 10, 51 and 52 builds the path 10, 51, 52. Going back from 52 gives 51,
		// and pushing 51 again cuts the path to 10, 51, so the screen before 51 is 10. Pushing 53
		// then gives 10, 51, 53, and the first screen, 10, has itself as the previous one.
		MClientUtils.updatebackScrTracker(MClientUtils.getPrevScreen("52"));
		assertEquals("10", MClientUtils.getPrevScreen("51"));
		MClientUtils.updatebackScrTracker("53");
		assertEquals("51", MClientUtils.getPrevScreen("53"));
		assertEquals("10", MClientUtils.getPrevScreen("10"));
	}

	@Test
	public void backtickLists() {
		// An empty field between two backticks stays as "", but the trailing backtick adds no
		// empty last element.
		assertArrayEquals(new String[] { "100", "" , "b" }, MClientUtils.parseStringToArray("100``b`"));
		assertNull(MClientUtils.parseStringToArray(null));
		assertEquals("a`b", MClientUtils.arrayToStr(new String[] { "a", "b" }));
	}
}
