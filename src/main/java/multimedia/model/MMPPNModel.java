package multimedia.model;

import multimedia.codec.AudioCodec;

import statistic.distribution.ExponentialDistribution;

/**
 * Modele de source audio MMPP-N.
 *
 */
public class MMPPNModel
    extends GenericAudioModel {

	/**
	 * Parametre alpha
	 */
	public double[] alpha;

	/**
	 * Parametre beta
	 */
	public double[] beta;

	/**
	 * Parametre lambda
	 */
	public double[] lambda;

	/**
	 * Constructeur de la classe sans parametres.
	 * Objectifs : par defaut, on cree une source MMPP2.
	 */
	public MMPPNModel(){
	  // Defaults to two states, start state 1, alpha 3.12, beta 0.78 and a default codec.
	  this(2, 1, 3.12, 0.78, new AudioCodec());
  }

	/**
	 * Constructeur de la classe avec 5 parametres
	 */
  public MMPPNModel(int unEtatCount, int unEtatDepart, double unAlpha, double unBeta, AudioCodec unCodec) throws IllegalArgumentException{
    this.name = new String("MMPPN");
    this.paramsCount = 7;
    // The state count goes first because it allocates the arrays and setEtatDepart checks against
    // it.
    this.setEtatCount(unEtatCount);
    this.setEtatDepart(unEtatDepart);
    this.codec = unCodec;
    // The per-state rate comes from the codec interval, e.g. an interval of 0.25 gives 4.0.
    this.setParams(unAlpha, unBeta, (1.0/unCodec.getTpsIP()));
  }

  /**
   * Constructeur de la classe
   * @param unEtatCount Nombre d'etats de la source
   * @param unEtatDepart Etat initial de la source
   * @param unAlpha Parametres alpha
   * @param unBeta Parametres beta
   * @param unLambda Parametres lambda
   * @param unCodec Codec de la source
   * @exception IllegalArgumentException Il faut qu'il y ait autant de parametres alpha, beta et lambda que
   *  de nombre d'etats
   */
  public MMPPNModel(int unEtatCount, int unEtatDepart, double[] unAlpha, double[] unBeta, double[] unLambda, AudioCodec unCodec) throws IllegalArgumentException{
    this.name = new String("MMPPN");
    this.paramsCount = 7;
    this.setEtatCount(unEtatCount);
    this.setEtatDepart(unEtatDepart);
    // The given arrays are kept only if all three lengths equal the state count; otherwise the
    // constructor throws.
    if (unEtatCount == unAlpha.length && unAlpha.length == unBeta.length && unAlpha.length == unLambda.length){
	  this.alpha = unAlpha;
	  this.beta = unBeta;
	  this.lambda = unLambda;
	  this.codec = unCodec;
  }else
       throw new IllegalArgumentException("MMPPNModel.constructor : you must define "+unEtatCount+" alpha, beta and lambda values.");
  }

  /**
   * Modifie un parametre de la source donc en modifiant l'value de ce parametre pour tous les etats
   * @param unParam Nom du parametre
   * @param uneValeur Valeur du parametre
   * @exception IllegalArgumentException Le parametre donne doit etre positif
   */
  public void setParam(String unParam, double uneValeur) throws IllegalArgumentException{
    try{
	  if(uneValeur > 0){
	    for(int i=0;i<this.etatCount;i++){
          // Uses the same scaling as setParams: alpha and lambda grow with i, and beta shrinks to
          // 0 at the last state. An unknown name throws on the first pass, before any value is
          // written.
          if ("alpha".equals(unParam))
            this.alpha[i] = i*uneValeur;
          else if ("beta".equals(unParam))
            this.beta[i] = (this.etatCount - i - 1)*uneValeur;
          else if ("lambda".equals(unParam))
            this.lambda[i] = i*uneValeur;
          else
            throw new IllegalArgumentException("Il n'y a pas de parametre "+unParam+" pour un "+this.getName());
        }
      }
      else
	    throw new IllegalArgumentException("Le parametre d'une loi exponentielle doit etre positif.\n");
    }
    catch (ArrayIndexOutOfBoundsException e) { System.out.println( e.getMessage() ); }
  }

  /**
   * Modifie les parametres de la source donc en modifiant l'value de ce parametre par etat
   * @param unAlpha Parametre alpha
   * @param unBeta Parametre beta
   * @param unLambda Parametre lambda
   * @exception IllegalArgumentException  Les parametres donnes doivent etre positifs
   */
  public void setParams(double unAlpha, double unBeta, double unLambda) throws IllegalArgumentException{
    // Fresh arrays are sized to the current state count before filling. For 3 states with alpha
    // 3.12 and beta 0.78, alpha becomes {0, 3.12, 6.24} and beta becomes {1.56, 0.78, 0}.
    this.alpha = new double[this.etatCount];
    this.beta = new double[this.etatCount];
    this.lambda = new double[this.etatCount];
    try{
      if(unAlpha > 0 && unBeta > 0 && unLambda > 0){
        for(int i = 0; i < this.etatCount; i++){
            this.alpha[i] = i * unAlpha;
            this.beta[i] = ((this.etatCount - 1) - i) * unBeta;
            this.lambda[i] = i * unLambda;
          }
        }
      else
        throw new IllegalArgumentException("Le parametre d'une loi exponentielle doit etre positif.");
      }
      catch (ArrayIndexOutOfBoundsException e) { System.out.println( e.getMessage() ); }

  }

  /**
   * Retourne une valeur qui correspond a l'intervalle de temps entre deux transitions suivant le parametre passe.
   * @param unParam Valeur qui depend de la source audio
   * @return Valeur qui correspond a l'intervalle de temps entre deux transitions suivant le parametre passe
   * @exception IllegalArgumentException Le parametre doit etre strictement positif
   */
  public double calculT(double unParam) throws IllegalArgumentException{
	  if(unParam > 0.0){
	    ExponentialDistribution loi = new ExponentialDistribution(unParam);
	    return loi.rand();
    }
    else
	throw new IllegalArgumentException("Le parametre d'une loi exponentielle doit etre strictement positif:" + unParam);
  }

  /**
   * @param unEtat Numero de l'etat
   * @param param Nom du parametre
   * @return Valeur du parametre
   */
  public double getParam(int unEtat, String param) throws IllegalArgumentException{
   try{
	    if(unEtat >= 0 && unEtat < this.etatCount){
        if("alpha".equals(param))
          return alpha[unEtat];
        else if("beta".equals(param))
          return beta[unEtat];
        else if("lambda".equals(param))
          return lambda[unEtat];
        else throw new IllegalArgumentException("Ce n'est pas un parametre valable pour un modele de type MMPP-N+1.");
      }else
	      throw new IllegalArgumentException("Il n'y a pas de parametre " + param + " pour cet etat.");
  }
  catch (ArrayIndexOutOfBoundsException e) { System.out.println( e.getMessage() );
                                              e.printStackTrace();}
  // Returns 0 only when an array is shorter than etatCount. This can happen because the arrays are
  // public and can be replaced.
  return 0;
  }


    /** Retourne le debit moyen de la source audio.
     *
     *
     */
    public double meanRate(){
      // For 20 states, alpha 3.12, beta 0.78 and codec (1000, 0.25): 19 × 0.2 × 4 × 1000 × 8 /
      // 1000 = 121.6.
      return (this.etatCount - 1) * this.getParamOn() * (1.0 / getCodec().getTpsIP()) * this.getCodec().getSize() * 8 / 1000;
    }

    /**
     * Retourne le parametre beta normalise pour IPP.
     *
     * @return Value du parametre beta normalise pour IPP.
     */
    public double getParamOn() {
        // Under setParams scaling, beta of state N-2 and alpha of state 1 are the unit values, so
        // this is beta / (alpha + beta), e.g. 0.78 / 3.90 = 0.2. It needs at least 2 states, which
        // setEtatCount enforces.
        return this.getParam(this.etatCount - 2, "beta") / (this.getParam(1, "alpha") + this.getParam(this.etatCount - 2, "beta"));
    }


  public int getEtatCount() {
    return etatCount;
  }

  /**
   * Overrides the base version to reallocate alpha, beta and lambda, which discards all rates. The
   * parameters must be set again afterwards.
   */
  public void setEtatCount(int unEtatCount) throws IllegalArgumentException{
    if(unEtatCount > 1){
      this.etatCount = unEtatCount;
      this.alpha = new double[this.etatCount];
      this.beta = new double[this.etatCount];
      this.lambda = new double[this.etatCount];
    }
    else
      throw new IllegalArgumentException("N >= 2 : "+unEtatCount);
  }

	/**
	 * @return un parametre identifie par son indice
	 */
	public Object getParameter(int idx) throws IllegalArgumentException{
	  switch(idx){
      case 0: // etatCount
        return new Integer(this.etatCount);
      case 1: //paramOn
        return new Double(this.getParamOn());
      case 2: //alpha
        // Indices 2 to 4 report single unit values read from states 1 and N-2, not whole arrays.
        return new Double(this.getParam(1,"alpha"));
      case 3: //beta
        return new Double(this.getParam(this.etatCount - 2,"beta"));
      case 4: //lambda
        return new Double(this.getParam(1,"lambda"));
      default:
        throw new IllegalArgumentException("MMPPNModel.getParameter : it's not a valid parameter");
	  }
  }

  public String getCompleteName(){
    return new String(name + "(" + this.etatCount+")" + " Model");
  }

	public static void main( String [] args ){
	  //MMPP20 = (etatCount = 20, etatDepart = 0, unAlpha = 3.12, unBeta = 0.78, unCodec: unInterval = 0.25)
	  MMPPNModel mmpp20 = new MMPPNModel(20, 0, 3.12, 0.78, new AudioCodec(1000, 0.25));
     System.out.println(mmpp20.getName());
    System.out.println(mmpp20.getCompleteName());
    System.out.println(mmpp20.getEtatCount());
    System.out.println(mmpp20.getParam(mmpp20.getEtatCount() - 2, "beta"));
    System.out.println(mmpp20.getParam(1, "alpha"));
    System.out.println(mmpp20.getParameter(4));
    System.out.println(mmpp20.getParamOn());
    
    System.out.println(mmpp20.meanRate());
   }
}
