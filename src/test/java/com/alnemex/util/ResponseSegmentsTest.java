/*
 * Feeds answers in the server's "~"-separated form to ClientHelper.parseResponse and checks where
 * each segment type puts its data. An answer starts with the screen id, a Y/N cache flag and the
 * segment count, and each descriptor reads count*type followed by its values. Data segments land
 * in the returned MClientDataObj, R in the RMS and the client app id, M in the session, S and J in
 * the merchant's session token, E in the error text, and T in the screen parser.
 */
package com.alnemex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnemex.parser.ParsingXML;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ClientHelper.parseResponse on each kind of segment of the server's "~" answer. */
@RunWith(RobolectricTestRunner.class)
public class ResponseSegmentsTest {

	@Before
	public void setUp() {
		MClientUtils.createRMSAndSession(RuntimeEnvironment.getApplication());
		// The S and J segments read and write the session token of merchant UB.
		ScreenManager.pmerchantId = "UB";
	}

	@Test
	public void dataSegmentHoldsRecordsTimesFields() throws Exception {
		// 2*3 means 2 records of 3 fields, so six values follow, and the &#126; inside a value
		// comes back as ~.
		MClientDataObj obj = ClientHelper.parseResponse("52~Y~1~2*3~a~b&#126;c~d~e~f~g~", true);
		assertEquals(52, obj.cvscreenId);
		assertTrue(obj.cvcacheStatus);
		assertEquals(6, obj.cvmclientDataSegObj[0].values.length);
		assertEquals("b~c", obj.cvmclientDataSegObj[0].values[1]);
	}

	@Test
	public void rSegmentStoresAppId() throws Exception {
		// The text after R names the RMS key (ai), and the single value is stored under it and
		// also becomes the client app id.
		ClientHelper.parseResponse("0~N~1~1*Rai~A77~", true);
		assertEquals("A77", MClientUtils.getDataFromRMS("ai"));
		assertEquals("A77", ScreenManagerAppInterface.cvclientAppId);
	}

	@Test
	public void mSegmentSetsSessionValue() throws Exception {
		ClientHelper.parseResponse("0~N~1~1*MUSRNAME~alice~", true);
		assertEquals("alice", MClientUtils.getSessionData("MUSRNAME"));
	}

	@Test
	public void sSegmentSetsTokenFromDescriptor() throws Exception {
		// The token is the descriptor's text after S, here "=SID1", and not the value that
		// follows.
		ClientHelper.parseResponse("0~N~1~1*S=SID1~-~", true);
		assertEquals("=SID1", BaseCommInterface.getSessionToken("UB"));
	}

	@Test
	public void jSegmentEndsSession() throws Exception {
		BaseCommInterface.setSessionToken("UB", "=SID1");
		MClientUtils.setSessionData("Mxpgt", "P1");
		// J removes the UB token and the session value Mxpgt.
		ClientHelper.parseResponse("0~N~1~1*J~alice~", true);
		assertNull(BaseCommInterface.getSessionToken("UB"));
		assertNull(MClientUtils.getSessionData("Mxpgt"));
	}

	@Test
	public void eSegmentTakesTextFromDescriptor() throws Exception {
		MClientDataObj obj = ClientHelper.parseResponse("51~N~1~1*EInvalid user id or password~-~", true);
		assertEquals("Invalid user id or password", obj.cverrStr);
	}

	@Test
	public void emptyListLeavesNextValueToNextSegment() throws Exception {
		// A count of 0 (0*Alist) stores an empty array and consumes no value, so the only value
		// goes to MUSRNAME.
		ClientHelper.parseResponse("0~N~2~0*Alist,1*MUSRNAME~alice~", true);
		assertEquals(0, ((String[]) MClientUtils.getSessionData("Alist")).length);
		assertEquals("alice", MClientUtils.getSessionData("MUSRNAME"));
	}

	@Test
	public void noSegmentAnswer() throws Exception {
		// A segment count of 0 leaves the count at 0 and creates no segment array.
		MClientDataObj obj = ClientHelper.parseResponse("0~N~0~", true);
		assertEquals(0, obj.cvmclientDataSegCount);
		assertNull(obj.cvmclientDataSegObj);
	}

	@Test
	public void tSegmentStoresPushedScreenAndAsksForAck() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenManager.cvscreenManagerAppInterface = new ScreenManagerAppInterface(activity);
		ScreenManagerAppInterface.parseXML = new ParsingXML(activity);
		// The flag is cleared first so that the assertion proves the T segment set it. The value
		// is a screen definition carrying tracker id 77 and screen 881.
		ScreenManager.sendAcknowledgeToken = false;
		ClientHelper.parseResponse("0~N~1~1*T~<pf pkt=\"77\"><scrs><scr si=\"881\" sti=\"1\"><gds ne=\"0\"></gds><evs/></scr></scrs></pf>~", true);
		assertTrue(ScreenManager.sendAcknowledgeToken);
		assertEquals("77", ScreenManagerAppInterface.parseXML.trackerID);
		assertNotNull(ScreenManagerAppInterface.parseXML.parseScreen("881"));
	}
}
