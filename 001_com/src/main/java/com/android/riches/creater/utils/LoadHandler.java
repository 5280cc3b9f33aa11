/*
 * Calls the LoadCallback's onComplete for every message it receives, ignoring the message's
 * contents.
 */
package com.android.riches.creater.utils;

import android.os.Handler;
import android.os.Message;

final class LoadHandler extends Handler
{
  private final LoadCallback listener;

  LoadHandler(LoadCallback listener)
  {
    this.listener = listener;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.listener.onComplete();
  }
}
