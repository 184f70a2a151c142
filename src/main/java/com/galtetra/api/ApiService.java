package com.galtetra.api;

/**
 * The Retrofit service that APIRetrofit.getAPIService creates on the API base address. It holds
 * only the requests its callers name; none is called yet.
 */
public interface ApiService {
}
