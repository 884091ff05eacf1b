package com.alnemex.ui;

import android.content.Context;
import android.widget.LinearLayout;
import com.alnemex.util.BaseCommInterface;
import com.alnemex.util.MClientDataObj;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;
import java.util.Hashtable;

public class ScreenManagerAppInterface
{

    static final String itemAttribNames[] = {
        "n", "it", "td", "dp", "dk", "ld", "w", "t", "dst", "vr", 
        "wm", "lt", "pf", "pl", "wl", "vl", "sl", "ga", "itx", "st", 
        "sta", "itb", "tdp", "sk", "ali"
    };
    static final String imageAttribs[] = {
        "n", "tx", "td", "dp", "dk", "fht", "et", "vmt", "ht", "w", 
        "h", "ct", "pmt", "tt", "ga", "itx", "uw", "un"
    };
    static final String buttonAttribs[] = {
        "tx", "n", "na", "pa", "ea", "cr", "w", "h", "td", "dp", 
        "dk", "ac", "vq", "ga", "bt", "ig", "ien", "vw"
    };
    static final String altKeys[] = {
        "n", "dp", "ms", "is", "cm", "ess", "mse", "td", "sd", "vm", 
        "cp", "rb", "st", "dk", "aid", "rl", "sst", "un", "cs", "ga"
    };
    public static boolean isScreenContainsTextinput = false;
    public static int ChildStyleID = 0;
    public static boolean isInternational = false;
    public static boolean isHybridInternational = false;
    public static ScreenManager vscreenPrimManager;
    public static String valPopupMesg = null;
    public static boolean showValidation = false;
    public static Hashtable releamAction = null;
    public static boolean simpleURL = false;
    public static boolean useOldAttProperties = false;
    public String bin_dat;
    public Context ctContext;
    public LinearLayout.LayoutParams compParams;
    Object currentComponent;
    int cellPaddingLeft = 3;
    int columnCount = 3;
    int attemptCount = 3;
    final int maxRows;
    EditFieldHolder barUI;
    private EditFieldHolder listUI;
    private KeypadTextInput tableUI;
    private ButtonUI button;
    private LinkButtonUI labelBox;
    private int bgProgressScreenId;

