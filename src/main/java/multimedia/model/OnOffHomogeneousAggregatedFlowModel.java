package multimedia.model;

import multimedia.codec.AudioCodec;

import statistic.Mathematic;
import statistic.distribution.ExponentialDistribution;

/**
 *
 * <H3>Description : </H3>
 *
 * Cette classe implémente un modèle constituée de plusieurs flux montés et descendant.
 * Les flux sont oalors identiques.
 *
 */
public class OnOffHomogeneousAggregatedFlowModel
	extends GenericAggregatedModel {
	protected int cNb;
	protected OnOffModel typeModel;
	/**
	 *
	 * <H3>Description : Constructeur.</H3>
	 *
	 * Constructeur
	 *
	 * @param	srcNumber
	 *
	 * 			Le nombre de flux agrégés
	 *
	 * @param	model
	 *
	 * 			Le modèle de chaque flux.
	 *
	 * @throws IllegalArgumentException
	 *
	 *			Si le nombre de source est inférieur à floor((alpha + beta)/beta)
	 *
	 */
	public OnOffHomogeneousAggregatedFlowModel(int srcNumber,
										OnOffModel model)
		throws IllegalArgumentException {
			this.cNb = srcNumber;
			this.typeModel = model;
			// Runs after typeModel is set, because getAlpha and getBeta read it. Example: alpha
			// 2.8409, beta 1.5385 gives 4.3794/1.5385 = 2.85, floored to 2, so at least 2 sources
			// are needed.
			if (srcNumber<(int)Math.floor((this.getAlpha()+this.getBeta())/this.getBeta())) {
				throw new IllegalArgumentException("OnOffHomogeneousAggregate.constructor : "+
				"N >= floor((alpha+beta)/alpha), "+srcNumber+" >= "+(int)Math.floor((this.getAlpha()+this.getBeta())/this.getBeta()));
			}
	}
	/**
	 *
	 * <H3>Description : Calcul le modèle approximatif.</H3>
	 *
	 * Calcul le modèles MMPP2 approximatif en faisant appel à un modèle Homogéne.
	 *
	 * @return MMPP2Model
	 *
	 */
	public MMPP2Model approximation() {

		double Pon = this.getParamOn();
		// States 0..M form the underload region and M+1..N the overload region. Example: N = 100,
		// Pon = 0.3513 gives M = 35.
		int m = this.getM();
		double lambda = this.getLambda();
		double piUL = 0.0;
		double piOL = 0.0;
		double rateUL = 0.0;
		double rateOL = 0.0;

		// The two sums split the binomial distribution of active sources, so piUL + piOL is 1 up
		// to rounding.
		for (int i=0;i<=m;i++) {
			piUL += this.computePIi(i,Pon);
		}
		for (int i=m+1;i<=this.cNb;i++) {
			piOL += this.computePIi(i,Pon);
		}
		// Each value is lambda times the mean number of active sources within its region, i.e. the
		// arrival rate given that region. If M equals cNb the overload range is empty, piOL is 0
		// and lambdaOL is NaN.
		double lambdaUL = this.computeLambdaLoad(Pon,lambda,piUL,0,m);
		double lambdaOL = this.computeLambdaLoad(Pon,lambda,piOL,m+1,this.cNb);

		// Both rates use the overall mean N*Pon*lambda and aInf. They divide by zero when aInf is
		// 1 or when lambdaOL equals lambdaUL.
		rateUL = 2*(lambdaOL - this.cNb*Pon*lambda)*
					Math.pow(this.cNb*Pon*lambda - lambdaUL,2)/
					((lambdaOL - lambdaUL)*this.cNb*Pon*lambda*(this.getAInfinite()-1));

		rateOL = 2*Math.pow(lambdaOL - this.cNb*Pon*lambda,2)*
					(this.cNb*Pon*lambda - lambdaUL)/
					((lambdaOL - lambdaUL)*this.cNb*Pon*lambda*(this.getAInfinite()-1));
					
		// The rates are passed overload first, while the intensities are passed underload first;
		// keep this order in line with MMPP2Model's constructor.
		MMPP2Model approximateModel = new MMPP2Model(this.typeModel.getEtatDepart(),rateOL,rateUL,lambdaUL,lambdaOL,this.typeModel.getCodec());
		return approximateModel;
	}
	/**
	 *
	 * <H3>Description : Calcul de la charge dans une plage de probabilité.</H3>
	 *
	 * Calcul de la charge dans une plage de probabilité
	 *
	 * @param	Pon
	 *
	 *			La probabilité d'être dans l'état on.
	 *
	 * @param  	lambda
	 *
	 *			La moyenne du nombre de paquets par seconde.
	 *
	 * @param	PISum
	 *
	 *			La somme des probabilités de l'ensemble des Pis
	 *
	 * @param	lowerBorder
	 *
	 *			La borne inférieure à partir de laquelle faire la somme.
	 *
	 * @param  	upperBorder
	 *
	 *			La borne supérieure à laquelle arrêter la somme.
	 *
	 * @return double
	 *
	 *			La charge
	 *
	 */
	public double computeLambdaLoad(double Pon,
									double lambda,
									double PISum,
									int lowerBorder,
									int upperBorder) {
		double ans = 0.0;
		for (int i=lowerBorder;i<=upperBorder;i++) {
			ans += (i*this.computePIi(i,Pon));
		}
		// Dividing by PISum turns the partial sum into a conditional mean; a PISum of 0 gives
		// Infinity or NaN.
		return (lambda/PISum)*ans;
	}
	/**
	 *
	 * <H3>Description : Calcul des probabilités de base.</H3>
	 *
	 * Calcul des probabilités PIi
	 *
	 * @param	i
	 *
	 *			L'indice des PIi.
	 *
	 * @param	Pon
	 *
	 *			La probabilité d'être dans l'état on.
	 *
	 * @return  double
	 *
	 *			La probabilité PIi
	 *
	 * @see	statistic.Mathematic#factorial
	 *
	 */
	public double computePIi(int i,
							double Pon) {
		// Binomial probability C(N,i)*Pon^i*(1-Pon)^(N-i). i must lie in 0..cNb.
		return (Mathematic.factorial((long)this.cNb)/(Mathematic.factorial((long)i)*Mathematic.factorial((long)(this.cNb-i))))*
					Math.pow(Pon,i)*
					Math.pow(1-Pon,this.cNb-i);

	}
	/**
	 *
	 * <H3>Description : Calcul la probabilité d'être dans l'état On</H3>
	 *
	 * Calcul la probabilité d'être dans l'état On (paramètre de base).
	 *
	 * @return	double
	 *
	 *			La probabilité d'être dans l'état On.
	 *
	 * @see   OnOffModel#getParamOn()
	 *
	 */
	public double getParamOn() {
		// alpha is the state-0 parameter and beta the state-1 one. Example: 1.5385/(2.8409+1.5385)
		// = 0.3513.
		return this.getBeta()/(this.getAlpha()+this.getBeta());
	}
	/**
	 *
	 * <H3>Description : Calcul de la borne supérieure M.</H3>
	 *
	 * Calcul de la borne supérieur M.
	 *
	 * @return	int
	 *
	 *			La valeur de la borne M.
	 *
	 */
	public int getM() {
		return (int)Math.floor(this.getSourceNumber()*this.getParamOn());
	}
	/**
	 *
	 * <H3>Description : Fonction utilitaire pour accéder alpha.</H3>
	 *
	 * Fonction utilitaire donnant acès à alpha.
	 *
	 * @return	double
	 *
	 *			La valeur d'alpha
	 *
	 */
	public double getAlpha() {
		// OnOffModel.getParam ignores the name string; only the state index 0 or 1 selects the
		// value.
		return typeModel.getParam(0,"alpha");
	}
	/**
	 *
	 * <H3>Description : Fonction utilitaire pour accéder beta.</H3>
	 *
	 * Fonction utilitaire donnant acès à beta.
	 *
	 * @return	double
	 *
	 *			La valeur de beta
	 *
	 */
	public double getBeta() {
		return typeModel.getParam(1,"beta");
	}
	/**
	 *
	 * <H3>Description : Calcul lamdba.</H3>
	 *
	 * Calcul lamdba (paramètre de base).
	 *
	 * @return	double
	 *
	 *			L'inverse du temps inter-paquet.
	 *
	 * @see AudioCodec#getTpsIP()
	 *
	 */
	public double getLambda() {
		// Example: an inter-packet time of 0.03 s gives 33.33 packets per second.
		return 1.0/typeModel.getCodec().getTpsIP();
	}
	/**
	 *
	 * <H3>Description : Calcul la valeur associée aInfini.</H3>
	 *
	 * Calcul la valeur aInfini à partir d'alpha, beta et lambda.
	 *
	 * @return	double
	 *
	 *			La valeur aInfini.
	 *
	 */
	public double getAInfinite() {
		// Depends only on alpha/lambda and beta/lambda; approximation() divides by aInf - 1.
		return (1-Math.pow(1-(this.getAlpha()/this.getLambda()),2))/Math.pow((this.getAlpha()/this.getLambda())+(this.getBeta()/this.getLambda()),2);
	}
	/**
	 *
	 * <H3>Description : Getter le nombre total de sources.</H3>
	 *
	 * Getter le nombre total de sources (paramètre de base).
	 *
	 *
	 * @return	int
	 *
	 *			Le nombre total de sources.
	 *
	 */
	public int getSourceNumber() {
		return this.cNb;
	}

	public static void main(String[] args) {
		AudioCodec codec1 = new AudioCodec(200,0.03);
		new OnOffModel(1,
						new ExponentialDistribution(2.8409),
						new ExponentialDistribution(1.5385),
						codec1);
		OnOffModel m1 = new OnOffModel(0,
						new ExponentialDistribution(2.857142857142857),
						new ExponentialDistribution(1.5384615384615383),
						codec1);
		OnOffHomogeneousAggregatedFlowModel cm1 = new OnOffHomogeneousAggregatedFlowModel(100,m1);
		System.out.println("Alpha "+cm1.getAlpha());
		System.out.println("Beta "+cm1.getBeta());
		System.out.println("lambda "+cm1.getLambda());
		System.out.println("Pon "+cm1.getParamOn());
		System.out.println("M "+cm1.getM());
		System.out.println("cNb "+cm1.getSourceNumber());
		System.out.println(Mathematic.factorial(cm1.getSourceNumber()));
		MMPP2Model model = cm1.approximation();
		System.out.println("lambda1 " + model.getParam(0,"lambda"));
		System.out.println("lambda2 " + model.getParam(1,"lambda"));
		System.out.println("aInf " + cm1.getAInfinite());
		System.out.println("alpha " + model.getParam(1,"alpha"));
		System.out.println("beta " + model.getParam(0,"beta"));
		System.out.println("N>= "+(int)Math.floor((cm1.getAlpha()+cm1.getBeta())/cm1.getBeta()));
	}
}
