/*
 * Turns the server's "~"-separated responses into an MClientDataObj and builds the outgoing
 * request text, and shows the GPS and information dialogs. parseResponse reads the header fields
 * in a fixed order: screen id, cache status, segment count and segment descriptors. It then fills
 * each segment's value array and hands the finished segment, according to its type, to local
 * storage, session data, the XML screen parser or static flags on ScreenManagerAppInterface and
 * ScreenManager. On screen 405, when merging keys are set, it uses addToSessionValue and
 * mergeSessionArray to add to session values that are already stored. buildRequestQuery uses
 * encodeUrl to escape values, and the dialogs take their texts from getLocalizedMessage, with
 * built-in defaults as the fallback.
 */
package com.alnemex.util;

import android.app.AlertDialog;
import android.content.Context;

import com.alnemex.ui.CalendarInputView;
import com.alnemex.ui.ScreenManager;
import com.alnemex.ui.ScreenManagerAppInterface;

import java.io.ByteArrayInputStream;

public class ClientHelper {
	/**
	 * Ends every header field, the descriptor block and each data value of a response. It also
	 * ends each value written by the non-pair form of buildRequestQuery, which is why encodeUrl
	 * escapes "~".
	 */
	private static String segmentSeparator = "~";
	/**
	 * Reset to false, together with xmlParseFlag, just before each type 5 segment's XML is handed
	 * to the parser.
	 */
	public static boolean xmlParsing = false;
	/**
	 * Message keys for the GPS dialog. When getLocalizedMessage returns the key itself, nothing is
	 * stored for it, so showGpsDialog uses the built-in text instead.
	 */
	public static String gpsKeyName = "gpskey";
    public static String gpsYesName = "gpsyes";
    public static String gpsNoName = "gpsno";
    /**
     * Key under which a type 8 segment's theme id, with "2" in front, is saved through
     * putMessageToRMS.
     */
    public static String tidName = "TID";
    public static String calendarMonthName = "calmt";
    public static String calendarDayName = "caldy";
    public static String userCallName = "usrcall";
    public static String userCancelName = "usrcancel";
    static boolean xmlParseFlag = false;
	
