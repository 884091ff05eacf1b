package com.alnemex.util;

import com.alnemex.ui.ScreenManagerAppInterface;

import java.util.HashMap;

/**
 *This is a model class contains data and logic to maintain comm interface
 * 
 */
public class BaseCommInterface extends Thread
{

	/**
	 * 
	 * Allocates the parameters and sets the initial required values.
	 */
	public BaseCommInterface(ScreenManagerAppInterface cvscreenManagerAppInterface,String cvaction,String cvmerchantId,String cvserverPath,boolean cvsecureConn,int cverrorScreenId,int cvrequestScreenId,boolean cvretryReq){
		// Only field assignments, so nothing here throws; cvaction is not stored.
		try{	
			
			this.screenManager=cvscreenManagerAppInterface;
			this.merchantId=cvmerchantId;
			this.serverPath=cvserverPath;
			this.secure=cvsecureConn;			
			this.errorScreenId=cverrorScreenId;
			this.retryEnabled=cvretryReq;
			this.requestScreenId=cvrequestScreenId;			
			
		}catch (Exception e) { }
	}
	private void acquireCommSlot() {
		
		try{	
			
			// commSlot cycles 1 through 5; index 0 of slotFree is never used. From 5 the increment
			// gives 6, which wraps back to 1.
			++commSlot;
			if(BaseCommInterface.commSlot >= 6)
				BaseCommInterface.commSlot = 1;
			currentSlot = BaseCommInterface.commSlot;		
			BaseCommInterface.slotFree[BaseCommInterface.commSlot] = false;			
			
			
		}catch (Exception e) { }	
		
	}
	
	/**
	 * This method is invoked when the communication ends, this resets the slot status.
	 */
	public static void freeCurrentCommChannel() {
		// Frees the most recently acquired slot, which may not belong to the calling thread when
		// several comm threads overlap.
		BaseCommInterface.slotFree[BaseCommInterface.commSlot] = true;
	}
	
	
	public static String getSessionToken(final String tokenid) {
		return (String)BaseCommInterface.sessionTokens.get(tokenid);
	}

	public static void removeSessionToken(final String sessionName){
		try{
			if(BaseCommInterface.sessionTokens != null){
				BaseCommInterface.sessionTokens.remove(sessionName);		
			}		
		}catch (Exception e) { }
	}
	
	public static void setSessionToken(final String sessionName, final String tokenValue) {
		BaseCommInterface.sessionTokens.put(sessionName, tokenValue);
	}
	
	
	
	/**
	 * Reads the server response; overridden by subclasses.
	 * @return
	 */
	protected byte[] readResponse() throws Exception{
	
		return null;
	}
	 protected void closeConnection(){
		 
	 }
	/**
	 * Updates  the server data such as Host path ,secured.
	 */
	public void updateserverData()
	{
		
	}
    
	/**
	 * Marks the slot of this comm thread as free.
	 */
	protected void releaseSlot() {
		try{		
			// Frees the slot this instance acquired, unlike freeCurrentCommChannel.
			BaseCommInterface.slotFree[currentSlot] = true;			
		}catch (Exception e) { }	
	}
	/**
	 * Returns whether the slot of this comm thread is free.
	 * @return
	 */
	protected boolean isSlotFree(){
		
		return BaseCommInterface.slotFree[currentSlot];
	}
	/**
	 * Implements the logic for the alnemex comm interaction; overridden by subclasses.
	 * 
	 */
	public byte[] initiateComm() {
		return null;	
		
	}	

	
	public void cancelComm()
	{
		
	}

	
	/**
	 * The Service logic is defined
	 * 
	 */

	@Override
	public void run() {
		try{	
		
			// The slot is taken before the server data is refreshed and the exchange starts; any
			// exception ends the thread silently and the slot stays marked busy.
			acquireCommSlot();
			updateserverData();
			initiateComm();
			
		}catch (Exception exception) {}
	}
	
	static
	{
		
		// Immediately replaced below; the map is never null after class initialisation.
		sessionTokens = null;
		
		BaseCommInterface.sessionTokens = new HashMap();
		// Java initialises every entry to false.
		BaseCommInterface.slotFree = new boolean[6];		
		BaseCommInterface.sessionRegistry = new HashMap();
		
	}

		
	protected ScreenManagerAppInterface screenManager;
	protected String merchantId;
	protected String serverPath;
	protected boolean secure;	
	protected int errorScreenId = -1;
	protected int currentSlot;
	protected boolean  retryEnabled;
	protected boolean commActive;
	protected int requestScreenId;
	
	private static HashMap sessionTokens;

	private static HashMap sessionRegistry;
	private static int commSlot;
	private static boolean[] slotFree;
}
