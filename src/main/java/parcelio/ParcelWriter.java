package parcelio;

/** The same writer as {@link safeparcel.SafeParcelWriter}, under the name ResultCreator calls. */
public final class ParcelWriter extends safeparcel.SafeParcelWriter {
}
