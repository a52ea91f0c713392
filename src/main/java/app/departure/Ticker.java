/*
 * Mutable holder for one notice card; description holds HTML that TickerAdapter renders, while the
 * other fields are plain text.
 */
package app.departure;

public final class Ticker {
    public String title;
    public String lines;
    public String description;

    public Ticker() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLines(String lines) {
        this.lines = lines;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
