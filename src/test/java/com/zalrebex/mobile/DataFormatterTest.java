/*
 * Checks how DataFormatter fills the MMAP template from a response. Keys that MCOMP maps take a
 * value from the response array, and all other keys keep their template values.
 */
package com.zalrebex.mobile;

import static org.junit.Assert.assertEquals;

import com.alnemex.util.MClientUtils;

import org.junit.Test;

/** Request templates from the session (MMAP, MCOMP) filled with response values. */
public class DataFormatterTest {

	@Test
	public void fillsMappedFieldsFromResponse() {
		MClientUtils.setSessionData("MMAP", "acct=@@amt=0@@ccy=SGD");
		MClientUtils.setSessionData("MCOMP", "acct=ac1@@amt=am1");
		// Traced: acct maps to ac1, which is paired with 123. amt maps to am1, which is paired
		// with U0035U0030 and comes out as 50. ccy has no mapping and keeps SGD. Every pair in the
		// output ends with @@.
		String out = new DataFormatter().formatResponseStringforBP(new String[] { "ac1", "123", "am1", "U0035U0030" });
		assertEquals("acct=123@@amt=50@@ccy=SGD@@", out);
	}

	@Test
	public void onlyKeysMappedInComponentsTakeResponseValue() {
		MClientUtils.setSessionData("MMAP", "amt=0@@amt1=5");
		MClientUtils.setSessionData("MCOMP", "amt1=am1");
		// amt is absent from MCOMP, so it keeps 0. amt1 takes 99 from the response, and the text
		// after @@ in 99@@y is dropped.
		assertEquals("amt=0@@amt1=99@@", new DataFormatter().formatResponseString(new String[] { "x", "99@@y" }));
	}

	@Test
	public void missingTemplateGivesEmpty() {
		// With no MMAP in the session, the result is empty whatever the response is.
		MClientUtils.removeSessionData("MMAP");
		assertEquals("", new DataFormatter().formatResponseStringPAGE("x"));
	}
}
