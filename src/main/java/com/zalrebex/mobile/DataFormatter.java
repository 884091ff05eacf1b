/*
 * Builds a request string of key=value pairs joined by "@@", starting from a template held in
 * session data under MMAP. Values are overridden for keys that the MCOMP session mapping links to
 * a component. Each public format method clears the shared responseBuffer, walks the MMAP entries
 * in order, and picks a value per key from its own input. It appends each pair through
 * addParameter and finishes with a trailing "@@". Because responseBuffer is instance state, calls
 * on one instance must not overlap. Any exception is caught, and the pairs built so far are
 * returned. split and valueForKey are standalone helpers.
 */
package com.zalrebex.mobile;

import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class DataFormatter {
	/**
	 * Holds the output being built. It is reset at the start of each format call, so the object
	 * keeps only the latest result.
	 */
	private String responseBuffer = "";

	/**
	 * This function is used to format alnemex response data
	 * @param responseData
	 * @return
	 */
	public String formatResponseString(String[] responseData) {
		// finalresponse is overwritten on both paths below. The value returned is always the
		// buffer built by this call, which is partial if an exception occurred.
		String finalresponse=responseBuffer;
		try {
			responseBuffer = "";
			String hMap = (String) MClientUtils.getSessionData("MMAP");
			String hComp = (String) MClientUtils.getSessionData("MCOMP");
			String mexpVal = (String) MClientUtils.getSessionData("MEXP");
			String mchalVal = (String) MClientUtils.getSessionData("MCHAL");

			// Unlike the other methods, this one uses String.split, which drops trailing empty
			// entries. A null MMAP throws here, so the call returns an empty string.
			int count = hMap.split("@@").length;

			String[] finalStringvalue = new String[count * 2];
			String[] headers = new String[count - 1];

			int elementCount = 0;
			String[] reqdata = hMap.split("@@");
			String value = "";
			for (int i = 0; i < count; i++) {
				String[] reqparam = reqdata[i].split("=");
				String key = reqparam[0];
				value = "";
				// An entry without "=" keeps an empty value. For "k=a=b" only "a" is used.
				if (reqparam.length > 1 && reqparam[1] != null)
					value = reqparam[1];
				// A key mapped in MCOMP takes the first "@@" segment of responseData[1].
				if (isComponentMappingFound(key) != null)
					value = responseData[1].split("@@")[0];

				finalStringvalue[elementCount++] = key;
				finalStringvalue[elementCount++] = value;
				addParameter(key, value);
			}
			if (responseBuffer != null) {
				// This adds the trailing separator, so pairs a=1 and b=2 produce "a=1@@b=2@@".
				responseBuffer += "@@";
			}
			finalresponse=responseBuffer;

		}catch(Exception e)
		{
			finalresponse=responseBuffer;
		}
		return finalresponse;
	}
	/**
	 * This function is used to format alnemex response data for the screen
	 * 
	 * */
	public String formatResponseStringPAGE(String replaceStr) {

		String finalresponse=responseBuffer;
		try {
			responseBuffer = "";
			String hMap = (String) MClientUtils.getSessionData("MMAP");
			String hComp = (String) MClientUtils.getSessionData("MCOMP");

			// split returns null for a null MMAP, so reading length throws and the catch returns
			// the empty buffer.
			int count = split(hMap, "@@").length;
			
			String[] finalStringvalue = new String[count*2];
			String[] headers = new String[count-1];
			int elementCount = 0;
			String[] reqdata = split(hMap, "@@");
			
			String value="";
			for (int i = 0; i < count; i++) {
				String[] reqparam = split(reqdata[i], "=");
				String key = reqparam[0];
				value="";
				if (reqparam.length>1 && reqparam[1]!=null)
					value = reqparam[1];
				// Every mapped key receives replaceStr, whatever component it maps to. Unmapped
				// keys keep their template value.
				String mobileElementValue = isComponentMappingFound(key);
				if(mobileElementValue!=null)
					{
						value = replaceStr;
					}
				finalStringvalue[elementCount++]=key;
				finalStringvalue[elementCount++]=value;
				// Unicode conversion is applied to each value just before it is appended.
				value=StringVector.convertUnicodeToString(value);
				addParameter(key,value);
			}
			if(responseBuffer!=null)
			{
				responseBuffer += "@@";
			}
			finalresponse=responseBuffer;
		}catch(Exception e)
		{
			finalresponse=responseBuffer;
		}
		return finalresponse;
	}
	
	/**
	 * This function is used to format the response data for Mobile Cash Client
	 * @param iBankingResponseData
	 * @param encryptionData
	 * @return
	 */
	public String formatResponseStringforMobileCash(String[] iBankingResponseData,String[] encryptionData) {

		String finalresponse=responseBuffer;
		try {
			responseBuffer = "";
			String hMap = (String) MClientUtils.getSessionData("MMAP");
			String hComp = (String) MClientUtils.getSessionData("MCOMP");

			// This variant separates both MMAP and MCOMP entries with "||" instead of "@@". It
			// looks up mappings through isComponentMappingFound_mobilecash.
			int count = split(hMap, "||").length;

			String[] finalStringvalue = new String[count*2];
			String[] headers = new String[count-1];
			int elementCount = 0;

			String[] reqdata = split(hMap, "||");
			String value="";
			boolean isCob2 = false;
			for (int i = 0; i < count; i++) {
				String[] reqparam = split(reqdata[i], "=");
				String key = reqparam[0];
				value="";
				if (reqparam.length>1 && reqparam[1]!=null)
					value = reqparam[1];
				// The component name selects the value. encss and encod take encryptionData[0] and
				// [1], and lab2 and lab3 are blanked. Any other name is matched against the
				// response pairs.
				String mobileElementValue = isComponentMappingFound_mobilecash(key);
				if(mobileElementValue!=null)
				{
					if(mobileElementValue.equals("encss"))
					{
						value = encryptionData[0];
					}
					else if(mobileElementValue.equals("encod")){
						value = encryptionData[1];
					}
					else if(mobileElementValue.equals("lab2"))
					{
						value = "";
					}
					else if(mobileElementValue.equals("lab3"))
					{
						value = "";
					}
					else if(mobileElementValue.equals("cob2"))
					{
						//Only the first cob2 mapping takes the response value
						if(!isCob2)
						{
							isCob2 = true;
							value = iBankingResponseData[1];
						}
					}
					else if(mobileElementValue.equals("lab12"))
					{
						// For lab12, the part after the first "-" of response field 5 is used,
						// trimmed, so "12-345" becomes "345". Without a "-", the template value
						// stays.
						if(iBankingResponseData[5]!= null)
						{
							String[] phoneNo = split(iBankingResponseData[5], "-");
							if(phoneNo != null && phoneNo.length>1)
								value = phoneNo[1].trim();
						}
						else
							value = iBankingResponseData[5];
					}
					else
					{
						// The response is read as name/value pairs at even and odd indexes. There
						// is no break, so the last matching name wins. A match on a final unpaired
						// name throws and ends the call through the catch.
						int comLength = iBankingResponseData.length;
						for (int j=0;j<comLength;j+=2)
						{ 
							if(mobileElementValue.equalsIgnoreCase(iBankingResponseData[j]))
								value = iBankingResponseData[j+1];
						}
					}
				}
				finalStringvalue[elementCount++]=key;
				finalStringvalue[elementCount++]=value;
				value=StringVector.convertUnicodeToString(value);
				addParameter(key,value);
			}
			if(responseBuffer!=null)
			{
				responseBuffer += "@@";
			}
			finalresponse=responseBuffer;
		}catch(Exception e)
		{
			finalresponse=responseBuffer;
		}
		return finalresponse;
	}

	/**
	 * This function is used to format alnemex response data
	 * @param responseData
	 * @return
	 */
	public String formatResponseStringforBP(String[] responseData) {
		String finalresponse=responseBuffer;
		try {
			responseBuffer = "";
			String hMap = (String) MClientUtils.getSessionData("MMAP");

			String componentMapping = (String) MClientUtils.getSessionData("MCOMP");

			int count = split(hMap, "@@").length;

			String[] finalStringvalue = new String[count * 2];
			String[] headers = new String[count - 1];

			int elementCount = 0;
			String[] reqdata = split(hMap, "@@");
			String value = "";
			for (int i = 0; i < count; i++) {
				String[] reqparam = split(reqdata[i], "=");
				String key = reqparam[0];
				value = "";
				if (reqparam.length > 1 && reqparam[1] != null)
					value = reqparam[1];

				String mobileElementValue = isComponentMappingFound(key);
				if (mobileElementValue != null) {
					// This is the same pair scan, but only a matched response value is
					// Unicode-converted. Template values are appended as they are.
					int comLength = responseData.length;
					for (int j=0;j<comLength;j+=2)
					{ 
						if(mobileElementValue.equalsIgnoreCase(responseData[j]))
						{
							value = StringVector.convertUnicodeToString(responseData[j+1]);				
						}
					}	
				}

				finalStringvalue[elementCount++] = key;
				finalStringvalue[elementCount++] = value;
				addParameter(key, value);
			}
			if (responseBuffer != null) {
				responseBuffer += "@@";
			}
			finalresponse=responseBuffer;
		}catch(Exception e)
		{
			finalresponse=responseBuffer;
		}
		return finalresponse;
	}

	
	/**
	 * This function is used to format CC bill payment data
	 */
		public String formatResponseStringForPayCCBill(String[] responseData) {
			String finalresponse=responseBuffer;
			try {
				responseBuffer = "";
				String hMap = (String) MClientUtils.getSessionData("MMAP");

				String componentMapping = (String) MClientUtils.getSessionData("MCOMP");

				int count = split(hMap, "@@").length;

				String[] finalStringvalue = new String[count * 2];
				String[] headers = new String[count - 1];

				int elementCount = 0;
				String[] reqdata = split(hMap, "@@");
				String value = "";
				for (int i = 0; i < count; i++) {
					String[] reqparam = split(reqdata[i], "=");
					String key = reqparam[0];
					value = "";
					if (reqparam.length > 1 && reqparam[1] != null)
						value = reqparam[1];

					String mobileElementValue = isComponentMappingFound(key);
					if (mobileElementValue != null) {
						int comLength = responseData.length;
						for (int j=0;j<comLength;j+=2)
						{ 
							if(mobileElementValue.equalsIgnoreCase(responseData[j]))
							{
								value = responseData[j+1];				
							}
							// For ls1, lsf1 and lsr1, a non-blank response value is replaced by
							// "on". A blank one stays blank and is therefore dropped below.
							if((("ls1").equalsIgnoreCase(mobileElementValue) || ("lsf1").equalsIgnoreCase(mobileElementValue) || ("lsr1").equalsIgnoreCase(mobileElementValue)))
							{
								if(mobileElementValue.equalsIgnoreCase(responseData[j]))
								{
								if(responseData[j+1]!= null && responseData[j+1].trim().length() != 0)	
									value ="on";				
								}
							}
						}	
					}

					finalStringvalue[elementCount++] = key;
					finalStringvalue[elementCount++] = value;
					value=StringVector.convertUnicodeToString(value);
					// Keys containing payeeSelected are left out entirely, and so are blank
					// values.
					if(!key.contains("payeeSelected") && value.trim().length() != 0)
						addParameter(key, value);
				}
				if (responseBuffer != null) {
					responseBuffer += "@@";
				}
				finalresponse=responseBuffer;
			}catch(Exception e)
			{
				finalresponse=responseBuffer;
			}
			return finalresponse;
		}
		
		
		/**
		 * This function is used to format link/delink data
		 * @param responseData
		 * @return
		 */
		public String formatResponseStringForLinkDeLink(String[] responseData) {
			String finalresponse=responseBuffer;
			try {
				responseBuffer = "";
				String hMap = (String) MClientUtils.getSessionData("MMAP");

				int count = split(hMap, "@@").length;

				String[] finalStringvalue = new String[count * 2];
				String[] headers = new String[count - 1];

				int elementCount = 0;
				String[] reqdata = split(hMap, "@@");
				String value = "";
				// The tokens in responseData[1] are separated by "@". No MCOMP mapping is used
				// here, so every key keeps its template value.
				String[] targetAcctNo = responseData[1].split("@");
				for (int i = 0; i < count; i++) {
					String[] reqparam = split(reqdata[i], "=");
					String key = reqparam[0];
					value = "";
					if (reqparam.length > 1 && reqparam[1] != null)
						value = reqparam[1];
					finalStringvalue[elementCount++] = key;
					finalStringvalue[elementCount++] = value;
					value=StringVector.convertUnicodeToString(value);
					addParameter(key, value);
					// After the normal pair, a key containing "[token]" is sent again with
					// "OldValue" removed and the value "on". For example, key "xOldValue[12]" with
					// responseData[1] "12@34" also adds "x[12]=on". Only the first matching token
					// counts.
					if (targetAcctNo != null) {
						for (String accNo : targetAcctNo)
							if (key.contains("[" + accNo + "]")) {
								key = key.replaceAll("OldValue", "");
								addParameter(key, "on");
								break;
							}
					}
				}
				if (responseBuffer != null) {
					responseBuffer += "@@";
				}
				finalresponse=responseBuffer;
			}catch(Exception e){
				finalresponse=responseBuffer;
			}
			return finalresponse;
		}

		/**
		 *This function is used to format alnemex response data
		 * 
		 * */
		public String formatResponseStringOTS(String[] pdataValues) {
			String finalresponse=responseBuffer;
			try {
				responseBuffer = "";
				String hMap = (String) MClientUtils.getSessionData("MMAP");
				String componentMapping = (String) MClientUtils.getSessionData("MCOMP");
				// An MCOMP entry without "=" throws at mapping[1] below and ends the call through
				// the catch.
				String[] mappings=split(componentMapping,"@@");
				String listComponentName="";
				// The years are filled only while scanning the pairs for a mapped key. cpYear
				// therefore sees them only if such a key appears at or before it in MMAP.
				String sStartYear="";
				String sEndYear="";
				int count = split(hMap, "@@").length;

				String[] finalStringvalue = new String[count*2];
				String[] headers = new String[count-1];
				int elementCount = 0;
				String[] reqdata = split(hMap, "@@");

				String value="";
				for (int i = 0; i < count; i++) {
					String[] reqparam = split(reqdata[i], "=");
					String key = reqparam[0];
					value="";
					if (reqparam.length>1 && reqparam[1]!=null)
						value = reqparam[1];
					String mobileElementValue = isComponentMappingFound(key);
					if(mobileElementValue!=null)
					{	
						int comLength = pdataValues.length;
						for (int j=0;j<comLength;j+=2)
						{
							if(mobileElementValue.equalsIgnoreCase(pdataValues[j])){
								value = pdataValues[j+1];
							}
							// For cal1 and cal2, the third "/"-separated part is kept as the start
							// or end year.
							if("cal1".equalsIgnoreCase(pdataValues[j])){
								sStartYear=pdataValues[j+1].split("/")[2];
							}
							else if("cal2".equalsIgnoreCase(pdataValues[j])){
								sEndYear=pdataValues[j+1].split("/")[2];
							}							
						}
					}
					finalStringvalue[elementCount++]=key;
					finalStringvalue[elementCount++]=value;
					value=StringVector.convertUnicodeToString(value);
					// The list component is the MCOMP key mapped to li1. If several keys are, the
					// last one wins.
					for(int iCount=0;iCount<mappings.length;iCount++)
					{
						String[] mapping=split(mappings[iCount],"=");						
						if(("li1").equalsIgnoreCase(mapping[1]))
						{
							listComponentName=mapping[0];
						} 
					}
					// When the list component's value contains ALL, it sends "ALL" alone.
					// Otherwise it sends one pair per "@" item with the key repeated, so "a@b"
					// gives "k=a@@k=b".
					if(listComponentName.equalsIgnoreCase(key))
					{
						if(value.contains("ALL"))
						{
							addParameter(key,"ALL");
						}
						else
						{
							String[] splitvalue=value.split("@");
							for(int cnt=0;cnt<splitvalue.length;cnt++)
							{
								addParameter(key,splitvalue[cnt]);
							}
						}
					}
					else if("cpYear".equalsIgnoreCase(key))					
					{
						// cpYear becomes the start year for "first" and the end year for "second".
						// For any other value it is omitted.
						if("first".equalsIgnoreCase(value))
						{
							addParameter(key,sStartYear);
						}
						else if("second".equalsIgnoreCase(value))							
						{
							addParameter(key,sEndYear);
						}
					}else
					{
						addParameter(key,value);
					}
				}
				if(responseBuffer!=null)
				{
					responseBuffer += "@@";
				}
				finalresponse=responseBuffer;
			}catch(Exception e){
				finalresponse=responseBuffer;
			}
			return finalresponse;
		}


	/**
	 * This is a generic function to search a value for the given key from the response values
	 * @param values
	 * @param Key
	 * @return
	 */
	public String valueForKey(String[] values, String Key) {
		// Scans every index, not just even ones, and returns the element after the first equal
		// one, or null if there is none. For ["a","1","b","2"] and "b" it gives "2", but
		// ["x","b","b","2"] gives "b". A key found only in the last slot is not matched.
		String value = null;

		for (int i = 0; i < values.length - 1; i++) {
			if (values[i] != null && values[i].equals(Key)) {
				value = values[i + 1];
				break;
			}

		}
		return value;
	}

	/**
	 * Splits a string on a literal delimiter; returns null on invalid input
	 * @param strString
	 * @param strDelimiter
	 * @return
	 */
	public String[] split(String strString, String strDelimiter) {
		// Returns null instead of throwing for a null string or a null or empty delimiter, because
		// the exceptions are caught below.
		String[] strArray = null;
		int iOccurrences = 0;
		int iIndexOfInnerString = 0;
		int iIndexOfDelimiter = 0;
		int iCounter = 0;
		try {
			if (strString == null) {
				throw new NullPointerException("Input string cannot be null.");
			}
			if (strDelimiter.length() <= 0 || strDelimiter == null) {
				throw new NullPointerException(
				"Delimeter cannot be null or empty.");
			}

			// One leading delimiter is dropped and a trailing one is ensured. So "@@a@@b" and
			// "a@@b@@" both give ["a","b"], "a@@@@b" gives ["a","","b"], and "" gives [""].
			if (strString.startsWith(strDelimiter)) {
				strString = strString.substring(strDelimiter.length());
			}

			if (!strString.endsWith(strDelimiter)) {
				strString += strDelimiter;
			}

			// This works in two passes. The first counts delimiters to size the array, and the
			// second copies each segment that ends at a delimiter.
			while ((iIndexOfDelimiter = strString.indexOf(strDelimiter,
					iIndexOfInnerString)) != -1) {
				iOccurrences += 1;
				iIndexOfInnerString = iIndexOfDelimiter
				+ strDelimiter.length();
			}

			strArray = new String[iOccurrences];

			iIndexOfInnerString = 0;
			iIndexOfDelimiter = 0;

			while ((iIndexOfDelimiter = strString.indexOf(strDelimiter,
					iIndexOfInnerString)) != -1) {
				strArray[iCounter] = strString.substring(iIndexOfInnerString,
						iIndexOfDelimiter);
				iIndexOfInnerString = iIndexOfDelimiter + strDelimiter.length();
				iCounter += 1;
			}
		} catch (Exception e) {
			strArray = null;
		}
		return strArray;
	}

	/**
	 * Looks up pibComponent among the "||"-separated name=component entries in MCOMP. It returns
	 * the component of the first equal name, or null if none matches or that entry has no "="
	 * part. A null MCOMP throws to the caller.
	 */
	private String isComponentMappingFound_mobilecash(String pibComponent) {
		String mappedName = null;
		String hComp = (String) MClientUtils.getSessionData("MCOMP");

		int count = split(hComp, "||").length;

		String[] headers = new String[count - 1];

		String[] reqdata = split(hComp, "||");
		for (int i = 0; i < count; i++) {
			String[] mapping = split(reqdata[i], "=");
			String key = mapping[0];
			mappedName = null;
			if (mapping.length > 1 && mapping[1] != null)
				mappedName = mapping[1];

			if (pibComponent.equals(key)) {
				return mappedName;
			}
		}
		return null;
	}

	private String isComponentMappingFound(String pibComponent) {
		String mappedName = null;
		String hComp = (String) MClientUtils.getSessionData("MCOMP");

		int count = split(hComp, "@@").length;

		String[] headers = new String[count - 1];

		String[] reqdata = split(hComp, "@@");
		for (int i = 0; i < count; i++) {
			String[] mapping = split(reqdata[i], "=");
			String key = mapping[0];
			mappedName = null;
			if (mapping.length > 1 && mapping[1] != null)
				mappedName = mapping[1];

			if (pibComponent.equals(key)) {
				return mappedName;
			}
		}
		return null;
	}

	/**
	 * Appends "tag=value", preceded by "@@" once the buffer is non-empty. A null tag or value is
	 * written as "null", and nothing is added when both are null.
	 */
	private void addParameter(String tag, String value) {
		if (tag != null || value != null) {
			if (responseBuffer != null && responseBuffer != "") {
				responseBuffer += "@@";
				responseBuffer += tag + "=" + value;
			} else {
				responseBuffer += tag + "=" + value;
			}
		}
	}


}
