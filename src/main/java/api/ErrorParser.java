/*
 * Reads the raw body of a Volley error's network response and deserializes it as JSON through
 * BodySerializer into one of two error shapes. One method may return null and the other always
 * returns an object.
 */
package api;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.mindbodyonline.android.api.sales.model.MBApiErrorResponse;
import com.mindbodyonline.domain.apiModels.ErrorCodeResponse;

import serialization.BodySerializer;

public class ErrorParser  extends Volley {

	/**
	 * Returns null when the error, its response or its body is missing or empty. Otherwise it
	 * returns whatever fromJson produces.
	 */
	public static ErrorCodeResponse parseErrorCodeResponse(VolleyError error) {
		ErrorCodeResponse errorCode = null;
		if(error != null) {
			NetworkResponse response = error.networkResponse;
			if(response != null) {
				byte[] data = response.data;
				if(data.length > 0) {
					// Decodes the bytes with the platform default charset.
					String errorJson = new String(data);
					errorCode = BodySerializer.fromJson(errorJson, ErrorCodeResponse.class);
				}
			}
		}
		return errorCode;
	}

	/**
	 * The body is parsed as a JSON array and only its first element is returned. When nothing can
	 * be read, an empty MBApiErrorResponse is returned instead of null.
	 */
	public static MBApiErrorResponse parseApiErrorResponse(VolleyError error) {
		MBApiErrorResponse[] errors = null;
		if(error != null) {
			NetworkResponse response = error.networkResponse;
			if(response != null) {
				byte[] data = response.data;
				if(data.length > 0) {
					String errorJson = new String(data);
					errors = BodySerializer.fromJson(errorJson, MBApiErrorResponse[].class);
				}
			}
		}

		if (errors != null && errors.length > 0) {
			return errors[0];
		}

		return new MBApiErrorResponse();
	}
}
