package com.brinetec.android.plugin.timer;

 final class DelayTask
  implements Runnable
{
  private final int delaySeconds;
  final DelayTimer target;

  DelayTask(DelayTimer timer, int seconds)
  {
    target = timer;
    delaySeconds = seconds;
  }

  // Waits the given number of seconds, then fires the timeout
  @Override
  public final void run()
  {
    try
    {
      // If the sleep is interrupted, the timeout never fires and only the stack trace is printed.
      Thread.sleep(1000 * delaySeconds);
        DelayTimer.onTimeout();
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