    private void buildTextLabel(MClientDataObj mClientDataObj, int i, int j, int k, String s, int l, int i1)
    {
        boolean flag = getBoolean(imageAttribs[6]);
        boolean flag1 = getBoolean(imageAttribs[5]);
        int j1 = getInt(imageAttribs[2]);
        boolean flag2 = getBoolean(imageAttribs[7]);
        boolean flag3 = getBoolean(imageAttribs[12]);
        Object obj1 = null;
        if(j1 == 1)
        {
            int k1 = getInt(imageAttribs[3]);
            // The segment index is bounds-checked against the array length only, so a negative
            // "dp" value would still throw.
            if(mClientDataObj != null && mClientDataObj.cvmclientDataSegObj != null && mClientDataObj.cvmclientDataSegObj.length > k1)
                obj1 = mClientDataObj.cvmclientDataSegObj[k1].values[0];
        } else
        if(j1 == 2)
        {
            String s3 = getString(imageAttribs[4]);
            if(l >= 0)
            {
                // A non-negative l is treated as a row index into a String array stored in the
                // session. It throws if the entry is not an array or l is past its end.
                String as[] = (String[])(String[])MClientUtils.getSessionData(s3);
                obj1 = as[l];
            } else
            {
                obj1 = (String)MClientUtils.getSessionData(s3);
            }
        } else
        if(j1 == 3)
        {
            getString(imageAttribs[1]);
            obj1 = bin_dat;
        } else
        if(j1 == 4)
        {
            ScreenManager.error_Message = null;
            // Mode 4 shows the literal text and clears ScreenManager.error_Message first, so the
            // error branch below cannot replace this label's text.
            obj1 = getString(imageAttribs[1]);
        } else
        {
            j1 = 0;
            String s2 = getString(imageAttribs[1]);
            String s8 = getMessage(s2);
            if(s8 != null && s8.equals("Problem in message"))
                s8 = getString(imageAttribs[1]);
            obj1 = s8;
        }
        // A set "vmt" flag, or any pending error message, drops the value found above, so the
        // fallback chain below always decides the text in those cases.
        if(flag2 || ScreenManager.error_Message != null)
            obj1 = null;
        if(obj1 == null)
        {
            // Fallback order: the data object's error string, then the validation popup message,
            // then the "msg"+service id message when "pmt" is set, then the error message by "tt"
            // type, then the plain "tx" text.
            if(mClientDataObj != null && mClientDataObj.cverrStr != null)
                obj1 = mClientDataObj.cverrStr;
            else
            if(flag2 && ScreenManager.valPopupErrorMesg != null)
            {
                if(valPopupMesg != null && showValidation)
                    obj1 = valPopupMesg;
                else
                if(ScreenManager.orientationFlag)
                    obj1 = ScreenManager.valPopupErrorMesg;
                else
                    obj1 = getMessage(ScreenManager.valPopupErrorMesg);
            } else
            if(flag3)
            {
                obj1 = getMesg("msg" + ScreenManager.pserviceId);
                // getMesg signals a missing key with the text "Problem in message" rather than
                // null, so that sentinel is tested before falling back to the "tx" attribute.
                if(((String) (obj1)).equals("Problem in message"))
                {
                    obj1 = getString(imageAttribs[1]);
                    if(isInternational && obj1 != null)
                        obj1 = getMessage(((String) (obj1)));
                }
            } else
            if(ScreenManager.error_Message != null)
            {
                if(getByte(imageAttribs[13]) == 1)
                {
                    if(isInternational)
                        obj1 = getMessage("info");
                    else
                        obj1 = "Information";
                } else
                if(getByte(imageAttribs[13]) == 2)
                {
                    // Codes starting with "EC" are resolved through the message table. If no entry
                    // exists, EC09 keeps the raw code only on the error screen; other screens show
                    // the label's own text.
                    if(ScreenManager.error_Message.startsWith("EC"))
                    {
                        // error codes are looked up by their four-character prefix
                        String s4 = getMesg(ScreenManager.error_Message.substring(0, 4));
                        obj1 = s4;
                        if(s4.equals("Problem in message"))
                            if(ScreenManager.error_Message.startsWith("EC09"))
                            {
                                if(vscreenPrimManager.cvscreenId == ScreenManager.perrorScreenId)
                                {
                                    obj1 = ScreenManager.error_Message;
                                } else
                                {
                                    obj1 = getString(imageAttribs[1]);
                                    if(isInternational && obj1 != null)
                                        obj1 = getMessage(((String) (obj1)));
                                }
                            } else
                            {
                                obj1 = ScreenManager.error_Message;
                            }
                    } else
                    {
                        obj1 = ScreenManager.error_Message;
                    }
                    // The error message is consumed once shown as type 2, so the next label built
                    // will not show it again.
                    ScreenManager.error_Message = null;
                } else
                {
                    obj1 = getString(imageAttribs[1]);
                    if(isInternational && obj1 != null)
                        obj1 = getMessage(((String) (obj1)));
                }
            } else
            {
                obj1 = getString(imageAttribs[1]);
                if(isInternational && obj1 != null)
                    obj1 = getMessage(((String) (obj1)));
            }
        } else
        if(j1 == 3)
        {
            if(isInternational && !isHybridInternational)
                obj1 = StringVector.convertStringToUnicode(((String) (obj1)));
        } else
        if(isInternational && !isHybridInternational && (j1 == 2 || j1 == 1))
            obj1 = StringVector.convertUnicodeToString(((String) (obj1)));
        boolean flag4 = getBoolean(imageAttribs[11]);
        getString(imageAttribs[15]);
        boolean flag5 = getBoolean(imageAttribs[8]);
        int k2 = getInt("ali");
        int l2 = getInt(imageAttribs[13]);
        boolean flag6 = getBoolean(imageAttribs[16]);
        String s9 = ((String) (obj1));
        boolean flag7 = flag1;
        int l1 = i;
        int i2 = j;
        int j2 = l2;
        boolean flag8 = flag;
        boolean flag9 = flag4;
        boolean flag10 = flag5;
        int i3 = k;
        String s10 = s;
        int j3 = l;
        int k3 = k2;
        int l3 = i1;
        boolean flag11 = flag6;
        // The attributes are copied into locals to fix the argument order for the KeypadTextInput
        // constructor.
        tableUI = new KeypadTextInput(ctContext, s9, flag7, l1, i2, j2, flag8, flag9, flag10, flag11, i3, s10, j3, k3, l3);
        tableUI.alignment = getByte(imageAttribs[14]);
        // Forced right alignment replaces only the default alignment 0; an explicit alignment is
        // kept.
        if(ScreenManager.isRightAllign && tableUI.alignment == 0)
            tableUI.alignment = 1;
        compParams = new LinearLayout.LayoutParams(-2, -2);
        currentComponent = tableUI;
        // The builder field is cleared after the component is handed to currentComponent, so a
        // later build cannot reuse this instance.
        tableUI = null;
    }

