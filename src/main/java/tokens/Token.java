package tokens;

/** A token that com.mapbox.common.b_2.u is handed. */
public interface Token {
}
