/*
 * Runs statistics generation for the model chosen in the client panel. The model name selects a
 * GeneratorConstructor class, built reflectively with the GestionTest alone. Once its generator
 * exists, statisticsGeneration runs, and the frozen window is released after an IOException just
 * as after success.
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
import utils.ObjectConstructor;
import utils.SpecificObjectCreation;


public class StatisticsGeneratorActionListener implements ActionListener {

    protected GestionTest gestionTest;

    protected GenericGeneration genericGenerator;

    protected String classGeneratorName;

    protected ModelGeneratorConstructor mal;

    protected String serverName;
    protected int serverPort;

    public StatisticsGeneratorActionListener(GestionTest gestionTest) {
        this.gestionTest = gestionTest;
    }

    public void actionPerformed(ActionEvent e) {

	gestionTest.freezeAll(true);
	// The naming rule is the same as for single scenario generation: the converted model name, or
	// M/G/Inf for the Jurassic Park (Low Quality) model, selects the class.
	classGeneratorName = SpecificObjectCreation.createModelName(gestionTest.getClientPanel().getModelTestName());


        if ((gestionTest.getClientPanel().getModelPanel().getInterneModelPanel().getModelName()).equals("Jurassic Park (Low Quality)"))
            classGeneratorName = SpecificObjectCreation.createModelName("M/G/Inf");

	Class[] intArgClass = new Class [] {GestionTest.class};
	Object[] intArgs = new Object [] {gestionTest};


	// A generator of an earlier press is not used again.
	mal = null;
	try {
	    Class modelALDefinition = Class.forName("graphics2.listener.generator." +
						    classGeneratorName +
						    "GeneratorConstructor");
	    // Needs a public constructor taking only a GestionTest; a missing class or constructor is
	    // printed, and the null check below shows an error.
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
	    System.out.println(cnfe);
	}
	catch (NoSuchMethodException nsme) {
	    System.out.println(nsme);
	}

	// Without a generator there is nothing to generate: the user is told and the window given back.
	if (mal == null || mal.getGenerator() == null) {
	    MessageManager.errorMessage("No generator could be built for the model " + classGeneratorName, true);
	    gestionTest.freezeAll(false);
	    return;
	}

	genericGenerator = mal.getGenerator();

	try{
	    // Only statistics are produced here; no result file is formatted afterwards.
	    genericGenerator.statisticsGeneration();
	}
        catch (IOException ioe) {
	    ioe.printStackTrace();
	}

	gestionTest.freezeAll(false);

    }

    public String getClassGeneratorName() {
	return classGeneratorName;
    }

    public GestionTest getGestionTest() {
	return gestionTest;
    }
}
