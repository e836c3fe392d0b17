/*
 * Passes a DatePickerDialog's chosen date to the owner's current listener; if no listener is set,
 * the date is dropped.
 */
package app.alerts;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  public final DatePickerHelper owner;

  public DateSetListener(DatePickerHelper owner) {
    this.owner = owner;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
    DatePickerHelper.DateSetListener callback = owner.getListener();
    if (callback != null) {
      // The month is passed through unchanged, so it keeps the dialog's zero-based numbering.
      callback.onDateSet(year, month, day);
    }
  }
}