    private void buildTextInput(MClientDataObj mClientDataObj, int i, int j, String s, int k)
    {
        String s1 = "";
        try
        {
            int l = getInt(itemAttribNames[2]);
            if(l == 1)
            {
                int j1 = getInt(itemAttribNames[3]);
                if(mClientDataObj != null && mClientDataObj.cvmclientDataSegObj != null && mClientDataObj.cvmclientDataSegObj.length > j1)
                    if(isInternational && !isHybridInternational)
                        s1 = StringVector.convertUnicodeToString(mClientDataObj.cvmclientDataSegObj[j1].values[0]);
                    else
                        s1 = mClientDataObj.cvmclientDataSegObj[j1].values[0];
            } else
            if(l == 2)
            {
                String s17 = getString(itemAttribNames[4]);
                if(isInternational && !isHybridInternational)
                    s1 = (String)MClientUtils.getSessionData(s17);
                else
                    s1 = (String)MClientUtils.getSessionData(s17);
            } else
            if(l == 3)
            {
                String s14 = getString(itemAttribNames[4]);
                if(isInternational && !isHybridInternational)
                    s1 = StringVector.convertUnicodeToString(MClientUtils.getDataFromRMS(s14));
                else
                    s1 = MClientUtils.getDataFromRMS(s14);
            }
            // The == comparison with "" matches only that same string instance; other empty
            // strings are not caught here and skip the default text.
            if(s1 == null || s1 == "")
            {
                s1 = getString(itemAttribNames[1]);
                if(isInternational && s1 != null)
                    s1 = getMessage(s1);
                else
                if(!isHybridInternational)
                    s1 = StringVector.convertUnicodeToString(getMessage(s1));
            } else
            if(isInternational && !isHybridInternational)
                s1 = StringVector.convertUnicodeToString(s1);
            int i1 = getInt(itemAttribNames[15]);
            String s5 = getString(itemAttribNames[5]);
            if(isInternational && s5 != null)
                s5 = getMessage(s5);
            boolean flag = getBoolean(itemAttribNames[9]);
            // A negative length from getMaxLengthForTextInput means no per-field override, so the
            // "lt" attribute is used instead.
            int j2 = getMaxLengthForTextInput(s);
            if(j2 < 0)
                j2 = getInt(itemAttribNames[11]);
            byte byte0 = getByte(itemAttribNames[12]);
            byte byte1 = getByte(itemAttribNames[13]);
            byte byte2 = getByte(itemAttribNames[14]);
            int k2 = getInt(itemAttribNames[7]);
            int l2 = getInt(itemAttribNames[8]);
            String s7 = getString(itemAttribNames[18]);
            if(isInternational && s7 != null)
                s7 = getMessage(s7);
            int i3 = getInt(itemAttribNames[19]);
            boolean flag1 = false;
            boolean flag2 = getIsEditableForTextInput(s);
            if(!flag2)
                flag1 = true;
            boolean flag3 = false;
            // A field that is not editable forces flag3 true; only editable fields read the "n"
            // attribute.
            if(!flag1)
                flag3 = getBoolean(itemAttribNames[0]);
            else
                flag3 = flag1;
            String s9 = getString(itemAttribNames[20]);
            int k3 = getInt(itemAttribNames[21]);
            int l3 = getInt(itemAttribNames[22]);
            boolean flag4 = getBoolean(itemAttribNames[23]);
            int j4 = getInt(itemAttribNames[24]);
            listUI = new EditFieldHolder(ctContext, s1, s5, i, k2, l2, flag, i1, j2, l3, byte0, byte1, byte2, k, s, s7, j, i3, s9, k3, ChildStyleID, flag3, j4);
            isScreenContainsTextinput = true;
            listUI.alignment = getByte(itemAttribNames[17]);
            if(ScreenManager.blnForcedScrAlignRight && listUI.alignment == 0)
                listUI.alignment = 1;
            listUI.extraText = getString(itemAttribNames[16]);
            listUI.dnFlag = getBoolean("dn");
            // With "sk" set, this field is also kept in barUI and stays reachable after listUI is
            // cleared.
            if(flag4)
                barUI = listUI;
            currentComponent = listUI;
            listUI = null;
            compParams = new LinearLayout.LayoutParams(-2, -2);
        }
        catch(Exception exception) { }
    }

