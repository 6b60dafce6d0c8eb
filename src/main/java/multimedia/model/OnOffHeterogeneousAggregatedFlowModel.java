package multimedia.model;

import multimedia.codec.AudioCodecExample;

import statistic.RandomGenerator;
import statistic.distribution.ExponentialDistribution;

import utils.definitions.MyExceptionDefinitions;

/**
 *
 * <H3>Description : </H3>
 *
 * Cette classe implémente un modèle constituée de plusieurs flux montés et descendant.
 *
 */
public class OnOffHeterogeneousAggregatedFlowModel
	extends GenericAggregatedModel
	implements RandomGenerator, AudioCodecExample {
	protected OnOffModel models[];
	protected int weights[];
	protected int nbDifferentFlow;

/**
 *
 * <H3>Description : Constructeur par défaut.</H3>
 *
 * Constructeur par défaut
 *
 */
	public OnOffHeterogeneousAggregatedFlowModel() {
		this.name = new String("OnOffHeterogeneousAggregatedFlow");
		// One OnOffModel has four parameters; the two-argument constructor raises this to four per
		// source type.
		this.paramsCount = 4;
	}
/**
 *
 * <H3>Description : Constructeur.</H3>
 *
 * Constructeur
 *
 * @param	models
 *
 *			La liste de modèles modélisant ces différents flux.
 *			La taille de la liste doit etre égale à nbDifferentFlow.
 *
 * @param	weights
 *
 *			La liste du nombre de chaque type de flux.
 *
 * @throws IllegalArgumentException
 *
 *			Si le nombre de modèles donnés n'est pas égal à nbDifferentFlow
 *
 */
	public OnOffHeterogeneousAggregatedFlowModel(OnOffModel[] models,int[] weights)
		throws IllegalArgumentException {
		this();
		// The number of source types comes from weights; models[i] is paired with weights[i], so
		// the two arrays must have the same length. A null array fails on .length before the
		// check.
		this.nbDifferentFlow = weights.length;
		if (models.length == this.nbDifferentFlow) {
			// Both arrays are kept by reference, so later changes made by the caller to either
			// array are seen here.
			this.models = models;
			this.weights = weights;
			this.paramsCount = 4*this.nbDifferentFlow;
		}
		else {
			throw new IllegalArgumentException("OnOffHeterogeneousAggregatedFlowModel.constructor : for"
				+" each source type you have to define an OnOff Model.");
		}
	}
/**
 *
 * <H3>Description : Calcul les modèles approximatifs.</H3>
 *
 * Calcul les modelés MMPP2 approximatifs en faisant appel à un modèle Homogéne.
 *
 * @return MMPP2Model
 *
 */
	public MMPP2Model[] transformation() {
		// Rebuilt on every call. Each entry is the homogeneous approximation of weights[i]
		// identical sources of models[i]. It throws IllegalArgumentException when a weight is
		// below that type's floor((alpha+beta)/beta).
		MMPP2Model[] newFlow = new MMPP2Model[this.nbDifferentFlow];
		for (int i=0;i<this.nbDifferentFlow;i++) {
			newFlow[i] = (new OnOffHomogeneousAggregatedFlowModel(
						this.weights[i],
						this.models[i])).approximation();
		}
		return newFlow;
	}
/**
 *
 * <H3>Description : Retourne le modèle demandé.</H3>
 *
 * Retourne le modèle demandé.
 *
 * @param	idx
 *
 *			L'indice du modèle souhaité.
 *
 * @return  MMPP2Model
 *
 *			Le modèle demandé.
 *
 */
	public MMPP2Model getSpecificMMPP2Model(int idx) {
		// Computes every type's approximation just to return one. An index outside
		// 0..nbDifferentFlow-1 then throws ArrayIndexOutOfBoundsException.
		return this.transformation()[idx];
	}
/**
 *
 * <H3>Description : Retourne le nombre total de différents flux.</H3>
 *
 * Retourne le nombre total de différents flux.
 *
 * @return	int
 *
 *			Le nombre total de différents flux
 *
 */
	public int getDifferentSrcTypeNumber() {
		// Reads weights.length rather than nbDifferentFlow, so setFlowTypeNumber does not change
		// this value.
		return this.weights.length;
	}
/**
 *
 * <H3>Description : Donne le nombre de flux du type demandé.</H3>
 *
 * Donne le nombre de flux du type demandé.
 *
 * @param	idx
 *
 *			L'indice du type.
 *
 * @return	int
 *
 *			Le nombre de source du type demandé.
 *
 */
	public int getTypeSrcNumber(int idx) {
		return this.weights[idx];
	}
/**
 *
 * <H3>Description : Renvoie le nombre de type de flux.</H3>
 *
 * Renvoie le nombre de type de flux.
 *
 * @return	String
 *
 *			Le nombre de type de flux.
 *
 */
	public String getTypeSrcsNumbers() {
		String result = "{ ";

		// Stops one short so the last count is appended without a trailing comma, e.g. {150, 50}
		// gives "{ 150, 50 }". An empty weights array makes the final index -1 and throws.
		for (int i=0;i<this.getDifferentSrcTypeNumber()-1;i++) {
			result = result + this.getTypeSrcNumber(i) + ", ";
		}

		result = result + this.getTypeSrcNumber(this.getDifferentSrcTypeNumber()-1) + " }";

		return result;

	}
/**
 *
 * <H3>Description : Retourne le nom du modèle.</H3>
 *
 * Retourne le nom du modèle.
 *
 * @see	multimedia.model.GenericModel#getCompleteName
 *
 * @return	String
 *
 *			Chaine décrivant le modèle.
 *
 */
	public String getCompleteName() {
		return new String("Model On-Off Heterogeneous Aggregated Flows");
	}
/**
 *
 * <H3>Description : Ensemble des tables des tailles de chaque type de flux.</H3>
 *
 * Ensemble des tables des tailles de chaque type de flux.
 *
 * @return	int[]
 *
 *			Le nombre de sources de chaque type.
 *
 */
	public int[] getSourceNumber() {
		// Returns the internal array itself; writes into it change this model.
		return this.weights;
	}
/**
 *
 * <H3>Description : Obtenir la liste des modèles pour chaque type de flux.</H3>
 *
 * Obtenir la liste des modèles pour chaque type de flux.
 *
 * @return	OnOffModel[]
 *
 *			Les modèles de chaque flux
 *
 */
	public OnOffModel[] getModels() {
		return this.models;
	}
/**
 *
 * <H3>Description : Donner les modèles décrivant chaque type de flux </H3>
 *
 * Modifier les modèles associés à chaque type de flux
 *
 * @param	uneValeur
 *
 *			La nouvelle table contenant les modèles associés à chaque flux.
 *
 * @throws IllegalArgumentException
 *
 *			Si le nombre de modèles donnés n'est pas égal à nbDifferentFlow
 *
 */
	public void setModels(OnOffModel[] uneValeur)
		throws IllegalArgumentException {
		// The length is checked against nbDifferentFlow, so call setFlowTypeNumber first when
		// changing the number of types.
		if (uneValeur.length == this.nbDifferentFlow)
			this.models = uneValeur;
		else
			throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}
/**
 *
 * <H3>Description : Obtenir le nombre de source de chaque type </H3>
 *
 * Obtenir le nombre de source pour chaque type de flux.
 *
 * @return	int[]
 *
 *			La liste des nombres de chaque type de source.
 *
 */
	public int[] getWeights() {
		return this.weights;
	}
/**
 *
 * <H3>Description : Modifier le nombre de source de chaque type </H3>
 *
 * Modifier le nombre de source pour chaque type de flux.
 *
 * @param	uneValeur
 *
 *			La liste contenant le nouveau nombre de flux pour chaque type
 *			de flux.
 *
 * @throws IllegalArgumentException
 *
 *			Si le nombre de poids donnés n'est pas égal à nbDifferentFlow
 *
 */
	public void setWeights(int[] uneValeur) throws IllegalArgumentException {
		if (uneValeur.length == this.nbDifferentFlow)
			this.weights = uneValeur;
		else
			throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}
/**
 *
 * <H3>Description : Modifie le nombre de type de flux.</H3>
 *
 * Donne le nombre de type de source.
 *
 * @param	size
 *
 *			Le nouveau nombre de types de flux possible.
 *
 */
	public void setFlowTypeNumber(int size) {
		// Only the count changes. models and weights keep their old arrays until setModels and
		// setWeights are given arrays of the new length.
		this.nbDifferentFlow = size;
	}
	
	
	public static void main(String[] args) {
		OnOffModel[] srcType= {new OnOffModel(1,
								new ExponentialDistribution(0.2),
								new ExponentialDistribution(0.1),
								G728),
								new OnOffModel(0,
								new ExponentialDistribution(2.8409),
								new ExponentialDistribution(1.5385),
								G711)};
		// 150 sources of the first type and 50 of the second. Each transformation() call below
		// recomputes both approximations.
		int[] nbTypeSrc = {150,50};
		
		OnOffHeterogeneousAggregatedFlowModel oohga1 = new OnOffHeterogeneousAggregatedFlowModel(srcType,nbTypeSrc);
		System.out.println(oohga1.transformation()[0].getParam(0,"lambda"));
		System.out.println(oohga1.transformation()[0].getParam(1,"lambda"));
		System.out.println(oohga1.transformation()[1].getParam(0,"lambda"));
		System.out.println(oohga1.transformation()[1].getParam(1,"lambda"));
		System.out.println(oohga1.transformation()[0].getParam(0,"beta"));
		System.out.println(oohga1.transformation()[0].getParam(1,"alpha"));
		System.out.println(oohga1.transformation()[1].getParam(0,"beta"));
		System.out.println(oohga1.transformation()[1].getParam(1,"alpha"));

	}
}
