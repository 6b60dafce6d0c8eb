package multimedia.model;

import multimedia.codec.AudioCodec;

import statistic.distribution.ExponentialDistribution;

/**
 * This class is the model MMPP2 of a source.
 *
 */

public class MMPP2Model
    extends MMPPNModel {


	/**
	 * Constructor of class
	 */
	public MMPP2Model(){
	  this.name = new String("MMPP2");
	}

	/**
	 * Constructor of class
	 * @param unEtatDepart
	 * @param alpha Alpha parameter
	 * @param beta  Beta parameter
	 * @param lambda1 Lambda parameter.
	 * @param lambda2 Lambda parameter
	 * @param codec
	 * @exception IllegalArgumentException shall be positive
	 */
	public MMPP2Model(int unEtatDepart,
                    double alpha,
                    double beta,
                    double lambda1,
                    double lambda2,
                    AudioCodec codec
     ) {
	  // The inherited default constructor builds two states with arrays in place, so the start
	  // state (0 or 1) and the indexed writes in setParams are valid.
	  this();
	  this.setEtatDepart(unEtatDepart);
    this.setParams(alpha, beta, lambda1, lambda2);
    this.codec = codec;
  }

	/**
	 * Constructor of class
	 * @param unEtatDepart
	 * @param unAlpha Alpha parameter
	 * @param unBeta  Beta parameter
	 * @param unCodec
	 * @exception IllegalArgumentException Shall be positive
	 */
	public MMPP2Model(int unEtatDepart,
                    double unAlpha,
		                double unBeta,
		                AudioCodec unCodec
     ) {
	  // The first rate is infinite; it passes the positive
	  // check in setParams. The second rate is one packet per codec interval, e.g. 1 / 0.012 =
	  // 83.33.
	  this(unEtatDepart,
           unAlpha,
           unBeta,
           Double.POSITIVE_INFINITY, //infini
           (1.0 / unCodec.getTpsIP()),
           unCodec);

    // Set after delegation because the chained constructors set the name MMPP2.
    this.name = new String("IPP");
  }

	/**
	 * Return the average throughput
	 * @return The average throughput (kb/s)
	 */
	public  double meanRate () {
    // With both rates finite, this is the mean of lambda[0] and lambda[1] weighted by state, times
    // packet size × 8 / 1000. With the infinite rate, only state 1 counts: alpha 2.8409, beta
    // 1.5385 and codec (136, 0.012) give 1.5385 / 4.3794 × 83.33 × 1.088 ≈ 31.9 kb/s.
    if (this.lambda[0] != Double.POSITIVE_INFINITY)
      return ( (this.beta[0] / (this.alpha[1] + this.beta[0]))
              * this.lambda[1]
              + (this.alpha[1] / (this.alpha[1] + this.beta[0]))
              * this.lambda[0]
             )
             * this.getCodec().getSize() * 8 / 1000;
    else
     //Rien n'est envoye durant ON0 (source inactive)
     return (this.beta[0] / (this.alpha[1] + this.beta[0])
    	) * this.lambda[1] * this.getCodec().getSize() * 8 / 1000;
	}

	/**
	 * Return the complete name
	 * @return The complete name
	 */
	public String getCompleteName(){
	  return new String (this.name + " Model");
	}

	/**
	 * Set the parameter rates between the different fictitious state for the model MMPP2
	 * @param alpha Alpha parameter
	 * @param beta  Beta parameter
	 * @param lambda1 Lambda parameter
	 * @param lambda2 Lambda parameter
	 * @exception IllegalArgumentException Shall be positive
	 */
	public void setParams(double alpha, double beta, double lambda1, double lambda2) throws IllegalArgumentException{
	  if (alpha > 0 && beta > 0 && lambda1 > 0 && lambda2 > 0){
	    // Only alpha[1] and beta[0] are set here. alpha[0] and beta[1] keep the 0 written by the
	    // default constructor.
	    this.alpha[1] = alpha;
      this.beta[0] = beta;
      lambda[0] = lambda1;
      lambda[1] = lambda2;
	  }
	  else
      throw new IllegalArgumentException("Le parametre d'une loi exponentielle doit etre positif.\n");
  }

	public static void main( String [] args ){
	  //IPP1 = (unEtatDepart = 1, unAlpha = 2.8409, unBeta = 1.5385, unCodec)
    AudioCodec c1 = new AudioCodec(136, 0.012);//Size 136; Time Interval 0.012
    MMPP2Model ipp1 = new MMPP2Model(1, 2.8409, 1.5385, c1);
    System.out.println(ipp1.getName() + " " +
                       ipp1.getParam(0, "lambda") + " " +
                       ipp1.getParam(1, "lambda"));
    System.out.println(ipp1.getParam(1, "alpha"));

    System.out.println("Debit theorique de ipp: " + ipp1.meanRate());

    OnOffModel[] srcType = new OnOffModel[1];
    int[] nbTypeSrc = new int[1];
    srcType[0] = new OnOffModel(1, new ExponentialDistribution(2.8571429), new ExponentialDistribution(1.5384615), new AudioCodec(136, 0.012));
    nbTypeSrc[0] = 100;
    OnOffHeterogeneousAggregatedFlowModel ooha = new OnOffHeterogeneousAggregatedFlowModel(srcType, nbTypeSrc);
    MMPP2Model[] srcGroup = ooha.transformation();
    System.out.println("Debit theorique: " + srcGroup[0].meanRate());

    MMPP2Model ipp2 = new MMPP2Model(1, 2.8409, 1.5385, new AudioCodec(136, 0.012));
    System.out.println("Debit theorique: " + ipp2.meanRate());
  }
}
