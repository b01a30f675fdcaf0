// Stand-in for Mindbody's SyreNix (pick-a-spot) API error body (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.response;

// A plain Java class so that the app's reflective Moshi adapter can read it.
public class ProblemDetails {
    public String code;
}
