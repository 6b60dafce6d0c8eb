package multimedia.generation;

import java.io.IOException;

import multimedia.codec.CodecAV;
import multimedia.model.GenericAggregatedModel;

/**
 * Holds the aggregated models, codecs and per-type flow counts for one generation scenario.
 */
public class VariedAggregatedFlowGeneration extends GenericGeneration {

  /** Aggregated model of flow to generate. */
  private GenericAggregatedModel[] models;
  /** Table of codec. */
  private CodecAV[] codecs;
  /** Number of flows of each type. */
  private int[] weights;

  /**
   * Constructor of class.
   *
   * @param models Aggregated model of flow to generate.
   * @param codecs Table of codec.
   * @param weights Number of flows of each type.
   */
  public VariedAggregatedFlowGeneration(GenericAggregatedModel[] models,
                                        CodecAV[] codecs, int[] weights) {
    // The three arrays are kept by reference, not copied. Nothing checks that they are non-null or
    // that their lengths agree, so changes made through the caller's arrays show up here.
    super();
    this.models = models;
    this.codecs = codecs;
    this.weights = weights;
  }

  /**
   * Generates the multimedia streaming aggregated flow.
   *
   * @param playable playable or not.
   * @return always 0.0.
   * @throws IOException
   */
  protected double scenarioGenericGeneration(boolean playable) throws
      IOException {
    return 0.0;
  }

}
