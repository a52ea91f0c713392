package picker;

import com.google.android.material.datepicker.CalendarConstraints;

/** A date picker's bounds: first and last month, the date rule, the month it opens at and the week's first day. */
public final class CalendarBounds {
    public final Month start;
    public final Month end;
    public final CalendarConstraints.DateValidator validator;
    public final Month openAt;
    public final int firstDayOfWeek;

    /**
     * Stores the values as given; nothing checks that start precedes end or that openAt lies
     * between them.
     */
    public CalendarBounds(Month start, Month end, CalendarConstraints.DateValidator validator, Month openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
