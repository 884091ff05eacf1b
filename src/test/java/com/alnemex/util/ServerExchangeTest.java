/*
 * Runs the app's request code against a JDK HttpServer on the loopback address. The handler
 * records the method, path, cookie and body of each request and replies with the bytes in answer,
 * which a test sets before sending. setUp points MobEISURLList.cvserverURL at this server. One
 * test checks a full POST exchange and its parsed reply, one that a closed port ends in the EC04
 * message, and one that an image URL is fetched by GET and its bytes reach the matching component.
 */
package com.alnemex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnemex.ui.CustomUI;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own request code against an HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServerExchangeTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread; the tests read them only once the exchange is over,
	 * after run, join or the latch.
	 */
	private String method, path, cookie, body;
	private byte[] answer;
	private ScreenManagerAppInterface smai;

	@Before
	public void setUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		smai = new ScreenManagerAppInterface(activity);
		ScreenManager.cvscreenManagerAppInterface = smai;
		ScreenManager.pmerchantId = "UB";
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			method = ex.getRequestMethod();
			path = ex.getRequestURI().getPath();
			cookie = ex.getRequestHeaders().getFirst("cookie");
			// ISO-8859-1 maps each byte to one char, so the body is compared exactly as it was
			// sent.
			body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			// The length of answer is sent as the content length, so answer must be set before a
			// request arrives.
			ex.sendResponseHeaders(200, answer.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(answer);
			}
		});
		server.start();
		MobEISURLList.cvserverURL = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void postsRequestAndParsesAnswer() throws Exception {
		smai.setSessionToken("mxus", "MBK");
		// The cookie joins the mxus name (MBK) and the UB token (=S1), giving MBK=S1.
		BaseCommInterface.setSessionToken("UB", "=S1");
		ScreenManagerAppInterface.cvclientAppId = "A1";
		answer = "52~N~2~1*1,1*MUSRNAME~Alice~alice~".getBytes(StandardCharsets.UTF_8);
		// The value "a b&c" appears percent-encoded as a%20b%26c in the posted body.
		String request = ClientHelper.buildRequestQuery("UB", "PBLOGIN", null, new String[] {"usr", "a b&c"}, 51, true);
		HttpCommunicator comm = new HttpCommunicator(smai, MobEISURLList.getURL(0, "/process/public/comm"), "/process/public/comm", "UB", request, true, 150, 51, true, 0);
		// Calling run() directly keeps the exchange on the test thread, so the assertions see its
		// results without waiting.
		comm.run();

		assertEquals("POST", method);
		// The path ends with the app id A1, a number and .mx.
		assertTrue(path, path.matches("/process/public/commA1\\d+\\.mx"));
		assertEquals("MBK=S1", cookie);
		assertTrue(body, body.startsWith("usr=a%20b%26c&mxmi=UB&mxsmi="));
		assertTrue(body, body.contains("&mxsi=PBLOGIN&mxsy=null&mxrs=51&"));
		assertTrue(body, body.endsWith("&ms=y"));
		assertEquals(52, comm.clientData.cvscreenId);
		assertEquals("Alice", comm.clientData.cvmclientDataSegObj[0].values[0]);
		assertEquals("alice", MClientUtils.getSessionData("MUSRNAME"));
	}

	@Test
	public void unreachableServerRaisesEC04() throws Exception {
		int port;
		// The socket is closed again, so nothing is listening on that port when the request is
		// made.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		// Both statics are reset so the assertion sees this request's outcome and not an earlier
		// test's.
		HttpCommunicator.responseReceived = false;
		ScreenManager.error_Message = null;
		HttpCommunicator comm = new HttpCommunicator(smai, "http://127.0.0.1:" + port + "/", null, "UB", "mxsi=PBLOGIN&", false, 150, 51, false, 0);
		// start and join run the request on its own thread and wait until it ends.
		comm.start();
		comm.join();

		assertEquals(smai.ECMessage("EC04", ScreenManager.EC04), ScreenManager.error_Message);
	}

	@Test
	public void imageUrlIsFetchedByGetAndHandedToComponent() throws Exception {
		answer = new byte[] {(byte) 0x89, 'P', 'N', 'G'};
		final byte[][] got = new byte[1][];
		final CountDownLatch done = new CountDownLatch(1);
		// A dynamic proxy stands in for a screen component. It compares by identity, answers to
		// the name img1 and records the bytes passed to doEventAction with event 14. int-returning
		// calls get 0 rather than null, so unboxing the result cannot fail.
		CustomUI image = (CustomUI) Proxy.newProxyInstance(CustomUI.class.getClassLoader(), new Class[] {CustomUI.class}, (p, m, a) -> {
			if (m.getName().equals("equals"))
				return p == a[0];
			if (m.getName().equals("getNameValue"))
				return "img1";
			if (m.getName().equals("doEventAction") && a[1] instanceof byte[] && (Integer) a[0] == 14) {
				got[0] = (byte[]) a[1];
				done.countDown();
			}
			return m.getReturnType() == int.class ? 0 : null;
		});
		// The component list is static, so the proxy is removed again at the end.
		ScreenManager.cvScrComponentHash.add(image);
		new ServerCommManager().sendImageRequest("img1", MobEISURLList.cvserverURL + "/img/logo.png", null, "UB", "contentId=x&", false, 150, 51, true, true);

		// The fetch runs on another thread, so the test waits up to 10 s for the bytes.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("GET", method);
		assertEquals("/img/logo.png", path);
		assertArrayEquals(answer, got[0]);
		ScreenManager.cvScrComponentHash.remove(image);
	}
}
