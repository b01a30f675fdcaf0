/*
 * Builds a multipart/form-data body in memory. It writes one text part per params entry, then one
 * binary part per index of fileNames, using the file name as both field name and filename, then
 * the closing boundary. The boundary is random per request, and getBodyContentType reports it so
 * the server can split the body.
 */
package app.multipart;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import network.Request2;

/**
 * A multipart/form-data request: the text parameters plus one binary part per file name, whose JSON answer is read
 * into {@code clazz}.
 */
public class MultipartRequest<T> extends Request2<T> {

	/**
	 * A fresh UUID per instance makes it unlikely that the boundary appears inside the data.
	 */
	private final String boundary = "----" + UUID.randomUUID();
	private final Map<String, String> params;
	private final String[] fileNames;
	private final byte[][] fileData;

	public MultipartRequest(int method, String url, Class<T> clazz, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener,
			String[] fileNames, byte[][] fileData) {
		super(method, url, clazz, null, listener, errorListener);
		this.params = params;
		this.fileNames = fileNames;
		this.fileData = fileData;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// For params {"a": "1"} this writes the boundary line, then `Content-Disposition:
				// form-data; name="a"`, then a blank line, then 1 and CRLF.
				write(out, "--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n\r\n"
						+ param.getValue() + "\r\n");
			}
		}
		// params may be null but fileNames may not. fileData must have an entry at each index of
		// fileNames.
		for (int i = 0; i < fileNames.length; i++) {
			write(out, "--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + fileNames[i] + "\"; filename=\"" + fileNames[i] + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n");
			out.write(fileData[i], 0, fileData[i].length);
			write(out, "\r\n");
		}
		// The trailing "--" after the boundary ends the body.
		write(out, "--" + boundary + "--\r\n");
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		out.write(bytes, 0, bytes.length);
	}
}
