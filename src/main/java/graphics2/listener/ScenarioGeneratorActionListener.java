/*
 * Builds one scenario when pressed. It freezes the GestionTest window, picks a generator
 * constructor class by name from the client panel's model, creates it reflectively and runs its
 * generator. The last path element of the result file is then passed to a time or a time-and-size
 * formatting step, chosen by model. The class name stays in a field, so getClassGeneratorName
 * reports the last press.
 */
package graphics2.listener;

import graphics2.GestionTest;
import graphics2.listener.generator.ModelGeneratorConstructor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.Constructor;

import multimedia.generation.GenericGeneration;

import utils.MessageManager;
import utils.MyNumberFormat;
import utils.ObjectConstructor;
import utils.SpecificObjectCreation;


public class ScenarioGeneratorActionListener implements ActionListener {

    protected GestionTest gestionTest;

    protected GenericGeneration genericGenerator;

    protected String classGeneratorName;

    protected ModelGeneratorConstructor mal;


    public ScenarioGeneratorActionListener(GestionTest gestionTest) {
	this.gestionTest = gestionTest;
    }

    public void actionPerformed(ActionEvent e) {
	gestionTest.freezeAll(true);
	// The class looked up is graphics2.listener.generator. followed by this converted name and
	// GeneratorConstructor, so a model with no matching class ends in ClassNotFoundException.
	classGeneratorName = SpecificObjectCreation.createModelName(gestionTest.getClientPanel().getModelTestName());

	Class[] intArgClass = new Class [] {GestionTest.class};
	Object[] intArgs = new Object [] {gestionTest};


	// A generator of an earlier press is not used again.
	mal = null;
	try {

            // The Jurassic Park (Low Quality) model uses the M/G/Inf generator name in place of
            // its own converted name.
            if ((gestionTest.getClientPanel().getModelPanel().getInterneModelPanel().getModelName()).equals("Jurassic Park (Low Quality)"))
                classGeneratorName = SpecificObjectCreation.createModelName("M/G/Inf");

	    Class modelALDefinition = Class.forName("graphics2.listener.generator." + classGeneratorName +
						    "GeneratorConstructor");

	    // The chosen class needs a public constructor taking exactly a GestionTest; otherwise
	    // NoSuchMethodException is printed and the null check below reports the failure.
	    Constructor intArgsConstructor =
		modelALDefinition.getConstructor(intArgClass);


	    mal = (ModelGeneratorConstructor)
		ObjectConstructor.createObject(intArgsConstructor,
						   intArgs);
	    // createObject gives null when the constructor throws.
	    if (mal != null) mal.constructModelGenerator();

	}
	catch (IOException ioe) {
	    ioe.printStackTrace();
	}
	catch (ClassNotFoundException cnfe) {
	    cnfe.printStackTrace();
	}
	catch (NoSuchMethodException nsme) {
	    nsme.printStackTrace();
	}

	// Without a generator there is nothing to generate: the user is told and the window given back.
	if (mal == null || mal.getGenerator() == null) {
	    MessageManager.errorMessage("No generator could be built for the model " + classGeneratorName, true);
	    gestionTest.freezeAll(false);
	    return;
	}

	genericGenerator = mal.getGenerator();

	try {
	    genericGenerator.scenarioGeneration();

	    String rfnComplete = genericGenerator.getResultFilePath();
	    // Splitting on slashes, into at most 30 pieces, isolates the file name: for out/run/scen
	    // the pieces are out, run and scen, so scen and scenFormat are passed on; a path with no
	    // slash is used whole.
	    String[] rfn = rfnComplete.split("/", 30);

	    int rfnLength = rfn.length;

	    // These four model names take the time-and-size formatter; any other model takes the
	    // time-only one.
	    if (classGeneratorName.equals("MGInf") ||
		classGeneratorName.equals("MGInfComplex") ||
		classGeneratorName.equals("MGInfComplexAggregatedFlow") ||
		classGeneratorName.equals("OnOffHeterogeneousAggregatedFlow")) {
		if (rfnLength != 1) {
		    MyNumberFormat.timeSizeFormatage(rfn[rfnLength - 1], rfn[rfnLength -1] + "Format");
		}
		else {
		    MyNumberFormat.timeSizeFormatage(rfnComplete, rfnComplete + "Format");
		}
	    }
	    else {
		if (rfnLength != 1) {
		    MyNumberFormat.timeFormatage(rfn[rfnLength - 1], rfn[rfnLength -1] + "Format");
		}
		else {
		    MyNumberFormat.timeFormatage(rfnComplete, rfnComplete + "Format");
		}
	    }

	}
        catch (IOException ioe) {
	    ioe.printStackTrace();
	}
    }

    public String getClassGeneratorName() {
	return classGeneratorName;
    }

    public GestionTest getGestionTest() {
	return gestionTest;
    }
}