	 /*********************************************************************
    Parses a "~" separated server response: screen id, cache status,
    segment count, segment descriptors and then the segment data, which
    is stored according to the type of each segment.
    ********************************************************************/
   public static MClientDataObj parseResponse(String response, boolean storeLocal) throws Exception {
        // position is the index just after the last "~" consumed. Each loop pass reads the text
        // from position up to the next "~", so any text after the final "~" is never read.
        // Example: "12~N~1~1*3~a~b~c~" gives screen id 12, one segment of 1 record times 3 fields,
        // and the values a, b and c.
        int position;
        // dataCntCtr counts the values already stored into the current segment and is reset to 0
        // when that segment is complete.
        int headerField = -1, dataCntCtr = 0;
        // Offset of the next descriptor inside the descriptor block; it is only moved while
        // headerField is 2.
        int start = 0, end;
        int currentSegment = 0;
        // Created by descriptors of types X, T, D, P, Z, Y, Q, F, C and U. It collects the values
        // that arrive after every segment is complete, and after the loop it is stored under the
        // last segment's key.
        StringBuffer rawTextBuffer = null;
        // Set by cache status "R" or by an "X" descriptor. After the loop it gates storing
        // rawTextBuffer.
        boolean doingHttpRespBinary = false;

    	// Trimming first lets startsWith match a wrapped response that has leading whitespace.
    	// Example: "<html>5~Y~0~</html>" becomes "5~Y~0~". A response with an opening tag but no
    	// closing one makes substring throw here, which happens before the try block.
    	response = response.trim();
    	if (response.startsWith("<html>")) {
    		response = response.substring("<html>".length(), response.indexOf("</html>"));
    	}

        try {
	        MClientDataObj mclientDataObj = new MClientDataObj();

	        position = 0;
	
	        // The loop ends when no "~" follows position, so a response with no separator returns
	        // an empty object.
	        while ((end = response.indexOf(segmentSeparator, position)) != -1) {
	            // headerField is the header field being read: -1 is the screen id, 0 the cache
	            // status, 1 the segment count, 2 the descriptors, and 3 or more the segment data.
	            if (headerField == -1) {
	                    // First segment holds the screen id
	                    mclientDataObj.cvscreenId = (Integer.parseInt(response.substring(position, end)));
	                    // Moving past the separator before continuing makes the next pass read the
	                    // following field.
	                    position = end + 1;
	                    headerField++;
	
	                    continue;
	            }
	      
	            // "Y" sets cvcacheStatus, "R" marks the response for raw storage and "H" marks a
	            // handshake. Any other text, such as "N", changes none of these.
	            if (headerField == 0) {
	                String cacheStatusHandshake = response.substring(position, end);
	                if (cacheStatusHandshake.equals("Y")) {
	                    mclientDataObj.cvcacheStatus = true;
	                } else if (cacheStatusHandshake.equals("R")) {
	                    doingHttpRespBinary = true;
	                } else if (cacheStatusHandshake.equals("H")) {
	                    //Its for handshaking, dont goto blocking screen
	                    mclientDataObj.cvHandshakeResp = true;
	                }
	                position = end + 1;
	                headerField++;
	               
	                continue;
	            }
	            
	            if (headerField == 1) {
	                mclientDataObj.cvmclientDataSegCount = (Integer.parseInt(response.substring(position, end)));
	                // A count larger than the whole response cannot be matched by descriptors, so
	                // it is rejected before an array of that size is allocated. A negative count
	                // is also rejected.
	                if (mclientDataObj.cvmclientDataSegCount < 0 || mclientDataObj.cvmclientDataSegCount > response.length()) {
	                    throw new Exception("Parse_Error");
	                }
	                if (mclientDataObj.cvmclientDataSegCount != 0) {
	                    mclientDataObj.cvmclientDataSegObj = new ClientDataSegment[mclientDataObj.cvmclientDataSegCount];
	                    headerField++;
	                    position = end + 1;
	                    continue;
	                }
	                // No segments follow
	                break;
	            }

	            if (headerField == 2) {
	                // Segment descriptors "<count>*<type or field count>", separated by ","
	                String segmentInfo = response.substring(position, end);
	                for (int segIndex = 0; segIndex < mclientDataObj.cvmclientDataSegCount; segIndex++) {
	                    // When there are fewer commas than segments, descEnd is -1 and the rest of
	                    // the block is taken. Example: block "2*1,3*R" with count 2 reads "2*1",
	                    // moves start to 4, then reads "3*R".
	                    int descEnd = segmentInfo.indexOf(",", start);
	                    String segmentDesc;
	                    if (descEnd == -1) {
	                        segmentDesc = segmentInfo.substring(start);
	                    } else {
	                        segmentDesc = segmentInfo.substring(start, descEnd);
	                    }
	                    // A descriptor without "*" gives -1 here, and the substring below then
	                    // throws. The outer catch reports that as EC02.
	                    int starPos = segmentDesc.indexOf("*");
	                    mclientDataObj.cvmclientDataSegObj[segIndex] = new ClientDataSegment();
	                    mclientDataObj.cvmclientDataSegObj[segIndex].recordCount = Integer.parseInt(segmentDesc.substring(0, starPos));
	                    // For every letter type fieldCount is 1, so dataCount equals recordCount.
	                    String typeInfo = segmentDesc.substring(starPos + 1, segmentDesc.length());
	                    int fieldCount;
	                    // "R" and "U" drop the letter from the key. "TID" drops three characters.
	                    // The remaining letter types, apart from E, J and S, keep the whole text
	                    // as the key.
	                    if (typeInfo.startsWith("R")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 1;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo.substring(1, typeInfo.length());
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("A")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 3;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("E")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 0;
	                        // The text after "E" becomes the error string of the returned object.
	                        // The segment still consumes its recordCount values.
	                        mclientDataObj.cverrStr = typeInfo.substring(1, typeInfo.length());
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("J")) {
	                        // Session is over: drop the token and realm data
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 0;
	                        // This clearing runs while descriptors are read, before any data value
	                        // has been seen.
	                        BaseCommInterface.setSessionToken(ScreenManager.pmerchantId, null);
	                        MClientUtils.removeSessionData("Mxpgt");
	                        MClientUtils.removeSessionData("MXREALM");
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("M")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 2;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("S")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 4;
	                        // When the session comes from a cookie, the token in an "S" descriptor
	                        // is ignored.
	                        if (!ScreenManagerAppInterface.sessionFromCookie) {
	                            BaseCommInterface.setSessionToken(ScreenManager.pmerchantId,
	                                    typeInfo.substring(1, typeInfo.length()));
	                        }
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("X")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = -1;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                        // An "X" segment turns on raw storage of the trailing values, just
	                        // like cache status "R".
	                        doingHttpRespBinary = true;
	                    } else if (typeInfo.startsWith("TID")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 8;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo.substring(3, typeInfo.length());
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("T")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 5;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("D")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 6;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("P")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 7;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("Z")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 9;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("Y")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 10;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("Q")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 11;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("F")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 12;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("C")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 13;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo;
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else if (typeInfo.startsWith("U")) {
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentType = 14;
	                        mclientDataObj.cvmclientDataSegObj[segIndex].segmentKey = typeInfo.substring(1);
	                        rawTextBuffer = new StringBuffer();
	                        fieldCount = 1;
	                    } else {
	                        // A descriptor that is not one of the letters must be a plain field
	                        // count. Non-numeric text throws NumberFormatException here.
	                        fieldCount = Integer.parseInt(typeInfo);
	                    }
	                    // Every value is followed by a separator, so a segment cannot hold more values than the response has characters
	                    long segmentDataCount = (long) fieldCount * mclientDataObj.cvmclientDataSegObj[segIndex].recordCount;
	                    // The product is taken as a long so a large count cannot wrap around to a
	                    // small or negative int. Example: 100000 fields times 100000 records gives
	                    // 10000000000, which is larger than any response length and is rejected. A
	                    // negative record count gives a negative product and is also rejected.
	                    if (segmentDataCount < 0 || segmentDataCount > response.length()) {
	                        throw new Exception("Parse_Error");
	                    }
	                    mclientDataObj.cvmclientDataSegObj[segIndex].fieldCount = fieldCount;
	                    mclientDataObj.cvmclientDataSegObj[segIndex].dataCount = (int) segmentDataCount;
	                    mclientDataObj.cvmclientDataSegObj[segIndex].values = new String[mclientDataObj.cvmclientDataSegObj[segIndex].dataCount];
	                    // When descEnd was -1 this sets start to 0, which is harmless because the
	                    // descriptor loop is finished by then.
	                    start = descEnd + 1;
	                }
	                position = end + 1;
	                headerField++;
	                continue;
	            }

	            // After every segment is complete, each remaining value is appended with its "~"
	            // put back, so the tail is rebuilt as received, without the entity decoding
	            // applied to segment values.
	            if (currentSegment >= mclientDataObj.cvmclientDataSegCount) {
	                if (currentSegment == mclientDataObj.cvmclientDataSegCount) {
	                    rawTextBuffer.append(response.substring(position, end)).append(segmentSeparator);

	                    position = end + 1;
	                   
	                    continue;
	                } else {
	                    rawTextBuffer.append(response.substring(position, end)).append(segmentSeparator);
	                    position = end + 1;

                    	continue;
	                }
	            } else {
	                // A segment of no records takes no value: it is complete at once, and this
	                // value is read again for the following segment.
	                boolean noRecords = mclientDataObj.cvmclientDataSegObj[currentSegment].dataCount == 0;
	                // Otherwise the data slot for dataCntCtr exists because each segment's array
	                // was sized to its dataCount.
	                String segobj=noRecords ? null : mclientDataObj.cvmclientDataSegObj[currentSegment].values[dataCntCtr];
	                // Entities are decoded only after splitting on "~", so an encoded "~" inside a
	                // value stays part of that value. Example: "a&#126;b" becomes "a~b".
	                String segmentData =  response.substring(position, end);
	                if(segmentData!= null){
	                	if(segmentData.contains("&#126;")){
	                		segmentData=segmentData.replace("&#126;", "~");
	                	}
	                	if(segmentData.contains("&#60;")){
	                		segmentData=segmentData.replace("&#60;", "<");
	                	}
	                	if(segmentData.contains("&#62;")){
	                		segmentData=segmentData.replace("&#62;", ">");
	                	}
	                	if(segmentData.contains("&#39;")){
	                		segmentData=segmentData.replace("&#39;", "'");
	                	}
	                	if(segmentData.contains("&#40;")){
	                		segmentData=segmentData.replace("&#40;", "(");
	                	}
	                	if(segmentData.contains("&#41;")){
	                		segmentData=segmentData.replace("&#41;", ")");
	                	}
	                }
	              
	                // A zero-record segment neither stores the value nor advances position below,
	                // so the same value is read again for the next segment.
	                if (!noRecords)
	                    mclientDataObj.cvmclientDataSegObj[currentSegment].values[dataCntCtr++] = segmentData;
	
	                // For a zero-record segment both sides are 0, so it is handled and skipped in
	                // the same pass.
	                if (dataCntCtr >= (mclientDataObj.cvmclientDataSegObj[currentSegment].dataCount)) {
	                    // All values of this segment are read; handle them by segment type
	                    if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 1) {
	                        // A single value is stored as it is, and the key "ai" also sets the
	                        // client app id. Several values are joined by arrayToStr before
	                        // storing.
	                        if (mclientDataObj.cvmclientDataSegObj[currentSegment].values.length == 1) {
	                            MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey,
	                                    mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
	                            if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey != null && mclientDataObj.cvmclientDataSegObj[currentSegment].values[0] != null) {
	                                		 // "ai" carries the client app id
	                                		 if(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey.equals("ai"))
		                          			  ScreenManagerAppInterface.cvclientAppId = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
	                            }
	                            
	                        } else {
	                            MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey,
	                                    MClientUtils.arrayToStr(mclientDataObj.cvmclientDataSegObj[currentSegment].values));
	                        }                        
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 2) {
	                    	
	                    	// Only on screen 405 with merging keys set is the incoming value added
	                    	// to the stored number. Otherwise the session value is replaced.
	                    	if(ScreenManagerAppInterface.mergingKeys!=null && mclientDataObj.cvscreenId == 405){
	                    		String data = addToSessionValue(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                                mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
	                    		
	                    		if(data!=null)
	                    			MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, data);
	                    		else
	                    			MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                                        mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
	                    	}else
	                            MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                                    mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 3) {
	                    	
	                    	// Same rule as type 2, but the stored array is extended with the new
	                    	// values rather than replaced.
	                    	if(ScreenManagerAppInterface.mergingKeys!=null && mclientDataObj.cvscreenId == 405){
	                    		String[] dataSessionArray = mergeSessionArray(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                				mclientDataObj.cvmclientDataSegObj[currentSegment].values);
	                    		
	                    		if(dataSessionArray!=null)
	                    			MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, dataSessionArray);
	                    		else
	                    			MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                                        mclientDataObj.cvmclientDataSegObj[currentSegment].values);
	                    		
	                    	}else
	                            MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
	                                    mclientDataObj.cvmclientDataSegObj[currentSegment].values);
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==5) {
	                    	// Nothing is parsed when the first value is null, empty, a single
	                    	// space or "NO_CHANGE", so the current screen definition stays as it
	                    	// is.
	                    	if( mclientDataObj.cvmclientDataSegObj[currentSegment].values[0] != null &&
	                    			!mclientDataObj.cvmclientDataSegObj[currentSegment].values[0].equals("") &&
	                    				!(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0].equals(" ")) &&
	                      					!(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0].equals("NO_CHANGE")) ){
	                    		xmlParsing = false;
	                    		xmlParseFlag = false;
	                    		// "<style" becomes "(style" and "</style>" becomes "(/style)", so
	                    		// no style element opens for the parser.
	                    		String responseStr = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0].replaceAll("<style", "(style").replaceAll("</style>", "(/style)");
	                    		ByteArrayInputStream dataAsInputStream = new ByteArrayInputStream(responseStr.getBytes());
	                       	try{
	                         		// Cleared first so the check after parsing sees only a value
	                         		// set by this parse. If a dynamic screen is found it is tagged
	                         		// with this response's screen id; otherwise
	                         		// sendAcknowledgeToken is set.
	                         		ScreenManagerAppInterface.parseXML.DynamicScreenVal = null;
	                           	// The parser steps run in this order on the same stream: screen,
	                           	// messages, theme and images, and then the parser data is cleared.
	                           	ScreenManagerAppInterface.parseXML.Initialize(dataAsInputStream);     
	    	               		ScreenManagerAppInterface.parseXML.parseAndUpdateScreen();
	    	               		ScreenManagerAppInterface.parseXML.parsingAndStoringMessage();
	    	               		ScreenManagerAppInterface.parseXML.parseAndUpdateTheme();
	    	               		ScreenManagerAppInterface.parseXML.parsingAndStoringImage();
	    	               		ScreenManagerAppInterface.parseXML.ClearParserData();
	    	               		if(ScreenManagerAppInterface.parseXML.DynamicScreenVal != null){
                            	 ScreenManagerAppInterface.parseXML.DynamicScreenID = mclientDataObj.cvscreenId + "";
	    	               		}else{
	    		               		ScreenManager.sendAcknowledgeToken = true;
	    		               	}
	                          		   ScreenManager.cvscreenManagerAppInterface.updateTheme();     
	                      	}catch(Exception exp){
	                        	// Any parser failure becomes Parse_Error, which the outer catch
	                        	// reports as EC02 and rethrows.
	                        	throw new Exception("Parse_Error");
	                    	}
	                    	}	
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==6) {
	                      CalendarInputView.pendingDate = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==7) {
	                      ScreenManagerAppInterface.showValidation = true;
	                      if(ScreenManagerAppInterface.isInternational)
	                      ScreenManagerAppInterface.valPopupMesg = StringVector.convertUnicodeToString(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);//handle special chars
	                      else
	                      ScreenManagerAppInterface.valPopupMesg = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==8) {
	                      // The theme id is stored with "2" in front: a value "5" becomes "25".
	                      // The theme is redrawn only when that id changes, but the id is saved
	                      // every time.
	                      String dynTheme = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
	                      if (!ScreenManagerAppInterface.defaultThemeId.equals("2"
	                    		  +dynTheme)) {
	                        ScreenManagerAppInterface.defaultThemeId = "2"+ dynTheme;
	                        ScreenManager.cvscreenManagerAppInterface.updateTheme();
	                      }
	                      MClientUtils.putMessageToRMS(ScreenManager.cvscreenManagerAppInterface.ctContext, tidName, "2"+dynTheme);
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==9) {
	                    	// For types 9 and 10 the value itself is the session key, and it is
	                    	// set to an empty string.
	                    	MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0], "");
	                    } else if (mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType ==10) {
	                    	MClientUtils.setSessionData(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0], "");
						} else if(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 11) {
							ScreenManagerAppInterface.showPopupScreen = true;
							if(ScreenManagerAppInterface.isInternational)
							ScreenManagerAppInterface.popupScreenId = StringVector
									.convertUnicodeToString(mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
							else
							ScreenManagerAppInterface.popupScreenId = mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
						} else if(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 13){
							 MClientUtils.setSessionData(
                                     mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
						}else if(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentType == 14){
							if(mclientDataObj.cvmclientDataSegObj[currentSegment].values.length == 1){
								
								// Append to the stored value, separated by "`"
								String old_stored_value = MClientUtils.getDataFromRMS(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey);
								// Example: stored "a`b" plus "c" gives "a`b`c". Stored "a`" plus
								// "c" gives "a`c", because a trailing "`" is not doubled. Several
								// values replace the stored text with their arrayToStr form
								// instead.
								if(old_stored_value == null || old_stored_value.length() == 0)
									MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, mclientDataObj.cvmclientDataSegObj[currentSegment].values[0]);
								else{
									if(!old_stored_value.endsWith("`"))
										old_stored_value=old_stored_value+"`";
									
									String new_stored_value = old_stored_value+mclientDataObj.cvmclientDataSegObj[currentSegment].values[0];
									MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, new_stored_value);
								}
							}else{
								MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[currentSegment].segmentKey, 
    	                        		MClientUtils.arrayToStr(mclientDataObj.cvmclientDataSegObj[currentSegment].values));
							}
						}
	                    	
	                    // Only here does parsing move on to the next segment, once all dataCount
	                    // values have been read.
	                    currentSegment++;
	                    dataCntCtr = 0;
	                }
	                if (!noRecords)
	                    position = end + 1;
	            }
	        }
	        if (rawTextBuffer != null) {
	            // The raw text always goes to the last segment's key, whichever segment created
	            // the buffer. When nothing was collected, the whole trimmed, unwrapped response is
	            // stored instead.
	            if (doingHttpRespBinary && storeLocal && rawTextBuffer.length() == 0) {                            
	                // Nothing was collected - store the response as it was received.
	                MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[mclientDataObj.cvmclientDataSegCount - 1].segmentKey, response);
	            } else if (doingHttpRespBinary && storeLocal && rawTextBuffer != null) {
	                MClientUtils.setLocalIndexData(mclientDataObj.cvmclientDataSegObj[mclientDataObj.cvmclientDataSegCount - 1].segmentKey, rawTextBuffer.toString());
	            }
	        }
	        return mclientDataObj;
    }catch (Exception exp) {
        // Every failure, including Parse_Error and number format errors, sets the EC02 error
        // message before the original exception is rethrown.
        ScreenManager.error_Message = ScreenManager.cvscreenManagerAppInterface
        .ECMessage("EC02", ScreenManager.EC02);
   throw exp;
  }
 }
    /**
     * Percent-encodes only space, @, :, /, ~, &, =, % and +; every other character, non-ASCII
     * included, passes through. Example: "a b&c" becomes "a%20b%26c". Because "%" is encoded too,
     * an input "%20" becomes "%2520".
     */
    protected static String encodeUrl(String data) {
        StringBuffer encodedBuffer = new StringBuffer();
        char[] chars = data.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
        	 if (chars[i] == ' ') {
                 encodedBuffer.append("%20");
             } else if(chars[i] == '@'){ 
            	 encodedBuffer.append("%40");				
             } else if(chars[i] == ':'){ 
            	 encodedBuffer.append("%3A");				
             } else if(chars[i] == '/'){ 
            	 encodedBuffer.append("%2F");				
             } else if(chars[i] == '~'){ 
            	 encodedBuffer.append("%7E");				
             }  else if(chars[i] == '&'){ 
            	 encodedBuffer.append("%26");				
             } else if(chars[i] == '='){ 
            	 encodedBuffer.append("%3D");				
             } else if(chars[i] == '%'){ 
            	 encodedBuffer.append("%25");				
             } else if(chars[i] == '+') {				
            	 encodedBuffer.append("%2B");				
             }else {
                 encodedBuffer.append(chars[i]);
             }
            
        }
        
		 return encodedBuffer.toString();
    }
    
    /**
     * Returns the sum of the stored and new values as text when sess_key is a merging key and a
     * value is already stored. Example: stored "10" and val "5" give "15". Otherwise val comes
     * back unchanged. Non-numeric text, a null mergingKeys or a stored value that is not a String
     * throws inside the try, and val is returned. The int sum wraps on overflow.
     */
    public static String addToSessionValue(String sess_key, String val){
    	String data = null;
    	try{
    		boolean isMergingKey = false;
    		for(int i=0;i<ScreenManagerAppInterface.mergingKeys.length;i++)
        	if(ScreenManagerAppInterface.mergingKeys[i].equals(sess_key)) {
        	  isMergingKey = true;
        	  break;
        	}
		      if(isMergingKey){
                 data = (String) MClientUtils.getSessionData(sess_key);
	                 if (data != null) {
	                     int sum = Integer.parseInt(data);
	                     int addedValue = Integer.parseInt(val);
	                     sum = sum + addedValue;
	                     data = "" + sum;
	                     return data;
	                 }
		     }
    	} catch(Exception e){}
    	return val;
    }

	/**
	 * Builds the request data. With asNameValuePairs the result is the non-empty name/value
	 * pairs of data followed by the mx* parameters as a query string; otherwise the result
	 * is serviceId followed by every value of data, each ended by the separator.
	 * 
	 * @param merchantId
	 * @param serviceId
	 * @param systemService
	 * @param data
	 * @param requestScreenId
	 * @param asNameValuePairs
	 */
    public static String buildRequestQuery(String merchantId, String serviceId, String systemService, String[] data,
			int requestScreenId, boolean asNameValuePairs) {
        String query = null;
 	   try {
 		   // Names are read at even indexes and values at the following odd index.
 		   if (asNameValuePairs) {
			   StringBuffer buffer = new StringBuffer();
			   int i = 0;
			   String dnMessage = null;
			   if (data != null) {
				   i = 0;
				   int dataLen = data.length;
				   String pair = null;
				   String pairName = null;
			
				   while (i < dataLen) {
					   // A pair is skipped when its name or value is null or its value is empty.
					   if (data[i] == null || data[i + 1] == null || data[i + 1].length() <= 0) {
						   i = i + 2;
						   continue;
					   }
			
					   pairName = data[i];
					   pairName = pairName + "=";
			
					   pair = data[i + 1];
					   // Values are percent-encoded only when fullScrEncryptionType is neither 1
					   // nor 2. Names are never encoded.
					   if(ScreenManager.fullScrEncryptionType != 1 && ScreenManager.fullScrEncryptionType != 2){
						   pair = encodeUrl(data[i + 1]);
						   pair = pairName + pair + "&";
					   }else{
						   pair = pairName + data[i + 1] + "&";
					   }
					   buffer.append(pair);
					   i = i + 2;
				   }
			   }
			   dnMessage = ScreenManager.cvscreenManagerAppInterface
			   .getMesg("DN_" + serviceId);
			
			   // When a "DN_" message exists for the service, the pairs collected so far are
			   // dropped and only the mx* parameters are sent.
			   if (dnMessage != null && !dnMessage.equals("Problem in message")) {
				   buffer = new StringBuffer();
			   }
			
			   // The mx parameters always follow in this fixed order, each ended by "&", so the
			   // query always ends with "&". Example: data {"n","a b"} with merchant "M1" starts
			   // "n=a%20b&mxmi=M1&mxsmi=".
			   buffer.append("mxmi").append("=");
			   buffer.append(merchantId).append("&");
			   buffer.append("mxsmi").append("=");
			   buffer.append(ScreenManagerAppInterface.cvSecMerchantID).append("&");
			   buffer.append("mxsi").append("=");
			   buffer.append(serviceId).append("&");
			   buffer.append("mxsy").append("=");
			   buffer.append(systemService).append("&");
			   buffer.append("mxrs").append("=");
			   buffer.append(requestScreenId).append("&");
			   buffer.append("mxln").append("=");
			   buffer.append(ScreenManagerAppInterface.intSuffix).append("&");
			   buffer.append("mxos").append("=");
			   int osVersion = ScreenManager.cvscreenManagerAppInterface.OSVersion();
			   buffer.append("" + osVersion).append("&");
			
			   // The service id is kept in the session as MXSI for later requests.
			   MClientUtils.setSessionData("MXSI", serviceId);
			   query = buffer.toString();
		   } else {
			   // Example: serviceId "S" and data {"a","x y","b",""} give "S~x%20y~%20~".
			   StringBuffer ctBuffer = new StringBuffer();

			   ctBuffer.append(serviceId).append(segmentSeparator);
			   
			   if(data != null){
				   int i = 1;
				   int noOfItems = data.length;
				   // Only the values (odd indexes) are sent
				   for (; i < noOfItems; i += 2) {
					   // An empty value is sent as "%20" so that it still takes its place. A null
					   // value is left out, which moves every later value up one place.
					   if(data[i] != null && data[i].equals("")){
						   ctBuffer.append("%20").append(segmentSeparator);
					   }else if (data[i] != null) {	
						   	// The encoded value is written back into data, so the caller's array
						   	// holds encoded values afterwards.
						   	data[i] = encodeUrl(data[i]);
						   	ctBuffer.append(data[i]).append(segmentSeparator);
						}
				   }
			   }
			   query = ctBuffer.toString();
		   }
	   } catch (Exception ex) {
		   throw ex;
	   }
   	return query;
}
    
    public static void showGpsDialog(final Context context){
    	final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Each text falls back to the built-in default when the lookup failed or returned the key
		// itself, meaning nothing is stored for that key.
		String localMessage = ClientHelper.getLocalizedMessage(gpsKeyName);
		    	
    	if(localMessage == null || localMessage.equals("Problem in message")
    			|| localMessage.equals(gpsKeyName)){
    		localMessage = ScreenManagerAppInterface.GPSMESSAGE;
    	}
    	
    	String yesButtonMsg = ClientHelper.getLocalizedMessage(gpsYesName);
    	if(yesButtonMsg == null || yesButtonMsg.equals("Problem in message")
    			|| yesButtonMsg.equals(gpsYesName)){
    		yesButtonMsg = ScreenManagerAppInterface.GPSYES;
    	}
    	
    	String noButtonMsg = ClientHelper.getLocalizedMessage(gpsNoName);
    	if(noButtonMsg == null || noButtonMsg.equals("Problem in message") || noButtonMsg.equals(gpsNoName)){
    		noButtonMsg = ScreenManagerAppInterface.GPSNO;
    	}
    	
	    	
		// The dialog cannot be cancelled, so it closes only through one of its two buttons.
		builder.setMessage(localMessage)
		       .setCancelable(false)
		       .setPositiveButton(yesButtonMsg, new GpsEnableListener(context))
		       .setNegativeButton(noButtonMsg, new GpsCancelListener());
		final AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Shows an alert with title and message. MClientUtils.INFORMATION_ALERT (the only type used)
     * has a single OK button that closes it. Must run on the UI thread.
     */
    public static void getAlert(String title, String message, int type, Context context) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(title).setMessage(message);
    	// For any other type, no button is added.
    	if (type == MClientUtils.INFORMATION_ALERT)
    		builder.setPositiveButton(android.R.string.ok, null);
    	builder.create().show();
    }
    
    /**
     * Returns the stored array followed by val when sess_key is a merging key and an array is
     * already stored. Example: stored {"a"} and val {"b","c"} give {"a","b","c"}. Otherwise, or
     * when anything throws (for example a stored value that is not a String array), val is
     * returned unchanged.
     */
    public static String[] mergeSessionArray(String sess_key, String[] val){
    	
    	String[] data = null;
    	try{
    		
    		boolean isMergingKey = false;
    		int i;
    		for(i=0;i<ScreenManagerAppInterface.mergingKeys.length;i++)
        	if(ScreenManagerAppInterface.mergingKeys[i].equals(sess_key)) {
        	  isMergingKey = true;
        	  break;
        	}
		      if(isMergingKey){
                 data = (String[]) MClientUtils.getSessionData(sess_key);
	                 if (data != null) {
	                	int storedLength = data.length;
	                	int addedLength = val.length;
	                	int len = storedLength+addedLength;
	                	// merged is sized to hold both arrays, so the k<len checks never stop a
	                	// copy early.
	                	String[] merged = new String[len];
	                	int k = 0;
	                	for(i=0;i<data.length && k<len;i++){
	                		merged[k] = data[i];
	                		k++;
	                	}
	                	for(i=0;i<val.length && k<len;i++){
	                		merged[k] = val[i];
	                		k++;
	                	}
	                	
	                	return merged;
	                 }
		     }
    	} catch(Exception e){}
    	return val;
    }
    
    /**
     * Returns the localized message stored for the given key, the key itself
     * when nothing is stored, or "Problem in message" on failure.
     * 
     * @param messageKey
     * @return
     */
	public static String getLocalizedMessage(String messageKey) {
		String localMessage = null;
		try {
			//When region suffix needs to be concatenated to RMS key
			if(ScreenManagerAppInterface.isInternational)
			{
				// In international mode the key is looked up as intSuffix + "_" + messageKey.
				localMessage = MClientUtils.getDataFromRMS(ScreenManagerAppInterface.intSuffix+"_"+messageKey);
			}else{
				localMessage = MClientUtils.getDataFromRMS(messageKey);
			}
			
    		if(localMessage == null) {
    			// Callers treat a returned key as "nothing stored". The finally block below cannot
    			// change this value once it is being returned.
    			return messageKey;
    		}
    		
    		// Hybrid international text is returned without any unicode conversion.
    		if(ScreenManagerAppInterface.isHybridInternational){
    			return localMessage;
    		}
    		
    		if(ScreenManagerAppInterface.isInternational){
    			if(localMessage.startsWith("#") || localMessage.startsWith("u") || localMessage.startsWith("U")){
    			    // When the text contains "#" anywhere, its first character is dropped before
    			    // conversion, whichever character that is.
    			    if(localMessage.indexOf("#") != -1){
    				localMessage = localMessage.substring(1, localMessage.length());
    			    }
    				return StringVector.convertUnicodeToString(localMessage);
    			}else{
    				 localMessage = StringVector.convertUnicodeWithTwoDigitToString(localMessage);
    			}
    		}
    	} catch (Exception exp) {
    	}finally {
    		// Only an exception thrown before localMessage was assigned leads here with null, so
    		// "Problem in message" marks a failed lookup.
    		if(localMessage == null)
    			localMessage = "Problem in message";
    	}
		return localMessage;
	}
}
