/*
 * Generates one scenario per Flow element of the client panel's scenario XML document, or
 * statistics for each flow when generateStats is set. For each index, setXMLParameters reads that
 * Flow's model name and codec element into shared fields. The model name then selects a
 * GeneratorConstructor class, built reflectively with the GestionTest and the Flow element. A
 * failed flow is reported and skipped, and the window stays frozen for the whole loop and is
 * released after it.
 */
package graphics2.listener;

import graphics2.ConfigurationXMLFile;
import graphics2.GestionTest;
import graphics2.listener.generator.ModelGeneratorConstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Constructor;

import multimedia.generation.GenericGeneration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;
import utils.MyNumberFormat;
import utils.ObjectConstructor;

public class ScenariosGeneratorActionListener implements ActionListener {

    protected GestionTest gestionTest;
    protected GenericGeneration[] genericGenerator;
    protected String[] classGeneratorName;
    protected ModelGeneratorConstructor[] mal;

    /**
     * Number of scenarios the configuration reported on the last press; it also sizes the three
     * per-flow arrays.
     */
    protected int scenarioNumber = 0;

    private ConfigurationXMLFile cxf;

    protected NodeList nodesFlow;
    protected NodeList nlModelD;
    /**
     * The Flow element and codec element of the flow being handled; setXMLParameters overwrites
     * them for each index.
     */
    protected Element nFlowD, nCodecD;

    protected boolean generateStats;

    public ScenariosGeneratorActionListener(GestionTest gestionTest, boolean generateStats) {
	this.gestionTest = gestionTest;
	this.generateStats = generateStats;
    }


    public void actionPerformed(ActionEvent e) {

	gestionTest.freezeAll(true);

	cxf = gestionTest.getClientPanel().getListScenario();

	// Index i of the loop is paired with the i-th Flow element in document order, so this count
	// and the Flow elements must line up.
	scenarioNumber = cxf.numberOfScenario();

	genericGenerator = new GenericGeneration[scenarioNumber];
	classGeneratorName = new String[scenarioNumber];
	mal = new ModelGeneratorConstructor[scenarioNumber];


	Document document = cxf.getDocument();
	nodesFlow = document.getElementsByTagName("Flow");

	System.out.println("--> " + nodesFlow.getLength());


	// Each constructor class must offer a public constructor taking a GestionTest and then an
	// Element.
	Class[] intArgClass = new Class [] {GestionTest.class,
					    org.w3c.dom.Element.class};

	for (int i=0; i<scenarioNumber; i++) {

	    setXMLParameters(i);

	    try {
		// A flow with no model child leaves its name null, so the lookup here is for
		// nullGeneratorConstructor.
		Class modelALDefinition = Class.forName("graphics2.listener.generator." +
							classGeneratorName[i] +
							"GeneratorConstructor");

		Object[] intArgs = new Object [] {gestionTest, nFlowD};

		Constructor intArgsConstructor =
		    modelALDefinition.getConstructor(intArgClass);

		mal[i] = (ModelGeneratorConstructor)
		    ObjectConstructor.createObject(intArgsConstructor,
						       intArgs);

		// createObject gives null when the constructor throws.
		if (mal[i] != null) mal[i].constructModelGenerator();
	    }
	    catch (IOException ioe) {
		ioe.printStackTrace();
	    }
	    catch (ClassNotFoundException cnfe) {
		System.out.println(cnfe);
	    }
	    catch (NoSuchMethodException nsme) {
		System.out.println(nsme);
	    }

	    // A flow without a generator is reported and skipped; the other flows are still generated.
	    if (mal[i] == null || mal[i].getGenerator() == null) {
		MessageManager.errorMessage("No generator could be built for the flow " + nFlowD.getAttribute("name"), true);
		continue;
	    }

	    genericGenerator[i] = mal[i].getGenerator();

	    try {

		if (generateStats)
		    genericGenerator[i].statisticsGeneration();
		else {
		    genericGenerator[i].scenarioGeneration();
		    String rfnComplete = genericGenerator[i].getResultFileName();
		    System.out.println("SCENARIO NAME: " + rfnComplete);
		    String tmp = "scenario.tmp";
		    // Only the last slash-separated part of the result file name is passed, with
		    // scenario.tmp as the first argument; a name without a slash is passed whole.
		    String[] rfn = rfnComplete.split("/", 30);
		    int rfnLength = rfn.length;
		    if (rfnLength != 1) {
			MyNumberFormat.timeSizeFormatage(tmp, rfn[rfnLength -1]);
		    }
		    else {
			MyNumberFormat.timeSizeFormatage(tmp, rfnComplete);
		    }
		}
	    }
	    catch (IOException ioe) {
		ioe.printStackTrace();
	    }
	}
	gestionTest.freezeAll(false);
    }

    public String[] getClassGeneratorName() {
	return classGeneratorName;
    }

    public GestionTest getGestionTest() {
	return gestionTest;
    }


    /**
     * Scans the direct children of the u-th Flow element. A model child gives the class name for
     * index u, and a codec child sets nCodecD; with several of either, the last one wins.
     */
    protected void setXMLParameters(int u) {
	nFlowD = (Element) nodesFlow.item(u);

	NodeList nl = nFlowD.getChildNodes();
	for (int i=0; i<nl.getLength(); i++) {
	    // Only elements are read; an indented file also has whitespace text among them.
	    if (!(nl.item(i) instanceof Element)) continue;
	    if ("model".equals(((Element)nl.item(i)).getTagName())) {
		classGeneratorName[u] = ((Element)nl.item(i)).getAttribute("name");
		// nlModelD holds every model element under this Flow, nested ones included, unlike the
		// direct-child scan.
		nlModelD = nFlowD.getElementsByTagName("model");
	    }

	    if ("codec".equals(((Element)nl.item(i)).getTagName()))
		nCodecD = (Element) nl.item(i);

	}
    }

    public int getScenarioNumber() {
	return scenarioNumber;
    }

    public NodeList getFlowList() {
	return nodesFlow;
    }


}
