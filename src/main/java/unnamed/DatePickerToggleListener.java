package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * Click listener for a date picker. On each click it updates an enabled state from whether the
 * selection is complete, toggles a component, and then calls two picker methods in order.
 */
public final class DatePickerToggleListener implements View.OnClickListener {

    public final MaterialDatePicker picker;

    @Override
    public final void onClick(View v) {
        MaterialDatePicker t = picker;
        t.q.setEnabled(t.f_2.isSelectionComplete());
        t.o.toggle();
        t.e(t.o);
        t.c();
    }

    public DatePickerToggleListener(MaterialDatePicker picker) {
        this.picker = picker;
    }
}
