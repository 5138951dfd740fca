/*
 * Provides a Random backed by the calling thread's ThreadLocalRandom, which needs no locking
 * across threads.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomProvider extends AbstractSerializableList {

    public Random random() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        threadLocalRandom.getClass();
        return threadLocalRandom;
    }

    public RandomProvider() {
        super(0);
    }
}
