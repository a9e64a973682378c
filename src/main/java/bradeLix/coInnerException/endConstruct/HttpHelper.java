package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import evraTix.immBlockPl.crypto.Logger;

public class HttpHelper {

    private static final String bodyMethodA = StringDecoder.decodeKeyMiddle(
            new byte[]{}, (byte) 0x6b, new byte[]{});
    private static final String bodyMethodB = StringDecoder.decodeKeyMiddle(
            new byte[]{}, (byte) 0x6b, new byte[]{});

    private static String logTag = HttpHelper.class.getSimpleName();

    /**
     * Creates an HttpURLConnection to a URL.
     *
     * @param urlString the URL as a String to connect to
     * @return a new HttpURLConnection object or null if it is not able
     * to connect
     */
    static HttpURLConnection openConnection2(String urlString) {
        HttpURLConnection conn = null;
        if (urlString == null) {
            return conn;
        }

        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty(StringDecoder.decodeKeyFirst(
                            (byte) 0x6b, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeKeyLast(
                            new byte[]{}, new byte[]{}, (byte) 0x6b));
            conn.setDoInput(true);
            connection = conn;
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
        }
        return connection;
    }

    /**
     * Connects to the server.  This method must be called before
     * setting up the output stream or getting a response code.
     *
     * @param conn HttpURLConnection to connect.
     * @return 0 if
     * successful, 1 if failure.
     */
    static int connect(HttpURLConnection conn) {
        int retval = 1;
        if (conn == null) {
            return retval;
        }

        try {
            conn.connect();
            retval = 0;
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
        }

        return retval;
    }

