/*
 * Defines what each screen component exposes: its kind, name, submitted data, cache cursor and
 * mode, width, alignment, validation results, event actions and event registration. It also holds
 * shared numeric codes for component kinds, list and combo styles and cache modes.
 */
package com.alnemex.ui;

public interface CustomUI {
	 /**
	  * Component kind codes; getComponentType returns one, e.g. SegmentControl returns
	  * SEGMENT_CONTROL_UI (21).
	  */
	 byte COMBO_BOX_UI = 9 ;
	 byte CALENDAR_UI = 11 ;
	 byte LINK_LIST_UI = 19 ;
	 byte SPINNER_UI = 20 ;
	 byte ANIMATION_UI = 14 ;
	 byte RADIO_LIST_UI =  3;
	 byte CUSTOM_COMPONENT = 23;
	 byte PAGINATED_TABLE = 22;
	 byte SIMPLE_LIST_UI = 4;
	 byte CHECKBOX_LIST_UI = 2;
	 byte LOADINGSCR_UI = 16;
	 byte TICKER_UI = 10 ;
	 byte SPACE_UI = 8 ;
	 byte SEATINGPLAN_UI = 15 ;
	 byte SEGMENT_CONTROL_UI = 21 ;
	 byte TABLE_UI = 12 ;
	 byte PINPAD_UI = 13 ;
	 byte MENU_UI = 17 ;
	 byte MAP_UI = 18;
	 byte BOTTOMBAR_UI = 5 ;
	 byte BUTTON_UI = 6 ;
	 byte IMAGE_UI = 7 ;
	 byte TEXT_BOX_UI = 1 ;
	 byte TEXT_INPUT_UI = 0 ;
	 
	 
	    /**
	     * Values repeat across groups (COMBO_NORMAL and ONLY_TEXT_LIST are both 0), so a code has
	     * meaning only within its group.
	     */
	    int CHECKBOX_LIST = 3;
	    int RADIOBUTTON_LIST = 4;
		int OPTION_MENU_LIST = 5;
		int LANG_SEL_LIST = 6;
		int IPHONE_CUSTOM_LIST = 7;
		int COMBO_NORMAL = 0;
		int COMBO_VERTICAL = 1;
		int COMBO_HORIZONTAL = 2;
		int ONLY_TEXT_LIST = 0;
		int ONLY_IMAGE_LIST = 1;
		int TEXT_N_IMAGE_LIST=2;
		int ADVANCED_LISTVIEW = 11;
	
	 /**
	  * Cache modes from getCacheStatus; SegmentControl reads its saved cursor from record storage
	  * for RMS and RMSMEM, and from session data for the memory modes.
	  */
	 public int CACHE_DATA_NONE = 0;
	 public int CACHE_DATA_RMS = 1;
	 public int CACHE_DATA_RMSMEM = 2;
	 public int CACHE_DATA_MEMORY = 3;
	 public int CACHE_ONLY_DATA_MEMORY = 4; 

	public String validateDataOnly();
	public int getComponentType();
	public String getNameValue();
	public String[] getDataValue();
	public String getPCacheCursor();
	public String getSendLength();
	public int getCompWidth();
	public int getCacheStatus();
	public void doEventAction(int eventClassIndex,byte[] imageData);
	public void doEventAction(final int eventClassIndex, String[] data);
	public void fireEvent(final int eventType);
	public int getAlignType();
	public void setEventRegistered();
	public String validateComponent();
	
}
