// Stand-in for Glide (com.bumptech.glide.request): a free-standing set of request options.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
