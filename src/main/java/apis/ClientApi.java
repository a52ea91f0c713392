package apis;

/** A service API that clients connect to. */
public final class ClientApi {
}
