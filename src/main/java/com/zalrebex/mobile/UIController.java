package com.zalrebex.mobile;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;
import com.alnemex.util.BaseCommInterface;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The application's ScreenManagerAppInterface: resolves resources by name and adds the members
 * that the activity uses.
 */
public class UIController<T> extends ScreenManagerAppInterface {
	/**
	 * Held for callers; the constructor keeps it alongside the Context passed to the base class.
	 */
	public Activity activity;
	public double lat, lon;

	public UIController(Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * The id of the drawable or raw resource of that name, or -1 when there is none. Resource
	 * names are lower case, so "imgNavBtnBackNormalL" is found as "imgnavbtnbacknormall".
	 */
	@Override
	public int getResourceID(String resourceName) {
		// A null name has no resource and gives -1 without a lookup.
		if (resourceName == null) {
			return -1;
		}
		String name = resourceName.toLowerCase();
		String pkg = ctContext.getPackageName();
		// getIdentifier returns 0 when nothing matches. A drawable wins over a raw resource of the
		// same name.
		int id = ctContext.getResources().getIdentifier(name, "drawable", pkg);
		if (id == 0) {
			id = ctContext.getResources().getIdentifier(name, "raw", pkg);
		}
		// 0 is turned into -1, so callers test for -1 only.
		return id != 0 ? id : -1;
	}

	/**
	 * The device id, or null when the telephony service or the call throws.
	 */
	public String getIMEINumber() {
		try {
			TelephonyManager telephoneManager = (TelephonyManager) ctContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			return telephoneManager.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	/** True once the server has issued a session token for the current merchant. */
	public boolean isAppAuthenticated() {
		return BaseCommInterface.getSessionToken(ScreenManager.pmerchantId) != null;
	}

	/** The base client, with HTTPS checked by ApplicationTrustManager. */
	@Override
	public DefaultHttpClient getHttpClient() {
		DefaultHttpClient client = super.getHttpClient();
		try {
			// The null key managers and random source make the installed providers supply their
			// defaults.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { new ApplicationTrustManager() }, null);
			// Registering "https" replaces the base client's scheme on port 443. If any step here
			// throws, the client is returned with its earlier https setup.
			client.getConnectionManager().getSchemeRegistry()
					.register(new Scheme("https", 443, new TrustedSocketFactory(sslContext.getSocketFactory())));
		} catch (Exception e) {
		}
		return client;
	}

	/** Called from UOBTimerTask's timer thread; checkTimeout posts to the UI thread itself. */
	public void executeTimeout() {
		vscreenPrimManager.checkTimeout();
	}

	/** TLS sockets from an SSLContext that checks the server with ApplicationTrustManager. */
	static class TrustedSocketFactory implements SchemeLayeredSocketFactory {
		final javax.net.ssl.SSLSocketFactory factory;

		TrustedSocketFactory(javax.net.ssl.SSLSocketFactory factory) {
			this.factory = factory;
		}

		/**
		 * Unconnected TLS socket; connectSocket connects it.
		 */
		public Socket createSocket(HttpParams params) throws IOException {
			return factory.createSocket();
		}

		public Socket connectSocket(Socket sock, InetSocketAddress remote, InetSocketAddress local, HttpParams params) throws IOException {
			// A socket handed in by the client is reused; otherwise a new TLS socket is made.
			Socket socket = sock != null ? sock : createSocket(params);
			if (local != null)
				socket.bind(local);
			// The read timeout is set before connecting. A value of 0 in either setting means no
			// limit.
			socket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
			socket.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
			return socket;
		}

		public boolean isSecure(Socket sock) {
			// Only sockets made by this factory are SSLSockets, so a plain socket reports false.
			return sock instanceof SSLSocket;
		}

		public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params) throws IOException {
			// Puts TLS to target:port over an already connected socket; true closes that socket
			// when the TLS socket closes.
			return factory.createSocket(socket, target, port, true);
		}
	}
}
