/*
 * Mutable row data for one stop: its name, date and delay.
 */
package app.departure;

public final class Stop {
    public String name;
    public String date;
    public String delay;

    public Stop() {
    }
}
