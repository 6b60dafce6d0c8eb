package multimedia.model;

import multimedia.codec.AudioCodec;

import statistic.distribution.ExponentialDistribution;
import statistic.distribution.GenericDistribution;

/**
 *
 * <H3>Description :</H3>
 *
 * Cette classe implémente le modèle On-Off.
 *
 */
public class OnOffModel
	extends GenericAudioModel {
		/**
		 * Hides the inherited etatDepart, which setEtatDepart and getEtatDepart use; the constructors leave it at 1.
		 */
		public int etatDepart = 1;
		public GenericDistribution loi1;
		public GenericDistribution loi2;
		
/**
 *
 * <H3>Description : Constructeur par défaut.</H3>
 *
 * Constructeur par défaut du modèle On-Off.
 *
 */
	public OnOffModel() {
		// These defaults let getParam run before the full constructor assigns the caller's
		// distributions.
		this.name = new String("OnOff");
		this.etatCount = 2;
		this.paramsCount = 4;
		this.codec = new AudioCodec();
		this.loi1 = new ExponentialDistribution();
		this.loi2 = new ExponentialDistribution();
	}
/**
 *
 * <H3>Description : Constructeur.</H3>
 *
 * Constructeur du modèle On-Off.
 *
 * @param	unEtatDepart
 *
 *			Valeur numérique de l'état initial
 *
 * @param	nomLoi1
 *
 *			Distribution de l'état On
 *
 * @param	nomLoi2
 *
 *			Distribution de l'état Off
 *
 * @param	unCodec
 *
 *			Codec utilisé
 *
 * @throws IllegalArgumentException
 *
 *			Si le temps inter-paquet est supérieur à 1/alpha (On-Off beta=0)
 *
 */
	public OnOffModel(int unEtatDepart, GenericDistribution nomLoi1,
									GenericDistribution nomLoi2,
								  	AudioCodec unCodec)
		throws IllegalArgumentException {
			this();
			// alpha is the parameter of the On law nomLoi1. Strict: an inter-packet time equal to
			// 1/alpha is rejected too.
			if (unCodec.getTpsIP()<(1/nomLoi1.getParam(0))) {
				this.setEtatDepart(unEtatDepart);
				this.loi1 = nomLoi1;
				this.loi2 = nomLoi2;
				this.codec = unCodec;
			}
			else {
				throw new IllegalArgumentException("OnOffModel.constructor : we must have T < 1/alpha");
			}	
	}
/**
 *
 * <H3>Description : Obtenir le paramètre </H3>
 *
 * Obtenir un paramètre en particulier.
 *
 * @see multimedia.model.GenericModel#getParam
 *
 * @return double
 *
 * @param unEtat
 *
 *        0 pour le paramètre alpha, 1 pour le paramètre beta
 *
 * @param unParam
 *
 *        Nom de la chaine de caractère correspondant à la valeur recherchée
 *
 * @throws IllegalArgumentException
 *
 *          Exception si l'état fourni n'est pas 0 ou 1.
 *
 */
	public double getParam(int unEtat, String unParam)
		throws IllegalArgumentException {
			// Both states return parameter 0 of their distribution; unParam is not read.
			if (unEtat==0)
				return this.loi1.getParam(0);
			else if (unEtat==1)
				return this.loi2.getParam(0);
			else
				throw new IllegalArgumentException("OnOffModel.getParam : Les deux valeurs possibles pour un etat sont 0 ou 1.");
	}
/**
 *
 * <H3>Description : Définir un paramètre.</H3>
 *
 * Cette fonction n'est pas implémentée, elle lève toujours une exception.
 *
 * @see multimedia.model.GenericModel#setParam
 *
 * @see multimedia.model.GenericModel#getParam
 *
 * @param unParam
 *        String representant le nom du paramètre a modifier
 * @param uneValeur
 *        Valeur du paramètre
 * @throws IllegalArgumentException
 *          Il faut utiliser les fonctions setOnDistribution et setOffDistribution
 */
public void setParam(String unParam, double uneValeur)
		throws IllegalArgumentException {
				// Always throws; distributions are changed through setOnDistribution and
				// setOffDistribution.
				throw new IllegalArgumentException("OnOffModel.setParam : This function MUST be implemented...");
}
/**
 *
 * <H3>Description : Retourner un paramètre en fonction de son indice.</H3>
 *
 * Retourner un paramètre en fonction de son indice.
 *
 * @param	idx
 *
 *			Indice du paramètre
 *
 * @throws  IllegalArgumentException
 *
 *			Si l'indice est invalide
 *
 */
	public Object getParameter(int idx)
		throws IllegalArgumentException {
		// Returns the distribution objects themselves, not copies.
		switch (idx) {
			case 0: 
				return this.loi1;
			case 1:
				return this.loi2;
			default:
				throw new IllegalArgumentException("OnOffModel.getParameter : it's not a valid parameter");
		}
	}
	
	
/**
 *
 * <H3>Description : Calcul de la variable aléatoire de l'état donné.</H3>
 *
 * Tire une valeur aléatoire selon la distribution de l'état donné.
 *
 * @param  etat Etat de la chaîne de Markov
 *
 *
 * @throws IllegalArgumentException
 *
 *			Si l'état est différent de 0 ou 1.
 *
 * @return double
 *
 *			La valeur correspondant à T
 *
 */
	public double calculT(double etat)
		throws IllegalArgumentException {
			// etat is a double compared exactly, so any value other than 0.0 or 1.0 throws.
			if (etat==0)
				return this.loi1.rand();
			else if (etat==1)
				return this.loi2.rand();
			else
				throw new IllegalArgumentException("Les deux valeurs possibles pour un etat sont 0 ou 1.");
	}
/**
 *
 * <H3>Description : Calcul la probabilité de l'état on.</H3>
 *
 * Calcul la probabilité de l'état On.
 *
 * @return	double
 *
 *			La probabilité de l'état On
 *
 */
	public double getParamOn() {
		// Example: parameters 0.2 for loi1 and 0.1 for loi2 give 0.1/0.3 = 0.333.
		return (this.loi2.getParam(0)/(this.loi2.getParam(0)+this.loi1.getParam(0)));
	}
/**
 *
 * <H3>Description : Donne le débit moyen généré par le modèle.</H3>
 *
 * Donne le débit moyen généré par le modèle.
 *
 * @return double
 *
 */
	public double meanRate() {
		// Pon times packets per second times packet size, times 8 and divided by 1000. Example:
		// Pon 0.5, inter-packet time 0.02 and size 160 give 0.5*50*160*8/1000 = 32.
		return (this.getParamOn()*(1/this.getCodec().getTpsIP())*(this.getCodec().getSize())*8)/1000;
	}

/**
 *
 * <H3>Description : Renvoie le nom du modèle</H3>
 *
 * Renvoie le nom du modèle
 *
 * @return String
 *
 */
	public String getCompleteName() {
		return new String(this.name + " Model");
	}
/**
 *
 * <H3>Description : Modifier la distribution de l'état On.</H3>
 *
 * Modifier la distribution de l'état On.
 *
 * @param	onDistrib
 *
 *			La nouvelle distribution de l'état On.
 *
 */
	public void setOnDistribution(GenericDistribution onDistrib) {
		// Replaced by reference with no check against the codec's inter-packet time, unlike the
		// constructor.
		this.loi1 = onDistrib;
	}
/**
 *
 * <H3>Description : Modifier la distribution de l'état Off.</H3>
 *
 * Modifier la distribution de l'état Off.
 *
 * @param	offDistrib
 *
 *			La nouvelle distribution de l'état Off.
 *
 */
	public void setOffDistribution(GenericDistribution offDistrib) {
		// Also unchecked; the constructor's T < 1/alpha condition reads the On law's parameter.
		this.loi2 = offDistrib;
	}


	public static void main(String[] args) {
		AudioCodec c1 = new AudioCodec(200,4.0);
		OnOffModel m1 = new OnOffModel(0,
								new ExponentialDistribution(0.2),
								new ExponentialDistribution(0.1),
								c1);
		System.out.println(m1.getEtatDepart() + " " + m1.getName());
	}
}
