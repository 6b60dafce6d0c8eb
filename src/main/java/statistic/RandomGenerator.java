package statistic;

import java.util.Random;

/**
 * Holds the one generator that every implementing class draws its random values from.
 */
public interface RandomGenerator {

	Random random = new Random();

}
