package com.mapbox.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Locale;
import org.junit.Test;

public class b_2Test {
    @Test
    public void formatUsesTheFirstCountArgumentsAsTheDatePickerDoes() {
        Object[] args = {Integer.valueOf(7), Integer.valueOf(9)};
        assertEquals("07", b_2.p(args, 1, Locale.GERMANY, "%02d", "format(locale, format, *args)"));
        assertEquals("0007-09", b_2.p(args, 2, Locale.ROOT, "%04d-%02d", "format"));
        // A count past the array pads with nulls.
        assertEquals("7 null", b_2.p(args, 3, Locale.ROOT, "%d %3$s", "format"));
        assertThrows(java.util.MissingFormatArgumentException.class,
                () -> b_2.p(args, 1, Locale.ROOT, "%d %d", "format"));
    }

    @Test
    public void stringHelpersAppendInOrder() {
        assertEquals("stop 4", b_2.i("stop ", 4));
        assertEquals("line 4 of 9", b_2.k("line ", 4, " of ", 9));
        assertEquals("[4]", b_2.j("[", 4, "]"));
        assertEquals("ab;", b_2.l("a", "b", ';'));
        StringBuilder sb = b_2.r("x=");
        assertEquals("x=1)", b_2.n(sb, "1", ')'));
        assertEquals("x=1)23", b_2.o(sb, "2", "3"));
        assertEquals("ISTANBUL", b_2.m("locale", Locale.ROOT, "istanbul", Locale.ROOT, "upper"));
        assertEquals("İSTANBUL", b_2.m("locale", Locale.ROOT, "istanbul", new Locale("tr"), "upper"));
        StringBuilder record = new StringBuilder("Stop(id=");
        b_2.t(42L, record, ", lat=");
        b_2.s(49.5, record, ")");
        assertEquals("Stop(id=42, lat=49.5)", record.toString());
    }
}
