package unnamed;

import java.util.logging.Logger;

/**
 * The shared runner of an HTTP client's background tasks (as okhttp's TaskRunner); here its
 * shared instance and logger.
 */
public class TaskScheduler {

    public static final Logger LOGGER = Logger.getLogger(TaskScheduler.class.getName());

    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public static final TaskScheduler shared = INSTANCE;
}
