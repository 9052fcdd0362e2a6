/*
 * Assembles the header entries for a gRPC request. createHeaders first adds seven fixed entries,
 * built from its arguments and the prebuilt constants, then copies each serialized key and value
 * pair from headers whose key isAllowedHeader accepts. The constants are created once in the
 * static block, and every returned list shares those same objects.
 */
package grpc.http2;

import io.grpc.i0_2;
import io.grpc.internal.l2_2;
import io.grpc.internal.q0_2;
import io.grpc.u0_2;

import java.util.ArrayList;
import java.util.List;

class GrpcHeaders {
    public static final qf.d_2 schemeHttps;
    public static final qf.d_2 schemeHttp;
    public static final qf.d_2 methodPost;
    public static final qf.d_2 methodGet;
    public static final qf.d_2 contentTypeGrpc;
    public static final qf.d_2 teTrailers;

    static {
        // Both scheme constants share the key qf.d_2.g and both method constants share qf.d_2.e,
        // so each pair differs only in its value.
        ph.i_2 scheme = qf.d_2.g;
        schemeHttps = new qf.d_2(scheme, "https");
        schemeHttp = new qf.d_2(scheme, "http");
        ph.i_2 method = qf.d_2.e;
        methodPost = new qf.d_2(method, "POST");
        methodGet = new qf.d_2(method, "GET");
        contentTypeGrpc = new qf.d_2(q0_2.i.d(), "application/grpc");
        teTrailers = new qf.d_2("te", "trailers");
    }

    public static List<qf.d_2> createHeaders(
            u0_2 headers,
            String defaultPath,
            String authority,
            String userAgent,
            boolean useGet,
            boolean plaintext) {
        q7.l_2.o(headers, "headers");
        q7.l_2.o(defaultPath, "defaultPath");
        q7.l_2.o(authority, "authority");
        headers.e(q0_2.i);
        headers.e(q0_2.j);
        headers.e(q0_2.k);
        // Seven fixed entries come before the application headers.
        List<qf.d_2> requestHeaders = new ArrayList<>(i0_2.a(headers) + 7);
        // plaintext picks http over https and useGet picks GET over POST; the fixed entries always
        // come in the order scheme, method, authority, path, user agent, content type, te.
        if (plaintext) {
            requestHeaders.add(schemeHttp);
        } else {
            requestHeaders.add(schemeHttps);
        }
        if (useGet) {
            requestHeaders.add(methodGet);
        } else {
            requestHeaders.add(methodPost);
        }
        requestHeaders.add(new qf.d_2(qf.d_2.h, authority));
        requestHeaders.add(new qf.d_2(qf.d_2.f, defaultPath));
        requestHeaders.add(new qf.d_2(q0_2.k.d(), userAgent));
        requestHeaders.add(contentTypeGrpc);
        requestHeaders.add(teTrailers);

        // Serialized headers alternate key and value entries.
        byte[][] serializedHeaders = l2_2.d(headers);
        // Each step reads index i as the key and i + 1 as its value, so indexes 0 and 1 form the
        // first pair; a rejected key skips its value too.
        for (int i = 0; i < serializedHeaders.length; i += 2) {
            ph.i_2 key = ph.i_2.v(serializedHeaders[i]);
            if (isAllowedHeader(key.J())) {
                ph.i_2 value = ph.i_2.v(serializedHeaders[i + 1]);
                requestHeaders.add(new qf.d_2(key, value));
            }
        }
        return requestHeaders;
    }

    // Skips pseudo-headers and the headers already set above.
    private static boolean isAllowedHeader(String headerName) {
        if (headerName.startsWith(":")) {
            return false;
        }
        // Matching ignores case, so a key equal to the q0_2.i or q0_2.k name in any case is
        // dropped, and those two fixed entries never appear twice.
        if (q0_2.i.d().equalsIgnoreCase(headerName)) {
            return false;
        }
        if (q0_2.k.d().equalsIgnoreCase(headerName)) {
            return false;
        }
        return true;
    }

}
