/*
 * Checks the formatting and string helpers in Helpers against fixed expected strings, including
 * how the count argument limits which array entries the formatter sees.
 */
package com.mapbox.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Locale;
import org.junit.Test;

public class HelpersTest {
    @Test
    public void formatUsesTheFirstCountArgumentsAsTheDatePickerDoes() {
        Object[] args = {Integer.valueOf(7), Integer.valueOf(9)};
        // With a count of 1 only args[0], the 7, is passed, so %02d gives 07.
        assertEquals("07", Helpers.format(args, 1, Locale.GERMANY, "%02d", "format(locale, format, *args)"));
        // %04d pads 7 to 0007 and %02d pads 9 to 09.
        assertEquals("0007-09", Helpers.format(args, 2, Locale.ROOT, "%04d-%02d", "format"));
        // A count past the array pads with nulls.
        assertEquals("7 null", Helpers.format(args, 3, Locale.ROOT, "%d %3$s", "format"));
        // A count of 1 hides the 9 from the formatter, so the second %d has no argument even
        // though the array holds one.
        assertThrows(java.util.MissingFormatArgumentException.class,
                () -> Helpers.format(args, 1, Locale.ROOT, "%d %d", "format"));
    }

    @Test
    public void stringHelpersAppendInOrder() {
        assertEquals("stop 4", Helpers.i("stop ", 4));
        assertEquals("line 4 of 9", Helpers.k("line ", 4, " of ", 9));
        assertEquals("[4]", Helpers.j("[", 4, "]"));
        assertEquals("ab;", Helpers.l("a", "b", ';'));
        StringBuilder sb = Helpers.r("x=");
        assertEquals("x=1)", Helpers.n(sb, "1", ')'));
        assertEquals("x=1)23", Helpers.o(sb, "2", "3"));
        assertEquals("ISTANBUL", Helpers.m("locale", Locale.ROOT, "istanbul", Locale.ROOT, "upper"));
        // In the Turkish locale a lowercase i uppercases to a dotted İ, while the root locale
        // gives a plain I.
        assertEquals("İSTANBUL", Helpers.m("locale", Locale.ROOT, "istanbul", new Locale("tr"), "upper"));
        StringBuilder record = new StringBuilder("Stop(id=");
        Helpers.t(42L, record, ", lat=");
        Helpers.s(49.5, record, ")");
        assertEquals("Stop(id=42, lat=49.5)", record.toString());
    }
}
