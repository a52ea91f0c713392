package tokens;

/** A token that com.mapbox.common.Helpers.u is handed. */
public interface Token {
}