    /**
     * Gets the data from the server as a raw byte array.
     *
     * @param conn HttpURLConnection to read.
     * @return the HTTP body as a raw byte array.
     */
    static byte[] readResponseBody(HttpURLConnection conn) {
        byte[] response = null;
        if (conn == null) {
            return response;
        }

        InputStream in;
        try {
            in = conn.getInputStream();
            String encoding = conn.getContentEncoding();
            if (encoding != null) {
                if (encoding.equalsIgnoreCase(StringDecoder.decodeKeyLast(
                        new byte[]{}, new byte[]{}, (byte) 0x6b))) {
                    in = new GZIPInputStream(conn.getInputStream());
                }
                else if (encoding.equalsIgnoreCase(StringDecoder.decodeKeyFirst(
                        (byte) 0x6b, new byte[]{}, new byte[]{}))) {
                    in = new InflaterInputStream(conn.getInputStream());
                }
            }
        } catch (IOException e) {
            in = conn.getErrorStream();
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
            return response;
        }

        try {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, n);
            }
            response = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
            return response;
        }

        return response;
    }

    /**
     * Formats raw cookie header values as tab-separated lines in
     * Netscape cookie file order.
     *
     * @param cookies     List<String> of raw cookie header values
     * @param defaultHost host used as the domain when a cookie names none
     */
    public static String formatCookieEntries(List<String> cookies, String defaultHost) {

        if (cookies == null || cookies.isEmpty())
            return "";

        StringBuilder output = new StringBuilder();

        String[] fields;

        String domain;      //1
        String httpOnly;    //2
        String path;        //3
        String secure;      //4
        String expires;     //5

        String name = null;     //6
        String value = null;    //7

        for (String cookie : cookies) {

            // each cookie starts from the defaults for 1 to 7
            domain = defaultHost;
            httpOnly = StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{});
            path = StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{});
            secure = StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{});
            expires = null;
            name = null;
            value = null;

            fields = cookie.split(StringDecoder.decodeKeyMiddle(
                    new byte[]{}, (byte) 0x6b, new byte[]{}));

            int equalIndex;
            String[] subFields;

            for (String field : fields) {

                equalIndex = field.indexOf(StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{}));

                // skip fields that are not key/value pairs
                if (-1 == equalIndex)
                    continue;

                subFields = new String[]{field.substring(0, equalIndex), field.substring(equalIndex + 1)};

                if (StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{})
                        .equalsIgnoreCase(subFields[0].trim())) {

                    expires = parseHttpDate(subFields[1].trim());

                    continue;
                }

                if (StringDecoder.decodeKeyLast(
                        new byte[]{}, new byte[]{}, (byte) 0x6b)
                        .equalsIgnoreCase(subFields[0].trim())) {

                    path = subFields[1];

                    continue;
                }

                if (StringDecoder.decodeKeyFirst(
                        (byte) 0x6b, new byte[]{}, new byte[]{})
                        .equalsIgnoreCase(subFields[0].trim())) {

                    secure = subFields[1];

                    continue;
                }

                if (StringDecoder.decodeKeyLast(
                        new byte[]{}, new byte[]{}, (byte) 0x6b)
                        .equalsIgnoreCase(subFields[0].trim())) {

                    domain = subFields[1];

                    continue;
                }

                // attributes that are ignored
                if (StringDecoder.decodeKeyLast(
                        new byte[]{}, new byte[]{}, (byte) 0x6b).equalsIgnoreCase(subFields[0].trim())
                        || StringDecoder.decodeKeyFirst(
                        (byte) 0x6b, new byte[]{}, new byte[]{}).equalsIgnoreCase(subFields[0].trim())) {

                    continue;
                }

                // name=value
                name = subFields[0];
                value = subFields[1];
            }

            if (domain == null)
                domain = StringDecoder.decodeKeyFirst(
                        (byte) 0x6b, new byte[]{}, new byte[]{});

            output.append(domain);
            output.append('\t');

            output.append(httpOnly);
            output.append('\t');

            output.append(path);
            output.append('\t');

            output.append(secure);
            output.append('\t');

            output.append(expires);
            output.append("\t");

            output.append(name);
            output.append("\t");

            output.append(value);
            output.append('\n');
        }

        return output.toString();
    }

    /**
     * Gets the value of the specified HTTP header field.
     * <p/>
     * One particular header name is formatted with
     * formatCookieEntries, all others have their values joined.
     * Returns null when the header field is not present, the
     * name is null or the headers are unavailable.
     *
     * @param conn HttpURLConnection to read.
     * @param name of the header field
     * @return the value or null
     */
    static String getHeaderValue(HttpURLConnection conn, String name) {
        if (name == null || conn == null) {
            return null;
        }

        String headerValue = null;

        Map<String, List<String>> headers = conn.getHeaderFields();
        if (headers == null) {
            return headerValue;
        }

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                headerValue = StringDecoder.decodeKeyLast(
                        new byte[]{}, new byte[]{}, (byte) 0x6b).equalsIgnoreCase(
                        name
                ) ? formatCookieEntries(entry.getValue(), conn.getURL()
                        .getHost())
                        : joinValues(entry.getValue(), StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{})
                );
                break;
            }
        }

        return headerValue;
    }

    /**
     * Gets the HTTP header line at the specified index.
     *
     * @param conn HttpURLConnection to read.
     * @param i    index of the header to return
     * @return null when index is out of range or the headers
     * are unavailable.
     */
    static String getHeaderLineAt(HttpURLConnection conn, int i) {
        if (conn == null) {
            return null;
        }

        String line = null;

        Map<String, List<String>> headers = conn.getHeaderFields();
        if (headers == null) {
            return line;
        }

        int index = 0;
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (index == i) {
                String key = entry.getKey();
                if (key == null) {
                    line = joinValues(entry.getValue(), StringDecoder.decodeKeyMiddle(
                            new byte[]{}, (byte) 0x6b, new byte[]{})) + "\n";
                } else {
                    line = key + StringDecoder.decodeKeyMiddle(
                            new byte[]{}, (byte) 0x6b, new byte[]{}) + joinValues(entry.getValue(), StringDecoder.decodeKeyMiddle(
                            new byte[]{}, (byte) 0x6b, new byte[]{}))
                            + "\n";
                }
                break;
            }
            index++;
        }

        return line;
    }

    /**
     * Gets the HTTP response message, if any, returned along with the
     * response code from a server.
     * <p/>
     * returns the exception text if reading the message fails
     *
     * @param conn HttpURLConnection to read.
     * @return the HTTP response message, or null if the response does not
     * include one
     */
    static String getResponseMessage(HttpURLConnection conn) {
        String message;

        try {
            message = conn.getResponseMessage();
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
            message = e.toString();
        }

        return message;
    }

    /**
     * Writes the given bytes to the HTTP request body.
     * <p/>
     * attempts to fail silently.
     *
     * @param conn HttpURLConnection to write to.
     * @param body byte array representing data to write to output body
     */
    static void writeRequestBody(HttpURLConnection conn, byte[] body) {
        if (conn == null) {
            return;
        }

        try {
            OutputStream out = conn.getOutputStream();
            if (body != null) {
                out.write(body);
                out.flush();
            }
            out.close();
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
        }
    }

    static void setTimeouts(HttpURLConnection conn, int readTimeout, int connectTimeout) {
        if (conn == null) {
            return;
        }

        conn.setReadTimeout(readTimeout);
        conn.setConnectTimeout(connectTimeout);
    }

    /**
     * Convenience method to represent an array of header
     * values as a single String value
     */
    public static String joinValues(List<String> values, String delimiter) {
        if (values == null) {
            return null;
        }

        StringBuilder value = new StringBuilder();

        boolean first = false;
        for (String val : values) {
            if (first)
                value.append(delimiter);
            else
                first = true;

            if (val == null)
                val = "";

            value.append(val);
        }

        return value.toString();
    }

    /**
     * Convenience method to return the named header field
     * as an integer. Returns 0 if the header is missing.
     *
     * @param conn HttpURLConnection to read.
     * @param name The name of the header field.
     * @return the conversion of the specified value into an integer value.
     */
    static int getIntHeader(HttpURLConnection conn, String name) {
        if (conn == null) {
            return 0;
        }

        if (name == null || name.isEmpty()) {
            return 0;
        }

        String intHeader = conn.getHeaderField(name);
        if (intHeader == null) {
            return 0;
        }
        return Integer.parseInt(intHeader);
    }

    /**
     * disconnects an HttpURLConnection
     *
     * @param conn HttpURLConnection to read.
     */
    static void disconnectConnection(HttpURLConnection conn) {
        if (conn == null) {
            return;
        }
        conn.disconnect();
    }

    /**
     * Sets an SSL certificate on the HttpURLConnection
     * to use for all subsequent connections.
     * Tries to fail silently if anything goes wrong.
     *
     * @param conn HttpURLConnection to read.
     * @param cert local name of X509 SSL certificate file.
     */
    static void setSslCertificate(HttpURLConnection conn, String cert) {
        if (conn == null) {
            return;
        }

        if (cert == null) {
            return;
        }

        if (!(conn instanceof HttpsURLConnection)) {
            return;
        }
        HttpsURLConnection ssl = (HttpsURLConnection) conn;

        try {
            InputStream is;
            if (cert.startsWith(StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{}))) {
                is = new BufferedInputStream(new FileInputStream(cert));
            } else {
                String file = cert.substring(StringDecoder.decodeKeyFirst(
                        (byte) 0x6b, new byte[]{}, new byte[]{}).length());
                is = new BufferedInputStream(arrowProPseu.getActivity().
                        getAssets().open(file));
            }

            CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{}));
            Certificate ca = cf.generateCertificate(is);
            System.out.println(StringDecoder.decodeKeyMiddle(
                    new byte[]{}, (byte) 0x6b, new byte[]{}) + ((X509Certificate) ca).getSubjectDN());
            is.close();

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry(StringDecoder.decodeKeyLast(
                    new byte[]{}, new byte[]{}, (byte) 0x6b), ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext context = SSLContext.getInstance(StringDecoder.decodeKeyMiddle(
                    new byte[]{}, (byte) 0x6b, new byte[]{}));
            context.init(null, tmf.getTrustManagers(), null);
            ssl.setSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
        }
    }

    /**
     * Parses a date String into epoch seconds.
     * Returns 0 if it can't be parsed.
     */
    private static String parseHttpDate(String rawData) {
        if (rawData == null)
            return StringDecoder.decodeKeyFirst(
                    (byte) 0x6b, new byte[]{}, new byte[]{});

        String format = StringDecoder.decodeKeyFirst(
                (byte) 0x6b, new byte[]{}, new byte[]{});

        Calendar calendar = Calendar.getInstance();
        long epoch = 0;

        try {
            SimpleDateFormat sdf =
                    new SimpleDateFormat(format, Locale.US);

            calendar.setTime(sdf.parse(rawData));
            epoch = calendar.getTimeInMillis() / 1000L;

        } catch (ParseException e) {
            Logger.logError(logTag, StringDecoder.decodeKeyLast(
                    new byte[]{}, new byte[]{}, (byte) 0x6b) + e.toString());
        }

        return Long.toString(epoch);
    }

    /**
     * Gets the HTTP response code returned by the server.
     *
     * @param conn HttpURLConnection to read.
     * @return zero if the response code couldn't
     * be recognised or failed for any reason
     */
    static int getResponseCode(HttpURLConnection conn) {
        if (conn == null) {
            return 0;
        }

        int result = 0;

        try {
            result = conn.getResponseCode();
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
        }

        return result;
    }

    /**
     * Sets the method for the request and enables output for
     * methods that send a body.
     * <p/>
     * An invalid method is logged and ignored.
     *
     * @param conn   HttpURLConnection to modify.
     * @param method the method to apply to this connection.
     */
    static void setRequestMethodSafely(HttpURLConnection conn, String method) {
        if (conn == null) {
            return;
        }

        if (method == null) {
            return;
        }

        try {
            conn.setRequestMethod(method);
            if (method.equalsIgnoreCase(bodyMethodA) || method.equalsIgnoreCase(bodyMethodB)) {
                conn.setDoOutput(true);
            }
        } catch (ProtocolException e) {
            Logger.logError(logTag, StringDecoder.decodeKeyMiddle(
                    new byte[]{}, (byte) 0x6b, new byte[]{}) + e.toString());
        }
    }

    /**
     * Returns all header fields as one String, one line per field.
     * Returns null if unable to get the headers
     *
     * @param conn HttpURLConnection to read.
     * @return the header lines, or null.
     */
    static String getAllHeaders(HttpURLConnection conn) {
        if (conn == null) {
            return null;
        }

        Map<String, List<String>> headers;
        headers = conn.getHeaderFields();
        if (headers == null) {
            return null;
        }

        String allHeaders = "";

        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            if (key == null) {
                allHeaders += joinValues(entry.getValue(), StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{})) + "\n";
            } else {
                allHeaders += key + StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{}) + joinValues(entry.getValue(), StringDecoder.decodeKeyMiddle(
                        new byte[]{}, (byte) 0x6b, new byte[]{}))
                        + "\n";
            }
        }

        return allHeaders;
    }

    /**
     * Sets the general request property on conn
     * to the indicated key and value.
     *
     * @param conn  HttpURLConnection to modify.
     * @param key   The keyword by which the request is known
     *              (e.g., "accept").
     * @param value The value associated with it.
     */
    static void setHeader(HttpURLConnection conn, String key, String value) {
        if (conn == null) {
            return;
        }

        if (key == null) {
            return;
        }

        conn.setRequestProperty(key, value);
    }
}
