package api.remote;

import api.Environment;

/**
 * Gives the server environment the app currently talks to.
 */
public interface EndpointProvider {

	Environment getEndpoint2();

	default Environment getEndpoint() {
		return getEndpoint2();
	}
}
