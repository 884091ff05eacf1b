/*
 * Checks that the trust manager refuses a certificate for another organisation. The PEM resource
 * is parsed as X.509 and passed as a one-element chain, and the test expects a
 * CertificateException that carries no message.
 */
package com.zalrebex.mobile;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class ApplicationTrustManagerTest {

	@Test
	public void refusesCertificateOfAnotherOrganisation() throws Exception {
		InputStream in = getClass().getResourceAsStream("/other-org.pem");
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		try {
			new ApplicationTrustManager().checkServerTrusted(new X509Certificate[] { cert }, "RSA");
			// Reached only if checkServerTrusted returned normally, which fails the test.
			fail("accepted O=Other Bank");
		} catch (CertificateException e) {
			// the organisation check refuses before the chain check, whose refusals carry a message
			assertNull(e.getMessage());
		}
	}
}
