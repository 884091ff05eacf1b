package com.alnemex.util;

/**
 * All the client data received from the server is stored here.
 * 
 * 
 */
public class MClientDataObj 
{
	/**
	 * Screen Id of clientdata received.
	 */
	public int cvscreenId;
	
	/**
	 * Segment count of clientdata received.
	 */
	public int  cvmclientDataSegCount;
	/**
	 * Segments of clientdata received.
	 */
	public ClientDataSegment[] cvmclientDataSegObj;
	
	/**
	 * Handshake response received.
	 */
	public boolean cvHandshakeResp;
	
	/**
	 * Hit/miss status of cache
	 */
	public boolean cvcacheStatus;
	
	/**
	 * Error string
	 */
	public String cverrStr;
	
}
