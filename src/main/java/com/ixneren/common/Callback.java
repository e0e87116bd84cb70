package com.ixneren.common;

/**
 * A callback that receives one value; the top-level name of {@link Callbacks.Callback}.
 */
public interface Callback<P> extends Callbacks.Callback<P> {
}
