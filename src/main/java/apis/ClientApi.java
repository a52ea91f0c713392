package apis;

/** Names a service API that clients connect to. */
public final class ClientApi {
    public final String name;

    public ClientApi(String name) {
        this.name = name;
    }
}