    private void buildButton(MClientDataObj mClientDataObj, int i, int j, String s, int k, int l)
    {
        try
        {
            boolean flag = false;
            String s2 = getString(buttonAttribs[11]);
            Object obj1 = null;
            boolean flag1 = false;
            String s3 = null;
            String s10 = null;
            boolean flag2 = false;
            boolean flag3 = false;
            getInt(gridCellAttribs[9]);
            int i1 = getInt(buttonAttribs[8]);
            boolean flag4 = getBoolean(buttonAttribs[15]);
            if(useOldAttProperties)
            {
                if(i1 == 1)
                {
                    int j1 = getInt(buttonAttribs[9]);
                    if(mClientDataObj != null && mClientDataObj.cvmclientDataSegObj != null && mClientDataObj.cvmclientDataSegObj.length > j1)
                        obj1 = mClientDataObj.cvmclientDataSegObj[j1].values[0];
                } else
                if(i1 == 2)
                {
                    String s11 = getString(buttonAttribs[10]);
                    String s4 = (String)MClientUtils.getSessionData(s11);
                    obj1 = s4;
                }
            } else
            if(i1 == 1)
            {
                // -11111 marks an index that is not set
                int ai1[] = utilityInt(MClientUtils.parseStringToArray(getString(buttonAttribs[9])));
                if(mClientDataObj != null && mClientDataObj.cvmclientDataSegObj != null && ai1 != null)
                {
                    // Each index is used only if it exists in the list, is below the segment count
                    // and is not the -11111 marker.
                    if(ai1.length > 0 && mClientDataObj.cvmclientDataSegObj.length > ai1[0] && ai1[0] != -11111)
                        obj1 = mClientDataObj.cvmclientDataSegObj[ai1[0]].values[0];
                    else
                        obj1 = null;
                    if(ai1.length > 1 && mClientDataObj.cvmclientDataSegObj.length > ai1[1] && ai1[1] != -11111)
                        s3 = mClientDataObj.cvmclientDataSegObj[ai1[1]].values[0];
                    if(ai1.length > 2 && mClientDataObj.cvmclientDataSegObj.length > ai1[2] && ai1[2] != -11111)
                        flag1 = mClientDataObj.cvmclientDataSegObj[ai1[2]].values[0].equals("1");
                    if(ai1.length > 3 && mClientDataObj.cvmclientDataSegObj.length > ai1[3] && ai1[3] != -11111)
                        flag3 = mClientDataObj.cvmclientDataSegObj[ai1[3]].values[0].equals("1");
                    if(ai1.length > 4 && mClientDataObj.cvmclientDataSegObj.length > ai1[4] && ai1[4] != -11111)
                        s10 = mClientDataObj.cvmclientDataSegObj[ai1[4]].values[0];
                    if(ai1.length > 5 && mClientDataObj.cvmclientDataSegObj.length > ai1[5] && ai1[5] != -11111)
                        flag2 = mClientDataObj.cvmclientDataSegObj[ai1[5]].values[0].equals("1");
                    if(ai1.length > 6 && mClientDataObj.cvmclientDataSegObj.length > ai1[6] && ai1[6] != -11111)
                        s2 = mClientDataObj.cvmclientDataSegObj[ai1[6]].values[0];
                    if(s3 != null && isInternational)
                        s3 = StringVector.convertUnicodeToString(s3);
                }
            } else
            if(i1 == 2)
            {
                String s12 = getString(buttonAttribs[10]);
                String as2[] = MClientUtils.parseStringToArray(s12);
                if(as2 != null)
                {
                    obj1 = getStoredValue(as2, 0, 0);
                    s3 = getStoredValue(as2, 1, 0);
                    // A session key entry of " " or empty is treated as absent, so that flag keeps
                    // its attribute default.
                    if(as2.length > 2 && !as2[2].equals(" ") && as2[2].length() > 0)
                        flag1 = getStoredValue(as2, 2, 0).equals("1");
                    if(as2.length > 3 && !as2[3].equals(" ") && as2[3].length() > 0)
                        flag3 = getStoredValue(as2, 3, 0).equals("1");
                    s10 = getStoredValue(as2, 4, 0);
                    if(as2.length > 5 && !as2[5].equals(" ") && as2[5].length() > 0)
                        flag2 = getStoredValue(as2, 5, 0).equals("1");
                    s2 = getStoredValue(as2, 6, 0);
                    if(s3 != null && isInternational)
                        s3 = StringVector.convertUnicodeToString(s3);
                }
            }
            String s8 = ((String) (obj1));
            if(s8 == null)
                s8 = getString(buttonAttribs[2]);
            if(s8 != null)
                s8 = getMessage(s8);
            if(s3 == null)
            {
                s3 = getString(buttonAttribs[0]);
                if(isInternational && s3 != null)
                    s3 = getMessage(s3);
            }
            if(s10 == null)
                s10 = getString(buttonAttribs[3]);
            if(s10 != null)
                s10 = getMessage(s10);
            // Values from data or session may only turn the flags on; a false result still falls
            // back to the attribute.
            if(!flag3)
                flag3 = getBoolean(buttonAttribs[12]);
            if(!flag2)
                flag2 = getBoolean(buttonAttribs[4]);
            if(!flag1)
                flag1 = getBoolean(buttonAttribs[5]);
            // The style's link setting wins: -1 defers to the "bt" attribute, 2 forces a link
            // button, and any other value keeps a normal button.
            int k2 = Styles.getIsLinkButton(k + "", ChildStyleID + "");
            if(k2 == -1)
                flag = getBoolean(buttonAttribs[14]);
            else
            if(k2 == 2)
                flag = true;
            boolean flag5 = getBoolean(buttonAttribs[16]);
            if(flag)
            {
                boolean flag6 = getBoolean(buttonAttribs[17]);
                labelBox = new LinkButtonUI(ctContext, s3, s10, flag2, flag4, i, j, k, s8, s2, flag6, flag1, flag3, s, ChildStyleID);
                labelBox.alignment = getByte(buttonAttribs[13]);
                if(ScreenManager.blnForcedScrAlignRight && labelBox.alignment == 0)
                    labelBox.alignment = 1;
                currentComponent = labelBox;
                labelBox = null;
            } else
            {
                button = new ButtonUI(ctContext, s3, s2, s8, flag3, s10, flag2, flag1, flag, flag4, i, j, flag5, k, s, ChildStyleID);
                button.alignment = getByte(buttonAttribs[13]);
                if(ScreenManager.blnForcedScrAlignRight && button.alignment == 0)
                    button.alignment = 1;
                // Style alignment codes map in reverse to button alignment: 1 to 2, 2 to 1, 3 to
                // 0. Any other code keeps the earlier value.
                switch(Styles.GetComponentAllignment(k + "", ChildStyleID + ""))
                {
                case 1: // '\001'
                    button.alignment = 2;
                    break;

                case 2: // '\002'
                    button.alignment = 1;
                    break;

                case 3: // '\003'
                    button.alignment = 0;
                    break;
                }
                currentComponent = button;
                button = null;
            }
            compParams = new LinearLayout.LayoutParams(-2, -2);
        }
        catch(Exception exception) { }
    }

