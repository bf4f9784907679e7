package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Creates threads that make sure the VM can exit.
public final class DaemonThreadFactory implements ThreadFactory {

  public final int namingMode;
  public final String namePrefix;
  public final AtomicInteger threadCounter;

  public DaemonThreadFactory(int namingMode, String namePrefix, AtomicInteger threadCounter) {
    this.namingMode = namingMode;
    this.namePrefix = namePrefix;
    this.threadCounter = threadCounter;
  }

  @Override
  public final Thread newThread(Runnable r) {
    // Generate name based on namingMode and namePrefix.
    String threadName;
    if (namingMode != 1) {
      int threadNumber = threadCounter.incrementAndGet();
      threadName = namePrefix + "-" + threadNumber;
    } else {
      threadName = namePrefix;
    }

    // Give the thread the right name and make sure it's a daemon.
    Thread t = new Thread(r, threadName);
    t.setDaemon(true);
    return t;
  }
}
