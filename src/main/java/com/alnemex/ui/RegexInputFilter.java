/*
 * Rejects an edit when the resulting text would fail the field's regex or be longer than
 * maxLength.
 */
package com.alnemex.ui;

import android.text.InputFilter;
import android.text.Spanned;

class RegexInputFilter implements InputFilter
{
	final EditFieldHolder field;

	RegexInputFilter(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) 
	{
		if (end > start) 
		{
			String destTxt = dest.toString();
			// Builds the text as it would read after the edit: "ab" with "c" inserted at 1 gives
			// "acb".
			String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
			try
			{
				if (!resultingTxt.matches(field.regex)) 
				{
					return "";

				}
				else if (resultingTxt.length() > field.maxLength)
				{
					return "";

				}
			}
			catch (Exception e) 
			{

			}
		}
		// Returning null keeps the edit as typed. Deletions, where end equals start, always pass,
		// and so do edits whose regex check throws.
		return null;
	}
}
