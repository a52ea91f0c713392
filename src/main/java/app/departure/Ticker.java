package app.departure;

/**
 * description holds HTML that TickerAdapter renders.
 */
public final class Ticker {
    public String title;
    public String lines;
    public String description;

    public Ticker() {
    }
}
