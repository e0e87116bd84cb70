/*
 * Callback contract for an asynchronous operation that reports a result or a Throwable, and
 * progress percentages and status message codes along the way.
 */
package com.ixneren.common.android;

public interface ResultCallback<ResultType> {
  void onSuccess(ResultType result);

  void onFailure(Throwable throwable);

  void onProgress(int percentage);
  
  void onStatus(int messageCode);
}
