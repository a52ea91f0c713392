/*
 * Mutable holder for one departure; data packs pipe-separated fields that DepartureAdapter reads.
 */
package app.departure;

public final class Departure {
    public String destination;
    public String time;
    public String data;
    public String tripId;

    public Departure() {
    }
}
