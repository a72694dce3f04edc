// Stand-in for Glide (com.bumptech.glide.load): a transformation of a loaded resource.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
