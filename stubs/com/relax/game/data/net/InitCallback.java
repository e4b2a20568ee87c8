package com.relax.game.data.net;

/** Stand-in for the network module's init callback (see NetInitializer). */
public interface InitCallback<T> {
    void onResult(Object data, Throwable error);
}
