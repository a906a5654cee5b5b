/*
 * Process-wide single background thread: tasks run one after another in submission order, so a
 * long task delays every later one.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在一个后台线程上按提交顺序执行任务
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
