/*
 * Deprecated two-value choice between TLS and PLAINTEXT, with no behavior.
 */
package grpc.http2;

@Deprecated
public enum SecurityMode {
    TLS,
    PLAINTEXT;
}
