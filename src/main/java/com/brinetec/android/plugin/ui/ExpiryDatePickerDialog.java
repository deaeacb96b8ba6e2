/*
 * Date picker dialog for a card expiry that shows only year and month, keeps a fixed title and
 * limits the range to twenty years from the starting date.
 */
package com.brinetec.android.plugin.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;

import java.lang.reflect.Field;
import java.util.Calendar;

 final class ExpiryDatePickerDialog extends DatePickerDialog
{
  public ExpiryDatePickerDialog(Activity activity, int theme, DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth)
  {
    super(activity, theme, listener, year, monthOfYear, dayOfMonth);
    setTitle("设置有效期");
    // Keeps the soft keyboard hidden while the dialog is open.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        DatePicker datePicker = getDatePicker();
    // Hide the day column so only year and month can be picked
    try
    {
        // Reflection scans only fields declared on the picker's runtime class, hiding any named
        // mDayPicker or mDaySpinner; if none match, the day column stays visible, and access
        // errors are only logged.
        Field[] fields = datePicker.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++){
            if (fields[i].getName().equals("mDayPicker") || fields[i].getName().equals("mDaySpinner")) {
                fields[i].setAccessible(true);
                ((View)fields[i].get(datePicker)).setVisibility(View.GONE);
            }
        }

    }
    catch (SecurityException e)
    {
        Log.d("ERROR", e.getMessage());
    }
    catch (IllegalArgumentException e)
    {
        Log.d("ERROR", e.getMessage());
    }
    catch (IllegalAccessException e)
    {
        Log.d("ERROR", e.getMessage());
    }
    Calendar minCalendar = Calendar.getInstance();
    minCalendar.set(year, monthOfYear, dayOfMonth);
    // The lower bound is the starting date's time less 1800 milliseconds.
    datePicker.setMinDate(-1800L + minCalendar.getTimeInMillis());
    Calendar maxCalendar = Calendar.getInstance();
    // Upper bound: the same day and month twenty years later.
    maxCalendar.set(year + 20, monthOfYear, dayOfMonth);
    datePicker.setMaxDate(maxCalendar.getTimeInMillis());
  }

  @Override
  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
  {
    // The title is set again after the parent handles the change, so it stays fixed whatever the
    // parent does to it.
    super.onDateChanged(view, year, monthOfYear, dayOfMonth);
    setTitle("设置有效期");
  }
}
