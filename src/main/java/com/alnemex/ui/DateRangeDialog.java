/*
 * Date picker dialog that keeps the user inside a limit range: each picker change is tested
 * against the stored limits and either accepted into the current fields or reverted to the last
 * accepted date.
 */
package com.alnemex.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class DateRangeDialog extends DatePickerDialog implements DatePickerDialog.OnDateSetListener{
	/**
	 * The current fields hold the last accepted date and are the target of every revert. All
	 * limits start at 0, so both setters must be called before use, or every positive year is
	 * rejected.
	 */
	int minYear=0,minMonth=0,minDay=0,maxYear=0,maxMonth=0,maxDay =0,currentYear=0,currentMonth=0,currentDay=0;
	Context context = null;
	public DateRangeDialog(Context context,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		this.context = context;
		this.currentYear = year;
		this.currentMonth = monthOfYear;
		this.currentDay = dayOfMonth; 		
	}
	
	// months start from 0 in the picker, so 1 is subtracted from the given month
	public void setMinDate(int year,int month,int day){
		minYear = year;
		minMonth = month-1;
		minDay = day;
	}
	
	public void setMaxDate(int year,int month,int day){
		maxYear = year;
		maxMonth = month-1;
		maxDay = day;
	}

	/**
	 * Years outside the limits revert at once; in a limit year the month and then the day are
	 * compared, e.g. in minYear with minMonth 5 and minDay 10, month 5 day 11 is rejected while
	 * month 4 day 20 passes.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		boolean valid = false;
		
		//minYear is the upper and maxYear the lower year limit
		if(year>minYear || year<maxYear){
			view.updateDate(currentYear, currentMonth, currentDay);
		}else{
    	// When both limits fall in one year, the month must lie between them, and the day is
    	// checked only against the limit months it falls in.
    	if(year==minYear && year==maxYear){
    			if(month>minMonth || month<maxMonth){
    				valid = false;
    			}else if(month==minMonth && month==maxMonth){
    				valid = day<=minDay && day>=maxDay;
    			}else if(month==minMonth){
    				valid = day<=minDay;
    			}else if(month==maxMonth){
    				valid = day>=maxDay;
    			}else{
    				valid = true;
    			}
    	}else if(year==minYear){
    			if(month==minMonth){
    				valid = day<=minDay;
    			}else{
    				valid = month<=minMonth;
    			}
    	}else if(year==maxYear){
    			if(month==maxMonth){
    				valid = day>=maxDay;
    			}else{
    				valid = month>=maxMonth;
    			}
    	}else{
    			valid = true;
    	}
    	if(valid){
    		currentYear = year;
    		currentMonth = month;
    		currentDay = day;	
    	}else{
    		view.updateDate(currentYear, currentMonth, currentDay);
    	}
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
	}

}