    /**
     * Returns null when the list is null, the index is out of range, the entry is blank, or j is
     * neither 0 (session array) nor 2 (data-like lookup). Exceptions also yield null.
     */
    private String[] getSessionOrDataLike(String as[], int i, int j)
    {
        String as1[] = null;
        try
        {
            if(as != null)
            {
                if(as.length > i && !as[i].equals(" ") && as[i].length() > 0)
                {
                    if(j == 0)
                        as1 = (String[])(String[])MClientUtils.getSessionData(as[i]);
                    else
                    if(j == 2 && MClientUtils.getDataLike(as[i]) != null)
                        as1 = MClientUtils.getDataLike(as[i]);
                }
            }
        }
        catch(Exception exception) { }
        return as1;
    }

    /**
     * Returns null for the same blank or out-of-range entry; otherwise it returns the result of
     * getDelDataLike with the entry as key.
     */
    private String[] getDeletedDataLike(String as[], int i, String s, String as1[])
    {
        String as2[] = null;
        try
        {
            if(as != null)
            {
                if(as.length > i && !as[i].equals(" ") && as[i].length() > 0)
                    as2 = MClientUtils.getDelDataLike(as1, s, as[i]);
            }
        }
        catch(Exception exception) { }
        return as2;
    }

    /**
     * Sets ScreenManager.pserverAction and simpleURL for the current service: first from the realm
     * table, then from the "SA_" message.
     */
    private void updateServerAction()
    {
        try
        {
            String s = null;
            if(releamAction != null && releamAction.size() > 0)
            {
                if(ScreenManager.pserviceId != null)
                {
                    // the first two characters of the service id select the realm
                    if(ScreenManager.pserviceId.length() > 1)
                        s = ScreenManager.pserviceId.substring(0, 2);
                    if(s != null && releamAction.containsKey(s))
                    {
                        ScreenManager.pserverAction = (String)releamAction.get(s);
                    } else
                    {
                        String s1 = (String)MClientUtils.getSessionData("MXREALM");
                        if(s1 != null && s1.length() > 0)
                        {
                            // With a session realm set, the action comes from the table even if
                            // that realm has no entry, in which case it is null.
                            ScreenManager.pserverAction = (String)releamAction.get(s1);
                        } else
                        {
                            // An "SNR_" message for the service clears the session token and the
                            // stored "Mxpgt" value before the request.
                            String s2 = getMesg("SNR_" + ScreenManager.pserviceId);
                            if(s2 != null && !s2.equals("Problem in message"))
                            {
                                BaseCommInterface.setSessionToken(ScreenManager.pmerchantId, null);
                                MClientUtils.removeSessionData("Mxpgt");
                            }
                            String s4 = getMesg("SA_" + ScreenManager.pserviceId);
                            if(s4 != null && !s4.equals("Problem in message"))
                            {
                                // An "SA_" value like "act_1" sets the action to "act" and
                                // simpleURL to true. Any suffix other than "1", or no underscore
                                // at all, leaves simpleURL false.
                                int i = s4.indexOf("_");
                                if(i != -1)
                                {
                                    ScreenManager.pserverAction = s4.substring(0, i);
                                    i++;
                                    if(s4.substring(i).equals("1"))
                                        simpleURL = true;
                                    else
                                        simpleURL = false;
                                } else
                                {
                                    simpleURL = false;
                                    ScreenManager.pserverAction = s4;
                                }
                            } else
                            {
                                simpleURL = false;
                                ScreenManager.pserverAction = null;
                            }
                        }
                    }
                }
            } else
            {
                // With no realm table, the token is set to an empty string here rather than null
                // as in the realm branch above.
                String s3 = getMesg("SNR_" + ScreenManager.pserviceId);
                if(s3 != null && !s3.equals("Problem in message"))
                    BaseCommInterface.setSessionToken(ScreenManager.pmerchantId, "");
                String s5 = getMesg("SA_" + ScreenManager.pserviceId);
                if(s5 != null && !s5.equals("Problem in message"))
                {
                    int j = s5.indexOf("_");
                    if(j != -1)
                    {
                        ScreenManager.pserverAction = s5.substring(0, j);
                        j++;
                        if(s5.substring(j).equals("1"))
                            simpleURL = true;
                        else
                            simpleURL = false;
                    } else
                    {
                        simpleURL = false;
                        ScreenManager.pserverAction = s5;
                    }
                } else
                {
                    simpleURL = false;
                    ScreenManager.pserverAction = null;
                }
            }
        }
        catch(Exception exception) { }
    }

}
