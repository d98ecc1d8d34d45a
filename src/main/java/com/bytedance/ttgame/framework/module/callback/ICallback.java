/*
 * Single-method result callback, so a lambda or method reference can implement it.
 */
package com.bytedance.ttgame.framework.module.callback;

/**
 * Hands a module's result back to the game.
 */
public interface ICallback<T> {

    void onSuccess(T result);
}
