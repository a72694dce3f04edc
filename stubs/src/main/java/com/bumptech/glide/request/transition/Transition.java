// Stand-in for Glide (com.bumptech.glide.request.transition): the transition handed to a target
// with its resource (none is run here: resources arrive with a null transition).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
