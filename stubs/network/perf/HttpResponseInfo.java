// Stands in for Firebase Performance's NetworkRequestMetricBuilderUtil Apache-response helpers
// (getApacheHttpResponseContentLength / getApacheHttpResponseContentType): the response body's
// length and content type when its headers give them, else null.
package network.perf;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpResponseInfo {
    private HttpResponseInfo() {
    }

    public static Long getContentLength(HttpResponse response) {
        try {
            Header header = response.getFirstHeader("content-length");
            return header == null ? null : Long.valueOf(Long.parseLong(header.getValue()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header == null ? null : header.getValue();
    }
}
