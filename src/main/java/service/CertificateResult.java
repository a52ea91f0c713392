package service;

/** The answer to a {@link CertificateQuery}: allowed or not, with codes and a message. */
public final class CertificateResult {
    public final int code;
    public final int detailCode;
    public final String message;
    public final boolean allowed;

    /**
     * Stored as given; allowed is not derived from code or detailCode.
     */
    public CertificateResult(int code, int detailCode, String message, boolean allowed) {
        this.code = code;
        this.detailCode = detailCode;
        this.message = message;
        this.allowed = allowed;
    }
}
